package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/** The harm block threshold. Possible values: BLOCK_LOW_AND_ABOVE, BLOCK_MEDIUM_AND_ABOVE, BLOCK_ONLY_HIGH, BLOCK_NONE, OFF */
public class Threshold {
    /** Enum representing the known values for Threshold. */
    public enum ThresholdEnum {
        BLOCK_LOW_AND_ABOVE("block_low_and_above"),
        BLOCK_MEDIUM_AND_ABOVE("block_medium_and_above"),
        BLOCK_ONLY_HIGH("block_only_high"),
        BLOCK_NONE("block_none"),
        OFF("off");

        private final String value;

        ThresholdEnum(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    /** Static factory method for Threshold. Unknown values will create an instance with that value. */
    @JsonCreator
    public static Threshold of(String value) {
        // The lock guards the shared LinkedHashMap, which is not thread-safe; values() takes the
        // same lock. Calling this twice with the same string returns the same instance. An unknown
        // string is added for good, so it later shows up in values().
        synchronized (Threshold.class) {
            return values.computeIfAbsent(value, k -> new Threshold(k));
        }
    }

    private final String value;

    private Threshold(String value) {
        this.value = value;
    }

    /**
     * These constants must stay above the values field. Static fields are initialised in textual
     * order, so createValuesMap() would store nulls if they came after it.
     */
    public static final Threshold BLOCK_LOW_AND_ABOVE = new Threshold("block_low_and_above");

    public static final Threshold BLOCK_MEDIUM_AND_ABOVE = new Threshold("block_medium_and_above");

    public static final Threshold BLOCK_ONLY_HIGH = new Threshold("block_only_high");

    public static final Threshold BLOCK_NONE = new Threshold("block_none");

    public static final Threshold OFF = new Threshold("off");

    /**
     * Get the value associated with this element.
     */
    @JsonValue
    public String value() {
        return value;
    }

    /** The enum representation of this value, or an empty Optional if it not a known enum value. */
    public Optional<ThresholdEnum> asEnum() {
        // The lookup is by string, so an instance from of() with a known value such as "off" still
        // maps to its enum constant.
        return Optional.ofNullable(enums.getOrDefault(value, null));
    }

    /** Whether this instance is an enum value. */
    public boolean isKnown() {
        return asEnum().isPresent();
    }

    @Override
    public int hashCode() {
        // Equality and hash use only the string. A non-canonical instance with the same value
        // still compares equal.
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
        Threshold other = (Threshold) obj;
        return Objects.equals(this.value, other.value);
    }

    @Override
    public String toString() {
        return "Threshold [value=" + value + "]";
    }

    /** Get all of the registered Threshold instances, including any created by {@link #of(String)}. */
    public static Threshold[] values() {
        synchronized (Threshold.class) {
            return values.values().toArray(new Threshold[0]);
        }
    }

    /**
     * Built from the constants above, so of("off") returns OFF itself rather than a copy.
     */
    private static final Map<String, Threshold> values = createValuesMap();

    private static final Map<String, Threshold> createValuesMap() {
        // LinkedHashMap to preserve insertion order.
        Map<String, Threshold> map = new LinkedHashMap<>();
        map.put("block_low_and_above", BLOCK_LOW_AND_ABOVE);
        map.put("block_medium_and_above", BLOCK_MEDIUM_AND_ABOVE);
        map.put("block_only_high", BLOCK_ONLY_HIGH);
        map.put("block_none", BLOCK_NONE);
        map.put("off", OFF);
        return map;
    }

    private static final Map<String, ThresholdEnum> enums = createEnumsMap();

    private static final Map<String, ThresholdEnum> createEnumsMap() {
        // A plain HashMap is enough here because this map is only used for lookups and its order
        // never shows.
        Map<String, ThresholdEnum> map = new HashMap<>();
        map.put("block_low_and_above", ThresholdEnum.BLOCK_LOW_AND_ABOVE);
        map.put("block_medium_and_above", ThresholdEnum.BLOCK_MEDIUM_AND_ABOVE);
        map.put("block_only_high", ThresholdEnum.BLOCK_ONLY_HIGH);
        map.put("block_none", ThresholdEnum.BLOCK_NONE);
        map.put("off", ThresholdEnum.OFF);
        return map;
    }
}
