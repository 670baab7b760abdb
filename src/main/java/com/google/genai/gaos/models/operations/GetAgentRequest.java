/*
 * Holds the path parameters for fetching one agent: an optional API version and a required agent
 * id. The id's SpeakeasyMetadata path name is agentsId, not id. Both constructors, the Builder and
 * withId keep id non-null, while apiVersion may be null at every step.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

public class GetAgentRequest {

    /**
     * The API version to use
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    /**
     * The ID of the agent to retrieve
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=agentsId")
    private String id;

    /**
     * Jackson can create requests here. A null id is refused with IllegalArgumentException before
     * the object exists.
     */
    @JsonCreator
    public GetAgentRequest(
            @Nullable String apiVersion,
            @Nonnull String id) {
        this.apiVersion = apiVersion;
        this.id =
                Optional.ofNullable(id).orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
    }

    /**
     * Leaves the API version unset, so apiVersion() yields Optional.empty().
     */
    public GetAgentRequest(
            @Nonnull String id) {
        this(null, id);
    }

    /**
     * The API version to use
     */
    public Optional<String> apiVersion() {
        return Optional.ofNullable(apiVersion);
    }

    /**
     * The ID of the agent to retrieve
     */
    public Optional<String> id() {
        // Every write path checks for null, so for instances made through these paths this
        // Optional holds the id.
        return Optional.ofNullable(id);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * There is no check here, so passing null clears the API version.
     */
    public GetAgentRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    /**
     * The ID of the agent to retrieve
     */
    public GetAgentRequest withId(@Nonnull String id) {
        // Checks the id with Utils.checkNotNull before replacing it on this same instance.
        Utils.checkNotNull(id, "id");
        this.id = id;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetAgentRequest other = (GetAgentRequest) o;
        return Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion)
                && Utils.enhancedDeepEquals(this.id, other.id);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals; changing either through a with* method changes the
        // hash.
        return Utils.enhancedHash(
                apiVersion, id);
    }

    @Override
    public String toString() {
        return Utils.toString(GetAgentRequest.class,
                "apiVersion", apiVersion,
                "id", id);
    }

    /**
     * An id that was never set reaches the constructor as null. For example,
     * builder().apiVersion("v1").build() throws IllegalArgumentException("id cannot be null").
     */
    public final static class Builder {

        private String apiVersion;

        private String id;

        private Builder() {
          // force use of static builder() method
        }

        /**
         * The API version to use
         */
        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        /**
         * The ID of the agent to retrieve
         */
        public Builder id(@Nonnull String id) {
            Utils.checkNotNull(id, "id");
            this.id = id;
            return this;
        }

        public GetAgentRequest build() {
            return new GetAgentRequest(
                    apiVersion,
                    id);
        }
    }
}
