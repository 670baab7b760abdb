/*
 * Holds the inputs for a create-webhook call: an optional api_version path value and a required
 * WebhookInput body. The constructor rejects a null body with IllegalArgumentException. Builder
 * routes through that constructor, so a builder whose body() was never called fails in build().
 * The with-methods change the instance in place and return it.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.webhooks.WebhookInput;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

public class CreateWebhookRequest {

    /**
     * The annotation string maps this field to the simple-style api_version path parameter;
     * leaving it null is allowed.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    /**
     * Marked as the request body, sent with media type application/json.
     */
    @SpeakeasyMetadata("request:mediaType=application/json")
    private WebhookInput body;

    @JsonCreator
    public CreateWebhookRequest(
            @Nullable String apiVersion,
            @Nonnull WebhookInput body) {
        this.apiVersion = apiVersion;
        this.body = Optional.ofNullable(body).orElseThrow(
                () -> new IllegalArgumentException("body cannot be null"));
    }
    
    /**
     * Leaves apiVersion null, so apiVersion() is then empty.
     */
    public CreateWebhookRequest(
            @Nonnull WebhookInput body) {
        this(null, body);
    }

    public Optional<String> apiVersion() {
        return Optional.ofNullable(this.apiVersion);
    }

    public Optional<WebhookInput> body() {
        return Optional.ofNullable(this.body);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns this, not a copy, so any holder of the same reference sees the new value, and
     * hashCode changes with it.
     */
    public CreateWebhookRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    public CreateWebhookRequest withBody(@Nonnull WebhookInput body) {
        this.body = Utils.checkNotNull(body, "body");
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass() so a subclass instance is never equal to this one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateWebhookRequest other = (CreateWebhookRequest) o;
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
        return Utils.toString(CreateWebhookRequest.class,
                "apiVersion", apiVersion,
                "body", body);
    }

    public final static class Builder {
 
        private String apiVersion;
        
        private WebhookInput body;

        private Builder() {
          // force use of static builder() method
        }
        

        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion =  apiVersion;
            return this;
        }
        

        public Builder body(@Nonnull WebhookInput body) {
            Utils.checkNotNull(body, "body");
            this.body = body;
            return this;
        }
        
        /**
         * Passes apiVersion and body unchanged to the two-argument constructor, which is where a
         * missing body is caught.
         */
        public CreateWebhookRequest build() {
            return new CreateWebhookRequest(
                apiVersion, body);
        }
    }
}
