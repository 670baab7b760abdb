/*
 * Models an image aspect ratio as an open set of strings written as width:height, such as "16:9".
 * Fourteen predefined instances cover the known ratios. of() returns the shared instance for a
 * string and registers a new one for any string it has not met, so Jackson, which reads through
 * of() and writes value(), keeps unfamiliar ratios intact. asEnum() and isKnown() check the string
 * against a fixed table of the fourteen known values.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/** The aspect ratio of the image to generate. */
public class ImageConfigAspectRatio {

  /**
   * Kept exactly as given, and nothing parses it as a ratio, so "16:9" and "16:09" are two
   * different instances and only the first is known.
   */
  private final String value;

  private ImageConfigAspectRatio(String value) {
    this.value = value;
  }

  @JsonCreator
  public static ImageConfigAspectRatio of(String value) {
    synchronized (ImageConfigAspectRatio.class) {
      // Runs under the class lock because the LinkedHashMap is not safe for concurrent change. For
      // example, of("1:1") finds ELEVEN and returns it, while of("3:1") misses, creates an
      // instance and stores it, and a second of("3:1") returns that same object.
      return values.computeIfAbsent(value, v -> new ImageConfigAspectRatio(v));
    }
  }

  @JsonValue
  public String value() {
    return this.value;
  }

  public Optional<ImageConfigAspectRatioEnum> asEnum() {
    // getOrDefault with a null default behaves like get: for "21:9" this yields
    // TWO_HUNDRED_AND_NINETEEN, and for "3:1" an empty Optional.
    return Optional.ofNullable(enums.getOrDefault(value, null));
  }

  public boolean isKnown() {
    return asEnum().isPresent();
  }

  @Override
  public int hashCode() {
    return Objects.hash(value);
  }

  /**
   * Compares class and string. The constants seed the map and of() creates an instance only for an
   * absent string, so each string has a single instance and this agrees with ==.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    ImageConfigAspectRatio other = (ImageConfigAspectRatio) obj;
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "ImageConfigAspectRatio [value=" + value + "]";
  }

  public static final ImageConfigAspectRatio ELEVEN = new ImageConfigAspectRatio("1:1");
  public static final ImageConfigAspectRatio TWENTY_THREE = new ImageConfigAspectRatio("2:3");
  public static final ImageConfigAspectRatio THIRTY_TWO = new ImageConfigAspectRatio("3:2");
  public static final ImageConfigAspectRatio THIRTY_FOUR = new ImageConfigAspectRatio("3:4");
  public static final ImageConfigAspectRatio FORTY_THREE = new ImageConfigAspectRatio("4:3");
  public static final ImageConfigAspectRatio FORTY_FIVE = new ImageConfigAspectRatio("4:5");
  public static final ImageConfigAspectRatio FIFTY_FOUR = new ImageConfigAspectRatio("5:4");
  public static final ImageConfigAspectRatio NINE_HUNDRED_AND_SIXTEEN = new ImageConfigAspectRatio("9:16");
  public static final ImageConfigAspectRatio ONE_HUNDRED_AND_SIXTY_NINE = new ImageConfigAspectRatio("16:9");
  public static final ImageConfigAspectRatio TWO_HUNDRED_AND_NINETEEN = new ImageConfigAspectRatio("21:9");
  public static final ImageConfigAspectRatio EIGHTEEN = new ImageConfigAspectRatio("1:8");
  public static final ImageConfigAspectRatio EIGHTY_ONE = new ImageConfigAspectRatio("8:1");
  public static final ImageConfigAspectRatio FOURTEEN = new ImageConfigAspectRatio("1:4");
  public static final ImageConfigAspectRatio FORTY_ONE = new ImageConfigAspectRatio("4:1");

  /*
   * This SHOULD be after all the static mX fields, as they must be initialized
   * fisrt.
   */
  private static final Map<String, ImageConfigAspectRatio> values = createValuesMap();

  /**
   * Returns an array of the values of known {@link ImageConfigAspectRatio}s.
   * 
   * @return an array of the values of known {@link ImageConfigAspectRatio}s.
   */
  public static ImageConfigAspectRatio[] values() {
    // Takes a snapshot under the same lock as of(): the fourteen constants in declaration order,
    // then any strings registered since, in the order first seen.
    synchronized (ImageConfigAspectRatio.class) {
      return values.values().toArray(new ImageConfigAspectRatio[0]);
    }
  }

