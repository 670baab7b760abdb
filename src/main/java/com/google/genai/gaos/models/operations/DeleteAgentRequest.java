/*
 * Names the agent to delete, with an optional api_version path value and a required id. Their
 * annotations mark both fields as path parameters. The constructor rejects a null id with
 * IllegalArgumentException. Builder and the one-argument constructor both end in that constructor,
 * and the with-methods change the instance in place.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

public class DeleteAgentRequest {

    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    /**
     * The Java field is called id, but the annotation gives the path parameter name as agentsId.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=agentsId")
    private String id;

    @JsonCreator
    public DeleteAgentRequest(
            @Nullable String apiVersion,
            @Nonnull String id) {
        this.apiVersion = apiVersion;
        // Builder.build() reaches this check when id() was never called, so the failure shows up
        // there.
        this.id = Optional.ofNullable(id).orElseThrow(
                () -> new IllegalArgumentException("id cannot be null"));
    }
    
    /**
     * apiVersion stays null here, so apiVersion() returns an empty Optional.
     */
    public DeleteAgentRequest(
            @Nonnull String id) {
        this(null, id);
    }

    public Optional<String> apiVersion() {
        return Optional.ofNullable(this.apiVersion);
    }

    public Optional<String> id() {
        return Optional.ofNullable(this.id);
    }

    public static Builder builder() {
        return new Builder();
    }

    public DeleteAgentRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    /**
     * Mutates this object. Because hashCode uses id, changing it on an instance held in a HashSet
     * or used as a HashMap key leaves the instance filed under its old hash.
     */
    public DeleteAgentRequest withId(@Nonnull String id) {
        this.id = Utils.checkNotNull(id, "id");
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // The getClass() comparison means a subclass instance is never equal to an instance of
        // this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeleteAgentRequest other = (DeleteAgentRequest) o;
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
        return Utils.toString(DeleteAgentRequest.class,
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
            this.apiVersion =  apiVersion;
            return this;
        }
        

        public Builder id(@Nonnull String id) {
            this.id = Utils.checkNotNull(id, "id");
            return this;
        }
        
        public DeleteAgentRequest build() {
            return new DeleteAgentRequest(
                apiVersion, id);
        }
    }
}
