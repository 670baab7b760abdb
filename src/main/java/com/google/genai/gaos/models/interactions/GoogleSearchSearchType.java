/*
 * Represents a Google Search search type as an open set of strings. It has the same three known
 * values as GoogleSearchCallStepSearchType but is a separate class whose instances never equal
 * that class's. of() caches one instance per string in a class-wide LinkedHashMap, under a lock on
 * the class, and returns the predeclared constant for a known string. asEnum() maps the three
 * known strings to the nested enum and returns an empty Optional for any other string.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class GoogleSearchSearchType {

    /**
     * Must stay above the values field, because static initializers run in source order and
     * createValuesMap would otherwise store null for these constants.
     */
    public static final GoogleSearchSearchType WEB_SEARCH =
            new GoogleSearchSearchType("web_search");

    public static final GoogleSearchSearchType IMAGE_SEARCH =
            new GoogleSearchSearchType("image_search");

    public static final GoogleSearchSearchType ENTERPRISE_WEB_SEARCH =
            new GoogleSearchSearchType("enterprise_web_search");

    private final static Map<String, GoogleSearchSearchType> values = createValuesMap();

    private final static Map<String, GoogleSearchSearchTypeEnum> enums = createEnumsMap();

    private final String value;

    private GoogleSearchSearchType(String value) {
        this.value = value;
    }

    // Unknown values get a new instance that is cached for later lookups
    @JsonCreator
    public static GoogleSearchSearchType of(String value) {
		// Holding the class lock stops concurrent of() and values() calls from seeing the map
		// partly updated; each distinct unknown string adds an entry that is never removed.
		synchronized (GoogleSearchSearchType.class) {
			return values.computeIfAbsent(value, v -> new GoogleSearchSearchType(v));
        }
    }

    @JsonValue
    public String value() {
        return value;
    }

    public Optional<GoogleSearchSearchTypeEnum> asEnum() {
        // getOrDefault with a null default acts as a plain get, so an unknown string such as
        // image_edit gives an empty Optional and isKnown() returns false.
        return Optional.ofNullable(enums.getOrDefault(this.value, null));
    }

    public boolean isKnown() {
        return this.asEnum().isPresent();
    }

    @Override
    public int hashCode() {
        // Hashes only the string, matching equals, so a constant and any object with the same text
        // hash alike.
        return Objects.hash(this.value);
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
        GoogleSearchSearchType other = (GoogleSearchSearchType) obj;
        return Objects.equals(this.value, other.value);
    }

    @Override
    public String toString() {
        return "GoogleSearchSearchType [value=" + value + "]";
    }

    public static GoogleSearchSearchType[] values() {
		// Copies into a new array on each call, under the lock: the three constants in declaration
		// order come first, then the unknown strings in the order of() first saw them.
		synchronized (GoogleSearchSearchType.class) {
			return values.values().toArray(new GoogleSearchSearchType[0]);
        }
    }

    private static final Map<String, GoogleSearchSearchType> createValuesMap() {
        Map<String, GoogleSearchSearchType> values =
                new LinkedHashMap<String, GoogleSearchSearchType>();
        values.put("web_search", WEB_SEARCH);
        values.put("image_search", IMAGE_SEARCH);
        values.put("enterprise_web_search", ENTERPRISE_WEB_SEARCH);
        return values;
    }

    private static final Map<String, GoogleSearchSearchTypeEnum> createEnumsMap() {
        Map<String, GoogleSearchSearchTypeEnum> enums =
                new HashMap<String, GoogleSearchSearchTypeEnum>();
        enums.put("web_search", GoogleSearchSearchTypeEnum.WEB_SEARCH);
        enums.put("image_search", GoogleSearchSearchTypeEnum.IMAGE_SEARCH);
        enums.put("enterprise_web_search", GoogleSearchSearchTypeEnum.ENTERPRISE_WEB_SEARCH);
        return enums;
    }

    /**
     * Has members for the three known strings only; values that of() creates for other strings
     * have no enum counterpart.
     */
    public enum GoogleSearchSearchTypeEnum {
        WEB_SEARCH("web_search"), IMAGE_SEARCH("image_search"), ENTERPRISE_WEB_SEARCH("enterprise_web_search");
        private final String value;

        private GoogleSearchSearchTypeEnum(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

}
