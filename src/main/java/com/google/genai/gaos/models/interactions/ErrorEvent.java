package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * The error event.
 */
public class ErrorEvent implements InteractionSSEEvent {
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("error")
  private Error error;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("event_id")
  private String eventId;

  /**
   * Always written, since there is no NON_ABSENT. It has no setter or builder method; the
   * constructor sets it from the builder's singleton.
   */
  @JsonProperty("event_type")
  private String eventType;

  /**
   * Instantiates a new {@code ErrorEvent}.
   */
  @JsonCreator
  public ErrorEvent(
      @JsonProperty("error") @Nullable
      Error error, 
      @JsonProperty("event_id") @Nullable
      String eventId) {
    this.error = error;
    this.eventId = eventId;
    // The creator has no event_type parameter, so each constructed event starts with the
    // discriminator held by _SINGLETON_VALUE_EventType.
    this.eventType = Builder._SINGLETON_VALUE_EventType.value();
  }

  /**
   * Error and event id stay null, but eventType is still set through the two-argument constructor.
   */
  public ErrorEvent() {
    this(null, null);
  }

  public Optional<Error> error() {
    return Optional.ofNullable(error);
  }

  public Optional<String> eventId() {
    return Optional.ofNullable(eventId);
  }

  @Override
  public String eventType() {
    // Required by InteractionSSEEvent. It returns the stored field after
    // Utils.discriminatorToString, not the raw field.
    return Utils.discriminatorToString(eventType);
  }


  /**
   * Creates a builder for {@link ErrorEvent}.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Sets error.
   * @param error The error.
   * @return A reference to this object.
   */
  public ErrorEvent withError(@Nullable Error error) {
    this.error = error;
    return this;
  }

  /**
   * Sets eventId.
   * @param eventId The eventId.
   * @return A reference to this object.
   */
  public ErrorEvent withEventId(@Nullable String eventId) {
    this.eventId = eventId;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object other) {
    if (this == other) {
      return true;
    }
    if (other == null ||getClass() != other.getClass()) {
      return false;
    }
    ErrorEvent o = (ErrorEvent) other;
    // eventType is compared as well, so an event whose discriminator was changed does not equal a
    // freshly built one.
    return 
        Utils.enhancedDeepEquals(this.error, o.error) &&
        Utils.enhancedDeepEquals(this.eventId, o.eventId) &&
        Utils.enhancedDeepEquals(this.eventType, o.eventType);
  }
  
  @Override
  public int hashCode() {
    return Utils.enhancedHash(
        error, eventId, eventType);
  }
  
  @Override
  public String toString() {
    return Utils.toString(ErrorEvent.class,
        "error", error,
        "eventId", eventId,
        "eventType", eventType);
  }

  /**
   * Builder for {@link ErrorEvent}.
   */
  public static final class Builder {
    private Error error;
    private String eventId;

    private Builder() {
    }

    /**
     * Sets error.
     *
     * @param error The error.
     * @return A reference to the Builder object.
     */
    public Builder error(@Nullable Error error) {
      this.error = error;
      return this;
    }

    /**
     * Sets eventId.
     *
     * @param eventId The eventId.
     * @return A reference to the Builder object.
     */
    public Builder eventId(@Nullable String eventId) {
      this.eventId = eventId;
      return this;
    }


    /**
     * Build method for {@link ErrorEvent}.
     */
    public ErrorEvent build() {

      return new ErrorEvent(
          this.error,
          this.eventId);
    }

    /**
     * The second argument is JSON text, so the quotes belong to the literal. It is read when an
     * ErrorEvent is constructed, not when the Builder class loads.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_EventType =
            new LazySingletonValue<>(
                    "event_type",
                    "\"error\"",
                    new TypeReference<String>() {});

  }
}
