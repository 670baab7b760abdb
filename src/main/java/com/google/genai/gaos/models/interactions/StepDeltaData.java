/*
 * Marks the common type of step deltas, whose JSON "type" value selects the concrete class.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;

/**
 * The existing "type" property goes to StepDeltaDataTypeIdResolver and stays visible on the built
 * object; UnknownStepDeltaData is the fallback class.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.CUSTOM,
    property = "type",
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    visible = true,
    defaultImpl = UnknownStepDeltaData.class)
@JsonTypeIdResolver(StepDeltaDataTypeIdResolver.class)
public interface StepDeltaData {
  public String type();
}
