/*
 * Carries the two path parameters of a get-trigger call: an optional API version and a required
 * trigger id. The SpeakeasyMetadata string on each field gives that parameter's location, style
 * and name. The constructors reject a null id with IllegalArgumentException and accept a null
 * apiVersion. Both getters wrap their field in Optional. The Builder and the with* methods set the
 * same two fields, which equals and hashCode both compare.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

public class GetTriggerRequest {
    /**
     * API version for the request.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    /**
     * The ID of the trigger to get.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=id")
    private String id;

    @JsonCreator
    public GetTriggerRequest(
            @Nullable String apiVersion,
            @Nonnull String id) {
        this.apiVersion = apiVersion;
        // Throws IllegalArgumentException("id cannot be null") for a null id, so an instance
        // created through a constructor starts with an id.
        this.id = Optional.ofNullable(id)
            .orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
    }

    public GetTriggerRequest(
            @Nonnull String id) {
        // Leaves apiVersion null, so apiVersion() returns empty.
        this(null, id);
    }

    /**
     * API version for the request.
     */
    public Optional<String> apiVersion() {
        return Optional.ofNullable(apiVersion);
    }

    /**
     * The ID of the trigger to get.
     */
    public Optional<String> id() {
        // Wrapped in Optional like apiVersion, although the constructor has already refused a null
        // id.
        return Optional.ofNullable(id);
    }

    /**
     * Create a new builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * API version for the request.
     */
    public GetTriggerRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    /**
     * The ID of the trigger to get.
     */
    public GetTriggerRequest withId(@Nonnull String id) {
        // Changes this instance in place and returns it, so equals and hashCode results change
        // with it.
        Utils.checkNotNull(id, "id");
        this.id = id;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetTriggerRequest other = (GetTriggerRequest) o;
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
        return Utils.toString(GetTriggerRequest.class,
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
         * API version for the request.
         */
        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }


        /**
         * The ID of the trigger to get.
         */
        public Builder id(@Nonnull String id) {
            Utils.checkNotNull(id, "id");
            this.id = id;
            return this;
        }

        /**
         * The Builder applies no check of its own when building: an unset id reaches the
         * constructor as null and fails there. For example, builder().apiVersion(x).build() throws
         * IllegalArgumentException.
         */
        public GetTriggerRequest build() {

            return new GetTriggerRequest(
                apiVersion, id);
        }

    }
}
