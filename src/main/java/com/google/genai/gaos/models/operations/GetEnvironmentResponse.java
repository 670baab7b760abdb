/*
 * Holds the result of the get-environment operation: the response content type, status code, raw
 * HTTP response and, when present, a parsed Environment. The constructors reject a null
 * contentType or rawResponse with IllegalArgumentException, while environment may be null and then
 * reads back as an empty Optional. The with* methods change this same instance instead of copying
 * it. The nested Builder gathers the four values and passes them to the four-argument constructor,
 * so the same null checks apply. equals, hashCode and toString all cover the same four fields.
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

public class GetEnvironmentResponse implements Response {

    private String contentType;

    private int statusCode;

    private HttpResponse<InputStream> rawResponse;

    private Environment environment;

    @JsonCreator
    public GetEnvironmentResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable Environment environment) {
        // Optional.ofNullable(...).orElseThrow turns a null contentType into an
        // IllegalArgumentException with the message "contentType cannot be null" before the object
        // is usable; rawResponse gets the same check below.
        this.contentType = Optional.ofNullable(contentType)
            .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
            .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        // Stored as given, with no check: null means there is no parsed body, and environment()
        // then returns an empty Optional.
        this.environment = environment;
    }

    public GetEnvironmentResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
        // Delegates with a null environment, so both null checks still run and environment()
        // starts out empty.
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

    public Optional<Environment> environment() {
        return Optional.ofNullable(environment);
    }

    /**
     * Create a new builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each with* setter changes this object and returns it, so every holder of the reference sees
     * the change; because equals and hashCode read these fields, changing one while the object
     * sits in a hash-based collection changes its hash.
     */
    public GetEnvironmentResponse withContentType(@Nonnull String contentType) {
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }

    public GetEnvironmentResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public GetEnvironmentResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }

    public GetEnvironmentResponse withEnvironment(@Nullable Environment environment) {
        this.environment = environment;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetEnvironmentResponse other = (GetEnvironmentResponse) o;
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.environment, other.environment);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            contentType, statusCode,
            rawResponse, environment);
    }

    @Override
    public String toString() {
        return Utils.toString(GetEnvironmentResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "environment", environment);
    }

    /**
     * Fields start as null and 0 and are passed unchanged to the four-argument constructor. For
     * example, builder().statusCode(200).build() with no contentType throws
     * IllegalArgumentException, and build() without statusCode gives a status of 0.
     */
    public final static class Builder {

        private String contentType;

        private int statusCode;

        private HttpResponse<InputStream> rawResponse;

        private Environment environment;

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


        public Builder environment(@Nullable Environment environment) {
            this.environment = environment;
            return this;
        }

        public GetEnvironmentResponse build() {

            return new GetEnvironmentResponse(
                contentType, statusCode,
                rawResponse, environment);
        }

    }
}
