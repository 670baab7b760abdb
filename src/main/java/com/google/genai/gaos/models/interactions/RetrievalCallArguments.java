/*
 * Wraps an optional list of query strings as a JSON object under the queries key. It can be built
 * through the JSON creator, the no-argument constructor, the Builder or the in-place withQueries
 * setter.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/** Arguments passed to the retrieval tool. */
public class RetrievalCallArguments {
  /**
   * The list is kept by reference, not copied; NON_ABSENT leaves the key out of the JSON while it
   * is null.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("queries")
  private List<String> queries;

  @JsonCreator
  public RetrievalCallArguments(@JsonProperty("queries") @Nullable List<String> queries) {
    this.queries = queries;
  }

  public RetrievalCallArguments() {
    this(null);
  }

  public Optional<List<String>> queries() {
    return Optional.ofNullable(this.queries);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutates and returns this instance instead of making a copy.
   */
  public RetrievalCallArguments withQueries(@Nullable List<String> queries) {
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
    RetrievalCallArguments other = (RetrievalCallArguments) o;
    // Equality and hashing both depend only on the query list, so two instances with equal lists
    // match.
    return Utils.enhancedDeepEquals(this.queries, other.queries);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(this.queries);
  }

  @Override
  public String toString() {
    return Utils.toString(RetrievalCallArguments.class, "queries", this.queries);
  }

  public static final class Builder {
    private List<String> queries;

    private Builder() {}

    public Builder queries(@Nullable List<String> queries) {
      this.queries = queries;
      return this;
    }

    public RetrievalCallArguments build() {
      return new RetrievalCallArguments(this.queries);
    }
  }
}
