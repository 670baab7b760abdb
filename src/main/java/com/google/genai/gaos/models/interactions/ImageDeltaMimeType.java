/*
 * Represents the mime type of an image delta as an open set of strings, with eight known constants
 * and room for any other value received. of() interns each string in a shared static map under the
 * class lock, @JsonValue writes the string back as is, and asEnum() and isKnown() check a separate
 * fixed map of the eight known strings. Both maps are built from the constants during class
 * initialization, which is why the constants are declared first.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/** The mime type of the image. Uses IANA standard MIME type. */
public class ImageDeltaMimeType {

    public static final ImageDeltaMimeType IMAGE_PNG = new ImageDeltaMimeType("image/png");

    public static final ImageDeltaMimeType IMAGE_JPEG = new ImageDeltaMimeType("image/jpeg");

    public static final ImageDeltaMimeType IMAGE_WEBP = new ImageDeltaMimeType("image/webp");

    public static final ImageDeltaMimeType IMAGE_HEIC = new ImageDeltaMimeType("image/heic");

    public static final ImageDeltaMimeType IMAGE_HEIF = new ImageDeltaMimeType("image/heif");

    public static final ImageDeltaMimeType IMAGE_GIF = new ImageDeltaMimeType("image/gif");

    public static final ImageDeltaMimeType IMAGE_BMP = new ImageDeltaMimeType("image/bmp");

    public static final ImageDeltaMimeType IMAGE_TIFF = new ImageDeltaMimeType("image/tiff");

    public enum ImageDeltaMimeTypeEnum {
        IMAGE_PNG("image/png"),
        IMAGE_JPEG("image/jpeg"),
        IMAGE_WEBP("image/webp"),
        IMAGE_HEIC("image/heic"),
        IMAGE_HEIF("image/heif"),
        IMAGE_GIF("image/gif"),
        IMAGE_BMP("image/bmp"),
        IMAGE_TIFF("image/tiff");

        private final String value;

        ImageDeltaMimeTypeEnum(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

    /**
     * Must follow the constants in the source, since static fields initialize in order and an
     * earlier placement would store nulls. The LinkedHashMap keeps the eight known types ahead of
     * any strings of() adds later.
     */
    private static final Map<String, ImageDeltaMimeType> values = createValuesMap();
    /**
     * Only createEnumsMap writes to this map, so strings added through of() never become known.
     */
    private static final Map<String, ImageDeltaMimeTypeEnum> enums = createEnumsMap();

    private final String value;

    private ImageDeltaMimeType(String value) {
        this.value = value;
    }

    /**
     * The lock guards the insert done by computeIfAbsent. Example: of("image/jpeg") returns
     * IMAGE_JPEG; of("image/x-custom") builds one instance the first time and returns it on every
     * later call, and isKnown() on it is false.
     */
    @JsonCreator
    public static ImageDeltaMimeType of(String value) {
        synchronized (ImageDeltaMimeType.class) {
            return values.computeIfAbsent(value, v -> new ImageDeltaMimeType(v));
        }
    }

    @JsonValue
    public String value() {
        return this.value;
    }

    /**
     * An empty result means the string is outside the eight known types; the instance itself is
     * still usable and serializes unchanged.
     */
    public Optional<ImageDeltaMimeTypeEnum> asEnum() {
        return Optional.ofNullable(enums.getOrDefault(this.value, null));
    }

    public boolean isKnown() {
        return asEnum().isPresent();
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison keeps this type unequal to an ImageContentMimeType holding the
        // same string.
        if (getClass() != obj.getClass()) {
            return false;
        }
        var other = (ImageDeltaMimeType) obj;
        return Objects.equals(this.value, other.value);
    }

    @Override
    public String toString() {
        return "ImageDeltaMimeType [value=" + this.value + "]";
    }

    /**
     * Taken under the same lock as of(), giving an array snapshot that later additions leave
     * unchanged.
     */
    public static ImageDeltaMimeType[] values() {
        synchronized (ImageDeltaMimeType.class) {
            return values.values().toArray(new ImageDeltaMimeType[0]);
        }
    }

    private static final Map<String, ImageDeltaMimeType> createValuesMap() {
        Map<String, ImageDeltaMimeType> values = new LinkedHashMap<String, ImageDeltaMimeType>();
        values.put("image/png", IMAGE_PNG);
        values.put("image/jpeg", IMAGE_JPEG);
        values.put("image/webp", IMAGE_WEBP);
        values.put("image/heic", IMAGE_HEIC);
        values.put("image/heif", IMAGE_HEIF);
        values.put("image/gif", IMAGE_GIF);
        values.put("image/bmp", IMAGE_BMP);
        values.put("image/tiff", IMAGE_TIFF);
        return values;
    }

    private static final Map<String, ImageDeltaMimeTypeEnum> createEnumsMap() {
        Map<String, ImageDeltaMimeTypeEnum> enums =
                new HashMap<String, ImageDeltaMimeTypeEnum>();
        enums.put("image/png", ImageDeltaMimeTypeEnum.IMAGE_PNG);
        enums.put("image/jpeg", ImageDeltaMimeTypeEnum.IMAGE_JPEG);
        enums.put("image/webp", ImageDeltaMimeTypeEnum.IMAGE_WEBP);
        enums.put("image/heic", ImageDeltaMimeTypeEnum.IMAGE_HEIC);
        enums.put("image/heif", ImageDeltaMimeTypeEnum.IMAGE_HEIF);
        enums.put("image/gif", ImageDeltaMimeTypeEnum.IMAGE_GIF);
        enums.put("image/bmp", ImageDeltaMimeTypeEnum.IMAGE_BMP);
        enums.put("image/tiff", ImageDeltaMimeTypeEnum.IMAGE_TIFF);
        return enums;
    }
}
