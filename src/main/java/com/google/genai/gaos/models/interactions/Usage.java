package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/** Token accounting. */
public class Usage {
    /** A list of modality tokens counted for cached input content. */
    @JsonProperty("cached_tokens_by_modality")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private List<ModalityTokens> cachedTokensByModality;

    /** The number of grounding tool calls made, broken down by tool type. */
    @JsonProperty("grounding_tool_count")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private List<GroundingToolCount> groundingToolCount;

    /** The number of initial input tokens. */
    @JsonProperty("initial_input_tokens")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private Integer initialInputTokens;

    /** A list of modality tokens counted for input content. */
    @JsonProperty("input_tokens_by_modality")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private List<ModalityTokens> inputTokensByModality;

    /** A list of modality tokens counted for output content. */
    @JsonProperty("output_tokens_by_modality")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private List<ModalityTokens> outputTokensByModality;

    /** A list of modality tokens counted for tool use. */
    @JsonProperty("tool_use_tokens_by_modality")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private List<ModalityTokens> toolUseTokensByModality;

    /** Number of tokens in the cached part of the input. */
    @JsonProperty("total_cached_tokens")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private Integer totalCachedTokens;

    /** Number of tokens in the input (prompt). */
    @JsonProperty("total_input_tokens")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private Integer totalInputTokens;

    /** Total number of tokens across all output. */
    @JsonProperty("total_output_tokens")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private Integer totalOutputTokens;

    /** Number of tokens of thoughts for thinking models. */
    @JsonProperty("total_thought_tokens")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private Integer totalThoughtTokens;

    /** Number of tokens in the turn (prompt and response). */
    @JsonProperty("total_tokens")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private Integer totalTokens;

    /** Number of tokens present in tool-use prompt(s). */
    @JsonProperty("total_tool_use_tokens")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private Integer totalToolUseTokens;

    /**
     * Jackson builds instances through this constructor, one JSON key per parameter. Every
     * argument may be null and is stored as given, without copying or checks. A caller who later
     * changes a list it passed in changes this object too. Nothing ties the totals to each other
     * or to the per-modality lists; for example, totalTokens is never checked against
     * totalInputTokens plus totalOutputTokens.
     */
    @JsonCreator
    public Usage(
        @JsonProperty("cached_tokens_by_modality")
            @Nullable List<ModalityTokens> cachedTokensByModality,
        @JsonProperty("grounding_tool_count")
            @Nullable List<GroundingToolCount> groundingToolCount,
        @JsonProperty("initial_input_tokens")
            @Nullable Integer initialInputTokens,
        @JsonProperty("input_tokens_by_modality")
            @Nullable List<ModalityTokens> inputTokensByModality,
        @JsonProperty("output_tokens_by_modality")
            @Nullable List<ModalityTokens> outputTokensByModality,
        @JsonProperty("tool_use_tokens_by_modality")
            @Nullable List<ModalityTokens> toolUseTokensByModality,
        @JsonProperty("total_cached_tokens")
            @Nullable Integer totalCachedTokens,
        @JsonProperty("total_input_tokens")
            @Nullable Integer totalInputTokens,
        @JsonProperty("total_output_tokens")
            @Nullable Integer totalOutputTokens,
        @JsonProperty("total_thought_tokens")
            @Nullable Integer totalThoughtTokens,
        @JsonProperty("total_tokens")
            @Nullable Integer totalTokens,
        @JsonProperty("total_tool_use_tokens")
            @Nullable Integer totalToolUseTokens) {
        this.cachedTokensByModality = cachedTokensByModality;
        this.groundingToolCount = groundingToolCount;
        this.initialInputTokens = initialInputTokens;
        this.inputTokensByModality = inputTokensByModality;
        this.outputTokensByModality = outputTokensByModality;
        this.toolUseTokensByModality = toolUseTokensByModality;
        this.totalCachedTokens = totalCachedTokens;
        this.totalInputTokens = totalInputTokens;
        this.totalOutputTokens = totalOutputTokens;
        this.totalThoughtTokens = totalThoughtTokens;
        this.totalTokens = totalTokens;
        this.totalToolUseTokens = totalToolUseTokens;
    }

