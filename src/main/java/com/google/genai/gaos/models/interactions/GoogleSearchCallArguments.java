/*
 * Holds the arguments of a search call: an optional list of query strings, read from and written
 * to the queries JSON key. It can be made through the constructor, the no-argument form, the
 * Builder or withQueries. queries() wraps the stored list in an Optional, so an unset list reads
 * as empty.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

public class GoogleSearchCallArguments {
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty(value = "queries")
  private List<String> queries;

  /** Creates an instance of GoogleSearchCallArguments. */
  @JsonCreator
  public GoogleSearchCallArguments(
      @JsonProperty(value = "queries") @Nullable List<String> queries) {
    // The list is stored by reference, without a copy or a null check, so a null list is allowed
    // and leaves queries() empty.
    this.queries = queries;
  }

  /** Creates an instance of GoogleSearchCallArguments. */
  public GoogleSearchCallArguments() {
    this(null);
  }

  /** Gets queries. */
  public Optional<List<String>> queries() {
    return Optional.ofNullable(queries);
  }

  /** Instantiates a builder for GoogleSearchCallArguments. */
  public static Builder builder() {
    return new Builder();
  }

  /** Sets queries. */
  public GoogleSearchCallArguments withQueries(@Nullable List<String> queries) {
    this.queries = queries;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    GoogleSearchCallArguments other = (GoogleSearchCallArguments) o;
    // With only one field, both equality and the hash depend only on queries, which are compared
    // through Utils.enhancedDeepEquals.
    return Utils.enhancedDeepEquals(this.queries, other.queries);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(queries);
  }

  /** A builder for GoogleSearchCallArguments. */
  public static final class Builder {
    private List<String> queries;

    private Builder() {}

    /** Sets queries. */
    public Builder queries(@Nullable List<String> queries) {
      this.queries = queries;
      return this;
    }

    /** Builds a new GoogleSearchCallArguments instance. */
    public GoogleSearchCallArguments build() {
      return new GoogleSearchCallArguments(queries);
    }
  }

  @Override
  public String toString() {
    return Utils.toString(GoogleSearchCallArguments.class, "queries", queries);
  }
}
