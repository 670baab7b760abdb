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

/** Server-sent event carrying a delta for a step. */
public class StepDelta implements InteractionSSEEvent {
  /** delta */
  @JsonProperty("delta")
  private StepDeltaData delta;

  /** event_id */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("event_id")
  private String eventId;

  /** event_type */
  @JsonProperty("event_type")
  private String eventType;

  /** index */
  @JsonProperty("index")
  private int index;

  /** metadata */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("metadata")
  private StepDeltaMetadata metadata;

  /**
   * Creates an instance of {@code StepDelta}.
   *
   * <p>This constructor is used by Jackson.
   *
   * @param delta The delta.
   * @param eventId The event id (set to null if not provided).
   * @param index The index.
   * @param metadata The metadata (set to null if not provided).
   */
  @JsonCreator
  public StepDelta(
      @JsonProperty("delta") @Nonnull StepDeltaData delta,
      @JsonProperty("event_id") @Nullable String eventId,
      @JsonProperty("index") int index,
      @JsonProperty("metadata") @Nullable StepDeltaMetadata metadata) {
    // Jackson also goes through this constructor, so a payload without delta fails here with
    // IllegalArgumentException instead of producing a StepDelta that has no delta.
    this.delta =
        Optional.ofNullable(delta)
            .orElseThrow(() -> new IllegalArgumentException("delta cannot be null"));
    this.eventId = eventId;
    // event_type is fixed to the Builder constant whose JSON text is "step.delta". No constructor
    // argument or setter changes it.
    this.eventType = Builder._SINGLETON_VALUE_EventType.value();
    // index is a primitive int, so an unset index is 0, never absent.
    this.index = index;
    this.metadata = metadata;
  }

  /** Creates an instance of {@code StepDelta}. */
  public StepDelta(@Nonnull StepDeltaData delta, int index) {
    this(delta, null, index, null);
  }

  /**
   * Gets the delta.
   *
   * @return Value or empty if not set.
   */
  public Optional<StepDeltaData> delta() {
    // Never empty, because every path that sets delta rejects null.
    return Optional.ofNullable(this.delta);
  }

  /**
   * Gets the eventId.
   *
   * @return Value or empty if not set.
   */
  public Optional<String> eventId() {
    return Optional.ofNullable(this.eventId);
  }

  /**
   * Gets the eventType.
   *
   * @return The event type.
   */
  @Override
  public String eventType() {
    return Utils.discriminatorToString(this.eventType);
  }

  /**
   * Gets the index.
   *
   * @return Value or empty if not set.
   */
  public Optional<Integer> index() {
    // The int is boxed, so this Optional always holds a value.
    return Optional.ofNullable(this.index);
  }

  /**
   * Gets the metadata.
   *
   * @return Value or empty if not set.
   */
  public Optional<StepDeltaMetadata> metadata() {
    return Optional.ofNullable(this.metadata);
  }

  /**
   * Creates an instance of {@link StepDelta.Builder}.
   *
   * @return The builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Sets delta.
   *
   * @param delta The delta.
   * @return This value for chaining.
   */
  public StepDelta withDelta(@Nonnull StepDeltaData delta) {
    // Null is rejected here as in the constructor, keeping delta non-null.
    this.delta = Utils.checkNotNull(delta, "delta");
    return this;
  }

  /**
   * Sets eventId.
   *
   * @param eventId The event id (set to null if not provided).
   * @return This value for chaining.
   */
  public StepDelta withEventId(@Nullable String eventId) {
    this.eventId = eventId;
    return this;
  }

  /**
   * Sets index.
   *
   * @param index The index.
   * @return This value for chaining.
   */
  public StepDelta withIndex(int index) {
    this.index = index;
    return this;
  }

  /**
   * Sets metadata.
   *
   * @param metadata The metadata (set to null if not provided).
   * @return This value for chaining.
   */
  public StepDelta withMetadata(@Nullable StepDeltaMetadata metadata) {
    this.metadata = metadata;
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
    StepDelta other = (StepDelta) o;
    return Utils.enhancedDeepEquals(this.delta, other.delta)
        && Utils.enhancedDeepEquals(this.eventId, other.eventId)
        && Utils.enhancedDeepEquals(this.eventType, other.eventType)
        && Utils.enhancedDeepEquals(this.index, other.index)
        && Utils.enhancedDeepEquals(this.metadata, other.metadata);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(delta, eventId, eventType, index, metadata);
  }

  @Override
  public String toString() {
    return Utils.toString(
        StepDelta.class,
        "delta",
        delta,
        "eventId",
        eventId,
        "eventType",
        eventType,
        "index",
        index,
        "metadata",
        metadata);
  }

  /** Builder for {@link StepDelta}. */
  public static final class Builder {
    private StepDeltaData delta;

    private String eventId;

    /**
     * Stays 0 if index() is never called.
     */
    private int index;

    private StepDeltaMetadata metadata;

    private Builder() {}

    /**
     * Sets delta.
     *
     * @param delta The delta.
     * @return This builder for chaining.
     */
    public Builder delta(@Nonnull StepDeltaData delta) {
      this.delta = Utils.checkNotNull(delta, "delta");
      return this;
    }

    /**
     * Sets eventId.
     *
     * @param eventId The event id (set to null if not provided).
     * @return This builder for chaining.
     */
    public Builder eventId(@Nullable String eventId) {
      this.eventId = eventId;
      return this;
    }

    /**
     * Sets index.
     *
     * @param index The index.
     * @return This builder for chaining.
     */
    public Builder index(int index) {
      this.index = index;
      return this;
    }

    /**
     * Sets metadata.
     *
     * @param metadata The metadata (set to null if not provided).
     * @return This builder for chaining.
     */
    public Builder metadata(@Nullable StepDeltaMetadata metadata) {
      this.metadata = metadata;
      return this;
    }

    /**
     * Builds a new {@link StepDelta} instance.
     *
     * @return A new instance of {@code StepDelta}.
     */
    public StepDelta build() {
      // Throws IllegalArgumentException when delta() was never called, because the constructor
      // rejects a null delta.
      return new StepDelta(this.delta, this.eventId, this.index, this.metadata);
    }

    /**
     * Read by the outer constructor for every instance. Its JSON text is "step.delta".
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_EventType =
        new LazySingletonValue<String>(
            "event_type", "\"step.delta\"", new TypeReference<String>() {});
  }
}
