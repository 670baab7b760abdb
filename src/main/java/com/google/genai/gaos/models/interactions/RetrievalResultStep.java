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
 * A step carrying a retrieval result for one call. The type discriminator has no with method or
 * builder setter, so callers never choose it.
 */
public class RetrievalResultStep implements Step {
    @JsonProperty("call_id")
    private String callId;

    /**
     * Left out of serialized output when null. callId has no such annotation because the
     * constructor refuses null for it.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("is_error")
    private Boolean isError;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("signature")
    private String signature;

    /**
     * Fixed discriminator, always set to {@code "retrieval_result"}.
     */
    @JsonProperty("type")
    private String type;

    /**
     * Creates an instance of RetrievalResultStep.
     * This is the primary constructor used for deserialization and internal instantiation,
     * initializing all fields including the hidden singleton discriminator {@code type}.
     *
     * @param callId The identifier of the call this step belongs to. Must not be null.
     * @param isError Whether the retrieval ended in an error.
     * @param signature The optional signature of the step.
     * @throws IllegalArgumentException if {@code callId} is null.
     */
    @JsonCreator
    public RetrievalResultStep(
        @JsonProperty("call_id") @Nonnull String callId, 
        @JsonProperty("is_error") @Nullable Boolean isError, 
        @JsonProperty("signature") @Nullable String signature) {
        // A null callId throws IllegalArgumentException. So a Builder whose callId was never set
        // fails in build() instead of producing an instance without one.
        this.callId = Optional.ofNullable(callId).orElseThrow(() -> new IllegalArgumentException("callId cannot be null"));
        this.isError = isError;
        this.signature = signature;
        // Every constructor path, including Builder.build(), takes the discriminator from the same
        // shared value.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /**
     * Creates an instance of RetrievalResultStep.
     * Convenience constructor that automatically initializes optional configurations
     * as {@code null} by delegating to the primary constructor.
     *
     * @param callId The identifier of the call this step belongs to. Must not be null.
     */
    public RetrievalResultStep(@Nonnull String callId) {
        this(callId, null, null);
    }

    /**
     * Wrapped in Optional like the other accessors, even though the constructor refuses a null
     * callId.
     */
    public Optional<String> callId() {
        return Optional.ofNullable(callId);
    }

    public Optional<Boolean> isError() {
        return Optional.ofNullable(isError);
    }

    public Optional<String> signature() {
        return Optional.ofNullable(signature);
    }

    /**
     * Returns the type discriminator of the step.
     *
     * @return A string representing the step type.
     */
    @Override
    public String type() {
        return Utils.discriminatorToString(type);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutates this instance and returns it; no copy is made, so every holder of the reference sees
     * the change.
     */
    public RetrievalResultStep withCallId(@Nonnull String callId) {
        this.callId = Utils.checkNotNull(callId, "callId");
        return this;
    }

    public RetrievalResultStep withIsError(@Nullable Boolean isError) {
        this.isError = isError;
        return this;
    }

    public RetrievalResultStep withSignature(@Nullable String signature) {
        this.signature = signature;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || (this.getClass() != o.getClass())) {
            return false;
        }
        RetrievalResultStep other = (RetrievalResultStep) o;
        // Compares type as well, which keeps equals aligned with hashCode over the same four
        // fields.
        return Utils.enhancedDeepEquals(this.callId, other.callId) 
            && Utils.enhancedDeepEquals(this.isError, other.isError) 
            && Utils.enhancedDeepEquals(this.signature, other.signature) 
            && Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(this.callId, this.isError, this.signature, this.type);
    }

    @Override
    public java.lang.String toString() {
        return Utils.toString(RetrievalResultStep.class, 
                "callId", callId, "isError", isError, "signature", signature, "type", type);
    }

    /**
     * Builder for {@link RetrievalResultStep}.
     */
    public static final class Builder {
        private String callId;
        private Boolean isError;
        private String signature;

        private Builder() { }

        public Builder callId(@Nonnull String callId) {
            this.callId = Utils.checkNotNull(callId, "callId");
            return this;
        }

        public Builder isError(@Nullable Boolean isError) {
            this.isError = isError;
            return this;
        }

        public Builder signature(@Nullable String signature) {
            this.signature = signature;
            return this;
        }

        public RetrievalResultStep build() {
            return new RetrievalResultStep(
                this.callId, this.isError, this.signature);
        }

        /**
         * Static in Builder so the outer constructor can reach it without a builder instance. The
         * second argument is the discriminator as JSON text, hence the escaped quotes.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<>(
                        "type",
                        "\"retrieval_result\"",
                        new TypeReference<String>() {});
    }
}
