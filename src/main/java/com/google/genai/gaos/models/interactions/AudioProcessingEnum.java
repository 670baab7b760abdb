/*
 * Open string type whose single known value is "static". STATIC is registered ahead of time, and
 * of(String) returns a shared instance for any string, caching each unseen one. asEnum maps a
 * known string to the nested closed enum. Jackson reads instances through of and writes them as
 * bare strings through value(). AudioProcessing uses this type as one of its two variants.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class AudioProcessingEnum {

    public static final AudioProcessingEnum STATIC = new AudioProcessingEnum("static");

    /**
     * Insertion-ordered cache keyed by string. STATIC must be assigned before this initialiser
     * runs, and the field order above ensures that.
     */
    private static final Map<String, AudioProcessingEnum> values = createValuesMap();

    private static final Map<String, AudioProcessingEnumEnum> enums = createEnumsMap();

    private final String value;

    private AudioProcessingEnum(String value) {
        this.value = value;
    }

    @JsonCreator
    public static AudioProcessingEnum of(String value) {
        synchronized (AudioProcessingEnum.class) {
            // of("static") returns STATIC itself. of("dynamic") creates an instance once, caches
            // it, and returns that same object on later calls; the class lock makes this hold
            // across threads.
            return values.computeIfAbsent(value, v -> new AudioProcessingEnum(v));
        }
    }

    @JsonValue
    public String value() {
        return this.value;
    }

    public Optional<AudioProcessingEnumEnum> asEnum() {
        // For of("dynamic") the lookup misses and the result is empty, so isKnown is false even
        // though that instance is cached in values.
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
        AudioProcessingEnum other = (AudioProcessingEnum) obj;
        return Objects.equals(this.value, other.value);
    }

    @Override
    public String toString() {
        return "AudioProcessingEnum [value=" + value + "]";
    }

    public static AudioProcessingEnum[] values() {
        synchronized (AudioProcessingEnum.class) {
            // The copy is taken under the same lock as of. It lists STATIC first, then cached
            // strings in the order they arrived.
            return values.values().toArray(new AudioProcessingEnum[0]);
        }
    }

    /**
     * Closed enum with the single constant STATIC. Its string must match the key in
     * createEnumsMap, because asEnum finds it by string.
     */
    public enum AudioProcessingEnumEnum {
        STATIC("static");

        private final String value;

        private AudioProcessingEnumEnum(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

    private static final Map<String, AudioProcessingEnum> createValuesMap() {
        Map<String, AudioProcessingEnum> values = new LinkedHashMap<>();
        values.put("static", STATIC);
        return values;
    }

    private static final Map<String, AudioProcessingEnumEnum> createEnumsMap() {
        Map<String, AudioProcessingEnumEnum> enums = new HashMap<>();
        enums.put("static", AudioProcessingEnumEnum.STATIC);
        return enums;
    }
}
