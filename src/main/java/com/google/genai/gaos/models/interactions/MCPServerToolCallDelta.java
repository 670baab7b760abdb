package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;

import java.util.Map;
import java.util.Optional;

/**
 * Step delta data for a tool call on a named server. name, serverName and arguments are required.
 * The type discriminator is fixed and never comes from the caller.
 */
public class MCPServerToolCallDelta implements StepDeltaData {
    @JsonProperty("arguments")
    private Map<String, Object> arguments;

    @JsonProperty("name")
    private String name;

    @JsonProperty("server_name")
    private String serverName;

    @JsonProperty("type")
    private String type;

    /**
     * Jackson deserializes through this constructor. A missing "name" or "server_name" arrives as
     * null and fails here with IllegalArgumentException.
     */
    @JsonCreator
    public MCPServerToolCallDelta(@JsonProperty("arguments") @Nonnull Map<String, Object> arguments, @JsonProperty("name") @Nonnull String name, @JsonProperty("server_name") @Nonnull String serverName) {
        // Null arguments go through Utils.emptyMapIfNull before the check on the next line, so
        // that check sees the helper's result rather than the raw input.
        arguments = Utils.emptyMapIfNull(arguments);
        this.arguments = Optional.<Map<String, Object>>ofNullable(arguments).orElseThrow(() -> new IllegalArgumentException("arguments cannot be null"));
        // name and serverName have no such fallback. A null value throws, and that includes
        // Builder.build() when their setters were never called.
        this.name = Optional.<String>ofNullable(name).orElseThrow(() -> new IllegalArgumentException("name cannot be null"));
        this.serverName = Optional.<String>ofNullable(serverName).orElseThrow(() -> new IllegalArgumentException("serverName cannot be null"));
        // type is not a constructor parameter. Every instance takes the constant held by
        // Builder._SINGLETON_VALUE_Type.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /**
     * Get the arguments field.
     */
    public Optional<Map<String, Object>> arguments() {
        // This is wrapped in Optional to match the other accessors, but the constructor never
        // stores null here.
        return Optional.ofNullable(this.arguments);
    }

    /**
     * Get the name field.
     */
    public Optional<String> name() {
        return Optional.ofNullable(this.name);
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
     * Returns a new builder instance for MCPServerToolCallDelta.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Set the arguments field.
     *
     * @return This instance for method chaining.
     *
     * @param arguments The arguments to set.
     */
    public MCPServerToolCallDelta withArguments(@Nonnull Map<String, Object> arguments) {
        // This mutates and returns this same instance rather than a copy, so every holder of the
        // reference sees the change.
        this.arguments = Utils.checkNotNull(arguments, "arguments");
        return this;
    }

    /**
     * Set the name field.
     *
     * @return This instance for method chaining.
     *
     * @param name The name to set.
     */
    public MCPServerToolCallDelta withName(@Nonnull String name) {
        this.name = Utils.checkNotNull(name, "name");
        return this;
    }

    /**
     * Set the serverName field.
     *
     * @return This instance for method chaining.
     *
     * @param serverName The serverName to set.
     */
    public MCPServerToolCallDelta withServerName(@Nonnull String serverName) {
        this.serverName = Utils.checkNotNull(serverName, "serverName");
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, a subclass instance never equals an instance of this
        // class, even with identical fields.
        if (o  == null || getClass() != o.getClass()) return false;
        MCPServerToolCallDelta other = (MCPServerToolCallDelta) o;
        // type is compared as well, even though every instance built here holds the same constant.
        return Utils.enhancedDeepEquals(this.arguments, other.arguments)
             && Utils.enhancedDeepEquals(this.name, other.name)
             && Utils.enhancedDeepEquals(this.serverName, other.serverName)
             && Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        // This hashes exactly the fields equals compares, keeping the two consistent.
        return Utils.enhancedHash(
            this.arguments, this.name, this.serverName, this.type);
    }

    @Override
    public String toString() {
        return Utils.toString(MCPServerToolCallDelta.class,
                "arguments", arguments,
                "name", name,
                "serverName", serverName,
                "type", type);
    }

    /**
     * Builder for MCPServerToolCallDelta.
     */
    public static final class Builder {
        /**
         * Builder fields start as null. Only the setters reject null, so fields that are never set
         * are left for the constructor to handle.
         */
        private Map<String, Object> arguments;
        private String name;
        private String serverName;

        private Builder() {

        }

        /**
         * Set the arguments field.
         *
         * @return This Builder instance, enabling method chaining.
         *
         * @param arguments The arguments to set.
         */
        public Builder arguments(@Nonnull Map<String, Object> arguments) {
            this.arguments = Utils.checkNotNull(arguments, "arguments");
            return this;
        }

        /**
         * Set the name field.
         *
         * @return This Builder instance, enabling method chaining.
         *
         * @param name The name to set.
         */
        public Builder name(@Nonnull String name) {
            this.name = Utils.checkNotNull(name, "name");
            return this;
        }

        /**
         * Set the serverName field.
         *
         * @return This Builder instance, enabling method chaining.
         *
         * @param serverName The serverName to set.
         */
        public Builder serverName(@Nonnull String serverName) {
            this.serverName = Utils.checkNotNull(serverName, "serverName");
            return this;
        }

        /**
         * Returns a new MCPServerToolCallDelta instance with the data collected by this builder.
         */
        public MCPServerToolCallDelta build() {
            return new MCPServerToolCallDelta(
                this.arguments, this.name, this.serverName);
        }

        /**
         * Holds the discriminator as a quoted JSON literal along with its target type. It is
         * static, so all instances share one value, and MCPServerToolCallStep uses the same
         * literal.
         */
        private static final LazySingletonValue<String>
            _SINGLETON_VALUE_Type =
                new LazySingletonValue<>(
                    "type",
                     "\"mcp_server_tool_call\"",
                     new TypeReference<String>() {
                    });
    }
}
