package com.google.genai.gaos.models.triggers;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.models.interactions.CreateAgentInteraction;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.time.OffsetDateTime;
import java.util.Optional;

/** Trigger resource. */
public class Trigger {

  /** Number of consecutive failures. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("consecutive_failure_count")
  private Integer consecutiveFailureCount;

  /** The create time and date. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("create_time")
  private OffsetDateTime createTime;

  /** The display name. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("display_name")
  private String displayName;

  /** The environment ID. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("environment_id")
  private String environmentId;

  /** The execution timeout seconds. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("execution_timeout_seconds")
  private Integer executionTimeoutSeconds;

  /** The trigger ID. */
  @JsonProperty("id")
  private String id;

  /** The interaction to run. */
  @JsonProperty("interaction")
  private CreateAgentInteraction interaction;

  /** The last pause time and date. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("last_pause_time")
  private OffsetDateTime lastPauseTime;

  /** The last resume time and date. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("last_resume_time")
  private OffsetDateTime lastResumeTime;

  /** The last run time and date. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("last_run_time")
  private OffsetDateTime lastRunTime;

  /** The maximum consecutive failures. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("max_consecutive_failures")
  private Integer maxConsecutiveFailures;

  /** The next run time and date. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("next_run_time")
  private OffsetDateTime nextRunTime;

  /** The previous interaction ID. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("previous_interaction_id")
  private String previousInteractionId;

  /** The schedule. */
  @JsonProperty("schedule")
  private String schedule;

  /** The status of the trigger. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("status")
  private TriggerStatus status;

  /** The time zone, e.g. &#39;America/New_York&#39;. */
  @JsonProperty("time_zone")
  private String timeZone;

  /** The last update time and date. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("update_time")
  private OffsetDateTime updateTime;

  /** Constructor. */
  @JsonCreator
  public Trigger(
      @JsonProperty("consecutive_failure_count") @Nullable Integer consecutiveFailureCount,
      @JsonProperty("create_time") @Nullable OffsetDateTime createTime,
      @JsonProperty("display_name") @Nullable String displayName,
      @JsonProperty("environment_id") @Nullable String environmentId,
      @JsonProperty("execution_timeout_seconds") @Nullable Integer executionTimeoutSeconds,
      @JsonProperty("id") @Nonnull String id,
      @JsonProperty("interaction") @Nonnull CreateAgentInteraction interaction,
      @JsonProperty("last_pause_time") @Nullable OffsetDateTime lastPauseTime,
      @JsonProperty("last_resume_time") @Nullable OffsetDateTime lastResumeTime,
      @JsonProperty("last_run_time") @Nullable OffsetDateTime lastRunTime,
      @JsonProperty("max_consecutive_failures") @Nullable Integer maxConsecutiveFailures,
      @JsonProperty("next_run_time") @Nullable OffsetDateTime nextRunTime,
      @JsonProperty("previous_interaction_id") @Nullable String previousInteractionId,
      @JsonProperty("schedule") @Nonnull String schedule,
      @JsonProperty("status") @Nullable TriggerStatus status,
      @JsonProperty("time_zone") @Nonnull String timeZone,
      @JsonProperty("update_time") @Nullable OffsetDateTime updateTime) {
    this.consecutiveFailureCount = consecutiveFailureCount;
    this.createTime = createTime;
    this.displayName = displayName;
    this.environmentId = environmentId;
    // Stored as given, with no range check, so zero or negative values are kept. A null value is
    // left out of serialized JSON because of NON_ABSENT.
    this.executionTimeoutSeconds = executionTimeoutSeconds;
    // The required fields are checked here, so the @JsonCreator path enforces them too. A payload
    // without "id", "interaction", "schedule" or "time_zone" fails to deserialize rather than
    // yielding a partial Trigger. The failure is an IllegalArgumentException naming the field.
    this.id = Optional.ofNullable(id).orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
    this.interaction =
        Optional.ofNullable(interaction)
            .orElseThrow(() -> new IllegalArgumentException("interaction cannot be null"));
    this.lastPauseTime = lastPauseTime;
    this.lastResumeTime = lastResumeTime;
    this.lastRunTime = lastRunTime;
    this.maxConsecutiveFailures = maxConsecutiveFailures;
    this.nextRunTime = nextRunTime;
    this.previousInteractionId = previousInteractionId;
    // The schedule text is not parsed or validated here; only null is refused.
    this.schedule =
        Optional.ofNullable(schedule).orElseThrow(() -> new IllegalArgumentException("schedule cannot be null"));
    this.status = status;
    // Any non-null string is accepted, including an empty one. It is not checked against known
    // zone IDs here.
    this.timeZone =
        Optional.ofNullable(timeZone).orElseThrow(() -> new IllegalArgumentException("timeZone cannot be null"));
    this.updateTime = updateTime;
  }

