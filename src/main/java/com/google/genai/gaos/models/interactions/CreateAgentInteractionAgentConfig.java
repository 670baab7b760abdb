/*
 * Marks the agent configuration payloads whose JSON "type" field selects the concrete class
 * through a custom resolver, with an unknown-config class as Jackson's default implementation.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;

@JsonTypeInfo(
    use = JsonTypeInfo.Id.CUSTOM,
    property = "type",
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    visible = true,
    defaultImpl = UnknownCreateAgentInteractionAgentConfig.class)
@JsonTypeIdResolver(CreateAgentInteractionAgentConfigTypeIdResolver.class)
public interface CreateAgentInteractionAgentConfig {
    String type();
}
