package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * A tool result step. callId and result are required; name and serverName are optional. callId is
 * what this class adds over MCPServerToolResultDelta.
 */
public class MCPServerToolResultStep implements Step {
    @JsonProperty("call_id")
    private String callId;

    /**
     * NON_ABSENT omits "name" from the output JSON when it is null.
     */
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("name")
    private String name;

    @JsonProperty("result")
    private MCPServerToolResultStepResultUnion result;

    /**
     * NON_ABSENT omits "server_name" from the output JSON when it is null.
     */
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("server_name")
    private String serverName;

    @JsonProperty("type")
    private String type;

    /**
     * Jackson deserializes through this constructor. A missing "call_id" or "result" arrives as
     * null and throws IllegalArgumentException, while a missing "name" or "server_name" just stays
     * null.
     */
    @JsonCreator
    public MCPServerToolResultStep(@JsonProperty("call_id") @Nonnull String callId, @JsonProperty("name") @Nullable String name, @JsonProperty("result") @Nonnull MCPServerToolResultStepResultUnion result, @JsonProperty("server_name") @Nullable String serverName) {
        // callId is checked before result. When both are null, the exception names callId.
        this.callId = Optional.<String>ofNullable(callId).orElseThrow(() -> new IllegalArgumentException("callId cannot be null"));
        this.name = name;
        this.result = Optional.<MCPServerToolResultStepResultUnion>ofNullable(result).orElseThrow(() -> new IllegalArgumentException("result cannot be null"));
        this.serverName = serverName;
        // type is never read from the caller. It is always the constant held by
        // Builder._SINGLETON_VALUE_Type.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /**
     * Shorthand for a step with only the required fields. name and serverName are left null and
     * omitted from the JSON.
     */
    public MCPServerToolResultStep(@Nonnull String callId, @Nonnull MCPServerToolResultStepResultUnion result) {
        this(callId, null, result, null);
    }

    /**
     * Get the callId field.
     */
    public Optional<String> callId() {
        // The constructor rejects a null callId, so this accessor is non-empty for any constructed
        // instance.
        return Optional.ofNullable(this.callId);
    }

    /**
     * Get the name field.
     */
    public Optional<String> name() {
        return Optional.ofNullable(this.name);
    }

    /**
     * Get the result field.
     */
    public Optional<MCPServerToolResultStepResultUnion> result() {
        return Optional.ofNullable(this.result);
    }

    /**
     * Get the serverName field.
     */
    public Optional<String> serverName() {
        return Optional.ofNullable(this.serverName);
    }

    /**
     * Get the type field.
     */
    @Override
    public String type() {
        return Utils.discriminatorToString(this.type);
    }

    /**
     * Returns a new builder instance for MCPServerToolResultStep.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Set the callId field.
     *
     * @return This instance for method chaining.
     *
     * @param callId The callId to set.
     */
    public MCPServerToolResultStep withCallId(@Nonnull String callId) {
        this.callId = Utils.checkNotNull(callId, "callId");
        return this;
    }

    /**
     * Set the name field.
     *
     * @return This instance for method chaining.
     *
     * @param name The name to set.
     */
    public MCPServerToolResultStep withName(@Nullable String name) {
        // null is accepted and clears the field, which then disappears from the serialized JSON.
        this.name = name;
        return this;
    }

    /**
     * Set the result field.
     *
     * @return This instance for method chaining.
     *
     * @param result The result to set.
     */
    public MCPServerToolResultStep withResult(@Nonnull MCPServerToolResultStepResultUnion result) {
        // This mutates this instance and returns it rather than a copy.
        this.result = Utils.checkNotNull(result, "result");
        return this;
    }

    /**
     * Set the serverName field.
     *
     * @return This instance for method chaining.
     *
     * @param serverName The serverName to set.
     */
    public MCPServerToolResultStep withServerName(@Nullable String serverName) {
        this.serverName = serverName;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, a subclass instance never equals this class.
        if (o  == null || getClass() != o.getClass()) return false;
        MCPServerToolResultStep other = (MCPServerToolResultStep) o;
        // Equality covers all five fields, so steps with the same result but different callId
        // values are unequal.
        return Utils.enhancedDeepEquals(this.callId, other.callId)
             && Utils.enhancedDeepEquals(this.name, other.name)
             && Utils.enhancedDeepEquals(this.result, other.result)
             && Utils.enhancedDeepEquals(this.serverName, other.serverName)
             && Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        // This hashes the same five fields equals compares.
        return Utils.enhancedHash(
            this.callId, this.name, this.result, this.serverName, this.type);
    }

    @Override
    public String toString() {
        return Utils.toString(MCPServerToolResultStep.class,
                "callId", callId,
                "name", name,
                "result", result,
                "serverName", serverName,
                "type", type);
    }

    /**
     * Builder for MCPServerToolResultStep.
     */
    public static final class Builder {
        /**
         * These fields start as null. Only the callId and result setters reject null, and unset
         * fields are checked by the constructor during build().
         */
        private String callId;
        private String name;
        private MCPServerToolResultStepResultUnion result;
        private String serverName;

        private Builder() {

        }

        /**
         * Set the callId field.
         *
         * @return This Builder instance, enabling method chaining.
         *
         * @param callId The callId to set.
         */
        public Builder callId(@Nonnull String callId) {
            this.callId = Utils.checkNotNull(callId, "callId");
            return this;
        }

        /**
         * Set the name field.
         *
         * @return This Builder instance, enabling method chaining.
         *
         * @param name The name to set.
         */
        public Builder name(@Nullable String name) {
            this.name = name;
            return this;
        }

        /**
         * Set the result field.
         *
         * @return This Builder instance, enabling method chaining.
         *
         * @param result The result to set.
         */
        public Builder result(@Nonnull MCPServerToolResultStepResultUnion result) {
            this.result = Utils.checkNotNull(result, "result");
            return this;
        }

        /**
         * Set the serverName field.
         *
         * @return This Builder instance, enabling method chaining.
         *
         * @param serverName The serverName to set.
         */
        public Builder serverName(@Nullable String serverName) {
            this.serverName = serverName;
            return this;
        }

        /**
         * Returns a new MCPServerToolResultStep instance with the data collected by this builder.
         */
        public MCPServerToolResultStep build() {
            // A missing callId or result throws here, from the constructor. A missing name or
            // serverName is passed through as null.
            return new MCPServerToolResultStep(
                this.callId, this.name, this.result, this.serverName);
        }

        /**
         * The same "mcp_server_tool_result" literal as MCPServerToolResultDelta, held as a static
         * constant for this class.
         */
        private static final LazySingletonValue<String>
            _SINGLETON_VALUE_Type =
                new LazySingletonValue<>(
                    "type",
                     "\"mcp_server_tool_result\"",
                     new TypeReference<String>() {
                    });
    }
}
