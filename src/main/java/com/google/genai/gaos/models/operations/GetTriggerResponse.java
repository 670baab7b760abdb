/*
 * Holds the result of a get-trigger call: the response content type, the HTTP status code, the raw
 * HTTP response with an InputStream body, and an optional parsed Trigger. Every way of making one
 * ends in the four-argument constructor: the three-argument constructor, Builder.build() and
 * Jackson through the JsonCreator annotation. The null checks there on contentType and rawResponse
 * therefore apply to all new instances. The with-methods then change fields on the same object,
 * and equals, hashCode and toString all read the same four fields.
 */
package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

/**
 * GetTriggerResponse - Trigger returned
 */
public class GetTriggerResponse implements com.google.genai.gaos.utils.Response {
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
     * Trigger returned
     */
    private com.google.genai.gaos.models.triggers.Trigger trigger;

    /**
     * Jackson creates instances through this constructor. A null contentType or rawResponse throws
     * IllegalArgumentException, while a null trigger is stored as is and trigger() then reports it
     * as an empty Optional.
     */
    @com.fasterxml.jackson.annotation.JsonCreator
    public GetTriggerResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull com.google.genai.gaos.utils.transport.HttpResponse<InputStream> rawResponse,
            @Nullable com.google.genai.gaos.models.triggers.Trigger trigger) {
        this.contentType =
                Optional.ofNullable(contentType)
                        .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        // statusCode is a primitive int, so there is no null check and any value, including 0, is
        // accepted unchanged.
        this.statusCode = statusCode;
        this.rawResponse =
                Optional.ofNullable(rawResponse)
                        .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.trigger = trigger;
    }

    public GetTriggerResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull com.google.genai.gaos.utils.transport.HttpResponse<InputStream> rawResponse) {
        // Delegates with a null trigger, so trigger() on the result returns Optional.empty().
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
     * Trigger returned
     */
    public Optional<com.google.genai.gaos.models.triggers.Trigger> trigger() {
        // Wraps the field on each call, so a null trigger comes back as Optional.empty() and never
        // as a null return.
        return Optional.ofNullable(trigger);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Keeps values across setter calls and passes them to the four-argument constructor only in
     * build(). Unset object fields stay null and an unset statusCode stays 0.
     */
    public final static class Builder {
        private String contentType;
        private int statusCode;
        private com.google.genai.gaos.utils.transport.HttpResponse<InputStream> rawResponse;
        private com.google.genai.gaos.models.triggers.Trigger trigger;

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

        public Builder trigger(@Nullable com.google.genai.gaos.models.triggers.Trigger trigger) {
            this.trigger = trigger;
            return this;
        }

        /**
         * If contentType or rawResponse was never set, the constructor receives null and throws
         * IllegalArgumentException here. A missing statusCode is not detected and becomes 0.
         */
        public GetTriggerResponse build() {
            return new GetTriggerResponse(
                    contentType, statusCode, rawResponse, trigger);
        }
    }

    /**
     * HTTP response content type for this operation
     *
     * @return this GetTriggerResponse instance for method chaining
     */
    public GetTriggerResponse withContentType(@Nonnull String contentType) {
        // Changes this instance rather than a copy, so every holder of the reference sees the new
        // value and its hash code changes too.
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }

    /**
     * HTTP response status code for this operation
     *
     * @return this GetTriggerResponse instance for method chaining
     */
    public GetTriggerResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    /**
     * Raw HTTP response; suitable for custom response parsing
     *
     * @return this GetTriggerResponse instance for method chaining
     */
    public GetTriggerResponse withRawResponse(
            @Nonnull com.google.genai.gaos.utils.transport.HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }

    /**
     * Trigger returned
     *
     * @return this GetTriggerResponse instance for method chaining
     */
    public GetTriggerResponse withTrigger(@Nullable com.google.genai.gaos.models.triggers.Trigger trigger) {
        // Null is allowed and clears the trigger, so trigger() is empty afterwards.
        this.trigger = trigger;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Comparing getClass() means an instance of a subclass never equals a GetTriggerResponse,
        // even when all field values match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GetTriggerResponse other = (GetTriggerResponse) o;
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.trigger, other.trigger);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal instances get equal hash
        // codes. Because the with-methods change these fields, an instance used as a hash key may
        // not be found again after such a change.
        return Utils.enhancedHash(
            contentType,
            statusCode,
            rawResponse,
            trigger);
    }

    @Override
    public String toString() {
        // Builds the text from the class and name-value pairs for all four fields, including the
        // raw response object.
        return Utils.toString(GetTriggerResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "trigger", trigger);
    }
}
