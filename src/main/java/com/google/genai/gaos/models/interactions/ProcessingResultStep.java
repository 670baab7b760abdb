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
 * Result step for a processing call. The type value is fixed for the class and never read from
 * input, so instances differ only in callId and signature.
 */
public class ProcessingResultStep implements Step {
    
    @JsonProperty("call_id")
    private String callId;

    /**
     * NON_ABSENT leaves signature out of the JSON when null. callId and type use the default
     * inclusion and are always written.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("signature")
    private String signature;

    @JsonProperty("type")
    private String type;
    
    @JsonCreator
    public ProcessingResultStep(
            @JsonProperty("call_id") @Nonnull String callId,
            @JsonProperty("signature") @Nullable String signature) {
        // A null callId, including one missing from the JSON, throws IllegalArgumentException
        // here, so an instance built this way always has a callId.
        this.callId = Optional.ofNullable(callId)
                .orElseThrow(() -> new IllegalArgumentException("callId cannot be null"));
        this.signature = signature;
        // type is filled from the Builder constant, not from a parameter, so a "type" value in
        // incoming JSON has no effect.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    public ProcessingResultStep(@Nonnull String callId) {
        this(callId, null);
    }

    public Optional<String> callId() {
        return Optional.ofNullable(this.callId);
    }

    public Optional<String> signature() {
        return Optional.ofNullable(this.signature);
    }

    @Override
    public String type() {
        return Utils.discriminatorToString(type);
    }

    /**
     * Returns a new builder for {@link ProcessingResultStep}.
     * 
     * @return a new instance of Builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * This changes the instance in place and returns it. hashCode covers callId, so changing it
     * while the step is a hash key breaks lookups.
     */
    public ProcessingResultStep withCallId(@Nonnull String callId) {
        this.callId = Utils.checkNotNull(callId, "callId");
        return this;
    }

    public ProcessingResultStep withSignature(@Nullable String signature) {
        this.signature = signature;
        return this;
    }

    /**
     * Checks equality by comparing all fields.
     * 
     * @param o The object to compare.
     * @return true if equal, otherwise false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ProcessingResultStep other = (ProcessingResultStep) o;
        return
            Utils.enhancedDeepEquals(this.callId, other.callId) &&
            Utils.enhancedDeepEquals(this.signature, other.signature) &&
            Utils.enhancedDeepEquals(this.type, other.type);
    }

    /**
     * Computes the hash code based on all fields.
     * 
     * @return The computed hash code.
     */
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            callId, signature, type);
    }

    @Override
    public String toString() {
        return Utils.toString(ProcessingResultStep.class,
                "callId", callId, "signature", signature, "type", type);
    }

    /**
     * Builder class for {@link ProcessingResultStep}.
     */
    public static final class Builder {
        private String callId;
        private String signature;
        private Builder() {
        }

        public Builder callId(@Nonnull String callId) {
            this.callId = Utils.checkNotNull(callId, "callId");
            return this;
        }
        
        public Builder signature(@Nullable String signature) {
            this.signature = signature;
            return this;
        }

        /**
         * Calling build() before callId() passes null to the constructor, which throws
         * IllegalArgumentException.
         */
        public ProcessingResultStep build() {
        return new ProcessingResultStep(
            this.callId, this.signature);
        }

        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<String>(
                        "type", "\"processing_result\"", new TypeReference<String>() {});
    }
}
