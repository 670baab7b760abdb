package com.google.genai.gaos.models.decisions;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;

/**
 * A question that needs to be answered
 *
 * <p>The question to be answered, including format specification
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.CUSTOM,
    property = "type",
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    visible = true,
    defaultImpl = UnknownQuestion.class)
@JsonTypeIdResolver(QuestionTypeIdResolver.class)
public interface Question {

  /**
   * Get the discriminator value.
   *
   * @return The discriminator value.
   */
  String type();
}
