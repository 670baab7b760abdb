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
 * A signature for the thought process of the model.
 */
public class ThoughtSignatureDelta implements StepDeltaData {

    /** The signature of the thought process */
    @JsonProperty("signature")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private String signature;

    /**
     * Discriminator, always {@code "thought_signature"}.
     */
    @JsonProperty(value = "type")
    private String type;

    /**
     * Constructor.
     *
     * @param signature The signature of the thought process (optional)
     */
    @JsonCreator
    public ThoughtSignatureDelta(@JsonProperty("signature") @Nullable String signature) {
        // A null signature is kept as null and left out on serialization because of NON_ABSENT.
        this.signature = signature;
        // The discriminator is always the shared "thought_signature" literal. No constructor
        // argument or builder setter can change it.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /**
     * Default constructor.
     */
    public ThoughtSignatureDelta() {
        // Gives an object equal to builder().build(), because both pass a null signature.
        this(null);
    }

    /** The signature of the thought process */
    public Optional<String> signature() {
        return Optional.ofNullable(signature);
    }

    /**
     * Discriminator, always {@code "thought_signature"}.
     */
    @Override
    public String type() {
        // This overrides the StepDeltaData accessor, so it returns a plain String rather than an
        // Optional like signature().
        return Utils.discriminatorToString(this.type);
    }

    /**
     * Instantiates the builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The signature of the thought process
     * @param signature
     * @return Current {@link ThoughtSignatureDelta} instance for chaining.
     */
    public ThoughtSignatureDelta withSignature(@Nullable String signature) {
        // Changes this instance in place, so its hash code changes while it may already sit in a
        // hash-based collection.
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
        ThoughtSignatureDelta _that = (ThoughtSignatureDelta) o;
        return Utils.enhancedDeepEquals(signature, _that.signature) && Utils.enhancedDeepEquals(type,
            _that.type);
    }

    @Override
    public int hashCode() {
        // Type is identical across instances, so the hash in effect varies only with the
        // signature.
        return Utils.enhancedHash(signature, type);
    }

    /**
     * Converts the {@link ThoughtSignatureDelta} instance to a string representation for debugging.
     */
    @Override
    public String toString() {
        return Utils.toString(ThoughtSignatureDelta.class, "signature", signature, "type", type);
    }

    /** Builder for {@link ThoughtSignatureDelta}. */
    public static final class Builder {

        /** The signature of the thought process */
        private @Nullable String signature;

        /** Default constructor. */
        private Builder() {
        }

        /**
         * The signature of the thought process
         */
        public Builder signature(@Nullable String signature) {
            this.signature = signature;
            return this;
        }

        public ThoughtSignatureDelta build() {
            return new ThoughtSignatureDelta(signature
            );
        }

        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type = new LazySingletonValue<>(
            "type",
            "\"thought_signature\"",
            new TypeReference<String>() {
            });
    }
}
