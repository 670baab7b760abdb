/*
 * Carries the result of a create-interaction call: the content type, the HTTP status, the raw
 * response with an InputStream body, and an optional parsed Interaction. It also exposes the body
 * as a stream of server-sent events. That stream is either one supplied through withEvents or one
 * built from the raw body on demand. The constructors and Builder require the content type and raw
 * response, while the interaction may be absent. The with methods change this object in place;
 * equality and hashing cover the four data fields but not the event stream.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.models.interactions.Interaction;
import com.google.genai.gaos.models.interactions.InteractionSSEStreamEvent;
import com.google.genai.gaos.utils.EventStream;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class CreateInteractionResponse implements Response {

    private String contentType;

    private int statusCode;

    /**
     * Also the source for event reading: events builds its stream from this response's body.
     */
    private HttpResponse<InputStream> rawResponse;

    /**
     * Null when no parsed interaction was supplied, which is always the case for the
     * three-argument constructor.
     */
    private Interaction interaction;

    @JsonCreator
    public CreateInteractionResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable Interaction interaction) {
        // A null content type is rejected with IllegalArgumentException, and so is a null raw
        // response just below.
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.interaction = interaction;
    }

    public CreateInteractionResponse(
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

    public Optional<Interaction> interaction() {
        return Optional.ofNullable(this.interaction);
    }

    /**
     * Nothing in this class changes it, so a stream built by events is always given an empty
     * sentinel.
     */
    private Optional<String> _eventSentinel = Optional.empty();
    
		private EventStream<InteractionSSEStreamEvent> _events;
    /**
     * Once withEvents has stored a stream, that same stream is returned on every call. Otherwise
     * each call builds a new EventStream over rawResponse.body() that decodes
     * InteractionSSEStreamEvent values with the mapper from Utils.
     */
    public EventStream<InteractionSSEStreamEvent> events() {
        if (_events != null) {
            return _events;
        }
        return new EventStream<>(rawResponse.body(), new TypeReference<InteractionSSEStreamEvent>() { }, Utils.mapper(), _eventSentinel);
    }

    /**
     * Replaces on-demand stream creation in events for this object; the stored stream is left out
     * of equals, hashCode and toString.
     */
    public CreateInteractionResponse withEvents(@Nonnull EventStream<InteractionSSEStreamEvent> events) {
        this._events = Utils.checkNotNull(events, "events");
        return this;
    }

    public static Builder builder() {
        return new Builder();
    }

    public CreateInteractionResponse withContentType(@Nonnull String contentType) {
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }

    public CreateInteractionResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public CreateInteractionResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }

    /**
     * Null clears any parsed interaction, after which interaction() is empty.
     */
    public CreateInteractionResponse withInteraction(@Nullable Interaction interaction) {
        this.interaction = interaction;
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
        CreateInteractionResponse other = (CreateInteractionResponse) o;
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.interaction, other.interaction);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse, interaction);
    }

    @Override
    public String toString() {
        return Utils.toString(CreateInteractionResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "interaction", interaction);
    }

    @SuppressWarnings("UnusedReturnValue")
    public static final class Builder {

        private String contentType;

        /**
         * A primitive, so a Builder whose statusCode was never set builds a response with status
         * 0.
         */
        private int statusCode;

        private HttpResponse<InputStream> rawResponse;

        private Interaction interaction;

        private Builder() {
          // force use of static builder() method
        }

        public Builder contentType(@Nonnull String contentType) {
            Utils.checkNotNull(contentType, "contentType");
            this.contentType = contentType;
            return this;
        }

        public Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public Builder rawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
            Utils.checkNotNull(rawResponse, "rawResponse");
            this.rawResponse = rawResponse;
            return this;
        }

        public Builder interaction(@Nullable Interaction interaction) {
            this.interaction = interaction;
            return this;
        }

        /**
         * Without contentType or rawResponse this throws IllegalArgumentException from the
         * constructor; interaction may stay null.
         */
        public CreateInteractionResponse build() {
            return new CreateInteractionResponse(
                contentType, statusCode, rawResponse, interaction);
        }
    }
}
