package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.genai.gaos.utils.UnknownType;

/**
 * A placeholder implementation for {@link TranscriptionMode} union variants that have
 * not been explicitly defined in this SDK version.
 */
public class UnknownTranscriptionMode extends UnknownType implements TranscriptionMode {

    /**
     * Jackson supplies the whole JSON node of a transcription mode variant with no dedicated
     * class.
     */
    @JsonCreator
    public UnknownTranscriptionMode(JsonNode rawNode) {
        super(rawNode);
    }

    /**
     * "UNKNOWN" is returned when the node carries no "type" discriminator.
     */
    @Override
    public String type() {
        return this.extractDiscriminator("type").orElse("UNKNOWN");
    }
}
