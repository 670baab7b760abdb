/*
 * Holds optional retrieval settings for a RAG store: a filter, hybrid search weighting, a list of
 * corpus names, ranking and a result count. Jackson builds it through the five-argument
 * constructor, and writes each field only when it is not null. Callers can instead use the
 * builder, which collects values and hands them to the same constructor, or the with methods,
 * which change an existing instance in place. No field is checked, so an instance with nothing set
 * is valid and every getter then returns empty.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/** RAG store configuration. Every field is optional and left out of the JSON when null. */
public class RagStoreConfig {
    /** Search constraints. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("filter")
    private Filter filter;

    /** Weight between dense and sparse vector search. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("hybrid_search")
    private HybridSearch hybridSearch;

    /** RAG corpus resources to retrieve from. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("rag_corpora")
    private List<String> ragCorpora;

    /** Ranking settings. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("ranking")
    private Ranking ranking;

    /** The number of contexts to retrieve. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("top_k")
    private Integer topK;

    /**
     * Any field missing from the JSON arrives here as null and stays null; nothing is defaulted or
     * validated.
     */
    @JsonCreator
    public RagStoreConfig(
            @JsonProperty("filter") @Nullable Filter filter,
            @JsonProperty("hybrid_search") @Nullable HybridSearch hybridSearch,
            @JsonProperty("rag_corpora") @Nullable List<String> ragCorpora,
            @JsonProperty("ranking") @Nullable Ranking ranking,
            @JsonProperty("top_k") @Nullable Integer topK) {
        this.filter = filter;
        this.hybridSearch = hybridSearch;
        // The list is kept as the same reference, so later changes the caller makes to that list
        // show through ragCorpora(), equals and the written JSON.
        this.ragCorpora = ragCorpora;
        this.ranking = ranking;
        // topK is not range checked; zero or a negative count is stored and written as given.
        this.topK = topK;
    }

    /**
     * Gives the same result as builder().build() with no setters called: every getter returns
     * empty.
     */
    public RagStoreConfig() {
        this(null, null, null, null, null);
    }

    public Optional<Filter> filter() {
        return Optional.ofNullable(filter);
    }

    public Optional<HybridSearch> hybridSearch() {
        return Optional.ofNullable(hybridSearch);
    }

    public Optional<List<String>> ragCorpora() {
        return Optional.ofNullable(ragCorpora);
    }

    public Optional<Ranking> ranking() {
        return Optional.ofNullable(ranking);
    }

    public Optional<Integer> topK() {
        return Optional.ofNullable(topK);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each with method changes this instance and returns it rather than a copy; passing null
     * clears the field so it drops out of the JSON.
     */
    public RagStoreConfig withFilter(@Nullable Filter filter) {
        this.filter = filter;
        return this;
    }

    public RagStoreConfig withHybridSearch(@Nullable HybridSearch hybridSearch) {
        this.hybridSearch = hybridSearch;
        return this;
    }

    public RagStoreConfig withRagCorpora(@Nullable List<String> ragCorpora) {
        this.ragCorpora = ragCorpora;
        return this;
    }

    public RagStoreConfig withRanking(@Nullable Ranking ranking) {
        this.ranking = ranking;
        return this;
    }

    public RagStoreConfig withTopK(@Nullable Integer topK) {
        this.topK = topK;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RagStoreConfig other = (RagStoreConfig) o;
        // All five fields take part, so two configs match only when every field matches, with null
        // matching only null.
        return Utils.enhancedDeepEquals(this.filter, other.filter)
                && Utils.enhancedDeepEquals(this.hybridSearch, other.hybridSearch)
                && Utils.enhancedDeepEquals(this.ragCorpora, other.ragCorpora)
                && Utils.enhancedDeepEquals(this.ranking, other.ranking)
                && Utils.enhancedDeepEquals(this.topK, other.topK);
    }

    @Override
    public int hashCode() {
        // Covers the same fields as equals, so changing a field through a with method while the
        // instance is a hash key breaks lookups.
        return Utils.enhancedHash(filter, hybridSearch, ragCorpora, ranking, topK);
    }

    @Override
    public String toString() {
        return Utils.toString(RagStoreConfig.class,
                "filter", filter,
                "hybridSearch", hybridSearch,
                "ragCorpora", ragCorpora,
                "ranking", ranking,
                "topK", topK);
    }

    /**
     * Setters accept null and overwrite earlier calls, so the last value set for a field wins.
     */
    public final static class Builder {
        private Filter filter;
        private HybridSearch hybridSearch;
        private List<String> ragCorpora;
        private Ranking ranking;
        private Integer topK;

        private Builder() {
        }

        public Builder filter(@Nullable Filter filter) {
            this.filter = filter;
            return this;
        }

        public Builder hybridSearch(@Nullable HybridSearch hybridSearch) {
            this.hybridSearch = hybridSearch;
            return this;
        }

        public Builder ragCorpora(@Nullable List<String> ragCorpora) {
            this.ragCorpora = ragCorpora;
            return this;
        }

        public Builder ranking(@Nullable Ranking ranking) {
            this.ranking = ranking;
            return this;
        }

        public Builder topK(@Nullable Integer topK) {
            this.topK = topK;
            return this;
        }

        /**
         * Each call makes a new instance from the current values, so one builder can produce
         * several configs, and they all share any list passed to ragCorpora.
         */
        public RagStoreConfig build() {
            return new RagStoreConfig(filter, hybridSearch, ragCorpora, ranking, topK);
        }
    }
}
