package com.google.genai.gaos.models.triggers;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/** Individual trigger execution log. */
public class TriggerExecution {
  /**
   * NON_ABSENT leaves a null field out of the JSON instead of writing null. id and triggerId lack
   * it, so they are always written.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("end_time")
  private java.time.OffsetDateTime endTime;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("environment_id")
  private String environmentId;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("error")
  private String error;

  /**
   * Required. The constructor rejects null, so a JSON object without id fails to deserialize.
   */
  @JsonProperty("id")
  private String id;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("interaction_id")
  private String interactionId;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("scheduled_time")
  private java.time.OffsetDateTime scheduledTime;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("start_time")
  private java.time.OffsetDateTime startTime;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("status")
  private TriggerExecutionStatus status;

  @JsonProperty("trigger_id")
  private String triggerId;

  /**
   * Jackson deserializes through this constructor. A property missing from the JSON arrives as
   * null, so a missing id or trigger_id throws IllegalArgumentException here.
   */
  @JsonCreator
  public TriggerExecution(
      @JsonProperty("end_time") @Nullable java.time.OffsetDateTime endTime,
      @JsonProperty("environment_id") @Nullable String environmentId,
      @JsonProperty("error") @Nullable String error,
      @JsonProperty("id") @Nonnull String id,
      @JsonProperty("interaction_id") @Nullable String interactionId,
      @JsonProperty("scheduled_time") @Nullable java.time.OffsetDateTime scheduledTime,
      @JsonProperty("start_time") @Nullable java.time.OffsetDateTime startTime,
      @JsonProperty("status") @Nullable TriggerExecutionStatus status,
      @JsonProperty("trigger_id") @Nonnull String triggerId) {
    this.endTime = endTime;
    this.environmentId = environmentId;
    this.error = error;
    // A null id is rejected with an IllegalArgumentException naming the field, before any later
    // field is assigned.
    this.id =
        Optional.ofNullable(id).orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
    this.interactionId = interactionId;
    this.scheduledTime = scheduledTime;
    this.startTime = startTime;
    this.status = status;
    this.triggerId =
        Optional.ofNullable(triggerId)
            .orElseThrow(() -> new IllegalArgumentException("triggerId cannot be null"));
  }

  /**
   * Convenience form with only the two required fields; every optional field starts null.
   */
  public TriggerExecution(
      @Nonnull String id,
      @Nonnull String triggerId) {
    // Positions must match the main constructor: id is fourth and triggerId ninth. Most neighbours
    // are also String, so a swap would still compile.
    this(null, null, null, id, null, null,
            null, null, triggerId);
  }

  /**
   * The end time of the trigger execution.
   *
   * @return endTime as an Optional.
   */
  public Optional<java.time.OffsetDateTime> endTime() {
    return Optional.ofNullable(endTime);
  }

  /**
   * The environment id of the trigger execution.
   *
   * @return environmentId as an Optional.
   */
  public Optional<String> environmentId() {
    return Optional.ofNullable(environmentId);
  }

  /**
   * The error of the trigger execution.
   *
   * @return error as an Optional.
   */
  public Optional<String> error() {
    return Optional.ofNullable(error);
  }

  /**
   * The id of the trigger execution.
   *
   * @return id as an Optional.
   */
  public Optional<String> id() {
    // Wrapped in Optional like the other accessors, although the constructor never leaves id null.
    return Optional.ofNullable(id);
  }

  /**
   * The interaction id of the trigger execution.
   *
   * @return interactionId as an Optional.
   */
  public Optional<String> interactionId() {
    return Optional.ofNullable(interactionId);
  }

  /**
   * The scheduled time of the trigger execution.
   *
   * @return scheduledTime as an Optional.
   */
  public Optional<java.time.OffsetDateTime> scheduledTime() {
    return Optional.ofNullable(scheduledTime);
  }

  /**
   * The start time of the trigger execution.
   *
   * @return startTime as an Optional.
   */
  public Optional<java.time.OffsetDateTime> startTime() {
    return Optional.ofNullable(startTime);
  }

