/*
 * Holds the two path values for cancelling one interaction: an optional API version and a required
 * interaction id. Objects come from the public constructors or from the nested Builder, whose
 * build() feeds the same two-argument constructor, so the null check on id runs on each of these
 * paths. CancelInteractionByIdRequestBuilder fills this Builder through its setters and builds the
 * request when call() runs. The with methods change this object in place rather than returning a
 * copy, so every holder of the same request sees the change.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * CancelInteractionByIdRequest - A request to cancel an interaction by id
 */
public class CancelInteractionByIdRequest {

    /**
     * Optional. The API version to use.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    /**
     * The ID of the interaction.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=interactionsId")
    private String id;

    /**
     * The id is required: a null id stops construction with IllegalArgumentException("id cannot be
     * null"), while a null apiVersion is stored as it is.
     */
    @JsonCreator
    public CancelInteractionByIdRequest(
            @Nullable String apiVersion,
            @Nonnull String id) {
        this.apiVersion = apiVersion;
        this.id = Optional.ofNullable(id)
                .orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
    }

    /**
     * Delegates with a null apiVersion, so apiVersion() on the result returns an empty Optional.
     */
    public CancelInteractionByIdRequest(
            @Nonnull String id) {
        this(null, id);
    }

    /**
     * Optional. The API version to use.
     */
    public Optional<String> apiVersion() {
        return Optional.ofNullable(this.apiVersion);
    }

    /**
     * The ID of the interaction.
     */
    public Optional<String> id() {
        return Optional.ofNullable(this.id);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Optional. The API version to use.
     */
    public CancelInteractionByIdRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    /**
     * The ID of the interaction.
     */
    public CancelInteractionByIdRequest withId(@Nonnull String id) {
        // If Utils.checkNotNull throws, the assignment below never runs and the request keeps its
        // previous id.
        Utils.checkNotNull(id, "id");
        this.id = id;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() rather than using instanceof means a subclass instance never equals
        // a plain CancelInteractionByIdRequest, even with the same field values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CancelInteractionByIdRequest other = (CancelInteractionByIdRequest) o;
        return 
            Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion) &&
            Utils.enhancedDeepEquals(this.id, other.id);
    }
    
    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal requests get equal hash codes.
        return Utils.enhancedHash(
            apiVersion, id);
    }
    
    @Override
    public String toString() {
        return Utils.toString(CancelInteractionByIdRequest.class,
                "apiVersion", apiVersion,
                "id", id);
    }
    
    public final static class Builder {
        
        private String apiVersion;
        
        private String id;
        
        private Builder() {
          // force use of static builder() method
        }
        
        
        /**
         * Optional. The API version to use.
         */
        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }
        
        
        /**
         * The ID of the interaction.
         */
        public Builder id(@Nonnull String id) {
            Utils.checkNotNull(id, "id");
            this.id = id;
            return this;
        }
        
        
        /**
         * The Builder's fields start as null and build() does not check them itself, so calling
         * build() without id() fails in the constructor with IllegalArgumentException. Nothing is
         * reset afterwards, so repeated calls give separate objects with the same values.
         */
        public CancelInteractionByIdRequest build() {
            return new CancelInteractionByIdRequest(
                apiVersion, id);
        }
    
    }
}
