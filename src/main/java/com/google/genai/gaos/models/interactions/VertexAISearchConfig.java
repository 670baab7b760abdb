package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/** Vertex AI Search configuration. */
public class VertexAISearchConfig {
    /** Vertex AI Search datastore resources. */
    @JsonProperty("datastores")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private List<String> datastores;

    /** Vertex AI Search engine resource. */
    @JsonProperty("engine")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private String engine;

    /**
     * Neither field is required. Nothing checks whether datastores and engine are both set or both
     * absent. The list is stored without copying, so later changes by the caller show through.
     */
    @JsonCreator
    public VertexAISearchConfig(
        @JsonProperty("datastores")
            @Nullable List<String> datastores,
        @JsonProperty("engine")
            @Nullable String engine) {
        this.datastores = datastores;
        this.engine = engine;
    }

    /**
     * With both fields null, NON_ABSENT leaves both keys out of the JSON.
     */
    public VertexAISearchConfig() {
        this.datastores = null;
        this.engine = null;
    }

    /** Vertex AI Search datastore resources. */
    public Optional<List<String>> datastores() {
        return Optional.ofNullable(datastores);
    }

    /** Vertex AI Search engine resource. */
    public Optional<String> engine() {
        return Optional.ofNullable(engine);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Vertex AI Search datastore resources.
     * 
     * @param datastores
     *   Vertex AI Search datastore resources.
     * 
     * @return
     *   a reference to this object so that method calls can be chained together.
     */
    public VertexAISearchConfig withDatastores(@Nullable List<String> datastores) {
        // This changes the instance in place and returns it. If the instance is used as a hash
        // key, its hashCode changes.
        this.datastores = datastores;
        return this;
    }

    /**
     * Vertex AI Search engine resource.
     * 
     * @param engine
     *   Vertex AI Search engine resource.
     * 
     * @return
     *   a reference to this object so that method calls can be chained together.
     */
    public VertexAISearchConfig withEngine(@Nullable String engine) {
        this.engine = engine;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        VertexAISearchConfig this$ = this;
        VertexAISearchConfig o = (VertexAISearchConfig) other;
        // This class has no type field, so equality depends only on these two values.
        return Utils.enhancedDeepEquals(this$.datastores, o.datastores)
            && Utils.enhancedDeepEquals(this$.engine, o.engine);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(datastores, engine);
    }

    @Override
    public String toString() {
        return Utils.toString(VertexAISearchConfig.class,
                "datastores", datastores,
                "engine", engine);
    }

    public final static class Builder {
        private List<String> datastores;
        private String engine;

        private Builder() {
          
        }

        /**
         * Vertex AI Search datastore resources.
         * 
         * @param datastores
         *   Vertex AI Search datastore resources.
         * 
         * @return
         *   a reference to this object so that method calls can be chained together.
         */
        public Builder datastores(@Nullable List<String> datastores) {
            this.datastores = datastores;
            return this;
        }

        /**
         * Vertex AI Search engine resource.
         * 
         * @param engine
         *   Vertex AI Search engine resource.
         * 
         * @return
         *   a reference to this object so that method calls can be chained together.
         */
        public Builder engine(@Nullable String engine) {
            this.engine = engine;
            return this;
        }

        public VertexAISearchConfig build() {
            // The arguments are positional: datastores first, then engine.
            return new VertexAISearchConfig(datastores, engine);
        }
    }
}
