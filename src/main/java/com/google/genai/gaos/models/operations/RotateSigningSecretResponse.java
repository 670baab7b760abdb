/*
 * Holds the result of a signing-secret rotation call: the response content type, the HTTP status
 * code, the raw HTTP response, and an optional parsed WebhookRotateSigningSecretResponse body. An
 * instance comes from the four-argument constructor, from the three-argument constructor that sets
 * no body, or from Builder.build(), which passes its fields to the four-argument constructor. The
 * with* setters change the object in place and return it, so the instance is mutable. equals,
 * hashCode and toString all use the same four fields.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.webhooks.WebhookRotateSigningSecretResponse;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class RotateSigningSecretResponse implements Response {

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
     * Parsed rotation result; it may be null, for example when it is built through the
     * three-argument constructor.
     */
    private WebhookRotateSigningSecretResponse webhookRotateSigningSecretResponse;
    /**
     * contentType and rawResponse are required, and a null for either throws
     * IllegalArgumentException; statusCode has no range check, and a null body is allowed.
     */
    @JsonCreator
    public RotateSigningSecretResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable WebhookRotateSigningSecretResponse webhookRotateSigningSecretResponse) {
        this.contentType =
                Optional.ofNullable(contentType)
                        .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        
        this.statusCode = statusCode;
        
        this.rawResponse =
                Optional.ofNullable(rawResponse)
                        .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        
        this.webhookRotateSigningSecretResponse = webhookRotateSigningSecretResponse;
    }
    
    /**
     * Delegates with a null body, so webhookRotateSigningSecretResponse() returns an empty
     * Optional.
     */
    public RotateSigningSecretResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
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
     * Wraps the possibly null body so callers test for presence instead of checking for null.
     */
    public Optional<WebhookRotateSigningSecretResponse> webhookRotateSigningSecretResponse() {
        return Optional.ofNullable(webhookRotateSigningSecretResponse);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * HTTP response content type for this operation
     */
    public RotateSigningSecretResponse withContentType(@Nonnull String contentType) {
        // The null check uses Utils.checkNotNull rather than the constructor's
        // IllegalArgumentException path.
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }

    /**
     * HTTP response status code for this operation
     */
    public RotateSigningSecretResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    /**
     * Raw HTTP response; suitable for custom response parsing
     */
    public RotateSigningSecretResponse withRawResponse(
            @Nonnull HttpResponse<InputStream> rawResponse) {
        // rawResponse stays required after construction too; a null is rejected before the field
        // is replaced.
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }

    /**
     * Accepts null, which removes any body already stored on this instance.
     */
    public RotateSigningSecretResponse withWebhookRotateSigningSecretResponse(
            @Nullable WebhookRotateSigningSecretResponse webhookRotateSigningSecretResponse) {
        this.webhookRotateSigningSecretResponse = webhookRotateSigningSecretResponse;
        return this;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true; 
        }
        // Requires the exact same class, so a subclass instance is never equal to this one.
        if (o == null || getClass() != o.getClass()) {
            return false; 
        }
        RotateSigningSecretResponse other = (RotateSigningSecretResponse) o;
        // Short-circuits on the first field that differs, checking in the order content type,
        // status code, raw response, body.
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.webhookRotateSigningSecretResponse, other.webhookRotateSigningSecretResponse);
    }
    
    @Override
    public int hashCode() {
        // Uses the same four fields as equals.
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse, webhookRotateSigningSecretResponse
        );
    }
    
    @Override
    public String toString() {
        return Utils.toString(RotateSigningSecretResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "webhookRotateSigningSecretResponse", webhookRotateSigningSecretResponse);
    }
    
    /**
     * A builder starts with every reference field null and statusCode 0.
     */
    @SuppressWarnings("UnusedReturnValue")
    public final static class Builder {
    
        private String contentType;
                
        private int statusCode;
                
        private HttpResponse<InputStream> rawResponse;
        
        private WebhookRotateSigningSecretResponse webhookRotateSigningSecretResponse;
        
        /**
         * Private, so the only way to get a builder is RotateSigningSecretResponse.builder().
         */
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
    
        public Builder webhookRotateSigningSecretResponse(@Nullable WebhookRotateSigningSecretResponse webhookRotateSigningSecretResponse) {
            this.webhookRotateSigningSecretResponse = webhookRotateSigningSecretResponse;
            return this;
        }
        
        
        /**
         * Fails with IllegalArgumentException if contentType or rawResponse was never set; a
         * status code left unset is passed on as 0.
         */
        public RotateSigningSecretResponse build() {
            return new RotateSigningSecretResponse(
                contentType, statusCode, rawResponse, webhookRotateSigningSecretResponse);
        }
    }
}
