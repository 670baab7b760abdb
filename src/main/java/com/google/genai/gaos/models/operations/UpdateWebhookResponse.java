package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.webhooks.Webhook;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

/**
 * Result of a webhook update: content type, HTTP status, the raw response and, when present, the
 * parsed webhook. It is mutable like the request: with* methods change this instance.
 */
public class UpdateWebhookResponse implements Response {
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
     * The webhook from the response body.
     */
    private Webhook webhook;

    /**
     * contentType and rawResponse are required, and a null for either throws
     * IllegalArgumentException. webhook may be null. statusCode is a primitive int and is stored
     * with no range check.
     */
    @JsonCreator
    public UpdateWebhookResponse(
            @Nonnull String contentType, int statusCode, @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable Webhook webhook) {
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.webhook = webhook;
    }

    /**
     * For responses that carry no webhook; webhook() then returns an empty Optional.
     */
    public UpdateWebhookResponse(
            @Nonnull String contentType, int statusCode, @Nonnull HttpResponse<InputStream> rawResponse) {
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
     * The webhook from the response body.
     */
    public Optional<Webhook> webhook() {
        return Optional.ofNullable(webhook);
    }

    public static Builder builder() {
        return new Builder();
    }

    public UpdateWebhookResponse withContentType(@Nonnull String contentType) {
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }

    /**
     * Any int is accepted, including values outside the HTTP status range.
     */
    public UpdateWebhookResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    /**
     * Required like in the constructor, so rawResponse() never hands back a null set through the
     * constructor or builder.
     */
    public UpdateWebhookResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }

    /**
     * The webhook from the response body.
     */
    public UpdateWebhookResponse withWebhook(@Nullable Webhook webhook) {
        this.webhook = webhook;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison, so a subclass instance never compares equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UpdateWebhookResponse other = (UpdateWebhookResponse) o;
        // equals, hashCode and toString cover the same four fields, rawResponse included. Add any
        // new field to all three together.
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.webhook, other.webhook);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse, 
            webhook);
    }
    
    @Override
    public String toString() {
        return Utils.toString(UpdateWebhookResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "webhook", webhook);
    }
    
    /**
     * statusCode defaults to 0 if never set. build() throws IllegalArgumentException when
     * contentType or rawResponse was not given.
     */
    public final static class Builder {
 
        private String contentType;
 
        private int statusCode;
 
        private HttpResponse<InputStream> rawResponse;
 
        private Webhook webhook;
        
        private Builder() {
          // force use of static builder() method
        }
        
        /**
         * HTTP response content type for this operation Sets {@code contentType} with a {@link String} value and returns a reference to this builder enabling method chaining
         * @param contentType the {@code contentType} to set
         * @return a reference to this Builder instance
         */
        public Builder contentType(@Nonnull String contentType) {
            this.contentType = Utils.checkNotNull(contentType, "contentType");
            return this;
        }


        /**
         * HTTP response status code for this operation Sets {@code statusCode} with a {@link int} value and returns a reference to this builder enabling method chaining
         * @param statusCode the {@code statusCode} to set
         * @return a reference to this Builder instance
         */
        public Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }


        /**
         * Raw HTTP response; suitable for custom response parsing Sets {@code rawResponse} with a {@link HttpResponse<InputStream>} value and returns a reference to this builder enabling method chaining
         * @param rawResponse the {@code rawResponse} to set
         * @return a reference to this Builder instance
         */
        public Builder rawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
            this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
            return this;
        }


        /**
         * The webhook from the response body. Sets {@code webhook} (optional) with a {@link Webhook} value and returns a reference to this builder enabling method chaining
         * @param webhook the {@code webhook} (optional) to set
         * @return a reference to this Builder instance
         */
        public Builder webhook(@Nullable Webhook webhook) {
            this.webhook = webhook;
            return this;
        }

        public UpdateWebhookResponse build() {
            return new UpdateWebhookResponse(
                contentType, statusCode, rawResponse, 
                webhook);
        }
    }
}
