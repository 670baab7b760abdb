package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 *
 *              The tool choice strategy
 *
 */
public class ToolChoiceType {
    /** Enum representing the known values for ToolChoiceType. */
    public enum ToolChoiceTypeEnum {
        AUTO("auto"),
        ANY("any"),
        NONE("none"),
        VALIDATED("validated");

        private final String value;

        ToolChoiceTypeEnum(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    /** Static factory method for ToolChoiceType. Unknown values will create an instance with that value. */
    @JsonCreator
    public static ToolChoiceType of(String value) {
        // All reads and writes of the LinkedHashMap go through this class-level lock, and values()
        // uses the same one. Any string not already registered becomes a permanent entry. Repeated
        // calls with the same string return one shared instance.
        synchronized (ToolChoiceType.class) {
            return values.computeIfAbsent(value, k -> new ToolChoiceType(k));
        }
    }

    private final String value;

    private ToolChoiceType(String value) {
        this.value = value;
    }

    /**
     * These constants have to appear before the values field. Static initialisers run top to
     * bottom, and createValuesMap() reads these constants, so moving them below would put nulls in
     * the map.
     */
    public static final ToolChoiceType AUTO = new ToolChoiceType("auto");

    public static final ToolChoiceType ANY = new ToolChoiceType("any");

    public static final ToolChoiceType NONE = new ToolChoiceType("none");

    public static final ToolChoiceType VALIDATED = new ToolChoiceType("validated");

    /**
     * Get the value associated with this element.
     */
    @JsonValue
    public String value() {
        return value;
    }

    /** The enum representation of this value, or an empty Optional if it not a known enum value. */
    public Optional<ToolChoiceTypeEnum> asEnum() {
        // The lookup is by the raw string. An instance from of("auto") resolves to AUTO, while any
        // other string gives an empty result.
        return Optional.ofNullable(enums.getOrDefault(value, null));
    }

    /** Whether this instance is an enum value. */
    public boolean isKnown() {
        return asEnum().isPresent();
    }

    @Override
    public int hashCode() {
        // Hash and equals depend only on the string value, which keeps them consistent with the
        // lookup in of().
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
        ToolChoiceType other = (ToolChoiceType) obj;
        return Objects.equals(this.value, other.value);
    }

    @Override
    public String toString() {
        return "ToolChoiceType [value=" + value + "]";
    }

    /** Get all of the registered ToolChoiceType instances, including any created by {@link #of(String)}. */
    public static ToolChoiceType[] values() {
        synchronized (ToolChoiceType.class) {
            return values.values().toArray(new ToolChoiceType[0]);
        }
    }

    /**
     * Holds the constants themselves, so of("none") returns NONE and not a new instance.
     */
    private static final Map<String, ToolChoiceType> values = createValuesMap();

    private static final Map<String, ToolChoiceType> createValuesMap() {
        // LinkedHashMap to preserve insertion order.
        Map<String, ToolChoiceType> map = new LinkedHashMap<>();
        map.put("auto", AUTO);
        map.put("any", ANY);
        map.put("none", NONE);
        map.put("validated", VALIDATED);
        return map;
    }

    private static final Map<String, ToolChoiceTypeEnum> enums = createEnumsMap();

    private static final Map<String, ToolChoiceTypeEnum> createEnumsMap() {
        // Order is irrelevant because this map is only used for lookups, so a HashMap suffices.
        Map<String, ToolChoiceTypeEnum> map = new HashMap<>();
        map.put("auto", ToolChoiceTypeEnum.AUTO);
        map.put("any", ToolChoiceTypeEnum.ANY);
        map.put("none", ToolChoiceTypeEnum.NONE);
        map.put("validated", ToolChoiceTypeEnum.VALIDATED);
        return map;
    }
}
