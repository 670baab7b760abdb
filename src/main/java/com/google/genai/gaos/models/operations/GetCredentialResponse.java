/*
 * Carries the outcome of a credential fetch: the response content type, status code and raw HTTP
 * response, plus an optional Credential body. The first three are exposed through the Response
 * interface, and the body through an Optional. The with methods change this instance in place. The
 * nested Builder gathers values for the four-argument constructor, which enforces the required
 * fields.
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

public class GetCredentialResponse implements Response {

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
     * Empty when the credential field is null, as after the three-argument constructor or
     * withCredential(null).
     */
    public Optional<Credential> credential() {
        return Optional.ofNullable(credential);
    }
    private Credential credential;

    /**
     * contentType and rawResponse must be non-null, or IllegalArgumentException is thrown.
     * statusCode is a primitive and needs no check, and credential may be null.
     */
    @JsonCreator
    public GetCredentialResponse(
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
     * Delegates with a null credential, so credential() returns empty until withCredential sets
     * one.
     */
    public GetCredentialResponse(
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

    public static Builder builder() {
        return new Builder();
    }

    public GetCredentialResponse withContentType(@Nonnull String contentType) {
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }


    /**
     * No range check is made, so any int, including zero or a negative value, is stored as given.
     */
    public GetCredentialResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }


    /**
     * The null check here goes through Utils.checkNotNull, not the constructor's own
     * IllegalArgumentException.
     */
    public GetCredentialResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }


    public GetCredentialResponse withCredential(@Nullable Credential credential) {
        this.credential = credential;
        return this;
    }

    
    /**
     * All four fields take part, rawResponse and credential included. The getClass() test keeps
     * subclasses from matching, and hashCode uses the same four fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            GetCredentialResponse other = (GetCredentialResponse) o;
            return 
                Utils.enhancedDeepEquals(this.contentType, other.contentType) && 
                Utils.enhancedDeepEquals(this.statusCode, other.statusCode) && 
                Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) && 
                Utils.enhancedDeepEquals(this.credential, other.credential);
        }
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            contentType, statusCode, 
            rawResponse, credential);
    }
    
    @Override
    public String toString() {
        return Utils.toString(GetCredentialResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "credential", credential);
    }
    
    @SuppressWarnings("UnusedReturnValue")
    public final static class Builder {
 
        private String contentType;
 
        /**
         * Stays 0 when statusCode(...) is never called, because build() passes the primitive field
         * as is.
         */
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
         * Building without contentType or rawResponse passes null to the constructor, which throws
         * IllegalArgumentException. credential may be left unset.
         */
        public GetCredentialResponse build() {
            return new GetCredentialResponse(
                contentType, statusCode, rawResponse, credential);
        }
    }
}
