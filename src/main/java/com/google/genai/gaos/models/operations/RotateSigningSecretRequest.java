/*
 * Carries the inputs for rotating a webhook's signing secret: an optional api_version path
 * parameter, a required webhook id path parameter, and a required JSON request body.
 * SpeakeasyMetadata annotations record how each field is sent: path parameters use the simple
 * style without explode, and the body is sent as application/json. The body type comes from the
 * webhooks package and has the same simple name as this class, so it is always written out in
 * full. id and body are checked for null in the constructor, in the with* methods and in the
 * Builder setters. apiVersion may stay null.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

public class RotateSigningSecretRequest {

    /**
     * Optional path parameter; null is allowed everywhere it is set.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    /**
     * The ID of the webhook.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=id")
    private String id;

    /**
     * Request to rotate the signing secret for a webhook.
     */
    @SpeakeasyMetadata("request:mediaType=application/json")
    private com.google.genai.gaos.models.webhooks.RotateSigningSecretRequest body;

    /**
     * A null id or body throws IllegalArgumentException; apiVersion is stored as given, including
     * null.
     */
    @JsonCreator
    public RotateSigningSecretRequest(
            @Nullable String apiVersion,
            @Nonnull String id,
            @Nonnull com.google.genai.gaos.models.webhooks.RotateSigningSecretRequest body) {
        this.apiVersion = apiVersion;
        this.id = 
                Optional.ofNullable(id)
                        .orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
        
        this.body = 
                Optional.ofNullable(body)
                        .orElseThrow(() -> new IllegalArgumentException("body cannot be null"));
    }
    
    /**
     * Leaves apiVersion null, so apiVersion() returns an empty Optional.
     */
    public RotateSigningSecretRequest(
            @Nonnull String id,
            @Nonnull com.google.genai.gaos.models.webhooks.RotateSigningSecretRequest body) {
        this(null, id, body);
    }
    
    public Optional<String> apiVersion() {
        return Optional.ofNullable(apiVersion);
    }

    /**
     * The ID of the webhook.
     */
    public Optional<String> id() {
        // Always present on a built instance, because every path that sets id rejects null.
        return Optional.ofNullable(id);
    }

    /**
     * Request to rotate the signing secret for a webhook.
     */
    public Optional<com.google.genai.gaos.models.webhooks.RotateSigningSecretRequest> body() {
        return Optional.ofNullable(body);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Changes this instance in place; null clears the version.
     */
    public RotateSigningSecretRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    /**
     * The ID of the webhook.
     */
    public RotateSigningSecretRequest withId(@Nonnull String id) {
        this.id = Utils.checkNotNull(id, "id");
        return this;
    }

    /**
     * Request to rotate the signing secret for a webhook.
     */
    public RotateSigningSecretRequest withBody(
            @Nonnull com.google.genai.gaos.models.webhooks.RotateSigningSecretRequest body) {
        this.body = Utils.checkNotNull(body, "body");
        return this;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true; 
        }
        // Exact class match is required, so subclass instances never compare equal.
        if (o == null || getClass() != o.getClass()) {
            return false; 
        }
        RotateSigningSecretRequest other = (RotateSigningSecretRequest) o;
        // Equal only when all three fields match, including the nested body object.
        return 
            Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion) &&
            Utils.enhancedDeepEquals(this.id, other.id) &&
            Utils.enhancedDeepEquals(this.body, other.body);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            apiVersion, id, body
        );
    }
    
    @Override
    public String toString() {
        return Utils.toString(RotateSigningSecretRequest.class,
                "apiVersion", apiVersion,
                "id", id,
                "body", body);
    }
    
    /**
     * Fields start as null; build() does not check them itself but relies on the constructor's
     * null checks.
     */
    @SuppressWarnings("UnusedReturnValue")
    public final static class Builder {
    
        private String apiVersion;
                
        private String id;
                
        private com.google.genai.gaos.models.webhooks.RotateSigningSecretRequest body;
        
        private Builder() {
          // force use of static builder() method
        }
        
    
        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }
    
        /**
         * The ID of the webhook.
         */
        public Builder id(@Nonnull String id) {
            this.id = Utils.checkNotNull(id, "id");
            return this;
        }
    
        /**
         * Request to rotate the signing secret for a webhook.
         */
        public Builder body(@Nonnull com.google.genai.gaos.models.webhooks.RotateSigningSecretRequest body) {
            this.body = Utils.checkNotNull(body, "body");
            return this;
        }
        
        
        /**
         * Throws IllegalArgumentException if id() or body() was never called on this builder.
         */
        public RotateSigningSecretRequest build() {
            return new RotateSigningSecretRequest(
                apiVersion, id, body);
        }
    }
}
