package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Open set of retrieval type values.
 */
public class RetrievalRetrievalType {
    /**
     * The constants must stay declared above the values map field. Static initializers run in
     * textual order, so createValuesMap would otherwise store nulls.
     */
    public static final RetrievalRetrievalType VERTEX_AI_SEARCH = new RetrievalRetrievalType("vertex_ai_search"); 

    public static final RetrievalRetrievalType RAG_STORE = new RetrievalRetrievalType("rag_store"); 

    public static final RetrievalRetrievalType EXA_AI_SEARCH = new RetrievalRetrievalType("exa_ai_search"); 

    public static final RetrievalRetrievalType PARALLEL_AI_SEARCH = new RetrievalRetrievalType("parallel_ai_search"); 

    private final String value;

    private RetrievalRetrievalType(String value) {
        this.value = value;
    }

    /**
     * Returns the instance for a string value, creating and caching it if it is not known yet.
     *
     * @param value The string value.
     * @return The matching instance.
     */
    @JsonCreator
    public static RetrievalRetrievalType of(String value) {
        // The class lock guards the non-thread-safe LinkedHashMap. Every distinct string passed
        // here stays cached for the life of the class, and repeated calls with the same string
        // return the same instance.
        synchronized (RetrievalRetrievalType.class) {
            return values.computeIfAbsent(value, v -> new RetrievalRetrievalType(v));
        }
    }

    /**
     * Returns the string value.
     *
     * @return The string value.
     */
    @JsonValue
    public String value() {
        return value;
    }

    /**
     * Returns the known enum constant if one exists.
     *
     * @return Optional containing the known enum constant, or empty if this value is not a known
     *     constant.
     */
    public Optional<RetrievalRetrievalTypeEnum> asEnum() {
        // The enums map is fixed, so values created through of for unlisted strings yield empty
        // here.
        return Optional.ofNullable(enums.getOrDefault(value, null));
    }

    /** Returns true if this instance has a known enum constant. */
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

        RetrievalRetrievalType other = (RetrievalRetrievalType) obj;

        // Compares by string, so equality does not depend on both instances coming from the cache.
        return Objects.equals(value, other.value);
    }


    /**
     * Returns a description containing the string value.
     *
     * @return The description.
     */
    @Override
    public String toString() {
        return "RetrievalRetrievalType [value=" + value + "]";
    }

    /** Type-safe enum over the open type string */
    public enum RetrievalRetrievalTypeEnum {
        VERTEX_AI_SEARCH("vertex_ai_search"),
        RAG_STORE("rag_store"),
        EXA_AI_SEARCH("exa_ai_search"),
        PARALLEL_AI_SEARCH("parallel_ai_search");

        private final String value;

        private RetrievalRetrievalTypeEnum(String value) {
            this.value = value;
        }

        /**
         * Returns the string value associated with this enum constant.
         *
         * @return The string value.
         */
        public String value() {
            return value;
        }
    }

    /**
     * Returns all instances created so far, including the predefined constants.
     *
     * @return An array containing the instances.
     */
    public static RetrievalRetrievalType[] values() {
        synchronized (RetrievalRetrievalType.class) {
            // Returns a copy taken under the same lock, in insertion order: the four constants
            // first, then other values in order of first use.
            return values.values().toArray(new RetrievalRetrievalType[0]);
        }
    }

    private static final Map<String, RetrievalRetrievalType> values = createValuesMap();

    private static final Map<String, RetrievalRetrievalType> createValuesMap() {
        Map<String, RetrievalRetrievalType> map = new LinkedHashMap<>();
        map.put("vertex_ai_search", VERTEX_AI_SEARCH);
        map.put("rag_store", RAG_STORE);
        map.put("exa_ai_search", EXA_AI_SEARCH);
        map.put("parallel_ai_search", PARALLEL_AI_SEARCH);
        return map;
    }

    private static final Map<String, RetrievalRetrievalTypeEnum> enums = createEnumsMap();

    private static final Map<String, RetrievalRetrievalTypeEnum> createEnumsMap() {
        Map<String, RetrievalRetrievalTypeEnum> map = new HashMap<>();
        map.put("vertex_ai_search", RetrievalRetrievalTypeEnum.VERTEX_AI_SEARCH);
        map.put("rag_store", RetrievalRetrievalTypeEnum.RAG_STORE);
        map.put("exa_ai_search", RetrievalRetrievalTypeEnum.EXA_AI_SEARCH);
        map.put("parallel_ai_search", RetrievalRetrievalTypeEnum.PARALLEL_AI_SEARCH);
        return map;
    }
}