  /** Constructor with only required parameters. */
  public Trigger(
      @Nonnull String id,
      @Nonnull CreateAgentInteraction interaction,
      @Nonnull String schedule,
      @Nonnull String timeZone) {
    // Of the 17 arguments, positions 6, 7, 14 and 16 carry id, interaction, schedule and timeZone,
    // and every other slot is null. schedule and timeZone are both String, so exchanging them
    // compiles without warning.
    this(null, null, null, null, null, id, interaction, null, null, null, null, null, null, schedule, null, timeZone, null);
  }

  /** Number of consecutive failures. */
  public Optional<Integer> consecutiveFailureCount() {
    // No relation to maxConsecutiveFailures is enforced in this class. Either may be null, zero or
    // negative, and the count may exceed the maximum.
    return Optional.ofNullable(consecutiveFailureCount);
  }

  /** The create time and date. */
  public Optional<OffsetDateTime> createTime() {
    return Optional.ofNullable(createTime);
  }

  /** The display name. */
  public Optional<String> displayName() {
    return Optional.ofNullable(displayName);
  }

  /** The environment ID. */
  public Optional<String> environmentId() {
    return Optional.ofNullable(environmentId);
  }

  /** The execution timeout seconds. */
  public Optional<Integer> executionTimeoutSeconds() {
    return Optional.ofNullable(executionTimeoutSeconds);
  }

  /** The trigger ID. */
  public Optional<String> id() {
    // For an instance made through either constructor this is never empty, because the constructor
    // rejects a null id. withId passes its argument through Utils.checkNotNull.
    return Optional.ofNullable(id);
  }

  /** The interaction to run. */
  public Optional<CreateAgentInteraction> interaction() {
    return Optional.ofNullable(interaction);
  }

  /** The last pause time and date. */
  public Optional<OffsetDateTime> lastPauseTime() {
    return Optional.ofNullable(lastPauseTime);
  }

  /** The last resume time and date. */
  public Optional<OffsetDateTime> lastResumeTime() {
    return Optional.ofNullable(lastResumeTime);
  }

  /** The last run time and date. */
  public Optional<OffsetDateTime> lastRunTime() {
    return Optional.ofNullable(lastRunTime);
  }

  /** The maximum consecutive failures. */
  public Optional<Integer> maxConsecutiveFailures() {
    return Optional.ofNullable(maxConsecutiveFailures);
  }

  /** The next run time and date. */
  public Optional<OffsetDateTime> nextRunTime() {
    return Optional.ofNullable(nextRunTime);
  }

  /** The previous interaction ID. */
  public Optional<String> previousInteractionId() {
    return Optional.ofNullable(previousInteractionId);
  }

  /** The schedule. */
  public Optional<String> schedule() {
    return Optional.ofNullable(schedule);
  }

  /** The status of the trigger. */
  public Optional<TriggerStatus> status() {
    return Optional.ofNullable(status);
  }

  /** The time zone, e.g. &#39;America/New_York&#39;. */
  public Optional<String> timeZone() {
    return Optional.ofNullable(timeZone);
  }

