package com.google.genai.gaos.models.triggers;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.models.interactions.CreateAgentInteraction;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/** The parameters for creating a trigger. */
public class TriggerCreateParams {

  /** The display name for the trigger. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("display_name")
  private String displayName;

  /** The environment in which to run the interaction. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("environment_id")
  private String environmentId;

  /** The maximum execution time in seconds for a single run. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("execution_timeout_seconds")
  private Integer executionTimeoutSeconds;

  /** The interaction to be run. */
  @JsonProperty("interaction")
  private CreateAgentInteraction interaction;

  /** The maximum number of consecutive failures. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("max_consecutive_failures")
  private Integer maxConsecutiveFailures;

  /** The schedule for the trigger. */
  @JsonProperty("schedule")
  private String schedule;

  /** The time zone for the schedule (e.g., \"America/New_York\"). */
  @JsonProperty("time_zone")
  private String timeZone;

  /** Constructor. */
  @JsonCreator
  public TriggerCreateParams(
      @JsonProperty("display_name") @Nullable String displayName,
      @JsonProperty("environment_id") @Nullable String environmentId,
      @JsonProperty("execution_timeout_seconds") @Nullable Integer executionTimeoutSeconds,
      @JsonProperty("interaction") @Nonnull CreateAgentInteraction interaction,
      @JsonProperty("max_consecutive_failures") @Nullable Integer maxConsecutiveFailures,
      @JsonProperty("schedule") @Nonnull String schedule,
      @JsonProperty("time_zone") @Nonnull String timeZone) {
    this.displayName = displayName;
    this.environmentId = environmentId;
    // Stored as given: zero, negative and null are all accepted here. A null value is omitted from
    // serialized JSON.
    this.executionTimeoutSeconds = executionTimeoutSeconds;
    // interaction, schedule and timeZone are the only required inputs, and unlike Trigger there is
    // no id field. If one is missing from JSON, deserialization fails with
    // IllegalArgumentException. The same check applies to values reaching here from the Builder's
    // build().
    this.interaction =
        Optional.ofNullable(interaction)
            .orElseThrow(() -> new IllegalArgumentException("interaction cannot be null"));
    this.maxConsecutiveFailures = maxConsecutiveFailures;
    this.schedule =
        Optional.ofNullable(schedule).orElseThrow(() -> new IllegalArgumentException("schedule cannot be null"));
    // Only null is refused. Neither the zone string nor the schedule is parsed or validated here,
    // so an empty string passes.
    this.timeZone =
        Optional.ofNullable(timeZone).orElseThrow(() -> new IllegalArgumentException("timeZone cannot be null"));
  }

  /** Constructor with only required parameters. */
  public TriggerCreateParams(
      @Nonnull CreateAgentInteraction interaction, @Nonnull String schedule, @Nonnull String timeZone) {
    // interaction, schedule and timeZone go to positions 4, 6 and 7 of the seven arguments.
    // schedule and timeZone are both String, so swapping them compiles and puts each value in the
    // wrong field.
    this(null, null, null, interaction, null, schedule, timeZone);
  }

  /** The display name for the trigger. */
  public Optional<String> displayName() {
    return Optional.ofNullable(displayName);
  }

  /** The environment in which to run the interaction. */
  public Optional<String> environmentId() {
    return Optional.ofNullable(environmentId);
  }

  /** The maximum execution time in seconds for a single run. */
  public Optional<Integer> executionTimeoutSeconds() {
    return Optional.ofNullable(executionTimeoutSeconds);
  }

  /** The interaction to be run. */
  public Optional<CreateAgentInteraction> interaction() {
    return Optional.ofNullable(interaction);
  }

  /** The maximum number of consecutive failures. */
  public Optional<Integer> maxConsecutiveFailures() {
    return Optional.ofNullable(maxConsecutiveFailures);
  }

  /** The schedule for the trigger. */
  public Optional<String> schedule() {
    return Optional.ofNullable(schedule);
  }

  /** The time zone for the schedule (e.g., \"America/New_York\"). */
  public Optional<String> timeZone() {
    return Optional.ofNullable(timeZone);
  }

  /** Returns a mutable builder for constructing an instance of {@link TriggerCreateParams}. */
  public static Builder builder() {
    return new Builder();
  }

  /** The display name for the trigger. */
  public TriggerCreateParams withDisplayName(@Nullable String displayName) {
    // Mutates and returns this instance instead of a copy. equals and hashCode cover all seven
    // fields, so changing a params object used as a hash key makes it unreachable in that
    // collection.
    this.displayName = displayName;
    return this;
  }

  /** The environment in which to run the interaction. */
  public TriggerCreateParams withEnvironmentId(@Nullable String environmentId) {
    this.environmentId = environmentId;
    return this;
  }