  /**
   * Runs during static initialization after the fourteen constants exist. Each key repeats its
   * constant's string, so of("9:16") finds NINE_HUNDRED_AND_SIXTEEN.
   */
  private static final Map<String, ImageConfigAspectRatio> createValuesMap() {
    Map<String, ImageConfigAspectRatio> valuesMap = new LinkedHashMap<>();
    valuesMap.put("1:1", ELEVEN);
    valuesMap.put("2:3", TWENTY_THREE);
    valuesMap.put("3:2", THIRTY_TWO);
    valuesMap.put("3:4", THIRTY_FOUR);
    valuesMap.put("4:3", FORTY_THREE);
    valuesMap.put("4:5", FORTY_FIVE);
    valuesMap.put("5:4", FIFTY_FOUR);
    valuesMap.put("9:16", NINE_HUNDRED_AND_SIXTEEN);
    valuesMap.put("16:9", ONE_HUNDRED_AND_SIXTY_NINE);
    valuesMap.put("21:9", TWO_HUNDRED_AND_NINETEEN);
    valuesMap.put("1:8", EIGHTEEN);
    valuesMap.put("8:1", EIGHTY_ONE);
    valuesMap.put("1:4", FOURTEEN);
    valuesMap.put("4:1", FORTY_ONE);

    return valuesMap;
  }

  /*
   * This SHOULD be after all the static mX fields, as they must be initialized
   * fisrt.
   */
  private static final Map<String, ImageConfigAspectRatioEnum> enums =
          createEnumsMap();

  /**
   * Closed counterpart of the fourteen constants, usable in a switch; it holds only the known
   * ratios, never ones registered through of().
   */
  public enum ImageConfigAspectRatioEnum {
    ELEVEN("1:1"),
    
    TWENTY_THREE("2:3"),
    
    THIRTY_TWO("3:2"),
    
    THIRTY_FOUR("3:4"),
    
    FORTY_THREE("4:3"),
    
    FORTY_FIVE("4:5"),
    
    FIFTY_FOUR("5:4"),
    
    NINE_HUNDRED_AND_SIXTEEN("9:16"),
    
    ONE_HUNDRED_AND_SIXTY_NINE("16:9"),
    
    TWO_HUNDRED_AND_NINETEEN("21:9"),
    
    EIGHTEEN("1:8"),
    
    EIGHTY_ONE("8:1"),
    
    FOURTEEN("1:4"),
    
    FORTY_ONE("4:1");
    

    private final String value;

    private ImageConfigAspectRatioEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }

  /**
   * A plain HashMap is enough because it is filled once here and only read afterwards. When adding
   * a ratio, keep its keys in step with both the constants and the nested enum.
   */
  private static final Map<String, ImageConfigAspectRatioEnum> createEnumsMap() {
    Map<String, ImageConfigAspectRatioEnum> enumsMap = new HashMap<>();
    enumsMap.put("1:1", ImageConfigAspectRatioEnum.ELEVEN);
    enumsMap.put("2:3", ImageConfigAspectRatioEnum.TWENTY_THREE);
    enumsMap.put("3:2", ImageConfigAspectRatioEnum.THIRTY_TWO);
    enumsMap.put("3:4", ImageConfigAspectRatioEnum.THIRTY_FOUR);
    enumsMap.put("4:3", ImageConfigAspectRatioEnum.FORTY_THREE);
    enumsMap.put("4:5", ImageConfigAspectRatioEnum.FORTY_FIVE);
    enumsMap.put("5:4", ImageConfigAspectRatioEnum.FIFTY_FOUR);
    enumsMap.put("9:16", ImageConfigAspectRatioEnum.NINE_HUNDRED_AND_SIXTEEN);
    enumsMap.put("16:9", ImageConfigAspectRatioEnum.ONE_HUNDRED_AND_SIXTY_NINE);
    enumsMap.put("21:9", ImageConfigAspectRatioEnum.TWO_HUNDRED_AND_NINETEEN);
    enumsMap.put("1:8", ImageConfigAspectRatioEnum.EIGHTEEN);
    enumsMap.put("8:1", ImageConfigAspectRatioEnum.EIGHTY_ONE);
    enumsMap.put("1:4", ImageConfigAspectRatioEnum.FOURTEEN);
    enumsMap.put("4:1", ImageConfigAspectRatioEnum.FORTY_ONE);

    return enumsMap;
  }
}
