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
 * Agent config whose JSON type discriminator is fixed to deep-research. The other four fields are
 * optional and are left off the wire when null. The with* methods change an instance after it is
 * built.
 */
public class DeepResearchAgentConfig implements InteractionAgentConfig, CreateAgentInteractionAgentConfig {

    /**
     * Builder for {@link DeepResearchAgentConfig}.
     */
    public final static class Builder {

        private Boolean collaborativePlanning;

        private Boolean enableBigqueryTool;

        private ThinkingSummaries thinkingSummaries;

        private Visualization visualization;

        /**
         * Private, so builders come only from DeepResearchAgentConfig.builder().
         */
        private Builder() {}

        /**
         * Sets collaborativePlanning.
         * 
         * <p>
         * Sets the value used directly on the JSON wire for {@code collaborativePlanning}. If the
         * value has already been set, it will be overwritten.
         */
        public Builder collaborativePlanning(@Nullable Boolean collaborativePlanning) {
            this.collaborativePlanning = collaborativePlanning;
            return this;
        }

        /**
         * Sets enableBigqueryTool.
         * 
         * <p>
         * Sets the value used directly on the JSON wire for {@code enableBigqueryTool}. If the
         * value has already been set, it will be overwritten.
         */
        public Builder enableBigqueryTool(@Nullable Boolean enableBigqueryTool) {
            this.enableBigqueryTool = enableBigqueryTool;
            return this;
        }

        /**
         * Sets thinkingSummaries.
         * 
         * <p>
         * Sets the value used directly on the JSON wire for {@code thinkingSummaries}. If the value
         * has already been set, it will be overwritten.
         */
        public Builder thinkingSummaries(@Nullable ThinkingSummaries thinkingSummaries) {
            this.thinkingSummaries = thinkingSummaries;
            return this;
        }

        /**
         * Sets visualization.
         * 
         * <p>
         * Sets the value used directly on the JSON wire for {@code visualization}. If the value has
         * already been set, it will be overwritten.
         */
        public Builder visualization(@Nullable Visualization visualization) {
            this.visualization = visualization;
            return this;
        }

        /**
         * Builds a new {@link DeepResearchAgentConfig} instance.
         */
        public DeepResearchAgentConfig build() {
            // Each call makes a new instance from the builder's current fields, so one builder can
            // be reused. Later setter calls do not touch instances already built.
            return new DeepResearchAgentConfig(collaborativePlanning, enableBigqueryTool,
                    thinkingSummaries, visualization);
        }

        /**
         * Shared by every instance. The literal is written as JSON text, hence the inner quotes,
         * and is paired with a String type reference.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<>("type", "\"deep-research\"", new TypeReference<String>() {});
    }

    /**
     * NON_ABSENT leaves this field out of the serialized object when it is null, so an unset
     * option and a missing key look the same on the wire. The type field below has no inclusion
     * rule of its own.
     */
    @JsonProperty(value = "collaborative_planning")
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    private Boolean collaborativePlanning;

    @JsonProperty(value = "enable_bigquery_tool")
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    private Boolean enableBigqueryTool;

    @JsonProperty(value = "thinking_summaries")
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    private ThinkingSummaries thinkingSummaries;

    @JsonProperty(value = "type")
    private String type;

    @JsonProperty(value = "visualization")
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    private Visualization visualization;

    /**
     * @param collaborativePlanning
     *            Sets the value used directly on the JSON wire for {@code collaborativePlanning}.
     * @param enableBigqueryTool
     *            Sets the value used directly on the JSON wire for {@code enableBigqueryTool}.
     * @param thinkingSummaries
     *            Sets the value used directly on the JSON wire for {@code thinkingSummaries}.
     * @param visualization
     *            Sets the value used directly on the JSON wire for {@code visualization}.
     */
    @JsonCreator
    public DeepResearchAgentConfig(@JsonProperty(value = "collaborative_planning") @Nullable Boolean collaborativePlanning,
            @JsonProperty(value = "enable_bigquery_tool") @Nullable Boolean enableBigqueryTool,
            @JsonProperty(value = "thinking_summaries") @Nullable ThinkingSummaries thinkingSummaries,
            @JsonProperty(value = "visualization") @Nullable Visualization visualization) {
        this.collaborativePlanning = collaborativePlanning;
        this.enableBigqueryTool = enableBigqueryTool;
        this.thinkingSummaries = thinkingSummaries;
        // No constructor parameter feeds the discriminator. Every instance made here gets the one
        // shared value, which also takes part in equals and hashCode.
        this.type = Builder._SINGLETON_VALUE_Type.value();
        this.visualization = visualization;
    }

    /**
     * Creates an empty {@link DeepResearchAgentConfig} instance.
     */
    public DeepResearchAgentConfig() {
        // All four options start as null, so this instance carries only the type field.
        this(null, null, null, null);
    }

