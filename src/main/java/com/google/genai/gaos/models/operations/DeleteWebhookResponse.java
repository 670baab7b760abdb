/*
 * Bundles what came back from one HTTP call: the content type, the status code, the raw
 * HttpResponse whose body is an InputStream, and an optional Empty body object. Both constructors
 * and the nested Builder end in the four-argument constructor, which refuses a null contentType or
 * rawResponse. The with* methods modify the instance in place and return it. equals, hashCode and
 * toString all read the same four fields.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.interactions.Empty;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

/**
 * DeleteWebhookResponse - Response object from delete operation.
 */
public class DeleteWebhookResponse implements Response {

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
    private HttpResponse<java.io.InputStream> rawResponse;

    /**
     * Webhook deleted successfully
     */
    private Empty empty;

    /**
     * Used by Jackson as the creator. contentType and rawResponse are required, statusCode is
     * stored without a range check, and empty may be null.
     */
    @JsonCreator
    public DeleteWebhookResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<java.io.InputStream> rawResponse,
            @Nullable Empty empty) {
        this.contentType =
                Optional.ofNullable(contentType)
                        .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse =
                Optional.ofNullable(rawResponse)
                        .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.empty = empty;
    }

    /**
     * For responses with no parsed body; delegating keeps the null checks in a single constructor.
     */
    public DeleteWebhookResponse(
            @Nonnull String contentType, int statusCode, @Nonnull HttpResponse<java.io.InputStream> rawResponse) {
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
    public HttpResponse<java.io.InputStream> rawResponse() {
        return rawResponse;
    }

    /**
     * Webhook deleted successfully
     */
    public Optional<Empty> empty() {
        // Each call wraps the current field, so the result reflects later withEmpty calls; a null
        // field gives Optional.empty().
        return Optional.ofNullable(empty);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Changes this object instead of returning a copy. The Utils.checkNotNull call keeps the
     * constructor's non-null rule for contentType.
     */
    public DeleteWebhookResponse withContentType(@Nonnull String contentType) {
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }

    public DeleteWebhookResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    /**
     * Follows the same rule as the constructor: rawResponse must not be null, and it is checked
     * before the field is overwritten.
     */
    public DeleteWebhookResponse withRawResponse(@Nonnull HttpResponse<java.io.InputStream> rawResponse) {
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }

    /**
     * Webhook deleted successfully
     */
    public DeleteWebhookResponse withEmpty(@Nullable Empty empty) {
        // Passing null clears the body, after which empty() returns Optional.empty().
        this.empty = empty;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // The getClass() comparison makes an instance of a subclass unequal to this class even
        // when all four fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeleteWebhookResponse other = (DeleteWebhookResponse) o;
        return Utils.enhancedDeepEquals(this.contentType, other.contentType)
                && Utils.enhancedDeepEquals(this.statusCode, other.statusCode)
                && Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse)
                && Utils.enhancedDeepEquals(this.empty, other.empty);
    }

    @Override
    public int hashCode() {
        // Covers exactly the fields equals compares, so equal objects hash alike. Because the
        // with* methods mutate these fields, changing an instance held in a HashSet or as a
        // HashMap key would leave it under its old hash.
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
     * Fields start null and statusCode starts at 0. For example,
     * builder().contentType("application/json").build() with no rawResponse throws
     * IllegalArgumentException("rawResponse cannot be null") from the constructor, while skipping
     * statusCode silently yields 0.
     */
    public final static class Builder {

        private String contentType;

        private int statusCode;

        private HttpResponse<java.io.InputStream> rawResponse;

        private Empty empty;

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
        public Builder rawResponse(@Nonnull HttpResponse<java.io.InputStream> rawResponse) {
            Utils.checkNotNull(rawResponse, "rawResponse");
            this.rawResponse = rawResponse;
            return this;
        }

        /**
         * Webhook deleted successfully
         */
        public Builder empty(@Nullable Empty empty) {
            this.empty = empty;
            return this;
        }


        /**
         * Builds a new object on every call from the builder's current values; the builder itself
         * is not reset.
         */
        public DeleteWebhookResponse build() {
            return new DeleteWebhookResponse(
                    contentType,
                    statusCode,
                    rawResponse,
                    empty);
        }
    }
}
