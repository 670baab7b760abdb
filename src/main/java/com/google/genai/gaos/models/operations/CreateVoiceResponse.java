/*
 * Carries the outcome of a create-voice call: the content type, status code and raw HTTP response
 * that the Response interface exposes, plus an optional parsed VoiceOutput. The constructor
 * requires contentType and rawResponse to be non-null and throws IllegalArgumentException
 * otherwise, while voice may be absent. Builder gathers the four values and hands them to that
 * same constructor, and the with-methods change an existing instance in place. equals, hashCode
 * and toString all cover the same four fields.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.voices.VoiceOutput;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class CreateVoiceResponse implements Response {
    
    private String contentType;
    /**
     * A plain int, so Builder leaves it at 0 when statusCode() is never called; nothing here
     * checks its range.
     */
    private int statusCode;
    /**
     * Keeps the HTTP response whose body is an InputStream; equals compares it through
     * Utils.enhancedDeepEquals like the other fields.
     */
    private HttpResponse<InputStream> rawResponse;
    private VoiceOutput voice;

    @JsonCreator
    public CreateVoiceResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable VoiceOutput voice) {
        // The null checks run in field order, so when both contentType and rawResponse are null
        // the error message names contentType.
        this.contentType = Optional.ofNullable(contentType).orElseThrow(
                () -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse).orElseThrow(
                () -> new IllegalArgumentException("rawResponse cannot be null"));
        this.voice = voice;
    }
    
    /**
     * Delegates with voice set to null, which voice() reports as an empty Optional.
     */
    public CreateVoiceResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
        this(contentType, statusCode, rawResponse, null);
    }

    @Override
    public String contentType() {
        return this.contentType;
    }

    @Override
    public int statusCode() {
        return this.statusCode;
    }

    @Override
    public HttpResponse<InputStream> rawResponse() {
        return this.rawResponse;
    }

    /**
     * Empty when no VoiceOutput was given; voice is the only field the constructor lets be null.
     */
    public Optional<VoiceOutput> voice() {
        return Optional.ofNullable(this.voice);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Changes this object and returns it. Because hashCode reads every field, an instance kept in
     * a hash-based collection should not be altered this way.
     */
    public CreateVoiceResponse withContentType(@Nonnull String contentType) {
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }

    public CreateVoiceResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public CreateVoiceResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }

    public CreateVoiceResponse withVoice(@Nullable VoiceOutput voice) {
        this.voice = voice;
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
        CreateVoiceResponse other = (CreateVoiceResponse) o;
        return
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.voice, other.voice);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse,
            voice);
    }
    
    @Override
    public String toString() {
        return Utils.toString(CreateVoiceResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "voice", voice);
    }

    public final static class Builder {
 
        private String contentType;
        
        private int statusCode;
        
        private HttpResponse<InputStream> rawResponse;
        
        private VoiceOutput voice;

        private Builder() {
          // force use of static builder() method
        }
        

        public Builder contentType(@Nonnull String contentType) {
            this.contentType = Utils.checkNotNull(contentType, "contentType");
            return this;
        }
        

        public Builder statusCode(int statusCode) {
            this.statusCode =  statusCode;
            return this;
        }
        

        public Builder rawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
            this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
            return this;
        }
        

        public Builder voice(@Nullable VoiceOutput voice) {
            this.voice =  voice;
            return this;
        }
        
        /**
         * Fails with IllegalArgumentException if contentType() or rawResponse() was never called,
         * since those fields are still null; voice may stay unset.
         */
        public CreateVoiceResponse build() {
            return new CreateVoiceResponse(
                contentType, statusCode, rawResponse,
                voice);
        }
    }
}
