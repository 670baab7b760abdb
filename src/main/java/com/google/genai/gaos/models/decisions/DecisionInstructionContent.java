/*
 * Jackson resolves instruction content from the JSON "type" property through its resolver, using
 * UnknownDecisionInstructionContent for unmapped ids; type() returns the id to write.
 */
package com.google.genai.gaos.models.decisions;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;

/** Content for instruction. */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.CUSTOM,
    property = "type",
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    visible = true,
    defaultImpl = UnknownDecisionInstructionContent.class)
@JsonTypeIdResolver(DecisionInstructionContentTypeIdResolver.class)
public interface DecisionInstructionContent {
  String type();
}
