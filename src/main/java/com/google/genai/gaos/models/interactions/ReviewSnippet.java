/*
 * Holds three optional strings of a review snippet and maps them to the JSON names review_id,
 * title and url through Jackson, which builds instances from JSON with the annotated
 * three-argument constructor. Instances come from that constructor, the no-argument one or the
 * Builder, and any field may stay null. The with methods change the instance in place and return
 * it rather than a copy. Equality, hashing and text output all cover the same three fields.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

public class ReviewSnippet {
    /**
     * NON_ABSENT makes Jackson leave a null field out of the JSON instead of writing it as null;
     * the same holds for title and url.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("review_id")
    private String reviewId;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("title")
    private String title;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("url")
    private String url;

    /**
     * Creates an instance of ReviewSnippet.
     * This is the primary constructor used for deserialization and internal instantiation.
     *
     * @param reviewId The identifier of the review.
     * @param title The title of the review.
     * @param url The URL of the review.
     */
    @JsonCreator
    public ReviewSnippet(
        @JsonProperty("review_id") @Nullable String reviewId, 
        @JsonProperty("title") @Nullable String title, 
        @JsonProperty("url") @Nullable String url) {
        // No field is checked, so a null argument is stored as is.
        this.reviewId = reviewId;
        this.title = title;
        this.url = url;
    }

    /**
     * Creates an instance of ReviewSnippet.
     * Convenience constructor that automatically initializes optional configurations
     * as {@code null} by delegating to the primary constructor.
     */
    public ReviewSnippet() {
        this(null, null, null);
    }

    /**
     * A stored null comes back as Optional.empty().
     */
    public Optional<String> reviewId() {
        return Optional.ofNullable(reviewId);
    }

    public Optional<String> title() {
        return Optional.ofNullable(title);
    }

    public Optional<String> url() {
        return Optional.ofNullable(url);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Because hashCode covers every field, changing an instance that serves as a key in a
     * hash-based collection changes its hash.
     */
    public ReviewSnippet withReviewId(@Nullable String reviewId) {
        this.reviewId = reviewId;
        return this;
    }

    public ReviewSnippet withTitle(@Nullable String title) {
        this.title = title;
        return this;
    }

    public ReviewSnippet withUrl(@Nullable String url) {
        this.url = url;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class check means an instance of a subclass never equals a ReviewSnippet.
        if (o == null || (this.getClass() != o.getClass())) {
            return false;
        }
        ReviewSnippet other = (ReviewSnippet) o;
        return Utils.enhancedDeepEquals(this.reviewId, other.reviewId) 
            && Utils.enhancedDeepEquals(this.title, other.title) 
            && Utils.enhancedDeepEquals(this.url, other.url);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(this.reviewId, this.title, this.url);
    }

    @Override
    public java.lang.String toString() {
        return Utils.toString(ReviewSnippet.class, 
                "reviewId", reviewId, "title", title, "url", url);
    }

    /**
     * Builder for {@link ReviewSnippet}.
     */
    public static final class Builder {
        /**
         * These fields start as null, so build() on an untouched builder gives the same result as
         * the no-argument constructor.
         */
        private String reviewId;
        private String title;
        private String url;

        private Builder() { }

        public Builder reviewId(@Nullable String reviewId) {
            this.reviewId = reviewId;
            return this;
        }

        public Builder title(@Nullable String title) {
            this.title = title;
            return this;
        }

        public Builder url(@Nullable String url) {
            this.url = url;
            return this;
        }

        public ReviewSnippet build() {
            return new ReviewSnippet(
                this.reviewId, this.title, this.url);
        }
    }
}
