/*
 * Wraps the result of the create-agent call: the response content type, the HTTP status code, the
 * raw HTTP response with an InputStream body, and the created Agent when one is present. Content
 * type and raw response are required by the four-argument constructor, which every creation path
 * reaches: the three-argument constructor passes a null agent, and Builder.build() passes whatever
 * its fields hold. The three accessors marked @Override fulfil the Response interface, so this
 * object can be handled through that type; agent() exposes the optional part. The with methods
 * change this object in place.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.agents.Agent;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class CreateAgentResponse implements Response {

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
     * Created Agent.
     */
    private Agent agent;

    /**
     * contentType is checked before rawResponse, so when both are null the exception names
     * contentType. The status code is stored without any range check, and agent may be null.
     */
    @JsonCreator
    public CreateAgentResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable Agent agent) {
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.agent = agent;
    }
    
    /**
     * For responses that carry no Agent; agent() then returns an empty Optional.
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
        // Returns the same HttpResponse reference that this object holds.
        return rawResponse;
    }

    /**
     * Created Agent.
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

    /**
     * Raw HTTP response; suitable for custom response parsing
     */
    public CreateAgentResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        // If the check throws, the assignment is skipped and the old raw response stays in place.
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }

    /**
     * Created Agent.
     */
    public CreateAgentResponse withAgent(@Nullable Agent agent) {
        this.agent = agent;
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
        CreateAgentResponse other = (CreateAgentResponse) o;
        // All four fields take part, including the raw response, so two responses with the same
        // status and Agent but different HttpResponse objects are equal only if
        // Utils.enhancedDeepEquals finds those objects equal. statusCode is boxed to pass through
        // the same call.
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.agent, other.agent);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            contentType, statusCode, 
            rawResponse, agent);
    }
    
    @Override
    public String toString() {
        return Utils.toString(CreateAgentResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "agent", agent);
    }
    
    public final static class Builder {
        
        private String contentType;
        
        /**
         * Stays 0 when the builder's statusCode() is never called, because int fields default to
         * zero and build() does not check it.
         */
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
         * Created Agent.
         */
        public Builder agent(@Nullable Agent agent) {
            this.agent = agent;
            return this;
        }
        
        
        /**
         * Example: builder().contentType("application/json").rawResponse(raw).build() gives
         * statusCode 0 and an empty agent(). Leaving out contentType() or rawResponse() makes the
         * constructor throw IllegalArgumentException.
         */
        public CreateAgentResponse build() {
            return new CreateAgentResponse(
                contentType, statusCode, rawResponse, agent);
        }
    
    }
}
