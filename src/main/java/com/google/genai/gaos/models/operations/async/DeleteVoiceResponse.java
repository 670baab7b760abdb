/*
 * Carries the outcome of an asynchronous deleteVoice call: the response content type, HTTP status
 * code, raw HTTP response and, when present, the parsed voices-model DeleteVoiceResponse body.
 * DeleteVoiceRequestBuilder.call() returns it inside a CompletableFuture, produced by the
 * operation's handleResponse. Instances come from the four-argument constructor, either directly
 * or through the nested Builder, which forwards its collected fields there, so both paths get the
 * same null checks. The with-methods change the instance in place afterwards, and equals, hashCode
 * and toString all cover the same four fields.
 */
package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.AsyncResponse;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class DeleteVoiceResponse implements AsyncResponse {

    private String contentType;
    private int statusCode;
    private HttpResponse<InputStream> rawResponse;
    /**
     * Fully qualified because it shares its simple name with this class; this voices-model object
     * is the parsed body and may stay null when none was supplied.
     */
    private com.google.genai.gaos.models.voices.DeleteVoiceResponse deleteVoiceResponse;

    /**
     * Jackson may use this constructor to create the object. contentType and rawResponse must be
     * non-null or an IllegalArgumentException is thrown; deleteVoiceResponse may be null.
     */
    @JsonCreator
    public DeleteVoiceResponse(
            @Nonnull String contentType, int statusCode, @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable com.google.genai.gaos.models.voices.DeleteVoiceResponse deleteVoiceResponse) {
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.deleteVoiceResponse = deleteVoiceResponse;
    }

    /**
     * For a response without a parsed body: it delegates with null, so deleteVoiceResponse() then
     * returns an empty Optional.
     */
    public DeleteVoiceResponse(@Nonnull String contentType, int statusCode, @Nonnull HttpResponse<InputStream> rawResponse) {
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
    public HttpResponse<InputStream> rawResponse() {
        return rawResponse;
    }

    /**
     * Wraps the nullable field, so callers get Optional.empty() rather than null when no body was
     * parsed.
     */
    public Optional<com.google.genai.gaos.models.voices.DeleteVoiceResponse> deleteVoiceResponse() {
        return Optional.ofNullable(deleteVoiceResponse);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutates this instance and returns it rather than a copy, so every holder of this reference
     * sees the new value; null is rejected through Utils.checkNotNull instead of the constructor's
     * Optional check.
     */
    public DeleteVoiceResponse withContentType(@Nonnull String contentType) {
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }

    public DeleteVoiceResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public DeleteVoiceResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }

    /**
     * Accepts null, which clears the body so deleteVoiceResponse() becomes empty.
     */
    public DeleteVoiceResponse withDeleteVoiceResponse(
            @Nullable com.google.genai.gaos.models.voices.DeleteVoiceResponse deleteVoiceResponse) {
        this.deleteVoiceResponse = deleteVoiceResponse;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Comparing getClass() rather than using instanceof means an instance of a subclass never
        // equals an instance of this class, even when all four fields match.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        DeleteVoiceResponse o = (DeleteVoiceResponse) other;
        return Utils.enhancedDeepEquals(this.contentType, o.contentType) &&
                Utils.enhancedDeepEquals(this.statusCode, o.statusCode) &&
                Utils.enhancedDeepEquals(this.rawResponse, o.rawResponse) &&
                Utils.enhancedDeepEquals(this.deleteVoiceResponse, o.deleteVoiceResponse);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal objects always produce equal
        // hashes.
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
     * Collects values and passes them unchanged to the four-argument constructor in build(); the
     * private constructor leaves builder() as the only way to obtain one.
     */
    public final static class Builder {

        private String contentType;

        /**
         * Remains 0 if statusCode(...) is never called; build() does not reject that value.
         */
        private int statusCode;

        private HttpResponse<InputStream> rawResponse;

        private com.google.genai.gaos.models.voices.DeleteVoiceResponse deleteVoiceResponse;

        private Builder() {
            // force use of static builder() method
        }

        /**
         * HTTP response content type for this operation
         */
        public Builder contentType(@Nonnull String contentType) {
            this.contentType = Utils.checkNotNull(contentType, "contentType");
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
        public Builder rawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
            this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
            return this;
        }

        public Builder deleteVoiceResponse(
                @Nullable com.google.genai.gaos.models.voices.DeleteVoiceResponse deleteVoiceResponse) {
            this.deleteVoiceResponse = deleteVoiceResponse;
            return this;
        }

        /**
         * A contentType or rawResponse that was never set reaches the constructor as null and
         * makes build() throw IllegalArgumentException; for example,
         * builder().statusCode(204).build() fails on contentType, which is checked first.
         */
        public DeleteVoiceResponse build() {
            return new DeleteVoiceResponse(
                    contentType,statusCode, rawResponse, deleteVoiceResponse);
        }
    }
}
