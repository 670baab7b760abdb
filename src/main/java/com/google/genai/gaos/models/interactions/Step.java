/*
 * Marks the common type of steps, whose JSON "type" property picks the concrete class through
 * StepTypeIdResolver, with UnknownStep as fallback.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;

@JsonTypeInfo(
    use = JsonTypeInfo.Id.CUSTOM,
    property = "type",
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    visible = true,
    defaultImpl = UnknownStep.class)
@JsonTypeIdResolver(StepTypeIdResolver.class)
public interface Step {
  public String type();
}
