/*
 * Represents whether thought summaries are included, as an open string-valued type with two known
 * values, auto and none; of() accepts and caches any other string as a single shared instance.
 * Jackson maps between the JSON string and this type through of() and value(), so an unexpected
 * value deserialises rather than throwing. isKnown() tells callers whether the value matches one
 * of the two enum constants.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/** Whether to include thought summaries in the response. */
public class ThinkingSummaries {

    /** An enum of constants for {@link ThinkingSummaries}. */
    public enum ThinkingSummariesEnum {
        AUTO("auto"),

        NONE("none");

        private final String value;

        private ThinkingSummariesEnum(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

    static public final ThinkingSummaries AUTO = new ThinkingSummaries("auto");

    static public final ThinkingSummaries NONE = new ThinkingSummaries("none");

    private static final Map<String, ThinkingSummaries> values;

    private static final Map<String, ThinkingSummariesEnum> enums;

    private final String value;

    private ThinkingSummaries(String value) {
        this.value = value;
    }

    /**
     * Locks the class around computeIfAbsent since values is an unsynchronised LinkedHashMap also
     * read by values(); of("none") returns NONE rather than a new object.
     */
    @JsonCreator
    public static ThinkingSummaries of(String value) {
        synchronized (ThinkingSummaries.class) {
            return values.computeIfAbsent(value, v -> new ThinkingSummaries(v));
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

    public Optional<ThinkingSummariesEnum> asEnum() {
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

    /**
     * The constructor is private and of() reuses cached instances, so equal values are normally
     * the same object; comparing the string still keeps equals consistent with hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        ThinkingSummaries other = (ThinkingSummaries) obj;
        return Objects.equals(value, other.value);
    }

    @Override
    public String toString() {
        return "ThinkingSummaries [value=" + value + "]";
    }

    /**
     * Known values come first, then unknown strings in the order of() first saw them.
     */
    public static ThinkingSummaries[] values() {
        synchronized (ThinkingSummaries.class) {
            return values.values().toArray(new ThinkingSummaries[0]);
        }
    }

    static {
        // Runs after AUTO and NONE are assigned, since static initialisers execute in declaration
        // order, so the registry never holds nulls for them.
        values = createValuesMap();
    }

    private static final Map<String, ThinkingSummaries> createValuesMap() {
        Map<String, ThinkingSummaries> values = new LinkedHashMap<>();
        values.put("auto", AUTO);
        values.put("none", NONE);
        return values;
    }

    static {
        enums = createEnumsMap();
    }

    private static final Map<String, ThinkingSummariesEnum> createEnumsMap() {
        Map<String, ThinkingSummariesEnum> enums = new HashMap<>();
        enums.put("auto", ThinkingSummariesEnum.AUTO);
        enums.put("none", ThinkingSummariesEnum.NONE);
        return enums;
    }
}
