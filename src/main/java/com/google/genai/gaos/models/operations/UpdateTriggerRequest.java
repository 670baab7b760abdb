/*
 * Holds the inputs for a trigger update call: an optional API version and a required id, both
 * bound as path parameters, and a required JSON body, with no query parameter. An instance can
 * come from the three-argument constructor, the two-argument shortcut or the nested Builder, and
 * each of these ends in the three-argument constructor, which rejects a null id or body. The with
 * methods change the instance in place and return it, and equality, hashing and toString cover all
 * three fields.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.triggers.TriggerUpdate;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

public class UpdateTriggerRequest {
    /**
     * Bound to the api_version path parameter in simple style; it stays null when no version was
     * given.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;
    
    /**
     * The identifier of the trigger to update.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=id")
    private String id;
    
    /**
     * Serialized as the application/json request body rather than as a named parameter.
     */
    @SpeakeasyMetadata("request:mediaType=application/json")
    private TriggerUpdate body;
    
    /**
     * Jackson creator; apiVersion may be null. id is checked before body, so when both are null
     * the IllegalArgumentException names id.
     */
    @JsonCreator
    public UpdateTriggerRequest(
            @Nullable String apiVersion,
            @Nonnull String id,
            @Nonnull TriggerUpdate body) {
        this.apiVersion = apiVersion;
        this.id = Optional.ofNullable(id)
                .orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
        this.body = Optional.ofNullable(body)
                .orElseThrow(() -> new IllegalArgumentException("body cannot be null"));
    }
    
    /**
     * Shortcut that leaves apiVersion null until withApiVersion sets it.
     */
    public UpdateTriggerRequest(
            @Nonnull String id,
            @Nonnull TriggerUpdate body) {
        this(null, id, body);
    }
    
    public Optional<String> apiVersion() {
        return Optional.ofNullable(this.apiVersion);
    }
    
    /**
     * The identifier of the trigger to update.
     */
    public Optional<String> id() {
        // The constructor never stores null here, so an instance built through it starts with this
        // Optional present.
        return Optional.ofNullable(this.id);
    }
    
    public Optional<TriggerUpdate> body() {
        return Optional.ofNullable(this.body);
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * Mutates this instance and returns it for chaining; passing null clears the version.
     */
    public UpdateTriggerRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }
    
    /**
     * The identifier of the trigger to update.
     */
    public UpdateTriggerRequest withId(@Nonnull String id) {
        Utils.checkNotNull(id, "id");
        this.id = id;
        return this;
    }
    
    public UpdateTriggerRequest withBody(@Nonnull TriggerUpdate body) {
        Utils.checkNotNull(body, "body");
        this.body = body;
        return this;
    }
    
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison keeps subclass instances unequal to this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UpdateTriggerRequest other = (UpdateTriggerRequest) o;
        return 
            Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion) &&
            Utils.enhancedDeepEquals(this.id, other.id) &&
            Utils.enhancedDeepEquals(this.body, other.body);
    }
    
    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares.
        return Utils.enhancedHash(
            this.apiVersion, this.id, this.body);
    }
    
    @Override
    public String toString() {
        return Utils.toString(UpdateTriggerRequest.class,
                "apiVersion", apiVersion,
                "id", id,
                "body", body);
    }
    
    /**
     * Collects values before any request exists; a field that is never set stays null until build.
     */
    public final static class Builder {
        
        private String apiVersion;
        
        private String id;
        
        private TriggerUpdate body;
        
        private Builder() {
          // force use of static builder() method
        }
        
        
        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }
        
        
        /**
         * The identifier of the trigger to update.
         */
        public Builder id(@Nonnull String id) {
            Utils.checkNotNull(id, "id");
            this.id = id;
            return this;
        }
        
        public Builder body(@Nonnull TriggerUpdate body) {
            Utils.checkNotNull(body, "body");
            this.body = body;
            return this;
        }
        
        /**
         * Delegates to the three-argument constructor, so builder().id("t1").build() throws
         * IllegalArgumentException "body cannot be null".
         */
        public UpdateTriggerRequest build() {
            return new UpdateTriggerRequest(
                apiVersion, id, body);
        }
    }
}
