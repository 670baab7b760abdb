/*
 * Wraps the result of a create-webhook call: the content type, status code and raw HTTP response
 * required by the Response interface, together with an optional parsed Webhook. contentType and
 * rawResponse must be non-null when the constructor runs, or it throws IllegalArgumentException,
 * while webhook may be null. Builder's build() and both constructors end in the same four-argument
 * constructor, so that check covers every way of making an instance. The with-methods then mutate
 * the object in place.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.webhooks.Webhook;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class CreateWebhookResponse implements Response {
    
    private String contentType;
    /**
     * Builder leaves this at the int default of 0 if statusCode() is never set; any value is
     * accepted.
     */
    private int statusCode;
    private HttpResponse<InputStream> rawResponse;
    /**
     * The only nullable field; webhook() turns null into an empty Optional.
     */
    private Webhook webhook;

    @JsonCreator
    public CreateWebhookResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable Webhook webhook) {
        // contentType is checked before rawResponse, so with both null the error mentions
        // contentType.
        this.contentType = Optional.ofNullable(contentType).orElseThrow(
                () -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse).orElseThrow(
                () -> new IllegalArgumentException("rawResponse cannot be null"));
        this.webhook = webhook;
    }
    
    /**
     * Equivalent to passing a null webhook to the four-argument constructor.
     */
    public CreateWebhookResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
        this(contentType, statusCode, rawResponse, null);
    }

    @Override
    public String contentType() {
        return this.contentType;
    }

    @Override
    public int statusCode() {
        return this.statusCode;
    }

    @Override
    public HttpResponse<InputStream> rawResponse() {
        return this.rawResponse;
    }

    public Optional<Webhook> webhook() {
        return Optional.ofNullable(this.webhook);
    }

    public static Builder builder() {
        return new Builder();
    }

    public CreateWebhookResponse withContentType(@Nonnull String contentType) {
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }

    public CreateWebhookResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    /**
     * Goes through Utils.checkNotNull rather than the constructor's Optional check, so any failure
     * on null comes from that helper.
     */
    public CreateWebhookResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }

    /**
     * Accepts null, which clears a webhook that was set earlier.
     */
    public CreateWebhookResponse withWebhook(@Nullable Webhook webhook) {
        this.webhook = webhook;
        return this;
    }

    /**
     * Compares all four fields with Utils.enhancedDeepEquals and matches only objects of exactly
     * this class. hashCode below hashes the same four fields, which keeps the two consistent.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateWebhookResponse other = (CreateWebhookResponse) o;
        return
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.webhook, other.webhook);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse,
            webhook);
    }
    
    @Override
    public String toString() {
        return Utils.toString(CreateWebhookResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "webhook", webhook);
    }

    public final static class Builder {
 
        private String contentType;
        
        private int statusCode;
        
        private HttpResponse<InputStream> rawResponse;
        
        private Webhook webhook;

        private Builder() {
          // force use of static builder() method
        }
        

        public Builder contentType(@Nonnull String contentType) {
            this.contentType = Utils.checkNotNull(contentType, "contentType");
            return this;
        }
        

        public Builder statusCode(int statusCode) {
            this.statusCode =  statusCode;
            return this;
        }
        

        public Builder rawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
            this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
            return this;
        }
        

        public Builder webhook(@Nullable Webhook webhook) {
            this.webhook =  webhook;
            return this;
        }
        
        /**
         * Throws IllegalArgumentException when contentType or rawResponse was never given, since
         * those Builder fields are still null.
         */
        public CreateWebhookResponse build() {
            return new CreateWebhookResponse(
                contentType, statusCode, rawResponse,
                webhook);
        }
    }
}
