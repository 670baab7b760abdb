/*
 * Holds the result of deleting an environment: the reply's content type and status code, the raw
 * HTTP reply and an optional Empty body. It is created by a constructor or by the nested Builder,
 * and its with-methods change the same instance and return it. Content type and raw reply are
 * required on every creation and update path, while the body may be absent. equals, hashCode and
 * toString all read the same four fields.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.interactions.Empty;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class DeleteEnvironmentResponse implements Response {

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
    private HttpResponse<InputStream> rawResponse;

    /**
     * Parsed reply body. It remains null unless given through the four-argument constructor,
     * withEmpty or the builder, and it is read only through the Optional accessor.
     */
    private Empty empty;

    @JsonCreator
    public DeleteEnvironmentResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse, 
            @Nullable Empty empty) {
        super();
        // Throws IllegalArgumentException when the content type or raw reply is null, so a Builder
        // missing either value fails inside build().
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.empty = empty;
    }
    public DeleteEnvironmentResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
        this(contentType, statusCode, rawResponse, null);
    }

    @Override
    public String contentType() {
        return contentType;
    }

    @Override
    public int statusCode() {
        return statusCode;
    }

    @Override
    public HttpResponse<InputStream> rawResponse() {
        return rawResponse;
    }

    /**
     * Yields an empty Optional instead of null when no body was stored.
     */
    public Optional<Empty> empty() {
        return Optional.ofNullable(empty);
    }

    public final static Builder builder() {
        return new Builder();
    }

    /**
     * Modifies this object and returns it rather than a copy. Because the field takes part in
     * hashCode, changing an instance used as a hash key changes its hash.
     */
    public DeleteEnvironmentResponse withContentType(@Nonnull String contentType) {
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }

    public DeleteEnvironmentResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public DeleteEnvironmentResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }

    public DeleteEnvironmentResponse withEmpty(@Nullable Empty empty) {
        this.empty = empty;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same runtime class, so subclass instances never compare equal to this
        // class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeleteEnvironmentResponse other = (DeleteEnvironmentResponse) o;
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.empty, other.empty);
    }
    
    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal instances share a hash code.
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse,
            empty);
    }
    
    @Override
    public String toString() {
        return Utils.toString(DeleteEnvironmentResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "empty", empty);
    }

    public final static class Builder {

        private String contentType;

        /**
         * Stays 0 when statusCode() is never called, and build() passes it on without checks.
         */
        private int statusCode;

        private HttpResponse<InputStream> rawResponse;

        private Empty empty;

        private Builder() {
            // force use of static builder() method
        }


        public Builder contentType(@Nonnull String contentType) {
            this.contentType = Utils.checkNotNull(contentType, "contentType");
            return this;
        }


        public Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }


        public Builder rawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
            this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
            return this;
        }


        public Builder empty(@Nullable Empty empty) {
            this.empty = empty;
            return this;
        }

        /**
         * Creates a new response from the builder's current state on each call, so repeated calls
         * return distinct instances.
         */
        public DeleteEnvironmentResponse build() {
            return new DeleteEnvironmentResponse(
                contentType, statusCode, rawResponse,
                empty);
        }

    }

}