  /** The maximum execution time in seconds for a single run. */
  public TriggerCreateParams withExecutionTimeoutSeconds(@Nullable Integer executionTimeoutSeconds) {
    this.executionTimeoutSeconds = executionTimeoutSeconds;
    return this;
  }

  /** The interaction to be run. */
  public TriggerCreateParams withInteraction(@Nonnull CreateAgentInteraction interaction) {
    this.interaction = Utils.checkNotNull(interaction, "interaction");
    return this;
  }

  /** The maximum number of consecutive failures. */
  public TriggerCreateParams withMaxConsecutiveFailures(@Nullable Integer maxConsecutiveFailures) {
    this.maxConsecutiveFailures = maxConsecutiveFailures;
    return this;
  }

  /** The schedule for the trigger. */
  public TriggerCreateParams withSchedule(@Nonnull String schedule) {
    this.schedule = Utils.checkNotNull(schedule, "schedule");
    return this;
  }

  /** The time zone for the schedule (e.g., \"America/New_York\"). */
  public TriggerCreateParams withTimeZone(@Nonnull String timeZone) {
    this.timeZone = Utils.checkNotNull(timeZone, "timeZone");
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    TriggerCreateParams other = (TriggerCreateParams) o;
    // This field list must match the one passed to enhancedHash in hashCode. Otherwise equal
    // objects could hash differently.
    return Utils.enhancedDeepEquals(this.displayName, other.displayName) 
        && Utils.enhancedDeepEquals(this.environmentId, other.environmentId) 
        && Utils.enhancedDeepEquals(this.executionTimeoutSeconds, other.executionTimeoutSeconds) 
        && Utils.enhancedDeepEquals(this.interaction, other.interaction) 
        && Utils.enhancedDeepEquals(this.maxConsecutiveFailures, other.maxConsecutiveFailures) 
        && Utils.enhancedDeepEquals(this.schedule, other.schedule) 
        && Utils.enhancedDeepEquals(this.timeZone, other.timeZone);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(
        this.displayName, this.environmentId, this.executionTimeoutSeconds, this.interaction, this.maxConsecutiveFailures, this.schedule, this.timeZone);
  }

  @Override
  public String toString() {
    return Utils.toString(TriggerCreateParams.class, 
        "displayName", displayName, 
        "environmentId", environmentId, 
        "executionTimeoutSeconds", executionTimeoutSeconds, 
        "interaction", interaction, 
        "maxConsecutiveFailures", maxConsecutiveFailures, 
        "schedule", schedule, 
        "timeZone", timeZone);
  }

  /** Builder for {@link TriggerCreateParams}. */
  public static final class Builder {

    private String displayName;
    private String environmentId;
    private Integer executionTimeoutSeconds;
    private CreateAgentInteraction interaction;
    private Integer maxConsecutiveFailures;
    private String schedule;
    private String timeZone;

    /**
     * Every builder field starts null, and instances come only from TriggerCreateParams.builder().
     */
    private Builder() {
    }

    /** The display name for the trigger. */
    public Builder displayName(@Nullable String displayName) {
      this.displayName = displayName;
      return this;
    }

    /** The environment in which to run the interaction. */
    public Builder environmentId(@Nullable String environmentId) {
      this.environmentId = environmentId;
      return this;
    }

    /** The maximum execution time in seconds for a single run. */
    public Builder executionTimeoutSeconds(@Nullable Integer executionTimeoutSeconds) {
      this.executionTimeoutSeconds = executionTimeoutSeconds;
      return this;
    }

    /** The interaction to be run. */
    public Builder interaction(@Nonnull CreateAgentInteraction interaction) {
      this.interaction = Utils.checkNotNull(interaction, "interaction");
      return this;
    }

    /** The maximum number of consecutive failures. */
    public Builder maxConsecutiveFailures(@Nullable Integer maxConsecutiveFailures) {
      this.maxConsecutiveFailures = maxConsecutiveFailures;
      return this;
    }

    /** The schedule for the trigger. */
    public Builder schedule(@Nonnull String schedule) {
      this.schedule = Utils.checkNotNull(schedule, "schedule");
      return this;
    }

    /** The time zone for the schedule (e.g., \"America/New_York\"). */
    public Builder timeZone(@Nonnull String timeZone) {
      this.timeZone = Utils.checkNotNull(timeZone, "timeZone");
      return this;
    }

    /** Builds the instance. */
    public TriggerCreateParams build() {
      // The order must match the constructor's parameter list. displayName and environmentId are
      // same-typed neighbours, as are schedule and timeZone, so the compiler would not catch a
      // swap of either pair. Required fields never set on the Builder reach the constructor as
      // null and throw there.
      return new TriggerCreateParams(
          displayName, environmentId, executionTimeoutSeconds, interaction, maxConsecutiveFailures, schedule, timeZone);
    }
  }
}
