package com.google.genai.gaos.models.agents;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/**
 * JSON model of an agent. Every field is optional, and null fields are left out of serialized
 * output. Instances are mutable: the with methods change this object and return it rather than a
 * copy.
 */
public class Agent {

    /**
     * A container for Agent-specific runtime configurations.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("agent_config")
    private AgentConfig agentConfig;

    /**
     * The ID of another agent to use as a base.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("base_agent")
    private String baseAgent;

    /**
     * The base environment for the agent, either an environment or a string.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("base_environment")
    private BaseEnvironment baseEnvironment;

    /** A human-readable description of the Agent. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("description")
    private String description;

    /**
     * A unique identifier for the agent.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("id")
    private String id;

    /**
     * The system instruction to be used by the model.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("system_instruction")
    private String systemInstruction;

    /** The tools available to the agent. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("tools")
    private List<AgentTool> tools;

    /**
     * Used by Jackson when reading JSON; any property missing from the input arrives here as null.
     */
    @JsonCreator
    public Agent(
            @JsonProperty("agent_config") @Nullable AgentConfig agentConfig,
            @JsonProperty("base_agent") @Nullable String baseAgent,
            @JsonProperty("base_environment") @Nullable BaseEnvironment baseEnvironment,
            @JsonProperty("description") @Nullable String description,
            @JsonProperty("id") @Nullable String id,
            @JsonProperty("system_instruction") @Nullable String systemInstruction,
            @JsonProperty("tools") @Nullable List<AgentTool> tools) {
        this.agentConfig = agentConfig;
        this.baseAgent = baseAgent;
        this.baseEnvironment = baseEnvironment;
        this.description = description;
        this.id = id;
        this.systemInstruction = systemInstruction;
        this.tools = tools;
    }

    /**
     * Creates an agent with every field null.
     */
    public Agent() {
        this(null, null, null, null, null, null, null);
    }

    /**
     * A container for Agent-specific runtime configurations.
     */
    public Optional<AgentConfig> agentConfig() {
        // Getters return an empty Optional for an unset field instead of null.
        return Optional.ofNullable(this.agentConfig);
    }

    /**
     * The ID of another agent to use as a base.
     */
    public Optional<String> baseAgent() {
        return Optional.ofNullable(this.baseAgent);
    }

    /**
     * The base environment for the agent, either an environment or a string.
     */
    public Optional<BaseEnvironment> baseEnvironment() {
        return Optional.ofNullable(this.baseEnvironment);
    }

    /** A human-readable description of the Agent. */
    public Optional<String> description() {
        return Optional.ofNullable(this.description);
    }

    /**
     * A unique identifier for the agent.
     */
    public Optional<String> id() {
        return Optional.ofNullable(this.id);
    }

    /**
     * The system instruction to be used by the model.
     */
    public Optional<String> systemInstruction() {
        return Optional.ofNullable(this.systemInstruction);
    }

    /** The tools available to the agent. */
    public Optional<List<AgentTool>> tools() {
        // Returns the stored list itself, so changes made through it also change this agent.
        return Optional.ofNullable(this.tools);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A container for Agent-specific runtime configurations.
     */
    public Agent withAgentConfig(@Nullable AgentConfig agentConfig) {
        // Changes this instance in place, so anything else holding a reference sees the new value.
        this.agentConfig = agentConfig;
        return this;
    }

    /**
     * The ID of another agent to use as a base.
     */
    public Agent withBaseAgent(@Nullable String baseAgent) {
        this.baseAgent = baseAgent;
        return this;
    }

    /**
     * The base environment for the agent, either an environment or a string.
     */
    public Agent withBaseEnvironment(@Nullable BaseEnvironment baseEnvironment) {
        this.baseEnvironment = baseEnvironment;
        return this;
    }

    /** A human-readable description of the Agent. */
    public Agent withDescription(@Nullable String description) {
        this.description = description;
        return this;
    }

    /**
     * A unique identifier for the agent.
     */
    public Agent withId(@Nullable String id) {
        this.id = id;
        return this;
    }

    /**
     * The system instruction to be used by the model.
     */
    public Agent withSystemInstruction(@Nullable String systemInstruction) {
        this.systemInstruction = systemInstruction;
        return this;
    }

    /** The tools available to the agent. */
    public Agent withTools(@Nullable List<AgentTool> tools) {
        // Stores the caller's list reference without copying it; later changes to that list show
        // up here.
        this.tools = tools;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        // Because classes are compared exactly, a subclass instance never equals an Agent.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        Agent _that = (Agent) other;
        // Compares all seven fields. Add any new field both here and in hashCode so that equal
        // objects keep equal hashes.
        return Utils.enhancedDeepEquals(this.agentConfig, _that.agentConfig)
                && Utils.enhancedDeepEquals(this.baseAgent, _that.baseAgent)
                && Utils.enhancedDeepEquals(this.baseEnvironment, _that.baseEnvironment)
                && Utils.enhancedDeepEquals(this.description, _that.description)
                && Utils.enhancedDeepEquals(this.id, _that.id)
                && Utils.enhancedDeepEquals(this.systemInstruction, _that.systemInstruction)
                && Utils.enhancedDeepEquals(this.tools, _that.tools);
    }

    @Override
    public int hashCode() {
        // Must cover the same fields as equals.
        return Utils.enhancedHash(
                agentConfig, baseAgent, baseEnvironment, description, id, systemInstruction, tools);
    }

    @Override
    public String toString() {
        return Utils.toString(
                Agent.class,
                "agentConfig", agentConfig,
                "baseAgent", baseAgent,
                "baseEnvironment", baseEnvironment,
                "description", description,
                "id", id,
                "systemInstruction", systemInstruction,
                "tools", tools);
    }

    /**
     * Fields start as null, and any left unset stay null in the built agent.
     */
    public final static class Builder {

        private AgentConfig agentConfig;

        private String baseAgent;

        private BaseEnvironment baseEnvironment;

        private String description;

        private String id;

        private String systemInstruction;

        private List<AgentTool> tools;

        private Builder() {
        }

        /**
         * A container for Agent-specific runtime configurations.
         */
        public Builder agentConfig(@Nullable AgentConfig agentConfig) {
            this.agentConfig = agentConfig;
            return this;
        }

        /**
         * The ID of another agent to use as a base.
         */
        public Builder baseAgent(@Nullable String baseAgent) {
            this.baseAgent = baseAgent;
            return this;
        }

        /**
         * The base environment for the agent, either an environment or a string.
         */
        public Builder baseEnvironment(@Nullable BaseEnvironment baseEnvironment) {
            this.baseEnvironment = baseEnvironment;
            return this;
        }

        /** A human-readable description of the Agent. */
        public Builder description(@Nullable String description) {
            this.description = description;
            return this;
        }

        /**
         * A unique identifier for the agent.
         */
        public Builder id(@Nullable String id) {
            this.id = id;
            return this;
        }

        /**
         * The system instruction to be used by the model.
         */
        public Builder systemInstruction(@Nullable String systemInstruction) {
            this.systemInstruction = systemInstruction;
            return this;
        }

        /** The tools available to the agent. */
        public Builder tools(@Nullable List<AgentTool> tools) {
            this.tools = tools;
            return this;
        }

        /**
         * Each call returns a new Agent, but list and object references are shared with the
         * builder, not copied.
         */
        public Agent build() {
            return new Agent(
                    agentConfig,
                    baseAgent,
                    baseEnvironment,
                    description,
                    id,
                    systemInstruction,
                    tools);
        }
    }
}
