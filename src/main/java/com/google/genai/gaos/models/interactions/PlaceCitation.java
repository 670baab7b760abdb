/*
 * Represents a place citation annotation: an optional index range, place name, place id, review
 * snippets and URL, plus a fixed type discriminator. Every constructor path, including Jackson's
 * and Builder.build(), sets type from the LazySingletonValue held in Builder, and no method
 * changes it afterwards. The other fields are mutable through the with* methods. Null fields are
 * omitted from JSON by NON_ABSENT, and accessors return Optional rather than defaults.
 */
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

/** A citation to a place (e.g., from Google Maps). */
public class PlaceCitation implements Annotation {

    /**
     * End index in the content.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("end_index")
    private Integer endIndex;

    /**
     * Place name.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("name")
    private String name;

    /**
     * Place ID.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("place_id")
    private String placeId;

    /**
     * Snippets of reviews.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("review_snippets")
    private List<ReviewSnippet> reviewSnippets;

    /**
     * Start index in the content.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("start_index")
    private Integer startIndex;

    /**
     * Unlike the other fields, this one has no NON_ABSENT rule and is always assigned in the
     * constructor, so its "type" key is written alongside the rest.
     */
    @JsonProperty("type")
    private String type;

    /**
     * URL of the place.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("url")
    private String url;

    /**
     * Takes every field except type. Nothing ties startIndex to endIndex or either one to the
     * content length, so a range such as start 10, end 4 is stored as given.
     */
    @JsonCreator
    public PlaceCitation(@JsonProperty("end_index") @Nullable Integer endIndex,
            @JsonProperty("name") @Nullable String name,
            @JsonProperty("place_id") @Nullable String placeId,
            @JsonProperty("review_snippets") @Nullable List<ReviewSnippet> reviewSnippets,
            @JsonProperty("start_index") @Nullable Integer startIndex,
            @JsonProperty("url") @Nullable String url) {
        this.endIndex = endIndex;
        this.name = name;
        this.placeId = placeId;
        this.reviewSnippets = reviewSnippets;
        this.startIndex = startIndex;
        // Reads the discriminator from the singleton shared through Builder, so every instance
        // made by a constructor carries the same type value.
        this.type = Builder._SINGLETON_VALUE_Type.value();
        this.url = url;
    }

    /**
     * All optional fields stay null; type is still set by the delegated constructor.
     */
    public PlaceCitation() {
        this(null, null, null, null, null, null);
    }

    /**
     * End index in the content.
     */
    public Optional<Integer> endIndex() {
        return Optional.ofNullable(this.endIndex);
    }

    /**
     * Place name.
     */
    public Optional<String> name() {
        return Optional.ofNullable(this.name);
    }

    /**
     * Place ID.
     */
    public Optional<String> placeId() {
        return Optional.ofNullable(this.placeId);
    }

    /**
     * Snippets of reviews.
     */
    public Optional<List<ReviewSnippet>> reviewSnippets() {
        return Optional.ofNullable(this.reviewSnippets);
    }

    /**
     * Start index in the content.
     */
    public Optional<Integer> startIndex() {
        return Optional.ofNullable(this.startIndex);
    }

    @Override
    public String type() {
        // Overrides the Annotation method and returns the discriminator passed through Utils
        // rather than the raw field.
        return Utils.discriminatorToString(this.type);
    }

    /**
     * URL of the place.
     */
    public Optional<String> url() {
        return Optional.ofNullable(this.url);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * End index in the content.
     */
    public PlaceCitation withEndIndex(@Nullable Integer endIndex) {
        this.endIndex = endIndex;
        return this;
    }

    /**
     * Place name.
     */
    public PlaceCitation withName(@Nullable String name) {
        this.name = name;
        return this;
    }

    /**
     * Place ID.
     */
    public PlaceCitation withPlaceId(@Nullable String placeId) {
        this.placeId = placeId;
        return this;
    }

    /**
     * Snippets of reviews.
     */
    public PlaceCitation withReviewSnippets(@Nullable List<ReviewSnippet> reviewSnippets) {
        // Stores the caller's list reference as is, so later changes to that list show in this
        // citation and in its equals and hashCode results.
        this.reviewSnippets = reviewSnippets;
        return this;
    }

    /**
     * Start index in the content.
     */
    public PlaceCitation withStartIndex(@Nullable Integer startIndex) {
        this.startIndex = startIndex;
        return this;
    }

    /**
     * URL of the place.
     */
    public PlaceCitation withUrl(@Nullable String url) {
        this.url = url;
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
        PlaceCitation _instance = (PlaceCitation) o;
        // Includes type as well as the six optional fields; since every constructor sets the same
        // type, instances made here differ only through the other fields.
        return Utils.enhancedDeepEquals(this.endIndex, _instance.endIndex)
                && Utils.enhancedDeepEquals(this.name, _instance.name)
                && Utils.enhancedDeepEquals(this.placeId, _instance.placeId)
                && Utils.enhancedDeepEquals(this.reviewSnippets, _instance.reviewSnippets)
                && Utils.enhancedDeepEquals(this.startIndex, _instance.startIndex)
                && Utils.enhancedDeepEquals(this.type, _instance.type)
                && Utils.enhancedDeepEquals(this.url, _instance.url);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(endIndex, name, placeId, reviewSnippets, startIndex, type, url);
    }

    @Override
    public String toString() {
        return Utils.toString(PlaceCitation.class,
                "endIndex", endIndex,
                "name", name,
                "placeId", placeId,
                "reviewSnippets", reviewSnippets,
                "startIndex", startIndex,
                "type", type,
                "url", url);
    }

    /**
     * Has no type setter. build() goes through the public constructor, which supplies the
     * discriminator, so a built citation always gets the shared type value.
     */
    public final static class Builder {

        private Integer endIndex;

        private String name;

        private String placeId;

        private List<ReviewSnippet> reviewSnippets;

        private Integer startIndex;

        private String url;

        private Builder() {
        }

        /**
         * End index in the content.
         */
        public Builder endIndex(@Nullable Integer endIndex) {
            this.endIndex = endIndex;
            return this;
        }

        /**
         * Place name.
         */
        public Builder name(@Nullable String name) {
            this.name = name;
            return this;
        }

        /**
         * Place ID.
         */
        public Builder placeId(@Nullable String placeId) {
            this.placeId = placeId;
            return this;
        }

        /**
         * Snippets of reviews.
         */
        public Builder reviewSnippets(@Nullable List<ReviewSnippet> reviewSnippets) {
            this.reviewSnippets = reviewSnippets;
            return this;
        }

        /**
         * Start index in the content.
         */
        public Builder startIndex(@Nullable Integer startIndex) {
            this.startIndex = startIndex;
            return this;
        }

        /**
         * URL of the place.
         */
        public Builder url(@Nullable String url) {
            this.url = url;
            return this;
        }

        /**
         * Each call makes a new citation from the builder's current fields, so one builder can
         * produce several objects that share the same snippet list reference.
         */
        public PlaceCitation build() {
            return new PlaceCitation(
                    endIndex,
                    name,
                    placeId,
                    reviewSnippets,
                    startIndex,
                    url);
        }

        /**
         * Declared as the JSON string literal place_citation with a String type reference and read
         * by the outer class constructor, so all instances share it.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type = new LazySingletonValue<>("type",
                "\"place_citation\"", new TypeReference<String>() {
                });

    }

}
