package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.annotation.Nonnull;

import java.util.Optional;

/** Interactions SSE event. */
public class InteractionSSEStreamEvent {
  /**
   * data is read through InteractionSSEEvent's event_type property, with
   * UnknownInteractionSSEEvent named as the default implementation.
   */
  @JsonProperty("data")
  private InteractionSSEEvent data;

  @JsonCreator
  public InteractionSSEStreamEvent(@JsonProperty("data") @Nonnull InteractionSSEEvent data) {
    // data is required. A null argument, including a missing JSON property, fails here with
    // IllegalArgumentException.
    this.data =
        Optional.ofNullable(data)
            .orElseThrow(() -> new IllegalArgumentException("data cannot be null"));
  }

  /** Getter for data. */
  public Optional<InteractionSSEEvent> data() {
    // This is wrapped in Optional, but construction and withData both reject null.
    return Optional.ofNullable(data);
  }

  /** Returns a new builder for InteractionSSEStreamEvent. */
  public static Builder builder() {
    return new Builder();
  }

  /** Setter for data. */
  public InteractionSSEStreamEvent withData(@Nonnull InteractionSSEEvent data) {
    // This changes this instance and returns it rather than making a new event.
    this.data = com.google.genai.gaos.utils.Utils.checkNotNull(data, "data");
    return this;
  }

  /**
   * Indicates whether other is "equal to" this InteractionSSEStreamEvent. It compares all fields
   * and returns true if they are all respectively equal; otherwise it returns false.
   *
   * @param o The reference object with which to compare.
   * @return True if this object is the same as the obj argument; false otherwise.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InteractionSSEStreamEvent other = (InteractionSSEStreamEvent) o;
    // Equality rests entirely on the wrapped event's own equals.
    return com.google.genai.gaos.utils.Utils.enhancedDeepEquals(this.data, other.data);
  }

  /**
   * Generates a hash code based on all fields.
   *
   * @return A hash code based on all fields.
   */
  @Override
  public int hashCode() {
    return com.google.genai.gaos.utils.Utils.enhancedHash(data);
  }

  /**
   * Returns a string representation based on all fields.
   *
   * @return A string representation based on all fields.
   */
  @Override
  public String toString() {
    return com.google.genai.gaos.utils.Utils.toString(
        InteractionSSEStreamEvent.class, "data", data);
  }

  /** Builder for InteractionSSEStreamEvent. */
  public static final class Builder {
    private InteractionSSEEvent data;

    private Builder() {}

    /** Setter for data. */
    public Builder data(@Nonnull InteractionSSEEvent data) {
      this.data = com.google.genai.gaos.utils.Utils.checkNotNull(data, "data");
      return this;
    }

    /** Builds the InteractionSSEStreamEvent. */
    public InteractionSSEStreamEvent build() {
      // This goes through the public constructor, so building without setting data throws
      // IllegalArgumentException.
      return new InteractionSSEStreamEvent(data);
    }
  }
}
