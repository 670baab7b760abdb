package com.google.genai.gaos.models.decisions;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;

/**
 * The response to one question of a decision, keyed by the question id in the response.
 *
 * <p>The "type" property picks the implementation; UnknownAnswer is the default.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.CUSTOM,
    property = "type",
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    visible = true,
    defaultImpl = UnknownAnswer.class)
@JsonTypeIdResolver(AnswerTypeIdResolver.class)
public interface Answer {

  /**
   * Get the discriminator value.
   *
   * @return The discriminator value.
   */
  String type();
}
