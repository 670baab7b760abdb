/*
 * Wraps the result of an asynchronous getAgent call: content type, HTTP status code, raw HTTP
 * response and, when present, the parsed Agent. GetAgentRequestBuilder.call() yields it in a
 * CompletableFuture via the operation's handleResponse. Every construction path, including the
 * nested Builder, goes through the four-argument constructor and its null checks. The with-methods
 * then alter fields on the same instance, and equals, hashCode and toString read the same four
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

public class GetAgentResponse implements AsyncResponse {

    private String contentType;
    private int statusCode;
    private HttpResponse<InputStream> rawResponse;
    /**
     * The parsed Agent; null when the response carried none, which agent() turns into an empty
     * Optional.
     */
    private Agent agent;

    /**
     * Jackson may call this constructor to create the object. contentType and rawResponse must not
     * be null or IllegalArgumentException is thrown; agent may be null.
     */
    @JsonCreator
    public GetAgentResponse(
            @Nonnull String contentType, int statusCode, @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable Agent agent) {
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.agent = agent;
    }

    /**
     * Delegates with a null agent, for responses that carry no parsed body.
     */
    public GetAgentResponse(@Nonnull String contentType, int statusCode, @Nonnull HttpResponse<InputStream> rawResponse) {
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
     * Wraps the nullable field so that callers test for presence instead of checking for null.
     */
    public Optional<Agent> agent() {
        return Optional.ofNullable(agent);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Updates this instance in place and returns it; no new object is made, so other holders of
     * this reference see the change.
     */
    public GetAgentResponse withContentType(@Nonnull String contentType) {
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }

    public GetAgentResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public GetAgentResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }

    /**
     * Accepts null, which removes a previously set agent.
     */
    public GetAgentResponse withAgent(@Nullable Agent agent) {
        this.agent = agent;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Matching on getClass() means instances of a subclass never compare equal to this class.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        GetAgentResponse o = (GetAgentResponse) other;
        return Utils.enhancedDeepEquals(this.contentType, o.contentType) &&
                Utils.enhancedDeepEquals(this.statusCode, o.statusCode) &&
                Utils.enhancedDeepEquals(this.rawResponse, o.rawResponse) &&
                Utils.enhancedDeepEquals(this.agent, o.agent);
    }

    @Override
    public int hashCode() {
        // Combines exactly the fields that equals compares, keeping the hashes of equal objects
        // identical.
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
     * Gathers values for the four-argument constructor; the private constructor makes builder()
     * the only entry point.
     */
    public final static class Builder {

        private String contentType;

        /**
         * Left at 0 unless statusCode(...) is called; build() accepts that.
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
            this.contentType = Utils.checkNotNull(contentType, "contentType");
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
            this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
            return this;
        }

        public Builder agent(@Nullable Agent agent) {
            this.agent = agent;
            return this;
        }

        /**
         * Forwards fields as they are, so an unset contentType or rawResponse makes the
         * constructor throw IllegalArgumentException; for example, builder().build() fails on
         * contentType before rawResponse is checked.
         */
        public GetAgentResponse build() {
            return new GetAgentResponse(
                    contentType,statusCode, rawResponse, agent);
        }
    }
}
