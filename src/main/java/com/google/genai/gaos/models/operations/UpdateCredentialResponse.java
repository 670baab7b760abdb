/*
 * Carries the result of a credential update call: the response content type, the HTTP status code,
 * the raw HTTP response with an InputStream body, and an optional parsed Credential. The three
 * overridden accessors fulfil the Response interface. credential() exposes the parsed body as an
 * Optional that is empty when none was set. An instance can come from the four-argument
 * constructor, the three-argument shortcut without a credential or the nested Builder, and each
 * ends in the four-argument constructor, which rejects a null content type or raw response. The
 * with methods change the instance in place and return it.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.credentials.Credential;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

/**
 * The response class from UpdateCredential.
 */
public class UpdateCredentialResponse implements Response {
    
    /**
     * Set at construction, where null is rejected.
     */
    private String contentType;

    @Override
    public String contentType() {
        return contentType;
    }
    /**
     * A primitive, so it needs no null check; a Builder that never sets it yields 0.
     */
    private int statusCode;

    @Override
    public int statusCode() {
        return statusCode;
    }
    /**
     * The full HTTP response with its body as an InputStream; null is rejected at construction.
     */
    private HttpResponse<InputStream> rawResponse;

    @Override
    public HttpResponse<InputStream> rawResponse() {
        return rawResponse;
    }
    
    /**
     * Parsed response body; it stays null when the three-argument constructor is used or no
     * credential is passed.
     */
    private Credential credential;

    public Optional<Credential> credential() {
        return Optional.ofNullable(this.credential);
    }
    
    /**
     * Jackson creator. A null contentType or rawResponse throws IllegalArgumentException, and
     * contentType is checked first. statusCode has no range check, so any int, including 0 or a
     * negative value, is accepted.
     */
    @JsonCreator
    public UpdateCredentialResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable Credential credential) {
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.credential = credential;
    }
    
    /**
     * Shortcut for responses without a parsed body; credential() then returns Optional.empty.
     */
    public UpdateCredentialResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
        this(contentType, statusCode, rawResponse, null);
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    
    public UpdateCredentialResponse withContentType(@Nonnull String contentType) {
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }
      
    
    /**
     * Replaces the status code in place with no range check.
     */
    public UpdateCredentialResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }
      
    
    public UpdateCredentialResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }
      
    
    /**
     * Passing null clears the parsed credential, which makes credential() empty.
     */
    public UpdateCredentialResponse withCredential(@Nullable Credential credential) {
        this.credential = credential;
        return this;
    }
    
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison keeps subclass instances from comparing equal to this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UpdateCredentialResponse other = (UpdateCredentialResponse) o;
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.credential, other.credential);
    }
    
    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares.
        return Utils.enhancedHash(
            this.contentType, this.statusCode,
            this.rawResponse, this.credential);
    }
    
    @Override
    public String toString() {
        return Utils.toString(UpdateCredentialResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "credential", credential);
    }
    
    /**
     * Starts with every reference field null and statusCode at 0; only the content type and raw
     * response setters guard against null before build.
     */
    public final static class Builder {
        
        private String contentType;
        
        private int statusCode;
        
        private HttpResponse<InputStream> rawResponse;
        
        private Credential credential;
        
        private Builder() {
          // force use of static builder() method
        }
        
        
        public Builder contentType(@Nonnull String contentType) {
            Utils.checkNotNull(contentType, "contentType");
            this.contentType = contentType;
            return this;
        }
        
        
        public Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }
        
        
        public Builder rawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
            Utils.checkNotNull(rawResponse, "rawResponse");
            this.rawResponse = rawResponse;
            return this;
        }
        

        public Builder credential(@Nullable Credential credential) {
            this.credential = credential;
            return this;
        }
        
        /**
         * Passes the collected values to the four-argument constructor. For example,
         * builder().statusCode(200).build() throws IllegalArgumentException "contentType cannot be
         * null", because contentType was never set and is checked first.
         */
        public UpdateCredentialResponse build() {
            return new UpdateCredentialResponse(
                contentType, statusCode, rawResponse,
                credential);
        }
    }
}
