package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/** Alpha controls the weight between dense and sparse vector search */
public class HybridSearch {

  /**
   * A boxed Float lets an unset alpha stay null, and NON_ABSENT then leaves it out of the JSON.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("alpha")
  private Float alpha;

  /** Builder for {@link HybridSearch}. */
  public static final class Builder {
    private Float alpha;

    private Builder() {}

    /** Weight between dense and sparse vector search (0-1) */
    public Builder alpha(@Nullable Float alpha) {
      // There is no range check, so values outside 0 to 1 are stored and serialized as given.
      this.alpha = alpha;
      return this;
    }

    /**
     * Builds an instance of {@link HybridSearch} with the configured properties.
     *
     * @return a new instance of {@link HybridSearch}.
     */
    public HybridSearch build() {
      return new HybridSearch(alpha);
    }
  }

  @JsonCreator
  public HybridSearch(@JsonProperty("alpha") @Nullable Float alpha) {
    this.alpha =
        alpha;
  }

  public HybridSearch() {
    this(null);
  }

  /**
   * Weight between dense and sparse vector search (0-1)
   */
  public Optional<Float> alpha() {
    return Optional.ofNullable(alpha);
  }

  /** Instantiates a builder for {@link HybridSearch}. */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Updates this object in place and returns it, not a copy.
   */
  public HybridSearch withAlpha(@Nullable Float alpha) {
    this.alpha = alpha;
    return this;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    HybridSearch casted = (HybridSearch) other;
    // Equality rests on alpha alone, so two searches with the same weight are equal.
    return Utils.enhancedDeepEquals(alpha, casted.alpha);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(alpha);
  }

  @Override
  public String toString() {
    return Utils.toString(HybridSearch.class, "alpha", alpha);
  }
}
