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

/**
 * Result of cancelling an interaction: content type, HTTP status, the raw response and, when
 * present, the parsed interaction. with* methods change this instance instead of copying it.
 */
public class CancelInteractionByIdResponse implements AsyncResponse {
    private String contentType;

    /**
     * HTTP response status code for this operation
     */
    private int statusCode;

    /**
     * Raw HTTP response; suitable for custom response parsing
     */
    private HttpResponse<InputStream> rawResponse;

    private Interaction interaction;

    /**
     * A null contentType or rawResponse throws IllegalArgumentException. interaction may be null.
     * statusCode is a primitive int and is stored without a range check.
     */
    @JsonCreator
    public CancelInteractionByIdResponse(
            @Nonnull String contentType, int statusCode, @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable Interaction interaction) {
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.interaction = interaction;
    }

    /**
     * For responses without an interaction; interaction() then returns an empty Optional.
     */
    public CancelInteractionByIdResponse(
            @Nonnull String contentType, int statusCode, @Nonnull HttpResponse<InputStream> rawResponse) {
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

    public Optional<Interaction> interaction() {
        return Optional.ofNullable(interaction);
    }

    public static Builder builder() {
        return new Builder();
    }

    public CancelInteractionByIdResponse withContentType(@Nonnull String contentType) {
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }

    /**
     * Any int is accepted here, including values outside the HTTP status range.
     */
    public CancelInteractionByIdResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public CancelInteractionByIdResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }

    public CancelInteractionByIdResponse withInteraction(@Nullable Interaction interaction) {
        this.interaction = interaction;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison, so a subclass instance never compares equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CancelInteractionByIdResponse other = (CancelInteractionByIdResponse) o;
        // equals, hashCode and toString use the same four fields. A field added to one of them
        // must be added to the other two.
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.interaction, other.interaction);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse, 
            interaction);
    }
    
    @Override
    public String toString() {
        return Utils.toString(CancelInteractionByIdResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "interaction", interaction);
    }
    
    /**
     * statusCode stays 0 unless set. build() throws IllegalArgumentException when contentType or
     * rawResponse is missing, while interaction may stay null.
     */
    public final static class Builder {
 
        private String contentType;
 
        private int statusCode;
 
        private HttpResponse<InputStream> rawResponse;
 
        private Interaction interaction;
        
        private Builder() {
          // force use of static builder() method
        }
        
        /**
         * HTTP response content type for this operation Sets {@code contentType} with a {@link String} value and returns a reference to this builder enabling method chaining
         * @param contentType the {@code contentType} to set
         * @return a reference to this Builder instance
         */
        public Builder contentType(@Nonnull String contentType) {
            this.contentType = Utils.checkNotNull(contentType, "contentType");
            return this;
        }


        /**
         * HTTP response status code for this operation Sets {@code statusCode} with a {@link int} value and returns a reference to this builder enabling method chaining
         * @param statusCode the {@code statusCode} to set
         * @return a reference to this Builder instance
         */
        public Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }


        /**
         * Raw HTTP response; suitable for custom response parsing Sets {@code rawResponse} with a {@link HttpResponse<InputStream>} value and returns a reference to this builder enabling method chaining
         * @param rawResponse the {@code rawResponse} to set
         * @return a reference to this Builder instance
         */
        public Builder rawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
            this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
            return this;
        }


        public Builder interaction(@Nullable Interaction interaction) {
            this.interaction = interaction;
            return this;
        }

        public CancelInteractionByIdResponse build() {
            return new CancelInteractionByIdResponse(
                contentType, statusCode, rawResponse, 
                interaction);
        }
    }
}
