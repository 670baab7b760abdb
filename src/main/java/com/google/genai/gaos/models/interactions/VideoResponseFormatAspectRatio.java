/*
 * Open enumeration of aspect ratio strings with two predefined constants. Any other string passed
 * to of(), by Jackson or a caller, is cached and returned again for later calls with that string.
 * A separate fixed map links the known strings to the nested closed enum, so asEnum() and
 * isKnown() tell predefined values from others. values() lists every instance cached so far.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class VideoResponseFormatAspectRatio {
    /** The 16:9 aspectRatio. */
    public static final VideoResponseFormatAspectRatio ONE_HUNDRED_AND_SIXTY_NINE =
            new VideoResponseFormatAspectRatio("16:9");

    /** The 9:16 aspectRatio. */
    public static final VideoResponseFormatAspectRatio NINE_HUNDRED_AND_SIXTEEN = new VideoResponseFormatAspectRatio("9:16");

    /**
     * Must stay below the two constants, because static initializers run in text order and moving
     * this line above them would store null entries. The map grows as of() meets new strings.
     */
    private static final Map<String, VideoResponseFormatAspectRatio> values = createValuesMap();

    /**
     * Filled once at class initialization and only read by asEnum(), so strings first seen at
     * runtime never enter it.
     */
    private static final Map<String, VideoResponseFormatAspectRatioEnum> enums = createEnumsMap();

    private final String value;

    private VideoResponseFormatAspectRatio(String value) {
        this.value = value;
    }

    @JsonCreator
    public static VideoResponseFormatAspectRatio of(String value) {
        // The class lock guards the cache, since computeIfAbsent on a LinkedHashMap is not
        // thread-safe. For example, of("16:9") returns the ONE_HUNDRED_AND_SIXTY_NINE constant
        // itself, while of("1:1") creates, stores and returns a new instance.
        synchronized (VideoResponseFormatAspectRatio.class) {
            return values.computeIfAbsent(value, v -> new VideoResponseFormatAspectRatio(v));
        }
    }

    @JsonValue
    public String value() {
        return value;
    }

    public Optional<VideoResponseFormatAspectRatioEnum> asEnum() {
        // For an instance made from "1:1" the lookup misses, giving an empty Optional and
        // isKnown() false.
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
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        VideoResponseFormatAspectRatio other = (VideoResponseFormatAspectRatio) obj;
        return Objects.equals(this.value, other.value);
    }

    @Override
    public String toString() {
        return "VideoResponseFormatAspectRatio [value=" + value + "]";
    }

    /**
     * Copies under the same lock; the array lists the two constants first, then other strings in
     * the order of() first saw them.
     */
    public static VideoResponseFormatAspectRatio[] values() {
        synchronized (VideoResponseFormatAspectRatio.class) {
            return values.values().toArray(new VideoResponseFormatAspectRatio[0]);
        }
    }

    private static final Map<String, VideoResponseFormatAspectRatio> createValuesMap() {
        Map<String, VideoResponseFormatAspectRatio> values = new LinkedHashMap<>();
        values.put("16:9", ONE_HUNDRED_AND_SIXTY_NINE);
        values.put("9:16", NINE_HUNDRED_AND_SIXTEEN);
        return values;
    }

    private static final Map<String, VideoResponseFormatAspectRatioEnum> createEnumsMap() {
        Map<String, VideoResponseFormatAspectRatioEnum> enums = new HashMap<>();
        enums.put("16:9", VideoResponseFormatAspectRatioEnum.ONE_HUNDRED_AND_SIXTY_NINE);
        enums.put("9:16", VideoResponseFormatAspectRatioEnum.NINE_HUNDRED_AND_SIXTEEN);
        return enums;
    }

    public enum VideoResponseFormatAspectRatioEnum {
        /** The 16:9 aspectRatio. */
        ONE_HUNDRED_AND_SIXTY_NINE("16:9"),

        /** The 9:16 aspectRatio. */
        NINE_HUNDRED_AND_SIXTEEN("9:16");

        private final String value;

        private VideoResponseFormatAspectRatioEnum(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }
}
