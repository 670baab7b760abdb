/*
 * Models the server-sent event that announces a new step, carrying an optional event id, the
 * step's position and the step itself. The event_type field takes no constructor argument: the
 * creator constructor fills it from the Builder's static lazy singleton holding the step.start
 * literal. Builder.build goes through that creator, which rejects a null step, while the with*
 * methods edit an existing instance in place and return it.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/** A new step has started in the interaction */
public class StepStart implements InteractionSSEEvent {
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty(value = "event_id")
  private String eventId;

  /**
   * No constructor parameter feeds this field; the creator constructor sets it from the Builder's
   * singleton on every construction.
   */
  @JsonProperty(value = "event_type")
  private String eventType;

  @JsonProperty(value = "index")
  private int index;

  @JsonProperty(value = "step")
  private Step step;

  @JsonCreator
  public StepStart(
      @JsonProperty(value = "event_id") @Nullable String eventId,
      @JsonProperty(value = "index") int index,
      @JsonProperty(value = "step") @Nonnull Step step) {
    this.eventId = eventId;
    this.eventType = Builder._SINGLETON_VALUE_EventType.value();
    this.index = index;
    // A null step fails here with IllegalArgumentException, so both deserializing an event without
    // a step and calling build() before step(...) fail at this point.
    this.step = Optional.ofNullable(step).orElseThrow(() -> new IllegalArgumentException("step cannot be null"));
  }

  public StepStart(int index, @Nonnull Step step) {
    this(null, index, step);
  }

  public Optional<String> eventId() {
    return Optional.ofNullable(this.eventId);
  }

  @Override
  public String eventType() {
    return Utils.discriminatorToString(this.eventType);
  }

  /**
   * index is a primitive int, so the boxed value is never null and this Optional is always
   * present; a Builder that never called index(...) yields Optional.of(0).
   */
  public Optional<Integer> index() {
    return Optional.ofNullable(this.index);
  }

  public Optional<Step> step() {
    return Optional.ofNullable(this.step);
  }

  public static Builder builder() {
    return new Builder();
  }

  public StepStart withEventId(@Nullable String eventId) {
    this.eventId = eventId;
    return this;
  }

  public StepStart withIndex(int index) {
    this.index = index;
    return this;
  }

  public StepStart withStep(@Nonnull Step step) {
    this.step = Utils.checkNotNull(step, "step");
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
    StepStart other = (StepStart) o;
    // eventType is part of the comparison, but instances made through the constructors all hold
    // the same singleton value for it.
    return Utils.enhancedDeepEquals(this.eventId, other.eventId)
        && Utils.enhancedDeepEquals(this.eventType, other.eventType)
        && Utils.enhancedDeepEquals(this.index, other.index)
        && Utils.enhancedDeepEquals(this.step, other.step);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(eventId, eventType, index, step);
  }

  @Override
  public String toString() {
    return Utils.toString(
        StepStart.class,
        "eventId", eventId,
        "eventType", eventType,
        "index", index,
        "step", step);
  }

  /**
   * Builder for {@link StepStart}.
   *
   */
  public static final class Builder {
    private String eventId;

    private int index;

    private Step step;

    private Builder() {}

    public Builder eventId(@Nullable String eventId) {
      this.eventId = eventId;
      return this;
    }

    public Builder index(int index) {
      this.index = index;
      return this;
    }

    public Builder step(@Nonnull Step step) {
      this.step = Utils.checkNotNull(step, "step");
      return this;
    }

    public StepStart build() {
      return new StepStart(
          eventId,
          index,
          step);
    }

    /**
     * Static holder of the JSON string literal for the step.start discriminator, typed as String
     * through the TypeReference; the outer constructor reads it each time an event is built.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_EventType =
        new LazySingletonValue<String>(
            "event_type", "\"step.start\"", new TypeReference<String>() {});
  }
}
