package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.webhooks.WebhookUpdate;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * Parameters for one webhook update call. apiVersion and id fill path parameters, updateMask goes
 * in the query string, and body is sent as JSON. Instances are mutable: every with* method changes
 * this object and returns it.
 */
public class UpdateWebhookRequest {
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    /**
     * ID of the webhook to update
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=id")
    private String id;

    /**
     * Field mask to update.
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=update_mask")
    private String updateMask;

    @SpeakeasyMetadata("request:mediaType=application/json")
    private WebhookUpdate body;

    /**
     * Rejects a null id or body with IllegalArgumentException. apiVersion and updateMask may be
     * null, and their accessors then return empty Optionals.
     */
    @JsonCreator
    public UpdateWebhookRequest(
            @Nullable String apiVersion, @Nonnull String id, @Nullable String updateMask, @Nonnull WebhookUpdate body) {
        this.apiVersion = apiVersion;
        this.id = Optional.ofNullable(id)
                .orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
        this.updateMask = updateMask;
        this.body = Optional.ofNullable(body)
                .orElseThrow(() -> new IllegalArgumentException("body cannot be null"));
    }

    /**
     * Shortcut for the two required fields; apiVersion and updateMask stay null.
     */
    public UpdateWebhookRequest(@Nonnull String id, @Nonnull WebhookUpdate body) {
        this(null, id, null, body);
    }

    public Optional<String> apiVersion() {
        return Optional.ofNullable(apiVersion);
    }

    /**
     * ID of the webhook to update
     */
    public Optional<String> id() {
        // The constructor never stores a null id, so this Optional is present for instances made
        // through it. The wrapper keeps every accessor the same shape.
        return Optional.ofNullable(id);
    }

    /**
     * Field mask to update.
     */
    public Optional<String> updateMask() {
        return Optional.ofNullable(updateMask);
    }

    public Optional<WebhookUpdate> body() {
        return Optional.ofNullable(body);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Changes this instance in place, so any other holder of the same reference sees the new
     * value.
     */
    public UpdateWebhookRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    /**
     * ID of the webhook to update
     */
    public UpdateWebhookRequest withId(@Nonnull String id) {
        this.id = Utils.checkNotNull(id, "id");
        return this;
    }

    /**
     * Field mask to update.
     */
    public UpdateWebhookRequest withUpdateMask(@Nullable String updateMask) {
        this.updateMask = updateMask;
        return this;
    }

    public UpdateWebhookRequest withBody(@Nonnull WebhookUpdate body) {
        this.body = Utils.checkNotNull(body, "body");
        return this;
    }

    /**
     * equals, hashCode and toString list the same four fields. A new field must go into all three,
     * or equal objects could hash differently.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means an instance is never equal to an instance of a subclass.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UpdateWebhookRequest other = (UpdateWebhookRequest) o;
        return 
            Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion) &&
            Utils.enhancedDeepEquals(this.id, other.id) &&
            Utils.enhancedDeepEquals(this.updateMask, other.updateMask) &&
            Utils.enhancedDeepEquals(this.body, other.body);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            apiVersion, id, 
            updateMask, body);
    }
    
    @Override
    public String toString() {
        return Utils.toString(UpdateWebhookRequest.class,
                "apiVersion", apiVersion,
                "id", id,
                "updateMask", updateMask,
                "body", body);
    }
    
    /**
     * Collects fields before build(). All start null, so build() throws IllegalArgumentException
     * if id or body was never set.
     */
    public final static class Builder {
 
        private String apiVersion;
 
        private String id;
 
        private String updateMask;
 
        private WebhookUpdate body;
        
        private Builder() {
          // force use of static builder() method
        }
        
        /**
         * Sets {@code apiVersion} (optional) with a {@link String} value and returns a reference to this builder enabling method chaining
         * @param apiVersion the {@code apiVersion} (optional) to set
         * @return a reference to this Builder instance
         */
        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }


        /**
         * ID of the webhook to update Sets {@code id} with a {@link String} value and returns a reference to this builder enabling method chaining
         * @param id the {@code id} to set
         * @return a reference to this Builder instance
         */
        public Builder id(@Nonnull String id) {
            this.id = Utils.checkNotNull(id, "id");
            return this;
        }


        /**
         * Field mask to update. Sets {@code updateMask} (optional) with a {@link String} value and returns a reference to this builder enabling method chaining
         * @param updateMask the {@code updateMask} (optional) to set
         * @return a reference to this Builder instance
         */
        public Builder updateMask(@Nullable String updateMask) {
            this.updateMask = updateMask;
            return this;
        }


        /**
         * Sets {@code body} with a {@link WebhookUpdate} value and returns a reference to this builder enabling method chaining
         * @param body the {@code body} to set
         * @return a reference to this Builder instance
         */
        public Builder body(@Nonnull WebhookUpdate body) {
            this.body = Utils.checkNotNull(body, "body");
            return this;
        }

        public UpdateWebhookRequest build() {
            return new UpdateWebhookRequest(
                apiVersion, id, 
                updateMask, body);
        }
    }
}
