package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.genai.gaos.utils.UnknownType;

/**
 * A placeholder implementation for {@link CreateAgentInteractionAgentConfig} union variants that have
 * not been explicitly defined in this SDK version.
 */
public class UnknownCreateAgentInteractionAgentConfig extends UnknownType implements CreateAgentInteractionAgentConfig {

    /**
     * Jackson supplies the full JSON node of an agent config variant that no dedicated class
     * matches.
     */
    @JsonCreator
    public UnknownCreateAgentInteractionAgentConfig(JsonNode rawNode) {
        super(rawNode);
    }

    /**
     * This falls back to "UNKNOWN" when "type" is missing from the node.
     */
    @Override
    public String type() {
        return this.extractDiscriminator("type").orElse("UNKNOWN");
    }
}