    /**
     * Leaves all twelve fields null. Every accessor then returns an empty Optional, and NON_ABSENT
     * keeps all twelve keys out of the serialized JSON.
     */
    public Usage() {
        this(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null);
    }

    /** A list of modality tokens counted for cached input content. */
    public Optional<List<ModalityTokens>> cachedTokensByModality() {
        // Null becomes Optional.empty(), so this and the accessors below never return null. An
        // empty list still comes back as a present Optional.
        return Optional.ofNullable(cachedTokensByModality);
    }

    /** The number of grounding tool calls made, broken down by tool type. */
    public Optional<List<GroundingToolCount>> groundingToolCount() {
        return Optional.ofNullable(groundingToolCount);
    }

    /** The number of initial input tokens. */
    public Optional<Integer> initialInputTokens() {
        // A count of zero is present and kept distinct from an unset count, which is empty.
        return Optional.ofNullable(initialInputTokens);
    }

    /** A list of modality tokens counted for input content. */
    public Optional<List<ModalityTokens>> inputTokensByModality() {
        return Optional.ofNullable(inputTokensByModality);
    }

    /** A list of modality tokens counted for output content. */
    public Optional<List<ModalityTokens>> outputTokensByModality() {
        return Optional.ofNullable(outputTokensByModality);
    }

    /** A list of modality tokens counted for tool use. */
    public Optional<List<ModalityTokens>> toolUseTokensByModality() {
        return Optional.ofNullable(toolUseTokensByModality);
    }

    /** Number of tokens in the cached part of the input. */
    public Optional<Integer> totalCachedTokens() {
        return Optional.ofNullable(totalCachedTokens);
    }

    /** Number of tokens in the input (prompt). */
    public Optional<Integer> totalInputTokens() {
        return Optional.ofNullable(totalInputTokens);
    }

    /** Total number of tokens across all output. */
    public Optional<Integer> totalOutputTokens() {
        return Optional.ofNullable(totalOutputTokens);
    }

    /** Number of tokens of thoughts for thinking models. */
    public Optional<Integer> totalThoughtTokens() {
        return Optional.ofNullable(totalThoughtTokens);
    }

    /** Number of tokens in the turn (prompt and response). */
    public Optional<Integer> totalTokens() {
        return Optional.ofNullable(totalTokens);
    }

    /** Number of tokens present in tool-use prompt(s). */
    public Optional<Integer> totalToolUseTokens() {
        return Optional.ofNullable(totalToolUseTokens);
    }

    /**
     * Each call returns a new builder with every field null.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * A list of modality tokens counted for cached input content.
     * 
     * @param cachedTokensByModality
     *   A list of modality tokens counted for cached input content.
     * 
     * @return
     *   a reference to this object so that method calls can be chained together.
     */
    public Usage withCachedTokensByModality(@Nullable List<ModalityTokens> cachedTokensByModality) {
        // This changes this instance in place and returns it, unlike the builder, which makes a
        // new object. If the instance is already a key in a hash-based collection, calling this
        // changes its hashCode. Passing null clears the field, so its key is dropped when
        // serialized.
        this.cachedTokensByModality = cachedTokensByModality;
        return this;
    }

    /**
     * The number of grounding tool calls made, broken down by tool type.
     * 
     * @param groundingToolCount
     *   The number of grounding tool calls made, broken down by tool type.
     * 
     * @return
     *   a reference to this object so that method calls can be chained together.
     */
    public Usage withGroundingToolCount(@Nullable List<GroundingToolCount> groundingToolCount) {
        this.groundingToolCount = groundingToolCount;
        return this;
    }

    /**
     * The number of initial input tokens.
     * 
     * @param initialInputTokens
     *   The number of initial input tokens.
     * 
     * @return
     *   a reference to this object so that method calls can be chained together.
     */
    public Usage withInitialInputTokens(@Nullable Integer initialInputTokens) {
        // Like the other with methods, this changes the field in place. Null removes the value
        // rather than setting zero.
        this.initialInputTokens = initialInputTokens;
        return this;
    }

