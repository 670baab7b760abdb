/*
 * Holds the outcome of an asynchronous voice-listing call: the response content type, the HTTP
 * status code, the raw HTTP response with its InputStream body, and an optional parsed voices
 * list. The four-argument constructor is the one place that checks the two required fields. Direct
 * construction, Builder.build() and Jackson, through @JsonCreator, all pass through it. The with
 * methods change this same object and return it rather than a copy, so every holder of the
 * reference sees the change. equals, hashCode and toString all read the same four fields.
 */
package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.AsyncResponse;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

/**
 * ListVoicesResponse - Successfully queried the Voices.
 */
public class ListVoicesResponse implements AsyncResponse {

    /**
     * Non-null after construction, because both the constructor and withContentType check it.
     */
    private String contentType;

    private int statusCode;

    /**
     * Required like contentType and guarded by the same two kinds of null check.
     */
    private HttpResponse<InputStream> rawResponse;

    /**
     * Fully qualified because the model class has the same simple name as this class. It is null
     * when no body was parsed.
     */
    private com.google.genai.gaos.models.voices.ListVoicesResponse listVoicesResponse;

    @JsonCreator
    public ListVoicesResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable com.google.genai.gaos.models.voices.ListVoicesResponse listVoicesResponse) {
        // Optional.ofNullable(...).orElseThrow turns a null contentType into an
        // IllegalArgumentException with this message. So a Builder whose contentType was never set
        // fails here, inside build().
        this.contentType = Optional.ofNullable(contentType).orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse).orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        // The body is not checked, so a missing body is allowed and stays null.
        this.listVoicesResponse = listVoicesResponse;
    }

    public ListVoicesResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
        // Passes null as the body, so listVoicesResponse() on the result is Optional.empty().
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
     * Successfully queried the Voices.
     */
    public Optional<com.google.genai.gaos.models.voices.ListVoicesResponse> listVoicesResponse() {
        // Wraps the field anew on each call, so callers test for presence instead of comparing
        // with null.
        return Optional.ofNullable(listVoicesResponse);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Changes this instance in place. Unlike the constructor, it checks null through
     * Utils.checkNotNull.
     */
    public ListVoicesResponse withContentType(@Nonnull String contentType) {
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }

    public ListVoicesResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public ListVoicesResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }

    public ListVoicesResponse withListVoicesResponse(@Nullable com.google.genai.gaos.models.voices.ListVoicesResponse listVoicesResponse) {
        this.listVoicesResponse = listVoicesResponse;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass() rather than instanceof, so a subclass instance never equals an instance
        // of this class, and the comparison stays symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListVoicesResponse other = (ListVoicesResponse) o;
        return
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.listVoicesResponse, other.listVoicesResponse);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the four fields that equals compares, so equal objects give equal hash
        // codes.
        return Utils.enhancedHash(
            contentType, statusCode,
            rawResponse, listVoicesResponse);
    }

    @Override
    public String toString() {
        return Utils.toString(ListVoicesResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "listVoicesResponse", listVoicesResponse);
    }

    /**
     * Starts with contentType and rawResponse null and statusCode 0. build() adds no check of its
     * own, so an unset required field shows up as the constructor's IllegalArgumentException.
     */
    public final static class Builder {

        private String contentType;

        private int statusCode;

        private HttpResponse<InputStream> rawResponse;

        private com.google.genai.gaos.models.voices.ListVoicesResponse listVoicesResponse;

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
            // Has no range check, so any int is stored, including the default 0 when the setter is
            // never called.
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
         * Successfully queried the Voices.
         */
        public Builder listVoicesResponse(@Nullable com.google.genai.gaos.models.voices.ListVoicesResponse listVoicesResponse) {
            this.listVoicesResponse = listVoicesResponse;
            return this;
        }


        public ListVoicesResponse build() {
            // Creates a new response from the builder's current values on each call, so one
            // builder can produce several instances.
            return new ListVoicesResponse(
                contentType, statusCode,
                rawResponse, listVoicesResponse);
        }
    }
}
