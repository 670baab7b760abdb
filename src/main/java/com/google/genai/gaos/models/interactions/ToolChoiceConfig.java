/*
 * Holds the optional allowed_tools setting of an object-form tool choice as a mutable Jackson
 * model. An instance comes from the JSON creator, the Builder or the no-argument constructor, and
 * withAllowedTools can change it afterwards. A null allowedTools is left out of the JSON output,
 * and equality, hashing and toString depend on that one field alone.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

public class ToolChoiceConfig {
    /**
     * The tools to allow the model to use.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("allowed_tools")
    private AllowedTools allowedTools;

    /**
     * Jackson calls this when reading JSON; with default settings a missing allowed_tools key
     * arrives here as null.
     */
    @JsonCreator
    public ToolChoiceConfig(
        @JsonProperty("allowed_tools") @Nullable AllowedTools allowedTools
    ) {
        this.allowedTools = allowedTools;
    }

    public ToolChoiceConfig() {
        this(null);
    }

    /**
     * The tools to allow the model to use.
     */
    public Optional<AllowedTools> allowedTools() {
        return Optional.ofNullable(allowedTools);
    }

    /**
     * Creates a new builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Sets allowedTools and returns this for method chaining.
     */
    public ToolChoiceConfig withAllowedTools(@Nullable AllowedTools allowedTools) {
        // Changes this instance in place rather than returning a copy, so any holder of the same
        // object sees the new value and its hash code changes with it.
        this.allowedTools = allowedTools;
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

        ToolChoiceConfig other = (ToolChoiceConfig) o;
        return Utils.enhancedDeepEquals(this.allowedTools, other.allowedTools);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(allowedTools);
    }

    @Override
    public String toString() {
        return Utils.toString(ToolChoiceConfig.class,
            "allowedTools", allowedTools);
    }

    public static final class Builder {
        private AllowedTools allowedTools;

        private Builder() {}

        public Builder allowedTools(@Nullable AllowedTools allowedTools) {
            this.allowedTools = allowedTools;
            return this;
        }

        /**
         * Each call makes a new ToolChoiceConfig, so one Builder can produce several instances
         * that do not share state.
         */
        public ToolChoiceConfig build() {
            return new ToolChoiceConfig(allowedTools);
        }
    }
}
