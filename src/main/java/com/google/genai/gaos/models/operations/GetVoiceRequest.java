/*
 * Carries the inputs for fetching one voice: an optional API version and a required voice id.
 * SpeakeasyMetadata marks each as a simple, non-exploded path parameter, named api_version and
 * voicesId. Both constructors, the nested Builder and Jackson all go through the two-argument
 * constructor, which refuses a null id. The with-methods then change fields on the same object,
 * and equals, hashCode and toString read both fields.
 */
package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

public class GetVoiceRequest {
    /**
     * API Version name
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    /**
     * Voice ID to get.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=voicesId")
    private String id;

    /**
     * A null id throws IllegalArgumentException. A null apiVersion is kept, and apiVersion() then
     * returns an empty Optional.
     */
    @com.fasterxml.jackson.annotation.JsonCreator
    public GetVoiceRequest(
            @Nullable String apiVersion,
            @Nonnull String id) {
        this.apiVersion = apiVersion;
        this.id = Optional.ofNullable(id)
                .orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
    }

    public GetVoiceRequest(
            @Nonnull String id) {
        // Leaves apiVersion null, so only the id is set.
        this(null, id);
    }

    /**
     * API Version name
     */
    public Optional<String> apiVersion() {
        return Optional.ofNullable(apiVersion);
    }

    /**
     * Voice ID to get.
     */
    public Optional<String> id() {
        // For any instance made by a constructor this Optional is present, because the constructor
        // refuses a null id.
        return Optional.ofNullable(id);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * build() calls the two-argument constructor, so calling build() after only apiVersion(...)
     * throws IllegalArgumentException for the missing id.
     */
    public final static class Builder {
        private String apiVersion;
        private String id;

        private Builder() {
        }

        /**
         * API Version name
         */
        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        /**
         * Voice ID to get.
         */
        public Builder id(@Nonnull String id) {
            this.id = Utils.checkNotNull(id, "id");
            return this;
        }

        public GetVoiceRequest build() {
            return new GetVoiceRequest(
                    apiVersion, id);
        }
    }

    /**
     * API Version name
     *
     * @return this GetVoiceRequest instance for method chaining
     */
    public GetVoiceRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    /**
     * Voice ID to get.
     *
     * @return this GetVoiceRequest instance for method chaining
     */
    public GetVoiceRequest withId(@Nonnull String id) {
        // Replaces the id on this instance in place and returns the same object.
        this.id = Utils.checkNotNull(id, "id");
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Comparing getClass() instead of using instanceof keeps subclass instances from equalling
        // this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GetVoiceRequest other = (GetVoiceRequest) o;
        return 
            Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion) &&
            Utils.enhancedDeepEquals(this.id, other.id);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal requests produce equal hash
        // codes.
        return Utils.enhancedHash(
            apiVersion, id);
    }

    @Override
    public String toString() {
        return Utils.toString(GetVoiceRequest.class,
                "apiVersion", apiVersion,
                "id", id);
    }
}
