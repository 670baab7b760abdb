/*
 * Carries the inputs of the create-decision operation: an optional apiVersion path value and a
 * required decision body. The body type lives in the decisions package and shares this class's
 * simple name, hence the fully qualified references. The constructors, the with* methods and
 * Builder.build() all fill the same two fields. The main constructor rejects a null body with
 * IllegalArgumentException, so build() fails if body(...) was never called on the builder.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

public class CreateDecisionRequest {

    /**
     * Tagged as the simple-style path parameter api_version; null is accepted and stored as is.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    /**
     * Tagged as the request body with media type application/json.
     */
    @SpeakeasyMetadata("request:mediaType=application/json")
    private com.google.genai.gaos.models.decisions.CreateDecisionRequest body;

    /**
     * apiVersion may be null; a null body throws IllegalArgumentException.
     */
    @JsonCreator
    public CreateDecisionRequest(
            @Nullable String apiVersion,
            @Nonnull com.google.genai.gaos.models.decisions.CreateDecisionRequest body) {
            this.apiVersion = apiVersion;
        this.body = Optional.ofNullable(body)
                .orElseThrow(() -> new IllegalArgumentException("body cannot be null"));
    }

    public CreateDecisionRequest(
            @Nonnull com.google.genai.gaos.models.decisions.CreateDecisionRequest body) {
        this(
            null, 
            body);
    }
    
    public Optional<String> apiVersion() {
        return Optional.ofNullable(apiVersion);
    }

    /**
     * Wrapped in an Optional even though the constructor requires body, so it is non-empty right
     * after construction.
     */
    public Optional<com.google.genai.gaos.models.decisions.CreateDecisionRequest> body() {
        return Optional.ofNullable(body);
    }

    public static Builder builder() {
        return new Builder();
    }

    
    /**
     * Changes this instance in place and returns it; no copy is made.
     */
    public CreateDecisionRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    
    public CreateDecisionRequest withBody(@Nonnull com.google.genai.gaos.models.decisions.CreateDecisionRequest body) {
        Utils.checkNotNull(body, "body");
        this.body = body;
        return this;
    }

    /**
     * Only an instance of exactly this class can be equal, and then only when both apiVersion and
     * body match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateDecisionRequest other = (CreateDecisionRequest) o;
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
        return Utils.toString(CreateDecisionRequest.class,
                "apiVersion", apiVersion,
                "body", body);
    }

    /**
     * Both fields start null, so body(...) must be called before build(), or the constructor
     * throws.
     */
    public final static class Builder {
 
        private String apiVersion;
 
        private com.google.genai.gaos.models.decisions.CreateDecisionRequest body;
        
        private Builder() {
          // Force use of static builder() method
        }
        

        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }
                

        public Builder body(@Nonnull com.google.genai.gaos.models.decisions.CreateDecisionRequest body) {
            Utils.checkNotNull(body, "body");
            this.body = body;
            return this;
        }
                
        public CreateDecisionRequest build() {
           
            return new CreateDecisionRequest(
                apiVersion,
                body); 
        }
    }
}
