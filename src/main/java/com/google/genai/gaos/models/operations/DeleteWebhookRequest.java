/*
 * Holds the two path parameters of a webhook-deletion request: an optional API version and a
 * required webhook id, each tagged with SpeakeasyMetadata naming its path placeholder. It can be
 * created through either constructor or the nested Builder, and changed with the with* mutators.
 * Every one of these routes keeps id non-null, while apiVersion may stay null.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

public class DeleteWebhookRequest {

    /**
     * The API version to use
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    /**
     * The unique identifier of the webhook
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=id")
    private String id;

    /**
     * Jackson may use this constructor. A null id throws IllegalArgumentException, and a null
     * apiVersion is kept as null.
     */
    @JsonCreator
    public DeleteWebhookRequest(
            @Nullable String apiVersion,
            @Nonnull String id) {
        this.apiVersion = apiVersion;
        this.id =
                Optional.ofNullable(id).orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
    }

    /**
     * Leaves apiVersion null, so apiVersion() returns Optional.empty().
     */
    public DeleteWebhookRequest(
            @Nonnull String id) {
        this(null, id);
    }

    /**
     * The API version to use
     */
    public Optional<String> apiVersion() {
        return Optional.ofNullable(apiVersion);
    }

    /**
     * The unique identifier of the webhook
     */
    public Optional<String> id() {
        // Every constructor and withId reject null, so for instances made through them this
        // Optional holds a value.
        return Optional.ofNullable(id);
    }

    public static Builder builder() {
        return new Builder();
    }

    public DeleteWebhookRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    /**
     * The unique identifier of the webhook
     */
    public DeleteWebhookRequest withId(@Nonnull String id) {
        // Mutates this request in place, checking the id with Utils.checkNotNull before
        // overwriting it.
        Utils.checkNotNull(id, "id");
        this.id = id;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeleteWebhookRequest other = (DeleteWebhookRequest) o;
        // Compares apiVersion and then id; the getClass check above already excludes subclasses.
        return Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion)
                && Utils.enhancedDeepEquals(this.id, other.id);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(
                apiVersion, id);
    }

    @Override
    public String toString() {
        return Utils.toString(DeleteWebhookRequest.class,
                "apiVersion", apiVersion,
                "id", id);
    }

    /**
     * An id that was never set stays null, so build() without id(...) throws
     * IllegalArgumentException("id cannot be null"). An unset apiVersion is simply passed on as
     * null.
     */
    public final static class Builder {

        private String apiVersion;

        private String id;

        private Builder() {
          // force use of static builder() method
        }

        /**
         * The API version to use
         */
        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        /**
         * The unique identifier of the webhook
         */
        public Builder id(@Nonnull String id) {
            Utils.checkNotNull(id, "id");
            this.id = id;
            return this;
        }

        public DeleteWebhookRequest build() {
            return new DeleteWebhookRequest(
                    apiVersion,
                    id);
        }
    }
}
