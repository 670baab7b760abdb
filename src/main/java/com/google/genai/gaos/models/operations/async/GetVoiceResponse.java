package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.voices.VoiceOutput;
import com.google.genai.gaos.utils.AsyncResponse;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

/**
 * Got Voice
 */
public class GetVoiceResponse implements AsyncResponse {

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
     * May be null. The three-argument constructor and a builder without voice() leave it unset,
     * and voice() then returns an empty Optional.
     */
    private VoiceOutput voice;

    @JsonCreator
    public GetVoiceResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable VoiceOutput voice) {
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.voice = voice;
    }

    /**
     * Same as the four-argument form with voice set to null.
     */
    public GetVoiceResponse(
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
    public Optional<VoiceOutput> voice() {
        return Optional.ofNullable(voice);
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
    public GetVoiceResponse withContentType(@Nonnull String contentType) {
        // The with-setters change this instance and return it, not a copy. Null is refused, so
        // contentType stays non-null.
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
    public GetVoiceResponse withStatusCode(int statusCode) {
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
    public GetVoiceResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }

    /**
     * Sets {@code voice}
     *
     * @param voice the value to set
     * @return this instance
     */
    public GetVoiceResponse withVoice(@Nullable VoiceOutput voice) {
        // Passing null clears the voice.
        this.voice = voice;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        // Classes must match exactly, so a subclass instance never compares equal.
        if (other == null ||
            getClass() != other.getClass()) {
            return false;
        }
        GetVoiceResponse o = (GetVoiceResponse) other;
        return
            Utils.enhancedDeepEquals(this.contentType, o.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, o.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, o.rawResponse) &&
            Utils.enhancedDeepEquals(this.voice, o.voice);
    }

    /**
     * Uses the same fields as equals. Since the with-setters mutate them, an instance held as a
     * hash key must not be modified afterwards.
     */
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse, voice);
    }

    @Override
    public String toString() {
        return Utils.toString(GetVoiceResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "voice", voice);
    }

    /**
     * Fields start as null and 0. build() leaves validation to the constructor, so a missing
     * contentType or rawResponse fails only at build(), and an unset statusCode stays 0.
     */
    public final static class Builder {

        private String contentType;

        private int statusCode;

        private HttpResponse<InputStream> rawResponse;

        private VoiceOutput voice;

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


        public Builder voice(@Nullable VoiceOutput voice) {
            this.voice = voice;
            return this;
        }


        /**
         * Builds a new {@link GetVoiceResponse} instance.
         *
         * @throws IllegalArgumentException if contentType or rawResponse is unset.
         */
        public GetVoiceResponse build() {
            return new GetVoiceResponse(
                contentType, statusCode, rawResponse, voice);
        }
    }
}