    /**
     * A list of modality tokens counted for input content.
     * 
     * @param inputTokensByModality
     *   A list of modality tokens counted for input content.
     * 
     * @return
     *   a reference to this object so that method calls can be chained together.
     */
    public Usage withInputTokensByModality(@Nullable List<ModalityTokens> inputTokensByModality) {
        this.inputTokensByModality = inputTokensByModality;
        return this;
    }

    /**
     * A list of modality tokens counted for output content.
     * 
     * @param outputTokensByModality
     *   A list of modality tokens counted for output content.
     * 
     * @return
     *   a reference to this object so that method calls can be chained together.
     */
    public Usage withOutputTokensByModality(@Nullable List<ModalityTokens> outputTokensByModality) {
        this.outputTokensByModality = outputTokensByModality;
        return this;
    }

    /**
     * A list of modality tokens counted for tool use.
     * 
     * @param toolUseTokensByModality
     *   A list of modality tokens counted for tool use.
     * 
     * @return
     *   a reference to this object so that method calls can be chained together.
     */
    public Usage withToolUseTokensByModality(@Nullable List<ModalityTokens> toolUseTokensByModality) {
        this.toolUseTokensByModality = toolUseTokensByModality;
        return this;
    }

    /**
     * Number of tokens in the cached part of the input.
     * 
     * @param totalCachedTokens
     *   Number of tokens in the cached part of the input.
     * 
     * @return
     *   a reference to this object so that method calls can be chained together.
     */
    public Usage withTotalCachedTokens(@Nullable Integer totalCachedTokens) {
        this.totalCachedTokens = totalCachedTokens;
        return this;
    }

    /**
     * Number of tokens in the input (prompt).
     * 
     * @param totalInputTokens
     *   Number of tokens in the input (prompt).
     * 
     * @return
     *   a reference to this object so that method calls can be chained together.
     */
    public Usage withTotalInputTokens(@Nullable Integer totalInputTokens) {
        this.totalInputTokens = totalInputTokens;
        return this;
    }

    /**
     * Total number of tokens across all output.
     * 
     * @param totalOutputTokens
     *   Total number of tokens across all output.
     * 
     * @return
     *   a reference to this object so that method calls can be chained together.
     */
    public Usage withTotalOutputTokens(@Nullable Integer totalOutputTokens) {
        this.totalOutputTokens = totalOutputTokens;
        return this;
    }

    /**
     * Number of tokens of thoughts for thinking models.
     * 
     * @param totalThoughtTokens
     *   Number of tokens of thoughts for thinking models.
     * 
     * @return
     *   a reference to this object so that method calls can be chained together.
     */
    public Usage withTotalThoughtTokens(@Nullable Integer totalThoughtTokens) {
        this.totalThoughtTokens = totalThoughtTokens;
        return this;
    }

    /**
     * Number of tokens in the turn (prompt and response).
     * 
     * @param totalTokens
     *   Number of tokens in the turn (prompt and response).
     * 
     * @return
     *   a reference to this object so that method calls can be chained together.
     */
    public Usage withTotalTokens(@Nullable Integer totalTokens) {
        this.totalTokens = totalTokens;
        return this;
    }

    /**
     * Number of tokens present in tool-use prompt(s).
     * 
     * @param totalToolUseTokens
     *   Number of tokens present in tool-use prompt(s).
     * 
     * @return
     *   a reference to this object so that method calls can be chained together.
     */
    public Usage withTotalToolUseTokens(@Nullable Integer totalToolUseTokens) {
        this.totalToolUseTokens = totalToolUseTokens;
        return this;
    }

