/*
 * Wraps the outcome of an asynchronous create-environment call: the content type, HTTP status code
 * and raw HTTP response, plus an optional parsed Environment body. Both constructors and
 * Builder.build() all end in the four-argument constructor, so its null checks on contentType and
 * rawResponse run on every creation path. The with* methods change this same instance and return
 * it rather than a copy, so results of equals, hashCode and toString can differ after such a call.
 */
package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.environments.Environment;
import com.google.genai.gaos.utils.AsyncResponse;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class CreateEnvironmentResponse implements AsyncResponse {

    private String contentType;

    private int statusCode;

    private HttpResponse<InputStream> rawResponse;

    /**
     * Successful operation
     */
    private Environment environment;

    /**
     * Throws IllegalArgumentException when contentType or rawResponse is null; statusCode is
     * stored with no range check, and environment may be null.
     */
    @JsonCreator
    public CreateEnvironmentResponse(@Nonnull String contentType, int statusCode, @Nonnull HttpResponse<InputStream> rawResponse, @Nullable Environment environment) {
        this.contentType = Optional.ofNullable(contentType).orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse).orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.environment = environment;
    }

    /**
     * Used when the response carries no parsed body; environment() on the result then yields
     * Optional.empty().
     */
    public CreateEnvironmentResponse(@Nonnull String contentType, int statusCode, @Nonnull HttpResponse<InputStream> rawResponse) {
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

    /**
     * Successful operation
     */
    public Optional<Environment> environment() {
        // Wraps the nullable field on each call, so a missing body is reported as Optional.empty()
        // instead of null.
        return Optional.ofNullable(environment);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Mutates this object in place; the field is assigned only after Utils.checkNotNull returns,
     * so a failing check leaves the old value.
     */
    public CreateEnvironmentResponse withContentType(@Nonnull String contentType) {
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }


    public CreateEnvironmentResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }


    public CreateEnvironmentResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }


    /**
     * Successful operation
     */
    public CreateEnvironmentResponse withEnvironment(@Nullable Environment environment) {
        // Passing null clears the body, after which environment() returns Optional.empty().
        this.environment = environment;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() means a subclass instance never equals this type, which keeps
        // equals symmetric.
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
    
    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects hash alike; because
        // the with* methods mutate these fields, an instance kept in a hash-based collection
        // should not be changed afterwards.
        return Utils.enhancedHash(
            contentType, statusCode,
            rawResponse, environment);
    }
    
    @Override
    public String toString() {
        return Utils.toString(CreateEnvironmentResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "environment", environment);
    }

    @SuppressWarnings("unused")
    public final static class Builder {

        private String contentType;

        /**
         * Stays 0 if statusCode(...) is never called, and build() passes that 0 through unchanged.
         */
        private int statusCode;

        private HttpResponse<InputStream> rawResponse;

        private Environment environment;

        private Builder() {
          // force use of static builder() method
        }


        public Builder contentType(@Nonnull String contentType) {
            this.contentType = Utils.checkNotNull(contentType, "contentType");
            return this;
        }


        public Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }


        public Builder rawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
            this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
            return this;
        }


        /**
         * Successful operation
         */
        public Builder environment(@Nullable Environment environment) {
            this.environment = environment;
            return this;
        }

        /**
         * The builder setters never see a missing contentType or rawResponse, so the constructor
         * catches it here: builder().statusCode(201).build() throws IllegalArgumentException
         * because contentType is still null.
         */
        public CreateEnvironmentResponse build() {

            return new CreateEnvironmentResponse(
                contentType, statusCode, rawResponse, environment);
        }
        
    }
}
