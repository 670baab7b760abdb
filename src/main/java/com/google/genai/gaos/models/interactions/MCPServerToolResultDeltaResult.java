/*
 * Holds a free-form JSON object whose keys all sit in one map. Jackson feeds every incoming
 * property to withAdditionalProperty and writes every entry back as a top-level property through
 * additionalProperties(). The map is mutable and exposed directly, and the with methods alter this
 * instance in place. The Builder fills its own map, and build copies it into a new instance.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * A structured result: a JSON object with no fixed fields, every key of which lands in
 * additionalProperties.
 */
public class MCPServerToolResultDeltaResult {

    @JsonIgnore
    private Map<String, Object> additionalProperties;

    @JsonCreator
    public MCPServerToolResultDeltaResult() {
        this.additionalProperties = new HashMap<>();
    }

    /**
     * Hands out the live map rather than a copy, so changing it changes what equals, hashCode and
     * serialization see for this object.
     */
    @JsonAnyGetter
    public Map<String, Object> additionalProperties() {
        return additionalProperties;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A key already present gets the new value, so adding x=1 and then x=2 keeps x=2, and a null
     * value is stored as null.
     */
    @JsonAnySetter
    public MCPServerToolResultDeltaResult withAdditionalProperty(String key, @Nullable Object value) {
        Utils.checkNotNull(key, "key");
        this.additionalProperties.put(key, value);
        return this;
    }

    /**
     * Sets additionalProperties. This overrides previously set additionalProperties.
     */
    public MCPServerToolResultDeltaResult withAdditionalProperties(@Nullable Map<String, Object> additionalProperties) {
        // Replaces the whole map with what Utils.emptyMapIfNull returns, so entries added earlier
        // are gone.
        this.additionalProperties = Utils.emptyMapIfNull(additionalProperties);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MCPServerToolResultDeltaResult other = (MCPServerToolResultDeltaResult) o;
        return Utils.enhancedDeepEquals(this.additionalProperties, other.additionalProperties);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(additionalProperties);
    }

    @Override
    public String toString() {
        return Utils.toString(MCPServerToolResultDeltaResult.class,
                "additionalProperties", additionalProperties);
    }

    public final static class Builder {

        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        public Builder additionalProperty(String key, @Nullable Object value) {
            Utils.checkNotNull(key, "key");
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Sets additionalProperties. This overrides previously set additionalProperties.
         */
        public Builder additionalProperties(@Nullable Map<String, Object> additionalProperties) {
            this.additionalProperties = Utils.emptyMapIfNull(additionalProperties);
            return this;
        }

        /**
         * The new HashMap separates the built instance from the builder, so additional builder
         * calls do not reach it.
         */
        public MCPServerToolResultDeltaResult build() {
            return new MCPServerToolResultDeltaResult().withAdditionalProperties(new HashMap<>(additionalProperties));
        }
    }
}
