/*
 * Models a step that records a call to a named function, with an argument map, an id, a name and a
 * fixed type discriminator. All three data fields are required: the @JsonCreator constructor
 * throws IllegalArgumentException when id or name is null, and it passes the argument map through
 * Utils.emptyMapIfNull before its own null check. The with-methods and Builder setters guard each
 * value with Utils.checkNotNull instead and change state in place. Builder.build() hands its
 * fields to the same constructor, so its checks apply there too, and equals and hashCode cover
 * every field, type included.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;

import java.util.Map;
import java.util.Optional;

public class FunctionCallStep implements Step {
    
    @JsonProperty("arguments")
    private Map<String, Object> arguments;

    @JsonProperty("id")
    private String id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("type")
    private String type;
    
    @JsonCreator
    public FunctionCallStep(
            @JsonProperty("arguments") @Nonnull Map<String, Object> arguments,
            @JsonProperty("id") @Nonnull String id,
            @JsonProperty("name") @Nonnull String name) {
        // The parameter is reassigned to the result of Utils.emptyMapIfNull before the null check,
        // so the orElseThrow below tests that result, not the raw argument.
        arguments = Utils.emptyMapIfNull(arguments);
        this.arguments = Optional.ofNullable(arguments)
                .orElseThrow(() -> new IllegalArgumentException("arguments cannot be null"));
        // id and name get no such substitution; a null for either throws IllegalArgumentException,
        // so JSON lacking an id key makes construction fail here.
        this.id = Optional.ofNullable(id)
                .orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
        this.name = Optional.ofNullable(name)
                .orElseThrow(() -> new IllegalArgumentException("name cannot be null"));
        // type is never a parameter, so every instance built here shares the Builder's
        // discriminator constant.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /**
     * Wraps the stored map itself, not a copy, so changes made through it alter this step and its
     * hash.
     */
    public Optional<Map<String, Object>> arguments() {
        return Optional.ofNullable(this.arguments);
    }

    public Optional<String> id() {
        return Optional.ofNullable(this.id);
    }

    public Optional<String> name() {
        return Optional.ofNullable(this.name);
    }

    @Override
    public String type() {
        return Utils.discriminatorToString(type);
    }

    /**
     * Returns a new builder for {@link FunctionCallStep}.
     * 
     * @return a new instance of Builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Unlike the constructor, this path has no emptyMapIfNull step; the map goes through
     * Utils.checkNotNull and is stored by reference on this instance.
     */
    public FunctionCallStep withArguments(@Nonnull Map<String, Object> arguments) {
        this.arguments = Utils.checkNotNull(arguments, "arguments");
        return this;
    }

    public FunctionCallStep withId(@Nonnull String id) {
        this.id = Utils.checkNotNull(id, "id");
        return this;
    }

    public FunctionCallStep withName(@Nonnull String name) {
        this.name = Utils.checkNotNull(name, "name");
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
        FunctionCallStep other = (FunctionCallStep) o;
        return
            Utils.enhancedDeepEquals(this.arguments, other.arguments) &&
            Utils.enhancedDeepEquals(this.id, other.id) &&
            Utils.enhancedDeepEquals(this.name, other.name) &&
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
            arguments, id, name, type);
    }

    @Override
    public String toString() {
        return Utils.toString(FunctionCallStep.class,
                "arguments", arguments, "id", id, "name", name, "type", type);
    }

    /**
     * Builder class for {@link FunctionCallStep}.
     */
    public static final class Builder {
        private Map<String, Object> arguments;
        private String id;
        private String name;
        private Builder() {
        }

        public Builder arguments(@Nonnull Map<String, Object> arguments) {
            this.arguments = Utils.checkNotNull(arguments, "arguments");
            return this;
        }
        
        public Builder id(@Nonnull String id) {
            this.id = Utils.checkNotNull(id, "id");
            return this;
        }
        
        public Builder name(@Nonnull String name) {
            this.name = Utils.checkNotNull(name, "name");
            return this;
        }

        /**
         * An argument map never set reaches the constructor as null and meets emptyMapIfNull
         * there, while a missing id or name throws:
         * builder().arguments(Map.of()).name("f").build() fails with "id cannot be null".
         */
        public FunctionCallStep build() {
        return new FunctionCallStep(
            this.arguments, this.id, this.name);
        }

        /**
         * Holds the discriminator as a quoted JSON literal read as a String, lives in Builder and
         * is read by the outer constructor for every instance.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<String>(
                        "type", "\"function_call\"", new TypeReference<String>() {});
    }
}
