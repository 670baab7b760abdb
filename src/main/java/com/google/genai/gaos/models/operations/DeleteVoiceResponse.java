/*
 * Carries the result of one HTTP call: its content type, its status code, the raw HttpResponse
 * with an InputStream body, and an optional parsed body of the voices-package DeleteVoiceResponse
 * type. There are three ways to create one: the four-argument constructor, the three-argument one
 * that leaves the body null, or the nested Builder. All three end in the same null checks on
 * contentType and rawResponse. The with* methods change this object in place and return it, so
 * equals and hashCode, which read all four fields, can give different results after a mutation.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

/**
 * DeleteVoiceResponse - Response object from delete operation.
 */
public class DeleteVoiceResponse implements Response {

    /**
     * HTTP response content type for this operation
     */
    private String contentType;

    /**
     * HTTP response status code for this operation
     */
    private int statusCode;

    /**
     * Raw HTTP response; suitable for custom response parsing
     */
    private HttpResponse<java.io.InputStream> rawResponse;

    /**
     * Success
     */
    private com.google.genai.gaos.models.voices.DeleteVoiceResponse deleteVoiceResponse;

    /**
     * Jackson may call this constructor when deserializing. It rejects a null contentType or
     * rawResponse with IllegalArgumentException, accepts any int statusCode, and lets the body be
     * null.
     */
    @JsonCreator
    public DeleteVoiceResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<java.io.InputStream> rawResponse,
            @Nullable com.google.genai.gaos.models.voices.DeleteVoiceResponse deleteVoiceResponse) {
        this.contentType =
                Optional.ofNullable(contentType)
                        .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse =
                Optional.ofNullable(rawResponse)
                        .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.deleteVoiceResponse = deleteVoiceResponse;
    }

    /**
     * Shorthand for responses without a parsed body; delegating keeps the same null checks in one
     * place.
     */
    public DeleteVoiceResponse(
            @Nonnull String contentType, int statusCode, @Nonnull HttpResponse<java.io.InputStream> rawResponse) {
        this(contentType, statusCode, rawResponse, null);
    }

    /**
     * HTTP response content type for this operation
     */
    @Override
    public String contentType() {
        return contentType;
    }

    /**
     * HTTP response status code for this operation
     */
    @Override
    public int statusCode() {
        return statusCode;
    }

    /**
     * Raw HTTP response; suitable for custom response parsing
     */
    @Override
    public HttpResponse<java.io.InputStream> rawResponse() {
        return rawResponse;
    }

    /**
     * Success
     */
    public Optional<com.google.genai.gaos.models.voices.DeleteVoiceResponse> deleteVoiceResponse() {
        // Wraps the nullable field on each call. Callers get Optional.empty() when no body was set
        // or when withDeleteVoiceResponse(null) cleared it later.
        return Optional.ofNullable(deleteVoiceResponse);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutates this instance rather than copying it. It checks the value with Utils.checkNotNull
     * before assigning, which keeps the constructor's rule that contentType is never null.
     */
    public DeleteVoiceResponse withContentType(@Nonnull String contentType) {
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }

    /**
     * There is no range check, so 0, negative or nonstandard codes are stored as given.
     */
    public DeleteVoiceResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public DeleteVoiceResponse withRawResponse(@Nonnull HttpResponse<java.io.InputStream> rawResponse) {
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }

    /**
     * Success
     */
    public DeleteVoiceResponse withDeleteVoiceResponse(
            @Nullable com.google.genai.gaos.models.voices.DeleteVoiceResponse deleteVoiceResponse) {
        this.deleteVoiceResponse = deleteVoiceResponse;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() instead of using instanceof means an instance never equals a
        // subclass instance. It is also never equal to the voices-package type that shares its
        // simple name.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeleteVoiceResponse other = (DeleteVoiceResponse) o;
        return Utils.enhancedDeepEquals(this.contentType, other.contentType)
                && Utils.enhancedDeepEquals(this.statusCode, other.statusCode)
                && Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse)
                && Utils.enhancedDeepEquals(this.deleteVoiceResponse, other.deleteVoiceResponse);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal instances hash alike. Any
        // with* call changes the hash, so an instance should not be mutated while it is a key in a
        // hash-based collection.
        return Utils.enhancedHash(
                contentType, statusCode, rawResponse, deleteVoiceResponse);
    }

    @Override
    public String toString() {
        return Utils.toString(DeleteVoiceResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "deleteVoiceResponse", deleteVoiceResponse);
    }

    /**
     * Fields start null and statusCode starts at 0, and nothing is required until build(). For
     * example, builder().statusCode(204).build() with no contentType throws
     * IllegalArgumentException("contentType cannot be null") from the constructor.
     */
    public final static class Builder {

        private String contentType;

        private int statusCode;

        private HttpResponse<java.io.InputStream> rawResponse;

        private com.google.genai.gaos.models.voices.DeleteVoiceResponse deleteVoiceResponse;

        private Builder() {
          // force use of static builder() method
        }

        /**
         * HTTP response content type for this operation
         */
        public Builder contentType(@Nonnull String contentType) {
            Utils.checkNotNull(contentType, "contentType");
            this.contentType = contentType;
            return this;
        }

        /**
         * HTTP response status code for this operation
         */
        public Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        /**
         * Raw HTTP response; suitable for custom response parsing
         */
        public Builder rawResponse(@Nonnull HttpResponse<java.io.InputStream> rawResponse) {
            Utils.checkNotNull(rawResponse, "rawResponse");
            this.rawResponse = rawResponse;
            return this;
        }

        /**
         * Success
         */
        public Builder deleteVoiceResponse(
                @Nullable com.google.genai.gaos.models.voices.DeleteVoiceResponse deleteVoiceResponse) {
            this.deleteVoiceResponse = deleteVoiceResponse;
            return this;
        }


        public DeleteVoiceResponse build() {
            return new DeleteVoiceResponse(
                    contentType,
                    statusCode,
                    rawResponse,
                    deleteVoiceResponse);
        }
    }
}
