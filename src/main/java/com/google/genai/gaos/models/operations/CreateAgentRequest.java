/*
 * Carries the input for creating an agent: an optional API version, marked for the api_version
 * path parameter, and a required Agent marked as the JSON request body. The nested Builder
 * collects both values, and its build() hands them to the two-argument constructor, which is where
 * a missing body is rejected. CreateAgentRequestBuilder forwards its apiVersion and body setters
 * to this Builder and builds the request inside call(). The with methods mutate this instance and
 * return it for chaining.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.agents.Agent;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * CreateAgentRequest - Request to create an Agent.
 */
public class CreateAgentRequest {

    /**
     * Optional. The API version to use.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    /**
     * The agent to create.
     */
    @SpeakeasyMetadata("request:mediaType=application/json")
    private Agent body;

    /**
     * Only body is checked: null gives IllegalArgumentException("body cannot be null"), while
     * apiVersion may be null.
     */
    @JsonCreator
    public CreateAgentRequest(
            @Nullable String apiVersion,
            @Nonnull Agent body) {
        this.apiVersion = apiVersion;
        this.body = Optional.ofNullable(body)
                .orElseThrow(() -> new IllegalArgumentException("body cannot be null"));
    }

    /**
     * Leaves apiVersion null, so apiVersion() later returns an empty Optional.
     */
    public CreateAgentRequest(
            @Nonnull Agent body) {
        this(null, body);
    }

    /**
     * Optional. The API version to use.
     */
    public Optional<String> apiVersion() {
        return Optional.ofNullable(this.apiVersion);
    }

    /**
     * The agent to create.
     */
    public Optional<Agent> body() {
        return Optional.ofNullable(this.body);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Optional. The API version to use.
     */
    public CreateAgentRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    /**
     * The agent to create.
     */
    public CreateAgentRequest withBody(@Nonnull Agent body) {
        // If the check throws, the assignment is skipped and the request keeps its previous body.
        Utils.checkNotNull(body, "body");
        this.body = body;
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
        CreateAgentRequest other = (CreateAgentRequest) o;
        // Both fields must match; whether two bodies match is decided by Utils.enhancedDeepEquals
        // on the two Agent objects.
        return 
            Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion) &&
            Utils.enhancedDeepEquals(this.body, other.body);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            apiVersion, body);
    }
    
    @Override
    public String toString() {
        return Utils.toString(CreateAgentRequest.class,
                "apiVersion", apiVersion,
                "body", body);
    }
    
    public final static class Builder {
        
        private String apiVersion;
        
        private Agent body;
        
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
         * The agent to create.
         */
        public Builder body(@Nonnull Agent body) {
            Utils.checkNotNull(body, "body");
            this.body = body;
            return this;
        }
        
        
        /**
         * Example: builder().apiVersion("v1").build() with no body() call reaches the constructor
         * with a null body and throws IllegalArgumentException; builder().body(agent).build()
         * yields a request whose apiVersion() is empty.
         */
        public CreateAgentRequest build() {
            return new CreateAgentRequest(
                apiVersion, body);
        }
    
    }
}
