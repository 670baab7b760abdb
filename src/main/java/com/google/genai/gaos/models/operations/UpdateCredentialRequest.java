/*
 * Holds the inputs for a credential update call: an optional API version and a required id, both
 * bound as path parameters, an optional update mask sent as a query parameter, and a required JSON
 * body. An instance can come from the four-argument constructor, the two-argument shortcut or the
 * nested Builder, and each of these ends in the four-argument constructor, which rejects a null id
 * or body. The with methods change the instance in place and return it, so the object is mutable.
 * Equality, hashing and the string form all cover the same four fields.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.credentials.CredentialUpdate;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

public class UpdateCredentialRequest {
    /**
     * Bound to the api_version path parameter in simple style; it stays null when the caller gives
     * no version.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;
    
    /**
     * The identifier of the credential to update.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=id")
    private String id;
    
    /**
     * If set, the fields to update.
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=update_mask")
    private String updateMask;
    
    /**
     * Serialized as the application/json request body rather than as a named parameter.
     */
    @SpeakeasyMetadata("request:mediaType=application/json")
    private CredentialUpdate body;
    
    /**
     * Jackson creator and the point where validation happens. A null id or body throws
     * IllegalArgumentException with a message naming the field, while apiVersion and updateMask
     * may be null.
     */
    @JsonCreator
    public UpdateCredentialRequest(
            @Nullable String apiVersion,
            @Nonnull String id,
            @Nullable String updateMask,
            @Nonnull CredentialUpdate body) {
        this.apiVersion = apiVersion;
        this.id = Optional.ofNullable(id)
                .orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
        this.updateMask = updateMask;
        this.body = Optional.ofNullable(body)
                .orElseThrow(() -> new IllegalArgumentException("body cannot be null"));
    }
    
    /**
     * Shortcut for the two required values; apiVersion and updateMask start as null and can be set
     * later with the with methods.
     */
    public UpdateCredentialRequest(
            @Nonnull String id,
            @Nonnull CredentialUpdate body) {
        this(null, id, null, body);
    }
    
    /**
     * Gives Optional.empty when no version is stored, instead of returning null.
     */
    public Optional<String> apiVersion() {
        return Optional.ofNullable(this.apiVersion);
    }
    
    /**
     * The identifier of the credential to update.
     */
    public Optional<String> id() {
        // The constructor never stores null here, so an instance built through it starts with this
        // Optional present.
        return Optional.ofNullable(this.id);
    }
    
    /**
     * If set, the fields to update.
     */
    public Optional<String> updateMask() {
        return Optional.ofNullable(this.updateMask);
    }
    
    public Optional<CredentialUpdate> body() {
        return Optional.ofNullable(this.body);
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * Mutates this instance and returns it for chaining; passing null clears the version.
     */
    public UpdateCredentialRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }
    
    /**
     * The identifier of the credential to update.
     */
    public UpdateCredentialRequest withId(@Nonnull String id) {
        Utils.checkNotNull(id, "id");
        this.id = id;
        return this;
    }
    
    /**
     * If set, the fields to update.
     */
    public UpdateCredentialRequest withUpdateMask(@Nullable String updateMask) {
        this.updateMask = updateMask;
        return this;
    }
    
    public UpdateCredentialRequest withBody(@Nonnull CredentialUpdate body) {
        Utils.checkNotNull(body, "body");
        this.body = body;
        return this;
    }
    
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Compares with getClass rather than instanceof, so an instance of a subclass never equals
        // an instance of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UpdateCredentialRequest other = (UpdateCredentialRequest) o;
        return 
            Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion) &&
            Utils.enhancedDeepEquals(this.id, other.id) &&
            Utils.enhancedDeepEquals(this.updateMask, other.updateMask) &&
            Utils.enhancedDeepEquals(this.body, other.body);
    }
    
    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares.
        return Utils.enhancedHash(
            this.apiVersion, this.id, this.updateMask, this.body);
    }
    
    @Override
    public String toString() {
        // The arguments after the class alternate between a field label and its value.
        return Utils.toString(UpdateCredentialRequest.class,
                "apiVersion", apiVersion,
                "id", id,
                "updateMask", updateMask,
                "body", body);
    }
    
    /**
     * Collects values before any request exists; a field that is never set stays null until build.
     */
    public final static class Builder {
        
        private String apiVersion;
        
        private String id;
        
        private String updateMask;
        
        private CredentialUpdate body;
        
        private Builder() {
          // force use of static builder() method
        }
        
        
        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }
        
        
        /**
         * The identifier of the credential to update.
         */
        public Builder id(@Nonnull String id) {
            Utils.checkNotNull(id, "id");
            this.id = id;
            return this;
        }
        
        
        /**
         * If set, the fields to update.
         */
        public Builder updateMask(@Nullable String updateMask) {
            this.updateMask = updateMask;
            return this;
        }
        
        public Builder body(@Nonnull CredentialUpdate body) {
            Utils.checkNotNull(body, "body");
            this.body = body;
            return this;
        }
        
        /**
         * Delegates to the four-argument constructor, so builder().id("x").build() throws
         * IllegalArgumentException "body cannot be null". If neither value is set, the id message
         * comes first because id is checked before body.
         */
        public UpdateCredentialRequest build() {
            return new UpdateCredentialRequest(
                apiVersion, id, updateMask, body);
        }
    }
}
