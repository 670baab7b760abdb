package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.genai.gaos.utils.UnknownType;

/**
 * A placeholder implementation for {@link InteractionAgentConfig} union variants that have
 * not been explicitly defined in this SDK version.
 */
public class UnknownInteractionAgentConfig extends UnknownType implements InteractionAgentConfig {

    /**
     * Jackson gives the complete JSON node of an agent config variant that has no dedicated class.
     */
    @JsonCreator
    public UnknownInteractionAgentConfig(JsonNode rawNode) {
        super(rawNode);
    }

    /**
     * If "type" is absent from the node, "UNKNOWN" is returned.
     */
    @Override
    public String type() {
        return this.extractDiscriminator("type").orElse("UNKNOWN");
    }
}
