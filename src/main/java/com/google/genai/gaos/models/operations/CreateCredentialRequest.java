/*
 * Holds the input for creating a credential: an optional API version for the api_version path
 * parameter and a required CredentialCreateParams object marked as the JSON request body. Objects
 * are made directly through the constructors or through the nested Builder, and both routes end in
 * the two-argument constructor, which rejects a null body. CreateCredentialRequestBuilder forwards
 * its setters into this Builder and calls build() when call() runs, so a missing body surfaces as
 * IllegalArgumentException at that moment. The with methods mutate this instance and return it for
 * chaining.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.credentials.CredentialCreateParams;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * CreateCredentialRequest - Request to create a credential.
 */
public class CreateCredentialRequest {

    /**
     * Optional. The API version to use.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    /**
     * The credential to create.
     */
    @SpeakeasyMetadata("request:mediaType=application/json")
    private CredentialCreateParams body;

    /**
     * Only body is checked: null gives IllegalArgumentException("body cannot be null"), while a
     * null apiVersion is stored unchanged.
     */
    @JsonCreator
    public CreateCredentialRequest(
            @Nullable String apiVersion,
            @Nonnull CredentialCreateParams body) {
        this.apiVersion = apiVersion;
        this.body = Optional.ofNullable(body)
                .orElseThrow(() -> new IllegalArgumentException("body cannot be null"));
    }

    /**
     * Delegates with a null apiVersion, so apiVersion() returns an empty Optional.
     */
    public CreateCredentialRequest(
            @Nonnull CredentialCreateParams body) {
        this(null, body);
    }

    /**
     * Optional. The API version to use.
     */
    public Optional<String> apiVersion() {
        return Optional.ofNullable(this.apiVersion);
    }

    /**
     * The credential to create.
     */
    public Optional<CredentialCreateParams> body() {
        return Optional.ofNullable(this.body);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Optional. The API version to use.
     */
    public CreateCredentialRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    /**
     * The credential to create.
     */
    public CreateCredentialRequest withBody(@Nonnull CredentialCreateParams body) {
        // If the check throws, the assignment below is skipped and the existing body stays.
        Utils.checkNotNull(body, "body");
        this.body = body;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Using getClass() instead of instanceof means a subclass instance never equals a plain
        // CreateCredentialRequest.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateCredentialRequest other = (CreateCredentialRequest) o;
        return 
            Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion) &&
            Utils.enhancedDeepEquals(this.body, other.body);
    }
    
    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal requests share a hash code.
        return Utils.enhancedHash(
            apiVersion, body);
    }
    
    @Override
    public String toString() {
        return Utils.toString(CreateCredentialRequest.class,
                "apiVersion", apiVersion,
                "body", body);
    }
    
    public final static class Builder {
        
        private String apiVersion;
        
        private CredentialCreateParams body;
        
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
         * The credential to create.
         */
        public Builder body(@Nonnull CredentialCreateParams body) {
            Utils.checkNotNull(body, "body");
            this.body = body;
            return this;
        }
        
        
        /**
         * Nothing is reset after building, so one Builder can produce several requests; each
         * build() makes a new object holding the same body reference as the others.
         */
        public CreateCredentialRequest build() {
            return new CreateCredentialRequest(
                apiVersion, body);
        }
    
    }
}
