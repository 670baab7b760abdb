/*
 * Wraps the result of listing environment files: content type, status code and raw HTTP response,
 * which the Response interface exposes, plus an optional decoded body. The body is a separate
 * model type from the environments package. The with methods change and return the same object.
 * The nested Builder feeds the four-argument constructor, which rejects a null contentType or
 * rawResponse.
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

public class GetEnvironmentFilesResponse implements Response {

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
     * Empty when the body field is null, as after the three-argument constructor or
     * withGetEnvironmentFilesResponse(null).
     */
    public Optional<com.google.genai.gaos.models.environments.GetEnvironmentFilesResponse> getEnvironmentFilesResponse() {
        return Optional.ofNullable(getEnvironmentFilesResponse);
    }
    /**
     * Written with its full package name because the simple name GetEnvironmentFilesResponse would
     * resolve to this enclosing class.
     */
    private com.google.genai.gaos.models.environments.GetEnvironmentFilesResponse getEnvironmentFilesResponse;

    @JsonCreator
    public GetEnvironmentFilesResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable com.google.genai.gaos.models.environments.GetEnvironmentFilesResponse getEnvironmentFilesResponse) {
        // contentType is checked before rawResponse, so when both are null the exception names
        // contentType.
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.getEnvironmentFilesResponse = getEnvironmentFilesResponse;
    }

    public GetEnvironmentFilesResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
        // Leaves the body null, so the Optional getter returns empty until a body is set.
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

    public GetEnvironmentFilesResponse withContentType(@Nonnull String contentType) {
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }


    /**
     * Stored without validation, so a value outside the usual HTTP status range is kept as given.
     */
    public GetEnvironmentFilesResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }


    /**
     * The null check here goes through Utils.checkNotNull, not the constructor's own
     * IllegalArgumentException.
     */
    public GetEnvironmentFilesResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }


    public GetEnvironmentFilesResponse withGetEnvironmentFilesResponse(@Nullable com.google.genai.gaos.models.environments.GetEnvironmentFilesResponse getEnvironmentFilesResponse) {
        this.getEnvironmentFilesResponse = getEnvironmentFilesResponse;
        return this;
    }

    
    /**
     * All four fields take part, including the raw response and the decoded body. hashCode and
     * toString cover the same four fields in the same order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            GetEnvironmentFilesResponse other = (GetEnvironmentFilesResponse) o;
            return 
                Utils.enhancedDeepEquals(this.contentType, other.contentType) && 
                Utils.enhancedDeepEquals(this.statusCode, other.statusCode) && 
                Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) && 
                Utils.enhancedDeepEquals(this.getEnvironmentFilesResponse, other.getEnvironmentFilesResponse);
        }
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            contentType, statusCode, 
            rawResponse, getEnvironmentFilesResponse);
    }
    
    @Override
    public String toString() {
        return Utils.toString(GetEnvironmentFilesResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "getEnvironmentFilesResponse", getEnvironmentFilesResponse);
    }
    
    @SuppressWarnings("UnusedReturnValue")
    public final static class Builder {
 
        private String contentType;
 
        /**
         * Stays 0 when statusCode(...) is never called.
         */
        private int statusCode;
 
        private HttpResponse<InputStream> rawResponse;
 
        private com.google.genai.gaos.models.environments.GetEnvironmentFilesResponse getEnvironmentFilesResponse;
        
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
      
        public Builder getEnvironmentFilesResponse(@Nullable com.google.genai.gaos.models.environments.GetEnvironmentFilesResponse getEnvironmentFilesResponse) {
            this.getEnvironmentFilesResponse = getEnvironmentFilesResponse;
            return this;
        }
        
        /**
         * A missing contentType or rawResponse reaches the constructor as null and throws
         * IllegalArgumentException. statusCode and the body may be left unset.
         */
        public GetEnvironmentFilesResponse build() {
            return new GetEnvironmentFilesResponse(
                contentType, statusCode, rawResponse, getEnvironmentFilesResponse);
        }
    }
}
