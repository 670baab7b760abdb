package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/** Processing result delta. Follows pattern of `ThoughtSignatureDelta` -- no content, just a signature. */
public class ProcessingResultDelta implements StepDeltaData {

    /**
     * Signature for the next request.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("signature")
    private String signature;

    /**
     * There is no NON_ABSENT and no setter, and the constructor always fills this field. It is
     * therefore always written to JSON.
     */
    @JsonProperty("type")
    private String type;

    /**
     * There is no parameter for type. Every instance, whether built directly or through the
     * builder, carries the same discriminator.
     */
    @JsonCreator
    public ProcessingResultDelta(@JsonProperty("signature") @Nullable String signature) {
        this.signature = signature;
        // The value comes from the Builder's shared constant, the string processing_result, so
        // callers cannot set it.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    public ProcessingResultDelta() {
        this(null);
    }

    /**
     * Signature for the next request.
     */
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

    /**
     * Signature for the next request.
     */
    public ProcessingResultDelta withSignature(@Nullable String signature) {
        // This changes this instance and returns it rather than a copy.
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
        ProcessingResultDelta _instance = (ProcessingResultDelta) o;
        // type is compared too, but it is the same for every instance built here. Equality in
        // practice comes down to signature.
        return Utils.enhancedDeepEquals(this.signature, _instance.signature)
                && Utils.enhancedDeepEquals(this.type, _instance.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(signature, type);
    }

    @Override
    public String toString() {
        return Utils.toString(ProcessingResultDelta.class,
                "signature", signature,
                "type", type);
    }

    public final static class Builder {

        private String signature;

        private Builder() {
        }

        /**
         * Signature for the next request.
         */
        public Builder signature(@Nullable String signature) {
            this.signature = signature;
            return this;
        }

        public ProcessingResultDelta build() {
            return new ProcessingResultDelta(
                    signature);
        }

        /**
         * The quotes are part of the JSON text. Editing this literal changes the type of every
         * ProcessingResultDelta.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type = new LazySingletonValue<>("type",
                "\"processing_result\"", new TypeReference<String>() {
                });

    }

}
