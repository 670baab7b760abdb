/*
 * Holds the outcome of an asynchronous voice-creation call: the response content type, HTTP status
 * code, the raw response with its body stream, and an optional parsed VoiceOutput. Instances come
 * from either constructor or from the nested Builder, whose build() passes every field through the
 * four-argument constructor, so both paths apply the same null checks. The with* methods change
 * this object in place and return it, so anyone holding a reference sees the change. equals,
 * hashCode and toString all cover the same four fields.
 */
package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.voices.VoiceOutput;
import com.google.genai.gaos.utils.AsyncResponse;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class CreateVoiceResponse implements AsyncResponse {
    private String contentType;
    
    private int statusCode;
    
    private HttpResponse<InputStream> rawResponse;
    
    /**
     * Parsed body; null when no voice was supplied, which voice() turns into an empty Optional.
     */
    private VoiceOutput voice;
    
    /**
     * Marked as the Jackson creator. contentType and rawResponse must be non-null or an
     * IllegalArgumentException is thrown, while voice may be null.
     */
    @JsonCreator
    public CreateVoiceResponse(@Nonnull String contentType, int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse, @Nullable VoiceOutput voice) {
        this.contentType = Optional.ofNullable(contentType).orElseThrow(() ->
        new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse).orElseThrow(() ->
        new IllegalArgumentException("rawResponse cannot be null"));
        this.voice = voice;
    }
    
    /**
     * Delegates with a null voice, so voice() on the result returns Optional.empty().
     */
    public CreateVoiceResponse(@Nonnull String contentType, int statusCode,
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
     * Wraps the field on every call, so callers get an empty Optional instead of null.
     */
    public Optional<VoiceOutput> voice() {
        return Optional.ofNullable(voice);
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * HTTP response content type for this operation
     */
    public CreateVoiceResponse withContentType(@Nonnull String contentType) {
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }
    
    /**
     * HTTP response status code for this operation
     */
    public CreateVoiceResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }
    
    /**
     * Raw HTTP response; suitable for custom response parsing
     */
    public CreateVoiceResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }
    
    /**
     * Accepts null, which clears any voice set earlier on this same instance.
     */
    public CreateVoiceResponse withVoice(@Nullable VoiceOutput voice) {
        this.voice = voice;
        return this;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact runtime classes, so a subclass instance never equals a
        // CreateVoiceResponse even when every field matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateVoiceResponse other = (CreateVoiceResponse) o;
        // All four fields must match, the raw response included, so two responses with the same
        // status and body but different HttpResponse objects are equal only if
        // Utils.enhancedDeepEquals finds those objects equal.
        return
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.voice, other.voice);
    }
    
    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal responses get equal hash
        // codes.
        return Utils.enhancedHash(
            contentType, statusCode,
            rawResponse, voice);
    }
    
    @Override
    public String toString() {
        return Utils.toString(CreateVoiceResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "voice", voice);
    }
    
    /**
     * Collects values without checking required ones until build(). If contentType or rawResponse
     * is never set it stays null, and build() then fails in the constructor with
     * IllegalArgumentException.
     */
    public final static class Builder {
        
        private String contentType;
        /**
         * Stays 0 if statusCode() is never called, and build() accepts that value.
         */
        private int statusCode;
        private HttpResponse<InputStream> rawResponse;
        private VoiceOutput voice;
        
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
        
        
        public Builder voice(@Nullable VoiceOutput voice) {
            this.voice = voice;
            return this;
        }
        
        /**
         * Creates a new response from the current values on each call, so one Builder can produce
         * several separate instances.
         */
        public CreateVoiceResponse build() {
            return new CreateVoiceResponse(
                contentType, statusCode, rawResponse, voice);
        }
    }
}
