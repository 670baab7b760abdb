/*
 * Jackson-mapped record of one word: two Integer indices, two string offsets, speaker and text,
 * all optional, plus a type string filled from the Builder's "word_info" holder. It implements
 * Annotation, and unlike the other accessors its type() returns a plain String through
 * Utils.discriminatorToString. Objects come from the annotated creator, the no-argument
 * constructor or Builder.build(), all via the six-argument constructor. The with methods mutate
 * the object in place, and equals, hashCode and toString cover all seven fields.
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

/** Word-level information with timing. */
public class WordInfo implements Annotation {
    /**
     * Integer rather than int, so an absent index stays null and NON_ABSENT omits it on output
     * instead of writing 0.
     */
    @Nullable
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty(value = "end_index")
    private Integer endIndex;

    /**
     * Offsets are kept as strings; no method here parses or checks them.
     */
    @Nullable
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty(value = "end_offset")
    private String endOffset;

    @Nullable
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty(value = "speaker")
    private String speaker;

    @Nullable
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty(value = "start_index")
    private Integer startIndex;

    @Nullable
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty(value = "start_offset")
    private String startOffset;

    @Nullable
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty(value = "text")
    private String text;

    /**
     * No constructor parameter, with method or builder method sets type. Without NON_ABSENT, its
     * inclusion follows the mapper's default.
     */
    @Nullable
    @JsonProperty(value = "type")
    private String type;

    /**
     * Each argument binds to the snake_case key in its annotation, for example "start_index" to
     * startIndex. No check ties startIndex to endIndex or startOffset to endOffset.
     */
    @JsonCreator
    public WordInfo(
            @Nullable @JsonProperty(value = "end_index") Integer endIndex,
            @Nullable @JsonProperty(value = "end_offset") String endOffset,
            @Nullable @JsonProperty(value = "speaker") String speaker,
            @Nullable @JsonProperty(value = "start_index") Integer startIndex,
            @Nullable @JsonProperty(value = "start_offset") String startOffset,
            @Nullable @JsonProperty(value = "text") String text) {
        this.endIndex = endIndex;
        this.endOffset = endOffset;
        this.speaker = speaker;
        this.startIndex = startIndex;
        this.startOffset = startOffset;
        this.text = text;
        // Taken from the Builder's holder so every construction path gives the same discriminator.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    public WordInfo() {
        // With six nulls every Optional getter is empty, but type is still filled.
        this(null, null, null, null, null, null);
    }

    /** Optional. The end index of the word. */
    public Optional<Integer> endIndex() {
        return Optional.ofNullable(endIndex);
    }

    /** Optional. The end offset of the word. */
    public Optional<String> endOffset() {
        return Optional.ofNullable(endOffset);
    }

    /** Optional. The speaker of the word. */
    public Optional<String> speaker() {
        return Optional.ofNullable(speaker);
    }

    /** Optional. The start index of the word. */
    public Optional<Integer> startIndex() {
        return Optional.ofNullable(startIndex);
    }

    /** Optional. The start offset of the word. */
    public Optional<String> startOffset() {
        return Optional.ofNullable(startOffset);
    }

    /** Optional. The text of the word. */
    public Optional<String> text() {
        return Optional.ofNullable(text);
    }

    @Override
    public String type() {
        // Annotation requires a String here, so the value goes through Utils.discriminatorToString
        // instead of being wrapped in Optional like the other getters.
        return Utils.discriminatorToString(type);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Optional. The end index of the word. */
    public WordInfo withEndIndex(@Nullable Integer endIndex) {
        // Changes this object and returns it. Every field feeds hashCode, so changing one after
        // the object is in a hash-based set or used as a map key leaves it filed under the old
        // hash.
        this.endIndex = endIndex;
        return this;
    }

    /** Optional. The end offset of the word. */
    public WordInfo withEndOffset(@Nullable String endOffset) {
        this.endOffset = endOffset;
        return this;
    }

    /** Optional. The speaker of the word. */
    public WordInfo withSpeaker(@Nullable String speaker) {
        this.speaker = speaker;
        return this;
    }

    /** Optional. The start index of the word. */
    public WordInfo withStartIndex(@Nullable Integer startIndex) {
        this.startIndex = startIndex;
        return this;
    }

    /** Optional. The start offset of the word. */
    public WordInfo withStartOffset(@Nullable String startOffset) {
        this.startOffset = startOffset;
        return this;
    }

    /** Optional. The text of the word. */
    public WordInfo withText(@Nullable String text) {
        this.text = text;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WordInfo other = (WordInfo) o;
        // Compares field by field with Utils.enhancedDeepEquals; the same seven fields feed
        // hashCode, which keeps equal objects hashing alike.
        return Utils.enhancedDeepEquals(this.endIndex, other.endIndex)
                && Utils.enhancedDeepEquals(this.endOffset, other.endOffset)
                && Utils.enhancedDeepEquals(this.speaker, other.speaker)
                && Utils.enhancedDeepEquals(this.startIndex, other.startIndex)
                && Utils.enhancedDeepEquals(this.startOffset, other.startOffset)
                && Utils.enhancedDeepEquals(this.text, other.text)
                && Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(
                endIndex, endOffset, speaker, startIndex, startOffset, text, type);
    }

    @Override
    public String toString() {
        return Utils.toString(WordInfo.class,
                "endIndex", endIndex,
                "endOffset", endOffset,
                "speaker", speaker,
                "startIndex", startIndex,
                "startOffset", startOffset,
                "text", text,
                "type", type);
    }

    /**
     * Mirrors the six settable fields. A builder can be reused, and each build() makes a new
     * WordInfo from whatever values are set at that moment.
     */
    public static final class Builder {
        @Nullable private Integer endIndex;

        @Nullable private String endOffset;

        @Nullable private String speaker;

        @Nullable private Integer startIndex;

        @Nullable private String startOffset;

        @Nullable private String text;

        private Builder() {}

        /** Optional. The end index of the word. */
        public Builder endIndex(@Nullable Integer endIndex) {
            this.endIndex = endIndex;
            return this;
        }

        /** Optional. The end offset of the word. */
        public Builder endOffset(@Nullable String endOffset) {
            this.endOffset = endOffset;
            return this;
        }

        /** Optional. The speaker of the word. */
        public Builder speaker(@Nullable String speaker) {
            this.speaker = speaker;
            return this;
        }

        /** Optional. The start index of the word. */
        public Builder startIndex(@Nullable Integer startIndex) {
            this.startIndex = startIndex;
            return this;
        }

        /** Optional. The start offset of the word. */
        public Builder startOffset(@Nullable String startOffset) {
            this.startOffset = startOffset;
            return this;
        }

        /** Optional. The text of the word. */
        public Builder text(@Nullable String text) {
            this.text = text;
            return this;
        }

        public WordInfo build() {
            // Order must match the constructor, endIndex first and text last. The two Integer and
            // four String parameters would still compile if swapped among themselves.
            return new WordInfo(endIndex, endOffset, speaker, startIndex, startOffset, text);
        }
        /**
         * Private to the Builder yet read by the outer constructor, as Java allows within one
         * top-level class. It holds the name "type", the JSON literal "word_info" and a String
         * target type.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<>(
                        "type",
                        "\"word_info\"",
                        new TypeReference<String>() {});
    }
}