    /**
     * Comparing getClass() instead of using instanceof means an instance of a subclass is never
     * equal to a plain Usage, which keeps equals symmetric.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        Usage this$ = this;
        Usage o = (Usage) other;
        // All twelve fields take part. A field added to the class must be added here and to
        // hashCode together, or equal objects can end up with different hashes.
        return Utils.enhancedDeepEquals(this$.cachedTokensByModality, o.cachedTokensByModality)
            && Utils.enhancedDeepEquals(this$.groundingToolCount, o.groundingToolCount)
            && Utils.enhancedDeepEquals(this$.initialInputTokens, o.initialInputTokens)
            && Utils.enhancedDeepEquals(this$.inputTokensByModality, o.inputTokensByModality)
            && Utils.enhancedDeepEquals(this$.outputTokensByModality, o.outputTokensByModality)
            && Utils.enhancedDeepEquals(this$.toolUseTokensByModality, o.toolUseTokensByModality)
            && Utils.enhancedDeepEquals(this$.totalCachedTokens, o.totalCachedTokens)
            && Utils.enhancedDeepEquals(this$.totalInputTokens, o.totalInputTokens)
            && Utils.enhancedDeepEquals(this$.totalOutputTokens, o.totalOutputTokens)
            && Utils.enhancedDeepEquals(this$.totalThoughtTokens, o.totalThoughtTokens)
            && Utils.enhancedDeepEquals(this$.totalTokens, o.totalTokens)
            && Utils.enhancedDeepEquals(this$.totalToolUseTokens, o.totalToolUseTokens);
    }

    @Override
    public int hashCode() {
        // Uses the same twelve fields as equals; the two lists must stay in step.
        return Utils.enhancedHash(cachedTokensByModality, groundingToolCount, initialInputTokens, inputTokensByModality, outputTokensByModality, toolUseTokensByModality, totalCachedTokens, totalInputTokens, totalOutputTokens, totalThoughtTokens, totalTokens, totalToolUseTokens);
    }

    @Override
    public String toString() {
        // The labels are the Java field names, not the snake_case JSON keys.
        return Utils.toString(Usage.class,
                "cachedTokensByModality", cachedTokensByModality,
                "groundingToolCount", groundingToolCount,
                "initialInputTokens", initialInputTokens,
                "inputTokensByModality", inputTokensByModality,
                "outputTokensByModality", outputTokensByModality,
                "toolUseTokensByModality", toolUseTokensByModality,
                "totalCachedTokens", totalCachedTokens,
                "totalInputTokens", totalInputTokens,
                "totalOutputTokens", totalOutputTokens,
                "totalThoughtTokens", totalThoughtTokens,
                "totalTokens", totalTokens,
                "totalToolUseTokens", totalToolUseTokens);
    }

    /**
     * Builder fields mirror the class fields and start null. build() may be called more than once;
     * each call returns a new Usage that shares the same list references.
     */
    public final static class Builder {
        private List<ModalityTokens> cachedTokensByModality;
        private List<GroundingToolCount> groundingToolCount;
        private Integer initialInputTokens;
        private List<ModalityTokens> inputTokensByModality;
        private List<ModalityTokens> outputTokensByModality;
        private List<ModalityTokens> toolUseTokensByModality;
        private Integer totalCachedTokens;
        private Integer totalInputTokens;
        private Integer totalOutputTokens;
        private Integer totalThoughtTokens;
        private Integer totalTokens;
        private Integer totalToolUseTokens;

        /**
         * Private, so the only way to get a builder is Usage.builder().
         */
        private Builder() {
          
        }

        /**
         * A list of modality tokens counted for cached input content.
         * 
         * @param cachedTokensByModality
         *   A list of modality tokens counted for cached input content.
         * 
         * @return
         *   a reference to this object so that method calls can be chained together.
         */
        public Builder cachedTokensByModality(@Nullable List<ModalityTokens> cachedTokensByModality) {
            this.cachedTokensByModality = cachedTokensByModality;
            return this;
        }

        /**
         * The number of grounding tool calls made, broken down by tool type.
         * 
         * @param groundingToolCount
         *   The number of grounding tool calls made, broken down by tool type.
         * 
         * @return
         *   a reference to this object so that method calls can be chained together.
         */
        public Builder groundingToolCount(@Nullable List<GroundingToolCount> groundingToolCount) {
            this.groundingToolCount = groundingToolCount;
            return this;
        }

        /**
         * The number of initial input tokens.
         * 
         * @param initialInputTokens
         *   The number of initial input tokens.
         * 
         * @return
         *   a reference to this object so that method calls can be chained together.
         */
        public Builder initialInputTokens(@Nullable Integer initialInputTokens) {
            this.initialInputTokens = initialInputTokens;
            return this;
        }

