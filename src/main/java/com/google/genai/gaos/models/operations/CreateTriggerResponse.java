/*
 * Carries the result of a create-trigger call: the content type, the HTTP status, the raw response
 * with an InputStream body, and the parsed Trigger when there is one. Objects come from the
 * constructors or the nested Builder; both require a content type and raw response, while the
 * trigger may be absent. The with methods change this object in place and return it. Equality,
 * hashing and toString cover all four fields.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.triggers.Trigger;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class CreateTriggerResponse implements Response {

    private String contentType;

    private int statusCode;

    private HttpResponse<InputStream> rawResponse;

    /**
     * Null when no trigger was supplied, for example through the three-argument constructor;
     * trigger() then returns empty.
     */
    private Trigger trigger;

    @JsonCreator
    public CreateTriggerResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable Trigger trigger) {
        // A null content type or raw response stops construction with IllegalArgumentException.
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.trigger = trigger;
    }

    public CreateTriggerResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
        this(contentType, statusCode, rawResponse, null);
    }

    @Override
    public String contentType() {
        return contentType;
    }

    @Override
    public int statusCode() {
        return statusCode;
    }

    @Override
    public HttpResponse<InputStream> rawResponse() {
        return rawResponse;
    }

    public Optional<Trigger> trigger() {
        return Optional.ofNullable(this.trigger);
    }

    public static Builder builder() {
        return new Builder();
    }

    public CreateTriggerResponse withContentType(@Nonnull String contentType) {
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }

    /**
     * Any int is accepted; nothing here checks that it is a valid HTTP status.
     */
    public CreateTriggerResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public CreateTriggerResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }

    /**
     * Passing null clears the parsed trigger.
     */
    public CreateTriggerResponse withTrigger(@Nullable Trigger trigger) {
        this.trigger = trigger;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateTriggerResponse other = (CreateTriggerResponse) o;
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.trigger, other.trigger);
    }

    /**
     * Includes the raw response object, so two responses hash and compare alike only when their
     * raw responses do as well under the Utils helpers.
     */
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse, trigger);
    }

    @Override
    public String toString() {
        return Utils.toString(CreateTriggerResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "trigger", trigger);
    }

    @SuppressWarnings("UnusedReturnValue")
    public final static class Builder {

        private String contentType;

        /**
         * Stays 0 if statusCode is never called before build.
         */
        private int statusCode;

        private HttpResponse<InputStream> rawResponse;

        private Trigger trigger;

        private Builder() {
          // force use of static builder() method
        }

        /**
         * Passes the value through Utils.checkNotNull; if this setter is never called, build fails
         * instead.
         */
        public Builder contentType(@Nonnull String contentType) {
            Utils.checkNotNull(contentType, "contentType");
            this.contentType = contentType;
            return this;
        }

        public Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public Builder rawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
            Utils.checkNotNull(rawResponse, "rawResponse");
            this.rawResponse = rawResponse;
            return this;
        }

        public Builder trigger(@Nullable Trigger trigger) {
            this.trigger = trigger;
            return this;
        }

        /**
         * Each call returns a new response from the current fields; the constructor throws
         * IllegalArgumentException when contentType or rawResponse is still null.
         */
        public CreateTriggerResponse build() {
            return new CreateTriggerResponse(
                contentType, statusCode, rawResponse, trigger);
        }
    }
}
