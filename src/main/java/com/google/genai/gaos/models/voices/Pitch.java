/*
 * Models an open set of pitch strings: three predefined constants, plus any other string that
 * Jackson or callers pass to of(), which is created once and then cached. The values map interns
 * instances under a class-wide lock, while the fixed enums map separates known values from others
 * for asEnum() and isKnown().
 */
package com.google.genai.gaos.models.voices;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class Pitch {

    /**
     * These constants must stay declared above the values field, because static fields initialize
     * in text order and createValuesMap would otherwise store nulls.
     */
    public static final Pitch LOW = new Pitch("low");

    public static final Pitch MEDIUM = new Pitch("medium");

    public static final Pitch HIGH = new Pitch("high");

    private static final Map<String, Pitch> values = createValuesMap();

    private static final Map<String, PitchEnum> enums = createEnumsMap();

    private final String value;

    private Pitch(String value) {
        this.value = value;
    }

    @JsonCreator
    public static Pitch of(String value) {

        synchronized (Pitch.class) {
            // Returns the cached instance, so Pitch.of("low") is the LOW object itself, while
            // Pitch.of("whisper") creates and stores a new unknown Pitch that every later call
            // with that string shares.
            return values.computeIfAbsent(value, v -> new Pitch(v));
        }
    }

    @JsonValue
    public String value() {
        return this.value;
    }

    public Optional<PitchEnum> asEnum() {
        return Optional.ofNullable(enums.getOrDefault(value, null));
    }

    public boolean isKnown() {
        return this.asEnum().isPresent();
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

        Pitch other = (Pitch) obj;
        return Objects.equals(value, other.value);
    }

    @Override
    public String toString() {
        return "Pitch [value=" + value + "]";
    }

    /**
     * Copies under the same lock as of(), so the array lists the three constants first, then any
     * unknown values in the order of() first saw them.
     */
    public static Pitch[] values() {
        synchronized (Pitch.class) {
            return values.values().toArray(new Pitch[] {});
        }
    }

    private static final Map<String, Pitch> createValuesMap() {
        Map<String, Pitch> map = new LinkedHashMap<>();
        map.put("low", LOW);
        map.put("medium", MEDIUM);
        map.put("high", HIGH);
        return map;
    }

    private static final Map<String, PitchEnum> createEnumsMap() {
        Map<String, PitchEnum> map = new HashMap<>();
        map.put("low", PitchEnum.LOW);
        map.put("medium", PitchEnum.MEDIUM);
        map.put("high", PitchEnum.HIGH);
        return map;
    }

    public enum PitchEnum {
        LOW("low"),

        MEDIUM("medium"),

        HIGH("high");

        private final String value;

        private PitchEnum(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }
}
