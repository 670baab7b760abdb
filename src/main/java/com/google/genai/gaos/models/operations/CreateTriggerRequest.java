/*
 * Holds the inputs for a create-trigger call. It carries an optional API version, which its
 * metadata annotation binds to the api_version path segment, and a required TriggerCreateParams
 * body sent as JSON. Instances come from the constructors or the nested Builder, and the with
 * methods change this instance and return it. The accessors wrap the fields in Optional, and
 * equality and hashing use both fields.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.triggers.TriggerCreateParams;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

public class CreateTriggerRequest {

    /**
     * The API version.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    @SpeakeasyMetadata("request:mediaType=application/json")
    private TriggerCreateParams body;
    
    /**
     * Also the Jackson creator. A null body throws IllegalArgumentException here, which is also
     * how Builder.build reports a body that was never set.
     */
    @JsonCreator
    public CreateTriggerRequest(
            @Nullable String apiVersion,
            @Nonnull TriggerCreateParams body) {
        this.apiVersion = apiVersion;
        this.body = Optional.ofNullable(body)
                .orElseThrow(() -> new IllegalArgumentException("body cannot be null"));
    }

    /**
     * Leaves apiVersion null, so apiVersion() returns empty for requests made this way.
     */
    public CreateTriggerRequest(
            @Nonnull TriggerCreateParams body) {
        this(null, body);
    }

    /**
     * The API version.
     */
    public Optional<String> apiVersion() {
        return Optional.ofNullable(this.apiVersion);
    }

    /**
     * Wrapped in Optional like apiVersion, though the constructor refuses a null body.
     */
    public Optional<TriggerCreateParams> body() {
        return Optional.ofNullable(this.body);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Null is accepted and clears the version.
     */
    public CreateTriggerRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    /**
     * Mutates this instance; the new body passes through Utils.checkNotNull before it replaces the
     * old one.
     */
    public CreateTriggerRequest withBody(@Nonnull TriggerCreateParams body) {
        Utils.checkNotNull(body, "body");
        this.body = body;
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
        CreateTriggerRequest other = (CreateTriggerRequest) o;
        return 
            Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion) &&
            Utils.enhancedDeepEquals(this.body, other.body);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            apiVersion, body);
    }

    @Override
    public String toString() {
        return Utils.toString(CreateTriggerRequest.class,
                "apiVersion", apiVersion,
                "body", body);
    }

    @SuppressWarnings("UnusedReturnValue")
    public final static class Builder {

        private String apiVersion;

        private TriggerCreateParams body;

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

        public Builder body(@Nonnull TriggerCreateParams body) {
            Utils.checkNotNull(body, "body");
            this.body = body;
            return this;
        }

        /**
         * Builds a fresh request on each call from the current builder fields and leaves the body
         * check to the constructor.
         */
        public CreateTriggerRequest build() {
            return new CreateTriggerRequest(
                apiVersion, body);
        }
    }
}
