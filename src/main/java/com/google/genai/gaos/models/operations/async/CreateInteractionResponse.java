/*
 * Holds the result of an asynchronous create-interaction call: content type, HTTP status code, raw
 * HTTP response and an optional parsed Interaction. Every creation path, including
 * Builder.build(), goes through the four-argument constructor, which rejects a null contentType or
 * rawResponse. The with* methods mutate and return the same instance, so equality and hash values
 * follow later changes.
 */
package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.interactions.Interaction;
import com.google.genai.gaos.utils.AsyncResponse;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class CreateInteractionResponse implements AsyncResponse {

    private String contentType;

    private int statusCode;

    private HttpResponse<InputStream> rawResponse;

    /**
     * Successful operation
     */
    private Interaction interaction;

    /**
     * Throws IllegalArgumentException for a null contentType or rawResponse; statusCode is
     * accepted as is, and a null interaction means no parsed body.
     */
    @JsonCreator
    public CreateInteractionResponse(@Nonnull String contentType, int statusCode, @Nonnull HttpResponse<InputStream> rawResponse, @Nullable Interaction interaction) {
        this.contentType = Optional.ofNullable(contentType).orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse).orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.interaction = interaction;
    }

    /**
     * Delegates with a null interaction, so interaction() on the result returns Optional.empty().
     */
    public CreateInteractionResponse(@Nonnull String contentType, int statusCode, @Nonnull HttpResponse<InputStream> rawResponse) {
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
     * Successful operation
     */
    public Optional<Interaction> interaction() {
        // A new Optional is built on each call from the nullable field, so callers never receive
        // null.
        return Optional.ofNullable(interaction);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Changes this instance rather than returning a copy; the assignment happens only after
     * Utils.checkNotNull returns.
     */
    public CreateInteractionResponse withContentType(@Nonnull String contentType) {
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }


    public CreateInteractionResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }


    public CreateInteractionResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }


    /**
     * Successful operation
     */
    public CreateInteractionResponse withInteraction(@Nullable Interaction interaction) {
        // Null is allowed here and clears any body set earlier.
        this.interaction = interaction;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class check makes instances of a subclass unequal to this type in both
        // directions.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateInteractionResponse other = (CreateInteractionResponse) o;
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.interaction, other.interaction);
    }
    
    @Override
    public int hashCode() {
        // Covers the same four fields as equals; since with* calls change them, mutating an
        // instance already used as a hash key can make it unfindable.
        return Utils.enhancedHash(
            contentType, statusCode,
            rawResponse, interaction);
    }
    
    @Override
    public String toString() {
        return Utils.toString(CreateInteractionResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "interaction", interaction);
    }

    @SuppressWarnings("unused")
    public final static class Builder {

        private String contentType;

        /**
         * Defaults to 0 when statusCode(...) is skipped; build() does not reject that value.
         */
        private int statusCode;

        private HttpResponse<InputStream> rawResponse;

        private Interaction interaction;

        private Builder() {
          // force use of static builder() method
        }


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
         * Successful operation
         */
        public Builder interaction(@Nullable Interaction interaction) {
            this.interaction = interaction;
            return this;
        }

        /**
         * Required fields are only checked by the constructor:
         * builder().statusCode(200).contentType("application/json").build() still throws
         * IllegalArgumentException because rawResponse is null.
         */
        public CreateInteractionResponse build() {

            return new CreateInteractionResponse(
                contentType, statusCode, rawResponse, interaction);
        }
        
    }
}
