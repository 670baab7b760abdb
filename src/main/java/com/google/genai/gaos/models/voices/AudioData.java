/*
 * Holds one audio sample as two required JSON strings, data and mime_type, which Jackson fills
 * through the annotated constructor or code fills through the Builder or direct construction. Each
 * of these entry paths rejects a null value. The withX setters change this instance in place
 * rather than returning a copy. Equality, hashing and toString all go through Utils over the same
 * two fields.
 */
package com.google.genai.gaos.models.voices;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;

import java.util.Optional;

public class AudioData {

    @JsonProperty("data")
    private String data;

    @JsonProperty("mime_type")
    private String mimeType;

    /**
     * Jackson calls this when deserializing and by default passes null for an absent key, so JSON
     * missing either data or mime_type ends here with IllegalArgumentException.
     */
    @JsonCreator
    public AudioData(
            @JsonProperty("data") @Nonnull String data,
            @JsonProperty("mime_type") @Nonnull String mimeType) {
        this.data =
                Optional.ofNullable(data)
                        .orElseThrow(() -> new IllegalArgumentException("data cannot be null"));
        this.mimeType =
                Optional.ofNullable(mimeType)
                        .orElseThrow(() -> new IllegalArgumentException("mimeType cannot be null"));
    }

    public Optional<String> data() {
        return Optional.ofNullable(this.data);
    }

    /** mime_type of supplied audio sample. */
    public Optional<String> mimeType() {
        return Optional.ofNullable(this.mimeType);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutates and returns this same object; since hashCode reads data, changing it after the
     * object is placed in a hash-based collection leaves it filed under its old hash.
     */
    public AudioData withData(@Nonnull String data) {
        this.data = Utils.checkNotNull(data, "data");
        return this;
    }

    /** mime_type of supplied audio sample. */
    public AudioData withMimeType(@Nonnull String mimeType) {
        this.mimeType = Utils.checkNotNull(mimeType, "mimeType");
        return this;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        AudioData other$ = (AudioData) other;
        return Utils.enhancedDeepEquals(this.data, other$.data)
                && Utils.enhancedDeepEquals(this.mimeType, other$.mimeType);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(data, mimeType);
    }

    @Override
    public String toString() {
        return Utils.toString(AudioData.class,
                "data", data,
                "mimeType", mimeType);
    }

    public final static class Builder {

        private String data;

        private String mimeType;

        private Builder() {}

        public Builder data(@Nonnull String data) {
            this.data = Utils.checkNotNull(data, "data");
            return this;
        }

        /** mime_type of supplied audio sample. */
        public Builder mimeType(@Nonnull String mimeType) {
            this.mimeType = Utils.checkNotNull(mimeType, "mimeType");
            return this;
        }

        /**
         * Both Builder fields start null, so calling build() without data() and mimeType() fails
         * in the constructor with IllegalArgumentException, with data checked first.
         */
        public AudioData build() {

            return new AudioData(data, mimeType);
        }
    }
}
