/*
 * Holds the outcome of one HTTP exchange: the content type, the status code, the raw response
 * whose body is an InputStream, and an optional parsed body of the environments model type. The
 * three AsyncResponse accessors return the first three, and the parsed body is read through an
 * Optional. Instances come from either constructor or from Builder, whose build() goes through the
 * four-argument constructor, so the same null checks apply. The with-methods change this same
 * object in place rather than returning a copy.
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

public class ListEnvironmentsResponse implements AsyncResponse {
    private String contentType;

    private int statusCode;

    private HttpResponse<InputStream> rawResponse;

    /**
     * Fully qualified because the parsed body class shares this class's simple name; it is the
     * only field allowed to stay null.
     */
    private com.google.genai.gaos.models.environments.ListEnvironmentsResponse listEnvironmentsResponse;

    @JsonCreator
    public ListEnvironmentsResponse(@Nonnull String contentType, int statusCode, 
            @Nonnull HttpResponse<InputStream> rawResponse, @Nullable com.google.genai.gaos.models.environments.ListEnvironmentsResponse listEnvironmentsResponse) {
        // A null contentType or rawResponse fails here with IllegalArgumentException, so every
        // instance, including one from Builder.build(), holds both; statusCode takes any int with
        // no range check.
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.listEnvironmentsResponse = listEnvironmentsResponse;
    }
    
    /**
     * Used when there is no parsed body: it passes null, so listEnvironmentsResponse() on the
     * result returns Optional.empty().
     */
    public ListEnvironmentsResponse(@Nonnull String contentType, int statusCode, 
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
    
    /**
     * The parsed response body, if present.
     */
    public Optional<com.google.genai.gaos.models.environments.ListEnvironmentsResponse> listEnvironmentsResponse() {
        // Wraps the nullable field on each call, so callers get an empty Optional instead of null.
        return Optional.ofNullable(listEnvironmentsResponse);
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * Mutates and returns this instance, so every holder of the reference sees the change; because
     * contentType feeds hashCode, changing it on an instance already stored in a hash-based
     * collection leaves it filed under its old hash.
     */
    public ListEnvironmentsResponse withContentType(@Nonnull String contentType) {
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }
    public ListEnvironmentsResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }
    public ListEnvironmentsResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }
    /**
     * Sets the parsed response body.
     */
    public ListEnvironmentsResponse withListEnvironmentsResponse(@Nullable com.google.genai.gaos.models.environments.ListEnvironmentsResponse listEnvironmentsResponse) {
        this.listEnvironmentsResponse = listEnvironmentsResponse;
        return this;
    }
    
    
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // The getClass() comparison, rather than instanceof, means an instance of a subclass never
        // equals a plain ListEnvironmentsResponse, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListEnvironmentsResponse other = (ListEnvironmentsResponse) o;
        // All four fields take part, the raw response included, and hashCode below hashes the same
        // four fields.
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) && 
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) && 
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) && 
            Utils.enhancedDeepEquals(this.listEnvironmentsResponse, other.listEnvironmentsResponse);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse, listEnvironmentsResponse);
    }
    
    @Override
    public String toString() {
        return Utils.toString(ListEnvironmentsResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "listEnvironmentsResponse", listEnvironmentsResponse);
    }
    
    public final static class Builder {
 
        /**
         * Fields left unset stay null, and statusCode stays 0; the missing values are only caught
         * at build(), where the constructor throws IllegalArgumentException for a null contentType
         * or rawResponse.
         */
        private String contentType;
        
        private int statusCode;
        
        private HttpResponse<InputStream> rawResponse;
        
        private com.google.genai.gaos.models.environments.ListEnvironmentsResponse listEnvironmentsResponse;
        
        private Builder() {
          // Force use of static builder() method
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
        public Builder listEnvironmentsResponse(
                @Nullable com.google.genai.gaos.models.environments.ListEnvironmentsResponse listEnvironmentsResponse) {
            this.listEnvironmentsResponse = listEnvironmentsResponse;
            return this;
        }

        public ListEnvironmentsResponse build() {
            // build() can be called more than once; each call makes a new response object that
            // holds the same field references.
            return new ListEnvironmentsResponse(
                contentType,
                    statusCode,
                    rawResponse,
                    listEnvironmentsResponse);
        }
    }
}
