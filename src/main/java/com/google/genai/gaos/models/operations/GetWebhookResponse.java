/*
 * Holds the result of a get-webhook call: the content type, the HTTP status code, the raw HTTP
 * response with an InputStream body, and an optional parsed Webhook. Both constructors,
 * Builder.build() and Jackson end in the four-argument constructor. Its checks on contentType and
 * rawResponse therefore apply to every new instance. The with-methods change fields in place, and
 * equals, hashCode and toString each read all four fields.
 */
package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

/**
 * GetWebhookResponse - Webhook returned
 */
public class GetWebhookResponse implements com.google.genai.gaos.utils.Response {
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
    private com.google.genai.gaos.utils.transport.HttpResponse<InputStream> rawResponse;

    /**
     * Webhook returned
     */
    private com.google.genai.gaos.models.webhooks.Webhook webhook;

    /**
     * Jackson builds instances through this constructor. Null contentType or rawResponse throws
     * IllegalArgumentException, while webhook may be null and is then reported by webhook() as an
     * empty Optional.
     */
    @com.fasterxml.jackson.annotation.JsonCreator
    public GetWebhookResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull com.google.genai.gaos.utils.transport.HttpResponse<InputStream> rawResponse,
            @Nullable com.google.genai.gaos.models.webhooks.Webhook webhook) {
        this.contentType =
                Optional.ofNullable(contentType)
                        .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        // A primitive int, so there is no null check and any value, including 0, is kept
        // unchanged.
        this.statusCode = statusCode;
        this.rawResponse =
                Optional.ofNullable(rawResponse)
                        .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.webhook = webhook;
    }

    public GetWebhookResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull com.google.genai.gaos.utils.transport.HttpResponse<InputStream> rawResponse) {
        // Supplies null for webhook, so webhook() on the result returns Optional.empty().
        this(contentType, statusCode, rawResponse, null);
    }

    /**
     * HTTP response content type for this operation
     */
    public String contentType() {
        return contentType;
    }

    /**
     * HTTP response status code for this operation
     */
    public int statusCode() {
        return statusCode;
    }

    /**
     * Raw HTTP response; suitable for custom response parsing
     */
    public com.google.genai.gaos.utils.transport.HttpResponse<InputStream> rawResponse() {
        return rawResponse;
    }

    /**
     * Webhook returned
     */
    public Optional<com.google.genai.gaos.models.webhooks.Webhook> webhook() {
        // Wraps the field freshly on each call, so a null webhook is returned as Optional.empty()
        // and never as null.
        return Optional.ofNullable(webhook);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects values over several calls and checks them together only when build() passes them to
     * the constructor. Unset object fields are null and statusCode defaults to 0.
     */
    public final static class Builder {
        private String contentType;
        private int statusCode;
        private com.google.genai.gaos.utils.transport.HttpResponse<InputStream> rawResponse;
        private com.google.genai.gaos.models.webhooks.Webhook webhook;

        private Builder() {
        }

        public Builder contentType(@Nonnull String contentType) {
            this.contentType = Utils.checkNotNull(contentType, "contentType");
            return this;
        }

        public Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public Builder rawResponse(
                @Nonnull com.google.genai.gaos.utils.transport.HttpResponse<InputStream> rawResponse) {
            this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
            return this;
        }

        public Builder webhook(@Nullable com.google.genai.gaos.models.webhooks.Webhook webhook) {
            this.webhook = webhook;
            return this;
        }

        /**
         * If contentType or rawResponse was never set, the constructor throws
         * IllegalArgumentException here. A missing statusCode goes unnoticed and becomes 0.
         */
        public GetWebhookResponse build() {
            return new GetWebhookResponse(
                    contentType, statusCode, rawResponse, webhook);
        }
    }

    /**
     * HTTP response content type for this operation
     *
     * @return this GetWebhookResponse instance for method chaining
     */
    public GetWebhookResponse withContentType(@Nonnull String contentType) {
        // Changes this instance rather than a copy, so the content type, the equality and the hash
        // code change for every holder of the reference.
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }

    /**
     * HTTP response status code for this operation
     *
     * @return this GetWebhookResponse instance for method chaining
     */
    public GetWebhookResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    /**
     * Raw HTTP response; suitable for custom response parsing
     *
     * @return this GetWebhookResponse instance for method chaining
     */
    public GetWebhookResponse withRawResponse(
            @Nonnull com.google.genai.gaos.utils.transport.HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }

    /**
     * Webhook returned
     *
     * @return this GetWebhookResponse instance for method chaining
     */
    public GetWebhookResponse withWebhook(@Nullable com.google.genai.gaos.models.webhooks.Webhook webhook) {
        // Null is accepted and clears the webhook, so webhook() is empty afterwards.
        this.webhook = webhook;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Requires the exact same class through getClass(), so subclass instances are never equal
        // to this one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GetWebhookResponse other = (GetWebhookResponse) o;
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.webhook, other.webhook);
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, so equal instances share a hash
        // code. A later with-method call changes the hash of an instance already used as a key.
        return Utils.enhancedHash(
            contentType,
            statusCode,
            rawResponse,
            webhook);
    }

    @Override
    public String toString() {
        // Includes all four fields by name in the text, the raw response object among them.
        return Utils.toString(GetWebhookResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "webhook", webhook);
    }
}
