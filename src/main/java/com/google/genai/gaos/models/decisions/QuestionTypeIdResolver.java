package com.google.genai.gaos.models.decisions;

import com.google.genai.gaos.utils.GenericTypeIdResolver;

/** Custom type ID resolver for the Question interface. */
public class QuestionTypeIdResolver extends GenericTypeIdResolver<Question> {

  /**
   * Constructs a new QuestionTypeIdResolver. Initializes the type map with known subtypes and
   * their corresponding discriminator values.
   */
  public QuestionTypeIdResolver() {
    // UnknownQuestion is the fallback class for ids not registered below.
    super(UnknownQuestion.class);
    initializeTypeMap();
  }

  /**
   * Initializes the mapping between type IDs and their corresponding Java classes.
   *
   * <p>This method registers all known subtypes of the Question interface with their
   * discriminator values.
   */
  private void initializeTypeMap() {
    // Each id must equal what that class's type() returns, because idFromValue writes type() back
    // out. ScoreQuestion returns "score".
    registerType("choice", ChoiceQuestion.class);
    registerType("noul", NoulQuestion.class);
    registerType("score", ScoreQuestion.class);
  }

  /**
   * Maps instances of concrete Question implementations to their corresponding type IDs.
   *
   * @param value The object for which to determine the type ID
   * @return The type ID as a String, or null if the value is null
   * @throws IllegalArgumentException if the value is not a known Question subtype
   */
  @Override
  public String idFromValue(Object value) {
    // A null value has no id. Any object that is not a Question is rejected.
    if (value == null) {
      return null;
    }

    if (value instanceof Question) {
      Question discriminated = (Question) value;
      // For UnknownQuestion this is the raw discriminator from the payload, or "UNKNOWN" when
      // absent.
      return discriminated.type();
    } else {
      throw new IllegalArgumentException("Unknown value type: " + value.getClass().getName());
    }
  }

  /**
   * Returns a human-readable description of the valid type IDs for this interface.
   *
   * @return A string describing the valid type IDs
   */
  @Override
  public String getDescForKnownTypeIds() {
    return "Question type resolver";
  }
}
