/*
 * Maps tool type strings to the five known interaction tool classes for Jackson and reads the id
 * back from an instance when writing. Ids that are not registered fall back to UnknownAgentTool.
 */
package com.google.genai.gaos.models.agents;

import com.google.genai.gaos.models.interactions.CodeExecution;
import com.google.genai.gaos.models.interactions.Function;
import com.google.genai.gaos.models.interactions.GoogleSearch;
import com.google.genai.gaos.models.interactions.MCPServer;
import com.google.genai.gaos.models.interactions.URLContext;
import com.google.genai.gaos.utils.GenericTypeIdResolver;

public class AgentToolTypeIdResolver extends GenericTypeIdResolver<AgentTool> {
    public AgentToolTypeIdResolver() {
        super(UnknownAgentTool.class);
        initializeTypeMap();
    }

    private void initializeTypeMap() {
        registerType("code_execution", CodeExecution.class);
        registerType("function", Function.class);
        registerType("google_search", GoogleSearch.class);
        registerType("mcp_server", MCPServer.class);
        registerType("url_context", URLContext.class);
    }

    @Override
    public String idFromValue(Object value) {
        if (value == null)
            return null;

        if (value instanceof AgentTool) {
            AgentTool discriminated = (AgentTool) value;
            // The id comes from the instance's own type(), so an UnknownAgentTool writes back the
            // discriminator it was read with, or UNKNOWN if it had none.
            return discriminated.type();

        }
        // Any non-null value that is not an AgentTool is rejected here.
        throw new IllegalArgumentException("Unknown value type: " + value.getClass().getName());

    }

    public String getDescForKnownTypeIds() {
        return "AgentTool type resolver";
    }
}
