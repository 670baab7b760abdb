/*
 * Carries a partial update for a tool search call, holding arguments and a signature, as a
 * StepDeltaData mapped with Jackson. Both fields are optional and omitted from output when null,
 * and withArguments or withSignature change them in place. Every constructor sets type from the
 * Builder's _SINGLETON_VALUE_Type, whose JSON literal is tool_search_call, the same literal
 * ToolSearchCallStep uses for its own type.
 */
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
 *
 *                  ToolSearchCallDelta
 *
 *                  A delta object that contains partial information for the arguments for the corresponding tool search call event.
 *
 *          
 */
public class ToolSearchCallDelta implements StepDeltaData {
    /**
     * Uses the same ToolSearchCallStepArguments type as ToolSearchCallStep, but here it may be
     * null because a delta can omit it.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("arguments")
    private ToolSearchCallStepArguments arguments;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("signature")
    private String signature;

    /**
     * Has no NON_ABSENT rule, unlike arguments and signature, so it follows the mapper's default
     * inclusion.
     */
    @JsonProperty("type")
    private String type;

    @JsonCreator
    public ToolSearchCallDelta(
        @JsonProperty("arguments") @Nullable ToolSearchCallStepArguments arguments,
        @JsonProperty("signature") @Nullable String signature
    ) {
        this.arguments = arguments;
        this.signature = signature;
        // type is never a parameter; each instance copies it from the Builder's singleton.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /**
     * Produces a delta with no arguments or signature, still carrying the type value through the
     * main constructor.
     */
    public ToolSearchCallDelta() {
        this(null, null);
    }

    /**
     * The arguments required for executing the tool search.
     */
    public Optional<ToolSearchCallStepArguments> arguments() {
        return Optional.ofNullable(arguments);
    }

    /**
     *
     *                      A signature hash for backend validation.
     *
     *                  
     */
    public Optional<String> signature() {
        return Optional.ofNullable(signature);
    }

    /**
     *
     *                      The type of the content.
     *
     * @return always {@code "tool_search_call"}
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
    public ToolSearchCallDelta withArguments(@Nullable ToolSearchCallStepArguments arguments) {
        // Mutates and returns this instance, so the hash code changes and any collection keyed on
        // it stops finding it.
        this.arguments = arguments;
        return this;
    }

    /**
     * Sets signature and returns this for method chaining.
     */
    public ToolSearchCallDelta withSignature(@Nullable String signature) {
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

        ToolSearchCallDelta other = (ToolSearchCallDelta) o;
        // All three fields must match, and the getClass check above keeps subclasses from
        // comparing equal.
        return Utils.enhancedDeepEquals(this.arguments, other.arguments) &&
            Utils.enhancedDeepEquals(this.signature, other.signature) &&
            Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(arguments, signature, type);
    }

    @Override
    public String toString() {
        return Utils.toString(ToolSearchCallDelta.class,
            "arguments", arguments, "signature", signature,
            "type", type);
    }

    public static final class Builder {
        private ToolSearchCallStepArguments arguments;
        private String signature;

        private Builder() {}

        public Builder arguments(@Nullable ToolSearchCallStepArguments arguments) {
            this.arguments = arguments;
            return this;
        }

        public Builder signature(@Nullable String signature) {
            this.signature = signature;
            return this;
        }

        /**
         * Each call makes a new instance through the public constructor, which fills in type.
         */
        public ToolSearchCallDelta build() {
            return new ToolSearchCallDelta(arguments, signature);
        }

        /**
         * Separate from ToolSearchCallStep's singleton even though both hold the same
         * tool_search_call literal.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<>(
                        "type",
                        "\"tool_search_call\"",
                        new TypeReference<String>() {});
    }
}
