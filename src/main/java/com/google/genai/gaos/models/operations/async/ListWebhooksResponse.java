/*
 * Wraps the result of an asynchronous webhook-listing call: content type, status code, the raw
 * HttpResponse whose body is an InputStream, and the parsed WebhookListResponse when there is one.
 * Every instance, whether made directly, by Builder.build() or by Jackson through the @JsonCreator
 * constructor, goes through the four-argument constructor, which rejects a null content type or
 * raw response. The with methods mutate the object and return it for chaining instead of producing
 * a new one. Equality, hashing and the string form are each computed from the same four fields.
 */
package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.webhooks.WebhookListResponse;
import com.google.genai.gaos.utils.AsyncResponse;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

/**
 * ListWebhooksResponse - The list of webhooks
 */
public class ListWebhooksResponse implements AsyncResponse {

    /**
     * Kept non-null by the constructor and by withContentType.
     */
    private String contentType;

    private int statusCode;

    /**
     * Required; a null value is rejected at construction and in withRawResponse.
     */
    private HttpResponse<InputStream> rawResponse;

    /**
     * Null when the call produced no parsed list. The accessor exposes this as an empty Optional.
     */
    private WebhookListResponse webhookListResponse;

    @JsonCreator
    public ListWebhooksResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable WebhookListResponse webhookListResponse) {
        // Throws IllegalArgumentException("contentType cannot be null") for null. This is also the
        // failure a Builder gives when contentType was never set.
        this.contentType = Optional.ofNullable(contentType).orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse).orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        // Left unchecked because the parsed list is optional.
        this.webhookListResponse = webhookListResponse;
    }

    public ListWebhooksResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
        // Convenience form with no parsed body, so webhookListResponse() returns Optional.empty().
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
     * The list of webhooks
     */
    public Optional<WebhookListResponse> webhookListResponse() {
        // Creates a fresh Optional from the field, so a later withWebhookListResponse call is
        // reflected in the next result.
        return Optional.ofNullable(webhookListResponse);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutates this object and returns it, so other holders of the reference see the new value.
     */
    public ListWebhooksResponse withContentType(@Nonnull String contentType) {
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }

    public ListWebhooksResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public ListWebhooksResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }

    /**
     * Accepts null, which clears any previously set parsed list.
     */
    public ListWebhooksResponse withWebhookListResponse(@Nullable WebhookListResponse webhookListResponse) {
        this.webhookListResponse = webhookListResponse;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact runtime classes, so a subclass instance never counts as equal.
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
        // Uses the same fields as equals, keeping hashCode consistent with it.
        return Utils.enhancedHash(
            contentType, statusCode,
            rawResponse, webhookListResponse);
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
     * Fields start as null, or 0 for statusCode. Nothing is validated until build() calls the
     * constructor.
     */
    public final static class Builder {

        private String contentType;

        private int statusCode;

        private HttpResponse<InputStream> rawResponse;

        private WebhookListResponse webhookListResponse;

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
            // Any int is stored. If this setter is skipped, the built response reports status 0.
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


        /**
         * The list of webhooks
         */
        public Builder webhookListResponse(@Nullable WebhookListResponse webhookListResponse) {
            this.webhookListResponse = webhookListResponse;
            return this;
        }


        public ListWebhooksResponse build() {
            // Each call returns a new instance, and the builder's state is left untouched.
            return new ListWebhooksResponse(
                contentType, statusCode,
                rawResponse, webhookListResponse);
        }
    }
}
