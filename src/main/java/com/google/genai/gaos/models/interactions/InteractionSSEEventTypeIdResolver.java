package com.google.genai.gaos.models.interactions;

import com.google.genai.gaos.utils.GenericTypeIdResolver;

/** Type ID resolver for InteractionSSEEvent. */
public class InteractionSSEEventTypeIdResolver extends GenericTypeIdResolver<InteractionSSEEvent> {

  /** Constructs a new type ID resolver for InteractionSSEEvent. */
  public InteractionSSEEventTypeIdResolver() {
    // UnknownInteractionSSEEvent goes to the base resolver as its fallback class. The ids are
    // registered right after it, so all of them exist once the constructor returns.
    super(UnknownInteractionSSEEvent.class);
    initializeTypeMap();
  }

  /** Initializes the type map required for JSON serialization and deserialization. */
  private void initializeTypeMap() {
    // Each id must equal what its class returns from eventType(). InteractionCompletedEvent and
    // InteractionCreatedEvent take theirs from their builder constants.
    this.registerType("error", ErrorEvent.class);
    this.registerType("interaction.completed", InteractionCompletedEvent.class);
    this.registerType("interaction.created", InteractionCreatedEvent.class);
    this.registerType("interaction.status_update", InteractionStatusUpdate.class);
    this.registerType("step.delta", StepDelta.class);
    this.registerType("step.start", StepStart.class);
    this.registerType("step.stop", StepStop.class);
  }

  /**
   * Gets the type ID from the object.
   *
   * @param value The object to get the type ID from.
   * @return The value of the type ID property.
   */
  @Override
  public String idFromValue(Object value) {
    // A null value gets a null id. Any object that is not an InteractionSSEEvent is rejected
    // below.
    if (value == null) {
      return null;
    } else if (value instanceof InteractionSSEEvent) {
      InteractionSSEEvent discriminated = (InteractionSSEEvent) value;
      return discriminated.eventType();
    } else {
      throw new IllegalArgumentException("Unknown value type: " + value.getClass().getName());
    }
  }

  public String getDescForKnownTypeIds() {
    return "InteractionSSEEvent type resolver";
  }
}
