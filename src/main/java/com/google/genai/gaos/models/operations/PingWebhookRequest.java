/*
 * Carries the input for pinging one webhook: an optional API version, a required webhook id and an
 * optional body of the webhooks-model PingWebhookRequest type. The SpeakeasyMetadata strings mark
 * apiVersion and id as simple-style path parameters named api_version and id, and body as the
 * application/json request body. Both constructors and Builder.build() end in the three-argument
 * constructor, which rejects a null id, and the with-methods mutate this instance and return it.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * Shares its simple name with the body type, which is why that type is written with its full
 * package throughout.
 */
public class PingWebhookRequest {
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=id")
    private String id;

    /**
     * Ping to a webhook.
     */
    @SpeakeasyMetadata("request:mediaType=application/json")
    private com.google.genai.gaos.models.webhooks.PingWebhookRequest body;

    @JsonCreator
    public PingWebhookRequest(@Nullable String apiVersion, @Nonnull String id,
            @Nullable com.google.genai.gaos.models.webhooks.PingWebhookRequest body) {
        this.apiVersion = apiVersion;
        // A null id throws IllegalArgumentException here, so no instance is built without one;
        // apiVersion and body may stay null.
        this.id = Optional.ofNullable(id)
            .orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
        this.body = body;
    }

    /**
     * Convenience form that sets only the required id and leaves apiVersion and body null.
     */
    public PingWebhookRequest(@Nonnull String id) {
        this(null, id, null);
    }

    public Optional<String> apiVersion() {
        return Optional.ofNullable(apiVersion);
    }

    /**
     * Wrapped in Optional like the other accessors, although the constructor never stores a null
     * id.
     */
    public Optional<String> id() {
        return Optional.ofNullable(id);
    }

    /**
     * Ping to a webhook.
     */
    public Optional<com.google.genai.gaos.models.webhooks.PingWebhookRequest> body() {
        return Optional.ofNullable(body);
    }

    public static Builder builder() {
        return new Builder();
    }

    public PingWebhookRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    /**
     * Mutates this request in place; the null check uses Utils.checkNotNull instead of the
     * constructor's orElseThrow.
     */
    public PingWebhookRequest withId(@Nonnull String id) {
        Utils.checkNotNull(id, "id");
        this.id = id;
        return this;
    }

    /**
     * Ping to a webhook.
     */
    public PingWebhookRequest withBody(@Nullable com.google.genai.gaos.models.webhooks.PingWebhookRequest body) {
        this.body = body;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same runtime class, so a subclass instance is never equal to this
        // one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PingWebhookRequest other = (PingWebhookRequest) o;
        return 
            Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion) && 
            Utils.enhancedDeepEquals(this.id, other.id) && 
            Utils.enhancedDeepEquals(this.body, other.body);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            apiVersion, id, body);
    }
    
    @Override
    public String toString() {
        return Utils.toString(PingWebhookRequest.class,
                "apiVersion", apiVersion,
                "id", id,
                "body", body);
    }
    
    /**
     * The id field starts null, so build() throws IllegalArgumentException unless id(...) was
     * called first; apiVersion and body may be left unset.
     */
    public final static class Builder {
 
        private String apiVersion;
        
        private String id;
        
        private com.google.genai.gaos.models.webhooks.PingWebhookRequest body;
        
        private Builder() {
          // force use of static builder() method
        }
        
    
        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }
        
    
        public Builder id(@Nonnull String id) {
            Utils.checkNotNull(id, "id");
            this.id = id;
            return this;
        }
        
    
        /**
         * Ping to a webhook.
         */
        public Builder body(@Nullable com.google.genai.gaos.models.webhooks.PingWebhookRequest body) {
            this.body = body;
            return this;
        }
        
        /**
         * Delegates to the three-argument constructor, so the id check runs on every build and
         * each call returns a new request.
         */
        public PingWebhookRequest build() {
            return new PingWebhookRequest(
                apiVersion, id, body);
        }
    }
}
