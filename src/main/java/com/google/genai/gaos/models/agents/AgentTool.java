/*
 * Common type for agent tools. Jackson picks the concrete class from the existing type property
 * through AgentToolTypeIdResolver, falling back to UnknownAgentTool.
 */
package com.google.genai.gaos.models.agents;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;

/** Types that are supported in agent. */
@JsonTypeInfo(use = JsonTypeInfo.Id.CUSTOM, property = "type", include = JsonTypeInfo.As.EXISTING_PROPERTY, visible = true, defaultImpl = UnknownAgentTool.class)
@JsonTypeIdResolver(AgentToolTypeIdResolver.class)
public interface AgentTool {
    String type();
}
