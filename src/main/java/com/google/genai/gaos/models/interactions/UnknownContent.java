package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.genai.gaos.utils.UnknownType;

/**
 * A placeholder implementation for {@link Content} union variants that have
 * not been explicitly defined in this SDK version.
 */
public class UnknownContent extends UnknownType implements Content {

    /**
     * Receives the complete JSON node of a content variant with no dedicated class.
     */
    @JsonCreator
    public UnknownContent(JsonNode rawNode) {
        super(rawNode);
    }

    /**
     * "UNKNOWN" stands in when the node carries no "type" discriminator.
     */
    @Override
    public String type() {
        return this.extractDiscriminator("type").orElse("UNKNOWN");
    }
}
