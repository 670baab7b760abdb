package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.genai.gaos.utils.UnknownType;

/**
 * A placeholder implementation for {@link Tool} union variants that have
 * not been explicitly defined in this SDK version.
 */
public class UnknownTool extends UnknownType implements Tool {

    /**
     * Takes the complete JSON node of a tool variant that has no matching class.
     */
    @JsonCreator
    public UnknownTool(JsonNode rawNode) {
        super(rawNode);
    }

    /**
     * This returns "UNKNOWN" when no "type" field is present.
     */
    @Override
    public String type() {
        return this.extractDiscriminator("type").orElse("UNKNOWN");
    }
}
