package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.interactions.Interaction;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

/**
 * Result of a cancel call. contentType and rawResponse must be non-null, statusCode is stored as
 * given, and interaction may be absent.
 */
public class CancelInteractionByIdResponse implements Response {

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
     * The interaction returned by the operation.
     */
    private Interaction interaction;

    /**
     * A null contentType or rawResponse throws IllegalArgumentException. statusCode is not
     * range-checked, and a null interaction is kept.
     */
    @JsonCreator
    public CancelInteractionByIdResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable Interaction interaction) {
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.interaction = interaction;
    }
    
    /**
     * Leaves interaction null, so interaction() returns an empty Optional.
     */
    public CancelInteractionByIdResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
        this(contentType, statusCode, rawResponse, null);
    }

    /**
     * HTTP response content type for this operation
     */
    @Override
    public String contentType() {
        return contentType;
    }

    /**
     * HTTP response status code for this operation
     */
    @Override
    public int statusCode() {
        return statusCode;
    }

    /**
     * Raw HTTP response; suitable for custom response parsing
     */
    @Override
    public HttpResponse<InputStream> rawResponse() {
        return rawResponse;
    }

    /**
     * The interaction returned by the operation.
     */
    public Optional<Interaction> interaction() {
        return Optional.ofNullable(this.interaction);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * HTTP response content type for this operation
     */
    public CancelInteractionByIdResponse withContentType(@Nonnull String contentType) {
        // The with* setters change this response in place and return it rather than a copy.
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }

    /**
     * HTTP response status code for this operation
     */
    public CancelInteractionByIdResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    /**
     * Raw HTTP response; suitable for custom response parsing
     */
    public CancelInteractionByIdResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }

    /**
     * The interaction returned by the operation.
     */
    public CancelInteractionByIdResponse withInteraction(@Nullable Interaction interaction) {
        this.interaction = interaction;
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
        CancelInteractionByIdResponse other = (CancelInteractionByIdResponse) o;
        // statusCode is an int, so it is autoboxed before it reaches enhancedDeepEquals.
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.interaction, other.interaction);
    }
    
    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, which keeps the two consistent.
        return Utils.enhancedHash(
            contentType, statusCode, 
            rawResponse, interaction);
    }
    
    @Override
    public String toString() {
        return Utils.toString(CancelInteractionByIdResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "interaction", interaction);
    }
    
    public final static class Builder {
        
        private String contentType;
        
        /**
         * Stays 0 if statusCode() is never called, and build() does not reject that.
         */
        private int statusCode;
        
        private HttpResponse<InputStream> rawResponse;
        
        private Interaction interaction;
        
        private Builder() {
          // force use of static builder() method
        }
        
        
        /**
         * HTTP response content type for this operation
         */
        public Builder contentType(@Nonnull String contentType) {
            Utils.checkNotNull(contentType, "contentType");
            this.contentType = contentType;
            return this;
        }
        
        
        /**
         * HTTP response status code for this operation
         */
        public Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }
        
        
        /**
         * Raw HTTP response; suitable for custom response parsing
         */
        public Builder rawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
            Utils.checkNotNull(rawResponse, "rawResponse");
            this.rawResponse = rawResponse;
            return this;
        }
        
        
        /**
         * The interaction returned by the operation.
         */
        public Builder interaction(@Nullable Interaction interaction) {
            this.interaction = interaction;
            return this;
        }
        
        
        /**
         * If contentType or rawResponse was never set, the constructor receives null and throws
         * IllegalArgumentException.
         */
        public CancelInteractionByIdResponse build() {
            return new CancelInteractionByIdResponse(
                contentType, statusCode, rawResponse, interaction);
        }
    
    }
}
