/*
 * Wraps the outcome of the asynchronous createDecision call: content type, status code, the raw
 * HTTP response and an optional decisions-model CreateDecisionResponse body. The outer class
 * shares its simple name with that model type, so the model is always written fully qualified
 * here. Both the @JsonCreator constructor and Builder.build() pass through the same null checks
 * for contentType and rawResponse. The with setters modify this instance in place, and equals,
 * hashCode and toString all use the same four fields.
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

/**
 * Response type for async operation createDecision
 */
public class CreateDecisionResponse implements AsyncResponse {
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
     * Fully qualified because the simple name CreateDecisionResponse already refers to this
     * enclosing class; null when no body model was supplied.
     */
    private com.google.genai.gaos.models.decisions.CreateDecisionResponse createDecisionResponse;
    
    /**
     * contentType and rawResponse must be non-null, else IllegalArgumentException names the
     * missing one; the body may be null and statusCode is taken as is.
     */
    @JsonCreator
    public CreateDecisionResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse, @Nullable com.google.genai.gaos.models.decisions.CreateDecisionResponse createDecisionResponse) {
        this.contentType = Optional.ofNullable(contentType)
            .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
            .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.createDecisionResponse = createDecisionResponse;
    }
    /**
     * Delegates with a null body, so createDecisionResponse() on the result is empty.
     */
    public CreateDecisionResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
        this(contentType, statusCode, rawResponse, null);
    }
    
    /**
     * HTTP response content type for this operation
     */
    public String contentType() {
        return this.contentType;
    }
    
    /**
     * HTTP response status code for this operation
     */
    public int statusCode() {
        return this.statusCode;
    }
    
    /**
     * Raw HTTP response; suitable for custom response parsing
     */
    public HttpResponse<InputStream> rawResponse() {
        return this.rawResponse;
    }
    
    public Optional<com.google.genai.gaos.models.decisions.CreateDecisionResponse> createDecisionResponse() {
        // Returns Optional.empty() instead of null when no body is held.
        return Optional.ofNullable(this.createDecisionResponse);
    }

    public static Builder builder() {
        return new Builder();
    }
    /**
     * HTTP response content type for this operation
     */
    public CreateDecisionResponse withContentType(@Nonnull String contentType) {
        // Overwrites the field on this very object; the returned value is the same reference.
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }
    /**
     * HTTP response status code for this operation
     */
    public CreateDecisionResponse withStatusCode(int statusCode) {
        // No range check, so any int, including 0 or negative values, is stored.
        this.statusCode = statusCode;
        return this;
    }
    
    public CreateDecisionResponse withRawResponse(
            @Nonnull HttpResponse<InputStream> rawResponse) {
        // Replaces the raw response held by this instance and returns the same object.
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");;
        return this;
    }
    
    public CreateDecisionResponse withCreateDecisionResponse(@Nullable com.google.genai.gaos.models.decisions.CreateDecisionResponse createDecisionResponse) {
        // Passing null removes the body from this response.
        this.createDecisionResponse = createDecisionResponse;
        return this;
    }
    
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass() so that an instance of a subclass is never equal to this type, keeping
        // equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateDecisionResponse other = (CreateDecisionResponse) o;
        // Compares field by field and stops at the first difference; the body is compared as the
        // decisions model object.
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.createDecisionResponse, other.createDecisionResponse);
    }
    
    @Override
    public int hashCode() {
        // Covers the same fields as equals, so equal responses share a hash code.
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse,
            createDecisionResponse);
    }
    
    @Override
    public String toString() {
        return Utils.toString(CreateDecisionResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "createDecisionResponse", createDecisionResponse);
    }
    
    /**
     * Gathers values for one response; the private constructor leaves builder() as the only way to
     * obtain it.
     */
    public final static class Builder {
        
        private String contentType;
        
        private int statusCode;
        
        private HttpResponse<InputStream> rawResponse;
        
        private com.google.genai.gaos.models.decisions.CreateDecisionResponse createDecisionResponse;
        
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
            // An unset statusCode stays 0 and is passed to the response that way.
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
        
        public Builder createDecisionResponse(@Nullable com.google.genai.gaos.models.decisions.CreateDecisionResponse createDecisionResponse) {
            this.createDecisionResponse = createDecisionResponse;
            return this;
        }
        
        /**
         * Delegates to the checking constructor, so a missing contentType or rawResponse makes
         * build() throw IllegalArgumentException; for example
         * builder().createDecisionResponse(body).build() fails on contentType.
         */
        public CreateDecisionResponse build() {
            return new CreateDecisionResponse(
                contentType, statusCode, rawResponse, createDecisionResponse);
        }
        
    }

}
