/*
 * Holds one count-and-type pair as a mutable Jackson data object. Instances come from the creator
 * constructor when reading JSON, from the builder, or from the no-argument constructor followed by
 * the with-methods. The getters wrap the nullable fields in Optional, and equals, hashCode and
 * toString work over the same two fields.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

public class GroundingToolCount {

  /**
   * NON_ABSENT makes Jackson leave this key out of the written JSON when the field is null; the
   * same rule applies to type below.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("count")
  private Integer count;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("type")
  private GroundingToolCountType type;

  /** Builder for {@link GroundingToolCount}. */
  public static final class Builder {
    /**
     * Builder fields start null, so any property that is not set stays absent in the built object.
     */
    private Integer count;
    private GroundingToolCountType type;

    private Builder() {}

    /** Number of grounding tools used by type. */
    public Builder count(@Nullable Integer count) {
      this.count = count;
      return this;
    }

    /** Grounding tool type. */
    public Builder type(@Nullable GroundingToolCountType type) {
      this.type = type;
      return this;
    }

    /**
     * Builds an instance of {@link GroundingToolCount} with the configured properties.
     *
     * @return a new instance of {@link GroundingToolCount}.
     */
    public GroundingToolCount build() {
      // Each call makes a fresh object from the current builder state, so one builder can produce
      // several independent instances.
      return new GroundingToolCount(count, type);
    }
  }

  @JsonCreator
  public GroundingToolCount(
      @JsonProperty("count") @Nullable Integer count,
      @JsonProperty("type") @Nullable GroundingToolCountType type) {
    this.count =
        count;
    this.type =
        type;
  }

  public GroundingToolCount() {
    this(null, null);
  }

  /**
   * Number of grounding tools used by type.
   */
  public Optional<Integer> count() {
    return Optional.ofNullable(count);
  }

  /**
   * Grounding tool type.
   */
  public Optional<GroundingToolCountType> type() {
    return Optional.ofNullable(type);
  }

  /** Instantiates a builder for {@link GroundingToolCount}. */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Changes this object in place and returns it rather than a copy, so every other holder of the
   * same reference sees the new count.
   */
  public GroundingToolCount withCount(@Nullable Integer count) {
    this.count = count;
    return this;
  }

  public GroundingToolCount withType(@Nullable GroundingToolCountType type) {
    this.type = type;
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
    GroundingToolCount casted = (GroundingToolCount) other;
    return Utils.enhancedDeepEquals(count, casted.count)
        && Utils.enhancedDeepEquals(type, casted.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(count, type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        GroundingToolCount.class,
        "count", count,
        "type", type);
  }
}
