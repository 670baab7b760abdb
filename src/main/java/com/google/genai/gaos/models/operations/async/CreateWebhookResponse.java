/*
 * Carries the result of an asynchronous webhook-creation call, the value that the future from
 * CreateWebhookRequestBuilder.call completes with, through operation::handleResponse. It stores
 * the content type, status code, raw HTTP response and an optional parsed Webhook. The constructor
 * enforces that content type and raw response are present, and the Builder reaches it through
 * build(), so a response can't be built without them. The with* mutators edit the same instance
 * rather than copying it.
 */
package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.webhooks.Webhook;
import com.google.genai.gaos.utils.AsyncResponse;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class CreateWebhookResponse implements AsyncResponse {
    private String contentType;
    
    private int statusCode;
    
    private HttpResponse<InputStream> rawResponse;
    
    /**
     * Parsed webhook body; may be null, and webhook() reports null as an empty Optional.
     */
    private Webhook webhook;
    
    /**
     * Jackson creator. A null contentType or rawResponse raises IllegalArgumentException with a
     * message naming the field; a null webhook is allowed.
     */
    @JsonCreator
    public CreateWebhookResponse(@Nonnull String contentType, int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse, @Nullable Webhook webhook) {
        this.contentType = Optional.ofNullable(contentType).orElseThrow(() ->
        new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse).orElseThrow(() ->
        new IllegalArgumentException("rawResponse cannot be null"));
        this.webhook = webhook;
    }
    
    /**
     * Same as the four-argument form with webhook set to null.
     */
    public CreateWebhookResponse(@Nonnull String contentType, int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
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
    
    /**
     * Never returns null: an absent webhook yields Optional.empty().
     */
    public Optional<Webhook> webhook() {
        return Optional.ofNullable(webhook);
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * HTTP response content type for this operation
     */
    public CreateWebhookResponse withContentType(@Nonnull String contentType) {
        // Validates before assigning, so a rejected value leaves the existing contentType in
        // place.
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }
    
    /**
     * HTTP response status code for this operation
     */
    public CreateWebhookResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }
    
    /**
     * Raw HTTP response; suitable for custom response parsing
     */
    public CreateWebhookResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }
    
    /**
     * Null is accepted and removes a webhook set earlier.
     */
    public CreateWebhookResponse withWebhook(@Nullable Webhook webhook) {
        this.webhook = webhook;
        return this;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so instances of different subclasses are never
        // equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateWebhookResponse other = (CreateWebhookResponse) o;
        // Short-circuits on the first differing field, checking in the order contentType,
        // statusCode, rawResponse, webhook.
        return
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.webhook, other.webhook);
    }
    
    @Override
    public int hashCode() {
        // Includes exactly the fields equals compares, which keeps hashCode consistent with
        // equals.
        return Utils.enhancedHash(
            contentType, statusCode,
            rawResponse, webhook);
    }
    
    @Override
    public String toString() {
        return Utils.toString(CreateWebhookResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "webhook", webhook);
    }
    
    /**
     * Mutable staging area for a response. Nothing is required until build(), where a missing
     * contentType or rawResponse makes the constructor throw IllegalArgumentException.
     */
    public final static class Builder {
        
        private String contentType;
        /**
         * Defaults to 0 when statusCode() is not called.
         */
        private int statusCode;
        private HttpResponse<InputStream> rawResponse;
        private Webhook webhook;
        
        private Builder() {
          // force use of static builder() method
        }
        
        
        /**
         * HTTP response content type for this operation
         */
        public Builder contentType(@Nonnull String contentType) {
            Utils.checkNotNull(contentType, "contentType");
            this.contentType = contentType;
            return this;
        }
        
        
        /**
         * HTTP response status code for this operation
         */
        public Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }
        
        
        /**
         * Raw HTTP response; suitable for custom response parsing
         */
        public Builder rawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
            Utils.checkNotNull(rawResponse, "rawResponse");
            this.rawResponse = rawResponse;
            return this;
        }
        
        
        public Builder webhook(@Nullable Webhook webhook) {
            this.webhook = webhook;
            return this;
        }
        
        /**
         * Each call returns a fresh instance from the Builder's current values; later Builder
         * changes don't affect responses already built.
         */
        public CreateWebhookResponse build() {
            return new CreateWebhookResponse(
                contentType, statusCode, rawResponse, webhook);
        }
    }
}
