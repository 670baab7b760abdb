/*
 * Holds the outcome of one HTTP exchange for listing triggers: content type, status code, the raw
 * response carrying an InputStream body, and an optional parsed body from the triggers model
 * package. The AsyncResponse accessors return the first three, while the parsed body is read
 * through an Optional. Construction goes through the four-argument constructor whether it starts
 * from the three-argument constructor or from Builder.build(), so both paths share one set of null
 * checks; the with-methods then mutate that same instance.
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

public class ListTriggersResponse implements AsyncResponse {
    private String contentType;

    private int statusCode;

    private HttpResponse<InputStream> rawResponse;

    /**
     * Fully qualified because the parsed body class has this wrapper's simple name; it may be
     * null, unlike contentType and rawResponse.
     */
    private com.google.genai.gaos.models.triggers.ListTriggersResponse listTriggersResponse;

    @JsonCreator
    public ListTriggersResponse(@Nonnull String contentType, int statusCode, 
            @Nonnull HttpResponse<InputStream> rawResponse, @Nullable com.google.genai.gaos.models.triggers.ListTriggersResponse listTriggersResponse) {
        // A null contentType or rawResponse throws IllegalArgumentException here; statusCode is
        // kept as passed, with no range check.
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.listTriggersResponse = listTriggersResponse;
    }
    
    /**
     * For responses with no parsed body: passes null, so listTriggersResponse() on the result
     * returns Optional.empty().
     */
    public ListTriggersResponse(@Nonnull String contentType, int statusCode, 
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
    public Optional<com.google.genai.gaos.models.triggers.ListTriggersResponse> listTriggersResponse() {
        return Optional.ofNullable(listTriggersResponse);
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * Sets the field on this object and returns it, not a copy; contentType takes part in
     * hashCode, so changing it while the instance sits in a hash-based collection leaves it under
     * its old hash.
     */
    public ListTriggersResponse withContentType(@Nonnull String contentType) {
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }
    public ListTriggersResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }
    public ListTriggersResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }
    /**
     * Sets the parsed response body.
     */
    public ListTriggersResponse withListTriggersResponse(@Nullable com.google.genai.gaos.models.triggers.ListTriggersResponse listTriggersResponse) {
        // Accepts null, which removes any parsed body already attached.
        this.listTriggersResponse = listTriggersResponse;
        return this;
    }
    
    
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Matching requires the identical runtime class, so instances of a subclass are never
        // equal to this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListTriggersResponse other = (ListTriggersResponse) o;
        // All four fields must match, the raw response included; hashCode uses the same four
        // fields.
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) && 
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) && 
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) && 
            Utils.enhancedDeepEquals(this.listTriggersResponse, other.listTriggersResponse);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse, listTriggersResponse);
    }
    
    @Override
    public String toString() {
        return Utils.toString(ListTriggersResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "listTriggersResponse", listTriggersResponse);
    }
    
    public final static class Builder {
 
        /**
         * Unset fields stay null, and statusCode stays 0, until build(); a missing contentType or
         * rawResponse is then reported by the constructor as IllegalArgumentException.
         */
        private String contentType;
        
        private int statusCode;
        
        private HttpResponse<InputStream> rawResponse;
        
        private com.google.genai.gaos.models.triggers.ListTriggersResponse listTriggersResponse;
        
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
        public Builder listTriggersResponse(
                @Nullable com.google.genai.gaos.models.triggers.ListTriggersResponse listTriggersResponse) {
            this.listTriggersResponse = listTriggersResponse;
            return this;
        }

        public ListTriggersResponse build() {
            // Each call yields a new response object carrying the builder's current field
            // references.
            return new ListTriggersResponse(
                contentType,
                    statusCode,
                    rawResponse,
                    listTriggersResponse);
        }
    }
}
