package com.google.genai.gaos.models.decisions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.genai.gaos.utils.UnknownType;

/**
 * Fallback {@link DecisionInstructionContent} for payloads whose type is not known; keeps the raw
 * JSON.
 */
public class UnknownDecisionInstructionContent extends UnknownType implements DecisionInstructionContent {
  /**
   * Receives the whole payload as a JsonNode, so unrecognised instruction content is kept rather
   * than dropped.
   */
  @JsonCreator
  public UnknownDecisionInstructionContent(JsonNode rawNode) {
    super(rawNode);
  }

  @Override
  public String type() {
    // Reports the payload's own type value, or "UNKNOWN" when the field is missing.
    return extractDiscriminator("type").orElse("UNKNOWN");
  }
}
