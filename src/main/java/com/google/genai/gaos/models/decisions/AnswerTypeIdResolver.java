package com.google.genai.gaos.models.decisions;

import com.google.genai.gaos.utils.GenericTypeIdResolver;

/** Custom type ID resolver for the Answer interface. */
public class AnswerTypeIdResolver extends GenericTypeIdResolver<Answer> {

  /**
   * Constructs a new AnswerTypeIdResolver, with UnknownAnswer as the fallback class for ids not
   * registered below.
   */
  public AnswerTypeIdResolver() {
    super(UnknownAnswer.class);
    initializeTypeMap();
  }

  /**
   * Each id must equal what that class's type() returns, because idFromValue writes type() back
   * out.
   */
  private void initializeTypeMap() {
    registerType("noul", NoulAnswer.class);
    registerType("score", ScoreAnswer.class);
  }

  /**
   * Maps instances of concrete Answer implementations to their corresponding type IDs.
   *
   * @param value The object for which to determine the type ID
   * @return The type ID as a String, or null if the value is null
   * @throws IllegalArgumentException if the value is not an Answer
   */
  @Override
  public String idFromValue(Object value) {
    if (value == null) {
      return null;
    }

    if (value instanceof Answer) {
      return ((Answer) value).type();
    } else {
      throw new IllegalArgumentException("Unknown value type: " + value.getClass().getName());
    }
  }

  @Override
  public String getDescForKnownTypeIds() {
    return "Answer type resolver";
  }
}
