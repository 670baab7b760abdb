/*
 * Describes a voice to be generated from a text description in the required input string,
 * optionally starting from a named base_voice. Jackson builds it through the annotated
 * constructor, and code uses the one-argument constructor, the Builder or the withX setters. Each
 * of these paths rejects a null input, while baseVoice may stay null. The withX setters mutate
 * this instance and return it, and equality and hashing cover both fields.
 */
package com.google.genai.gaos.models.voices;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

public class PromptedVoice {

    /**
     * NON_ABSENT leaves base_voice out of the serialized JSON when it is null, so new
     * PromptedVoice("calm narrator") writes only the input key.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("base_voice")
    private String baseVoice;

    @JsonProperty("input")
    private String input;

    /**
     * A JSON body without input, or with input set to null, is rejected here with
     * IllegalArgumentException, while a missing base_voice is accepted.
     */
    @JsonCreator
    public PromptedVoice(
            @JsonProperty("base_voice") @Nullable String baseVoice,
            @JsonProperty("input") @Nonnull String input) {
        this.baseVoice = baseVoice;
        this.input =
                Optional.ofNullable(input)
                        .orElseThrow(() -> new IllegalArgumentException("input cannot be null"));
    }

    /**
     * Shortcut for a prompt with no base voice; it delegates to the creator with baseVoice null,
     * so the input check still applies.
     */
    public PromptedVoice(@Nonnull String input) {
        this(null, input);
    }

    /** name of base voice to convert to a prompted voice. */
    public Optional<String> baseVoice() {
        return Optional.ofNullable(this.baseVoice);
    }

    /** Description of the desired vocal characteristics of the voice. */
    public Optional<String> input() {
        return Optional.ofNullable(this.input);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** name of base voice to convert to a prompted voice. */
    public PromptedVoice withBaseVoice(@Nullable String baseVoice) {
        this.baseVoice = baseVoice;
        return this;
    }

    /** Description of the desired vocal characteristics of the voice. */
    public PromptedVoice withInput(@Nonnull String input) {
        this.input = Utils.checkNotNull(input, "input");
        return this;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        PromptedVoice other$ = (PromptedVoice) other;
        return Utils.enhancedDeepEquals(this.baseVoice, other$.baseVoice)
                && Utils.enhancedDeepEquals(this.input, other$.input);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(baseVoice, input);
    }

    @Override
    public String toString() {
        return Utils.toString(PromptedVoice.class,
                "baseVoice", baseVoice,
                "input", input);
    }

    public final static class Builder {

        private String baseVoice;

        private String input;

        private Builder() {}

        /** name of base voice to convert to a prompted voice. */
        public Builder baseVoice(@Nullable String baseVoice) {
            this.baseVoice = baseVoice;
            return this;
        }

        /** Description of the desired vocal characteristics of the voice. */
        public Builder input(@Nonnull String input) {
            this.input = Utils.checkNotNull(input, "input");
            return this;
        }

        /**
         * An unset baseVoice passes through as null, but a Builder whose input() was never called
         * fails here with IllegalArgumentException from the constructor.
         */
        public PromptedVoice build() {

            return new PromptedVoice(baseVoice, input);
        }
    }
}
