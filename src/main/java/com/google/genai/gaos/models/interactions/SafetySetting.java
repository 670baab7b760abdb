package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * Pairs a harm category, held in type, with a threshold; both are required. method is optional and
 * is omitted from serialized output when null.
 */
public class SafetySetting {
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("method")
    private Method method;

    @JsonProperty("threshold")
    private Threshold threshold;

    @JsonProperty("type")
    private HarmCategory type;

    /**
     * Creates an instance of SafetySetting.
     * This is the primary constructor used for deserialization and internal instantiation.
     *
     * @param method The optional method of the setting.
     * @param threshold The threshold for the harm category. Must not be null.
     * @param type The harm category. Must not be null.
     * @throws IllegalArgumentException if {@code threshold} or {@code type} are null.
     */
    @JsonCreator
    public SafetySetting(
        @JsonProperty("method") @Nullable Method method, 
        @JsonProperty("threshold") @Nonnull Threshold threshold, 
        @JsonProperty("type") @Nonnull HarmCategory type) {
        this.method = method;
        // Checked before type, so when both are null the exception message names threshold.
        this.threshold = Optional.ofNullable(threshold).orElseThrow(() -> new IllegalArgumentException("threshold cannot be null"));
        this.type = Optional.ofNullable(type).orElseThrow(() -> new IllegalArgumentException("type cannot be null"));
    }

    /**
     * Creates an instance of SafetySetting.
     * Convenience constructor that automatically initializes optional configurations
     * as {@code null} by delegating to the primary constructor.
     *
     * @param threshold The threshold for the harm category. Must not be null.
     * @param type The harm category. Must not be null.
     * @throws IllegalArgumentException if {@code threshold} or {@code type} are null.
     */
    public SafetySetting(@Nonnull Threshold threshold, @Nonnull HarmCategory type) {
        this(null, threshold, type);
    }

    public Optional<Method> method() {
        return Optional.ofNullable(method);
    }

    /**
     * Returned as Optional, yet the constructor refuses null for this field and for type.
     */
    public Optional<Threshold> threshold() {
        return Optional.ofNullable(threshold);
    }

    public Optional<HarmCategory> type() {
        return Optional.ofNullable(type);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutates this instance and returns it; null clears the method.
     */
    public SafetySetting withMethod(@Nullable Method method) {
        this.method = method;
        return this;
    }

    /**
     * Null is rejected through Utils.checkNotNull here, not through the constructor's
     * IllegalArgumentException path.
     */
    public SafetySetting withThreshold(@Nonnull Threshold threshold) {
        this.threshold = Utils.checkNotNull(threshold, "threshold");
        return this;
    }

    public SafetySetting withType(@Nonnull HarmCategory type) {
        this.type = Utils.checkNotNull(type, "type");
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
        SafetySetting other = (SafetySetting) o;
        return Utils.enhancedDeepEquals(this.method, other.method) 
            && Utils.enhancedDeepEquals(this.threshold, other.threshold) 
            && Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(this.method, this.threshold, this.type);
    }

    @Override
    public java.lang.String toString() {
        return Utils.toString(SafetySetting.class, 
                "method", method, "threshold", threshold, "type", type);
    }

    /**
     * Builder for {@link SafetySetting}.
     */
    public static final class Builder {
        private Method method;
        private Threshold threshold;
        private HarmCategory type;

        private Builder() { }

        public Builder method(@Nullable Method method) {
            this.method = method;
            return this;
        }

        public Builder threshold(@Nonnull Threshold threshold) {
            this.threshold = Utils.checkNotNull(threshold, "threshold");
            return this;
        }

        public Builder type(@Nonnull HarmCategory type) {
            this.type = Utils.checkNotNull(type, "type");
            return this;
        }

        /**
         * Throws IllegalArgumentException when threshold or type was never set on the builder.
         */
        public SafetySetting build() {
            return new SafetySetting(
                this.method, this.threshold, this.type);
        }
    }
}
