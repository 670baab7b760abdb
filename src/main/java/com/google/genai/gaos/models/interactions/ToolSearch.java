/*
 * Models a tool-search entry in a list of tools as a mutable, Jackson-mapped Tool. Its four
 * optional fields come from the JSON creator, the Builder or the with* setters, and each is
 * omitted from output when null. The type field is not a parameter anywhere: every constructor
 * path, including Builder.build(), sets it from the Builder's _SINGLETON_VALUE_Type, which holds
 * the JSON literal for tool_search. Equality, hashing and toString all cover the five fields, type
 * included.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

public class ToolSearch implements Tool {
    /**
     *
     *                      Optional description for the tool search. It can be used for more details about the search.
     *
     *                  
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("description")
    private String description;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("execution")
    private Execution execution;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("name")
    private String name;

    /**
     * Typed as Object, so Jackson fills it with whatever structure the JSON holds, for example a
     * Map for a JSON object or a List for an array.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("parameters")
    private Object parameters;

    /**
     * Unlike the other fields it has no NON_ABSENT rule, so it follows the mapper's default
     * inclusion instead of being dropped when absent.
     */
    @JsonProperty("type")
    private String type;

    @JsonCreator
    public ToolSearch(
        @JsonProperty("description") @Nullable String description,
        @JsonProperty("execution") @Nullable Execution execution,
        @JsonProperty("name") @Nullable String name,
        @JsonProperty("parameters") @Nullable Object parameters
    ) {
        this.description = description;
        this.execution = execution;
        this.name = name;
        this.parameters = parameters;
        // type is not taken from the arguments; it is copied from the Builder's shared singleton
        // so every instance starts with the same discriminator.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /**
     * Leaves all four optional fields null; type is still set because this delegates to the main
     * constructor.
     */
    public ToolSearch() {
        this(null, null, null, null);
    }

    /**
     *
     *              Optional description for the tool search. It can be used for more details about the search.
     *
     *          
     */
    public Optional<String> description() {
        return Optional.ofNullable(description);
    }

    /**
     * How the execution of the tool is handled.
     */
    public Optional<Execution> execution() {
        return Optional.ofNullable(execution);
    }

    /**
     * Optional name of the tool search instance.
     */
    public Optional<String> name() {
        return Optional.ofNullable(name);
    }

    /**
     * Any additional parameters for the search.
     */
    public Optional<Object> parameters() {
        return Optional.ofNullable(parameters);
    }

    /**
     * A special discriminator value.
     */
    @Override
    public String type() {
        return Utils.discriminatorToString(type);
    }

    /**
     * Creates a new builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Sets description and returns this for method chaining.
     */
    public ToolSearch withDescription(@Nullable String description) {
        // Each with* setter mutates this object and returns it, so a chain such as
        // withName(x).withDescription(y) edits one instance; since the fields feed hashCode,
        // changing an instance stored in a hash-based collection breaks lookups of it.
        this.description = description;
        return this;
    }

    /**
     * Sets execution and returns this for method chaining.
     */
    public ToolSearch withExecution(@Nullable Execution execution) {
        this.execution = execution;
        return this;
    }

    /**
     * Sets name and returns this for method chaining.
     */
    public ToolSearch withName(@Nullable String name) {
        this.name = name;
        return this;
    }

    /**
     * Sets parameters and returns this for method chaining.
     */
    public ToolSearch withParameters(@Nullable Object parameters) {
        this.parameters = parameters;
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

        ToolSearch other = (ToolSearch) o;
        // The getClass check above means a subclass instance never equals a ToolSearch, and all
        // five fields must match for a true result.
        return Utils.enhancedDeepEquals(this.description, other.description) &&
            Utils.enhancedDeepEquals(this.execution, other.execution) &&
            Utils.enhancedDeepEquals(this.name, other.name) &&
            Utils.enhancedDeepEquals(this.parameters, other.parameters) &&
            Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(description, execution, name, parameters, type);
    }

    @Override
    public String toString() {
        return Utils.toString(ToolSearch.class,
            "description", description, "execution", execution,
            "name", name, "parameters", parameters,
            "type", type);
    }

    /**
     * Carries only the four optional fields; build() goes through the public constructor, which
     * supplies type.
     */
    public static final class Builder {
        private String description;
        private Execution execution;
        private String name;
        private Object parameters;

        private Builder() {}

        public Builder description(@Nullable String description) {
            this.description = description;
            return this;
        }

        public Builder execution(@Nullable Execution execution) {
            this.execution = execution;
            return this;
        }

        public Builder name(@Nullable String name) {
            this.name = name;
            return this;
        }

        public Builder parameters(@Nullable Object parameters) {
            this.parameters = parameters;
            return this;
        }

        public ToolSearch build() {
            return new ToolSearch(description, execution, name, parameters);
        }

        /**
         * Shared by every constructor of the outer class; it holds the property name type and the
         * quoted JSON text for tool_search, with the TypeReference giving String as the target
         * type.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<>(
                        "type",
                        "\"tool_search\"",
                        new TypeReference<String>() {});
    }
}
