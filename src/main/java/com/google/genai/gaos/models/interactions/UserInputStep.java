package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/** User inputs. */
public class UserInputStep implements Step {
    /** Content blocks for user input. */
    @JsonProperty("content")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private List<Content> content;

    /**
     * There is no with method or builder setter for this field. Both constructors fill it from the
     * builder's shared value, so every instance made in code has the same type.
     */
    @JsonProperty("type")
    private String type;

    @JsonCreator
    public UserInputStep(
        @JsonProperty("content")
        @Nullable List<Content> content) {
        this.content = content;
        // Reading this static field first initializes the nested Builder class.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    public UserInputStep() {
        this.content = null;
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /** Content blocks for user input. */
    public Optional<List<Content>> content() {
        return Optional.ofNullable(content);
    }

    /** The type of this step. */
    @Override
    public String type() {
        return Utils.discriminatorToString(type);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Content blocks for user input.
     * 
     * @param content
     *   Content blocks for user input.
     * 
     * @return
     *   a reference to this object so that method calls can be chained together.
     */
    public UserInputStep withContent(@Nullable List<Content> content) {
        this.content = content;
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
        UserInputStep this$ = this;
        UserInputStep o = (UserInputStep) other;
        // type is the same for every instance built here, so equality in practice depends on
        // content.
        return Utils.enhancedDeepEquals(this$.content, o.content)
            && Utils.enhancedDeepEquals(this$.type, o.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(content, type);
    }

    @Override
    public String toString() {
        return Utils.toString(UserInputStep.class,
                "content", content,
                "type", type);
    }

    public final static class Builder {
        private List<Content> content;

        private Builder() {
          
        }

        /**
         * Content blocks for user input.
         * 
         * @param content
         *   Content blocks for user input.
         * 
         * @return
         *   a reference to this object so that method calls can be chained together.
         */
        public Builder content(@Nullable List<Content> content) {
            this.content = content;
            return this;
        }

        public UserInputStep build() {
            // type is not passed here; the constructor sets it.
            return new UserInputStep(content);
        }

        /**
         * Given as quoted JSON text with a String type reference, and shared by all instances.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<>(
                        "type",
                        "\"user_input\"",
                        new TypeReference<String>() {});
    }
}
