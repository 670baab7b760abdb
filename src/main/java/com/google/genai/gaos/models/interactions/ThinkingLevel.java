/*
 * Represents the model's thinking level as an open string-valued type: five known levels are
 * predefined, and of() accepts any other string, creating and caching one instance per distinct
 * value. Jackson deserialises a plain JSON string via of() and serialises value() as-is, so levels
 * this code does not know survive a round trip. Equality and hashing use only the string, so
 * of("high") equals HIGH.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * The level of thinking for the model to use.
 */
public class ThinkingLevel {

    /**
     * An enum of constants for {@link ThinkingLevel}.
     */
    public enum ThinkingLevelEnum {
        MINIMAL("minimal"),

        LOW("low"),

        MEDIUM("medium"),

        HIGH("high"),

        XHIGH("xhigh");

        private final String value;

        private ThinkingLevelEnum(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

    /**
     * Initialised before the static blocks below, which is what lets createValuesMap() register
     * these constants; static initialisers execute in textual order.
     */
    static public final ThinkingLevel MINIMAL = new ThinkingLevel("minimal");

    static public final ThinkingLevel LOW = new ThinkingLevel("low");

    static public final ThinkingLevel MEDIUM = new ThinkingLevel("medium");

    static public final ThinkingLevel HIGH = new ThinkingLevel("high");

    static public final ThinkingLevel XHIGH = new ThinkingLevel("xhigh");

    private static final Map<String, ThinkingLevel> values;

    private static final Map<String, ThinkingLevelEnum> enums;

    private final String value;

    private ThinkingLevel(String value) {
        this.value = value;
    }

    /**
     * Synchronises on the class because the registry is a plain LinkedHashMap shared by all
     * callers; for example of("low") returns LOW itself, and two calls to of("ultra") return one
     * shared instance.
     */
    @JsonCreator
    public static ThinkingLevel of(String value) {
        synchronized (ThinkingLevel.class) {
            return values.computeIfAbsent(value, v -> new ThinkingLevel(v));
        }
    }

    /**
     * Returns the string representation of this value.
     *
     * @return The string value.
     */
    public @JsonValue String value() {
        return value;
    }

    /**
     * Maps the string to the Java enum for the five known levels only, so of("ultra").asEnum() is
     * empty and isKnown() is false.
     */
    public Optional<ThinkingLevelEnum> asEnum() {
        return Optional.ofNullable(enums.getOrDefault(value, null));
    }

    /**
     * Returns whether this is a known value.
     *
     * @return {@code true} if the value is known, {@code false} otherwise.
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
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        ThinkingLevel other = (ThinkingLevel) obj;
        return Objects.equals(value, other.value);
    }

    @Override
    public String toString() {
        return "ThinkingLevel [value=" + value + "]";
    }

    /**
     * Returns a snapshot array in the order minimal, low, medium, high, xhigh, followed by any
     * strings first registered through of().
     */
    public static ThinkingLevel[] values() {
        synchronized (ThinkingLevel.class) {
            return values.values()
                    .toArray(new ThinkingLevel[0]);
        }
    }

    static {
        values = createValuesMap();
    }

    private static final Map<String, ThinkingLevel> createValuesMap() {
        Map<String, ThinkingLevel> values = new LinkedHashMap<>();
        values.put("minimal", MINIMAL);
        values.put("low", LOW);
        values.put("medium", MEDIUM);
        values.put("high", HIGH);
        values.put("xhigh", XHIGH);
        return values;
    }

    static {
        enums = createEnumsMap();
    }

    /**
     * A HashMap is enough here because this map is filled once during class initialisation and
     * only read afterwards, and no lookup depends on its order.
     */
    private static final Map<String, ThinkingLevelEnum> createEnumsMap() {
        Map<String, ThinkingLevelEnum> enums = new HashMap<>();
        enums.put("minimal", ThinkingLevelEnum.MINIMAL);
        enums.put("low", ThinkingLevelEnum.LOW);
        enums.put("medium", ThinkingLevelEnum.MEDIUM);
        enums.put("high", ThinkingLevelEnum.HIGH);
        enums.put("xhigh", ThinkingLevelEnum.XHIGH);
        return enums;
    }
}
