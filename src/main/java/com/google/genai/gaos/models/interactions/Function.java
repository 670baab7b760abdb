/*
 * Describes a function declaration with an optional name, description, short description,
 * parameters value and defer-loading flag, plus a fixed type discriminator. It implements
 * FunctionResultSubcontent, Tool and AgentTool, so one instance can be used wherever any of those
 * is expected. The no-argument and three-argument constructors and the Builder all end in the
 * five-argument constructor. That constructor stores the values without checks and takes type from
 * the Builder's constant. The with-methods change this instance in place, and equals, hashCode and
 * toString cover all six fields, type included.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.models.agents.AgentTool;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * Id.NONE tells Jackson to write and expect no extra type id for this class, even if one of the
 * implemented interfaces declares type info, so the plain type field is the only discriminator in
 * its JSON.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class Function implements FunctionResultSubcontent, Tool, AgentTool {
    
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("defer_loading")
    private Boolean deferLoading;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("description")
    private String description;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("name")
    private String name;

    /**
     * Typed as Object, so any value Jackson can serialise is accepted and stored as given; nothing
     * here checks its shape.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("parameters")
    private Object parameters;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("short_description")
    private String shortDescription;

    @JsonProperty("type")
    private String type;
    
    /**
     * Jackson passes null for each missing key, so {"name":"add"} gives a Function whose only
     * non-null fields are name and type.
     */
    @JsonCreator
    public Function(
            @JsonProperty("defer_loading") @Nullable Boolean deferLoading,
            @JsonProperty("description") @Nullable String description,
            @JsonProperty("name") @Nullable String name,
            @JsonProperty("parameters") @Nullable Object parameters,
            @JsonProperty("short_description") @Nullable String shortDescription) {
        this.deferLoading = deferLoading;
        this.description = description;
        this.name = name;
        this.parameters = parameters;
        this.shortDescription = shortDescription;
        // type has no parameter, with-method or builder setter, so every instance made through
        // this constructor carries the same discriminator from the Builder's constant.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /**
     * Equivalent to five nulls; type is still set, so two default instances compare equal and
     * differ from no field but each other's identity.
     */
    public Function() {
        this(null, null, null, null, null);
    }

    // Convenience constructor with description, name and parameters.
    public Function(@Nullable String description,
                      @Nullable String name,
                      @Nullable Object parameters) {
        // Argument order differs from the full constructor: Function("adds two numbers", "add",
        // schema) sets description "adds two numbers", name "add" and parameters schema, and
        // leaves deferLoading and shortDescription null.
        this(null, description, name, parameters, null);
    }

    public Optional<Boolean> deferLoading() {
        return Optional.ofNullable(this.deferLoading);
    }

    public Optional<String> description() {
        return Optional.ofNullable(this.description);
    }

    public Optional<String> name() {
        return Optional.ofNullable(this.name);
    }

    /**
     * Returns the stored parameters object itself inside the Optional, so changing a mutable value
     * obtained here changes this Function.
     */
    public Optional<Object> parameters() {
        return Optional.ofNullable(this.parameters);
    }

    public Optional<String> shortDescription() {
        return Optional.ofNullable(this.shortDescription);
    }

    @Override
    public String type() {
        // Returns the stored discriminator passed through Utils.discriminatorToString rather than
        // the raw field.
        return Utils.discriminatorToString(type);
    }

    /**
     * Returns a new builder for {@link Function}.
     * 
     * @return a new instance of Builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each with-method writes to this instance and returns it rather than a copy, so chained calls
     * all act on one object.
     */
    public Function withDeferLoading(@Nullable Boolean deferLoading) {
        this.deferLoading = deferLoading;
        return this;
    }

    public Function withDescription(@Nullable String description) {
        this.description = description;
        return this;
    }

    public Function withName(@Nullable String name) {
        this.name = name;
        return this;
    }

    public Function withParameters(@Nullable Object parameters) {
        this.parameters = parameters;
        return this;
    }

    public Function withShortDescription(@Nullable String shortDescription) {
        this.shortDescription = shortDescription;
        return this;
    }

    /**
     * Checks equality by comparing all fields.
     * 
     * @param o The object to compare.
     * @return true if equal, otherwise false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Function other = (Function) o;
        // type takes part in the comparison, but since all constructors shown set it from one
        // constant, two instances differ in practice through the other five fields.
        return
            Utils.enhancedDeepEquals(this.deferLoading, other.deferLoading) &&
            Utils.enhancedDeepEquals(this.description, other.description) &&
            Utils.enhancedDeepEquals(this.name, other.name) &&
            Utils.enhancedDeepEquals(this.parameters, other.parameters) &&
            Utils.enhancedDeepEquals(this.shortDescription, other.shortDescription) &&
            Utils.enhancedDeepEquals(this.type, other.type);
    }

    /**
     * Computes the hash code based on all fields.
     * 
     * @return The computed hash code.
     */
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            deferLoading, description, name, parameters, shortDescription, type);
    }

    @Override
    public String toString() {
        return Utils.toString(Function.class,
                "deferLoading", deferLoading, "description", description, "name", name, "parameters", parameters, "shortDescription", shortDescription, "type", type);
    }

    /**
     * Builder class for {@link Function}.
     */
    public static final class Builder {
        private Boolean deferLoading;
        private String description;
        private String name;
        private Object parameters;
        private String shortDescription;
        private Builder() {
        }

        public Builder deferLoading(@Nullable Boolean deferLoading) {
            this.deferLoading = deferLoading;
            return this;
        }
        
        public Builder description(@Nullable String description) {
            this.description = description;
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
        
        public Builder shortDescription(@Nullable String shortDescription) {
            this.shortDescription = shortDescription;
            return this;
        }

        /**
         * Unset fields stay null, so builder().build() matches new Function() under equals.
         */
        public Function build() {
        return new Function(
            this.deferLoading, this.description, this.name, this.parameters, this.shortDescription);
        }

        /**
         * Holds the discriminator as a quoted JSON literal read as a String, shared by every
         * Function through the constructor's value() call.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<String>(
                        "type", "\"function\"", new TypeReference<String>() {});
    }
}
