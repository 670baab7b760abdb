/*
 * Holds the result of a webhook ping call: the response content type, the HTTP status code, the
 * raw HTTP response, and an optional parsed WebhookPingResponse body. An instance comes from the
 * four-argument constructor, from the three-argument constructor that leaves the body null, or
 * from Builder, whose build() passes its fields to the four-argument constructor. The with*
 * methods change the instance in place and return the same object, so holders of a reference see
 * those changes. equals, hashCode and toString all work from the same four fields.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.webhooks.WebhookPingResponse;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class PingWebhookResponse implements Response {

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
     * Parsed body of the ping response; it may be null and is returned wrapped by
     * webhookPingResponse().
     */
    private WebhookPingResponse webhookPingResponse;
    /**
     * contentType and rawResponse must not be null, or an IllegalArgumentException is thrown;
     * statusCode is stored as given with no range check, and a null body is allowed.
     */
    @JsonCreator
    public PingWebhookResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable WebhookPingResponse webhookPingResponse) {
        this.contentType =
                Optional.ofNullable(contentType)
                        .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        
        this.statusCode = statusCode;
        
        this.rawResponse =
                Optional.ofNullable(rawResponse)
                        .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        
        this.webhookPingResponse = webhookPingResponse;
    }
    
    /**
     * Used when there is no parsed body; it delegates with null, so webhookPingResponse() returns
     * an empty Optional.
     */
    public PingWebhookResponse(
            @Nonnull String contentType,
            int statusCode,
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
     * A null body becomes Optional.empty() rather than null.
     */
    public Optional<WebhookPingResponse> webhookPingResponse() {
        return Optional.ofNullable(webhookPingResponse);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * HTTP response content type for this operation
     */
    public PingWebhookResponse withContentType(@Nonnull String contentType) {
        // Here the null check is done by Utils.checkNotNull, not by the constructor's Optional
        // check, so a null value can fail differently than it does at construction.
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }

    /**
     * HTTP response status code for this operation
     */
    public PingWebhookResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    /**
     * Raw HTTP response; suitable for custom response parsing
     */
    public PingWebhookResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }
    
    /**
     * Passing null clears any body set earlier.
     */
    public PingWebhookResponse withWebhookPingResponse(@Nullable WebhookPingResponse webhookPingResponse) {
        this.webhookPingResponse = webhookPingResponse;
        return this;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true; 
        }
        // Comparing exact classes means an instance of a subclass is never equal to an instance of
        // this class.
        if (o == null || getClass() != o.getClass()) {
            return false; 
        }
        PingWebhookResponse other = (PingWebhookResponse) o;
        // All four fields must match; statusCode is boxed to fit the helper's Object parameters.
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.webhookPingResponse, other.webhookPingResponse);
    }
    
    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares.
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse, webhookPingResponse
        );
    }
    
    @Override
    public String toString() {
        return Utils.toString(PingWebhookResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "webhookPingResponse", webhookPingResponse);
    }
    
    /**
     * Mutable builder whose fields start as null, or 0 for statusCode, until their setters run.
     */
    public final static class Builder {
    
        private String contentType;
                
        private int statusCode;
                
        private HttpResponse<InputStream> rawResponse;
        
        private WebhookPingResponse webhookPingResponse;
        
        /**
         * Private, so a Builder can only be created through PingWebhookResponse.builder().
         */
        private Builder() {
          // force use of static builder() method
        }
        
    
        /**
         * HTTP response content type for this operation
         */
        public Builder contentType(@Nonnull String contentType) {
            this.contentType = Utils.checkNotNull(contentType, "contentType");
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
            this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
            return this;
        }
        
        public Builder webhookPingResponse(@Nullable WebhookPingResponse webhookPingResponse) {
            this.webhookPingResponse = webhookPingResponse;
            return this;
        }
        
        
        /**
         * If contentType or rawResponse was never set, the constructor throws
         * IllegalArgumentException here; an unset statusCode is passed on as 0.
         */
        public PingWebhookResponse build() {
            return new PingWebhookResponse(
                contentType, statusCode, rawResponse, webhookPingResponse);
        }
    }
}
