/*
 * Holds the result of a create-environment call: content type, HTTP status code, raw HTTP response
 * and an optional parsed Environment. All construction runs through the four-argument constructor,
 * directly, through the three-argument constructor with a null environment, or through
 * Builder.build(). That constructor enforces that contentType and rawResponse are present. The
 * with* methods mutate and return this object, so a changed instance no longer matches its earlier
 * equals and hashCode results.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.environments.Environment;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class CreateEnvironmentResponse implements Response {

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
         * Parsed environment and the only nullable field; environment() wraps it in an Optional.
         */
        private Environment environment;

    /**
     * Jackson creator. A null contentType or rawResponse throws IllegalArgumentException naming
     * the field. statusCode is not range-checked, and environment may be null.
     */
    @JsonCreator
    public CreateEnvironmentResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable Environment environment) {
            this.contentType = Optional.ofNullable(contentType)
                    .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
            this.statusCode = statusCode;
            this.rawResponse = Optional.ofNullable(rawResponse)
                    .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
            this.environment = environment;
        

    }

    /**
     * Creates a response with no parsed environment by delegating with null.
     */
    public CreateEnvironmentResponse(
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
     * Returns Optional.empty() instead of null when no environment is set.
     */
    public Optional<Environment> environment() {
        return Optional.ofNullable(environment);
    }

    public static Builder builder() {
        return new Builder();
    }

    
    /**
     * Changes this instance after passing contentType to Utils.checkNotNull, in line with the
     * constructor's non-null rule.
     */
    public CreateEnvironmentResponse withContentType(@Nonnull String contentType) {
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }

    
    /**
     * Stores any int, including 0 or a negative number.
     */
    public CreateEnvironmentResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }
    
    public CreateEnvironmentResponse withRawResponse(
            @Nonnull HttpResponse<InputStream> rawResponse) {
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }
            
    /**
     * null is accepted and clears the environment.
     */
    public CreateEnvironmentResponse withEnvironment(@Nullable Environment environment) {
        this.environment = environment;
        return this;
    }

    /**
     * The getClass() test means only an instance of exactly this class can be equal. All four
     * fields are then compared with Utils.enhancedDeepEquals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateEnvironmentResponse other = (CreateEnvironmentResponse) o;
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.environment, other.environment);
    }
    
    /**
     * Hashes the same four fields that equals compares, so equal objects share a hash.
     */
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse, environment);
    }
    
    @Override
    public String toString() {
        return Utils.toString(CreateEnvironmentResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "environment", environment);
    }

    /**
     * Unset fields stay null, or 0 for statusCode. build() throws IllegalArgumentException if
     * contentType or rawResponse was never set, but a missing statusCode silently becomes 0.
     */
    public final static class Builder {
 
        private String contentType;
        
        private int statusCode;
 
        private HttpResponse<InputStream> rawResponse;
 
        private Environment environment;
        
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
                

        public Builder environment(@Nullable Environment environment) {
            this.environment = environment;
            return this;
        }
                
        /**
         * Creates a new response on every call from the builder's current values, so one builder
         * can produce several instances.
         */
        public CreateEnvironmentResponse build() {
           
            return new CreateEnvironmentResponse(
                contentType,
                statusCode,
                rawResponse,
                environment); 
        }
    }
}
