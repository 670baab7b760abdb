package com.google.genai.gaos.models.triggers;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * Both fields are optional and may be null.
 */
public class TriggerUpdate {

  /**
   * NON_ABSENT: a field left null is left out of the JSON rather than written as null.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("display_name")
  @Nullable
  private String displayName;

  /**
   * This is a closed enum, unlike TriggerStatus, so only active, paused or error can be set here.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("status")
  @Nullable
  private TriggerUpdateStatus status;

  @JsonCreator
  public TriggerUpdate(
    @JsonProperty("display_name") @Nullable String displayName,
    @JsonProperty("status") @Nullable TriggerUpdateStatus status) {
      this.displayName = displayName;
      this.status = status;
    }
  
  /**
   * Both fields null; given NON_ABSENT, this serialises to an empty JSON object.
   */
  public TriggerUpdate() {
    this(null, null);
  }

  public Optional<String> displayName() {
    return Optional.ofNullable(displayName);
  }

  public Optional<TriggerUpdateStatus> status() {
    return Optional.ofNullable(status);
  }

  /**
   * Returns a new builder for TriggerUpdate.
   *
   * @return a new builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The display name of the trigger.
   *
   * @param displayName The displayName to set (optional).
   * @return This TriggerUpdate instance.
   */
  public TriggerUpdate withDisplayName(@Nullable String displayName) {
    // Changes this instance and returns it, not a copy; equals and hashCode change with it.
    this.displayName = displayName;
    return this;
  }

  /**
   * The status of the trigger.
   *
   * @param status The status to set (optional).
   * @return This TriggerUpdate instance.
   */
  public TriggerUpdate withStatus(@Nullable TriggerUpdateStatus status) {
    this.status = status;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    TriggerUpdate other = (TriggerUpdate) o;
    return Utils.enhancedDeepEquals(displayName, other.displayName)
        && Utils.enhancedDeepEquals(status, other.status);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(displayName, status);
  }

  @Override
  public String toString() {
    return Utils.toString(TriggerUpdate.class, "displayName", displayName, "status", status);
  }

  /** Builder class for TriggerUpdate. */
  public static final class Builder {
    private String displayName;
    private TriggerUpdateStatus status;

    private Builder() {}

    /**
     * The display name of the trigger.
     *
     * @param displayName The displayName to set.
     * @return This Builder instance.
     */
    public Builder displayName(@Nullable String displayName) {
      this.displayName = displayName;
      return this;
    }

    /**
     * The status of the trigger.
     *
     * @param status The status to set.
     * @return This Builder instance.
     */
    public Builder status(@Nullable TriggerUpdateStatus status) {
      this.status = status;
      return this;
    }

    /**
     * Builds a new TriggerUpdate instance.
     *
     * @return A new TriggerUpdate instance.
     */
    public TriggerUpdate build() {
      return new TriggerUpdate(displayName, status);
    }
  }
}
