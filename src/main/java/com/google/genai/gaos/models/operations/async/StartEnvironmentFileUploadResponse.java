/*
 * Holds the result of an asynchronous start-environment-file-upload call: content type, status
 * code, raw HTTP response and a map of response header names to value lists, with no parsed body.
 * There is a single constructor, and Builder.build() calls it, so its checks apply to every new
 * instance. The with-methods mutate this object in place and return it. equals, hashCode and
 * toString cover all four fields.
 */
package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.AsyncResponse;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class StartEnvironmentFileUploadResponse implements AsyncResponse {
    private String contentType;
    private int statusCode;
    private HttpResponse<InputStream> rawResponse;
    /**
     * Maps each header name to the list of its values.
     */
    private Map<String, List<String>> headers;

    @JsonCreator
    public StartEnvironmentFileUploadResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nonnull Map<String, List<String>> headers) {
        // Runs before the headers null check further down, so that check sees the value
        // Utils.emptyMapIfNull returns rather than the caller's argument.
        headers = Utils.emptyMapIfNull(headers);
        // A null contentType or rawResponse throws IllegalArgumentException; they are checked in
        // that order, so with both null the message names contentType.
        this.contentType =
                Optional.ofNullable(contentType)
                        .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse =
                Optional.ofNullable(rawResponse)
                        .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));

        this.headers =
                Optional.ofNullable(headers)
                        .orElseThrow(() -> new IllegalArgumentException("headers cannot be null"));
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
     * Returns the stored map inside an Optional without copying it, so changes made to the map
     * through this reference show up in this object.
     */
    public Optional<Map<String, List<String>>> headers() {
        return Optional.ofNullable(headers);
    }

    public static Builder builder() {
        return new Builder();
    }


    public StartEnvironmentFileUploadResponse withContentType(@Nonnull String contentType) {
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }


    public StartEnvironmentFileUploadResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }


    public StartEnvironmentFileUploadResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }


    /**
     * Stores the caller's map reference directly, so later edits to that map change this
     * response's headers.
     */
    public StartEnvironmentFileUploadResponse withHeaders(@Nonnull Map<String, List<String>> headers) {
        Utils.checkNotNull(headers, "headers");
        this.headers = headers;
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

        StartEnvironmentFileUploadResponse other = (StartEnvironmentFileUploadResponse) o;
        // Reached only for the exact same class; the header map is compared along with the other
        // three fields.
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.headers, other.headers);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse, headers);
    }

    @Override
    public String toString() {
        return Utils.toString(StartEnvironmentFileUploadResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "headers", headers);
    }

    /**
     * Fields start null and statusCode at 0; build() passes them unchanged to the constructor, so
     * a missing contentType or rawResponse throws there.
     */
    public final static class Builder {

        private String contentType;

        private int statusCode;

        private HttpResponse<InputStream> rawResponse;

        private Map<String, List<String>> headers;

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

        /**
         * Rejects null when it is set, whereas a header map that was never set reaches the
         * constructor as null and goes through Utils.emptyMapIfNull instead.
         */
        public Builder headers(@Nonnull Map<String, List<String>> headers) {
            Utils.checkNotNull(headers, "headers");
            this.headers = headers;
            return this;
        }

        /**
         * Each call creates a new response from the builder's current values without resetting
         * them, so repeated calls give objects holding the same map reference.
         */
        public StartEnvironmentFileUploadResponse build() {
            
            return new StartEnvironmentFileUploadResponse(
                contentType, statusCode, rawResponse, headers);
        }
    }
}
