package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * The aspect ratio of generated images.
 */

public class ImageResponseFormatAspectRatio {

    /** A constant holding the {@code ImageResponseFormatAspectRatio#ELEVEN} enum value. */
    public static final ImageResponseFormatAspectRatio ELEVEN = new ImageResponseFormatAspectRatio("1:1");
    /** A constant holding the {@code ImageResponseFormatAspectRatio#TWENTY_THREE} enum value. */
    public static final ImageResponseFormatAspectRatio TWENTY_THREE = new ImageResponseFormatAspectRatio("2:3");
    /** A constant holding the {@code ImageResponseFormatAspectRatio#THIRTY_TWO} enum value. */
    public static final ImageResponseFormatAspectRatio THIRTY_TWO = new ImageResponseFormatAspectRatio("3:2");
    /** A constant holding the {@code ImageResponseFormatAspectRatio#THIRTY_FOUR} enum value. */
    public static final ImageResponseFormatAspectRatio THIRTY_FOUR = new ImageResponseFormatAspectRatio("3:4");
    /** A constant holding the {@code ImageResponseFormatAspectRatio#FORTY_THREE} enum value. */
    public static final ImageResponseFormatAspectRatio FORTY_THREE = new ImageResponseFormatAspectRatio("4:3");
    /** A constant holding the {@code ImageResponseFormatAspectRatio#FORTY_FIVE} enum value. */
    public static final ImageResponseFormatAspectRatio FORTY_FIVE = new ImageResponseFormatAspectRatio("4:5");
    /** A constant holding the {@code ImageResponseFormatAspectRatio#FIFTY_FOUR} enum value. */
    public static final ImageResponseFormatAspectRatio FIFTY_FOUR = new ImageResponseFormatAspectRatio("5:4");
    /** A constant holding the {@code ImageResponseFormatAspectRatio#NINE_HUNDRED_AND_SIXTEEN} enum value. */
    public static final ImageResponseFormatAspectRatio NINE_HUNDRED_AND_SIXTEEN = new ImageResponseFormatAspectRatio("9:16");
    /** A constant holding the {@code ImageResponseFormatAspectRatio#ONE_HUNDRED_AND_SIXTY_NINE} enum value. */
    public static final ImageResponseFormatAspectRatio ONE_HUNDRED_AND_SIXTY_NINE = new ImageResponseFormatAspectRatio("16:9");
    /** A constant holding the {@code ImageResponseFormatAspectRatio#TWO_HUNDRED_AND_NINETEEN} enum value. */
    public static final ImageResponseFormatAspectRatio TWO_HUNDRED_AND_NINETEEN = new ImageResponseFormatAspectRatio("21:9");
    /** A constant holding the {@code ImageResponseFormatAspectRatio#EIGHTEEN} enum value. */
    public static final ImageResponseFormatAspectRatio EIGHTEEN = new ImageResponseFormatAspectRatio("1:8");
    /** A constant holding the {@code ImageResponseFormatAspectRatio#EIGHTY_ONE} enum value. */
    public static final ImageResponseFormatAspectRatio EIGHTY_ONE = new ImageResponseFormatAspectRatio("8:1");
    /** A constant holding the {@code ImageResponseFormatAspectRatio#FOURTEEN} enum value. */
    public static final ImageResponseFormatAspectRatio FOURTEEN = new ImageResponseFormatAspectRatio("1:4");
    /** A constant holding the {@code ImageResponseFormatAspectRatio#FORTY_ONE} enum value. */
    public static final ImageResponseFormatAspectRatio FORTY_ONE = new ImageResponseFormatAspectRatio("4:1");

    /**
     * Static initializers run in textual order. All constants must be declared above this line, or
     * createValuesMap would read null constants and throw.
     */
    private static final Map<String, ImageResponseFormatAspectRatio> values = createValuesMap();

    /**
     * Keyed by raw string and built separately from "values". Strings added later through of()
     * never enter this map, so they stay unknown.
     */
    private static final Map<String, ImageResponseFormatAspectRatioEnum> enums = createEnumsMap();

    private final String value;

    /**
     * Instances come only from the constants and of(). Each distinct string therefore maps to one
     * cached instance.
     */
    private ImageResponseFormatAspectRatio(String value) {
        this.value = value;
    }

    /**
     * The inverse of {@code value()}: translates a raw {@code String} value into the
     * corresponding constant. An unrecognized {@code value} gets a new instance, which is
     * cached and returned again for later calls with the same {@code value}.
     *
     * @param value the {@code String} representation of the {@code ImageResponseFormatAspectRatio} enum constant
     * @return the enum constant for the given {@code value}, or a new instance wrapping the
     *     provided {@code value} if it is not recognized
     */
    @JsonCreator
    public static ImageResponseFormatAspectRatio of(String value) {
        // Lock on the class because of() may insert into a plain LinkedHashMap. values() takes the
        // same lock. Every distinct unrecognized string stays cached for the life of the class, so
        // the map grows with distinct inputs.
        synchronized(ImageResponseFormatAspectRatio.class) {
            return values.computeIfAbsent(value, v -> new ImageResponseFormatAspectRatio(v));
        }
    }

    /**
     * Serializes as the bare string, for example "16:9", not as an object.
     */
    @JsonValue
    public String value() {
        return this.value;
    }

