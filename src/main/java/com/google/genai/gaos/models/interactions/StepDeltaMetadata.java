/*
 * Holds the optional running token total attached to step deltas, read and written as JSON through
 * Jackson's annotated creator and property names. Instances are mutable: withTotalUsage changes
 * the object in place, while the Builder collects a value and passes it to the same creator
 * constructor.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/** Metadata associated with step deltas. */
public class StepDeltaMetadata {
  /**
   * NON_ABSENT drops total_usage from the serialized JSON while the field is null, so metadata
   * without usage writes no such property.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty(value = "total_usage")
  private Usage totalUsage;

  @JsonCreator
  public StepDeltaMetadata(@JsonProperty(value = "total_usage") @Nullable Usage totalUsage) {
    this.totalUsage = totalUsage;
  }

  /**
   * Delegates to the creator with null, giving metadata whose totalUsage() is an empty Optional.
   */
  public StepDeltaMetadata() {
    this(null);
  }

  /** Total token usage for the interaction so far. */
  public Optional<Usage> totalUsage() {
    return Optional.ofNullable(this.totalUsage);
  }

  public static Builder builder() {
    return new Builder();
  }

  /** Total token usage for the interaction so far. */
  public StepDeltaMetadata withTotalUsage(@Nullable Usage totalUsage) {
    // Mutates and returns this same instance rather than a copy, so every other holder of the
    // reference sees the new usage.
    this.totalUsage = totalUsage;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The getClass comparison means an instance never equals an object of a subclass, even when
    // the usage values match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    StepDeltaMetadata other = (StepDeltaMetadata) o;
    return Utils.enhancedDeepEquals(this.totalUsage, other.totalUsage);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(totalUsage);
  }

  @Override
  public String toString() {
    return Utils.toString(StepDeltaMetadata.class, "totalUsage", totalUsage);
  }

  /**
   * Builder for {@link StepDeltaMetadata}.
   *
   */
  public static final class Builder {
    private Usage totalUsage;

    private Builder() {}

    /** Total token usage for the interaction so far. */
    public Builder totalUsage(@Nullable Usage totalUsage) {
      this.totalUsage = totalUsage;
      return this;
    }

    public StepDeltaMetadata build() {
      return new StepDeltaMetadata(totalUsage);
    }
  }
}
