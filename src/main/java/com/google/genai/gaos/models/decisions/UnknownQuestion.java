package com.google.genai.gaos.models.decisions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.genai.gaos.utils.UnknownType;

/**
 * Fallback {@link Question} for payloads whose type is not known; keeps the raw JSON.
 */
public class UnknownQuestion extends UnknownType implements Question {
  /**
   * Used by QuestionTypeIdResolver for unregistered ids. It keeps the whole payload as a JsonNode.
   */
  @JsonCreator
  public UnknownQuestion(JsonNode rawNode) {
    super(rawNode);
  }

  @Override
  public String type() {
    // Reports the payload's own type value, or "UNKNOWN" when it has none.
    return extractDiscriminator("type").orElse("UNKNOWN");
  }
}
