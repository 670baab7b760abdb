/*
 * Holds the result of a create-credential call: the response content type, HTTP status code and
 * raw HTTP response, plus an optional parsed Credential. Every construction path ends in the
 * four-argument constructor. The three-argument constructor passes a null credential, and
 * Builder.build() forwards its fields unchanged, so the same null checks always run. The with*
 * methods change this object in place and return it, so an instance stored in a hash-based
 * collection must not be altered afterward.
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

public class CreateCredentialResponse implements Response {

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
         * Parsed body and the only field allowed to be null; callers read it through credential(),
         * which wraps it in an Optional.
         */
        private Credential credential;

    /**
     * Jackson uses this as the creator. A null contentType or rawResponse throws
     * IllegalArgumentException naming that field. statusCode is stored with no range check, and
     * credential may be null.
     */
    @JsonCreator
    public CreateCredentialResponse(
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
     * Creates a response without a parsed credential by delegating with null, so the same checks
     * apply.
     */
    public CreateCredentialResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
        this(
            contentType, 
            statusCode, 
            rawResponse, 
            null);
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
     * Returns Optional.empty() when no credential is set, never null.
     */
    public Optional<Credential> credential() {
        return Optional.ofNullable(credential);
    }

    public static Builder builder() {
        return new Builder();
    }

    
    /**
     * Assigns to this instance rather than a copy, after passing contentType to
     * Utils.checkNotNull, matching the constructor's non-null requirement.
     */
    public CreateCredentialResponse withContentType(@Nonnull String contentType) {
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }

    
    /**
     * No validation: any int, including 0 or a negative number, is stored.
     */
    public CreateCredentialResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }
    
    public CreateCredentialResponse withRawResponse(
            @Nonnull HttpResponse<InputStream> rawResponse) {
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }
            
    /**
     * Passing null clears the credential, after which credential() returns empty.
     */
    public CreateCredentialResponse withCredential(@Nullable Credential credential) {
        this.credential = credential;
        return this;
    }

    /**
     * The getClass() test means an instance of a subclass never equals this class. Otherwise all
     * four fields must match under Utils.enhancedDeepEquals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateCredentialResponse other = (CreateCredentialResponse) o;
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.credential, other.credential);
    }
    
    /**
     * Hashes the same four fields that equals compares, so equal objects hash alike. The value
     * shifts whenever a with* call changes a field.
     */
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse, credential);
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
     * Fields start as null, or 0 for statusCode. Calling build() without contentType or
     * rawResponse throws IllegalArgumentException, while an unset statusCode silently becomes 0.
     */
    public final static class Builder {
 
        private String contentType;
        
        private int statusCode;
 
        private HttpResponse<InputStream> rawResponse;
 
        private Credential credential;
        
        private Builder() {
          // Force use of static builder() method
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

        
        public Builder rawResponse(
                @Nonnull HttpResponse<InputStream> rawResponse) {
            Utils.checkNotNull(rawResponse, "rawResponse");
            this.rawResponse = rawResponse;
            return this;
        }
                

        public Builder credential(@Nullable Credential credential) {
            this.credential = credential;
            return this;
        }
                
        /**
         * Each call creates a new response from the current field values, so one Builder can
         * produce several independent instances.
         */
        public CreateCredentialResponse build() {
           
            return new CreateCredentialResponse(
                contentType,
                statusCode,
                rawResponse,
                credential); 
        }
    }
}