    /**
     * Returns the corresponding {@code ImageResponseFormatAspectRatioEnum} enum constant, if one exists,
     * otherwise {@code Optional#empty()}.
     * @return An {@code Optional<ImageResponseFormatAspectRatioEnum>}.
     */
    public Optional<ImageResponseFormatAspectRatioEnum> asEnum() {
        // Empty for any value outside the fourteen predefined ratios, including ones that of() has
        // cached.
        return Optional.ofNullable(enums.getOrDefault(value, null));
    }

    /**
     * Indicates whether {@code value} corresponds to a predefined
     * {@code ImageResponseFormatAspectRatioEnum} constant.
     * @return true if this class instance corresponds to a {@code ImageResponseFormatAspectRatioEnum} value
     *     or false if this is a custom value that does not have a corresponding predefined
     *     constant of type {@code ImageResponseFormatAspectRatioEnum}.
     */
    public boolean isKnown() {
        return asEnum().isPresent();
    }

    /**
     * Equality and hash depend only on the raw string, matching the one-instance-per-string cache
     * in of().
     */
    @Override
    public int hashCode() {
        return Objects.hash(value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ImageResponseFormatAspectRatio other = (ImageResponseFormatAspectRatio) obj;
        return Objects.equals(this.value, other.value);
    }

    @Override
    public String toString() {
        return "ImageResponseFormatAspectRatio" + " [value=" + value + "]";
    }

    /**
     * Returns a snapshot taken under the lock. It holds the fourteen constants in declaration
     * order, then unrecognized values in the order of() first saw them.
     */
    public static ImageResponseFormatAspectRatio[] values() {
        synchronized(ImageResponseFormatAspectRatio.class) {
            return values.values().toArray(new ImageResponseFormatAspectRatio[0]);
        }
    }

    /**
     * Insertion order here fixes the order of values(). A new constant must be added here, in
     * createEnumsMap and in the nested enum.
     */
    private static final Map<String, ImageResponseFormatAspectRatio> createValuesMap(){
        Map<String, ImageResponseFormatAspectRatio> values = new LinkedHashMap<>();
        values.put(ELEVEN.value(), ELEVEN);
        values.put(TWENTY_THREE.value(), TWENTY_THREE);
        values.put(THIRTY_TWO.value(), THIRTY_TWO);
        values.put(THIRTY_FOUR.value(), THIRTY_FOUR);
        values.put(FORTY_THREE.value(), FORTY_THREE);
        values.put(FORTY_FIVE.value(), FORTY_FIVE);
        values.put(FIFTY_FOUR.value(), FIFTY_FOUR);
        values.put(NINE_HUNDRED_AND_SIXTEEN.value(), NINE_HUNDRED_AND_SIXTEEN);
        values.put(ONE_HUNDRED_AND_SIXTY_NINE.value(), ONE_HUNDRED_AND_SIXTY_NINE);
        values.put(TWO_HUNDRED_AND_NINETEEN.value(), TWO_HUNDRED_AND_NINETEEN);
        values.put(EIGHTEEN.value(), EIGHTEEN);
        values.put(EIGHTY_ONE.value(), EIGHTY_ONE);
        values.put(FOURTEEN.value(), FOURTEEN);
        values.put(FORTY_ONE.value(), FORTY_ONE);
        return values;
    }

    /**
     * Lookup only, so iteration order does not matter here. The keys must match the constants'
     * strings exactly, or isKnown() reports a predefined constant as unknown.
     */
    private static final Map<String, ImageResponseFormatAspectRatioEnum> createEnumsMap(){
        Map<String, ImageResponseFormatAspectRatioEnum> enums = new HashMap<>();
        enums.put("1:1", ImageResponseFormatAspectRatioEnum.ELEVEN);
        enums.put("2:3", ImageResponseFormatAspectRatioEnum.TWENTY_THREE);
        enums.put("3:2", ImageResponseFormatAspectRatioEnum.THIRTY_TWO);
        enums.put("3:4", ImageResponseFormatAspectRatioEnum.THIRTY_FOUR);
        enums.put("4:3", ImageResponseFormatAspectRatioEnum.FORTY_THREE);
        enums.put("4:5", ImageResponseFormatAspectRatioEnum.FORTY_FIVE);
        enums.put("5:4", ImageResponseFormatAspectRatioEnum.FIFTY_FOUR);
        enums.put("9:16", ImageResponseFormatAspectRatioEnum.NINE_HUNDRED_AND_SIXTEEN);
        enums.put("16:9", ImageResponseFormatAspectRatioEnum.ONE_HUNDRED_AND_SIXTY_NINE);
        enums.put("21:9", ImageResponseFormatAspectRatioEnum.TWO_HUNDRED_AND_NINETEEN);
        enums.put("1:8", ImageResponseFormatAspectRatioEnum.EIGHTEEN);
        enums.put("8:1", ImageResponseFormatAspectRatioEnum.EIGHTY_ONE);
        enums.put("1:4", ImageResponseFormatAspectRatioEnum.FOURTEEN);
        enums.put("4:1", ImageResponseFormatAspectRatioEnum.FORTY_ONE);
        return enums;
    }

    
    /**
     * The aspect ratio of generated images.
     */
    public enum ImageResponseFormatAspectRatioEnum {
        /**
         * Mirrors the class constants one for one. A switch over asEnum() cannot cover cached
         * unknown values, which yield an empty Optional.
         */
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

        ImageResponseFormatAspectRatioEnum(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }
}
