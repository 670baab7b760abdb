/*
 * Carries the result of a decision request: answers keyed by question, feedback on the prompt and
 * usage data. Every field is optional, so the constructors, the with methods and the Builder all
 * accept null, and each accessor wraps its field in an Optional that is empty when the value is
 * null. Jackson fills it through the annotated constructor, while the with methods mutate and
 * return the same instance. Equality, hashing and toString all cover the same three fields.
 */
package com.google.genai.gaos.models.decisions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.models.interactions.Usage;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Map;
import java.util.Optional;

/** Decisions about the input from provided questions. */
public class CreateDecisionResponse {

  /**
   * NON_ABSENT keeps a null field out of the serialized JSON instead of writing it as null; the
   * same setting is on all three fields.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("answers")
  private Map<String, Answer> answers;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("prompt_feedback")
  private PromptFeedback promptFeedback;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("usage")
  private Usage usage;

  /**
   * Jackson passes null for any property missing from the JSON, so a response carrying only usage
   * yields empty answers() and promptFeedback().
   */
  @JsonCreator
  public CreateDecisionResponse(
      @JsonProperty("answers") @Nullable Map<String, Answer> answers,
      @JsonProperty("prompt_feedback") @Nullable PromptFeedback promptFeedback,
      @JsonProperty("usage") @Nullable Usage usage) {
    this.answers = answers;
    this.promptFeedback = promptFeedback;
    this.usage = usage;
  }

  /**
   * Gives an all-empty response, the same result as builder().build() with no setters called.
   */
  public CreateDecisionResponse() {
    this(null, null, null);
  }

  /**
   * Decisions about the input from provided questions. Key is the question id. Value is the
   * response to the question.
   */
  @SuppressWarnings("OptionalUsedAsFieldOrParameterType")
  public Optional<Map<String, Answer>> answers() {
    return Optional.ofNullable(answers);
  }

  /** Feedback about the prompt. */
  @SuppressWarnings("OptionalUsedAsFieldOrParameterType")
  public Optional<PromptFeedback> promptFeedback() {
    return Optional.ofNullable(promptFeedback);
  }

  /** Usage metadata about the create decision request. */
  @SuppressWarnings("OptionalUsedAsFieldOrParameterType")
  public Optional<Usage> usage() {
    return Optional.ofNullable(usage);
  }

  /** Decisions about the input from provided questions. */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Passing null clears the field, after which answers() returns an empty Optional.
   */
  public CreateDecisionResponse withAnswers(@Nullable Map<String, Answer> answers) {
    this.answers = answers;
    return this;
  }

  public CreateDecisionResponse withPromptFeedback(@Nullable PromptFeedback promptFeedback) {
    this.promptFeedback = promptFeedback;
    return this;
  }

  public CreateDecisionResponse withUsage(@Nullable Usage usage) {
    this.usage = usage;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Runtime classes are compared, so a subclass instance never equals this type even with equal
    // fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CreateDecisionResponse other = (CreateDecisionResponse) o;
    return Utils.enhancedDeepEquals(this.answers, other.answers)
        && Utils.enhancedDeepEquals(this.promptFeedback, other.promptFeedback)
        && Utils.enhancedDeepEquals(this.usage, other.usage);
  }

  @Override
  public int hashCode() {
    // Built from the same fields that equals compares, so equal responses hash alike.
    return Utils.enhancedHash(answers, promptFeedback, usage);
  }

  public static final class Builder {
    private Map<String, Answer> answers;

    private PromptFeedback promptFeedback;

    private Usage usage;

    private Builder() {}

    /**
     * Decisions about the input from provided questions. Key is the question id. Value is the
     * response to the question.
     */
    public Builder answers(@Nullable Map<String, Answer> answers) {
      this.answers = answers;
      return this;
    }

    /** Feedback about the prompt. */
    public Builder promptFeedback(@Nullable PromptFeedback promptFeedback) {
      this.promptFeedback = promptFeedback;
      return this;
    }

    /** Usage metadata about the create decision request. */
    public Builder usage(@Nullable Usage usage) {
      this.usage = usage;
      return this;
    }

    /**
     * There are no checks here: any combination of unset fields builds successfully.
     */
    public CreateDecisionResponse build() {
      return new CreateDecisionResponse(answers, promptFeedback, usage);
    }
  }

  @Override
  public String toString() {
    return Utils.toString(
        CreateDecisionResponse.class,
        "answers",
        answers,
        "promptFeedback",
        promptFeedback,
        "usage",
        usage);
  }
}
