/*
 * Carries the two path values for deleting an environment: a required environment ID and an
 * optional API version, each annotated with its name in the request path. Objects are made through
 * the constructors, the nested Builder or the with-methods that modify in place. Every one of
 * these paths rejects a null ID, while the API version may be null.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

public class DeleteEnvironmentRequest {

    /**
     * Annotated as the simple-style, non-exploded path parameter named api_version. Null is
     * allowed when no version is wanted.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    /**
     * The environment ID
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=id")
    private String id;

    @JsonCreator
    public DeleteEnvironmentRequest(
            @Nullable String apiVersion,
            @Nonnull String id) {
        super();
        this.apiVersion = apiVersion;
        // Rejects a null ID with IllegalArgumentException, so calling Builder.build() without id()
        // fails here.
        this.id = Optional.ofNullable(id)
                .orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
    }
    public DeleteEnvironmentRequest(
            @Nonnull String id) {
        this(null, id);
    }

    public Optional<String> apiVersion() {
        return Optional.ofNullable(apiVersion);
    }

    /**
     * The environment ID
     */
    public Optional<String> id() {
        // Returned as an Optional, yet the constructor and withId never store null, so it is
        // present for any instance made through this class.
        return Optional.ofNullable(id);
    }

    public final static Builder builder() {
        return new Builder();
    }

    public DeleteEnvironmentRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    /**
     * The environment ID
     */
    public DeleteEnvironmentRequest withId(@Nonnull String id) {
        this.id = Utils.checkNotNull(id, "id");
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison means a subclass instance never equals one of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeleteEnvironmentRequest other = (DeleteEnvironmentRequest) o;
        return 
            Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion) &&
            Utils.enhancedDeepEquals(this.id, other.id);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            apiVersion, id);
    }
    
    @Override
    public String toString() {
        return Utils.toString(DeleteEnvironmentRequest.class,
                "apiVersion", apiVersion,
                "id", id);
    }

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


        /**
         * The environment ID
         */
        public Builder id(@Nonnull String id) {
            this.id = Utils.checkNotNull(id, "id");
            return this;
        }

        /**
         * apiVersion is handed over unchanged, including null. Only the ID is validated, by the
         * constructor.
         */
        public DeleteEnvironmentRequest build() {
            return new DeleteEnvironmentRequest(
                apiVersion, id);
        }

    }

}
