/*
 * Represents a finished code execution request made by the model. It holds required arguments and
 * a required id, an optional signature, and the fixed "code_execution_call" discriminator. Both
 * required fields are checked against null in the constructor, in the with-methods and in the
 * Builder setters. Equality covers all four fields, so two steps with identical arguments but
 * different ids are unequal.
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
 * The code execution step, representing a code execution request by the model. Corresponds to the
 * 'code_execution_call' event type.
 */
public class CodeExecutionCallStep implements Step {
    /**
     * Like id below, this has no NON_ABSENT because it is required and never null after
     * construction.
     */
    @JsonProperty("arguments")
    private CodeExecutionCallArguments arguments;

    @JsonProperty("id")
    private String id;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("signature")
    private String signature;

    @JsonProperty("type")
    private String type;

    @JsonCreator
    public CodeExecutionCallStep(
            @JsonProperty("arguments") @Nonnull CodeExecutionCallArguments arguments,
            @JsonProperty("id") @Nonnull String id,
            @JsonProperty("signature") @Nullable String signature) {
        this.arguments =
                Optional.ofNullable(arguments)
                        .orElseThrow(() -> new IllegalArgumentException("arguments cannot be null"));
        // Arguments are checked before id. If both are null, the exception names "arguments", and
        // the id message appears only once arguments is present.
        this.id = Optional.ofNullable(id).orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
        this.signature = signature;
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /**
     * This is a convenience constructor for a step without a signature.
     */
    public CodeExecutionCallStep(
            @Nonnull CodeExecutionCallArguments arguments, @Nonnull String id) {
        this(arguments, id, null);
    }

    /** The arguments for code execution. */
    public Optional<CodeExecutionCallArguments> arguments() {
        return Optional.ofNullable(arguments);
    }

    /** A unique ID for this specific tool call. */
    public Optional<String> id() {
        // The value is wrapped in Optional for a uniform accessor style, even though construction
        // guarantees a non-null id.
        return Optional.ofNullable(id);
    }

    /**
     * A signature hash.
     */
    public Optional<String> signature() {
        return Optional.ofNullable(signature);
    }

    @Override
    public String type() {
        return Utils.discriminatorToString(type);
    }

    public static Builder builder() {
        return new Builder();
    }

    public CodeExecutionCallStep withArguments(@Nonnull CodeExecutionCallArguments arguments) {
        this.arguments = Utils.checkNotNull(arguments, "arguments");
        return this;
    }

    /**
     * This changes the id in place. Because hashCode includes the id, a step already stored in a
     * hash-based collection will no longer be found after this call.
     */
    public CodeExecutionCallStep withId(@Nonnull String id) {
        this.id = Utils.checkNotNull(id, "id");
        return this;
    }

    public CodeExecutionCallStep withSignature(@Nullable String signature) {
        this.signature = signature;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CodeExecutionCallStep other = (CodeExecutionCallStep) o;
        // The id is compared along with the arguments, so steps that ran the same code under
        // different ids are unequal.
        return Utils.enhancedDeepEquals(this.arguments, other.arguments)
                && Utils.enhancedDeepEquals(this.id, other.id)
                && Utils.enhancedDeepEquals(this.signature, other.signature)
                && Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(arguments, id, signature, type);
    }

    @Override
    public String toString() {
        return Utils.toString(
                CodeExecutionCallStep.class,
                "arguments",
                arguments,
                "id",
                id,
                "signature",
                signature,
                "type",
                type);
    }

    public static final class Builder {
        private CodeExecutionCallArguments arguments;
        private String id;
        private String signature;

        private Builder() {}

        public Builder arguments(@Nonnull CodeExecutionCallArguments arguments) {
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

        /**
         * Missing arguments or id are not caught until here, where the constructor throws
         * IllegalArgumentException for the first null it meets, in the order arguments then id.
         */
        public CodeExecutionCallStep build() {
            return new CodeExecutionCallStep(arguments, id, signature);
        }

        /**
         * The discriminator literal matches CodeExecutionCallDelta's.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
            new LazySingletonValue<String>("type", "\"code_execution_call\"", new TypeReference<String>() {});
    }

}
