package com.google.genai.gaos.models.decisions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;

import java.util.List;
import java.util.Optional;

/** ScoreQuestion */
public class ScoreQuestion implements Question {

  /** List of specific score dimensions to consider in ranking */
  @JsonProperty("criteria")
  private List<String> criteria;

  /**
   * Instructions for how to perform the task
   *
   * <p>Instructions or context for answering the question
   */
  @JsonProperty("instructions")
  private ScoreQuestionInstructions instructions;

  /**
   * This discriminator is set by the constructor to score, the id QuestionTypeIdResolver registers
   * for ScoreQuestion.
   */
  @JsonProperty("type")
  private String type;

  /**
   * Constructs an instance of {@code ScoreQuestion}.
   *
   * @param criteria List of specific score dimensions to consider in ranking
   * @param instructions Instructions for how to perform the task
   */
  @JsonCreator
  public ScoreQuestion(
      @JsonProperty("criteria") @Nonnull List<String> criteria,
      @JsonProperty("instructions") @Nonnull ScoreQuestionInstructions instructions) {
    // Both arguments are required, and null raises IllegalArgumentException here. The maps in
    // ScoreAnswer are defaulted instead.
    this.criteria = Optional.ofNullable(criteria).orElseThrow(() -> new IllegalArgumentException("criteria cannot be null"));
    this.instructions = Optional.ofNullable(instructions).orElseThrow(() -> new IllegalArgumentException("instructions cannot be null"));
    // type is never taken from input, so a payload's type field does not change it.
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /** List of specific score dimensions to consider in ranking */
  public Optional<List<String>> criteria() {
    // Never empty in practice, since the constructor and withCriteria both reject null.
    return Optional.ofNullable(criteria);
  }

  /**
   * Instructions for how to perform the task
   *
   * <p>Instructions or context for answering the question
   */
  public Optional<ScoreQuestionInstructions> instructions() {
    return Optional.ofNullable(instructions);
  }

  /** Returns the discriminator value. */
  @Override
  public String type() {
    return Utils.discriminatorToString(type);
  }

  /**
   * Creates a new builder for {@code ScoreQuestion}.
   *
   * @return A new builder instance
   */
  public static Builder builder() {
    return new Builder();
  }

  /** Sets List of specific score dimensions to consider in ranking */
  public ScoreQuestion withCriteria(@Nonnull List<String> criteria) {
    // Mutates and returns this instance. A null list is rejected by checkNotNull.
    this.criteria = Utils.checkNotNull(criteria, "criteria");
    return this;
  }

  /**
   * Sets Instructions for how to perform the task
   *
   * <p>Instructions or context for answering the question
   */
  public ScoreQuestion withInstructions(@Nonnull ScoreQuestionInstructions instructions) {
    this.instructions = Utils.checkNotNull(instructions, "instructions");
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    ScoreQuestion other = (ScoreQuestion) o;
    // type is included, though every instance holds the same value.
    return Utils.enhancedDeepEquals(criteria, other.criteria)
        && Utils.enhancedDeepEquals(instructions, other.instructions)
        && Utils.enhancedDeepEquals(type, other.type);
  }

  @Override
  public int hashCode() {
    // Changing fields through with methods changes this hash.
    return Utils.enhancedHash(criteria, instructions, type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        ScoreQuestion.class,
        "criteria", criteria,
        "instructions", instructions,
        "type", type);
  }

  /** Builder for {@link ScoreQuestion}. */
  public static final class Builder {
    /**
     * Both fields start null. Calling build before setting them makes the constructor throw
     * IllegalArgumentException.
     */
    private List<String> criteria;

    private ScoreQuestionInstructions instructions;

    private Builder() {}

    /** List of specific score dimensions to consider in ranking */
    public Builder criteria(@Nonnull List<String> criteria) {
      this.criteria = Utils.checkNotNull(criteria, "criteria");
      return this;
    }

    /**
     * Instructions for how to perform the task
     *
     * <p>Instructions or context for answering the question
     */
    public Builder instructions(@Nonnull ScoreQuestionInstructions instructions) {
      this.instructions = Utils.checkNotNull(instructions, "instructions");
      return this;
    }

    /**
     * Builds a new {@link ScoreQuestion} instance.
     *
     * @return A new {@link ScoreQuestion} instance with the configured properties.
     */
    public ScoreQuestion build() {
      return new ScoreQuestion(criteria, instructions);
    }

    /**
     * The second argument is JSON text, hence the escaped quotes. It decodes to score, matching
     * the resolver's registration.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type = new LazySingletonValue<String>("type", "\"score\"", new TypeReference<String>() {});
  }
}
