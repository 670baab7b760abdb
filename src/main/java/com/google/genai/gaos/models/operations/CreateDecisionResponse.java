/*
 * Holds the result of a create-decision call: content type, HTTP status code, raw HTTP response
 * and an optional parsed decision payload. The payload type is the decisions package class with
 * the same simple name as this one, so it is always written fully qualified. The builder and the
 * three-argument constructor both end in the four-argument constructor, which enforces the
 * non-null fields. Setters named with* mutate and return this object, so equals and hashCode
 * results change after such a call.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class CreateDecisionResponse implements Response {

    /**
     * HTTP response content type for this operation
     */
        private String contentType;
    
        /**
         * HTTP response status code for this operation
         */
        private int statusCode;
    
        /**
         * Raw HTTP response; suitable for custom response parsing
         */
        private HttpResponse<InputStream> rawResponse;

        /**
         * Parsed decision payload. It may be null and is exposed only as an Optional through
         * createDecisionResponse().
         */
        private com.google.genai.gaos.models.decisions.CreateDecisionResponse createDecisionResponse;

    /**
     * Jackson creator. contentType and rawResponse must be non-null, or IllegalArgumentException
     * is thrown with the field name in the message. statusCode has no range check, and the payload
     * may be null.
     */
    @JsonCreator
    public CreateDecisionResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable com.google.genai.gaos.models.decisions.CreateDecisionResponse createDecisionResponse) {
            this.contentType = Optional.ofNullable(contentType)
                    .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
            this.statusCode = statusCode;
            this.rawResponse = Optional.ofNullable(rawResponse)
                    .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
            this.createDecisionResponse = createDecisionResponse;
        

    }

    /**
     * Creates a response without a parsed payload by delegating with null.
     */
    public CreateDecisionResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
        this(
            contentType, 
            statusCode, 
            rawResponse, 
            null);
    }
    
    @Override
    public String contentType() {
        return contentType;
    }

    @Override
    public int statusCode() {
        return statusCode;
    }


    @Override
    public HttpResponse<InputStream> rawResponse() {
        return rawResponse;
    }
    
    /**
     * Returns Optional.empty() rather than null when no payload is set.
     */
    public Optional<com.google.genai.gaos.models.decisions.CreateDecisionResponse> createDecisionResponse() {
        return Optional.ofNullable(createDecisionResponse);
    }

    public static Builder builder() {
        return new Builder();
    }

    
    /**
     * Mutates this instance after passing contentType to Utils.checkNotNull, matching the
     * constructor's requirement that it be set.
     */
    public CreateDecisionResponse withContentType(@Nonnull String contentType) {
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }

    
    /**
     * Accepts any int without checks.
     */
    public CreateDecisionResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }
    
    public CreateDecisionResponse withRawResponse(
            @Nonnull HttpResponse<InputStream> rawResponse) {
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }
            
    /**
     * null is allowed here and removes any previously set payload.
     */
    public CreateDecisionResponse withCreateDecisionResponse(@Nullable com.google.genai.gaos.models.decisions.CreateDecisionResponse createDecisionResponse) {
        this.createDecisionResponse = createDecisionResponse;
        return this;
    }

    /**
     * Requires the same runtime class, then compares all four fields with
     * Utils.enhancedDeepEquals. An instance of a subclass is therefore never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateDecisionResponse other = (CreateDecisionResponse) o;
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.createDecisionResponse, other.createDecisionResponse);
    }
    
    /**
     * Built from exactly the fields equals uses, keeping the two consistent for hash-based
     * collections.
     */
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse, createDecisionResponse);
    }
    
    /**
     * Includes rawResponse and the payload in the text through Utils.toString.
     */
    @Override
    public String toString() {
        return Utils.toString(CreateDecisionResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "createDecisionResponse", createDecisionResponse);
    }

    /**
     * Unset fields stay null, or 0 for statusCode. For example, build() with only statusCode(200)
     * throws IllegalArgumentException for the missing contentType, while omitting statusCode
     * quietly yields 0.
     */
    public final static class Builder {
 
        private String contentType;
        
        private int statusCode;
 
        private HttpResponse<InputStream> rawResponse;
 
        private com.google.genai.gaos.models.decisions.CreateDecisionResponse createDecisionResponse;
        
        private Builder() {
          // Force use of static builder() method
        }
        
        
        public Builder contentType(@Nonnull String contentType) {
            Utils.checkNotNull(contentType, "contentType");
            this.contentType = contentType;
            return this;
        }

        
        public Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        
        public Builder rawResponse(
                @Nonnull HttpResponse<InputStream> rawResponse) {
            Utils.checkNotNull(rawResponse, "rawResponse");
            this.rawResponse = rawResponse;
            return this;
        }
                

        public Builder createDecisionResponse(@Nullable com.google.genai.gaos.models.decisions.CreateDecisionResponse createDecisionResponse) {
            this.createDecisionResponse = createDecisionResponse;
            return this;
        }
                
        /**
         * A fresh response object is created on every call, reflecting the builder's current
         * values.
         */
        public CreateDecisionResponse build() {
           
            return new CreateDecisionResponse(
                contentType,
                statusCode,
                rawResponse,
                createDecisionResponse); 
        }
    }
}
