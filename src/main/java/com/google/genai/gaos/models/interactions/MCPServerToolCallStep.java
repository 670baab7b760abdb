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
 * A tool call step. It matches MCPServerToolCallDelta plus a required id, and uses the same
 * "mcp_server_tool_call" discriminator, so type alone does not tell the two classes apart.
 */
public class MCPServerToolCallStep implements Step {
    @JsonProperty("arguments")
    private Map<String, Object> arguments;

    @JsonProperty("id")
    private String id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("server_name")
    private String serverName;

    @JsonProperty("type")
    private String type;

    /**
     * Jackson deserializes through this constructor. A missing "id", "name" or "server_name"
     * arrives as null and fails with IllegalArgumentException.
     */
    @JsonCreator
    public MCPServerToolCallStep(@JsonProperty("arguments") @Nonnull Map<String, Object> arguments, @JsonProperty("id") @Nonnull String id, @JsonProperty("name") @Nonnull String name, @JsonProperty("server_name") @Nonnull String serverName) {
        // Only arguments is routed through Utils.emptyMapIfNull before its check. The other three
        // fields are checked as given.
        arguments = Utils.emptyMapIfNull(arguments);
        this.arguments = Optional.<Map<String, Object>>ofNullable(arguments).orElseThrow(() -> new IllegalArgumentException("arguments cannot be null"));
        this.id = Optional.<String>ofNullable(id).orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
        this.name = Optional.<String>ofNullable(name).orElseThrow(() -> new IllegalArgumentException("name cannot be null"));
        this.serverName = Optional.<String>ofNullable(serverName).orElseThrow(() -> new IllegalArgumentException("serverName cannot be null"));
        // type is never read from the caller. It is always the constant held by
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
     * Get the id field.
     */
    public Optional<String> id() {
        return Optional.ofNullable(this.id);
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
     * Returns a new builder instance for MCPServerToolCallStep.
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
    public MCPServerToolCallStep withArguments(@Nonnull Map<String, Object> arguments) {
        this.arguments = Utils.checkNotNull(arguments, "arguments");
        return this;
    }

    /**
     * Set the id field.
     *
     * @return This instance for method chaining.
     *
     * @param id The id to set.
     */
    public MCPServerToolCallStep withId(@Nonnull String id) {
        // This changes this instance in place and returns it, so it has no effect on other
        // objects.
        this.id = Utils.checkNotNull(id, "id");
        return this;
    }

    /**
     * Set the name field.
     *
     * @return This instance for method chaining.
     *
     * @param name The name to set.
     */
    public MCPServerToolCallStep withName(@Nonnull String name) {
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
    public MCPServerToolCallStep withServerName(@Nonnull String serverName) {
        this.serverName = Utils.checkNotNull(serverName, "serverName");
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, subclasses never compare equal to this class.
        if (o  == null || getClass() != o.getClass()) return false;
        MCPServerToolCallStep other = (MCPServerToolCallStep) o;
        // All five fields take part, including id, so two calls that differ only in id are
        // unequal.
        return Utils.enhancedDeepEquals(this.arguments, other.arguments)
             && Utils.enhancedDeepEquals(this.id, other.id)
             && Utils.enhancedDeepEquals(this.name, other.name)
             && Utils.enhancedDeepEquals(this.serverName, other.serverName)
             && Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        // This hashes the same five fields equals compares.
        return Utils.enhancedHash(
            this.arguments, this.id, this.name, this.serverName, this.type);
    }

    @Override
    public String toString() {
        return Utils.toString(MCPServerToolCallStep.class,
                "arguments", arguments,
                "id", id,
                "name", name,
                "serverName", serverName,
                "type", type);
    }

    /**
     * Builder for MCPServerToolCallStep.
     */
    public static final class Builder {
        /**
         * These fields stay null until their setters are called. The setters reject null, but
         * unset fields are not checked until build().
         */
        private Map<String, Object> arguments;
        private String id;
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
         * Set the id field.
         *
         * @return This Builder instance, enabling method chaining.
         *
         * @param id The id to set.
         */
        public Builder id(@Nonnull String id) {
            this.id = Utils.checkNotNull(id, "id");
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
         * Returns a new MCPServerToolCallStep instance with the data collected by this builder.
         */
        public MCPServerToolCallStep build() {
            // An unset id, name or serverName reaches the constructor as null and throws there. An
            // unset arguments goes through Utils.emptyMapIfNull instead.
            return new MCPServerToolCallStep(
                this.arguments, this.id, this.name, this.serverName);
        }

        /**
         * The same "mcp_server_tool_call" literal as MCPServerToolCallDelta, held once per class.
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
