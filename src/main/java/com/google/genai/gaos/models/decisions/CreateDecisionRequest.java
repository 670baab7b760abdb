/*
 * Holds the body of a request to create a decision: the input content, a model name and a map of
 * questions. Instances come from Jackson through the annotated constructor, from the Builder, or
 * from direct construction, and all three routes end in that one constructor, so its null checks
 * guard every new instance. The with methods change this object in place and return it, so later
 * calls also change any shared reference to it. Equality and hashing use the same three fields.
 */
package com.google.genai.gaos.models.decisions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;

import java.util.Map;
import java.util.Optional;

/** Request to create a decision. */
public class CreateDecisionRequest {

  @JsonProperty("input")
  private Input input;

  @JsonProperty("model")
  private String model;

  @JsonProperty("questions")
  private Map<String, Question> questions;

  @JsonCreator
  public CreateDecisionRequest(
      @JsonProperty("input") @Nonnull Input input,
      @JsonProperty("model") @Nonnull String model,
      @JsonProperty("questions") @Nonnull Map<String, Question> questions) {
    // The parameter is reassigned before the null checks below, so the questions check tests what
    // Utils.emptyMapIfNull returns rather than the raw argument.
    questions = Utils.emptyMapIfNull(questions);
    // A null input or model stops construction with IllegalArgumentException; for example
    // builder().model("m").build() throws "input cannot be null".
    this.input =
        Optional.ofNullable(input)
            .orElseThrow(() -> new IllegalArgumentException("input cannot be null"));
    this.model =
        Optional.ofNullable(model)
            .orElseThrow(() -> new IllegalArgumentException("model cannot be null"));
    this.questions =
        Optional.ofNullable(questions)
            .orElseThrow(() -> new IllegalArgumentException("questions cannot be null"));
  }

  /** Content of the input to make a decision on. */
  public Optional<Input> input() {
    return Optional.ofNullable(input);
  }

  /** Model used to generate a decision. */
  public Optional<String> model() {
    return Optional.ofNullable(model);
  }

  /** Questions to ask about the input. */
  public Optional<Map<String, Question>> questions() {
    return Optional.ofNullable(questions);
  }

  /** Request to create a decision. */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unlike the constructor, the with methods reject null through Utils.checkNotNull and leave the
   * other fields untouched.
   */
  public CreateDecisionRequest withInput(@Nonnull Input input) {
    this.input = Utils.checkNotNull(input, "input");
    return this;
  }

  public CreateDecisionRequest withModel(@Nonnull String model) {
    this.model = Utils.checkNotNull(model, "model");
    return this;
  }

  public CreateDecisionRequest withQuestions(@Nonnull Map<String, Question> questions) {
    this.questions = Utils.checkNotNull(questions, "questions");
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Because runtime classes are compared, a subclass instance never equals a
    // CreateDecisionRequest even when all fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CreateDecisionRequest other = (CreateDecisionRequest) o;
    return Utils.enhancedDeepEquals(this.input, other.input)
        && Utils.enhancedDeepEquals(this.model, other.model)
        && Utils.enhancedDeepEquals(this.questions, other.questions);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(input, model, questions);
  }

  /**
   * Builder fields start null with no defaults, so build only succeeds once input and model have
   * been set; questions is left to the constructor's handling.
   */
  public static final class Builder {
    private Input input;

    private String model;

    private Map<String, Question> questions;

    private Builder() {}

    /** Content of the input to make a decision on. */
    public Builder input(@Nonnull Input input) {
      this.input = Utils.checkNotNull(input, "input");
      return this;
    }

    /** Model used to generate a decision. */
    public Builder model(@Nonnull String model) {
      this.model = Utils.checkNotNull(model, "model");
      return this;
    }

    /** Questions to ask about the input. */
    public Builder questions(@Nonnull Map<String, Question> questions) {
      this.questions = Utils.checkNotNull(questions, "questions");
      return this;
    }

    public CreateDecisionRequest build() {
      return new CreateDecisionRequest(input, model, questions);
    }
  }

  @Override
  public String toString() {
    return Utils.toString(
        CreateDecisionRequest.class, "input", input, "model", model, "questions", questions);
  }
}
