package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * A transcription mode whose type discriminator is the same for every instance. Only sourceText
 * varies, and it is omitted from serialized output when null.
 */
public class SmartTranscriptionMode implements TranscriptionMode {
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("source_text")
    private String sourceText;

    /**
     * Fixed discriminator, always set to {@code "smart"}.
     */
    @JsonProperty("type")
    private String type;

    /**
     * Creates an instance of SmartTranscriptionMode.
     * This is the primary constructor used for deserialization and internal instantiation,
     * initializing all fields including the hidden singleton discriminator {@code type}.
     *
     * @param sourceText The optional source text.
     */
    @JsonCreator
    public SmartTranscriptionMode(@JsonProperty("source_text") @Nullable String sourceText) {
        this.sourceText = sourceText;
        // Taken from the shared builder constant, so every constructor path yields the same
        // discriminator.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /**
     * Creates an instance of SmartTranscriptionMode.
     * Convenience constructor that automatically initializes optional configurations
     * as {@code null} by delegating to the primary constructor.
     */
    public SmartTranscriptionMode() {
        this(null);
    }

    public Optional<String> sourceText() {
        return Optional.ofNullable(sourceText);
    }

    /**
     * Returns the type discriminator of the mode.
     *
     * @return A string representing the mode type.
     */
    @Override
    public String type() {
        return Utils.discriminatorToString(type);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutates this instance and returns it rather than a copy.
     */
    public SmartTranscriptionMode withSourceText(@Nullable String sourceText) {
        this.sourceText = sourceText;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || (this.getClass() != o.getClass())) {
            return false;
        }
        SmartTranscriptionMode other = (SmartTranscriptionMode) o;
        // Includes type to stay consistent with hashCode, which hashes the same two fields.
        return Utils.enhancedDeepEquals(this.sourceText, other.sourceText) 
            && Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(this.sourceText, this.type);
    }

    @Override
    public java.lang.String toString() {
        return Utils.toString(SmartTranscriptionMode.class, 
                "sourceText", sourceText, "type", type);
    }

    /**
     * Builder for {@link SmartTranscriptionMode}.
     */
    public static final class Builder {
        private String sourceText;

        private Builder() { }

        public Builder sourceText(@Nullable String sourceText) {
            this.sourceText = sourceText;
            return this;
        }

        public SmartTranscriptionMode build() {
            return new SmartTranscriptionMode(
                this.sourceText);
        }

        /**
         * Static in Builder so the outer constructor can reach it without a builder instance. The
         * escaped quotes mark the value as JSON text.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<>(
                        "type",
                        "\"smart\"",
                        new TypeReference<String>() {});
    }
}
