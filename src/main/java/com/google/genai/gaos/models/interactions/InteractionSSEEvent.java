package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;

/** Base interface for InteractionSSEEvent. */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.CUSTOM,
    property = "event_type",
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    visible = true,
    defaultImpl = UnknownInteractionSSEEvent.class)
@JsonTypeIdResolver(InteractionSSEEventTypeIdResolver.class)
public interface InteractionSSEEvent {

  /** Accessor for the discriminator. */
  String eventType();
}
