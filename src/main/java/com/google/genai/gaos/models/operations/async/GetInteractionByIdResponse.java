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
 * Successful completion of interaction.
 */
public class GetInteractionByIdResponse implements AsyncResponse {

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
     * Optional part of the response. The three-argument constructor and a builder without
     * interaction() both leave it null, and interaction() then returns an empty Optional.
     */
    private Interaction interaction;

    @JsonCreator
    public GetInteractionByIdResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable Interaction interaction) {
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.interaction = interaction;
    }

    /**
     * Same as the four-argument form with interaction set to null.
     */
    public GetInteractionByIdResponse(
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
     * The field may be null, so it is wrapped instead of returned directly.
     */
    public Optional<Interaction> interaction() {
        return Optional.ofNullable(interaction);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Sets {@code contentType}
     * HTTP response content type for this operation
     *
     * @param contentType the value to set
     * @return this instance
     */
    public GetInteractionByIdResponse withContentType(@Nonnull String contentType) {
        // The with-setters change this instance in place and return it, not a copy. Null is
        // rejected here too, so contentType stays non-null after construction.
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }

    /**
     * Sets {@code statusCode}
     * HTTP response status code for this operation
     *
     * @param statusCode the value to set
     * @return this instance
     */
    public GetInteractionByIdResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    /**
     * Sets {@code rawResponse}
     * Raw HTTP response; suitable for custom response parsing
     *
     * @param rawResponse the value to set
     * @return this instance
     */
    public GetInteractionByIdResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }

    /**
     * Sets {@code interaction}
     *
     * @param interaction the value to set
     * @return this instance
     */
    public GetInteractionByIdResponse withInteraction(@Nullable Interaction interaction) {
        // Passing null clears the interaction, and interaction() then returns an empty Optional.
        this.interaction = interaction;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        // Classes must match exactly, so an instance never equals an instance of a subclass.
        if (other == null ||
            getClass() != other.getClass()) {
            return false;
        }
        GetInteractionByIdResponse o = (GetInteractionByIdResponse) other;
        return
            Utils.enhancedDeepEquals(this.contentType, o.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, o.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, o.rawResponse) &&
            Utils.enhancedDeepEquals(this.interaction, o.interaction);
    }

    /**
     * Uses the same four fields as equals, so the two stay consistent. Because the with-setters
     * mutate these fields, an instance used as a hash key must not be changed afterwards.
     */
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse, interaction);
    }

    @Override
    public String toString() {
        return Utils.toString(GetInteractionByIdResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "interaction", interaction);
    }

    /**
     * Fields start as null and 0. build() relies on the constructor for validation, so a missing
     * contentType or rawResponse only fails at build(), and an unset statusCode becomes 0.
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


        public Builder interaction(@Nullable Interaction interaction) {
            this.interaction = interaction;
            return this;
        }


        /**
         * Builds a new {@link GetInteractionByIdResponse} instance.
         *
         * @throws IllegalArgumentException if contentType or rawResponse is unset.
         */
        public GetInteractionByIdResponse build() {
            return new GetInteractionByIdResponse(
                contentType, statusCode, rawResponse, interaction);
        }
    }
}
