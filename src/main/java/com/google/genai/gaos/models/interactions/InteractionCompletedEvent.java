package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/** Event sent when an interaction has completed. */
public class InteractionCompletedEvent implements InteractionSSEEvent {
  /**
   * NON_ABSENT leaves event_id out of the output while it is null.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("event_id")
  private String eventId;

  @JsonProperty("event_type")
  private String eventType;

  @JsonProperty("interaction")
  private InteractionSseEventInteraction interaction;

  @JsonCreator
  public InteractionCompletedEvent(
      @JsonProperty("event_id") @Nullable String eventId,
      @JsonProperty("interaction") @Nonnull InteractionSseEventInteraction interaction) {
    this.eventId = eventId;
    // The constructor takes no event type. It always sets the constant held by the builder, here
    // interaction.completed.
    this.eventType = Builder._SINGLETON_VALUE_EventType.value();
    // interaction is required. A null argument, including a missing JSON property, fails here with
    // IllegalArgumentException.
    this.interaction =
        Optional.ofNullable(interaction)
            .orElseThrow(() -> new IllegalArgumentException("interaction cannot be null"));
  }

  public InteractionCompletedEvent(@Nonnull InteractionSseEventInteraction interaction) {
    this(null, interaction);
  }

  /** Getter for eventId. */
  public Optional<String> eventId() {
    return Optional.ofNullable(eventId);
  }

  /** Getter for eventType. */
  @Override
  public String eventType() {
    // This value is the discriminator that InteractionSSEEventTypeIdResolver uses as the type id
    // when writing JSON.
    return com.google.genai.gaos.utils.Utils.discriminatorToString(this.eventType);
  }

  /** Getter for interaction. */
  public Optional<InteractionSseEventInteraction> interaction() {
    // This is wrapped in Optional, but construction and withInteraction both reject null.
    return Optional.ofNullable(interaction);
  }

  /** Returns a new builder for InteractionCompletedEvent. */
  public static Builder builder() {
    return new Builder();
  }

  /** Setter for eventId. */
  public InteractionCompletedEvent withEventId(@Nullable String eventId) {
    // Setters change this instance and return it; they do not make a new event.
    this.eventId = eventId;
    return this;
  }

  /** Setter for interaction. */
  public InteractionCompletedEvent withInteraction(
      @Nonnull InteractionSseEventInteraction interaction) {
    this.interaction = com.google.genai.gaos.utils.Utils.checkNotNull(interaction, "interaction");
    return this;
  }

  /**
   * Indicates whether other is "equal to" this InteractionCompletedEvent. It compares all fields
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
    InteractionCompletedEvent other = (InteractionCompletedEvent) o;
    // eventType takes part in equality even though the constructor always gives it the same
    // constant.
    return com.google.genai.gaos.utils.Utils.enhancedDeepEquals(this.eventId, other.eventId)
        && com.google.genai.gaos.utils.Utils.enhancedDeepEquals(this.eventType, other.eventType)
        && com.google.genai.gaos.utils.Utils.enhancedDeepEquals(this.interaction, other.interaction);
  }

  /**
   * Generates a hash code based on all fields.
   *
   * @return A hash code based on all fields.
   */
  @Override
  public int hashCode() {
    return com.google.genai.gaos.utils.Utils.enhancedHash(eventId, eventType, interaction);
  }

  /**
   * Returns a string representation based on all fields.
   *
   * @return A string representation based on all fields.
   */
  @Override
  public String toString() {
    return com.google.genai.gaos.utils.Utils.toString(
        InteractionCompletedEvent.class,
        "eventId",
        eventId,
        "eventType",
        eventType,
        "interaction",
        interaction);
  }

  /** Builder for InteractionCompletedEvent. */
  public static final class Builder {
    private String eventId;
    private InteractionSseEventInteraction interaction;

    private Builder() {}

    /**
     * The value is JSON text, so the quotes are part of it. It must match the id registered for
     * this class in InteractionSSEEventTypeIdResolver.
     */
    private static final com.google.genai.gaos.utils.LazySingletonValue<String>
        _SINGLETON_VALUE_EventType =
            new com.google.genai.gaos.utils.LazySingletonValue<String>(
                "event_type",
                "\"interaction.completed\"",
                new TypeReference<String>() {});

    /** Setter for eventId. */
    public Builder eventId(@Nullable String eventId) {
      this.eventId = eventId;
      return this;
    }

    /** Setter for interaction. */
    public Builder interaction(@Nonnull InteractionSseEventInteraction interaction) {
      this.interaction = com.google.genai.gaos.utils.Utils.checkNotNull(interaction, "interaction");
      return this;
    }

    /** Builds the InteractionCompletedEvent. */
    public InteractionCompletedEvent build() {
      // This goes through the public constructor, so building without setting interaction throws
      // IllegalArgumentException.
      return new InteractionCompletedEvent(eventId, interaction);
    }
  }
}