  /** The last update time and date. */
  public Optional<OffsetDateTime> updateTime() {
    return Optional.ofNullable(updateTime);
  }

  /** Returns a mutable builder for constructing an instance of {@link Trigger}. */
  public static Builder builder() {
    return new Builder();
  }

  /** Number of consecutive failures. */
  public Trigger withConsecutiveFailureCount(@Nullable Integer consecutiveFailureCount) {
    // Every with-method writes into this instance and returns it; no new Trigger is made. equals
    // and hashCode read all seventeen fields, so changing a Trigger after it is put in a HashSet
    // or used as a HashMap key makes it unreachable there.
    this.consecutiveFailureCount = consecutiveFailureCount;
    return this;
  }

  /** The create time and date. */
  public Trigger withCreateTime(@Nullable OffsetDateTime createTime) {
    this.createTime = createTime;
    return this;
  }

  /** The display name. */
  public Trigger withDisplayName(@Nullable String displayName) {
    this.displayName = displayName;
    return this;
  }

  /** The environment ID. */
  public Trigger withEnvironmentId(@Nullable String environmentId) {
    this.environmentId = environmentId;
    return this;
  }

  /** The execution timeout seconds. */
  public Trigger withExecutionTimeoutSeconds(@Nullable Integer executionTimeoutSeconds) {
    this.executionTimeoutSeconds = executionTimeoutSeconds;
    return this;
  }

  /** The trigger ID. */
  public Trigger withId(@Nonnull String id) {
    this.id = Utils.checkNotNull(id, "id");
    return this;
  }

  /** The interaction to run. */
  public Trigger withInteraction(@Nonnull CreateAgentInteraction interaction) {
    this.interaction = Utils.checkNotNull(interaction, "interaction");
    return this;
  }

  /** The last pause time and date. */
  public Trigger withLastPauseTime(@Nullable OffsetDateTime lastPauseTime) {
    this.lastPauseTime = lastPauseTime;
    return this;
  }

  /** The last resume time and date. */
  public Trigger withLastResumeTime(@Nullable OffsetDateTime lastResumeTime) {
    this.lastResumeTime = lastResumeTime;
    return this;
  }

  /** The last run time and date. */
  public Trigger withLastRunTime(@Nullable OffsetDateTime lastRunTime) {
    this.lastRunTime = lastRunTime;
    return this;
  }

  /** The maximum consecutive failures. */
  public Trigger withMaxConsecutiveFailures(@Nullable Integer maxConsecutiveFailures) {
    this.maxConsecutiveFailures = maxConsecutiveFailures;
    return this;
  }

  /** The next run time and date. */
  public Trigger withNextRunTime(@Nullable OffsetDateTime nextRunTime) {
    this.nextRunTime = nextRunTime;
    return this;
  }

  /** The previous interaction ID. */
  public Trigger withPreviousInteractionId(@Nullable String previousInteractionId) {
    this.previousInteractionId = previousInteractionId;
    return this;
  }

  /** The schedule. */
  public Trigger withSchedule(@Nonnull String schedule) {
    this.schedule = Utils.checkNotNull(schedule, "schedule");
    return this;
  }

  /** The status of the trigger. */
  public Trigger withStatus(@Nullable TriggerStatus status) {
    this.status = status;
    return this;
  }

  /** The time zone, e.g. &#39;America/New_York&#39;. */
  public Trigger withTimeZone(@Nonnull String timeZone) {
    this.timeZone = Utils.checkNotNull(timeZone, "timeZone");
    return this;
  }

