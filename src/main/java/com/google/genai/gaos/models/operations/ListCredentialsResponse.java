/*
 * Carries the outcome of list_credentials: content type, HTTP status code, the raw HTTP response
 * with its InputStream body, and an optional parsed CredentialListResponse. contentType and
 * rawResponse must be non-null: the full constructor throws IllegalArgumentException for null, and
 * the with-methods and Builder setters run Utils.checkNotNull before assigning. The parsed list
 * may be absent and is read through an Optional accessor. The Response interface is served by the
 * contentType, statusCode and rawResponse accessors. The nested Builder gathers the same four
 * values and passes them to the full constructor, so a missing required value fails when build is
 * called.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.credentials.CredentialListResponse;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * The response of the operation list_credentials.
 */
public class ListCredentialsResponse implements Response {

    /**
     * Required; set only after a null check in the constructor or the setters.
     */
    private String contentType;
    
    /**
     * Stored as given with no range check; the Builder leaves it 0 if never set.
     */
    private int statusCode;
    
    /**
     * Held by reference together with its InputStream body; nothing here reads or closes that
     * stream.
     */
    private HttpResponse<java.io.InputStream> rawResponse;
    
    /**
     * The top level container for listing the credentials.
     */
    private CredentialListResponse credentialListResponse;

    /**
     * Each required argument goes through Optional.ofNullable(...).orElseThrow, so null becomes an
     * IllegalArgumentException naming the field; a null credentialListResponse is accepted.
     */
    @JsonCreator
    public ListCredentialsResponse(
            @Nonnull String contentType, int statusCode,
            @Nonnull HttpResponse<java.io.InputStream> rawResponse, @Nullable CredentialListResponse credentialListResponse) {
        this.contentType = Optional.ofNullable(contentType).orElseThrow(() -> {
            return new IllegalArgumentException("contentType cannot be null");
        });
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse).orElseThrow(() -> {
            return new IllegalArgumentException("rawResponse cannot be null");
        });
        this.credentialListResponse = credentialListResponse;
    }
    
    /**
     * Used when there is no parsed body; credentialListResponse stays null, so its accessor
     * returns empty.
     */
    public ListCredentialsResponse(
            @Nonnull String contentType, int statusCode,
            @Nonnull HttpResponse<java.io.InputStream> rawResponse) {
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
    public HttpResponse<java.io.InputStream> rawResponse() {
        return rawResponse;
    }

    /**
     * The top level container for listing the credentials.
     */
    public Optional<CredentialListResponse> credentialListResponse() {
        // Empty whenever no parsed list was stored, as after the three-argument constructor.
        return Optional.ofNullable(this.credentialListResponse);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Changes this instance in place and returns it; Utils.checkNotNull runs before the field is
     * replaced.
     */
    public ListCredentialsResponse withContentType(@Nonnull String contentType) {
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }

    /**
     * Accepts any int without validation.
     */
    public ListCredentialsResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    /**
     * Same null check as the constructor, applied before the stored response is replaced.
     */
    public ListCredentialsResponse withRawResponse(@Nonnull HttpResponse<java.io.InputStream> rawResponse) {
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }

    /**
     * The top level container for listing the credentials.
     */
    public ListCredentialsResponse withCredentialListResponse(@Nullable CredentialListResponse credentialListResponse) {
        this.credentialListResponse = credentialListResponse;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // getClass() comparison means a subclass instance is never equal to this one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListCredentialsResponse other = (ListCredentialsResponse) o;
        // Equal only when all four fields match, the raw response object included.
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.credentialListResponse, other.credentialListResponse);
    }
    
    @Override
    public int hashCode() {
        // Hashes the same four fields compared in equals, keeping the two consistent.
        return Utils.enhancedHash(
            contentType, statusCode,
            rawResponse, credentialListResponse);
    }
    
    @Override
    public String toString() {
        return Utils.toString(ListCredentialsResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "credentialListResponse", credentialListResponse);
    }

    /**
     * Mutable collector for the four response values; each build call creates a new response from
     * the current values.
     */
    @SuppressWarnings("UnusedReturnValue")
    public final static class Builder {

        private String contentType;
        
        /**
         * A primitive, so its default of 0 is passed on if statusCode is never called.
         */
        private int statusCode;
        
        private HttpResponse<java.io.InputStream> rawResponse;
        
        private CredentialListResponse credentialListResponse;
        
        /**
         * Private, so a Builder comes only from ListCredentialsResponse.builder().
         */
        private Builder() {
            // force use of static builder() method
        }


        public Builder contentType(@Nonnull String contentType) {
            Utils.checkNotNull(contentType, "contentType");
            this.contentType =  contentType;
            return this;
        }

        public Builder statusCode(int statusCode) {
            this.statusCode =  statusCode;
            return this;
        }

        public Builder rawResponse(@Nonnull HttpResponse<java.io.InputStream> rawResponse) {
            Utils.checkNotNull(rawResponse, "rawResponse");
            this.rawResponse =  rawResponse;
            return this;
        }

        /**
         * The top level container for listing the credentials.
         */
        public Builder credentialListResponse(@Nullable CredentialListResponse credentialListResponse) {
            this.credentialListResponse =  credentialListResponse;
            return this;
        }

        /**
         * Leaving contentType or rawResponse unset passes null to the constructor, which then
         * throws IllegalArgumentException.
         */
        public ListCredentialsResponse build() {
            return new ListCredentialsResponse(
                contentType,
                statusCode,
                rawResponse,
                credentialListResponse);
        }
    }
}
