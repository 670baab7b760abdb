/*
 * Carries the result of a trigger update call: the response content type, the HTTP status code,
 * the raw HTTP response with an InputStream body, and an optional parsed Trigger. The three
 * overridden accessors fulfil the Response interface. trigger() exposes the parsed body as an
 * Optional that is empty when none was set. An instance can come from the four-argument
 * constructor, the three-argument shortcut without a trigger or the nested Builder, and each ends
 * in the four-argument constructor, which rejects a null content type or raw response. The with
 * methods change the instance in place and return it.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.triggers.Trigger;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

/**
 * The response class from UpdateTrigger.
 */
public class UpdateTriggerResponse implements Response {
    
    /**
     * Set at construction, where null is rejected.
     */
    private String contentType;

    @Override
    public String contentType() {
        return contentType;
    }
    /**
     * A primitive, so it needs no null check; a Builder that never sets it yields 0.
     */
    private int statusCode;

    @Override
    public int statusCode() {
        return statusCode;
    }
    /**
     * The full HTTP response with its body as an InputStream; null is rejected at construction.
     */
    private HttpResponse<InputStream> rawResponse;

    @Override
    public HttpResponse<InputStream> rawResponse() {
        return rawResponse;
    }
    
    /**
     * Parsed response body; it stays null when the three-argument constructor is used or no
     * trigger is passed.
     */
    private Trigger trigger;

    public Optional<Trigger> trigger() {
        return Optional.ofNullable(this.trigger);
    }
    
    /**
     * Jackson creator. A null contentType or rawResponse throws IllegalArgumentException, and
     * contentType is checked first. statusCode is stored as given, so any int, including 0 or a
     * negative value, is accepted.
     */
    @JsonCreator
    public UpdateTriggerResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable Trigger trigger) {
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.trigger = trigger;
    }
    
    /**
     * Shortcut for responses without a parsed body; trigger() then returns Optional.empty.
     */
    public UpdateTriggerResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
        this(contentType, statusCode, rawResponse, null);
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    
    public UpdateTriggerResponse withContentType(@Nonnull String contentType) {
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }
      
    
    /**
     * Replaces the status code in place with no range check.
     */
    public UpdateTriggerResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }
      
    
    public UpdateTriggerResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }
      
    
    /**
     * Passing null clears the parsed trigger, which makes trigger() empty.
     */
    public UpdateTriggerResponse withTrigger(@Nullable Trigger trigger) {
        this.trigger = trigger;
        return this;
    }
    
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison keeps subclass instances from comparing equal to this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UpdateTriggerResponse other = (UpdateTriggerResponse) o;
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.trigger, other.trigger);
    }
    
    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares.
        return Utils.enhancedHash(
            this.contentType, this.statusCode,
            this.rawResponse, this.trigger);
    }
    
    @Override
    public String toString() {
        // The arguments after the class alternate between a field label and its value.
        return Utils.toString(UpdateTriggerResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "trigger", trigger);
    }
    
    /**
     * Starts with every reference field null and statusCode at 0; only the content type and raw
     * response setters guard against null before build.
     */
    public final static class Builder {
        
        private String contentType;
        
        private int statusCode;
        
        private HttpResponse<InputStream> rawResponse;
        
        private Trigger trigger;
        
        private Builder() {
          // force use of static builder() method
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
        
        
        public Builder rawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
            Utils.checkNotNull(rawResponse, "rawResponse");
            this.rawResponse = rawResponse;
            return this;
        }
        

        public Builder trigger(@Nullable Trigger trigger) {
            this.trigger = trigger;
            return this;
        }
        
        /**
         * Passes the collected values to the four-argument constructor. For example,
         * builder().contentType("application/json").build() throws IllegalArgumentException
         * "rawResponse cannot be null", because rawResponse was never set.
         */
        public UpdateTriggerResponse build() {
            return new UpdateTriggerResponse(
                contentType, statusCode, rawResponse,
                trigger);
        }
    }
}
