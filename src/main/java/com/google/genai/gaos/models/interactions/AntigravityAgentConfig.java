package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * Agent config usable in both config interfaces. Its "type" is fixed.
 */
public class AntigravityAgentConfig implements InteractionAgentConfig, CreateAgentInteractionAgentConfig {

    /**
     * The maximum total tokens to use for the agent.
     */
    @Nullable
    @JsonProperty("max_total_tokens")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private String maxTotalTokens;

    /**
     * The model to use for the agent.
     */
    @Nullable
    @JsonProperty("model")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private String model;

    /**
     * Default value: {@code "antigravity"}. Private field because it is constant.
     */
    @JsonProperty("type")
    private String type;

    @JsonCreator
    public AntigravityAgentConfig(
            @JsonProperty("max_total_tokens") @Nullable String maxTotalTokens,
            @JsonProperty("model") @Nullable String model) {
        this.maxTotalTokens = maxTotalTokens;
        this.model = model;
        // No constructor parameter, wither or builder method sets type. Every constructed instance
        // starts with the shared constant.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /**
     * Default constructor with all constant properties set
     */
    public AntigravityAgentConfig() {
        this(null, null);
    }

    /**
     * The maximum total tokens to use for the agent.
     */
    public Optional<String> maxTotalTokens() {
        return Optional.ofNullable(maxTotalTokens);
    }

    /**
     * The model to use for the agent.
     */
    public Optional<String> model() {
        return Optional.ofNullable(model);
    }

    public String type() {
        return Utils.discriminatorToString(type);
    }

    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * The maximum total tokens to use for the agent.
     */
    public AntigravityAgentConfig withMaxTotalTokens(@Nullable String maxTotalTokens) {
        this.maxTotalTokens = maxTotalTokens;
        return this;
    }

    /**
     * The model to use for the agent.
     */
    public AntigravityAgentConfig withModel(@Nullable String model) {
        this.model = model;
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

        AntigravityAgentConfig other = (AntigravityAgentConfig) o;
        return 
            Utils.enhancedDeepEquals(this.maxTotalTokens, other.maxTotalTokens) &&
            Utils.enhancedDeepEquals(this.model, other.model) &&
            Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            maxTotalTokens, model, type);
    }

    @Override
    public String toString() {
        return Utils.toString(AntigravityAgentConfig.class,
                "maxTotalTokens", maxTotalTokens,
                "model", model,
                "type", type);
    }

    public final static class Builder {

        private String maxTotalTokens;

        private String model;

        private Builder() {
        }

        /**
         * The maximum total tokens to use for the agent.
         */
        public Builder maxTotalTokens(@Nullable String maxTotalTokens) {
            this.maxTotalTokens = maxTotalTokens;
            return this;
        }

        /**
         * The model to use for the agent.
         */
        public Builder model(@Nullable String model) {
            this.model = model;
            return this;
        }

        public AntigravityAgentConfig build() {
            // No field is required, so an empty build() equals new AntigravityAgentConfig().
            return new AntigravityAgentConfig(
                maxTotalTokens, model);
        }

        /**
        * Default value: {@code "antigravity"}. Private field because it is constant.
        */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type = new LazySingletonValue<>("type", "\"antigravity\"", new TypeReference<String>() {});

    }

}