  /** The last update time and date. */
  public Trigger withUpdateTime(@Nullable OffsetDateTime updateTime) {
    this.updateTime = updateTime;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing getClass() rather than using instanceof means a subclass instance never equals a
    // plain Trigger, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) return false;
    Trigger other = (Trigger) o;
    // This field list must stay in step with hashCode. A field compared here but left out of
    // hashCode breaks the rule that equal objects have equal hashes, which hashed collections
    // depend on.
    return Utils.enhancedDeepEquals(this.consecutiveFailureCount, other.consecutiveFailureCount) 
        && Utils.enhancedDeepEquals(this.createTime, other.createTime) 
        && Utils.enhancedDeepEquals(this.displayName, other.displayName) 
        && Utils.enhancedDeepEquals(this.environmentId, other.environmentId) 
        && Utils.enhancedDeepEquals(this.executionTimeoutSeconds, other.executionTimeoutSeconds) 
        && Utils.enhancedDeepEquals(this.id, other.id) 
        && Utils.enhancedDeepEquals(this.interaction, other.interaction) 
        && Utils.enhancedDeepEquals(this.lastPauseTime, other.lastPauseTime) 
        && Utils.enhancedDeepEquals(this.lastResumeTime, other.lastResumeTime) 
        && Utils.enhancedDeepEquals(this.lastRunTime, other.lastRunTime) 
        && Utils.enhancedDeepEquals(this.maxConsecutiveFailures, other.maxConsecutiveFailures) 
        && Utils.enhancedDeepEquals(this.nextRunTime, other.nextRunTime) 
        && Utils.enhancedDeepEquals(this.previousInteractionId, other.previousInteractionId) 
        && Utils.enhancedDeepEquals(this.schedule, other.schedule) 
        && Utils.enhancedDeepEquals(this.status, other.status) 
        && Utils.enhancedDeepEquals(this.timeZone, other.timeZone) 
        && Utils.enhancedDeepEquals(this.updateTime, other.updateTime);
  }

  @Override
  public int hashCode() {
    // Uses the same seventeen fields as equals, in declaration order. Adding a field means
    // updating this call, equals, toString, both constructors, the Builder fields and build().
    return Utils.enhancedHash(
        this.consecutiveFailureCount, this.createTime, this.displayName, this.environmentId, this.executionTimeoutSeconds, this.id, this.interaction, this.lastPauseTime, this.lastResumeTime, this.lastRunTime, this.maxConsecutiveFailures, this.nextRunTime, this.previousInteractionId, this.schedule, this.status, this.timeZone, this.updateTime);
  }

  @Override
  public String toString() {
    return Utils.toString(Trigger.class, 
        "consecutiveFailureCount", consecutiveFailureCount, 
        "createTime", createTime, 
        "displayName", displayName, 
        "environmentId", environmentId, 
        "executionTimeoutSeconds", executionTimeoutSeconds, 
        "id", id, 
        "interaction", interaction, 
        "lastPauseTime", lastPauseTime, 
        "lastResumeTime", lastResumeTime, 
        "lastRunTime", lastRunTime, 
        "maxConsecutiveFailures", maxConsecutiveFailures, 
        "nextRunTime", nextRunTime, 
        "previousInteractionId", previousInteractionId, 
        "schedule", schedule, 
        "status", status, 
        "timeZone", timeZone, 
        "updateTime", updateTime);
  }

  /** Builder for {@link Trigger}. */
  public static final class Builder {

    /**
     * Every builder field starts null. The Builder can be reused, and each build() creates a new
     * Trigger from the current values. The same CreateAgentInteraction instance is handed to every
     * Trigger built from it.
     */
    private Integer consecutiveFailureCount;
    private OffsetDateTime createTime;
    private String displayName;
    private String environmentId;
    private Integer executionTimeoutSeconds;
    private String id;
    private CreateAgentInteraction interaction;
    private OffsetDateTime lastPauseTime;
    private OffsetDateTime lastResumeTime;
    private OffsetDateTime lastRunTime;
    private Integer maxConsecutiveFailures;
    private OffsetDateTime nextRunTime;
    private String previousInteractionId;
    private String schedule;
    private TriggerStatus status;
    private String timeZone;
    private OffsetDateTime updateTime;

    /**
     * Private, so instances come only from Trigger.builder().
     */
    private Builder() {
    }