        /**
         * A list of modality tokens counted for input content.
         * 
         * @param inputTokensByModality
         *   A list of modality tokens counted for input content.
         * 
         * @return
         *   a reference to this object so that method calls can be chained together.
         */
        public Builder inputTokensByModality(@Nullable List<ModalityTokens> inputTokensByModality) {
            this.inputTokensByModality = inputTokensByModality;
            return this;
        }

        /**
         * A list of modality tokens counted for output content.
         * 
         * @param outputTokensByModality
         *   A list of modality tokens counted for output content.
         * 
         * @return
         *   a reference to this object so that method calls can be chained together.
         */
        public Builder outputTokensByModality(@Nullable List<ModalityTokens> outputTokensByModality) {
            this.outputTokensByModality = outputTokensByModality;
            return this;
        }

        /**
         * A list of modality tokens counted for tool use.
         * 
         * @param toolUseTokensByModality
         *   A list of modality tokens counted for tool use.
         * 
         * @return
         *   a reference to this object so that method calls can be chained together.
         */
        public Builder toolUseTokensByModality(@Nullable List<ModalityTokens> toolUseTokensByModality) {
            this.toolUseTokensByModality = toolUseTokensByModality;
            return this;
        }

        /**
         * Number of tokens in the cached part of the input.
         * 
         * @param totalCachedTokens
         *   Number of tokens in the cached part of the input.
         * 
         * @return
         *   a reference to this object so that method calls can be chained together.
         */
        public Builder totalCachedTokens(@Nullable Integer totalCachedTokens) {
            this.totalCachedTokens = totalCachedTokens;
            return this;
        }

        /**
         * Number of tokens in the input (prompt).
         * 
         * @param totalInputTokens
         *   Number of tokens in the input (prompt).
         * 
         * @return
         *   a reference to this object so that method calls can be chained together.
         */
        public Builder totalInputTokens(@Nullable Integer totalInputTokens) {
            this.totalInputTokens = totalInputTokens;
            return this;
        }

        /**
         * Total number of tokens across all output.
         * 
         * @param totalOutputTokens
         *   Total number of tokens across all output.
         * 
         * @return
         *   a reference to this object so that method calls can be chained together.
         */
        public Builder totalOutputTokens(@Nullable Integer totalOutputTokens) {
            this.totalOutputTokens = totalOutputTokens;
            return this;
        }

        /**
         * Number of tokens of thoughts for thinking models.
         * 
         * @param totalThoughtTokens
         *   Number of tokens of thoughts for thinking models.
         * 
         * @return
         *   a reference to this object so that method calls can be chained together.
         */
        public Builder totalThoughtTokens(@Nullable Integer totalThoughtTokens) {
            this.totalThoughtTokens = totalThoughtTokens;
            return this;
        }

        /**
         * Number of tokens in the turn (prompt and response).
         * 
         * @param totalTokens
         *   Number of tokens in the turn (prompt and response).
         * 
         * @return
         *   a reference to this object so that method calls can be chained together.
         */
        public Builder totalTokens(@Nullable Integer totalTokens) {
            this.totalTokens = totalTokens;
            return this;
        }

        /**
         * Number of tokens present in tool-use prompt(s).
         * 
         * @param totalToolUseTokens
         *   Number of tokens present in tool-use prompt(s).
         * 
         * @return
         *   a reference to this object so that method calls can be chained together.
         */
        public Builder totalToolUseTokens(@Nullable Integer totalToolUseTokens) {
            this.totalToolUseTokens = totalToolUseTokens;
            return this;
        }

        public Usage build() {
            // The arguments are positional and must follow the constructor's parameter order.
            // Seven are Integer and four are List<ModalityTokens>, so swapping two of the same
            // type still compiles and silently moves a value into the wrong field.
            return new Usage(
                cachedTokensByModality,
                groundingToolCount,
                initialInputTokens,
                inputTokensByModality,
                outputTokensByModality,
                toolUseTokensByModality,
                totalCachedTokens,
                totalInputTokens,
                totalOutputTokens,
                totalThoughtTokens,
                totalTokens,
                totalToolUseTokens);
        }
    }
}
