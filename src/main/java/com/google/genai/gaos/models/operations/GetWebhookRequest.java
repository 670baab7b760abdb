/*
 * Carries the inputs for fetching one webhook: an optional API version and a required webhook id.
 * SpeakeasyMetadata marks each as a simple, non-exploded path parameter, named api_version and id.
 * The one-argument constructor, the nested Builder and Jackson all reach the two-argument
 * constructor, which refuses a null id. The with-methods later change fields on the same object,
 * and equals, hashCode and toString read both fields.
 */
package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

public class GetWebhookRequest {
    /**
     * API Version name
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    /**
     * Webhook ID to get.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=id")
    private String id;

    /**
     * Throws IllegalArgumentException for a null id. apiVersion may be null and is then reported
     * as an empty Optional by apiVersion().
     */
    @com.fasterxml.jackson.annotation.JsonCreator
    public GetWebhookRequest(
            @Nullable String apiVersion,
            @Nonnull String id) {
        this.apiVersion = apiVersion;
        this.id = Optional.ofNullable(id)
                .orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
    }

    public GetWebhookRequest(
            @Nonnull String id) {
        // Delegates with a null apiVersion, leaving only the id set.
        this(null, id);
    }

    /**
     * API Version name
     */
    public Optional<String> apiVersion() {
        return Optional.ofNullable(apiVersion);
    }

    /**
     * Webhook ID to get.
     */
    public Optional<String> id() {
        // For any instance made by a constructor this Optional is present, since the constructor
        // rejects a null id.
        return Optional.ofNullable(id);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * build() calls the two-argument constructor, so building without ever calling id(...) throws
     * IllegalArgumentException.
     */
    public final static class Builder {
        private String apiVersion;
        private String id;

        private Builder() {
        }

        /**
         * API Version name
         */
        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        /**
         * Webhook ID to get.
         */
        public Builder id(@Nonnull String id) {
            this.id = Utils.checkNotNull(id, "id");
            return this;
        }

        public GetWebhookRequest build() {
            return new GetWebhookRequest(
                    apiVersion, id);
        }
    }

    /**
     * API Version name
     *
     * @return this GetWebhookRequest instance for method chaining
     */
    public GetWebhookRequest withApiVersion(@Nullable String apiVersion) {
        // Null is allowed here and makes apiVersion() return an empty Optional afterwards.
        this.apiVersion = apiVersion;
        return this;
    }

    /**
     * Webhook ID to get.
     *
     * @return this GetWebhookRequest instance for method chaining
     */
    public GetWebhookRequest withId(@Nonnull String id) {
        // Replaces the id on this same instance rather than returning a copy.
        this.id = Utils.checkNotNull(id, "id");
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Checking getClass() means a subclass instance never equals this class, even with
        // identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GetWebhookRequest other = (GetWebhookRequest) o;
        return 
            Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion) &&
            Utils.enhancedDeepEquals(this.id, other.id);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal requests hash alike.
        return Utils.enhancedHash(
            apiVersion, id);
    }

    @Override
    public String toString() {
        return Utils.toString(GetWebhookRequest.class,
                "apiVersion", apiVersion,
                "id", id);
    }
}
