package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Map;
import java.util.Optional;

/**
 * A file citation annotation.
 */
public class FileCitation implements Annotation {
    /**
     * Jackson builds instances through this constructor, matching each parameter to its snake_case
     * JSON key. Any key left out arrives as null. Nothing checks ranges or ordering here, so
     * startIndex may exceed endIndex and negative numbers pass through.
     */
    @JsonCreator
    public FileCitation(
            @JsonProperty("custom_metadata") @Nullable Map<String, Object> customMetadata,
            @JsonProperty("document_uri") @Nullable String documentUri,
            @JsonProperty("end_index") @Nullable Integer endIndex,
            @JsonProperty("file_name") @Nullable String fileName,
            @JsonProperty("media_id") @Nullable String mediaId,
            @JsonProperty("page_number") @Nullable Integer pageNumber,
            @JsonProperty("source") @Nullable String source,
            @JsonProperty("start_index") @Nullable Integer startIndex) {
        this.customMetadata = customMetadata;
        this.documentUri = documentUri;
        this.endIndex = endIndex;
        this.fileName = fileName;
        this.mediaId = mediaId;
        this.pageNumber = pageNumber;
        this.source = source;
        this.startIndex = startIndex;
        // The discriminator is not a parameter. Every constructor path fills it from the builder's
        // shared constant, so instances from the builder or the no-arg constructor carry the same
        // type string.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }
    /**
     * Delegates with all nulls rather than leaving fields at their defaults, so the type
     * discriminator is still filled in.
     */
    public FileCitation() {
        this(null, null, null, null, null, null, null, null);
    }
    /**
     * Text-keyed metadata.
     *
     * @return value or {@link Optional#empty()} if not set
     */
    public Optional<Map<String, Object>> customMetadata() {
        // Returns an empty Optional instead of null when the key was absent or set to null. The
        // map itself is returned as stored, so edits to it change this citation.
        return Optional.ofNullable(this.customMetadata);
    }
    /**
     * NON_ABSENT leaves this key out of serialized JSON while the field is null, so an unset field
     * and an explicit null look the same on the wire. The same rule holds for every field marked
     * this way.
     */
    private @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("custom_metadata") Map<String, Object> customMetadata;
    /**
     * URI reference of the document.
     *
     * @return value or {@link Optional#empty()} if not set
     */
    public Optional<String> documentUri() {
        return Optional.ofNullable(this.documentUri);
    }
    private @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("document_uri") String documentUri;
    /**
     * End index into the original string.
     *
     * @return value or {@link Optional#empty()} if not set
     */
    public Optional<Integer> endIndex() {
        return Optional.ofNullable(this.endIndex);
    }
    private @JsonInclude(value = JsonInclude.Include.NON_ABSENT) @JsonProperty("end_index")
    Integer endIndex;
    /**
     * Name of the attributed document.
     *
     * @return value or {@link Optional#empty()} if not set
     */
    public Optional<String> fileName() {
        return Optional.ofNullable(this.fileName);
    }
    private @JsonInclude(value = JsonInclude.Include.NON_ABSENT) @JsonProperty("file_name")
    String fileName;
    /**
     * Media ID.
     *
     * @return value or {@link Optional#empty()} if not set
     */
    public Optional<String> mediaId() {
        return Optional.ofNullable(this.mediaId);
    }
    private @JsonInclude(value = JsonInclude.Include.NON_ABSENT) @JsonProperty("media_id") String
            mediaId;
    /**
     * Page number index.
     *
     * @return value or {@link Optional#empty()} if not set
     */
    public Optional<Integer> pageNumber() {
        return Optional.ofNullable(this.pageNumber);
    }
    private @JsonInclude(value = JsonInclude.Include.NON_ABSENT) @JsonProperty("page_number")
    Integer pageNumber;
    /**
     * Source attributed for a portion of the text.
     *
     * @return value or {@link Optional#empty()} if not set
     */
    public Optional<String> source() {
        return Optional.ofNullable(this.source);
    }
    private @JsonInclude(value = JsonInclude.Include.NON_ABSENT) @JsonProperty("source") String
            source;
    /**
     * Start index into the original string.
     *
     * @return value or {@link Optional#empty()} if not set
     */
    public Optional<Integer> startIndex() {
        return Optional.ofNullable(this.startIndex);
    }
    private @JsonInclude(value = JsonInclude.Include.NON_ABSENT) @JsonProperty("start_index")
    Integer startIndex;
    /**
     * Unlike the other fields, this one has no NON_ABSENT rule and no setter. It backs type(),
     * which Annotation requires.
     */
    @JsonProperty("type")
    private String type;
    /**
     * The type of the annotation.
     *
     * @return Always {@code file_citation} for this type
     */
    @Override
    public String type() {
        // Reads the field set in the constructor, so the result does not depend on which setters
        // were called.
        return Utils.discriminatorToString(this.type);
    }
    /**
     * Get a new builder for creating a `FileCitation` instance.
     *
     * @return A new builder for creating a `FileCitation` instance.
     */
    public static Builder builder() {
        return new Builder();
    }
    /**
     * Set the customMetadata for the `FileCitation` instance.
     *
     * @param customMetadata The value to set.
     * @return This instance of `FileCitation`, for chaining.
     */
    public FileCitation withCustomMetadata(@Nullable Map<String, Object> customMetadata) {
        // Setters change this instance and return it rather than a copy. Changing a field after
        // the object is used as a hash key changes its hashCode.
        this.customMetadata = customMetadata;
        return this;
    }
    /**
     * Set the documentUri for the `FileCitation` instance.
     *
     * @param documentUri The value to set.
     * @return This instance of `FileCitation`, for chaining.
     */
    public FileCitation withDocumentUri(@Nullable String documentUri) {
        this.documentUri = documentUri;
        return this;
    }
    /**
     * Set the endIndex for the `FileCitation` instance.
     *
     * @param endIndex The value to set.
     * @return This instance of `FileCitation`, for chaining.
     */
    public FileCitation withEndIndex(@Nullable Integer endIndex) {
        this.endIndex = endIndex;
        return this;
    }
    /**
     * Set the fileName for the `FileCitation` instance.
     *
     * @param fileName The value to set.
     * @return This instance of `FileCitation`, for chaining.
     */
    public FileCitation withFileName(@Nullable String fileName) {
        this.fileName = fileName;
        return this;
    }
    /**
     * Set the mediaId for the `FileCitation` instance.
     *
     * @param mediaId The value to set.
     * @return This instance of `FileCitation`, for chaining.
     */
    public FileCitation withMediaId(@Nullable String mediaId) {
        this.mediaId = mediaId;
        return this;
    }
    /**
     * Set the pageNumber for the `FileCitation` instance.
     *
     * @param pageNumber The value to set.
     * @return This instance of `FileCitation`, for chaining.
     */
    public FileCitation withPageNumber(@Nullable Integer pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }
    /**
     * Set the source for the `FileCitation` instance.
     *
     * @param source The value to set.
     * @return This instance of `FileCitation`, for chaining.
     */
    public FileCitation withSource(@Nullable String source) {
        this.source = source;
        return this;
    }
    /**
     * Set the startIndex for the `FileCitation` instance.
     *
     * @param startIndex The value to set.
     * @return This instance of `FileCitation`, for chaining.
     */
    public FileCitation withStartIndex(@Nullable Integer startIndex) {
        this.startIndex = startIndex;
        return this;
    }
    /**
     * getClass() means a subclass instance never equals a FileCitation. All nine fields, type
     * included, take part.
     */
    @java.lang.Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FileCitation other = (FileCitation) o;
        return
                Utils.enhancedDeepEquals(this.customMetadata, other.customMetadata) &&
                Utils.enhancedDeepEquals(this.documentUri, other.documentUri) &&
                Utils.enhancedDeepEquals(this.endIndex, other.endIndex) &&
                Utils.enhancedDeepEquals(this.fileName, other.fileName) &&
                Utils.enhancedDeepEquals(this.mediaId, other.mediaId) &&
                Utils.enhancedDeepEquals(this.pageNumber, other.pageNumber) &&
                Utils.enhancedDeepEquals(this.source, other.source) &&
                Utils.enhancedDeepEquals(this.startIndex, other.startIndex) &&
                Utils.enhancedDeepEquals(this.type, other.type);
    }
    /**
     * Hashes the same nine fields that equals compares; keep both lists in step when adding a
     * field.
     */
    @java.lang.Override
    public int hashCode() {
        return Utils.enhancedHash(
                customMetadata, documentUri, endIndex, fileName, mediaId,
                pageNumber, source, startIndex, type);
    }
    @java.lang.Override
    public java.lang.String toString() {
        return Utils.toString(FileCitation.class,
                "customMetadata", customMetadata,
                "documentUri", documentUri,
                "endIndex", endIndex,
                "fileName", fileName,
                "mediaId", mediaId,
                "pageNumber", pageNumber,
                "source", source,
                "startIndex", startIndex,
                "type", type);
    }
    /**
     * The builder holds no type field. build() goes through the creator constructor, which
     * supplies it.
     */
    public static final class Builder {
        private Map<String, Object> customMetadata;
        private String documentUri;
        private Integer endIndex;
        private String fileName;
        private String mediaId;
        private Integer pageNumber;
        private String source;
        private Integer startIndex;
        /**
         * The value is kept as a JSON string literal, quotes included, and read back through a
         * String TypeReference. It is static, so all FileCitation instances share one
         * discriminator.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<String>(
                        "type", "\"file_citation\"", new TypeReference<String>() {});
        /**
         * Private, so builders come only from builder().
         */
        private Builder() {}
        /**
         * Set the customMetadata for the `FileCitation` instance.
         *
         * @param customMetadata The value to set.
         * @return This builder, for chaining.
         */
        public Builder customMetadata(@Nullable Map<String, Object> customMetadata) {
            this.customMetadata = customMetadata;
            return this;
        }
        /**
         * Set the documentUri for the `FileCitation` instance.
         *
         * @param documentUri The value to set.
         * @return This builder, for chaining.
         */
        public Builder documentUri(@Nullable String documentUri) {
            this.documentUri = documentUri;
            return this;
        }
        /**
         * Set the endIndex for the `FileCitation` instance.
         *
         * @param endIndex The value to set.
         * @return This builder, for chaining.
         */
        public Builder endIndex(@Nullable Integer endIndex) {
            this.endIndex = endIndex;
            return this;
        }
        /**
         * Set the fileName for the `FileCitation` instance.
         *
         * @param fileName The value to set.
         * @return This builder, for chaining.
         */
        public Builder fileName(@Nullable String fileName) {
            this.fileName = fileName;
            return this;
        }
        /**
         * Set the mediaId for the `FileCitation` instance.
         *
         * @param mediaId The value to set.
         * @return This builder, for chaining.
         */
        public Builder mediaId(@Nullable String mediaId) {
            this.mediaId = mediaId;
            return this;
        }
        /**
         * Set the pageNumber for the `FileCitation` instance.
         *
         * @param pageNumber The value to set.
         * @return This builder, for chaining.
         */
        public Builder pageNumber(@Nullable Integer pageNumber) {
            this.pageNumber = pageNumber;
            return this;
        }
        /**
         * Set the source for the `FileCitation` instance.
         *
         * @param source The value to set.
         * @return This builder, for chaining.
         */
        public Builder source(@Nullable String source) {
            this.source = source;
            return this;
        }
        /**
         * Set the startIndex for the `FileCitation` instance.
         *
         * @param startIndex The value to set.
         * @return This builder, for chaining.
         */
        public Builder startIndex(@Nullable Integer startIndex) {
            this.startIndex = startIndex;
            return this;
        }
        /**
         * Build the `FileCitation` instance.
         *
         * @return A new `FileCitation` instance.
         */
        public FileCitation build() {
            // Arguments follow the constructor's parameter order, which is alphabetical by JSON
            // key. Swapping two of the same type, such as startIndex and endIndex, would still
            // compile.
            return new FileCitation(
                customMetadata,
                documentUri,
                endIndex,
                fileName,
                mediaId,
                pageNumber,
                source,
                startIndex
            );
        }
    }
}
