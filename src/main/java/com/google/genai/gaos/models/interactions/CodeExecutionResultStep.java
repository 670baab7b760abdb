/*
 * Models one step that carries the outcome of a code execution, written and read by Jackson with
 * snake_case keys and a fixed type discriminator. Objects come from the JSON creator, the
 * two-argument constructor or the nested Builder, and all three paths end in the four-argument
 * constructor. That constructor requires callId and result to be non-null and sets the type. The
 * with methods then mutate the same instance in place and return it, so every holder of a shared
 * instance sees the change. Equality, hashing and toString all cover the same five fields, type
 * included.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

public class CodeExecutionResultStep implements Step {

    @JsonProperty("call_id")
    private String callId;

    /**
     * NON_ABSENT leaves is_error out of the written JSON when it is null, while call_id and result
     * carry no such rule.
     */
    @JsonInclude(value = Include.NON_ABSENT)
    @JsonProperty("is_error")
    private Boolean isError;

    @JsonProperty("result")
    private CodeExecutionResultStepResult result;

    @JsonInclude(value = Include.NON_ABSENT)
    @JsonProperty("signature")
    private String signature;

    @JsonProperty("type")
    private String type;

    @JsonCreator
    public CodeExecutionResultStep(@JsonProperty("call_id") @Nonnull String callId,
                                   @JsonProperty("is_error") @Nullable Boolean isError,
                                   @JsonProperty("result") @Nonnull CodeExecutionResultStepResult result,
                                   @JsonProperty("signature") @Nullable String signature) {
        // Required fields are checked here and not only by the annotations: a null callId or
        // result raises IllegalArgumentException, whether it comes from JSON or from
        // Builder.build() with a field left unset.
        this.callId = Optional.ofNullable(callId)
            .orElseThrow(() -> new IllegalArgumentException("callId cannot be null"));
        this.isError = isError;
        this.result = Optional.ofNullable(result)
            .orElseThrow(() -> new IllegalArgumentException("result cannot be null"));
        this.signature = signature;
        // The discriminator does not come from any argument; every instance built through this
        // constructor gets the Builder's shared constant, so type() reports the same kind each
        // time.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    public CodeExecutionResultStep(@Nonnull String callId, @Nonnull CodeExecutionResultStepResult result) {
        this(callId, null, result, null);
    }

    /**
     * Wrapped in Optional even though the constructor forbids null, which keeps one accessor style
     * for required and optional fields alike.
     */
    public Optional<String> callId() {
        return Optional.ofNullable(this.callId);
    }

    public Optional<Boolean> isError() {
        return Optional.ofNullable(this.isError);
    }

    public Optional<CodeExecutionResultStepResult> result() {
        return Optional.ofNullable(this.result);
    }

    public Optional<String> signature() {
        return Optional.ofNullable(this.signature);
    }

    @Override
    public String type() {
        return Utils.discriminatorToString(this.type);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Static, so one value is shared by all instances; it is built from the property name, a
         * JSON literal and the target type, and the constructor reads it through value().
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type = new LazySingletonValue<String>(
            "type",
            "\"code_execution_result\"",
            new TypeReference<String>() {});

        private String callId;

        private Boolean isError;

        private CodeExecutionResultStepResult result;

        private String signature;

        private Builder() {}

        public Builder callId(@Nonnull String callId) {
            this.callId = Utils.checkNotNull(callId, "callId");
            return this;
        }

        public Builder isError(@Nullable Boolean isError) {
            this.isError = isError;
            return this;
        }

        public Builder result(@Nonnull CodeExecutionResultStepResult result) {
            this.result = Utils.checkNotNull(result, "result");
            return this;
        }

        public Builder signature(@Nullable String signature) {
            this.signature = signature;
            return this;
        }

        /**
         * Passes on whatever the setters left, so calling build() before callId and result are set
         * fails in the constructor.
         */
        public CodeExecutionResultStep build() {
            return new CodeExecutionResultStep(
                callId,
                isError,
                result,
                signature);
        }
    }

    /**
     * Changes this object, not a copy, and returns it for chaining; the value goes through
     * Utils.checkNotNull because callId must stay non-null, as the constructor requires.
     */
    public CodeExecutionResultStep withCallId(@Nonnull String callId) {
        this.callId = Utils.checkNotNull(callId, "callId");
        return this;
    }

    public CodeExecutionResultStep withIsError(@Nullable Boolean isError) {
        this.isError = isError;
        return this;
    }

    public CodeExecutionResultStep withResult(@Nonnull CodeExecutionResultStepResult result) {
        this.result = Utils.checkNotNull(result, "result");
        return this;
    }

    public CodeExecutionResultStep withSignature(@Nullable String signature) {
        this.signature = signature;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        CodeExecutionResultStep o = (CodeExecutionResultStep) other;
        // type is compared too, though every instance made by the constructor carries the same
        // constant.
        return Utils.enhancedDeepEquals(this.callId, o.callId) &&
            Utils.enhancedDeepEquals(this.isError, o.isError) &&
            Utils.enhancedDeepEquals(this.result, o.result) &&
            Utils.enhancedDeepEquals(this.signature, o.signature) &&
            Utils.enhancedDeepEquals(this.type, o.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            this.callId, this.isError, this.result, 
            this.signature, this.type);
    }

    @Override
    public String toString() {
        return Utils.toString(CodeExecutionResultStep.class, 
                "callId", callId,
                "isError", isError,
                "result", result,
                "signature", signature,
                "type", type);
    }
}
