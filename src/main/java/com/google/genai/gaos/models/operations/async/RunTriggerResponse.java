/*
 * Carries the outcome of an asynchronous trigger run: content type, status code, raw HTTP response
 * and an optional TriggerExecution parsed from the body. The full constructor is where non-null
 * contentType and rawResponse are enforced; the three-argument constructor and Builder.build()
 * both route through it. After construction the with-methods overwrite fields on the same instance
 * and return it. Equality, hashing and toString use all four fields.
 */
package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.triggers.TriggerExecution;
import com.google.genai.gaos.utils.AsyncResponse;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class RunTriggerResponse implements AsyncResponse {
    private String contentType;
    private int statusCode;
    private HttpResponse<InputStream> rawResponse;
    /**
     * May be null; triggerExecution() exposes it as an Optional, so callers must handle the absent
     * case.
     */
    private TriggerExecution triggerExecution;

    @JsonCreator
    public RunTriggerResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable TriggerExecution triggerExecution) {
        // A null contentType or rawResponse throws IllegalArgumentException here, while a null
        // triggerExecution is accepted as is.
        this.contentType =
                Optional.ofNullable(contentType)
                        .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse =
                Optional.ofNullable(rawResponse)
                        .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));

        this.triggerExecution = triggerExecution;
    }

    public RunTriggerResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
        // Delegates with a null TriggerExecution, so triggerExecution() on the result is empty.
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

    public Optional<TriggerExecution> triggerExecution() {
        return Optional.ofNullable(triggerExecution);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Changes this instance instead of making a new one; any other holder of the same reference
     * sees the new value.
     */
    public RunTriggerResponse withContentType(@Nonnull String contentType) {
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }

    /**
     * Accepts any int without validation, including values outside the usual HTTP status range.
     */
    public RunTriggerResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public RunTriggerResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }

    public RunTriggerResponse withTriggerExecution(@Nullable TriggerExecution triggerExecution) {
        this.triggerExecution = triggerExecution;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // The getClass() comparison makes equality exact-class only; a subclass instance is never
        // equal to a RunTriggerResponse.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RunTriggerResponse other = (RunTriggerResponse) o;
        return Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
                Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
                Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
                Utils.enhancedDeepEquals(this.triggerExecution, other.triggerExecution);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects produce equal hashes.
        return Utils.enhancedHash(contentType, statusCode, rawResponse, triggerExecution);
    }

    @Override
    public String toString() {
        return Utils.toString(RunTriggerResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "triggerExecution", triggerExecution);
    }

    /**
     * Fields left unset stay at their defaults: contentType and rawResponse null, which build()
     * turns into an IllegalArgumentException, statusCode 0 and triggerExecution null.
     */
    public final static class Builder {

        private String contentType;

        private int statusCode;

        private HttpResponse<InputStream> rawResponse;

        private TriggerExecution triggerExecution;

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

        public Builder triggerExecution(@Nullable TriggerExecution triggerExecution) {
            this.triggerExecution = triggerExecution;
            return this;
        }

        /**
         * Does not reset the builder, so later build() calls reuse the earlier values unless
         * setters change them.
         */
        public RunTriggerResponse build() {
            return new RunTriggerResponse(contentType, statusCode, rawResponse, triggerExecution);
        }
    }
}
