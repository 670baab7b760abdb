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
 * A file search call step delta.
 */
public class FileSearchCallDelta implements StepDeltaData {
    /**
     * Only signature comes from JSON. When absent it stays null and is left out when serialized.
     */
    @JsonCreator
    public FileSearchCallDelta(@JsonProperty("signature") @Nullable String signature) {
        this.signature = signature;
        // Filled from the builder's constant, so every delta built here reports the same type.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }
    /**
     * Delegates with null so that type is still set.
     */
    public FileSearchCallDelta() {
        this(null);
    }
    /**
     * The signature of the file_search_call content block.
     *
     * @return value or {@link Optional#empty()} if not set
     */
    public Optional<String> signature() {
        return Optional.ofNullable(this.signature);
    }
    private @JsonInclude(value = JsonInclude.Include.NON_ABSENT) @JsonProperty("signature") String
            signature;
    /**
     * Shares the file_search_call value with FileSearchCallStep. The two differ by interface,
     * StepDeltaData versus Step, not by this string.
     */
    @JsonProperty("type")
    private String type;
    /**
     * The type of the step.
     *
     * @return Always {@code file_search_call} for this type
     */
    @Override
    public String type() {
        return Utils.discriminatorToString(this.type);
    }
    /**
     * Get a new builder for creating a `FileSearchCallDelta` instance.
     *
     * @return A new builder for creating a `FileSearchCallDelta` instance.
     */
    public static Builder builder() {
        return new Builder();
    }
    /**
     * Set the signature for the `FileSearchCallDelta` instance.
     *
     * @param signature The value to set.
     * @return This instance of `FileSearchCallDelta`, for chaining.
     */
    public FileSearchCallDelta withSignature(@Nullable String signature) {
        this.signature = signature;
        return this;
    }
    /**
     * Compares signature and type only. getClass() keeps a FileSearchCallStep with the same values
     * from matching.
     */
    @java.lang.Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FileSearchCallDelta other = (FileSearchCallDelta) o;
        return
                Utils.enhancedDeepEquals(this.signature, other.signature) &&
                Utils.enhancedDeepEquals(this.type, other.type);
    }
    @java.lang.Override
    public int hashCode() {
        return Utils.enhancedHash(
                signature, type);
    }
    @java.lang.Override
    public java.lang.String toString() {
        return Utils.toString(FileSearchCallDelta.class,
                "signature", signature,
                "type", type);
    }
    public static final class Builder {
        private String signature;
        /**
         * JSON literal with its quotes, read as a String and shared by all instances.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<String>(
                        "type", "\"file_search_call\"", new TypeReference<String>() {});
        private Builder() {}
        /**
         * Set the signature for the `FileSearchCallDelta` instance.
         *
         * @param signature The value to set.
         * @return This builder, for chaining.
         */
        public Builder signature(@Nullable String signature) {
            this.signature = signature;
            return this;
        }
        /**
         * Build the `FileSearchCallDelta` instance.
         *
         * @return A new `FileSearchCallDelta` instance.
         */
        public FileSearchCallDelta build() {
            return new FileSearchCallDelta(
                signature
            );
        }
    }
}