  /**
   * The status of the trigger execution.
   *
   * @return status as an Optional.
   */
  public Optional<TriggerExecutionStatus> status() {
    return Optional.ofNullable(status);
  }

  /**
   * The trigger id of the trigger execution.
   *
   * @return triggerId as an Optional.
   */
  public Optional<String> triggerId() {
    return Optional.ofNullable(triggerId);
  }

  /**
   * Returns a new builder for TriggerExecution.
   *
   * @return a new builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The end time of the trigger execution.
   *
   * @param endTime The endTime to set (optional).
   * @return This TriggerExecution instance.
   */
  public TriggerExecution withEndTime(@Nullable java.time.OffsetDateTime endTime) {
    // Every with* method changes this instance and returns it rather than a copy. Since equals and
    // hashCode read these fields, changing an instance held in a hash-based set or map breaks
    // later lookups.
    this.endTime = endTime;
    return this;
  }

  /**
   * The environment id of the trigger execution.
   *
   * @param environmentId The environmentId to set (optional).
   * @return This TriggerExecution instance.
   */
  public TriggerExecution withEnvironmentId(@Nullable String environmentId) {
    this.environmentId = environmentId;
    return this;
  }

  /**
   * The error of the trigger execution.
   *
   * @param error The error to set (optional).
   * @return This TriggerExecution instance.
   */
  public TriggerExecution withError(@Nullable String error) {
    this.error = error;
    return this;
  }

  /**
   * The id of the trigger execution.
   *
   * @param id The id to set.
   * @return This TriggerExecution instance.
   */
  public TriggerExecution withId(
      @Nonnull String id) {
    this.id = Utils.checkNotNull(id, "id");
    return this;
  }

  /**
   * The interaction id of the trigger execution.
   *
   * @param interactionId The interactionId to set (optional).
   * @return This TriggerExecution instance.
   */
  public TriggerExecution withInteractionId(@Nullable String interactionId) {
    this.interactionId = interactionId;
    return this;
  }

  /**
   * The scheduled time of the trigger execution.
   *
   * @param scheduledTime The scheduledTime to set (optional).
   * @return This TriggerExecution instance.
   */
  public TriggerExecution withScheduledTime(@Nullable java.time.OffsetDateTime scheduledTime) {
    this.scheduledTime = scheduledTime;
    return this;
  }

  /**
   * The start time of the trigger execution.
   *
   * @param startTime The startTime to set (optional).
   * @return This TriggerExecution instance.
   */
  public TriggerExecution withStartTime(@Nullable java.time.OffsetDateTime startTime) {
    this.startTime = startTime;
    return this;
  }

  /**
   * The status of the trigger execution.
   *
   * @param status The status to set (optional).
   * @return This TriggerExecution instance.
   */
  public TriggerExecution withStatus(@Nullable TriggerExecutionStatus status) {
    this.status = status;
    return this;
  }

  /**
   * The trigger id of the trigger execution.
   *
   * @param triggerId The triggerId to set.
   * @return This TriggerExecution instance.
   */
  public TriggerExecution withTriggerId(
      @Nonnull String triggerId) {
    this.triggerId = Utils.checkNotNull(triggerId, "triggerId");
    return this;
  }

  /**
   * Equal only when all nine fields match. The getClass check means a subclass instance never
   * equals a TriggerExecution.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    TriggerExecution other = (TriggerExecution) o;
    return Utils.enhancedDeepEquals(endTime, other.endTime)
        && Utils.enhancedDeepEquals(environmentId, other.environmentId)
        && Utils.enhancedDeepEquals(error, other.error)
        && Utils.enhancedDeepEquals(id, other.id)
        && Utils.enhancedDeepEquals(interactionId, other.interactionId)
        && Utils.enhancedDeepEquals(scheduledTime, other.scheduledTime)
        && Utils.enhancedDeepEquals(startTime, other.startTime)
        && Utils.enhancedDeepEquals(status, other.status)
        && Utils.enhancedDeepEquals(triggerId, other.triggerId);
  }

  /**
   * Must hash the same fields that equals compares; a new field has to be added to both lists.
   */
  @Override
  public int hashCode() {
    return Utils.enhancedHash(
        endTime, environmentId, error, id, interactionId, scheduledTime, startTime,
            status, triggerId);
  }

