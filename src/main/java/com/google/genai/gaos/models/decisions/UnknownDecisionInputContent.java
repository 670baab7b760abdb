package com.google.genai.gaos.models.decisions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.genai.gaos.utils.UnknownType;

/**
 * Fallback {@link DecisionInputContent} for payloads whose type is not known; keeps the raw JSON.
 */
public class UnknownDecisionInputContent extends UnknownType implements DecisionInputContent {
  /**
   * Receives the whole payload as a JsonNode, so unrecognised input content is kept rather than
   * dropped.
   */
  @JsonCreator
  public UnknownDecisionInputContent(JsonNode rawNode) {
    super(rawNode);
  }

  @Override
  public String type() {
    // Reports the payload's own type value, or "UNKNOWN" when the field is missing.
    return extractDiscriminator("type").orElse("UNKNOWN");
  }
}
