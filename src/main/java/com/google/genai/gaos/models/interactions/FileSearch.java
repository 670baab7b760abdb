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

/**
 * A tool that can be used to search files.
 */
public class FileSearch implements Tool {
    /**
     * Creator for Jackson and the builder. No field is required: a missing list, filter or topK
     * stays null. topK is not range-checked, so zero or negative values are kept as given.
     */
    @JsonCreator
    public FileSearch(
            @JsonProperty("file_search_store_names") @Nullable List<String> fileSearchStoreNames,
            @JsonProperty("metadata_filter") @Nullable String metadataFilter,
            @JsonProperty("top_k") @Nullable Integer topK) {
        this.fileSearchStoreNames = fileSearchStoreNames;
        this.metadataFilter = metadataFilter;
        this.topK = topK;
        // type is not read from the parameters. Every constructor path here sets it from the
        // builder's static constant, including the no-arg path.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }
    public FileSearch() {
        this(null, null, null);
    }
    /**
     * The names of the file_search_stores to search.
     *
     * @return value or {@link Optional#empty()} if not set
     */
    public Optional<List<String>> fileSearchStoreNames() {
        // The list is returned as stored, not copied, so changing it changes this tool's equals
        // and hashCode.
        return Optional.ofNullable(this.fileSearchStoreNames);
    }
    /**
     * NON_ABSENT omits the key while it is null. An empty list is not absent and is still written.
     */
    private @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("file_search_store_names") List<String> fileSearchStoreNames;
    /**
     * The metadata filter to apply.
     *
     * @return value or {@link Optional#empty()} if not set
     */
    public Optional<String> metadataFilter() {
        return Optional.ofNullable(this.metadataFilter);
    }
    private @JsonInclude(value = JsonInclude.Include.NON_ABSENT) @JsonProperty("metadata_filter")
    String metadataFilter;
    /**
     * The number of top results to retrieve.
     *
     * @return value or {@link Optional#empty()} if not set
     */
    public Optional<Integer> topK() {
        return Optional.ofNullable(this.topK);
    }
    private @JsonInclude(value = JsonInclude.Include.NON_ABSENT) @JsonProperty("top_k") Integer
            topK;
    /**
     * No NON_ABSENT rule here. This field backs type(), which Tool requires.
     */
    @JsonProperty("type")
    private String type;
    /**
     * The type of the tool.
     *
     * @return Always {@code file_search} for this type
     */
    @Override
    public String type() {
        return Utils.discriminatorToString(this.type);
    }
    /**
     * Get a new builder for creating a `FileSearch` instance.
     *
     * @return A new builder for creating a `FileSearch` instance.
     */
    public static Builder builder() {
        return new Builder();
    }
    /**
     * Set the fileSearchStoreNames for the `FileSearch` instance.
     *
     * @param fileSearchStoreNames The value to set.
     * @return This instance of `FileSearch`, for chaining.
     */
    public FileSearch withFileSearchStoreNames(@Nullable List<String> fileSearchStoreNames) {
        // Stores the caller's list by reference and returns this instance for chaining.
        this.fileSearchStoreNames = fileSearchStoreNames;
        return this;
    }
    /**
     * Set the metadataFilter for the `FileSearch` instance.
     *
     * @param metadataFilter The value to set.
     * @return This instance of `FileSearch`, for chaining.
     */
    public FileSearch withMetadataFilter(@Nullable String metadataFilter) {
        this.metadataFilter = metadataFilter;
        return this;
    }
    /**
     * Set the topK for the `FileSearch` instance.
     *
     * @param topK The value to set.
     * @return This instance of `FileSearch`, for chaining.
     */
    public FileSearch withTopK(@Nullable Integer topK) {
        this.topK = topK;
        return this;
    }
    /**
     * Includes type alongside the three settings. getClass() rules out subclasses.
     */
    @java.lang.Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FileSearch other = (FileSearch) o;
        return
                Utils.enhancedDeepEquals(this.fileSearchStoreNames, other.fileSearchStoreNames) &&
                Utils.enhancedDeepEquals(this.metadataFilter, other.metadataFilter) &&
                Utils.enhancedDeepEquals(this.topK, other.topK) &&
                Utils.enhancedDeepEquals(this.type, other.type);
    }
    @java.lang.Override
    public int hashCode() {
        return Utils.enhancedHash(
                fileSearchStoreNames, metadataFilter, topK, type);
    }
    @java.lang.Override
    public java.lang.String toString() {
        return Utils.toString(FileSearch.class,
                "fileSearchStoreNames", fileSearchStoreNames,
                "metadataFilter", metadataFilter,
                "topK", topK,
                "type", type);
    }
    public static final class Builder {
        private List<String> fileSearchStoreNames;
        private String metadataFilter;
        private Integer topK;
        /**
         * Static JSON literal, quotes included, read as a String and shared by every FileSearch.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<String>(
                        "type", "\"file_search\"", new TypeReference<String>() {});
        private Builder() {}
        /**
         * Set the fileSearchStoreNames for the `FileSearch` instance.
         *
         * @param fileSearchStoreNames The value to set.
         * @return This builder, for chaining.
         */
        public Builder fileSearchStoreNames(@Nullable List<String> fileSearchStoreNames) {
            this.fileSearchStoreNames = fileSearchStoreNames;
            return this;
        }
        /**
         * Set the metadataFilter for the `FileSearch` instance.
         *
         * @param metadataFilter The value to set.
         * @return This builder, for chaining.
         */
        public Builder metadataFilter(@Nullable String metadataFilter) {
            this.metadataFilter = metadataFilter;
            return this;
        }
        /**
         * Set the topK for the `FileSearch` instance.
         *
         * @param topK The value to set.
         * @return This builder, for chaining.
         */
        public Builder topK(@Nullable Integer topK) {
            this.topK = topK;
            return this;
        }
        /**
         * Build the `FileSearch` instance.
         *
         * @return A new `FileSearch` instance.
         */
        public FileSearch build() {
            // Parameter order is list, filter, topK, as in the creator.
            return new FileSearch(
                fileSearchStoreNames,
                metadataFilter,
                topK
            );
        }
    }
}
