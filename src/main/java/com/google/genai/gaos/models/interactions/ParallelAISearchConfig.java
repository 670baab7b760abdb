package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Map;
import java.util.Optional;

/** Server-side Parallel.ai search configuration. When enabled, the agent uses Parallel.ai for web search and extract. Parallel.ai credits are consumed. */
public class ParallelAISearchConfig {

    /**
     * Optional API key for authenticating with Parallel.ai. If omitted, the server uses the `PARALLEL_API_KEY` environment variable.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("api_key")
    private String apiKey;

    /**
     * Optional custom configuration passed to the Parallel.ai SearchTool.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("custom_config")
    private Map<String, Object> customConfig;

    /**
     * The key and the map are stored as given, and the map is kept by reference, so later changes
     * by the caller show through.
     */
    @JsonCreator
    public ParallelAISearchConfig(@JsonProperty("api_key") @Nullable String apiKey,
            @JsonProperty("custom_config") @Nullable Map<String, Object> customConfig) {
        this.apiKey = apiKey;
        this.customConfig = customConfig;
    }

    public ParallelAISearchConfig() {
        this(null, null);
    }

    /**
     * Optional API key for authenticating with Parallel.ai. If omitted, the server uses the `PARALLEL_API_KEY` environment variable.
     */
    public Optional<String> apiKey() {
        return Optional.ofNullable(this.apiKey);
    }

    /**
     * Optional custom configuration passed to the Parallel.ai SearchTool.
     */
    public Optional<Map<String, Object>> customConfig() {
        return Optional.ofNullable(this.customConfig);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Optional API key for authenticating with Parallel.ai. If omitted, the server uses the `PARALLEL_API_KEY` environment variable.
     */
    public ParallelAISearchConfig withApiKey(@Nullable String apiKey) {
        // This changes this instance and returns it, so every holder of the reference sees the new
        // key.
        this.apiKey = apiKey;
        return this;
    }

    /**
     * Optional custom configuration passed to the Parallel.ai SearchTool.
     */
    public ParallelAISearchConfig withCustomConfig(@Nullable Map<String, Object> customConfig) {
        this.customConfig = customConfig;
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
        ParallelAISearchConfig _instance = (ParallelAISearchConfig) o;
        // The raw key is compared. Two configs that differ only in their key are unequal, even
        // though their toString output looks the same.
        return Utils.enhancedDeepEquals(this.apiKey, _instance.apiKey)
                && Utils.enhancedDeepEquals(this.customConfig, _instance.customConfig);
    }

    @Override
    public int hashCode() {
        // The key takes part in the hash as well, to stay consistent with equals.
        return Utils.enhancedHash(apiKey, customConfig);
    }

    /**
     * The output shows only whether a key is set: null prints as null, and any set key prints as
     * the same mask. customConfig is printed in full.
     */
    @Override
    public String toString() {
        // the API key is masked so it does not end up in logs
        return Utils.toString(ParallelAISearchConfig.class,
                "apiKey", apiKey == null ? null : "****",
                "customConfig", customConfig);
    }

    public final static class Builder {

        private String apiKey;

        private Map<String, Object> customConfig;

        private Builder() {
        }

        /**
         * Optional API key for authenticating with Parallel.ai. If omitted, the server uses the `PARALLEL_API_KEY` environment variable.
         */
        public Builder apiKey(@Nullable String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        /**
         * Optional custom configuration passed to the Parallel.ai SearchTool.
         */
        public Builder customConfig(@Nullable Map<String, Object> customConfig) {
            this.customConfig = customConfig;
            return this;
        }

        /**
         * Each call makes a new object, but they share the customConfig map reference.
         */
        public ParallelAISearchConfig build() {
            return new ParallelAISearchConfig(
                    apiKey,
                    customConfig);
        }

    }

}
