/*
 * Catch-all agent tool that keeps the raw JSON node of any tool whose type is not registered with
 * the resolver.
 */
package com.google.genai.gaos.models.agents;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.genai.gaos.utils.UnknownType;

public class UnknownAgentTool extends UnknownType implements AgentTool {

    @JsonCreator
    public UnknownAgentTool(JsonNode rawNode) {
        super(rawNode);
    }

    @Override
    public String type() {
        // Falls back to UNKNOWN when no type discriminator is found in the node.
        return extractDiscriminator("type").orElse("UNKNOWN");
    }
}
