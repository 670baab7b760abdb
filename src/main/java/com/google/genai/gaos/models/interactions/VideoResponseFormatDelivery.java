/*
 * Open set of delivery mode strings with two predefined instances, "inline" and "uri". of()
 * returns the predefined instance for those and caches a new one for any other string, so equal
 * strings share one instance. asEnum() maps the string to the nested enum through a fixed map and
 * reports empty for strings outside it.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class VideoResponseFormatDelivery {
    /** The inline delivery. */
    public static final VideoResponseFormatDelivery INLINE =
            new VideoResponseFormatDelivery("inline");

    /** The uri delivery. */
    public static final VideoResponseFormatDelivery URI = new VideoResponseFormatDelivery("uri");

    /**
     * Declared after INLINE and URI so both are initialized before createValuesMap() stores them;
     * insertion order is what values() later returns.
     */
    private static final Map<String, VideoResponseFormatDelivery> values = createValuesMap();

    private static final Map<String, VideoResponseFormatDeliveryEnum> enums = createEnumsMap();

    private final String value;

    private VideoResponseFormatDelivery(String value) {
        this.value = value;
    }

    @JsonCreator
    public static VideoResponseFormatDelivery of(String value) {
        synchronized (VideoResponseFormatDelivery.class) {
            // Synchronized because calls can add entries: of("uri") returns URI, while
            // of("stream") adds a third entry that values() shows from then on.
            return values.computeIfAbsent(value, v -> new VideoResponseFormatDelivery(v));
        }
    }

    @JsonValue
    public String value() {
        return value;
    }

    public Optional<VideoResponseFormatDeliveryEnum> asEnum() {
        // getOrDefault with a null default gives null for unknown strings, which
        // Optional.ofNullable turns into empty; "stream" yields empty and isKnown() false.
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
        VideoResponseFormatDelivery other = (VideoResponseFormatDelivery) obj;
        return Objects.equals(this.value, other.value);
    }

    @Override
    public String toString() {
        return "VideoResponseFormatDelivery [value=" + value + "]";
    }

    public static VideoResponseFormatDelivery[] values() {
        synchronized (VideoResponseFormatDelivery.class) {
            // Taken as a snapshot under the lock, so later of() calls do not change an array
            // already returned.
            return values.values().toArray(new VideoResponseFormatDelivery[0]);
        }
    }

    private static final Map<String, VideoResponseFormatDelivery> createValuesMap() {
        Map<String, VideoResponseFormatDelivery> values = new LinkedHashMap<>();
        values.put("inline", INLINE);
        values.put("uri", URI);
        return values;
    }

    private static final Map<String, VideoResponseFormatDeliveryEnum> createEnumsMap() {
        Map<String, VideoResponseFormatDeliveryEnum> enums = new HashMap<>();
        enums.put("inline", VideoResponseFormatDeliveryEnum.INLINE);
        enums.put("uri", VideoResponseFormatDeliveryEnum.URI);
        return enums;
    }

    public enum VideoResponseFormatDeliveryEnum {
        /** The inline delivery. */
        INLINE("inline"),

        /** The uri delivery. */
        URI("uri");

        private final String value;

        private VideoResponseFormatDeliveryEnum(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }
}