    /**
     * Gets collaborativePlanning.
     * 
     * <p>
     * Gets the value used directly on the JSON wire for {@code collaborativePlanning}. If the value
     * has not been explicitly set on the underlying JSON wire, returns {@code Optional.empty()}.
     */
    public Optional<Boolean> collaborativePlanning() {
        // Optional.ofNullable turns both a field that was never set and an explicit null into
        // empty, so callers cannot tell the two apart.
        return Optional.ofNullable(collaborativePlanning);
    }

    /**
     * Gets enableBigqueryTool.
     * 
     * <p>
     * Gets the value used directly on the JSON wire for {@code enableBigqueryTool}. If the value
     * has not been explicitly set on the underlying JSON wire, returns {@code Optional.empty()}.
     */
    public Optional<Boolean> enableBigqueryTool() {
        return Optional.ofNullable(enableBigqueryTool);
    }

    /**
     * Gets thinkingSummaries.
     * 
     * <p>
     * Gets the value used directly on the JSON wire for {@code thinkingSummaries}. If the value has
     * not been explicitly set on the underlying JSON wire, returns {@code Optional.empty()}.
     */
    public Optional<ThinkingSummaries> thinkingSummaries() {
        return Optional.ofNullable(thinkingSummaries);
    }

    /**
     * Gets type.
     * 
     * <p>
     * Gets the discriminator value used on the JSON wire for {@code type}.
     */
    @Override
    public String type() {
        // Returns the field after Utils.discriminatorToString, not the raw field.
        return Utils.discriminatorToString(type);
    }

    /**
     * Gets visualization.
     * 
     * <p>
     * Gets the value used directly on the JSON wire for {@code visualization}. If the value has not
     * been explicitly set on the underlying JSON wire, returns {@code Optional.empty()}.
     */
    public Optional<Visualization> visualization() {
        return Optional.ofNullable(visualization);
    }

    /**
     * Creates a new builder to build a {@link DeepResearchAgentConfig}.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Sets collaborativePlanning.
     * 
     * <p>
     * Sets the value used directly on the JSON wire for {@code collaborativePlanning}. If the value
     * has already been set, it will be overwritten.
     */
    public DeepResearchAgentConfig withCollaborativePlanning(@Nullable Boolean collaborativePlanning) {
        // Changes this instance and returns it, not a copy. The field is part of equals and
        // hashCode, so changing an instance held as a hash key or set member leaves it under a
        // stale hash.
        this.collaborativePlanning = collaborativePlanning;
        return this;
    }

    /**
     * Sets enableBigqueryTool.
     * 
     * <p>
     * Sets the value used directly on the JSON wire for {@code enableBigqueryTool}. If the value
     * has already been set, it will be overwritten.
     */
    public DeepResearchAgentConfig withEnableBigqueryTool(@Nullable Boolean enableBigqueryTool) {
        this.enableBigqueryTool = enableBigqueryTool;
        return this;
    }

    /**
     * Sets thinkingSummaries.
     * 
     * <p>
     * Sets the value used directly on the JSON wire for {@code thinkingSummaries}. If the value has
     * already been set, it will be overwritten.
     */
    public DeepResearchAgentConfig withThinkingSummaries(@Nullable ThinkingSummaries thinkingSummaries) {
        this.thinkingSummaries = thinkingSummaries;
        return this;
    }

    /**
     * Sets visualization.
     * 
     * <p>
     * Sets the value used directly on the JSON wire for {@code visualization}. If the value has
     * already been set, it will be overwritten.
     */
    public DeepResearchAgentConfig withVisualization(@Nullable Visualization visualization) {
        this.visualization = visualization;
        return this;
    }

    /**
     * Compares other objects to this instance for equality.
     */
    @Override
    public boolean equals(Object o) {
        // Uses a getClass comparison rather than instanceof. A subclass instance therefore never
        // equals a plain one, which keeps equals symmetric.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeepResearchAgentConfig other = (DeepResearchAgentConfig) o;
        return Utils.enhancedDeepEquals(this.collaborativePlanning, other.collaborativePlanning)
                && Utils.enhancedDeepEquals(this.enableBigqueryTool, other.enableBigqueryTool)
                && Utils.enhancedDeepEquals(this.thinkingSummaries, other.thinkingSummaries)
                && Utils.enhancedDeepEquals(this.type, other.type)
                && Utils.enhancedDeepEquals(this.visualization, other.visualization);
    }

    /**
     * Generates a hash code for this instance.
     */
    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares. A new field belongs in both or in
        // neither.
        return Utils.enhancedHash(collaborativePlanning, enableBigqueryTool, thinkingSummaries, type,
                visualization);
    }

    /**
     * Generates a string representation of this instance.
     */
    @Override
    public String toString() {
        return Utils.toString(DeepResearchAgentConfig.class, "collaborativePlanning",
                collaborativePlanning, "enableBigqueryTool", enableBigqueryTool, "thinkingSummaries",
                thinkingSummaries, "type", type, "visualization", visualization);
    }
}
