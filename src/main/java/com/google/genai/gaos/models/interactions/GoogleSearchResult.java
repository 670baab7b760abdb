/*
 * Holds one Google Search result, whose only field is an optional search_suggestions string, for
 * reading and writing as JSON with Jackson. Objects come from the annotated constructor, the
 * no-argument constructor or builder(), and withSearchSuggestions changes the existing object and
 * returns it.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

public class GoogleSearchResult {

    /**
     * NON_ABSENT leaves search_suggestions out of the written JSON when it is null, so a result
     * without suggestions is written as an empty object.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("search_suggestions")
    private String searchSuggestions;

    @JsonCreator
    public GoogleSearchResult(
            @JsonProperty("search_suggestions") @Nullable String searchSuggestions) {
        this.searchSuggestions = searchSuggestions;
    }

    public GoogleSearchResult() {
        // Same as passing null, so searchSuggestions() on the new object returns an empty
        // Optional.
        this(null);
    }

    public Optional<String> searchSuggestions() {
        return Optional.ofNullable(searchSuggestions);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Changes this object rather than returning a copy, so every holder of the reference sees the
     * new suggestions.
     */
    public GoogleSearchResult withSearchSuggestions(@Nullable String searchSuggestions) {
        this.searchSuggestions = searchSuggestions;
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
        GoogleSearchResult other = (GoogleSearchResult) o;
        // Only the suggestions string decides equality, and hashCode below uses the same single
        // field.
        return Utils.enhancedDeepEquals(this.searchSuggestions, other.searchSuggestions);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(
                searchSuggestions);
    }

    @Override
    public String toString() {
        return Utils.toString(GoogleSearchResult.class,
                "searchSuggestions", searchSuggestions);
    }

    /**
     * Has no required fields, so build() succeeds even if no setter was called.
     */
    public final static class Builder {

        private String searchSuggestions;

        private Builder() {
          // force use of static method
        }

        public Builder searchSuggestions(@Nullable String searchSuggestions) {
            this.searchSuggestions = searchSuggestions;
            return this;
        }

        public GoogleSearchResult build() {
            return new GoogleSearchResult(
                    searchSuggestions);
        }

    }
}
