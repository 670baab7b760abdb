package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.genai.gaos.utils.UnknownType;

/**
 * A placeholder implementation for {@link InteractionSSEEvent} union variants that have
 * not been explicitly defined in this SDK version.
 */
public class UnknownInteractionSSEEvent extends UnknownType implements InteractionSSEEvent {

    /**
     * This receives the whole JSON node of an event variant with no dedicated class.
     */
    @JsonCreator
    public UnknownInteractionSSEEvent(JsonNode rawNode) {
        super(rawNode);
    }

    /**
     * Events are keyed by "event_type", not "type". This returns "UNKNOWN" when that field is
     * missing.
     */
    @Override
    public String eventType() {
        return this.extractDiscriminator("event_type").orElse("UNKNOWN");
    }
}
