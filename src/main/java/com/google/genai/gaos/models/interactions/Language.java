/*
 * Represents a programming language as an open set of strings, with python and bash predeclared
 * and any other string accepted as a new cached instance. of looks up or adds the instance in a
 * shared ordered map under a class-wide lock, value writes it back to JSON as the bare string, and
 * asEnum or isKnown report whether the string is one of the two known names.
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
 * Programming language.
 */

public class Language {
    /**
     * Must stay above the values map, since createValuesMap reads these constants during static
     * initialization, which runs in text order.
     */
    public static final Language PYTHON = new Language("python");

    public static final Language BASH = new Language("bash");

    private final String value;

    private static final Map<String, Language> values = createValuesMap();

    private static final Map<String, LanguageEnum> enums = createEnumsMap();

    private Language(String value) {
        this.value = value;
    }

    @JsonCreator
    public static Language of(String value) {
        synchronized (Language.class) {
            // For example, of("python") returns PYTHON, while of("ruby") adds a new instance whose
            // isKnown is false and returns that same instance on later calls.
            Language cached = values.computeIfAbsent(value, v -> new Language(v));
            return cached;
        }
    }

    @JsonValue
    public String value() {
        return value;
    }

    public Optional<LanguageEnum> asEnum() {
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
        Language other = (Language) obj;
        return Objects.equals(this.value, other.value);
    }

    @java.lang.Override
    public String toString() {
        return "Language [" +
                "value=" + value +
                "]";
    }

    public enum LanguageEnum {
        PYTHON("python"),

        BASH("bash");

        private final String value;

        LanguageEnum(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

    public static Language[] values() {
        synchronized (Language.class) {
            // Copies under the lock, giving python and bash first and then any other strings in
            // first-lookup order.
            Language[] result = values.values().toArray(new Language[0]);
            return result;
        }
    }

    private static final Map<String, Language> createValuesMap() {
        Map<String, Language> values = new LinkedHashMap<String, Language>();
        values.put("python", PYTHON);
        values.put("bash", BASH);
        return values;
    }

    private static final Map<String, LanguageEnum> createEnumsMap() {
        Map<String, LanguageEnum> enums = new HashMap<String, LanguageEnum>();
        enums.put("python", LanguageEnum.PYTHON);
        enums.put("bash", LanguageEnum.BASH);
        return enums;
    }
}
