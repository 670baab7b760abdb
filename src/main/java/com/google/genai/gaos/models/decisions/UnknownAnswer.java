package com.google.genai.gaos.models.decisions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.genai.gaos.utils.UnknownType;

/**
 * Fallback {@link Answer} for payloads whose type is not known; keeps the raw JSON.
 */
public class UnknownAnswer extends UnknownType implements Answer {
  /**
   * Receives the whole payload as a JsonNode, so an unrecognised answer is kept rather than
   * dropped.
   */
  @JsonCreator
  public UnknownAnswer(JsonNode rawNode) {
    super(rawNode);
  }

  @Override
  public String type() {
    // Reports the payload's own type value, or "UNKNOWN" when it has none.
    return extractDiscriminator("type").orElse("UNKNOWN");
  }
}
