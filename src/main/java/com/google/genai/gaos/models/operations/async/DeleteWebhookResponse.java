/*
 * Holds the result of an asynchronous deleteWebhook call: content type, HTTP status code, raw HTTP
 * response and an optional Empty body. DeleteWebhookRequestBuilder.call() delivers it through a
 * CompletableFuture built from the operation's handleResponse. Both the direct constructors and
 * the nested Builder end in the four-argument constructor, which enforces the non-null rules.
 * After construction, the with-methods update fields on the same object, and equals, hashCode and
 * toString are all derived from the same four fields.
 */
package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.interactions.Empty;
import com.google.genai.gaos.utils.AsyncResponse;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class DeleteWebhookResponse implements AsyncResponse {

    private String contentType;
    private int statusCode;
    private HttpResponse<InputStream> rawResponse;
    /**
     * The parsed body, typed as Empty; it may be null, in which case empty() returns
     * Optional.empty().
     */
    private Empty empty;

    /**
     * Marked for Jackson object creation. Throws IllegalArgumentException when contentType or
     * rawResponse is null; the Empty body is optional.
     */
    @JsonCreator
    public DeleteWebhookResponse(
            @Nonnull String contentType, int statusCode, @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable Empty empty) {
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.empty = empty;
    }

    /**
     * Shorthand that passes null for the body, so empty() on the result is an empty Optional.
     */
    public DeleteWebhookResponse(@Nonnull String contentType, int statusCode, @Nonnull HttpResponse<InputStream> rawResponse) {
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
     * Returns the body wrapped with Optional.ofNullable, so an absent body is never exposed as
     * null.
     */
    public Optional<Empty> empty() {
        return Optional.ofNullable(empty);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Changes this object itself and returns it, not a copy; the null check here goes through
     * Utils.checkNotNull.
     */
    public DeleteWebhookResponse withContentType(@Nonnull String contentType) {
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }

    public DeleteWebhookResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public DeleteWebhookResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }

    /**
     * Null is allowed and clears any body set earlier.
     */
    public DeleteWebhookResponse withEmpty(@Nullable Empty empty) {
        this.empty = empty;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Uses getClass() rather than instanceof, so a subclass instance is never equal to this
        // type.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        DeleteWebhookResponse o = (DeleteWebhookResponse) other;
        return Utils.enhancedDeepEquals(this.contentType, o.contentType) &&
                Utils.enhancedDeepEquals(this.statusCode, o.statusCode) &&
                Utils.enhancedDeepEquals(this.rawResponse, o.rawResponse) &&
                Utils.enhancedDeepEquals(this.empty, o.empty);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so two equal responses always hash alike.
        return Utils.enhancedHash(
                contentType, statusCode, rawResponse, empty);
    }

    @Override
    public String toString() {
        return Utils.toString(DeleteWebhookResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "empty", empty);
    }

    /**
     * Accumulates field values and hands them unchanged to the four-argument constructor; its
     * private constructor means instances come only from builder().
     */
    public final static class Builder {

        private String contentType;

        /**
         * Defaults to 0 when statusCode(...) is not called; nothing checks it.
         */
        private int statusCode;

        private HttpResponse<InputStream> rawResponse;

        private Empty empty;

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

        public Builder empty(@Nullable Empty empty) {
            this.empty = empty;
            return this;
        }

        /**
         * Unset contentType or rawResponse fields reach the constructor as null and cause
         * IllegalArgumentException; for example, builder().contentType("application/json").build()
         * fails because rawResponse is still null.
         */
        public DeleteWebhookResponse build() {
            return new DeleteWebhookResponse(
                    contentType,statusCode, rawResponse, empty);
        }
    }
}
