/*
 * Models the output MIME type as an open set of string values: two known constants, plus any other
 * string passed to of(), which is cached so each distinct string maps to one instance. Jackson
 * reads a bare JSON string through of() and writes value() back unchanged, so unrecognised MIME
 * types round-trip instead of failing. asEnum() and isKnown() separate the two known values from
 * all others, which lets callers switch on the enum.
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
 * MIME type of the output.
 */
public class TextResponseFormatMimeType {

    /**
     * An enum of constants for {@link TextResponseFormatMimeType}.
     */
    public enum TextResponseFormatMimeTypeEnum {
        APPLICATION_JSON("application/json"),
        TEXT_PLAIN("text/plain");

        private final String value;

        private TextResponseFormatMimeTypeEnum(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

    /**
     * Declared before the static blocks so these fields are already set when createValuesMap()
     * registers them; static initialisers run in textual order, so moving them below would store
     * nulls.
     */
    static public final TextResponseFormatMimeType APPLICATION_JSON = new TextResponseFormatMimeType("application/json");

    static public final TextResponseFormatMimeType TEXT_PLAIN = new TextResponseFormatMimeType("text/plain");

    private static final Map<String, TextResponseFormatMimeType> values;

    private static final Map<String, TextResponseFormatMimeTypeEnum> enums;

    private final String value;

    private TextResponseFormatMimeType(String value) {
        this.value = value;
    }

    /**
     * Holds the class lock around computeIfAbsent because the shared LinkedHashMap is not
     * thread-safe; of("application/json") returns APPLICATION_JSON itself, while of("text/csv")
     * creates one instance and returns that same one on later calls.
     */
    @JsonCreator
    public static TextResponseFormatMimeType of(String value) {
        synchronized (TextResponseFormatMimeType.class) {
            return values.computeIfAbsent(value, v -> new TextResponseFormatMimeType(v));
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
     * Reads the separate enums map, which is only filled during class initialisation, so strings
     * added later by of() give an empty Optional.
     */
    public Optional<TextResponseFormatMimeTypeEnum> asEnum() {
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
        TextResponseFormatMimeType other = (TextResponseFormatMimeType) obj;
        return Objects.equals(value, other.value);
    }

    @Override
    public String toString() {
        return "TextResponseFormatMimeType [value=" + value + "]";
    }

    /**
     * Copies the registry under the same lock as of(); the two known constants come first, then
     * unknown strings in the order of() first saw them.
     */
    public static TextResponseFormatMimeType[] values() {
        synchronized (TextResponseFormatMimeType.class) {
            return values.values()
                    .toArray(new TextResponseFormatMimeType[0]);
        }
    }

    static {
        values = createValuesMap();
    }

    private static final Map<String, TextResponseFormatMimeType> createValuesMap() {
        Map<String, TextResponseFormatMimeType> values = new LinkedHashMap<>();
        values.put("application/json", APPLICATION_JSON);
        values.put("text/plain", TEXT_PLAIN);
        return values;
    }

    static {
        enums = createEnumsMap();
    }

    private static final Map<String, TextResponseFormatMimeTypeEnum> createEnumsMap() {
        Map<String, TextResponseFormatMimeTypeEnum> enums = new HashMap<>();
        enums.put("application/json", TextResponseFormatMimeTypeEnum.APPLICATION_JSON);
        enums.put("text/plain", TextResponseFormatMimeTypeEnum.TEXT_PLAIN);
        return enums;
    }
}
