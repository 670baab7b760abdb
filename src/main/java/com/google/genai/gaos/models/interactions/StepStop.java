package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/** A step has finished in the interaction */
public class StepStop implements InteractionSSEEvent {
  /**
   * event_id, step_usage and usage are omitted from the JSON when null. index is always written,
   * even when it is 0.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty(value = "event_id")
  private String eventId;

  @JsonProperty(value = "event_type")
  private String eventType;

  @JsonProperty(value = "index")
  private int index;

  /**
   * Token usage for this step only (input + output for this step)
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty(value = "step_usage")
  private Usage stepUsage;

  /**
   * Total token usage for the interaction so far (includes all steps completed so far)
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty(value = "usage")
  private Usage usage;

  @JsonCreator
  public StepStop(
      @JsonProperty(value = "event_id") @Nullable String eventId,
      @JsonProperty(value = "index") int index,
      @JsonProperty(value = "step_usage") @Nullable Usage stepUsage,
      @JsonProperty(value = "usage") @Nullable Usage usage) {
    this.eventId = eventId;
    // The discriminator is always set to the fixed "step.stop" value. It is not taken from the
    // constructor arguments.
    this.eventType = Builder._SINGLETON_VALUE_EventType.value();
    this.index = index;
    // stepUsage covers this step only, while usage is cumulative. For example, steps using 10 and
    // 15 tokens give stepUsage 15 and usage 25 on the second stop.
    this.stepUsage = stepUsage;
    this.usage = usage;
  }

  /**
   * Only the index is given here, so both usage fields stay null and are left out of the JSON.
   */
  public StepStop(int index) {
    this(null, index, null, null);
  }

  public Optional<String> eventId() {
    return Optional.ofNullable(this.eventId);
  }

  @Override
  public String eventType() {
    return Utils.discriminatorToString(this.eventType);
  }

  /**
   * index is a primitive int, so this Optional is never empty. A missing JSON index becomes 0.
   */
  public Optional<Integer> index() {
    return Optional.ofNullable(this.index);
  }

  /**
   * Token usage for this step only (input + output for this step)
   */
  public Optional<Usage> stepUsage() {
    return Optional.ofNullable(this.stepUsage);
  }

  /**
   * Total token usage for the interaction so far (includes all steps completed so far)
   */
  public Optional<Usage> usage() {
    return Optional.ofNullable(this.usage);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The with* methods change this instance in place and return it.
   */
  public StepStop withEventId(@Nullable String eventId) {
    this.eventId = eventId;
    return this;
  }

  public StepStop withIndex(int index) {
    this.index = index;
    return this;
  }

  /**
   * Token usage for this step only (input + output for this step)
   */
  public StepStop withStepUsage(@Nullable Usage stepUsage) {
    this.stepUsage = stepUsage;
    return this;
  }

  /**
   * Total token usage for the interaction so far (includes all steps completed so far)
   */
  public StepStop withUsage(@Nullable Usage usage) {
    this.usage = usage;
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
    StepStop other = (StepStop) o;
    // Both usage fields take part in equality, so stops that differ only in usage are not equal.
    return Utils.enhancedDeepEquals(this.eventId, other.eventId)
        && Utils.enhancedDeepEquals(this.eventType, other.eventType)
        && Utils.enhancedDeepEquals(this.index, other.index)
        && Utils.enhancedDeepEquals(this.stepUsage, other.stepUsage)
        && Utils.enhancedDeepEquals(this.usage, other.usage);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(eventId, eventType, index, stepUsage, usage);
  }

  @Override
  public String toString() {
    return Utils.toString(
        StepStop.class,
        "eventId", eventId,
        "eventType", eventType,
        "index", index,
        "stepUsage", stepUsage,
        "usage", usage);
  }

  /**
   * Builder for {@link StepStop}.
   *
   */
  public static final class Builder {
    private String eventId;

    private int index;

    private Usage stepUsage;

    private Usage usage;

    private Builder() {}

    public Builder eventId(@Nullable String eventId) {
      this.eventId = eventId;
      return this;
    }

    public Builder index(int index) {
      this.index = index;
      return this;
    }

    /**
     * Token usage for this step only (input + output for this step)
     */
    public Builder stepUsage(@Nullable Usage stepUsage) {
      this.stepUsage = stepUsage;
      return this;
    }

    /**
     * Total token usage for the interaction so far (includes all steps completed so far)
     */
    public Builder usage(@Nullable Usage usage) {
      this.usage = usage;
      return this;
    }

    /**
     * With nothing set, this builds index 0 with no event id and no usage.
     */
    public StepStop build() {
      return new StepStop(
          eventId,
          index,
          stepUsage,
          usage);
    }

    /**
     * The value is a JSON literal, hence the inner quotes. It must match the "step.stop" id used
     * to pick this event class.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_EventType =
        new LazySingletonValue<String>(
            "event_type", "\"step.stop\"", new TypeReference<String>() {});
  }
}
