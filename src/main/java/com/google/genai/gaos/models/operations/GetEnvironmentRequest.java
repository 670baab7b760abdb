/*
 * Holds the path values for reading one environment: an optional API version and a required id,
 * each annotated with the placeholder it fills. It mirrors the credential lookup request field for
 * field. The with methods change and return this object, and the nested Builder passes its values
 * to the constructor, which checks them.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

public class GetEnvironmentRequest {

    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=id")
    private String id;

    /**
     * A null id throws IllegalArgumentException here. apiVersion may be null, and apiVersion()
     * then returns an empty Optional.
     */
    @JsonCreator
    public GetEnvironmentRequest(@Nullable String apiVersion, @Nonnull String id) {
        this.apiVersion = apiVersion;
        this.id = Optional.ofNullable(id)
                .orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
    }

    /**
     * Shortcut that leaves apiVersion null but still applies the id check.
     */
    public GetEnvironmentRequest(@Nonnull String id) {
        this(null, id);
    }

    public Optional<String> apiVersion() {
        return Optional.ofNullable(apiVersion);
    }

    public Optional<String> id() {
        return Optional.ofNullable(id);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Passing null returns api_version to unset. This changes and returns this instance.
     */
    public GetEnvironmentRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    /**
     * Changes this instance in place, so every holder of the reference sees the new id.
     */
    public GetEnvironmentRequest withId(@Nonnull String id) {
        this.id = Utils.checkNotNull(id, "id");
        return this;
    }

    /**
     * The getClass() test means subclass instances never match. The fields compared are the ones
     * hashCode uses, so equal objects hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            GetEnvironmentRequest other = (GetEnvironmentRequest) o;
            return 
                Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion) && 
                Utils.enhancedDeepEquals(this.id, other.id);
        }
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            apiVersion, id);
    }
    
    @Override
    public String toString() {
        return Utils.toString(GetEnvironmentRequest.class,
                "apiVersion", apiVersion,
                "id", id);
    }
    
    @SuppressWarnings("UnusedReturnValue")
    public final static class Builder {
 
        private String apiVersion;
 
        private String id;
        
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
         * If id(...) was never called, the builder's id is still null, and the constructor throws
         * IllegalArgumentException.
         */
        public GetEnvironmentRequest build() {
            return new GetEnvironmentRequest(
                apiVersion, id);
        }
    }
}
