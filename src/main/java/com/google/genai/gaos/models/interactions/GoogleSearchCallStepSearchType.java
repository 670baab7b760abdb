/*
 * Represents the search_type value of a Google Search call step as an open set: three predeclared
 * constants plus any other string passed to of() by Jackson or a caller. A class-wide map caches
 * one instance per string, so of() returns the constant itself for a known string and a shared
 * instance for each new string. A second map links the three known strings to the nested enum.
 * Reads and writes of the cache are synchronized on the class object.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class GoogleSearchCallStepSearchType {

    /**
     * These constants must stay declared above the values field, because static initializers run
     * in source order and createValuesMap would otherwise store null for them.
     */
    public static final GoogleSearchCallStepSearchType WEB_SEARCH =
            new GoogleSearchCallStepSearchType("web_search");

    public static final GoogleSearchCallStepSearchType IMAGE_SEARCH =
            new GoogleSearchCallStepSearchType("image_search");

    public static final GoogleSearchCallStepSearchType ENTERPRISE_WEB_SEARCH =
            new GoogleSearchCallStepSearchType("enterprise_web_search");

    private final static Map<String, GoogleSearchCallStepSearchType> values = createValuesMap();

    private final static Map<String, GoogleSearchCallStepSearchTypeEnum> enums = createEnumsMap();

    private final String value;

    private GoogleSearchCallStepSearchType(String value) {
        this.value = value;
    }

    // Unknown values get a new instance that is cached for later lookups
    @JsonCreator
    public static GoogleSearchCallStepSearchType of(String value) {
		// The lock is needed because the cache is a plain LinkedHashMap that this method changes.
		// For web_search it returns WEB_SEARCH itself, so even == matches the constant.
		synchronized (GoogleSearchCallStepSearchType.class) {
			return values.computeIfAbsent(value, v -> new GoogleSearchCallStepSearchType(v));
        }
    }

    @JsonValue
    public String value() {
        return value;
    }

    public Optional<GoogleSearchCallStepSearchTypeEnum> asEnum() {
        // Looks up only the fixed enums map, so a string first seen through of() gets an empty
        // Optional even though it has a cached instance.
        return Optional.ofNullable(enums.getOrDefault(this.value, null));
    }

    public boolean isKnown() {
        return this.asEnum().isPresent();
    }

    @Override
    public int hashCode() {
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
        GoogleSearchCallStepSearchType other = (GoogleSearchCallStepSearchType) obj;
        // Compares only the string, and the getClass() check stops a GoogleSearchSearchType with
        // the same string from counting as equal.
        return Objects.equals(this.value, other.value);
    }

    @Override
    public String toString() {
        return "GoogleSearchCallStepSearchType [value=" + value + "]";
    }

    public static GoogleSearchCallStepSearchType[] values() {
		// Returns a new snapshot array in insertion order. After of("news") it has four entries,
		// the three constants and then the news instance, and a second of("news") keeps it at
		// four.
		synchronized (GoogleSearchCallStepSearchType.class) {
			return values.values().toArray(new GoogleSearchCallStepSearchType[0]);
        }
    }

    private static final Map<String, GoogleSearchCallStepSearchType> createValuesMap() {
        Map<String, GoogleSearchCallStepSearchType> values =
                new LinkedHashMap<String, GoogleSearchCallStepSearchType>();
        values.put("web_search", WEB_SEARCH);
        values.put("image_search", IMAGE_SEARCH);
        values.put("enterprise_web_search", ENTERPRISE_WEB_SEARCH);
        return values;
    }

    private static final Map<String, GoogleSearchCallStepSearchTypeEnum> createEnumsMap() {
        Map<String, GoogleSearchCallStepSearchTypeEnum> enums =
                new HashMap<String, GoogleSearchCallStepSearchTypeEnum>();
        enums.put("web_search", GoogleSearchCallStepSearchTypeEnum.WEB_SEARCH);
        enums.put("image_search", GoogleSearchCallStepSearchTypeEnum.IMAGE_SEARCH);
        enums.put("enterprise_web_search", GoogleSearchCallStepSearchTypeEnum.ENTERPRISE_WEB_SEARCH);
        return enums;
    }

    public enum GoogleSearchCallStepSearchTypeEnum {
        WEB_SEARCH("web_search"), IMAGE_SEARCH("image_search"), ENTERPRISE_WEB_SEARCH("enterprise_web_search");
        private final String value;

        private GoogleSearchCallStepSearchTypeEnum(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

}
