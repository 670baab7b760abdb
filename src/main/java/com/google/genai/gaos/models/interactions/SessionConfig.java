package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * Holds one optional setting; when maxRounds is null it is omitted from serialized output.
 */
public class SessionConfig {
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("max_rounds")
    private Integer maxRounds;

    /**
     * Creates an instance of SessionConfig.
     * This is the primary constructor used for deserialization and internal instantiation.
     *
     * @param maxRounds The maximum number of rounds.
     */
    @JsonCreator
    public SessionConfig(@JsonProperty("max_rounds") @Nullable Integer maxRounds) {
        // Stored as given, since this class checks no range: zero or negative values pass through
        // unchanged.
        this.maxRounds = maxRounds;
    }

    /**
     * Creates an instance of SessionConfig.
     * Convenience constructor that automatically initializes optional configurations
     * as {@code null} by delegating to the primary constructor.
     */
    public SessionConfig() {
        this(null);
    }

    public Optional<Integer> maxRounds() {
        return Optional.ofNullable(maxRounds);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutates this instance and returns it; passing null clears the value.
     */
    public SessionConfig withMaxRounds(@Nullable Integer maxRounds) {
        this.maxRounds = maxRounds;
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
        SessionConfig other = (SessionConfig) o;
        return Utils.enhancedDeepEquals(this.maxRounds, other.maxRounds);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(this.maxRounds);
    }

    @Override
    public java.lang.String toString() {
        return Utils.toString(SessionConfig.class, 
                "maxRounds", maxRounds);
    }

    /**
     * Builder for {@link SessionConfig}.
     */
    public static final class Builder {
        private Integer maxRounds;

        private Builder() { }

        public Builder maxRounds(@Nullable Integer maxRounds) {
            this.maxRounds = maxRounds;
            return this;
        }

        /**
         * With nothing set, the result equals new SessionConfig().
         */
        public SessionConfig build() {
            return new SessionConfig(
                this.maxRounds);
        }
    }
}
