/*
 * Represents a finished tool search call step with required arguments and id, an optional
 * signature and a fixed type. Unlike the delta and config models, it rejects a null arguments or
 * id at each entry point: the JSON creator throws IllegalArgumentException, and withArguments,
 * withId and the Builder setters pass values through Utils.checkNotNull. arguments and id lack the
 * NON_ABSENT rule that signature has, and type is set from the Builder's singleton by every
 * constructor.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 *
 *                      A tool search call step.
 *
 */
public class ToolSearchCallStep implements Step {
    @JsonProperty("arguments")
    private ToolSearchCallStepArguments arguments;

    @JsonProperty("id")
    private String id;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("signature")
    private String signature;

    @JsonProperty("type")
    private String type;

    @JsonCreator
    public ToolSearchCallStep(
        @JsonProperty("arguments") @Nonnull ToolSearchCallStepArguments arguments,
        @JsonProperty("id") @Nonnull String id,
        @JsonProperty("signature") @Nullable String signature
    ) {
        // Optional.ofNullable followed by orElseThrow acts as a null check; with default Jackson
        // settings a JSON body without arguments reaches here as null and fails with
        // IllegalArgumentException.
        this.arguments = Optional.ofNullable(arguments)
            .orElseThrow(() -> new IllegalArgumentException("arguments cannot be null")
        );
        this.id = Optional.ofNullable(id).orElseThrow(() -> new IllegalArgumentException(
            "id cannot be null")
        );
        this.signature = signature;
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /**
     * Leaves signature null but still runs the null checks of the main constructor.
     */
    public ToolSearchCallStep(
        @Nonnull ToolSearchCallStepArguments arguments,
        @Nonnull String id
    ) {
        this(arguments, id, null);
    }

    /**
     *
     *                      The arguments for the tool search tool.
     *
     *                  
     */
    public Optional<ToolSearchCallStepArguments> arguments() {
        // Wrapped in Optional to match the other accessors, although the constructors reject a
        // null value.
        return Optional.ofNullable(arguments);
    }

    /**
     *
     *                      A unique ID for this specific tool call.
     *
     *                  
     */
    public Optional<String> id() {
        return Optional.ofNullable(id);
    }

    /**
     *
     *                      A signature hash of the tool search step for verification.
     *
     *                  
     */
    public Optional<String> signature() {
        return Optional.ofNullable(signature);
    }

    /**
     * A special discriminator value.
     */
    @Override
    public String type() {
        return Utils.discriminatorToString(type);
    }

    /**
     * Creates a new builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Sets arguments and returns this for method chaining.
     */
    public ToolSearchCallStep withArguments(@Nonnull ToolSearchCallStepArguments arguments) {
        // Null checking here goes through Utils.checkNotNull instead of the
        // IllegalArgumentException used in the constructor.
        this.arguments = Utils.checkNotNull(arguments, "arguments");
        return this;
    }

    /**
     * Sets id and returns this for method chaining.
     */
    public ToolSearchCallStep withId(@Nonnull String id) {
        this.id = Utils.checkNotNull(id, "id");
        return this;
    }

    /**
     * Sets signature and returns this for method chaining.
     */
    public ToolSearchCallStep withSignature(@Nullable String signature) {
        // signature is the only field a caller can clear by passing null.
        this.signature = signature;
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

        ToolSearchCallStep other = (ToolSearchCallStep) o;
        // Compares all four fields, so two steps with equal arguments but different ids are not
        // equal.
        return Utils.enhancedDeepEquals(this.arguments, other.arguments) &&
            Utils.enhancedDeepEquals(this.id, other.id) &&
            Utils.enhancedDeepEquals(this.signature, other.signature) &&
            Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(arguments, id, signature, type);
    }

    @Override
    public String toString() {
        return Utils.toString(ToolSearchCallStep.class,
            "arguments", arguments, "id", id,
            "signature", signature, "type", type);
    }

    /**
     * Its fields start null, so calling build() before both arguments(...) and id(...) passes null
     * to the constructor, which throws IllegalArgumentException.
     */
    public static final class Builder {
        private ToolSearchCallStepArguments arguments;
        private String id;
        private String signature;

        private Builder() {}

        public Builder arguments(@Nonnull ToolSearchCallStepArguments arguments) {
            this.arguments = Utils.checkNotNull(arguments, "arguments");
            return this;
        }

        public Builder id(@Nonnull String id) {
            this.id = Utils.checkNotNull(id, "id");
            return this;
        }

        public Builder signature(@Nullable String signature) {
            this.signature = signature;
            return this;
        }

        public ToolSearchCallStep build() {
            return new ToolSearchCallStep(arguments, id, signature);
        }

        /**
         * Holds the same tool_search_call literal as ToolSearchCallDelta, so a step and its deltas
         * share one type value.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<>(
                        "type",
                        "\"tool_search_call\"",
                        new TypeReference<String>() {});
    }
}
