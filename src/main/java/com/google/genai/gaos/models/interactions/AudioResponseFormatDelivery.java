/*
 * Open string type with two known values, "inline" and "uri", which AudioResponseFormat holds as
 * its delivery property. of(String) returns a shared instance for any string, and an unseen string
 * gets a new instance that is cached. value() and the @JsonCreator factory make Jackson treat an
 * instance as a bare JSON string. asEnum and isKnown test the string against a fixed table of the
 * two known values.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class AudioResponseFormatDelivery {

    public static final AudioResponseFormatDelivery INLINE = new AudioResponseFormatDelivery("inline");

    public static final AudioResponseFormatDelivery URI = new AudioResponseFormatDelivery("uri");

    /**
     * Insertion-ordered, so values() returns INLINE and URI first, then strings cached later by
     * of. Both constants must be assigned before this initialiser runs.
     */
    private static final Map<String, AudioResponseFormatDelivery> values = createValuesMap();

    private static final Map<String, AudioResponseFormatDeliveryEnum> enums = createEnumsMap();

    private final String value;

    private AudioResponseFormatDelivery(String value) {
        this.value = value;
    }

    @JsonCreator
    public static AudioResponseFormatDelivery of(String value) {
        synchronized (AudioResponseFormatDelivery.class) {
            // Runs under the class lock. of("uri") returns the URI constant itself, and of("file")
            // builds a new instance once and returns that cached object on every later call.
            return values.computeIfAbsent(
                    value, v -> new AudioResponseFormatDelivery(v));
        }
    }

    @JsonValue
    public String value() {
        return this.value;
    }

    public Optional<AudioResponseFormatDeliveryEnum> asEnum() {
        // Unknown strings such as "file" miss the table and give an empty result. isKnown then
        // returns false even though of accepted the string.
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
        AudioResponseFormatDelivery other = (AudioResponseFormatDelivery) obj;
        // Compares strings only, so any two instances holding "inline" are equal and hash alike.
        return Objects.equals(this.value, other.value);
    }

    @Override
    public String toString() {
        return "AudioResponseFormatDelivery [value=" + value + "]";
    }

    public static AudioResponseFormatDelivery[] values() {
        synchronized (AudioResponseFormatDelivery.class) {
            // Array snapshot copied under the lock that of also takes, so it never sees the map
            // half-updated.
            return values.values().toArray(new AudioResponseFormatDelivery[0]);
        }
    }

    /**
     * Closed counterpart with INLINE and URI for switch statements. asEnum finds these constants
     * by string, so each string here must match the keys in createEnumsMap.
     */
    public enum AudioResponseFormatDeliveryEnum {

        INLINE("inline"),

        URI("uri");

        private final String value;

        private AudioResponseFormatDeliveryEnum(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

    private static final Map<String, AudioResponseFormatDelivery> createValuesMap() {
        Map<String, AudioResponseFormatDelivery> values = new LinkedHashMap<>();
        values.put("inline", INLINE);
        values.put("uri", URI);
        return values;
    }

    /**
     * Read-only after class initialisation, so a plain HashMap without ordering or locking is
     * enough.
     */
    private static final Map<String, AudioResponseFormatDeliveryEnum> createEnumsMap() {
        Map<String, AudioResponseFormatDeliveryEnum> enums = new HashMap<>();
        enums.put("inline", AudioResponseFormatDeliveryEnum.INLINE);
        enums.put("uri", AudioResponseFormatDeliveryEnum.URI);
        return enums;
    }
}
