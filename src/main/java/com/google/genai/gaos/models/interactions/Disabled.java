/*
 * Models a string-valued JSON field as an open set: the known string is exposed as a constant and
 * as the nested enum, while any other string is still accepted and kept as its own instance.
 * Jackson reads through of(), which interns each string in a shared map under the class lock, and
 * writes the raw string back from value(). asEnum() and isKnown() tell callers whether an instance
 * matches a listed constant.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class Disabled {

    public enum DisabledEnum {

        DISABLED("disabled");

        private final String value;

        private DisabledEnum(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

    public static final Disabled DISABLED = new Disabled(DisabledEnum.DISABLED.value());

    private final String value;

    /**
     * Declared after DISABLED because static fields initialize in textual order; createValuesMap
     * reads DISABLED, which would still be null if this line came first.
     */
    private static final Map<String, Disabled> values = createValuesMap();

    private Disabled(String value) {
        this.value = value;
    }

    @JsonCreator
    public static Disabled of(String value) {
        synchronized (Disabled.class) {
            // Returns the cached instance when present, so of("disabled") == DISABLED; an unseen
            // string creates an instance that stays in the map and later appears in values().
            return values.computeIfAbsent(value, v -> new Disabled(v));
        }
    }

    @JsonValue
    public String value() {
        return value;
    }

    private static final Map<String, DisabledEnum> enums = createEnumsMap();

    public Optional<DisabledEnum> asEnum() {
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
        Disabled other = (Disabled) obj;
        return Objects.equals(value, other.value);
    }

    @Override
    public String toString() {
        return "Disabled [value=" + value + "]";
    }

    public static Disabled[] values() {
        synchronized (Disabled.class) {
            return values.values().toArray(new Disabled[0]);
        }
    }

    private static final Map<String, Disabled> createValuesMap() {
        Map<String, Disabled> map = new LinkedHashMap<>();
        map.put("disabled", Disabled.DISABLED);
        return map;
    }

    private static final Map<String, DisabledEnum> createEnumsMap() {
        Map<String, DisabledEnum> map = new HashMap<>();
        map.put("disabled", DisabledEnum.DISABLED);
        return map;
    }
}
