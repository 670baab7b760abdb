/*
 * Holds the result of an asynchronous signing-secret rotation call: the response content type,
 * status code and raw HTTP response, plus an optional parsed WebhookRotateSigningSecretResponse
 * body. Objects come from either constructor or from the nested Builder, whose build() passes its
 * four fields to the full constructor, so the same null checks apply on every path. The
 * with-methods change this instance in place and return it, so every holder of the same reference
 * sees each change. equals, hashCode and toString all cover the same four fields.
 */
package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.webhooks.WebhookRotateSigningSecretResponse;
import com.google.genai.gaos.utils.AsyncResponse;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class RotateSigningSecretResponse implements AsyncResponse {
    private String contentType;
    private int statusCode;
    private HttpResponse<InputStream> rawResponse;
    /**
     * The only field the constructor lets be null; the accessor wraps it in an Optional instead of
     * returning null.
     */
    private WebhookRotateSigningSecretResponse webhookRotateSigningSecretResponse;

    @JsonCreator
    public RotateSigningSecretResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable WebhookRotateSigningSecretResponse webhookRotateSigningSecretResponse) {
        // A null contentType or rawResponse throws IllegalArgumentException here, so a Builder on
        // which contentType() or rawResponse() was never called fails at build().
        this.contentType =
                Optional.ofNullable(contentType)
                        .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        // No range check: any int is stored, including 0, which is what the Builder passes when
        // statusCode() was never called.
        this.statusCode = statusCode;
        this.rawResponse =
                Optional.ofNullable(rawResponse)
                        .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));

        this.webhookRotateSigningSecretResponse = webhookRotateSigningSecretResponse;
    }

    public RotateSigningSecretResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
        // Used when there is no parsed body; webhookRotateSigningSecretResponse() on the result
        // returns an empty Optional.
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

    public Optional<WebhookRotateSigningSecretResponse> webhookRotateSigningSecretResponse() {
        return Optional.ofNullable(webhookRotateSigningSecretResponse);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutates this object rather than returning a copy; the null check goes through
     * Utils.checkNotNull rather than the constructor's IllegalArgumentException path.
     */
    public RotateSigningSecretResponse withContentType(@Nonnull String contentType) {
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }

    public RotateSigningSecretResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public RotateSigningSecretResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }

    /**
     * Null is accepted, so passing null clears the parsed body and the accessor then returns an
     * empty Optional.
     */
    public RotateSigningSecretResponse withWebhookRotateSigningSecretResponse(@Nullable WebhookRotateSigningSecretResponse webhookRotateSigningSecretResponse) {
        this.webhookRotateSigningSecretResponse = webhookRotateSigningSecretResponse;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Compares exact runtime classes, so an instance of a subclass is never equal to an
        // instance of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RotateSigningSecretResponse other = (RotateSigningSecretResponse) o;
        // rawResponse takes part in the comparison, so two results with the same content type,
        // status and body are unequal when their raw responses do not compare equal.
        return Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
                Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
                Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
                Utils.enhancedDeepEquals(this.webhookRotateSigningSecretResponse, other.webhookRotateSigningSecretResponse);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(contentType, statusCode, rawResponse, webhookRotateSigningSecretResponse);
    }

    @Override
    public String toString() {
        return Utils.toString(RotateSigningSecretResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "webhookRotateSigningSecretResponse", webhookRotateSigningSecretResponse);
    }

    /**
     * Collects the same four fields as the outer class; each setter replaces the previous value,
     * and the required fields are only checked together when build() runs.
     */
    public final static class Builder {

        private String contentType;

        private int statusCode;

        private HttpResponse<InputStream> rawResponse;

        private WebhookRotateSigningSecretResponse webhookRotateSigningSecretResponse;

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

        public Builder webhookRotateSigningSecretResponse(@Nullable WebhookRotateSigningSecretResponse webhookRotateSigningSecretResponse) {
            this.webhookRotateSigningSecretResponse = webhookRotateSigningSecretResponse;
            return this;
        }

        /**
         * Each call makes a new response from the current field values without resetting them, so
         * one builder can produce several objects; it throws IllegalArgumentException if
         * contentType or rawResponse was never set.
         */
        public RotateSigningSecretResponse build() {
            return new RotateSigningSecretResponse(contentType, statusCode, rawResponse, webhookRotateSigningSecretResponse);
        }
    }
}
