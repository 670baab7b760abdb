/*
 * Represents one streamed piece of a code execution result. It carries a required result string,
 * an optional is_error flag and signature, and the "code_execution_result" discriminator. is_error
 * is a boxed Boolean, so "not given" is kept apart from false, and null values are left out of
 * JSON. The result is checked against null on every construction path and in the setters.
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
 * The result of the code execution step delta.
 */
public class CodeExecutionResultDelta implements StepDeltaData {
    /**
     * This is a boxed Boolean with three states: null means not given and is omitted from JSON,
     * which is distinct from an explicit false.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("is_error")
    private Boolean isError;

    @JsonProperty("result")
    private String result;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("signature")
    private String signature;

    @JsonProperty("type")
    private String type;

    @JsonCreator
    public CodeExecutionResultDelta(
            @JsonProperty("is_error") @Nullable Boolean isError,
            @JsonProperty("result") @Nonnull String result,
            @JsonProperty("signature") @Nullable String signature) {
        this.isError = isError;
        // Only null is refused, so an empty result string "" is accepted.
        this.result =
                Optional.ofNullable(result)
                        .orElseThrow(() -> new IllegalArgumentException("result cannot be null"));
        this.signature = signature;
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /**
     * This is a convenience constructor with isError and signature left unset.
     */
    public CodeExecutionResultDelta(@Nonnull String result) {
        this(null, result, null);
    }

    /** The is_error flag indicates whether the execution resulted in an error. */
    public Optional<Boolean> isError() {
        // An empty Optional means the flag was not given, which is different from
        // Optional.of(false).
        return Optional.ofNullable(isError);
    }

    /** The output of the code execution. */
    public Optional<String> result() {
        return Optional.ofNullable(result);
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

    public CodeExecutionResultDelta withIsError(@Nullable Boolean isError) {
        this.isError = isError;
        return this;
    }

    public CodeExecutionResultDelta withResult(@Nonnull String result) {
        this.result = Utils.checkNotNull(result, "result");
        return this;
    }

    public CodeExecutionResultDelta withSignature(@Nullable String signature) {
        this.signature = signature;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CodeExecutionResultDelta other = (CodeExecutionResultDelta) o;
        // isError is compared including null, so a delta with isError null is not equal to an
        // otherwise identical one with isError false.
        return Utils.enhancedDeepEquals(this.isError, other.isError)
                && Utils.enhancedDeepEquals(this.result, other.result)
                && Utils.enhancedDeepEquals(this.signature, other.signature)
                && Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(isError, result, signature, type);
    }

    @Override
    public String toString() {
        return Utils.toString(
                CodeExecutionResultDelta.class,
                "isError",
                isError,
                "result",
                result,
                "signature",
                signature,
                "type",
                type);
    }

    public static final class Builder {
        private Boolean isError;
        private String result;
        private String signature;

        private Builder() {}

        public Builder isError(@Nullable Boolean isError) {
            this.isError = isError;
            return this;
        }

        public Builder result(@Nonnull String result) {
            this.result = Utils.checkNotNull(result, "result");
            return this;
        }

        public Builder signature(@Nullable String signature) {
            this.signature = signature;
            return this;
        }

        /**
         * If result() was never called, result is null here and the constructor throws
         * IllegalArgumentException("result cannot be null").
         */
        public CodeExecutionResultDelta build() {
            return new CodeExecutionResultDelta(isError, result, signature);
        }

        /**
         * This supplies the "code_execution_result" discriminator shared by every instance,
         * whichever construction path is used.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
            new LazySingletonValue<String>("type", "\"code_execution_result\"", new TypeReference<String>() {});
    }

}
