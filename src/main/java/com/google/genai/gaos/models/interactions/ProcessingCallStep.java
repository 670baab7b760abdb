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
 * A processing call step.
 */
public class ProcessingCallStep implements Step {
    /**
     * id is required. A null id, whether from JSON or from a builder whose id was never set, ends
     * in IllegalArgumentException here.
     */
    @JsonCreator
    public ProcessingCallStep(@JsonProperty("id") @Nonnull String id,
            @JsonProperty("signature") @Nullable String signature) {
        // orElseThrow keeps the same reference. Only null is rejected; content and length are not
        // checked.
        this.id = Optional.ofNullable(id).orElseThrow(
                        () -> new IllegalArgumentException("id cannot be null"));
        this.signature = signature;
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }
    /**
     * Convenience form for the required field alone; signature stays null.
     */
    public ProcessingCallStep(@Nonnull String id) {
        this(id, null);
    }
    /**
     * A unique ID for this specific processing call.
     *
     * @return value or {@link Optional#empty()} if not set
     */
    public Optional<String> id() {
        // The constructor refuses null, yet this still returns an Optional like the other getters.
        return Optional.ofNullable(this.id);
    }
    private @JsonProperty("id") String id;
    /**
     * The signature of the processing_call content block.
     *
     * @return value or {@link Optional#empty()} if not set
     */
    public Optional<String> signature() {
        return Optional.ofNullable(this.signature);
    }
    private @JsonInclude(value = JsonInclude.Include.NON_ABSENT) @JsonProperty("signature") String
            signature;
    @JsonProperty("type")
    private String type;
    /**
     * The type of the step.
     *
     * @return Always {@code processing_call} for this type
     */
    @Override
    public String type() {
        return Utils.discriminatorToString(this.type);
    }
    /**
     * Get a new builder for creating a `ProcessingCallStep` instance.
     *
     * @return A new builder for creating a `ProcessingCallStep` instance.
     */
    public static Builder builder() {
        return new Builder();
    }
    /**
     * Set the id for the `ProcessingCallStep` instance.
     *
     * @param id The value to set.
     * @return This instance of `ProcessingCallStep`, for chaining.
     */
    public ProcessingCallStep withId(@Nonnull String id) {
        // This setter checks null through Utils.checkNotNull, not the IllegalArgumentException
        // used by the constructor.
        this.id = Utils.checkNotNull(id, "id");
        return this;
    }
    /**
     * Set the signature for the `ProcessingCallStep` instance.
     *
     * @param signature The value to set.
     * @return This instance of `ProcessingCallStep`, for chaining.
     */
    public ProcessingCallStep withSignature(@Nullable String signature) {
        this.signature = signature;
        return this;
    }
    @java.lang.Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ProcessingCallStep other = (ProcessingCallStep) o;
        return
                Utils.enhancedDeepEquals(this.id, other.id) &&
                Utils.enhancedDeepEquals(this.signature, other.signature) &&
                Utils.enhancedDeepEquals(this.type, other.type);
    }
    @java.lang.Override
    public int hashCode() {
        return Utils.enhancedHash(
                id, signature, type);
    }
    @java.lang.Override
    public java.lang.String toString() {
        return Utils.toString(ProcessingCallStep.class,
                "id", id,
                "signature", signature,
                "type", type);
    }
    public static final class Builder {
        private String id;
        private String signature;
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<String>(
                        "type", "\"processing_call\"", new TypeReference<String>() {});
        private Builder() {}
        /**
         * Set the id for the `ProcessingCallStep` instance.
         *
         * @param id The value to set.
         * @return This builder, for chaining.
         */
        public Builder id(@Nonnull String id) {
            // Rejects null as soon as it is passed, before build().
            this.id = Utils.checkNotNull(id, "id");
            return this;
        }
        /**
         * Set the signature for the `ProcessingCallStep` instance.
         *
         * @param signature The value to set.
         * @return This builder, for chaining.
         */
        public Builder signature(@Nullable String signature) {
            this.signature = signature;
            return this;
        }
        /**
         * Build the `ProcessingCallStep` instance.
         *
         * @return A new `ProcessingCallStep` instance.
         */
        public ProcessingCallStep build() {
            // A builder with no id() call reaches this point with null, and the constructor then
            // throws.
            return new ProcessingCallStep(
                id,
                signature
            );
        }
    }
}
