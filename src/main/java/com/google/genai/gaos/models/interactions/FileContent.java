package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * Content of a file.
 */
public class FileContent {
    /**
     * Plain value type with no discriminator field. Both keys are optional and arrive as null when
     * absent.
     */
    @JsonCreator
    public FileContent(@JsonProperty("content") @Nullable String content, @JsonProperty("path") @Nullable String path) {
        this.content = content;
        this.path = path;
    }
    public FileContent() {
        this(null, null);
    }
    /**
     * Text content.
     *
     * @return value or {@link Optional#empty()} if not set
     */
    public Optional<String> content() {
        return Optional.ofNullable(this.content);
    }
    /**
     * NON_ABSENT drops this key from the JSON while it is null.
     */
    private @JsonInclude(value = JsonInclude.Include.NON_ABSENT) @JsonProperty("content") String content;
    /**
     * Path of the file.
     *
     * @return value or {@link Optional#empty()} if not set
     */
    public Optional<String> path() {
        return Optional.ofNullable(this.path);
    }
    private @JsonInclude(value = JsonInclude.Include.NON_ABSENT) @JsonProperty("path") String path;
    /**
     * Get a new builder for creating a `FileContent` instance.
     *
     * @return A new builder for creating a `FileContent` instance.
     */
    public static Builder builder() {
        return new Builder();
    }
    /**
     * Set the content for the `FileContent` instance.
     *
     * @param content The value to set.
     * @return This instance of `FileContent`, for chaining.
     */
    public FileContent withContent(@Nullable String content) {
        // Changes and returns this same instance; no copy is made.
        this.content = content;
        return this;
    }
    /**
     * Set the path for the `FileContent` instance.
     *
     * @param path The value to set.
     * @return This instance of `FileContent`, for chaining.
     */
    public FileContent withPath(@Nullable String path) {
        this.path = path;
        return this;
    }
    /**
     * Compares content and path only. getClass() keeps subclasses from matching.
     */
    @java.lang.Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FileContent other = (FileContent) o;
        return
                Utils.enhancedDeepEquals(this.content, other.content) &&
                Utils.enhancedDeepEquals(this.path, other.path);
    }
    /**
     * Must hash the same fields that equals compares.
     */
    @java.lang.Override
    public int hashCode() {
        return Utils.enhancedHash(
                content, path);
    }
    @java.lang.Override
    public java.lang.String toString() {
        return Utils.toString(FileContent.class,
                "content", content,
                "path", path);
    }
    public static final class Builder {
        private String content;
        private String path;
        private Builder() {}
        /**
         * Set the content for the `FileContent` instance.
         *
         * @param content The value to set.
         * @return This builder, for chaining.
         */
        public Builder content(@Nullable String content) {
            this.content = content;
            return this;
        }
        /**
         * Set the path for the `FileContent` instance.
         *
         * @param path The value to set.
         * @return This builder, for chaining.
         */
        public Builder path(@Nullable String path) {
            this.path = path;
            return this;
        }
        /**
         * Build the `FileContent` instance.
         *
         * @return A new `FileContent` instance.
         */
        public FileContent build() {
            // Argument order must match the constructor: content first, then path. Both are
            // Strings, so a swap would still compile.
            return new FileContent(
                content,
                path);
        }
    }
}
