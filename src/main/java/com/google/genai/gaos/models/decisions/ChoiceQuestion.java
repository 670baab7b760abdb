package com.google.genai.gaos.models.decisions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;

import java.util.List;
import java.util.Optional;

/** Question answered by picking among the given options. */
public class ChoiceQuestion implements Question {

  /**
   * Instructions or context for answering the question. The same union of a string, one
   * instruction content or a list of them that the other questions take.
   */
  @JsonProperty("instructions")
  private NoulQuestionInstructions instructions;

  /** The options to choose from. */
  @JsonProperty("options")
  private List<String> options;

  /** Set by the constructor to choice, the id QuestionTypeIdResolver registers for this class. */
  @JsonProperty("type")
  private String type;

  /**
   * Both arguments are required, and null raises IllegalArgumentException. type is never taken
   * from input.
   */
  @JsonCreator
  public ChoiceQuestion(
      @JsonProperty("instructions") @Nonnull NoulQuestionInstructions instructions,
      @JsonProperty("options") @Nonnull List<String> options) {
    this.instructions = Optional.ofNullable(instructions).orElseThrow(() -> new IllegalArgumentException("instructions cannot be null"));
    this.options = Optional.ofNullable(options).orElseThrow(() -> new IllegalArgumentException("options cannot be null"));
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /** Instructions or context for answering the question */
  public Optional<NoulQuestionInstructions> instructions() {
    return Optional.ofNullable(instructions);
  }

  /** The options to choose from. */
  public Optional<List<String>> options() {
    return Optional.ofNullable(options);
  }

  /** Returns the discriminator value. */
  @Override
  public String type() {
    return Utils.discriminatorToString(type);
  }

  public static Builder builder() {
    return new Builder();
  }

  /** Sets Instructions or context for answering the question */
  public ChoiceQuestion withInstructions(@Nonnull NoulQuestionInstructions instructions) {
    this.instructions = Utils.checkNotNull(instructions, "instructions");
    return this;
  }

  /** Sets The options to choose from. */
  public ChoiceQuestion withOptions(@Nonnull List<String> options) {
    this.options = Utils.checkNotNull(options, "options");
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

    ChoiceQuestion other = (ChoiceQuestion) o;
    return Utils.enhancedDeepEquals(instructions, other.instructions)
        && Utils.enhancedDeepEquals(options, other.options)
        && Utils.enhancedDeepEquals(type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(instructions, options, type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        ChoiceQuestion.class,
        "instructions", instructions,
        "options", options,
        "type", type);
  }

  /** Builder for {@link ChoiceQuestion}. */
  public static final class Builder {
    private NoulQuestionInstructions instructions;

    private List<String> options;

    private Builder() {}

    /** Instructions or context for answering the question */
    public Builder instructions(@Nonnull NoulQuestionInstructions instructions) {
      this.instructions = Utils.checkNotNull(instructions, "instructions");
      return this;
    }

    /** The options to choose from. */
    public Builder options(@Nonnull List<String> options) {
      this.options = Utils.checkNotNull(options, "options");
      return this;
    }

    /** Throws IllegalArgumentException when instructions or options was never set. */
    public ChoiceQuestion build() {
      return new ChoiceQuestion(instructions, options);
    }

    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type = new LazySingletonValue<String>("type", "\"choice\"", new TypeReference<String>() {});
  }
}
