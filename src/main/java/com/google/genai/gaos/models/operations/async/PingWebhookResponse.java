/*
 * Packages the reply to an asynchronous webhook ping: content type, HTTP status code, the raw
 * HttpResponse carrying an InputStream body, and an optional parsed WebhookPingResponse.
 * Construction funnels into the four-argument constructor, which is used directly, by
 * Builder.build() and by Jackson via @JsonCreator, and which refuses a null content type or raw
 * response. The with methods update fields on the existing object and return it. equals, hashCode
 * and toString are all derived from the same four fields.
 */
package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.webhooks.WebhookPingResponse;
import com.google.genai.gaos.utils.AsyncResponse;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

/**
 * PingWebhookResponse
 */
public class PingWebhookResponse implements AsyncResponse {

    /**
     * Guaranteed non-null after construction.
     */
    private String contentType;

    private int statusCode;

    /**
     * Required; every path that sets it rejects null.
     */
    private HttpResponse<InputStream> rawResponse;

    /**
     * Optional parsed ping result. It is null when the reply had no body to map.
     */
    private WebhookPingResponse webhookPingResponse;

    @JsonCreator
    public PingWebhookResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable WebhookPingResponse webhookPingResponse) {
        // A null contentType becomes IllegalArgumentException here, which is how an incomplete
        // Builder fails.
        this.contentType = Optional.ofNullable(contentType).orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse).orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        // Stored without a check, since an absent ping body is valid.
        this.webhookPingResponse = webhookPingResponse;
    }

    public PingWebhookResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
        // Delegates with no parsed body, so the ping result accessor gives Optional.empty().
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

    public Optional<WebhookPingResponse> webhookPingResponse() {
        // Never returns null: an unset field yields Optional.empty().
        return Optional.ofNullable(webhookPingResponse);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutates in place rather than copying, and returns this for chaining.
     */
    public PingWebhookResponse withContentType(@Nonnull String contentType) {
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }

    public PingWebhookResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public PingWebhookResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }

    /**
     * A null argument clears the parsed ping result.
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
        // The exact-class check means a subclass object is never equal to this class's object.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PingWebhookResponse other = (PingWebhookResponse) o;
        return
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.webhookPingResponse, other.webhookPingResponse);
    }

    @Override
    public int hashCode() {
        // Mirrors the fields used by equals, so equal responses hash alike.
        return Utils.enhancedHash(
            contentType, statusCode,
            rawResponse, webhookPingResponse);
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
     * Unset fields stay null, or 0 for statusCode, until build(), where the constructor validates
     * contentType and rawResponse.
     */
    public final static class Builder {

        private String contentType;

        private int statusCode;

        private HttpResponse<InputStream> rawResponse;

        private WebhookPingResponse webhookPingResponse;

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
            // Not range-checked. An unset status stays 0 in the built object.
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


        public PingWebhookResponse build() {
            // Builds a new response from the current values on every call.
            return new PingWebhookResponse(
                contentType, statusCode,
                rawResponse, webhookPingResponse);
        }
    }
}
