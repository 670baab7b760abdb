/*
 * Describes one place inside a maps result, with an optional name, place id, list of ReviewSnippet
 * entries and url, mapped to snake_case JSON keys such as place_id and review_snippets. Jackson
 * creates instances through the four-argument constructor. Code can also use the no-argument form,
 * which leaves every field null, the Builder, or the with-setters, which change the object in
 * place. The getters wrap each field in an Optional, and equality, hashing and toString all cover
 * the same four fields.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

public class GoogleMapsResultPlaces {
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty(value = "name")
  private String name;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty(value = "place_id")
  private String placeId;

  /**
   * The list is kept by reference. A null list and an empty list are distinct states, and
   * NON_ABSENT drops only the null one from the JSON output.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty(value = "review_snippets")
  private List<ReviewSnippet> reviewSnippets;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty(value = "url")
  private String url;

  /** Creates an instance of GoogleMapsResultPlaces. */
  @JsonCreator
  public GoogleMapsResultPlaces(
      @JsonProperty(value = "name") @Nullable String name,
      @JsonProperty(value = "place_id") @Nullable String placeId,
      @JsonProperty(value = "review_snippets") @Nullable List<ReviewSnippet> reviewSnippets,
      @JsonProperty(value = "url") @Nullable String url) {
    this.name = name;
    this.placeId = placeId;
    this.reviewSnippets = reviewSnippets;
    this.url = url;
  }

  /** Creates an instance of GoogleMapsResultPlaces. */
  public GoogleMapsResultPlaces() {
    // Passes four nulls, so each getter on the new object returns Optional.empty() until a
    // with-setter fills that field.
    this(null, null, null, null);
  }

  /** Gets name. */
  public Optional<String> name() {
    return Optional.ofNullable(name);
  }

  /** Gets placeId. */
  public Optional<String> placeId() {
    return Optional.ofNullable(placeId);
  }

  /** Gets reviewSnippets. */
  public Optional<List<ReviewSnippet>> reviewSnippets() {
    // The Optional wraps the stored list itself, so edits made through the returned list change
    // this place.
    return Optional.ofNullable(reviewSnippets);
  }

  /** Gets url. */
  public Optional<String> url() {
    return Optional.ofNullable(url);
  }

  /** Instantiates a builder for GoogleMapsResultPlaces. */
  public static Builder builder() {
    return new Builder();
  }

  /** Sets name. */
  public GoogleMapsResultPlaces withName(@Nullable String name) {
    this.name = name;
    return this;
  }

  /** Sets placeId. */
  public GoogleMapsResultPlaces withPlaceId(@Nullable String placeId) {
    this.placeId = placeId;
    return this;
  }

  /** Sets reviewSnippets. */
  public GoogleMapsResultPlaces withReviewSnippets(@Nullable List<ReviewSnippet> reviewSnippets) {
    // Like the other with-setters, this accepts null, which clears the field and makes
    // reviewSnippets() empty again.
    this.reviewSnippets = reviewSnippets;
    return this;
  }

  /** Sets url. */
  public GoogleMapsResultPlaces withUrl(@Nullable String url) {
    this.url = url;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    GoogleMapsResultPlaces other = (GoogleMapsResultPlaces) o;
    // Fields are compared in declaration order with Utils.enhancedDeepEquals, and the chain stops
    // at the first mismatch.
    return Utils.enhancedDeepEquals(this.name, other.name)
        && Utils.enhancedDeepEquals(this.placeId, other.placeId)
        && Utils.enhancedDeepEquals(this.reviewSnippets, other.reviewSnippets)
        && Utils.enhancedDeepEquals(this.url, other.url);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(name, placeId, reviewSnippets, url);
  }

  /** A builder for GoogleMapsResultPlaces. */
  public static final class Builder {
    private String name;

    private String placeId;

    private List<ReviewSnippet> reviewSnippets;

    private String url;

    private Builder() {}

    /** Sets name. */
    public Builder name(@Nullable String name) {
      this.name = name;
      return this;
    }

    /** Sets placeId. */
    public Builder placeId(@Nullable String placeId) {
      this.placeId = placeId;
      return this;
    }

    /** Sets reviewSnippets. */
    public Builder reviewSnippets(@Nullable List<ReviewSnippet> reviewSnippets) {
      this.reviewSnippets = reviewSnippets;
      return this;
    }

    /** Sets url. */
    public Builder url(@Nullable String url) {
      this.url = url;
      return this;
    }

    /** Builds a new GoogleMapsResultPlaces instance. */
    public GoogleMapsResultPlaces build() {
      // Fields never set on the builder stay null and pass straight through, so builder().build()
      // gives the same state as the no-argument constructor.
      return new GoogleMapsResultPlaces(name, placeId, reviewSnippets, url);
    }
  }

  @Override
  public String toString() {
    // The labels here use the Java field names, such as placeId, not the JSON keys, such as
    // place_id.
    return Utils.toString(
        GoogleMapsResultPlaces.class,
        "name",
        name,
        "placeId",
        placeId,
        "reviewSnippets",
        reviewSnippets,
        "url",
        url);
  }
}
