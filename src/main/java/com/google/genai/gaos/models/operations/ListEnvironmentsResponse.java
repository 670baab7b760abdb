/*
 * Wraps the outcome of a list-environments call: the content type, status code and raw HTTP
 * response, plus an optional parsed body. The body's type is the environments model of the same
 * simple name, which is why it is written fully qualified. Content type and raw response are
 * required: the constructors throw IllegalArgumentException when either is null, and the with* and
 * Builder setters pass them through Utils.checkNotNull. The parsed body may be null and is exposed
 * as an Optional. The with* methods change this object in place and return it.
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

public class ListEnvironmentsResponse implements Response {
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
     * Parsed body. It is null when none was attached, and then listEnvironmentsResponse() returns
     * an empty Optional.
     */
    private com.google.genai.gaos.models.environments.ListEnvironmentsResponse listEnvironmentsResponse;

    /**
     * Jackson creator. It rejects a null contentType or rawResponse with IllegalArgumentException,
     * but stores any int status code, including 0.
     */
    @JsonCreator
    public ListEnvironmentsResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable com.google.genai.gaos.models.environments.ListEnvironmentsResponse listEnvironmentsResponse) {
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.listEnvironmentsResponse = listEnvironmentsResponse;
    }

    /**
     * Form for a response without a parsed body. It delegates with the body set to null.
     */
    public ListEnvironmentsResponse(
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
    public Optional<com.google.genai.gaos.models.environments.ListEnvironmentsResponse> listEnvironmentsResponse() {
        return Optional.ofNullable(listEnvironmentsResponse);
    }

    public static Builder builder() {
        return new Builder();
    }

    public ListEnvironmentsResponse withContentType(@Nonnull String contentType) {
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }

    /**
     * No range check is made: any int is stored, so callers must supply a real HTTP status
     * themselves.
     */
    public ListEnvironmentsResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public ListEnvironmentsResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }

    public ListEnvironmentsResponse withListEnvironmentsResponse(@Nullable com.google.genai.gaos.models.environments.ListEnvironmentsResponse listEnvironmentsResponse) {
        this.listEnvironmentsResponse = listEnvironmentsResponse;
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
        ListEnvironmentsResponse other = (ListEnvironmentsResponse) o;
        // Two responses are equal only when their raw responses also compare equal through
        // Utils.enhancedDeepEquals, in addition to matching content type, status and body.
        return
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.listEnvironmentsResponse, other.listEnvironmentsResponse);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, raw response included.
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse, listEnvironmentsResponse);
    }

    @Override
    public String toString() {
        return Utils.toString(ListEnvironmentsResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "listEnvironmentsResponse", listEnvironmentsResponse);
    }

    /**
     * statusCode stays 0 if it is never set. build() throws IllegalArgumentException if
     * contentType or rawResponse was never set, because the constructor rejects null for both.
     */
    public final static class Builder {
        private String contentType;

        private int statusCode;

        private HttpResponse<InputStream> rawResponse;

        private com.google.genai.gaos.models.environments.ListEnvironmentsResponse listEnvironmentsResponse;

        private Builder() {
          // Force use of static builder() method
        }


        /**
         * The value passes through Utils.checkNotNull here, so a null contentType is checked at
         * the setter, before build() runs.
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
         * The body may be left unset; build() then passes null and the resulting Optional getter
         * is empty.
         */
        public Builder listEnvironmentsResponse(@Nullable com.google.genai.gaos.models.environments.ListEnvironmentsResponse listEnvironmentsResponse) {
            this.listEnvironmentsResponse = listEnvironmentsResponse;
            return this;
        }

        /**
         * Each call creates a new response from the current values, and the constructor applies
         * the required-field checks.
         */
        public ListEnvironmentsResponse build() {
            return new ListEnvironmentsResponse(
                contentType, statusCode, rawResponse, listEnvironmentsResponse);
        }
    }
}