  @Override
  public String toString() {
    // Arguments alternate label then value; a new field needs both entries, in the same order.
    return Utils.toString(
        TriggerExecution.class,
        "endTime",
        endTime,
        "environmentId",
        environmentId,
        "error",
        error,
        "id",
        id,
        "interactionId",
        interactionId,
        "scheduledTime",
        scheduledTime,
        "startTime",
        startTime,
        "status",
        status,
        "triggerId",
        triggerId);
  }

  /** Builder class for TriggerExecution. */
  public static final class Builder {
    /**
     * All fields start null. Calling build() without setting id and triggerId throws
     * IllegalArgumentException from the constructor.
     */
    private java.time.OffsetDateTime endTime;
    private String environmentId;
    private String error;
    private String id;
    private String interactionId;
    private java.time.OffsetDateTime scheduledTime;
    private java.time.OffsetDateTime startTime;
    private TriggerExecutionStatus status;
    private String triggerId;

    private Builder() {}

    /**
     * The end time of the trigger execution.
     *
     * @param endTime The endTime to set.
     * @return This Builder instance.
     */
    public Builder endTime(@Nullable java.time.OffsetDateTime endTime) {
      this.endTime = endTime;
      return this;
    }

    /**
     * The environment id of the trigger execution.
     *
     * @param environmentId The environmentId to set.
     * @return This Builder instance.
     */
    public Builder environmentId(@Nullable String environmentId) {
      this.environmentId = environmentId;
      return this;
    }

    /**
     * The error of the trigger execution.
     *
     * @param error The error to set.
     * @return This Builder instance.
     */
    public Builder error(@Nullable String error) {
      this.error = error;
      return this;
    }

    /**
     * The id of the trigger execution.
     *
     * @param id The id to set.
     * @return This Builder instance.
     */
    public Builder id(@Nonnull String id) {
      // Null is checked here at set time, and again by the constructor in build().
      this.id = Utils.checkNotNull(id, "id");
      return this;
    }

    /**
     * The interaction id of the trigger execution.
     *
     * @param interactionId The interactionId to set.
     * @return This Builder instance.
     */
    public Builder interactionId(@Nullable String interactionId) {
      this.interactionId = interactionId;
      return this;
    }

    /**
     * The scheduled time of the trigger execution.
     *
     * @param scheduledTime The scheduledTime to set.
     * @return This Builder instance.
     */
    public Builder scheduledTime(@Nullable java.time.OffsetDateTime scheduledTime) {
      this.scheduledTime = scheduledTime;
      return this;
    }

    /**
     * The start time of the trigger execution.
     *
     * @param startTime The startTime to set.
     * @return This Builder instance.
     */
    public Builder startTime(@Nullable java.time.OffsetDateTime startTime) {
      this.startTime = startTime;
      return this;
    }

    /**
     * The status of the trigger execution.
     *
     * @param status The status to set.
     * @return This Builder instance.
     */
    public Builder status(@Nullable TriggerExecutionStatus status) {
      this.status = status;
      return this;
    }

    /**
     * The trigger id of the trigger execution.
     *
     * @param triggerId The triggerId to set.
     * @return This Builder instance.
     */
    public Builder triggerId(@Nonnull String triggerId) {
      this.triggerId = Utils.checkNotNull(triggerId, "triggerId");
      return this;
    }

    /**
     * Builds a new TriggerExecution instance.
     *
     * @return A new TriggerExecution instance.
     * @throws IllegalArgumentException if id or triggerId is null.
     */
    public TriggerExecution build() {
      // Arguments are positional and mostly String, so this order must match the constructor's
      // parameter list exactly; a swap compiles without error.
      return new TriggerExecution(
          endTime,
          environmentId,
          error,
          id,
          interactionId,
          scheduledTime,
          startTime,
          status,
          triggerId);
    }
  }
}
