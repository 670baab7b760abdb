/*
 * Models a media processing instruction for static captures in JSON. It has optional start and end
 * offset strings and a fixed "type" discriminator whose JSON literal is "static". The
 * discriminator is not a constructor argument: every constructor path, including Builder.build(),
 * fills it from the Builder's shared singleton value. Instances are mutable, because the
 * with-methods change fields in place and return the same object.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/** A media processing instruction for static captures. */
public class AudioStaticMediaProcessing {
    /**
     * NON_ABSENT leaves a null offset out of the serialized JSON instead of writing null.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("end_offset")
    private String endOffset;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("start_offset")
    private String startOffset;

    @JsonProperty("type")
    private String type;

    @JsonCreator
    public AudioStaticMediaProcessing(
            @JsonProperty("end_offset") @Nullable String endOffset,
            @JsonProperty("start_offset") @Nullable String startOffset) {
        this.endOffset = endOffset;
        this.startOffset = startOffset;
        // The type is set here rather than accepted from callers, so every instance built through
        // this constructor carries the same discriminator.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /**
     * This gives an instruction with no offsets, equal to any other instance built with both
     * offsets null.
     */
    public AudioStaticMediaProcessing() {
        this(null, null);
    }

    /** Offset of the end position. */
    public Optional<String> endOffset() {
        return Optional.ofNullable(endOffset);
    }

    /** Offset of the start position. */
    public Optional<String> startOffset() {
        return Optional.ofNullable(startOffset);
    }

    public Optional<String> type() {
        return Optional.ofNullable(type);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * This changes this instance and returns it rather than returning a copy, so anything else
     * holding the reference sees the new offset.
     */
    public AudioStaticMediaProcessing withEndOffset(@Nullable String endOffset) {
        this.endOffset = endOffset;
        return this;
    }

    public AudioStaticMediaProcessing withStartOffset(@Nullable String startOffset) {
        this.startOffset = startOffset;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AudioStaticMediaProcessing other = (AudioStaticMediaProcessing) o;
        // The type field takes part in equality and hashing even though it is the same for every
        // instance built by these constructors.
        return Utils.enhancedDeepEquals(this.endOffset, other.endOffset)
                && Utils.enhancedDeepEquals(this.startOffset, other.startOffset)
                && Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(endOffset, startOffset, type);
    }

    @Override
    public String toString() {
        return Utils.toString(
                AudioStaticMediaProcessing.class,
                "endOffset",
                endOffset,
                "startOffset",
                startOffset,
                "type",
                type);
    }

    public static final class Builder {
        private String endOffset;
        private String startOffset;

        private Builder() {}

        public Builder endOffset(@Nullable String endOffset) {
            this.endOffset = endOffset;
            return this;
        }

        public Builder startOffset(@Nullable String startOffset) {
            this.startOffset = startOffset;
            return this;
        }

        /**
         * build() goes through the main constructor, so built instances get the discriminator
         * exactly as deserialized ones do.
         */
        public AudioStaticMediaProcessing build() {
            return new AudioStaticMediaProcessing(endOffset, startOffset);
        }

        /**
         * This static field lives in Builder, so it is initialised when the outer constructor
         * first reads it, even if builder() is never called.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
            new LazySingletonValue<String>("type", "\"static\"", new TypeReference<String>() {});
    }

}
