/*
 * Models image mime types as an open set of strings: eight known types come as constants, and any
 * other string is accepted and kept as its own interned instance. of() is the single entry point
 * for Jackson and callers, storing new strings in a shared map under the class lock, while
 * @JsonValue writes the raw string back unchanged. asEnum() and isKnown() consult a second, fixed
 * map, so only the eight predefined strings map to the nested enum. Both maps are filled from the
 * constants during class initialization, so the constants must stay declared above them.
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
public class ImageContentMimeType {

    public static final ImageContentMimeType IMAGE_PNG = new ImageContentMimeType("image/png");

    public static final ImageContentMimeType IMAGE_JPEG = new ImageContentMimeType("image/jpeg");

    public static final ImageContentMimeType IMAGE_WEBP = new ImageContentMimeType("image/webp");

    public static final ImageContentMimeType IMAGE_HEIC = new ImageContentMimeType("image/heic");

    public static final ImageContentMimeType IMAGE_HEIF = new ImageContentMimeType("image/heif");

    public static final ImageContentMimeType IMAGE_GIF = new ImageContentMimeType("image/gif");

    public static final ImageContentMimeType IMAGE_BMP = new ImageContentMimeType("image/bmp");

    public static final ImageContentMimeType IMAGE_TIFF = new ImageContentMimeType("image/tiff");

    public enum ImageContentMimeTypeEnum {
        IMAGE_PNG("image/png"),
        IMAGE_JPEG("image/jpeg"),
        IMAGE_WEBP("image/webp"),
        IMAGE_HEIC("image/heic"),
        IMAGE_HEIF("image/heif"),
        IMAGE_GIF("image/gif"),
        IMAGE_BMP("image/bmp"),
        IMAGE_TIFF("image/tiff");

        private final String value;

        ImageContentMimeTypeEnum(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

    /**
     * Static initializers run in source order, so the eight constants exist when this map is
     * built; insertion order makes values() return them first, followed by strings added through
     * of() in first-seen order.
     */
    private static final Map<String, ImageContentMimeType> values = createValuesMap();
    /**
     * Fixed once class initialization ends; of() never writes here.
     */
    private static final Map<String, ImageContentMimeTypeEnum> enums = createEnumsMap();

    private final String value;

    private ImageContentMimeType(String value) {
        this.value = value;
    }

    /**
     * Locks the class because computeIfAbsent on a LinkedHashMap can insert. Example:
     * of("image/png") returns IMAGE_PNG, while of("image/avif") creates one instance on the first
     * call and returns that same one afterwards, with asEnum() empty. Lookups are exact, so
     * "IMAGE/PNG" becomes a separate unknown value.
     */
    @JsonCreator
    public static ImageContentMimeType of(String value) {
        synchronized (ImageContentMimeType.class) {
            return values.computeIfAbsent(value, v -> new ImageContentMimeType(v));
        }
    }

    @JsonValue
    public String value() {
        return this.value;
    }

    /**
     * getOrDefault with null as the default acts as a plain get, so any string outside the eight
     * known ones gives an empty Optional.
     */
    public Optional<ImageContentMimeTypeEnum> asEnum() {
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
        // Comparing exact classes means an ImageDeltaMimeType holding the same string is never
        // equal to an instance of this type.
        if (getClass() != obj.getClass()) {
            return false;
        }
        var other = (ImageContentMimeType) obj;
        return Objects.equals(this.value, other.value);
    }

    @Override
    public String toString() {
        return "ImageContentMimeType [value=" + this.value + "]";
    }

    /**
     * Copies under the same lock as of(), so the array is a snapshot that later additions do not
     * change.
     */
    public static ImageContentMimeType[] values() {
        synchronized (ImageContentMimeType.class) {
            return values.values().toArray(new ImageContentMimeType[0]);
        }
    }

    private static final Map<String, ImageContentMimeType> createValuesMap() {
        Map<String, ImageContentMimeType> values = new LinkedHashMap<String, ImageContentMimeType>();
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

    private static final Map<String, ImageContentMimeTypeEnum> createEnumsMap() {
        Map<String, ImageContentMimeTypeEnum> enums =
                new HashMap<String, ImageContentMimeTypeEnum>();
        enums.put("image/png", ImageContentMimeTypeEnum.IMAGE_PNG);
        enums.put("image/jpeg", ImageContentMimeTypeEnum.IMAGE_JPEG);
        enums.put("image/webp", ImageContentMimeTypeEnum.IMAGE_WEBP);
        enums.put("image/heic", ImageContentMimeTypeEnum.IMAGE_HEIC);
        enums.put("image/heif", ImageContentMimeTypeEnum.IMAGE_HEIF);
        enums.put("image/gif", ImageContentMimeTypeEnum.IMAGE_GIF);
        enums.put("image/bmp", ImageContentMimeTypeEnum.IMAGE_BMP);
        enums.put("image/tiff", ImageContentMimeTypeEnum.IMAGE_TIFF);
        return enums;
    }
}
