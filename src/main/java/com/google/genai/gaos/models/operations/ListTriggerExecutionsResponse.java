/*
 * Wraps the outcome of a list-trigger-executions call: the content type, status code and raw HTTP
 * response, plus an optional parsed body. The body's type is the triggers model of the same simple
 * name, hence the fully qualified type. Content type and raw response are required: the
 * constructors throw IllegalArgumentException when either is null, and the with* and Builder
 * setters route them through Utils.checkNotNull. The parsed body may be null and is read through
 * an Optional getter. The with* methods mutate this object and return it.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class ListTriggerExecutionsResponse implements Response {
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
    private HttpResponse<InputStream> rawResponse;

    /**
     * Parsed body. It is null when none was attached, and then the matching getter returns an
     * empty Optional.
     */
    private com.google.genai.gaos.models.triggers.ListTriggerExecutionsResponse listTriggerExecutionsResponse;

    /**
     * Jackson creator. It rejects a null contentType or rawResponse with IllegalArgumentException,
     * but accepts any int status code, including 0.
     */
    @JsonCreator
    public ListTriggerExecutionsResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable com.google.genai.gaos.models.triggers.ListTriggerExecutionsResponse listTriggerExecutionsResponse) {
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.listTriggerExecutionsResponse = listTriggerExecutionsResponse;
    }

    /**
     * Form for a response without a parsed body. It delegates with the body set to null.
     */
    public ListTriggerExecutionsResponse(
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

    /**
     * Empty when no parsed body was set, for example when the object came from the three-argument
     * constructor.
     */
    public Optional<com.google.genai.gaos.models.triggers.ListTriggerExecutionsResponse> listTriggerExecutionsResponse() {
        return Optional.ofNullable(listTriggerExecutionsResponse);
    }

    public static Builder builder() {
        return new Builder();
    }

    public ListTriggerExecutionsResponse withContentType(@Nonnull String contentType) {
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }

    /**
     * No range check is made: any int is stored, so the caller must supply a real HTTP status.
     */
    public ListTriggerExecutionsResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public ListTriggerExecutionsResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }

    public ListTriggerExecutionsResponse withListTriggerExecutionsResponse(@Nullable com.google.genai.gaos.models.triggers.ListTriggerExecutionsResponse listTriggerExecutionsResponse) {
        this.listTriggerExecutionsResponse = listTriggerExecutionsResponse;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes keeps subclass instances unequal to this type.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListTriggerExecutionsResponse other = (ListTriggerExecutionsResponse) o;
        // Equality also requires the raw responses to compare equal through
        // Utils.enhancedDeepEquals, not only matching content type, status and body.
        return
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.listTriggerExecutionsResponse, other.listTriggerExecutionsResponse);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, raw response included.
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse, listTriggerExecutionsResponse);
    }

    @Override
    public String toString() {
        return Utils.toString(ListTriggerExecutionsResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "listTriggerExecutionsResponse", listTriggerExecutionsResponse);
    }

    /**
     * statusCode stays 0 unless it is set. build() throws IllegalArgumentException if contentType
     * or rawResponse was never set, since the constructor rejects null for both.
     */
    public final static class Builder {
        private String contentType;

        private int statusCode;

        private HttpResponse<InputStream> rawResponse;

        private com.google.genai.gaos.models.triggers.ListTriggerExecutionsResponse listTriggerExecutionsResponse;

        private Builder() {
          // Force use of static builder() method
        }


        /**
         * The value passes through Utils.checkNotNull here, so a null contentType is checked at
         * the setter rather than first at build().
         */
        public Builder contentType(@Nonnull String contentType) {
            this.contentType = Utils.checkNotNull(contentType, "contentType");
            return this;
        }

        public Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public Builder rawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
            this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
            return this;
        }

        /**
         * The body may be left unset; build() then passes null and the Optional getter is empty.
         */
        public Builder listTriggerExecutionsResponse(@Nullable com.google.genai.gaos.models.triggers.ListTriggerExecutionsResponse listTriggerExecutionsResponse) {
            this.listTriggerExecutionsResponse = listTriggerExecutionsResponse;
            return this;
        }

        /**
         * Each call creates a new response from the current values, with the constructor applying
         * the required-field checks.
         */
        public ListTriggerExecutionsResponse build() {
            return new ListTriggerExecutionsResponse(
                contentType, statusCode, rawResponse, listTriggerExecutionsResponse);
        }
    }
}
