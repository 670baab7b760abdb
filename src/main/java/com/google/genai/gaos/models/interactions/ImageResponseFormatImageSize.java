package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * The resolution/size of generated images.
 */

public class ImageResponseFormatImageSize {

    /** A constant holding the {@code ImageResponseFormatImageSize#FIVE_HUNDRED_AND_TWELVE} enum value. */
    public static final ImageResponseFormatImageSize FIVE_HUNDRED_AND_TWELVE = new ImageResponseFormatImageSize("512");
    /** A constant holding the {@code ImageResponseFormatImageSize#ONE_K} enum value. */
    public static final ImageResponseFormatImageSize ONE_K = new ImageResponseFormatImageSize("1K");
    /** A constant holding the {@code ImageResponseFormatImageSize#TWO_K} enum value. */
    public static final ImageResponseFormatImageSize TWO_K = new ImageResponseFormatImageSize("2K");
    /** A constant holding the {@code ImageResponseFormatImageSize#FOUR_K} enum value. */
    public static final ImageResponseFormatImageSize FOUR_K = new ImageResponseFormatImageSize("4K");

    /**
     * Declared after the four constants so that createValuesMap sees them initialized. Moving it
     * above them breaks class initialization.
     */
    private static final Map<String, ImageResponseFormatImageSize> values = createValuesMap();

    /**
     * Lookup table for asEnum(). Values that of() caches later are never added to it.
     */
    private static final Map<String, ImageResponseFormatImageSizeEnum> enums = createEnumsMap();

    private final String value;

    private ImageResponseFormatImageSize(String value) {
        this.value = value;
    }

    /**
     * The inverse of {@code value()}: translates a raw {@code String} value into the
     * corresponding constant. An unrecognized {@code value} gets a new instance, which is
     * cached and returned again for later calls with the same {@code value}.
     *
     * @param value the {@code String} representation of the {@code ImageResponseFormatImageSize} enum constant
     * @return the enum constant for the given {@code value}, or a new instance wrapping the
     *     provided {@code value} if it is not recognized
     */
    @JsonCreator
    public static ImageResponseFormatImageSize of(String value) {
        // Class-level lock guards the non-thread-safe LinkedHashMap shared with values(). Each new
        // string, for example "8K", becomes a permanent cached instance that isKnown() reports as
        // false.
        synchronized(ImageResponseFormatImageSize.class) {
            return values.computeIfAbsent(value, v -> new ImageResponseFormatImageSize(v));
        }
    }

    /**
     * Written as the bare string, so FOUR_K serializes as "4K". Matching is case-sensitive, so
     * "4k" is a different, unknown value.
     */
    @JsonValue
    public String value() {
        return this.value;
    }

    /**
     * Returns the corresponding {@code ImageResponseFormatImageSizeEnum} enum constant, if one exists,
     * otherwise {@code Optional#empty()}.
     * @return An {@code Optional<ImageResponseFormatImageSizeEnum>}.
     */
    public Optional<ImageResponseFormatImageSizeEnum> asEnum() {
        // Empty unless the string is one of "512", "1K", "2K" or "4K".
        return Optional.ofNullable(enums.getOrDefault(value, null));
    }

    /**
     * Indicates whether {@code value} corresponds to a predefined
     * {@code ImageResponseFormatImageSizeEnum} constant.
     * @return true if this class instance corresponds to a {@code ImageResponseFormatImageSizeEnum} value
     *     or false if this is a custom value that does not have a corresponding predefined
     *     constant of type {@code ImageResponseFormatImageSizeEnum}.
     */
    public boolean isKnown() {
        return asEnum().isPresent();
    }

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
        ImageResponseFormatImageSize other = (ImageResponseFormatImageSize) obj;
        return Objects.equals(this.value, other.value);
    }

    @Override
    public String toString() {
        return "ImageResponseFormatImageSize" + " [value=" + value + "]";
    }

    /**
     * Copy taken under the lock: the four constants in declaration order, followed by unrecognized
     * sizes in the order they were first seen.
     */
    public static ImageResponseFormatImageSize[] values() {
        synchronized(ImageResponseFormatImageSize.class) {
            return values.values().toArray(new ImageResponseFormatImageSize[0]);
        }
    }

    /**
     * The put order here sets the order of values(). Adding a size also means updating
     * createEnumsMap and the nested enum.
     */
    private static final Map<String, ImageResponseFormatImageSize> createValuesMap(){
        Map<String, ImageResponseFormatImageSize> values = new LinkedHashMap<>();
        values.put(FIVE_HUNDRED_AND_TWELVE.value(), FIVE_HUNDRED_AND_TWELVE);
        values.put(ONE_K.value(), ONE_K);
        values.put(TWO_K.value(), TWO_K);
        values.put(FOUR_K.value(), FOUR_K);
        return values;
    }

    /**
     * Keys are the exact constant strings. A mismatch would make a predefined size report as
     * unknown.
     */
    private static final Map<String, ImageResponseFormatImageSizeEnum> createEnumsMap(){
        Map<String, ImageResponseFormatImageSizeEnum> enums = new HashMap<>();
        enums.put("512", ImageResponseFormatImageSizeEnum.FIVE_HUNDRED_AND_TWELVE);
        enums.put("1K", ImageResponseFormatImageSizeEnum.ONE_K);
        enums.put("2K", ImageResponseFormatImageSizeEnum.TWO_K);
        enums.put("4K", ImageResponseFormatImageSizeEnum.FOUR_K);
        return enums;
    }

    
    /**
     * The resolution/size of generated images.
     */
    public enum ImageResponseFormatImageSizeEnum {
        FIVE_HUNDRED_AND_TWELVE("512"),
        ONE_K("1K"),
        TWO_K("2K"),
        FOUR_K("4K");

        private final String value;

        ImageResponseFormatImageSizeEnum(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }
}