    /** Number of consecutive failures. */
    public Builder consecutiveFailureCount(@Nullable Integer consecutiveFailureCount) {
      this.consecutiveFailureCount = consecutiveFailureCount;
      return this;
    }

    /** The create time and date. */
    public Builder createTime(@Nullable OffsetDateTime createTime) {
      this.createTime = createTime;
      return this;
    }

    /** The display name. */
    public Builder displayName(@Nullable String displayName) {
      this.displayName = displayName;
      return this;
    }

    /** The environment ID. */
    public Builder environmentId(@Nullable String environmentId) {
      this.environmentId = environmentId;
      return this;
    }

    /** The execution timeout seconds. */
    public Builder executionTimeoutSeconds(@Nullable Integer executionTimeoutSeconds) {
      this.executionTimeoutSeconds = executionTimeoutSeconds;
      return this;
    }

    /** The trigger ID. */
    public Builder id(@Nonnull String id) {
      // The value is passed to Utils.checkNotNull at set time. An id that is never set at all is
      // only caught later, when build() reaches the constructor.
      this.id = Utils.checkNotNull(id, "id");
      return this;
    }

    /** The interaction to run. */
    public Builder interaction(@Nonnull CreateAgentInteraction interaction) {
      this.interaction = Utils.checkNotNull(interaction, "interaction");
      return this;
    }

    /** The last pause time and date. */
    public Builder lastPauseTime(@Nullable OffsetDateTime lastPauseTime) {
      this.lastPauseTime = lastPauseTime;
      return this;
    }

    /** The last resume time and date. */
    public Builder lastResumeTime(@Nullable OffsetDateTime lastResumeTime) {
      this.lastResumeTime = lastResumeTime;
      return this;
    }

    /** The last run time and date. */
    public Builder lastRunTime(@Nullable OffsetDateTime lastRunTime) {
      this.lastRunTime = lastRunTime;
      return this;
    }

    /** The maximum consecutive failures. */
    public Builder maxConsecutiveFailures(@Nullable Integer maxConsecutiveFailures) {
      this.maxConsecutiveFailures = maxConsecutiveFailures;
      return this;
    }

    /** The next run time and date. */
    public Builder nextRunTime(@Nullable OffsetDateTime nextRunTime) {
      this.nextRunTime = nextRunTime;
      return this;
    }

    /** The previous interaction ID. */
    public Builder previousInteractionId(@Nullable String previousInteractionId) {
      this.previousInteractionId = previousInteractionId;
      return this;
    }

    /** The schedule. */
    public Builder schedule(@Nonnull String schedule) {
      this.schedule = Utils.checkNotNull(schedule, "schedule");
      return this;
    }

    /** The status of the trigger. */
    public Builder status(@Nullable TriggerStatus status) {
      this.status = status;
      return this;
    }

    /** The time zone, e.g. &#39;America/New_York&#39;. */
    public Builder timeZone(@Nonnull String timeZone) {
      this.timeZone = Utils.checkNotNull(timeZone, "timeZone");
      return this;
    }

    /** The last update time and date. */
    public Builder updateTime(@Nullable OffsetDateTime updateTime) {
      this.updateTime = updateTime;
      return this;
    }

    /** Builds the instance. */
    public Trigger build() {
      // Arguments are positional and must follow the constructor's order exactly. Several
      // neighbours share a type, so a swap still compiles and silently moves values between
      // fields. For example, lastPauseTime, lastResumeTime and lastRunTime are all OffsetDateTime,
      // and schedule and timeZone are both String. A required field that was never set arrives
      // here as null, so the failure surfaces in build() as an IllegalArgumentException.
      return new Trigger(
          consecutiveFailureCount, createTime, displayName, environmentId, executionTimeoutSeconds, id, interaction, lastPauseTime, lastResumeTime, lastRunTime, maxConsecutiveFailures, nextRunTime, previousInteractionId, schedule, status, timeZone, updateTime);
    }
  }
}
