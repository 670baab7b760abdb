package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.genai.gaos.utils.UnknownType;

/**
 * A placeholder implementation for {@link StepDeltaData} union variants that have
 * not been explicitly defined in this SDK version.
 */
public class UnknownStepDeltaData extends UnknownType implements StepDeltaData {

    /**
     * Jackson passes the complete JSON node of a delta variant that no dedicated class handles.
     */
    @JsonCreator
    public UnknownStepDeltaData(JsonNode rawNode) {
        super(rawNode);
    }

    /**
     * "UNKNOWN" is returned when the "type" discriminator is absent.
     */
    @Override
    public String type() {
        return this.extractDiscriminator("type").orElse("UNKNOWN");
    }
}
