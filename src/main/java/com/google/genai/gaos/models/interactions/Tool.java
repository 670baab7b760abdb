/*
 * Jackson picks each Tool implementation from its existing "type" property through
 * ToolTypeIdResolver, falling back to UnknownTool otherwise.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;

@JsonTypeInfo(
    use = JsonTypeInfo.Id.CUSTOM,
    property = "type",
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    visible = true,
    defaultImpl = UnknownTool.class
)
@JsonTypeIdResolver(ToolTypeIdResolver.class)
public interface Tool {
    public String type();
}
