/*
 * Carries the inputs of the create-environment operation: an optional apiVersion path value and a
 * required environment body. The body type lives in the environments package and shares this
 * class's simple name, so it is referenced fully qualified. Construction by constructor or by
 * Builder.build() runs the same check, which throws IllegalArgumentException for a null body. The
 * with* methods alter this object in place instead of returning a copy.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

public class CreateEnvironmentRequest {

    /**
     * Tagged as the simple-style path parameter api_version; null is stored unchanged.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    /**
     * Tagged as the request body sent as application/json.
     */
    @SpeakeasyMetadata("request:mediaType=application/json")
    private com.google.genai.gaos.models.environments.CreateEnvironmentRequest body;

    /**
     * A null body throws IllegalArgumentException; apiVersion is optional.
     */
    @JsonCreator
    public CreateEnvironmentRequest(
            @Nullable String apiVersion,
            @Nonnull com.google.genai.gaos.models.environments.CreateEnvironmentRequest body) {
            this.apiVersion = apiVersion;
        this.body = Optional.ofNullable(body)
                .orElseThrow(() -> new IllegalArgumentException("body cannot be null"));
    }

    public CreateEnvironmentRequest(
            @Nonnull com.google.genai.gaos.models.environments.CreateEnvironmentRequest body) {
        this(
            null, 
            body);
    }
    
    public Optional<String> apiVersion() {
        return Optional.ofNullable(apiVersion);
    }

    /**
     * Always non-empty right after construction, because the constructor rejects a null body.
     */
    public Optional<com.google.genai.gaos.models.environments.CreateEnvironmentRequest> body() {
        return Optional.ofNullable(body);
    }

    public static Builder builder() {
        return new Builder();
    }

    
    /**
     * In-place change that returns this; passing null clears the version.
     */
    public CreateEnvironmentRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    
    /**
     * Passes body to Utils.checkNotNull, then replaces the body on this same instance.
     */
    public CreateEnvironmentRequest withBody(@Nonnull com.google.genai.gaos.models.environments.CreateEnvironmentRequest body) {
        Utils.checkNotNull(body, "body");
        this.body = body;
        return this;
    }

    /**
     * Equal only to an instance of exactly this class with matching apiVersion and body.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateEnvironmentRequest other = (CreateEnvironmentRequest) o;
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
        return Utils.toString(CreateEnvironmentRequest.class,
                "apiVersion", apiVersion,
                "body", body);
    }

    /**
     * Both fields start null, so calling build() before body(...) throws from the constructor.
     */
    public final static class Builder {
 
        private String apiVersion;
 
        private com.google.genai.gaos.models.environments.CreateEnvironmentRequest body;
        
        private Builder() {
          // Force use of static builder() method
        }
        

        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }
                

        public Builder body(@Nonnull com.google.genai.gaos.models.environments.CreateEnvironmentRequest body) {
            Utils.checkNotNull(body, "body");
            this.body = body;
            return this;
        }
                
        /**
         * Returns a new request for each call, using the builder's current values.
         */
        public CreateEnvironmentRequest build() {
           
            return new CreateEnvironmentRequest(
                apiVersion,
                body); 
        }
    }
}
