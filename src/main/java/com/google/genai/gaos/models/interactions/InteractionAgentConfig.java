package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;

/**
 * Configuration for the interactions agent.
 * Holds the various types of agent configurations.
 */


@JsonTypeInfo(
    use = JsonTypeInfo.Id.CUSTOM,
    property = "type",
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    visible = true,
    defaultImpl = UnknownInteractionAgentConfig.class)
@JsonTypeIdResolver(InteractionAgentConfigTypeIdResolver.class)
public interface InteractionAgentConfig {

    /**
     * Its value is the type id used by the resolver, read from the existing "type" property. Ids
     * the resolver cannot map deserialize to UnknownInteractionAgentConfig.
     */
    String type();
}
