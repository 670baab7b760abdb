/*
 * Carries the outcome of the asynchronous createCredential call: content type, status code, the
 * raw HTTP response and, when one was parsed, the Credential. It can be created through the
 * Jackson-annotated constructor or through Builder, and build() calls that constructor, so
 * contentType and rawResponse are null-checked on both paths. The with methods overwrite fields on
 * this same object and return it for chaining. equals, hashCode and toString each use all four
 * fields, in the same order.
 */
package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.credentials.Credential;
import com.google.genai.gaos.utils.AsyncResponse;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

/**
 * Response type for async operation createCredential
 */
public class CreateCredentialResponse implements AsyncResponse {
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
     * Credential created successfully
     */
    private Credential credential;
    
    /**
     * A null contentType or rawResponse throws IllegalArgumentException with the field name in the
     * message; credential is optional and statusCode is accepted without validation.
     */
    @JsonCreator
    public CreateCredentialResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse, @Nullable Credential credential) {
        this.contentType = Optional.ofNullable(contentType)
            .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
            .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.credential = credential;
    }
    /**
     * Delegates with a null credential, so credential() on the result is empty.
     */
    public CreateCredentialResponse(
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
    
    /**
     * Credential created successfully
     */
    public Optional<Credential> credential() {
        // A fresh Optional wraps the field each time; a response built without a credential gives
        // Optional.empty() rather than null.
        return Optional.ofNullable(this.credential);
    }

    public static Builder builder() {
        return new Builder();
    }
    /**
     * HTTP response content type for this operation
     */
    public CreateCredentialResponse withContentType(@Nonnull String contentType) {
        // Sets the field on this instance itself; no new response is created.
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }
    /**
     * HTTP response status code for this operation
     */
    public CreateCredentialResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }
    
    public CreateCredentialResponse withRawResponse(
            @Nonnull HttpResponse<InputStream> rawResponse) {
        // Replaces the raw response held by this instance and returns the same object.
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");;
        return this;
    }
    
    /**
     * Credential created successfully
     */
    public CreateCredentialResponse withCredential(@Nullable Credential credential) {
        // null is accepted and simply clears the credential.
        this.credential = credential;
        return this;
    }
    
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // getClass() equality rejects subclasses as well as other types, so equality stays
        // symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateCredentialResponse other = (CreateCredentialResponse) o;
        // Fields are compared in order and the chain stops at the first mismatch.
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.credential, other.credential);
    }
    
    @Override
    public int hashCode() {
        // Uses the same four fields as equals, keeping equal objects at equal hash codes.
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse,
            credential);
    }
    
    @Override
    public String toString() {
        return Utils.toString(CreateCredentialResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "credential", credential);
    }
    
    /**
     * Mutable staging area for a response; its private constructor leaves builder() as the only
     * way in.
     */
    public final static class Builder {
        
        private String contentType;
        
        private int statusCode;
        
        private HttpResponse<InputStream> rawResponse;
        
        private Credential credential;
        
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
            // If never set, statusCode stays 0 and reaches the response as 0.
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
        
        /**
         * Credential created successfully
         */
        public Builder credential(@Nullable Credential credential) {
            this.credential = credential;
            return this;
        }
        
        /**
         * Runs the constructor's null checks, so a builder given only statusCode and credential
         * throws IllegalArgumentException for the missing contentType before rawResponse is looked
         * at.
         */
        public CreateCredentialResponse build() {
            return new CreateCredentialResponse(
                contentType, statusCode, rawResponse, credential);
        }
        
    }

}
