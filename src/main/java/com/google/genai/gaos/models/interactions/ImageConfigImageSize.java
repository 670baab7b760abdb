/*
 * Models the image size setting as an open set of string values rather than a closed Java enum, so
 * sizes beyond the four predefined ones can still be read and written. Every instance is interned
 * in a shared static map: of() returns the cached instance for a string or creates and stores one,
 * @JsonValue writes the raw string back out, and asEnum() maps known strings to the nested enum
 * for switch-style handling. The static fields must stay in their current order, because the maps
 * are built from the constants during class initialization.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/** The desired size of the generated image. */
public class ImageConfigImageSize {

    public static final ImageConfigImageSize ONE_K = new ImageConfigImageSize("1K");

    public static final ImageConfigImageSize TWO_K = new ImageConfigImageSize("2K");

    public static final ImageConfigImageSize FOUR_K = new ImageConfigImageSize("4K");

    public static final ImageConfigImageSize FIVE_HUNDRED_AND_TWELVE = new ImageConfigImageSize("512");

    public enum ImageConfigImageSizeEnum {
        ONE_K("1K"),
        TWO_K("2K"),
        FOUR_K("4K"),
        FIVE_HUNDRED_AND_TWELVE("512");

        private final String value;

        ImageConfigImageSizeEnum(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

    /**
     * Static initializers run top to bottom, so the four constants above already exist when this
     * map is built; moving this field above them would fill the map with nulls. Insertion order is
     * kept, so values() lists the known sizes first, then unknown ones in the order of() first saw
     * them.
     */
    private static final Map<String, ImageConfigImageSize> values = createValuesMap();
    /**
     * Holds only the four predefined strings and only createEnumsMap writes to it, so asEnum()
     * never reports a string that of() added later.
     */
    private static final Map<String, ImageConfigImageSizeEnum> enums = createEnumsMap();

    private final String value;

    private ImageConfigImageSize(String value) {
        this.value = value;
    }

    /**
     * Holds the class lock because the LinkedHashMap is not thread-safe and computeIfAbsent may
     * insert. Example: of("2K") returns TWO_K itself, while two calls of of("8K") return one
     * shared new instance for which isKnown() is false.
     */
    @JsonCreator
    public static ImageConfigImageSize of(String value) {
        synchronized (ImageConfigImageSize.class) {
            return values.computeIfAbsent(value, v -> new ImageConfigImageSize(v));
        }
    }

    @JsonValue
    public String value() {
        return this.value;
    }

    public Optional<ImageConfigImageSizeEnum> asEnum() {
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
        if (getClass() != obj.getClass()) {
            return false;
        }
        var other = (ImageConfigImageSize) obj;
        return Objects.equals(this.value, other.value);
    }

    @Override
    public String toString() {
        return "ImageConfigImageSize [value=" + this.value + "]";
    }

    /**
     * Copies the map under the same lock as of(), giving a snapshot that later inserts do not
     * change.
     */
    public static ImageConfigImageSize[] values() {
        synchronized (ImageConfigImageSize.class) {
            return values.values().toArray(new ImageConfigImageSize[0]);
        }
    }

    private static final Map<String, ImageConfigImageSize> createValuesMap() {
        Map<String, ImageConfigImageSize> values = new LinkedHashMap<String, ImageConfigImageSize>();
        values.put("1K", ONE_K);
        values.put("2K", TWO_K);
        values.put("4K", FOUR_K);
        values.put("512", FIVE_HUNDRED_AND_TWELVE);
        return values;
    }

    private static final Map<String, ImageConfigImageSizeEnum> createEnumsMap() {
        Map<String, ImageConfigImageSizeEnum> enums = new HashMap<String, ImageConfigImageSizeEnum>();
        enums.put("1K", ImageConfigImageSizeEnum.ONE_K);
        enums.put("2K", ImageConfigImageSizeEnum.TWO_K);
        enums.put("4K", ImageConfigImageSizeEnum.FOUR_K);
        enums.put("512", ImageConfigImageSizeEnum.FIVE_HUNDRED_AND_TWELVE);
        return enums;
    }
}
