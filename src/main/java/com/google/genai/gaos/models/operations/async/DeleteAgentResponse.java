/*
 * Represents the completed result of an asynchronous agent deletion, the type that the future from
 * DeleteAgentRequestBuilder.call completes with, through operation::handleResponse. It keeps the
 * content type, HTTP status code and raw response alongside an optional Empty body object. Both
 * constructors and Builder.build() end in the four-argument constructor, which rejects a null
 * content type or raw response. Setters named with* mutate and return this same object, and
 * equality and hashing are based on all four fields.
 */
package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.interactions.Empty;
import com.google.genai.gaos.utils.AsyncResponse;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class DeleteAgentResponse implements AsyncResponse {
    private String contentType;
    
    private int statusCode;
    
    private HttpResponse<InputStream> rawResponse;
    
    /**
     * Optional body value; null means none was supplied, and empty() exposes that as
     * Optional.empty().
     */
    private Empty empty;
    
    /**
     * Jackson creator. Throws IllegalArgumentException when contentType or rawResponse is null;
     * empty may be null.
     */
    @JsonCreator
    public DeleteAgentResponse(@Nonnull String contentType, int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse, @Nullable Empty empty) {
        this.contentType = Optional.ofNullable(contentType).orElseThrow(() ->
        new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse).orElseThrow(() ->
        new IllegalArgumentException("rawResponse cannot be null"));
        this.empty = empty;
    }
    
    /**
     * Delegates with a null body, so empty() on the result is Optional.empty().
     */
    public DeleteAgentResponse(@Nonnull String contentType, int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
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
     * Wraps the nullable field freshly on each call, so callers never receive null.
     */
    public Optional<Empty> empty() {
        return Optional.ofNullable(empty);
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * HTTP response content type for this operation
     */
    public DeleteAgentResponse withContentType(@Nonnull String contentType) {
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }
    
    /**
     * HTTP response status code for this operation
     */
    public DeleteAgentResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }
    
    /**
     * Raw HTTP response; suitable for custom response parsing
     */
    public DeleteAgentResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        // The value is checked before assignment, so a rejected value doesn't overwrite the
        // current raw response.
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }
    
    /**
     * A null argument clears any body set earlier on this same instance.
     */
    public DeleteAgentResponse withEmpty(@Nullable Empty empty) {
        this.empty = empty;
        return this;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison: a subclass instance is never equal to a DeleteAgentResponse.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeleteAgentResponse other = (DeleteAgentResponse) o;
        // Two responses are equal only if content type, status code, raw response and body all
        // match by Utils.enhancedDeepEquals.
        return
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.empty, other.empty);
    }
    
    @Override
    public int hashCode() {
        // Hashes the four fields equals uses, so equal objects share a hash code.
        return Utils.enhancedHash(
            contentType, statusCode,
            rawResponse, empty);
    }
    
    @Override
    public String toString() {
        // Includes every field, the raw response among them, in the text form.
        return Utils.toString(DeleteAgentResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "empty", empty);
    }
    
    /**
     * Holds values until build(). Required ones aren't checked when set to null through direct
     * construction, so a missing contentType or rawResponse surfaces only as
     * IllegalArgumentException from build().
     */
    public final static class Builder {
        
        private String contentType;
        /**
         * Remains 0 unless statusCode() is called; build() does not reject 0.
         */
        private int statusCode;
        private HttpResponse<InputStream> rawResponse;
        private Empty empty;
        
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
        public Builder rawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
            Utils.checkNotNull(rawResponse, "rawResponse");
            this.rawResponse = rawResponse;
            return this;
        }
        
        
        public Builder empty(@Nullable Empty empty) {
            this.empty = empty;
            return this;
        }
        
        /**
         * Returns a new response on each call, built from whatever the Builder holds at that
         * moment.
         */
        public DeleteAgentResponse build() {
            return new DeleteAgentResponse(
                contentType, statusCode, rawResponse, empty);
        }
    }
}
