/*
 * Holds one file-search hit as three optional strings: file_search_store, text and title. Jackson
 * fills them through the annotated constructor and, when writing, leaves out any field that is
 * null. Values come either from the Builder, which gathers them and makes a new instance in build,
 * or from the with methods, which change this instance in place and return it for chaining.
 * Equality and hashing read the same three fields.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * One result of a file search. Every field is optional and left out of the JSON when null.
 */
public class FileSearchResult {

    /**
     * The name of the file_search_store the result was found in.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("file_search_store")
    private String fileSearchStore;

    /**
     * The text of the result.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("text")
    private String text;

    /**
     * The title of the result.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("title")
    private String title;

    /**
     * Jackson calls this when reading, matching each parameter by its JSON name, and a key missing
     * from the JSON arrives here as null.
     */
    @JsonCreator
    public FileSearchResult(
            @JsonProperty("file_search_store") @Nullable String fileSearchStore,
            @JsonProperty("text") @Nullable String text,
            @JsonProperty("title") @Nullable String title) {
        this.fileSearchStore = fileSearchStore;
        this.text = text;
        this.title = title;
    }

    /**
     * All three fields are null, which serializes to {} because of the NON_ABSENT rule on each
     * field.
     */
    public FileSearchResult() {
        this(null, null, null);
    }

    public Optional<String> fileSearchStore() {
        return Optional.ofNullable(fileSearchStore);
    }

    public Optional<String> text() {
        return Optional.ofNullable(text);
    }

    public Optional<String> title() {
        return Optional.ofNullable(title);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutates this instance rather than making a copy, so every holder of the object sees the
     * change, including a hash-based collection it already sits in.
     */
    public FileSearchResult withFileSearchStore(@Nullable String fileSearchStore) {
        this.fileSearchStore = fileSearchStore;
        return this;
    }

    public FileSearchResult withText(@Nullable String text) {
        this.text = text;
        return this;
    }

    public FileSearchResult withTitle(@Nullable String title) {
        this.title = title;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class test keeps a subclass instance from equaling a FileSearchResult, so
        // equals stays symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FileSearchResult other = (FileSearchResult) o;
        return Utils.enhancedDeepEquals(this.fileSearchStore, other.fileSearchStore)
                && Utils.enhancedDeepEquals(this.text, other.text)
                && Utils.enhancedDeepEquals(this.title, other.title);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal results get equal hashes.
        return Utils.enhancedHash(fileSearchStore, text, title);
    }

    @Override
    public String toString() {
        return Utils.toString(FileSearchResult.class,
                "fileSearchStore", fileSearchStore,
                "text", text,
                "title", title);
    }

    public final static class Builder {

        private String fileSearchStore;
        private String text;
        private String title;

        private Builder() {
        }

        public Builder fileSearchStore(@Nullable String fileSearchStore) {
            this.fileSearchStore = fileSearchStore;
            return this;
        }

        public Builder text(@Nullable String text) {
            this.text = text;
            return this;
        }

        public Builder title(@Nullable String title) {
            this.title = title;
            return this;
        }

        /**
         * Each call makes a fresh instance from the builder's current values, so one builder can
         * produce several independent results.
         */
        public FileSearchResult build() {
            return new FileSearchResult(fileSearchStore, text, title);
        }
    }
}
