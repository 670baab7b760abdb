/*
 * Wraps a content-filtering category string as an open enumeration: ten predefined instances cover
 * the known categories, and of() hands out one shared instance per string, adding a new one for
 * any string it has not seen. Jackson goes through of() when reading and value() when writing, so
 * a category unknown to this code still reads and writes unchanged. asEnum() and isKnown() map the
 * string onto the nested enum through a fixed lookup table, and equality depends only on the
 * string.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/** Content filtering policies. */
public class HarmCategory {

  /**
   * Sole state; equals, hashCode and toString all rely on it alone.
   */
  private final String value;

  private HarmCategory(String value) {
    this.value = value;
  }

  @JsonCreator
  public static HarmCategory of(String value) {
    synchronized (HarmCategory.class) {
      // HashMap-based maps accept a null key, so of(null) also stores and returns an instance
      // whose value is null; its asEnum() is empty.
      return values.computeIfAbsent(value, v -> new HarmCategory(v));
    }
  }

  @JsonValue
  public String value() {
    return this.value;
  }

  public Optional<HarmCategoryEnum> asEnum() {
    return Optional.ofNullable(enums.getOrDefault(value, null));
  }

  public boolean isKnown() {
    return asEnum().isPresent();
  }

  @Override
  public int hashCode() {
    return Objects.hash(value);
  }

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
    HarmCategory other = (HarmCategory) obj;
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    // Gives, for example, "HarmCategory [value=jailbreak]": the raw string rather than the
    // constant name.
    return "HarmCategory [value=" + value + "]";
  }

  public static final HarmCategory HATE_SPEECH = new HarmCategory("hate_speech");
  public static final HarmCategory DANGEROUS_CONTENT = new HarmCategory("dangerous_content");
  public static final HarmCategory HARASSMENT = new HarmCategory("harassment");
  public static final HarmCategory SEXUALLY_EXPLICIT = new HarmCategory("sexually_explicit");
  public static final HarmCategory CIVIC_INTEGRITY = new HarmCategory("civic_integrity");
  public static final HarmCategory IMAGE_HATE = new HarmCategory("image_hate");
  public static final HarmCategory IMAGE_DANGEROUS_CONTENT = new HarmCategory("image_dangerous_content");
  public static final HarmCategory IMAGE_HARASSMENT = new HarmCategory("image_harassment");
  public static final HarmCategory IMAGE_SEXUALLY_EXPLICIT = new HarmCategory("image_sexually_explicit");
  public static final HarmCategory JAILBREAK = new HarmCategory("jailbreak");

  /*
   * This SHOULD be after all the static mX fields, as they must be initialized
   * fisrt.
   */
  private static final Map<String, HarmCategory> values = createValuesMap();

  /**
   * Returns an array of the values of known {@link HarmCategory}s.
   * 
   * @return an array of the values of known {@link HarmCategory}s.
   */
  public static HarmCategory[] values() {
    // Returns a snapshot array holding the ten constants in insertion order, then each string
    // later passed to of() in first-seen order. After of("spam") the array has eleven entries, and
    // later calls to of() do not change an array already returned.
    synchronized (HarmCategory.class) {
      return values.values().toArray(new HarmCategory[0]);
    }
  }

  /**
   * Seeds the map with the constants so that of() on a known string returns the constant. If the
   * values field were declared above the constants, this would put null entries, and of() would
   * then create separate instances instead of returning the constants.
   */
  private static final Map<String, HarmCategory> createValuesMap() {
    Map<String, HarmCategory> valuesMap = new LinkedHashMap<>();
    valuesMap.put("hate_speech", HATE_SPEECH);
    valuesMap.put("dangerous_content", DANGEROUS_CONTENT);
    valuesMap.put("harassment", HARASSMENT);
    valuesMap.put("sexually_explicit", SEXUALLY_EXPLICIT);
    valuesMap.put("civic_integrity", CIVIC_INTEGRITY);
    valuesMap.put("image_hate", IMAGE_HATE);
    valuesMap.put("image_dangerous_content", IMAGE_DANGEROUS_CONTENT);
    valuesMap.put("image_harassment", IMAGE_HARASSMENT);
    valuesMap.put("image_sexually_explicit", IMAGE_SEXUALLY_EXPLICIT);
    valuesMap.put("jailbreak", JAILBREAK);

    return valuesMap;
  }

  /*
   * This SHOULD be after all the static mX fields, as they must be initialized
   * fisrt.
   */
  private static final Map<String, HarmCategoryEnum> enums =
          createEnumsMap();

  public enum HarmCategoryEnum {
    HATE_SPEECH("hate_speech"),
    
    DANGEROUS_CONTENT("dangerous_content"),
    
    HARASSMENT("harassment"),
    
    SEXUALLY_EXPLICIT("sexually_explicit"),
    
    CIVIC_INTEGRITY("civic_integrity"),
    
    IMAGE_HATE("image_hate"),
    
    IMAGE_DANGEROUS_CONTENT("image_dangerous_content"),
    
    IMAGE_HARASSMENT("image_harassment"),
    
    IMAGE_SEXUALLY_EXPLICIT("image_sexually_explicit"),
    
    JAILBREAK("jailbreak");
    

    private final String value;

    private HarmCategoryEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }

  /**
   * A fixed lookup from wire string to enum constant, written only here during class
   * initialization. Its keys must match the constants' strings, or asEnum() would report a known
   * category as unknown.
   */
  private static final Map<String, HarmCategoryEnum> createEnumsMap() {
    Map<String, HarmCategoryEnum> enumsMap = new HashMap<>();
    enumsMap.put("hate_speech", HarmCategoryEnum.HATE_SPEECH);
    enumsMap.put("dangerous_content", HarmCategoryEnum.DANGEROUS_CONTENT);
    enumsMap.put("harassment", HarmCategoryEnum.HARASSMENT);
    enumsMap.put("sexually_explicit", HarmCategoryEnum.SEXUALLY_EXPLICIT);
    enumsMap.put("civic_integrity", HarmCategoryEnum.CIVIC_INTEGRITY);
    enumsMap.put("image_hate", HarmCategoryEnum.IMAGE_HATE);
    enumsMap.put("image_dangerous_content", HarmCategoryEnum.IMAGE_DANGEROUS_CONTENT);
    enumsMap.put("image_harassment", HarmCategoryEnum.IMAGE_HARASSMENT);
    enumsMap.put("image_sexually_explicit", HarmCategoryEnum.IMAGE_SEXUALLY_EXPLICIT);
    enumsMap.put("jailbreak", HarmCategoryEnum.JAILBREAK);

    return enumsMap;
  }
}
