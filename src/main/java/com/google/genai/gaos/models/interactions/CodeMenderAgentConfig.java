/*
 * Configures an agent whose JSON form carries the fixed type "code-mender", with optional find and
 * fix requests, a model name, session settings and a session id. Every field is optional, so the
 * no-argument constructor and an untouched Builder both give a config holding only the type. JSON
 * reading and the Builder both go through the five-argument constructor. The with methods instead
 * mutate an existing instance in place. Implementing both agent config interfaces lets the same
 * object be used wherever either one is expected.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

public class CodeMenderAgentConfig implements InteractionAgentConfig, CreateAgentInteractionAgentConfig {

    /**
     * Each optional field uses NON_ABSENT, so a null value is left out of the written JSON instead
     * of appearing as null.
     */
    @JsonInclude(value = Include.NON_ABSENT)
    @JsonProperty("find_request")
    private FindRequest findRequest;

    @JsonInclude(value = Include.NON_ABSENT)
    @JsonProperty("fix_request")
    private FixRequest fixRequest;

    @JsonInclude(value = Include.NON_ABSENT)
    @JsonProperty("model")
    private String model;

    @JsonInclude(value = Include.NON_ABSENT)
    @JsonProperty("session_config")
    private SessionConfig sessionConfig;

    @JsonInclude(value = Include.NON_ABSENT)
    @JsonProperty("session_id")
    private String sessionId;

    @JsonProperty("type")
    private String type;

    /**
     * Accepts null for every argument with no checks; findRequest and fixRequest may both be set
     * or both be absent, since nothing here makes them exclusive.
     */
    @JsonCreator
    public CodeMenderAgentConfig(@JsonProperty("find_request") @Nullable FindRequest findRequest,
                                 @JsonProperty("fix_request") @Nullable FixRequest fixRequest,
                                 @JsonProperty("model") @Nullable String model,
                                 @JsonProperty("session_config") @Nullable SessionConfig sessionConfig,
                                 @JsonProperty("session_id") @Nullable String sessionId) {
        this.findRequest = findRequest;
        this.fixRequest = fixRequest;
        this.model = model;
        this.sessionConfig = sessionConfig;
        this.sessionId = sessionId;
        // The type is not taken from input but set from the Builder's shared constant, so all
        // instances carry the same discriminator.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /**
     * Same result as builder().build() with nothing set: all optional fields are null and only
     * type is filled.
     */
    public CodeMenderAgentConfig() {
        this(null, null, null, null, null);
    }

    public Optional<FindRequest> findRequest() {
        return Optional.ofNullable(this.findRequest);
    }

    public Optional<FixRequest> fixRequest() {
        return Optional.ofNullable(this.fixRequest);
    }

    public Optional<String> model() {
        return Optional.ofNullable(this.model);
    }

    public Optional<SessionConfig> sessionConfig() {
        return Optional.ofNullable(this.sessionConfig);
    }

    public Optional<String> sessionId() {
        return Optional.ofNullable(this.sessionId);
    }

    @Override
    public String type() {
        // Returns the stored discriminator passed through Utils.discriminatorToString, not the raw
        // field.
        return Utils.discriminatorToString(this.type);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Static field of the nested class, so the first constructor call that reads it
         * initializes Builder, and every instance then shares the value.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type = new LazySingletonValue<String>(
            "type",
            "\"code-mender\"",
            new TypeReference<String>() {});

        private FindRequest findRequest;

        private FixRequest fixRequest;

        private String model;

        private SessionConfig sessionConfig;

        private String sessionId;

        private Builder() {}

        public Builder findRequest(@Nullable FindRequest findRequest) {
            this.findRequest = findRequest;
            return this;
        }

        public Builder fixRequest(@Nullable FixRequest fixRequest) {
            this.fixRequest = fixRequest;
            return this;
        }

        public Builder model(@Nullable String model) {
            this.model = model;
            return this;
        }

        public Builder sessionConfig(@Nullable SessionConfig sessionConfig) {
            this.sessionConfig = sessionConfig;
            return this;
        }

        public Builder sessionId(@Nullable String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        /**
         * Nothing is validated at build time; unset fields simply stay null.
         */
        public CodeMenderAgentConfig build() {
            return new CodeMenderAgentConfig(
                findRequest,
                fixRequest,
                model,
                sessionConfig,
                sessionId);
        }
    }

    /**
     * Mutates and returns this instance, so code already holding the config sees the change;
     * passing null clears the field.
     */
    public CodeMenderAgentConfig withFindRequest(@Nullable FindRequest findRequest) {
        this.findRequest = findRequest;
        return this;
    }

    public CodeMenderAgentConfig withFixRequest(@Nullable FixRequest fixRequest) {
        this.fixRequest = fixRequest;
        return this;
    }

    public CodeMenderAgentConfig withModel(@Nullable String model) {
        this.model = model;
        return this;
    }

    public CodeMenderAgentConfig withSessionConfig(@Nullable SessionConfig sessionConfig) {
        this.sessionConfig = sessionConfig;
        return this;
    }

    public CodeMenderAgentConfig withSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        CodeMenderAgentConfig o = (CodeMenderAgentConfig) other;
        // Compares every serialized field including type; hashCode below hashes the same six
        // values, so equal configs hash alike.
        return Utils.enhancedDeepEquals(this.findRequest, o.findRequest) &&
            Utils.enhancedDeepEquals(this.fixRequest, o.fixRequest) &&
            Utils.enhancedDeepEquals(this.model, o.model) &&
            Utils.enhancedDeepEquals(this.sessionConfig, o.sessionConfig) &&
            Utils.enhancedDeepEquals(this.sessionId, o.sessionId) &&
            Utils.enhancedDeepEquals(this.type, o.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            this.findRequest, this.fixRequest, this.model, 
            this.sessionConfig, this.sessionId, this.type);
    }

    @Override
    public String toString() {
        // Labels use the Java field names, not the snake_case JSON keys.
        return Utils.toString(CodeMenderAgentConfig.class, 
                "findRequest", findRequest,
                "fixRequest", fixRequest,
                "model", model,
                "sessionConfig", sessionConfig,
                "sessionId", sessionId,
                "type", type);
    }
}
