package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * The MIME type of the generated image.
 */

public class ImageResponseFormatMimeType {

    /** A constant holding the {@code ImageResponseFormatMimeType#IMAGE_JPEG} enum value. */
    public static final ImageResponseFormatMimeType IMAGE_JPEG = new ImageResponseFormatMimeType("image/jpeg");

    /**
     * Must follow IMAGE_JPEG so that createValuesMap finds it initialized during static setup.
     */
    private static final Map<String, ImageResponseFormatMimeType> values = createValuesMap();

    /**
     * Only "image/jpeg" maps to an enum constant. Other strings passed to of() stay unknown.
     */
    private static final Map<String, ImageResponseFormatMimeTypeEnum> enums = createEnumsMap();

    private final String value;

    private ImageResponseFormatMimeType(String value) {
        this.value = value;
    }

    /**
     * The inverse of {@code value()}: translates a raw {@code String} value into the
     * corresponding constant. An unrecognized {@code value} gets a new instance, which is
     * cached and returned again for later calls with the same {@code value}.
     *
     * @param value the {@code String} representation of the {@code ImageResponseFormatMimeType} enum constant
     * @return the enum constant for the given {@code value}, or a new instance wrapping the
     *     provided {@code value} if it is not recognized
     */
    @JsonCreator
    public static ImageResponseFormatMimeType of(String value) {
        // The lock keeps concurrent of() inserts and values() reads consistent on the shared map.
        // Any other MIME string gets its own cached instance, returned again on later calls.
        synchronized(ImageResponseFormatMimeType.class) {
            return values.computeIfAbsent(value, v -> new ImageResponseFormatMimeType(v));
        }
    }

    /**
     * Serialized as the raw MIME string.
     */
    @JsonValue
    public String value() {
        return this.value;
    }

    /**
     * Returns the corresponding {@code ImageResponseFormatMimeTypeEnum} enum constant, if one exists,
     * otherwise {@code Optional#empty()}.
     * @return An {@code Optional<ImageResponseFormatMimeTypeEnum>}.
     */
    public Optional<ImageResponseFormatMimeTypeEnum> asEnum() {
        // Present only for "image/jpeg". Any other string yields an empty Optional.
        return Optional.ofNullable(enums.getOrDefault(value, null));
    }

    /**
     * Indicates whether {@code value} corresponds to a predefined
     * {@code ImageResponseFormatMimeTypeEnum} constant.
     * @return true if this class instance corresponds to a {@code ImageResponseFormatMimeTypeEnum} value
     *     or false if this is a custom value that does not have a corresponding predefined
     *     constant of type {@code ImageResponseFormatMimeTypeEnum}.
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
        ImageResponseFormatMimeType other = (ImageResponseFormatMimeType) obj;
        return Objects.equals(this.value, other.value);
    }

    @Override
    public String toString() {
        return "ImageResponseFormatMimeType" + " [value=" + value + "]";
    }

    /**
     * Returns IMAGE_JPEG first, then any unrecognized MIME types cached so far, copied under the
     * lock.
     */
    public static ImageResponseFormatMimeType[] values() {
        synchronized(ImageResponseFormatMimeType.class) {
            return values.values().toArray(new ImageResponseFormatMimeType[0]);
        }
    }

    private static final Map<String, ImageResponseFormatMimeType> createValuesMap(){
        Map<String, ImageResponseFormatMimeType> values = new LinkedHashMap<>();
        values.put(IMAGE_JPEG.value(), IMAGE_JPEG);
        return values;
    }

    private static final Map<String, ImageResponseFormatMimeTypeEnum> createEnumsMap(){
        Map<String, ImageResponseFormatMimeTypeEnum> enums = new HashMap<>();
        enums.put("image/jpeg", ImageResponseFormatMimeTypeEnum.IMAGE_JPEG);
        return enums;
    }

    
    /**
     * The MIME type of the generated image.
     */
    public enum ImageResponseFormatMimeTypeEnum {
        IMAGE_JPEG("image/jpeg");

        private final String value;

        ImageResponseFormatMimeTypeEnum(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }
}
