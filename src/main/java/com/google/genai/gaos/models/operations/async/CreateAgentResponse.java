/*
 * Holds the result of the asynchronous createAgent call: content type, status code, the raw HTTP
 * response and an optional parsed Agent. Instances come from the @JsonCreator constructor, which
 * Jackson can also use, or from Builder, whose build() goes through that same constructor so both
 * paths share its null checks. The with methods change this object in place and return it, so
 * instances are mutable and never copied. equals, hashCode and toString all cover the same four
 * fields.
 */
package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.agents.Agent;
import com.google.genai.gaos.utils.AsyncResponse;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

/**
 * Response type for async operation createAgent
 */
public class CreateAgentResponse implements AsyncResponse {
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
     * Parsed body; null when no Agent was supplied, which agent() reports as an empty Optional.
     */
    private Agent agent;
    
    /**
     * contentType and rawResponse are required, and a null for either throws
     * IllegalArgumentException naming that field; agent may be null. statusCode is stored as
     * given, with no range check.
     */
    @JsonCreator
    public CreateAgentResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse, @Nullable Agent agent) {
        this.contentType = Optional.ofNullable(contentType)
            .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
            .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.agent = agent;
    }
    /**
     * For a response without a parsed Agent; it delegates with agent set to null, so agent() then
     * returns Optional.empty().
     */
    public CreateAgentResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
        this(contentType, statusCode, rawResponse, null);
    }
    
    /**
     * HTTP response content type for this operation
     */
    public String contentType() {
        return this.contentType;
    }
    
    /**
     * HTTP response status code for this operation
     */
    public int statusCode() {
        return this.statusCode;
    }
    
    /**
     * Raw HTTP response; suitable for custom response parsing
     */
    public HttpResponse<InputStream> rawResponse() {
        return this.rawResponse;
    }
    
    /**
     * Wraps the field on each call, so callers never receive null.
     */
    public Optional<Agent> agent() {
        return Optional.ofNullable(this.agent);
    }

    public static Builder builder() {
        return new Builder();
    }
    /**
     * HTTP response content type for this operation
     */
    public CreateAgentResponse withContentType(@Nonnull String contentType) {
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }
    /**
     * HTTP response status code for this operation
     */
    public CreateAgentResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }
    
    public CreateAgentResponse withRawResponse(
            @Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");;
        return this;
    }
    
    /**
     * Passing null clears the agent, after which agent() is empty.
     */
    public CreateAgentResponse withAgent(@Nullable Agent agent) {
        this.agent = agent;
        return this;
    }
    
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() instead of using instanceof means a subclass instance never equals
        // a CreateAgentResponse, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateAgentResponse other = (CreateAgentResponse) o;
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.agent, other.agent);
    }
    
    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal responses hash alike.
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse,
            agent);
    }
    
    @Override
    public String toString() {
        return Utils.toString(CreateAgentResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "agent", agent);
    }
    
    /**
     * Collects field values and creates the response in build(); fields never set keep their Java
     * defaults.
     */
    public final static class Builder {
        
        private String contentType;
        
        private int statusCode;
        
        private HttpResponse<InputStream> rawResponse;
        
        private Agent agent;
        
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
            // Left uncalled, the builder passes statusCode 0 to the constructor unchanged.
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
        
        public Builder agent(@Nullable Agent agent) {
            this.agent = agent;
            return this;
        }
        
        /**
         * Goes through the checking constructor, so building without contentType or rawResponse
         * throws IllegalArgumentException; for example builder().statusCode(201).build() fails
         * with "contentType cannot be null".
         */
        public CreateAgentResponse build() {
            return new CreateAgentResponse(
                contentType, statusCode, rawResponse, agent);
        }
        
    }

}
