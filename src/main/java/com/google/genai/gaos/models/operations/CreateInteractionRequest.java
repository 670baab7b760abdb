/*
 * Holds the inputs for one create-interaction call. It carries an optional API version, which the
 * metadata annotation binds to the api_version path segment, and a required body sent as JSON. It
 * also carries two client-side settings: automatic continuation and a call timeout. Instances come
 * from the constructors or the nested Builder, and the with methods change the same object in
 * place and return it. The body is checked at construction, while the other three fields may stay
 * null and are read back as Optional. Equality and hashing cover all four fields.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.time.Duration;
import java.util.Optional;

public class CreateInteractionRequest {

    /**
     * The API version.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    /**
     * Only this field carries the request media-type annotation, so it is the part given the JSON
     * content type; automaticContinuation and timeout carry no request metadata at all.
     */
    @SpeakeasyMetadata("request:mediaType=application/json")
    private CreateInteractionRequestBody body;

    /**
     * Whether the SDK should automatically continue the interaction.
     */
    private Boolean automaticContinuation;

    /**
     * Duration that spans the API HTTP call.
     */
    private Duration timeout;

    /**
     * Jackson uses this two-argument form, so a deserialized request has automaticContinuation and
     * timeout unset.
     */
    @JsonCreator
    public CreateInteractionRequest(
            @Nullable String apiVersion,
            @Nonnull CreateInteractionRequestBody body) {
        this(apiVersion, body, null, null);
    }

    public CreateInteractionRequest(
            @Nullable String apiVersion,
            @Nonnull CreateInteractionRequestBody body,
            @Nullable Boolean automaticContinuation,
            @Nullable Duration timeout) {
        this.apiVersion = apiVersion;
        // A null body fails here with IllegalArgumentException, for example when Builder.build
        // runs without body ever having been set.
        this.body = Optional.ofNullable(body)
                .orElseThrow(() -> new IllegalArgumentException("body cannot be null"));
        this.automaticContinuation = automaticContinuation;
        this.timeout = timeout;
    }

    public CreateInteractionRequest(
            @Nonnull CreateInteractionRequestBody body) {
        this(null, body);
    }

    /**
     * The API version.
     */
    public Optional<String> apiVersion() {
        return Optional.ofNullable(this.apiVersion);
    }

    /**
     * Wraps the field in an Optional like the other accessors, although the constructors refuse a
     * null body.
     */
    public Optional<CreateInteractionRequestBody> body() {
        return Optional.ofNullable(this.body);
    }

    /**
     * Whether the SDK should automatically continue the interaction.
     */
    public Optional<Boolean> automaticContinuation() {
        return Optional.ofNullable(this.automaticContinuation);
    }

    /**
     * Duration that spans the API HTTP call.
     */
    public Optional<Duration> timeout() {
        return Optional.ofNullable(this.timeout);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutates this instance rather than returning a copy, so any other holder of the same
     * reference sees the new version.
     */
    public CreateInteractionRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    /**
     * Unlike the nullable setters, the body goes through Utils.checkNotNull before it is stored,
     * matching the constructor's rule for body.
     */
    public CreateInteractionRequest withBody(@Nonnull CreateInteractionRequestBody body) {
        Utils.checkNotNull(body, "body");
        this.body = body;
        return this;
    }

    /**
     * Whether the SDK should automatically continue the interaction.
     */
    public CreateInteractionRequest withAutomaticContinuation(@Nullable Boolean automaticContinuation) {
        this.automaticContinuation = automaticContinuation;
        return this;
    }

    /**
     * Duration that spans the API HTTP call.
     */
    public CreateInteractionRequest withTimeout(@Nullable Duration timeout) {
        this.timeout = timeout;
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
        CreateInteractionRequest other = (CreateInteractionRequest) o;
        return 
            Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion) &&
            Utils.enhancedDeepEquals(this.body, other.body) &&
            Utils.enhancedDeepEquals(this.automaticContinuation, other.automaticContinuation) &&
            Utils.enhancedDeepEquals(this.timeout, other.timeout);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            apiVersion, body, automaticContinuation, timeout);
    }

    @Override
    public String toString() {
        return Utils.toString(CreateInteractionRequest.class,
                "apiVersion", apiVersion,
                "body", body,
                "automaticContinuation", automaticContinuation,
                "timeout", timeout);
    }

    /**
     * Collects the four fields; only body is checked when it is set, and build hands everything to
     * the four-argument constructor, which is where a body that was never set is rejected.
     */
    @SuppressWarnings("UnusedReturnValue")
    public final static class Builder {

        private String apiVersion;

        private CreateInteractionRequestBody body;

        private Boolean automaticContinuation;

        private Duration timeout;

        private Builder() {
          // force use of static builder() method
        }

        /**
         * The API version.
         */
        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        public Builder body(@Nonnull CreateInteractionRequestBody body) {
            Utils.checkNotNull(body, "body");
            this.body = body;
            return this;
        }

        /**
         * Whether the SDK should automatically continue the interaction.
         */
        public Builder automaticContinuation(@Nullable Boolean automaticContinuation) {
            this.automaticContinuation = automaticContinuation;
            return this;
        }

        /**
         * Duration that spans the API HTTP call.
         */
        public Builder timeout(@Nullable Duration timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * Each call creates a new request from the current builder state, so repeated builds give
         * separate objects with the same field values.
         */
        public CreateInteractionRequest build() {
            return new CreateInteractionRequest(
                apiVersion, body, automaticContinuation, timeout);
        }
    }
}
