/*
 * Holds the inputs for a create-voice call: an optional api_version path value and a required
 * voice body from the voices model package. That body type shares this class's simple name, so it
 * is written fully qualified. Instances come from the constructors or from Builder, and the
 * with-methods then change the same object in place. A null body is rejected in the two-argument
 * constructor, and every path that ends in build() goes through that check.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

public class CreateVoiceRequest {

    /**
     * The annotation string marks this field as the simple-style api_version path parameter; null
     * is allowed and apiVersion() then returns an empty Optional.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    /**
     * Tagged as the request body with media type application/json.
     */
    @SpeakeasyMetadata("request:mediaType=application/json")
    private com.google.genai.gaos.models.voices.CreateVoiceRequest body;

    @JsonCreator
    public CreateVoiceRequest(
            @Nullable String apiVersion,
            @Nonnull com.google.genai.gaos.models.voices.CreateVoiceRequest body) {
        this.apiVersion = apiVersion;
        // A null body throws IllegalArgumentException here, so a Builder whose body() was never
        // called fails in build().
        this.body = Optional.ofNullable(body).orElseThrow(
                () -> new IllegalArgumentException("body cannot be null"));
    }
    
    /**
     * Same as the two-argument form with apiVersion left null.
     */
    public CreateVoiceRequest(
            @Nonnull com.google.genai.gaos.models.voices.CreateVoiceRequest body) {
        this(null, body);
    }

    public Optional<String> apiVersion() {
        return Optional.ofNullable(this.apiVersion);
    }

    public Optional<com.google.genai.gaos.models.voices.CreateVoiceRequest> body() {
        return Optional.ofNullable(this.body);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutates and returns this instead of a copy; since hashCode reads both fields, changing an
     * instance already stored in a hash-based collection leaves it filed under its old hash.
     */
    public CreateVoiceRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    public CreateVoiceRequest withBody(@Nonnull com.google.genai.gaos.models.voices.CreateVoiceRequest body) {
        this.body = Utils.checkNotNull(body, "body");
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() rather than using instanceof means a subclass instance never equals
        // a CreateVoiceRequest.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateVoiceRequest other = (CreateVoiceRequest) o;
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
        return Utils.toString(CreateVoiceRequest.class,
                "apiVersion", apiVersion,
                "body", body);
    }

    public final static class Builder {
 
        private String apiVersion;
        
        private com.google.genai.gaos.models.voices.CreateVoiceRequest body;

        private Builder() {
          // force use of static builder() method
        }
        

        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion =  apiVersion;
            return this;
        }
        

        public Builder body(@Nonnull com.google.genai.gaos.models.voices.CreateVoiceRequest body) {
            Utils.checkNotNull(body, "body");
            this.body = body;
            return this;
        }
        
        public CreateVoiceRequest build() {
            return new CreateVoiceRequest(
                apiVersion, body);
        }
    }
}
