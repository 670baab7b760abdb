package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.triggers.Trigger;
import com.google.genai.gaos.utils.AsyncResponse;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

/**
 * Updated Trigger
 */
public class UpdateTriggerResponse implements AsyncResponse {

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
     * May be null. The three-argument constructor and a builder without trigger() both leave it
     * unset, and trigger() then returns an empty Optional.
     */
    private Trigger trigger;

    @JsonCreator
    public UpdateTriggerResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable Trigger trigger) {
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.trigger = trigger;
    }

    /**
     * Same as the four-argument form with trigger set to null.
     */
    public UpdateTriggerResponse(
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
    public Optional<Trigger> trigger() {
        return Optional.ofNullable(trigger);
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
    public UpdateTriggerResponse withContentType(@Nonnull String contentType) {
        // The with-setters mutate this instance and return it rather than a copy. Null is refused,
        // keeping the constructor's non-null rule for contentType.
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
    public UpdateTriggerResponse withStatusCode(int statusCode) {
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
    public UpdateTriggerResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }

    /**
     * Sets {@code trigger}
     *
     * @param trigger the value to set
     * @return this instance
     */
    public UpdateTriggerResponse withTrigger(@Nullable Trigger trigger) {
        // Passing null clears the trigger.
        this.trigger = trigger;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        // Exact class comparison, so a subclass instance is never equal to this one.
        if (other == null ||
            getClass() != other.getClass()) {
            return false;
        }
        UpdateTriggerResponse o = (UpdateTriggerResponse) other;
        return
            Utils.enhancedDeepEquals(this.contentType, o.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, o.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, o.rawResponse) &&
            Utils.enhancedDeepEquals(this.trigger, o.trigger);
    }

    /**
     * Built from the same fields as equals. These fields are mutable through the with-setters, so
     * an instance kept in a hash set or used as a map key must not be changed.
     */
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse, trigger);
    }

    @Override
    public String toString() {
        return Utils.toString(UpdateTriggerResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "trigger", trigger);
    }

    /**
     * Fields default to null and 0. build() has no checks of its own: a missing contentType or
     * rawResponse fails in the constructor, and an unset statusCode stays 0.
     */
    public final static class Builder {

        private String contentType;

        private int statusCode;

        private HttpResponse<InputStream> rawResponse;

        private Trigger trigger;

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


        public Builder trigger(@Nullable Trigger trigger) {
            this.trigger = trigger;
            return this;
        }


        /**
         * Builds a new {@link UpdateTriggerResponse} instance.
         *
         * @throws IllegalArgumentException if contentType or rawResponse is unset.
         */
        public UpdateTriggerResponse build() {
            return new UpdateTriggerResponse(
                contentType, statusCode, rawResponse, trigger);
        }
    }
}
