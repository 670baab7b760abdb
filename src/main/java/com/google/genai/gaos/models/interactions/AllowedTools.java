package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/**
 * Tool restrictions for a turn. Both fields are optional, and NON_ABSENT leaves null fields out of
 * the JSON.
 */
public class AllowedTools {

    /**
     * Controls which tools the model may call.
     */
    @Nullable
    @JsonProperty("mode")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private ToolChoiceType mode;

    /**
     * The names of tools allowed for this turn.
     */
    @Nullable
    @JsonProperty("tools")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private List<String> tools;

    @JsonCreator
    public AllowedTools(@JsonProperty("mode") @Nullable ToolChoiceType mode, @JsonProperty("tools") @Nullable List<String> tools) {
        this.mode = mode;
        // The list is kept by reference, so later changes by the caller show through.
        this.tools = tools;
    }

    /**
     * Default constructor
     */
    public AllowedTools() {
        // Both fields are null, so neither appears in the serialized JSON.
        this(null, null);
    }

    /**
     * Controls which tools the model may call.
     */
    public Optional<ToolChoiceType> mode() {
        return Optional.ofNullable(mode);
    }

    /**
     * The names of tools allowed for this turn.
     */
    public Optional<List<String>> tools() {
        return Optional.ofNullable(tools);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Controls which tools the model may call.
     */
    public AllowedTools withMode(@Nullable ToolChoiceType mode) {
        // Withers mutate this instance and return it; they do not copy.
        this.mode = mode;
        return this;
    }

    /**
     * The names of tools allowed for this turn.
     */
    public AllowedTools withTools(@Nullable List<String> tools) {
        this.tools = tools;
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

        AllowedTools other = (AllowedTools) o;
        // Compares both fields. hashCode must use the same fields so equal objects hash alike.
        return
            Utils.enhancedDeepEquals(this.mode, other.mode) &&
            Utils.enhancedDeepEquals(this.tools, other.tools);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            mode, tools);
    }

    @Override
    public String toString() {
        return Utils.toString(AllowedTools.class,
                "mode", mode,
                "tools", tools);
    }

    public final static class Builder {

        private ToolChoiceType mode;

        private List<String> tools;

        private Builder() {
        }

        /**
         * Controls which tools the model may call.
         */
        public Builder mode(@Nullable ToolChoiceType mode) {
            this.mode = mode;
            return this;
        }

        /**
         * The names of tools allowed for this turn.
         */
        public Builder tools(@Nullable List<String> tools) {
            this.tools = tools;
            return this;
        }

        /**
         * Unset builder fields stay null, so an empty build() equals new AllowedTools().
         */
        public AllowedTools build() {
            return new AllowedTools(
                mode, tools);
        }
    }
}
