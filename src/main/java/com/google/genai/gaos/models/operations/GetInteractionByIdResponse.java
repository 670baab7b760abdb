/*
 * Holds the result of fetching an interaction: content type, status code, raw HTTP response and an
 * optional parsed Interaction. It can also read the raw body as a stream of
 * InteractionSSEStreamEvent values. The constructors reject a null contentType or rawResponse with
 * IllegalArgumentException, and interaction may be null. The with* methods change this same
 * instance. The nested Builder passes its four values to the four-argument constructor. equals,
 * hashCode and toString cover those four fields but not the event sentinel.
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

public class GetInteractionByIdResponse implements Response {

    private String contentType;

    private int statusCode;

    private HttpResponse<InputStream> rawResponse;

    private Interaction interaction;

    @JsonCreator
    public GetInteractionByIdResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable Interaction interaction) {
        // A null contentType fails here with IllegalArgumentException, before any other field is
        // set; rawResponse is checked the same way two lines below.
        this.contentType = Optional.ofNullable(contentType)
            .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
            .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        // Stored as given; null makes interaction() return an empty Optional.
        this.interaction = interaction;
    }

    public GetInteractionByIdResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
        // Delegates with a null interaction, so the two null checks still apply.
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

    /**
     * Only events() reads this, and nothing in this class assigns it, so it is always passed as an
     * empty Optional.
     */
    private Optional<String> _eventSentinel = Optional.empty();
    /**
     * Each call wraps rawResponse.body() in a new EventStream that decodes each event as
     * InteractionSSEStreamEvent using Utils.mapper(); the anonymous TypeReference subclass keeps
     * the generic element type available at runtime for Jackson. This reads the raw body and does
     * not touch the interaction field.
     */
    public EventStream<InteractionSSEStreamEvent> events() {
        return new EventStream<InteractionSSEStreamEvent>(
            rawResponse.body(), new TypeReference<InteractionSSEStreamEvent>() {}, Utils.mapper(), _eventSentinel);
    }

    /**
     * Create a new builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Changes this instance and returns it; the hash changes too, since hashCode reads
     * contentType.
     */
    public GetInteractionByIdResponse withContentType(@Nonnull String contentType) {
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }

    public GetInteractionByIdResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public GetInteractionByIdResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }

    public GetInteractionByIdResponse withInteraction(@Nullable Interaction interaction) {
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
        GetInteractionByIdResponse other = (GetInteractionByIdResponse) o;
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.interaction, other.interaction);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            contentType, statusCode,
            rawResponse, interaction);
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
     * Fields start as null and 0. build() passes them to the constructor unchanged, so building
     * without contentType or rawResponse throws IllegalArgumentException, and an unset statusCode
     * comes out as 0.
     */
    public final static class Builder {

        private String contentType;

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

        public GetInteractionByIdResponse build() {

            return new GetInteractionByIdResponse(
                contentType, statusCode,
                rawResponse, interaction);
        }

    }
}
