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
 * GetEnvironmentFilesResponse - Response of the environment files operation
 */
public class GetEnvironmentFilesResponse implements AsyncResponse {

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
     * The fully qualified name is needed because the body type has the same simple name as this
     * class.
     */
    private com.google.genai.gaos.models.environments.GetEnvironmentFilesResponse getEnvironmentFilesResponse;

    /**
     * Jackson uses this constructor. contentType and rawResponse are required, and a null for
     * either throws IllegalArgumentException. The body may be null when none was parsed.
     */
    @JsonCreator
    public GetEnvironmentFilesResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable com.google.genai.gaos.models.environments.GetEnvironmentFilesResponse getEnvironmentFilesResponse) {
        
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        // Any int is accepted, since the status code is stored without a range check.
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        // Null is stored as is and only becomes an empty Optional when read through the accessor.
        this.getEnvironmentFilesResponse = getEnvironmentFilesResponse;
    }
    
    /**
     * Shorthand for a response with no parsed body. The same null rules apply to contentType and
     * rawResponse.
     */
    public GetEnvironmentFilesResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
        this(contentType, statusCode, rawResponse, null);
    }

    /**
     * HTTP response content type for this operation
     * 
     * @return
     *     HTTP response content type for this operation
     */
    @Override
    public String contentType() {
        return contentType;
    }

    /**
     * HTTP response status code for this operation
     * 
     * @return
     *     HTTP response status code for this operation
     */
    @Override
    public int statusCode() {
        return statusCode;
    }

    /**
     * Raw HTTP response; suitable for custom response parsing
     * 
     * @return
     *     Raw HTTP response; suitable for custom response parsing
     */
    @Override
    public HttpResponse<InputStream> rawResponse() {
        return rawResponse;
    }

    /**
     * The parsed response body, if present
     * 
     * @return
     *     The parsed response body, if present
     */
    public Optional<com.google.genai.gaos.models.environments.GetEnvironmentFilesResponse> getEnvironmentFilesResponse() {
        // Wrapping on read means callers never receive null, even after the body was set to null.
        return Optional.ofNullable(getEnvironmentFilesResponse);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * HTTP response content type for this operation
     * 
     * @return
     *     this object with updated values.
     */
    public GetEnvironmentFilesResponse withContentType(@Nonnull String contentType) {
        // The with methods change this instance in place and return it, so every holder of the
        // reference sees the new value.
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }

    /**
     * HTTP response status code for this operation
     * 
     * @return
     *     this object with updated values.
     */
    public GetEnvironmentFilesResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    /**
     * Raw HTTP response; suitable for custom response parsing
     * 
     * @return
     *     this object with updated values.
     */
    public GetEnvironmentFilesResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }

    /**
     * The parsed response body
     * 
     * @return
     *     this object with updated values.
     */
    public GetEnvironmentFilesResponse withGetEnvironmentFilesResponse(@Nullable com.google.genai.gaos.models.environments.GetEnvironmentFilesResponse getEnvironmentFilesResponse) {
        // Passing null clears the parsed body.
        this.getEnvironmentFilesResponse = getEnvironmentFilesResponse;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means an instance of a subclass is never equal to an instance of this
        // class.
        if (o == null ||  getClass() != o.getClass()) {
            return false;
        }
        GetEnvironmentFilesResponse other = (GetEnvironmentFilesResponse) o;
        // rawResponse takes part in equality, so two responses with equal bodies are still unequal
        // if their raw responses compare unequal.
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.getEnvironmentFilesResponse, other.getEnvironmentFilesResponse);
    }
    
    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares. Keep both lists in step.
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
    
    /**
     * Unset fields stay null, and statusCode stays 0. build() throws IllegalArgumentException if
     * contentType or rawResponse was never set.
     */
    public final static class Builder {
 
        private String contentType;
 
        private int statusCode;
 
        private HttpResponse<InputStream> rawResponse;
 
        private com.google.genai.gaos.models.environments.GetEnvironmentFilesResponse getEnvironmentFilesResponse;
        
        private Builder() {
          // force use of static builder() method
        }
        

        /**
         * HTTP response content type for this operation
         * 
         * @return
         *     this builder for method chaining
         */
        public Builder contentType(@Nonnull String contentType) {
            // Null is rejected here at the setter, before build() is reached.
            this.contentType =
                    Utils.checkNotNull(contentType, "contentType");
            return this;
        }

        /**
         * HTTP response status code for this operation
         * 
         * @return
         *     this builder for method chaining
         */
        public Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        /**
         * Raw HTTP response; suitable for custom response parsing
         * 
         * @return
         *     this builder for method chaining
         */
        public Builder rawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
            this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
            return this;
        }

        /**
         * The parsed response body
         * 
         * @return
         *     this builder for method chaining
         */
        public Builder getEnvironmentFilesResponse(@Nullable com.google.genai.gaos.models.environments.GetEnvironmentFilesResponse getEnvironmentFilesResponse) {
            this.getEnvironmentFilesResponse = getEnvironmentFilesResponse;
            return this;
        }
        
        /**
         * Each call makes a new response from the current builder state.
         */
        public GetEnvironmentFilesResponse build() {
            return new GetEnvironmentFilesResponse(
                contentType, 
                statusCode, 
                rawResponse, 
                getEnvironmentFilesResponse
            );
        }
    }
}
