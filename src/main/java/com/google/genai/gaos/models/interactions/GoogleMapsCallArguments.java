package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/**
 * The arguments passed to Google Maps for grounding.
 *
 * <p>Google Maps tool call arguments.
 */
public class GoogleMapsCallArguments {

  /** The queries to be executed. */
  @JsonProperty("queries")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private List<String> queries;

  /** Creates a GoogleMapsCallArguments with all fields. */
  @JsonCreator
  public GoogleMapsCallArguments(@JsonProperty("queries") @Nullable List<String> queries) {

    // The list is stored by reference, not copied; null means no queries were given.
    this.queries = queries;
  }

  /**
   * Empty constructor for GoogleMapsCallArguments.
   */
  public GoogleMapsCallArguments() {
    // The cast picks the one-argument constructor for a null argument.
    this((List<String>) null);
  }

  /** The queries to be executed. */
  public Optional<List<String>> queries() {
    // An empty list stays distinct from null: NON_ABSENT writes [] for it but leaves null out.
    return Optional.ofNullable(this.queries);
  }

  /** Returns a new builder for GoogleMapsCallArguments. */
  public static GoogleMapsCallArguments.Builder builder() {
    return new GoogleMapsCallArguments.Builder();
  }

  /** Sets queries. */
  public GoogleMapsCallArguments withQueries(@Nullable List<String> queries) {
    this.queries = queries;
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
    GoogleMapsCallArguments other = (GoogleMapsCallArguments) o;
    return Utils.enhancedDeepEquals(this.queries, other.queries);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(this.queries);
  }

  @Override
  public String toString() {
    return Utils.toString(GoogleMapsCallArguments.class, "queries", this.queries);
  }

  /** Builder for GoogleMapsCallArguments. */
  public static final class Builder {
    private List<String> queries;

    private Builder() {}

    /** The queries to be executed. */
    public GoogleMapsCallArguments.Builder queries(@Nullable List<String> queries) {
      this.queries = queries;
      return this;
    }

    /** Builds the GoogleMapsCallArguments instance. */
    public GoogleMapsCallArguments build() {
      // Hands over the builder's own list, so the builder and the built object share it.
      return new GoogleMapsCallArguments(this.queries);
    }
  }
}
