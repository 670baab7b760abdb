/*
 * Open set of visualization setting strings, with "off" and "auto" predefined. of() hands back one
 * shared instance per distinct string, creating and caching one for a string not seen before. The
 * nested enum covers only the two predefined strings, so asEnum() and isKnown() separate them from
 * strings first met at runtime.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class Visualization {
    /** The off visualization. */
    public static final Visualization OFF = new Visualization("off");

    /** The auto visualization. */
    public static final Visualization AUTO = new Visualization("auto");

    /**
     * Built from OFF and AUTO, so it must follow their declarations; reordering would put nulls in
     * it.
     */
    private static final Map<String, Visualization> values = createValuesMap();

    private static final Map<String, VisualizationEnum> enums = createEnumsMap();

    private final String value;

    private Visualization(String value) {
        this.value = value;
    }

    @JsonCreator
    public static Visualization of(String value) {
        synchronized (Visualization.class) {
            // of("auto") returns AUTO, while of("on") makes and stores a new Visualization whose
            // isKnown() is false.
            return values.computeIfAbsent(value, v -> new Visualization(v));
        }
    }

    @JsonValue
    public String value() {
        return value;
    }

    public Optional<VisualizationEnum> asEnum() {
        // Reads the enums map without the lock; createEnumsMap() fills it once and no method
        // changes it afterwards.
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
        Visualization other = (Visualization) obj;
        return Objects.equals(this.value, other.value);
    }

    @Override
    public String toString() {
        return "Visualization [value=" + value + "]";
    }

    public static Visualization[] values() {
        synchronized (Visualization.class) {
            // Holds two entries until of() meets another string, then grows in first-seen order.
            return values.values().toArray(new Visualization[0]);
        }
    }

    private static final Map<String, Visualization> createValuesMap() {
        Map<String, Visualization> values = new LinkedHashMap<>();
        values.put("off", OFF);
        values.put("auto", AUTO);
        return values;
    }

    private static final Map<String, VisualizationEnum> createEnumsMap() {
        Map<String, VisualizationEnum> enums = new HashMap<>();
        enums.put("off", VisualizationEnum.OFF);
        enums.put("auto", VisualizationEnum.AUTO);
        return enums;
    }

    public enum VisualizationEnum {
        /** The off visualization. */
        OFF("off"),

        /** The auto visualization. */
        AUTO("auto");

        private final String value;

        private VisualizationEnum(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }
}
