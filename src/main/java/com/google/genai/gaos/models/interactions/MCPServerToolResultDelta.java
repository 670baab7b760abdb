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
 * Step delta data for a tool result. Only result is required; name and serverName may be null.
 */
public class MCPServerToolResultDelta implements StepDeltaData {
    /**
     * NON_ABSENT leaves "name" out of the serialized JSON when it is null, instead of writing
     * null.
     */
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("name")
    private String name;

    @JsonProperty("result")
    private MCPServerToolResultDeltaResultUnion result;

    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("server_name")
    private String serverName;

    @JsonProperty("type")
    private String type;

    /**
     * Only a null result is rejected. name and serverName are stored as given, null included, so
     * missing JSON fields simply stay null.
     */
    @JsonCreator
    public MCPServerToolResultDelta(@JsonProperty("name") @Nullable String name, @JsonProperty("result") @Nonnull MCPServerToolResultDeltaResultUnion result, @JsonProperty("server_name") @Nullable String serverName) {
        this.name = name;
        this.result = Optional.<MCPServerToolResultDeltaResultUnion>ofNullable(result).orElseThrow(() -> new IllegalArgumentException("result cannot be null"));
        this.serverName = serverName;
        // type is fixed to the class constant and never taken from input.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /**
     * Shorthand for a result with no name or serverName. Both are left null and omitted from the
     * JSON.
     */
    public MCPServerToolResultDelta(@Nonnull MCPServerToolResultDeltaResultUnion result) {
        this(null, result, null);
    }

    /**
     * Get the name field.
     */
    public Optional<String> name() {
        // Empty whenever name was omitted, unlike result, which the constructor keeps non-null.
        return Optional.ofNullable(this.name);
    }

    /**
     * Get the result field.
     */
    public Optional<MCPServerToolResultDeltaResultUnion> result() {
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
     * Returns a new builder instance for MCPServerToolResultDelta.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Set the name field.
     *
     * @return This instance for method chaining.
     *
     * @param name The name to set.
     */
    public MCPServerToolResultDelta withName(@Nullable String name) {
        // null is accepted and clears the field, which then drops out of the serialized JSON
        // because of NON_ABSENT.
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
    public MCPServerToolResultDelta withResult(@Nonnull MCPServerToolResultDeltaResultUnion result) {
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
    public MCPServerToolResultDelta withServerName(@Nullable String serverName) {
        this.serverName = serverName;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, a subclass is never equal to this class.
        if (o  == null || getClass() != o.getClass()) return false;
        MCPServerToolResultDelta other = (MCPServerToolResultDelta) o;
        // null name or serverName values on both sides compare through Utils.enhancedDeepEquals
        // like any other value.
        return Utils.enhancedDeepEquals(this.name, other.name)
             && Utils.enhancedDeepEquals(this.result, other.result)
             && Utils.enhancedDeepEquals(this.serverName, other.serverName)
             && Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            this.name, this.result, this.serverName, this.type);
    }

    @Override
    public String toString() {
        return Utils.toString(MCPServerToolResultDelta.class,
                "name", name,
                "result", result,
                "serverName", serverName,
                "type", type);
    }

    /**
     * Builder for MCPServerToolResultDelta.
     */
    public static final class Builder {
        private String name;
        private MCPServerToolResultDeltaResultUnion result;
        private String serverName;

        private Builder() {

        }

        /**
         * Set the name field.
         *
         * @return This Builder instance, enabling method chaining.
         *
         * @param name The name to set.
         */
        public Builder name(@Nullable String name) {
            // Unlike result, this accepts null with no check.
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
        public Builder result(@Nonnull MCPServerToolResultDeltaResultUnion result) {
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
         * Returns a new MCPServerToolResultDelta instance with the data collected by this builder.
         */
        public MCPServerToolResultDelta build() {
            // An unset result reaches the constructor as null and throws IllegalArgumentException.
            // An unset name or serverName stays null.
            return new MCPServerToolResultDelta(
                this.name, this.result, this.serverName);
        }

        /**
         * The "mcp_server_tool_result" literal is also used by MCPServerToolResultStep.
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
