/*
 * Represents one streamed piece of a code execution call. It carries required arguments, an
 * optional signature, and the "code_execution_call" discriminator. CodeExecutionCallStep uses the
 * same discriminator literal, but this class implements StepDeltaData rather than Step. A null
 * arguments value is refused in the constructor, in withArguments and in the Builder setter.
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
 * The code execution step delta.
 */
public class CodeExecutionCallDelta implements StepDeltaData {
    /**
     * There is no NON_ABSENT here because arguments is required and every constructor path rejects
     * null.
     */
    @JsonProperty("arguments")
    private CodeExecutionCallArguments arguments;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("signature")
    private String signature;

    @JsonProperty("type")
    private String type;

    @JsonCreator
    public CodeExecutionCallDelta(
            @JsonProperty("arguments") @Nonnull CodeExecutionCallArguments arguments,
            @JsonProperty("signature") @Nullable String signature) {
        // A missing or null "arguments" in incoming JSON, or a Builder whose arguments were never
        // set, ends here with IllegalArgumentException("arguments cannot be null").
        this.arguments =
                Optional.ofNullable(arguments)
                        .orElseThrow(() -> new IllegalArgumentException("arguments cannot be null"));
        this.signature = signature;
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /**
     * This is a convenience constructor for a delta without a signature.
     */
    public CodeExecutionCallDelta(@Nonnull CodeExecutionCallArguments arguments) {
        this(arguments, null);
    }

    /** The arguments for code execution. */
    public Optional<CodeExecutionCallArguments> arguments() {
        return Optional.ofNullable(arguments);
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

    public CodeExecutionCallDelta withArguments(@Nonnull CodeExecutionCallArguments arguments) {
        // This goes through Utils.checkNotNull, unlike the constructor's Optional-based check, so
        // the exception raised on null may differ between the two paths.
        this.arguments = Utils.checkNotNull(arguments, "arguments");
        return this;
    }

    public CodeExecutionCallDelta withSignature(@Nullable String signature) {
        this.signature = signature;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CodeExecutionCallDelta other = (CodeExecutionCallDelta) o;
        return Utils.enhancedDeepEquals(this.arguments, other.arguments)
                && Utils.enhancedDeepEquals(this.signature, other.signature)
                && Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(arguments, signature, type);
    }

    @Override
    public String toString() {
        return Utils.toString(
                CodeExecutionCallDelta.class,
                "arguments",
                arguments,
                "signature",
                signature,
                "type",
                type);
    }

    public static final class Builder {
        private CodeExecutionCallArguments arguments;
        private String signature;

        private Builder() {}

        /**
         * If this setter is never called, build() passes null to the constructor, which then
         * throws IllegalArgumentException.
         */
        public Builder arguments(@Nonnull CodeExecutionCallArguments arguments) {
            this.arguments = Utils.checkNotNull(arguments, "arguments");
            return this;
        }

        public Builder signature(@Nullable String signature) {
            this.signature = signature;
            return this;
        }

        public CodeExecutionCallDelta build() {
            return new CodeExecutionCallDelta(arguments, signature);
        }

        /**
         * This is the same literal as CodeExecutionCallStep's discriminator, so the type string
         * alone does not tell a delta from a step.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
            new LazySingletonValue<String>("type", "\"code_execution_call\"", new TypeReference<String>() {});
    }

}
