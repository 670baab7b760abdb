package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.genai.gaos.utils.UnknownType;

/**
 * A placeholder implementation for {@link Step} union variants that have
 * not been explicitly defined in this SDK version.
 */
public class UnknownStep extends UnknownType implements Step {

    /**
     * Takes the full JSON node of a step variant that has no matching class.
     */
    @JsonCreator
    public UnknownStep(JsonNode rawNode) {
        super(rawNode);
    }

    /**
     * This yields "UNKNOWN" if the node has no "type" field.
     */
    @Override
    public String type() {
        return this.extractDiscriminator("type").orElse("UNKNOWN");
    }
}
