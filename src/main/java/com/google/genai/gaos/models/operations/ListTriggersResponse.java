/*
 * Holds the result of one ListTriggers call: the content type, HTTP status code and raw HTTP
 * response, plus the parsed trigger list body when there is one. Instances come from the
 * four-argument constructor (also marked for Jackson), from the three-argument form that leaves
 * the body unset, or from the nested Builder, whose build passes its fields to that same
 * constructor. The with methods change this instance in place and return it, so a response stays
 * mutable after it is built. equals, hashCode and toString all cover the same four fields through
 * the Utils helpers.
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

public class ListTriggersResponse implements Response {

    /**
     * Content type of the response.
     */
    private String contentType;
    
    /**
     * The HTTP status code of the response.
     */
    private int statusCode;
    
    /**
     * The HTTP response object.
     */
    private HttpResponse<InputStream> rawResponse;
    
    /**
     * Response for ListTriggers
     */
    private com.google.genai.gaos.models.triggers.ListTriggersResponse listTriggersResponse;
    
    /**
     * contentType and rawResponse must be non-null and listTriggersResponse may be null.
     * statusCode is a primitive and any int is accepted without a range check.
     */
    @JsonCreator
    public ListTriggersResponse(
            @Nonnull String contentType, 
            int statusCode, 
            @Nonnull HttpResponse<InputStream> rawResponse, 
            @Nullable com.google.genai.gaos.models.triggers.ListTriggersResponse listTriggersResponse) {
        // Each Builder setter checks for null as well, but a Builder whose contentType or
        // rawResponse was never set still holds null. This check is therefore what fails, with
        // IllegalArgumentException, when build runs on such a Builder.
        this.contentType =
                Optional.ofNullable(contentType).orElseThrow(
                    () -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse =
                Optional.ofNullable(rawResponse).orElseThrow(
                    () -> new IllegalArgumentException("rawResponse cannot be null"));
        this.listTriggersResponse = listTriggersResponse;
    }
    
    public ListTriggersResponse(
            @Nonnull String contentType, 
            int statusCode, 
            @Nonnull HttpResponse<InputStream> rawResponse) {
        // Passes null for the body, so listTriggersResponse() returns Optional.empty() on
        // responses made this way.
        this(contentType, statusCode, rawResponse, null);
    }
        
    /**
     * Content type of the response.
     */
    @Override
    public String contentType() {
        return contentType;
    }
    
    /**
     * The HTTP status code of the response.
     */
    @Override
    public int statusCode() {
        return statusCode;
    }
    
    /**
     * The HTTP response object.
     */
    @Override
    public HttpResponse<InputStream> rawResponse() {
        return rawResponse;
    }
    
    /**
     * Response for ListTriggers
     */
    public Optional<com.google.genai.gaos.models.triggers.ListTriggersResponse> listTriggersResponse() {
        // Wraps the nullable field, so callers test for presence rather than null; the result is
        // empty whenever no body was supplied or it was later cleared.
        return Optional.ofNullable(this.listTriggersResponse);
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    
    /**
     * Content type of the response.
     */
    public ListTriggersResponse withContentType(@Nonnull String contentType) {
        // Keeps the constructor's non-null rule for contentType in place after construction, here
        // through Utils.checkNotNull.
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }
    
    
    /**
     * The HTTP status code of the response.
     */
    public ListTriggersResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }
    
    
    /**
     * The HTTP response object.
     */
    public ListTriggersResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }
    
    
    /**
     * Response for ListTriggers
     */
    public ListTriggersResponse withListTriggersResponse(@Nullable com.google.genai.gaos.models.triggers.ListTriggersResponse listTriggersResponse) {
        // Null is allowed and clears the body, after which the getter returns empty.
        this.listTriggersResponse = listTriggersResponse;
        return this;
    }
    
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass is never
        // equal to a plain ListTriggersResponse.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListTriggersResponse other = (ListTriggersResponse) o;
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.listTriggersResponse, other.listTriggersResponse);
    }
    
    @Override
    public int hashCode() {
        // Hashes exactly the four fields that equals compares, so equal responses get equal hash
        // codes.
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse, listTriggersResponse);
    }
    
    @Override
    public String toString() {
        return Utils.toString(ListTriggersResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "listTriggersResponse", listTriggersResponse);
    }
    
    public final static class Builder {
      
        private String contentType;
        
        /**
         * Stays 0 when statusCode is never called on the Builder, and the constructor accepts 0 as
         * it accepts any other int.
         */
        private int statusCode;
        
        private HttpResponse<InputStream> rawResponse;
        
        private com.google.genai.gaos.models.triggers.ListTriggersResponse listTriggersResponse;
        
        private Builder() {
          // force use of static builder() method
        }
        
        
        /**
         * Content type of the response.
         */
        public Builder contentType(@Nonnull String contentType) {
            Utils.checkNotNull(contentType, "contentType");
            this.contentType = contentType;
            return this;
        }
        
        
        /**
         * The HTTP status code of the response.
         */
        public Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }
        
        
        /**
         * The HTTP response object.
         */
        public Builder rawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
            Utils.checkNotNull(rawResponse, "rawResponse");
            this.rawResponse = rawResponse;
            return this;
        }
        
        
        /**
         * Response for ListTriggers
         */
        public Builder listTriggersResponse(@Nullable com.google.genai.gaos.models.triggers.ListTriggersResponse listTriggersResponse) {
            this.listTriggersResponse = listTriggersResponse;
            return this;
        }
        
        /**
         * Does no presence checks of its own; a missing contentType or rawResponse is caught by
         * the constructor. Each call makes a new response from the Builder's current values, so
         * one Builder can produce several responses.
         */
        public ListTriggersResponse build() {
            return new ListTriggersResponse(
                contentType, statusCode, rawResponse, listTriggersResponse);
        }
    }
}
