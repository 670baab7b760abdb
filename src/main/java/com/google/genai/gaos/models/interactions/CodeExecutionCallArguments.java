/*
 * Holds the code text and its Language for a code execution request. Both are optional and are
 * left out of JSON when null. CodeExecutionCallDelta and CodeExecutionCallStep carry one of these
 * as their required arguments. Fields can be set through the constructor, the Builder, or the
 * with-methods, which change the instance in place.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/** The arguments for code execution. */
public class CodeExecutionCallArguments {
    /**
     * NON_ABSENT omits the field when it is null. An instance with neither field set serializes as
     * an empty JSON object.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("code")
    private String code;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("language")
    private Language language;

    @JsonCreator
    public CodeExecutionCallArguments(
            @JsonProperty("code") @Nullable String code,
            @JsonProperty("language") @Nullable Language language) {
        this.code = code;
        this.language = language;
    }

    /**
     * This creates arguments with no code and no language. It is still a non-null value, so it
     * satisfies the required-arguments checks in the call step and delta types.
     */
    public CodeExecutionCallArguments() {
        this(null, null);
    }

    /** The code to be executed. */
    public Optional<String> code() {
        return Optional.ofNullable(code);
    }

    /** The language of the code. */
    public Optional<Language> language() {
        return Optional.ofNullable(language);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * This changes this instance and returns it. If the instance is already held by a step or
     * delta, that holder sees the change too.
     */
    public CodeExecutionCallArguments withCode(@Nullable String code) {
        this.code = code;
        return this;
    }

    public CodeExecutionCallArguments withLanguage(@Nullable Language language) {
        this.language = language;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CodeExecutionCallArguments other = (CodeExecutionCallArguments) o;
        // Two argument sets are equal when both code and language match. Null matches only null on
        // each side.
        return Utils.enhancedDeepEquals(this.code, other.code)
                && Utils.enhancedDeepEquals(this.language, other.language);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(code, language);
    }

    @Override
    public String toString() {
        return Utils.toString(
                CodeExecutionCallArguments.class,
                "code",
                code,
                "language",
                language);
    }

    /**
     * Neither Builder setter rejects null, so build() always succeeds, even when nothing was set.
     */
    public static final class Builder {
        private String code;
        private Language language;

        private Builder() {}

        public Builder code(@Nullable String code) {
            this.code = code;
            return this;
        }

        public Builder language(@Nullable Language language) {
            this.language = language;
            return this;
        }

        public CodeExecutionCallArguments build() {
            return new CodeExecutionCallArguments(code, language);
        }
    }

}
