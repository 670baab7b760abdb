/*
 * Jackson picks each decision input content class from its JSON "type" property through the
 * resolver, using UnknownDecisionInputContent for unmapped ids; type() returns that id.
 */
package com.google.genai.gaos.models.decisions;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;

/** Content for decisions on its input. */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.CUSTOM,
    property = "type",
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    visible = true,
    defaultImpl = UnknownDecisionInputContent.class)
@JsonTypeIdResolver(DecisionInputContentTypeIdResolver.class)
public interface DecisionInputContent {
  String type();
}
