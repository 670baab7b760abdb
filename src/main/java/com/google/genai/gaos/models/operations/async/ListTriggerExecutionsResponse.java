/*
 * Holds the outcome of one HTTP exchange for listing trigger executions: content type, status
 * code, the raw response with an InputStream body, and an optional parsed body of the triggers
 * model type. ListTriggerExecutionsRequestBuilder.call() returns a future of this type, produced
 * by the operation's handleResponse. The AsyncResponse accessors return the first three values,
 * and the parsed body comes back through an Optional. Both the constructors and Builder end in the
 * four-argument constructor, which enforces the non-null fields, while the with-methods mutate the
 * existing object.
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

public class ListTriggerExecutionsResponse implements AsyncResponse {
    private String contentType;

    private int statusCode;

    private HttpResponse<InputStream> rawResponse;

    /**
     * Fully qualified because the triggers model class has the same simple name as this wrapper;
     * null here means no parsed body was attached.
     */
    private com.google.genai.gaos.models.triggers.ListTriggerExecutionsResponse listTriggerExecutionsResponse;

    @JsonCreator
    public ListTriggerExecutionsResponse(@Nonnull String contentType, int statusCode, 
            @Nonnull HttpResponse<InputStream> rawResponse, @Nullable com.google.genai.gaos.models.triggers.ListTriggerExecutionsResponse listTriggerExecutionsResponse) {
        // Rejects a null contentType or rawResponse with IllegalArgumentException at construction
        // time; statusCode is stored as given, so 0 or a negative value passes.
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.listTriggerExecutionsResponse = listTriggerExecutionsResponse;
    }
    
    /**
     * Delegates with a null body, so listTriggerExecutionsResponse() on the result returns
     * Optional.empty().
     */
    public ListTriggerExecutionsResponse(@Nonnull String contentType, int statusCode, 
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
    public Optional<com.google.genai.gaos.models.triggers.ListTriggerExecutionsResponse> listTriggerExecutionsResponse() {
        // A fresh Optional is made on each call, so a null field reaches callers as
        // Optional.empty().
        return Optional.ofNullable(listTriggerExecutionsResponse);
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * Changes this object and returns it rather than a copy; because contentType is part of
     * hashCode, changing it on an instance already held in a hash-based set or map key leaves it
     * under a stale hash.
     */
    public ListTriggerExecutionsResponse withContentType(@Nonnull String contentType) {
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }
    public ListTriggerExecutionsResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }
    public ListTriggerExecutionsResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }
    /**
     * Sets the parsed response body.
     */
    public ListTriggerExecutionsResponse withListTriggerExecutionsResponse(@Nullable com.google.genai.gaos.models.triggers.ListTriggerExecutionsResponse listTriggerExecutionsResponse) {
        // Passing null clears a previously attached body, after which the accessor returns
        // Optional.empty().
        this.listTriggerExecutionsResponse = listTriggerExecutionsResponse;
        return this;
    }
    
    
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same runtime class, so a subclass instance never compares equal to
        // this class even with matching fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListTriggerExecutionsResponse other = (ListTriggerExecutionsResponse) o;
        // Every field is compared, rawResponse included; hashCode hashes the same four fields in
        // the same order.
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) && 
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) && 
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) && 
            Utils.enhancedDeepEquals(this.listTriggerExecutionsResponse, other.listTriggerExecutionsResponse);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse, listTriggerExecutionsResponse);
    }
    
    @Override
    public String toString() {
        return Utils.toString(ListTriggerExecutionsResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "listTriggerExecutionsResponse", listTriggerExecutionsResponse);
    }
    
    public final static class Builder {
 
        /**
         * Fields start null, and statusCode at 0; an unset contentType or rawResponse is not
         * noticed until build(), where the constructor throws IllegalArgumentException.
         */
        private String contentType;
        
        private int statusCode;
        
        private HttpResponse<InputStream> rawResponse;
        
        private com.google.genai.gaos.models.triggers.ListTriggerExecutionsResponse listTriggerExecutionsResponse;
        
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
        public Builder listTriggerExecutionsResponse(
                @Nullable com.google.genai.gaos.models.triggers.ListTriggerExecutionsResponse listTriggerExecutionsResponse) {
            this.listTriggerExecutionsResponse = listTriggerExecutionsResponse;
            return this;
        }

        public ListTriggerExecutionsResponse build() {
            // Each build() call creates a separate response object from the builder's current
            // fields, so one builder can produce several instances.
            return new ListTriggerExecutionsResponse(
                contentType,
                    statusCode,
                    rawResponse,
                    listTriggerExecutionsResponse);
        }
    }
}
