/*
 * Wraps the result of a webhook-listing call: the response content type, the HTTP status code, the
 * raw HttpResponse with an InputStream body, and an optional parsed WebhookListResponse. Whether
 * built through either constructor or through Builder.build(), the object passes through the
 * four-argument constructor, which rejects a null contentType or rawResponse. The with-methods
 * mutate this instance and return it for chaining, and equals, hashCode and toString cover all
 * four fields.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.webhooks.WebhookListResponse;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

/**
 * ListWebhooksResponse - List Webhooks
 */
public class ListWebhooksResponse implements Response {
    private String contentType;

    private int statusCode;

    private HttpResponse<InputStream> rawResponse;

    /**
     * Left null when the call produced no parsed list; the accessor below exposes that as an empty
     * Optional.
     */
    private WebhookListResponse webhookListResponse;

    @JsonCreator
    public ListWebhooksResponse(@Nonnull String contentType, int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable WebhookListResponse webhookListResponse) {
        // A null contentType or rawResponse fails here with IllegalArgumentException; statusCode
        // is a primitive and webhookListResponse is allowed to be null.
        this.contentType = Optional.ofNullable(contentType)
            .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
            .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.webhookListResponse = webhookListResponse;
    }

    /**
     * Shortcut for a response with no parsed body, for example a 204 status; it delegates with a
     * null webhookListResponse.
     */
    public ListWebhooksResponse(@Nonnull String contentType, int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
        this(contentType, statusCode, rawResponse, null);
    }

    public String contentType() {
        return contentType;
    }

    public int statusCode() {
        return statusCode;
    }

    public HttpResponse<InputStream> rawResponse() {
        return rawResponse;
    }

    /**
     * Returns Optional.empty() whenever the stored body is null, so callers test for presence
     * instead of checking for null.
     */
    public Optional<WebhookListResponse> webhookListResponse() {
        return Optional.ofNullable(webhookListResponse);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Changes this object rather than a copy, then returns it; the null check goes through
     * Utils.checkNotNull.
     */
    public ListWebhooksResponse withContentType(@Nonnull String contentType) {
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }

    public ListWebhooksResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public ListWebhooksResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }

    /**
     * Accepts null, which clears the body so that webhookListResponse() returns empty afterwards.
     */
    public ListWebhooksResponse withWebhookListResponse(@Nullable WebhookListResponse webhookListResponse) {
        this.webhookListResponse = webhookListResponse;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // A null argument or an object of any other runtime class, subclasses included, is never
        // equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListWebhooksResponse other = (ListWebhooksResponse) o;
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) && 
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) && 
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) && 
            Utils.enhancedDeepEquals(this.webhookListResponse, other.webhookListResponse);
    }
    
    @Override
    public int hashCode() {
        // Built from the same four fields that equals compares, so objects that are equal field by
        // field get the same hash input.
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse, webhookListResponse);
    }
    
    @Override
    public String toString() {
        return Utils.toString(ListWebhooksResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "webhookListResponse", webhookListResponse);
    }
    
    /**
     * Setters for contentType and rawResponse reject null at once, but nothing forces them to be
     * called; an unset one stays null and makes build() throw IllegalArgumentException, while an
     * unset statusCode is 0.
     */
    public final static class Builder {
 
        private String contentType;
        
        private int statusCode;
        
        private HttpResponse<InputStream> rawResponse;
        
        private WebhookListResponse webhookListResponse;
        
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
        
    
        public Builder webhookListResponse(@Nullable WebhookListResponse webhookListResponse) {
            this.webhookListResponse = webhookListResponse;
            return this;
        }
        
        /**
         * Each call hands the builder's current values to the constructor and returns a new
         * response.
         */
        public ListWebhooksResponse build() {
            return new ListWebhooksResponse(
                contentType, statusCode, rawResponse, webhookListResponse);
        }
    }
}
