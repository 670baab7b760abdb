/*
 * Packages the reply to one HTTP call: the content type, the status code, the raw HttpResponse
 * over an InputStream, and an optional parsed Agent. The four-argument constructor checks the two
 * required fields, contentType and rawResponse, and both the shorter constructor and the Builder
 * route through it. Only the Agent accessor wraps its value in an Optional. The with* methods
 * mutate in place, so equals and hashCode reflect whatever the fields hold when they are called.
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

/**
 * GetAgentResponse - Response object from get operation.
 */
public class GetAgentResponse implements Response {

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
    private HttpResponse<java.io.InputStream> rawResponse;

    /**
     * Agent details
     */
    private Agent agent;

    /**
     * Jackson's entry point. A null contentType or rawResponse throws IllegalArgumentException,
     * any int statusCode is accepted, and agent may be null.
     */
    @JsonCreator
    public GetAgentResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<java.io.InputStream> rawResponse,
            @Nullable Agent agent) {
        this.contentType =
                Optional.ofNullable(contentType)
                        .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse =
                Optional.ofNullable(rawResponse)
                        .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.agent = agent;
    }

    /**
     * For replies without a parsed Agent; the delegation reuses the same null checks.
     */
    public GetAgentResponse(
            @Nonnull String contentType, int statusCode, @Nonnull HttpResponse<java.io.InputStream> rawResponse) {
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
    public HttpResponse<java.io.InputStream> rawResponse() {
        return rawResponse;
    }

    /**
     * Agent details
     */
    public Optional<Agent> agent() {
        // Wraps the field on each call, so a missing Agent shows up as Optional.empty() rather
        // than null.
        return Optional.ofNullable(agent);
    }

    public static Builder builder() {
        return new Builder();
    }

    public GetAgentResponse withContentType(@Nonnull String contentType) {
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }

    /**
     * Stores the code unchecked, so 0 or out-of-range values are kept as given.
     */
    public GetAgentResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public GetAgentResponse withRawResponse(@Nonnull HttpResponse<java.io.InputStream> rawResponse) {
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }

    /**
     * Agent details
     */
    public GetAgentResponse withAgent(@Nullable Agent agent) {
        // Passing null removes the Agent and makes agent() empty.
        this.agent = agent;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Because classes are compared exactly, a subclass instance is never equal to a
        // GetAgentResponse.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetAgentResponse other = (GetAgentResponse) o;
        // The && chain stops at the first differing field, comparing fields in declaration order
        // with the Agent last.
        return Utils.enhancedDeepEquals(this.contentType, other.contentType)
                && Utils.enhancedDeepEquals(this.statusCode, other.statusCode)
                && Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse)
                && Utils.enhancedDeepEquals(this.agent, other.agent);
    }

    @Override
    public int hashCode() {
        // Matches the equals fields one for one, so equal responses share a hash. Mutating a
        // response held as a map key would leave it under its old hash.
        return Utils.enhancedHash(
                contentType, statusCode, rawResponse, agent);
    }

    @Override
    public String toString() {
        return Utils.toString(GetAgentResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "agent", agent);
    }

    /**
     * Nothing is required until build(): statusCode defaults to 0 and the other fields to null.
     * Calling builder().statusCode(200).build() with a raw response but no contentType throws
     * IllegalArgumentException("contentType cannot be null").
     */
    public final static class Builder {

        private String contentType;

        private int statusCode;

        private HttpResponse<java.io.InputStream> rawResponse;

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
        public Builder rawResponse(@Nonnull HttpResponse<java.io.InputStream> rawResponse) {
            Utils.checkNotNull(rawResponse, "rawResponse");
            this.rawResponse = rawResponse;
            return this;
        }

        /**
         * Agent details
         */
        public Builder agent(@Nullable Agent agent) {
            this.agent = agent;
            return this;
        }


        /**
         * Each call yields a new GetAgentResponse from the current values; later setter calls do
         * not affect responses already built.
         */
        public GetAgentResponse build() {
            return new GetAgentResponse(
                    contentType,
                    statusCode,
                    rawResponse,
                    agent);
        }
    }
}
