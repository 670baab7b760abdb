package com.google.genai.gaos.models.decisions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/** Question that determines a score that the input matches the question/instructions. */
public class NoulQuestion implements Question {

  /**
   * criteria is optional and omitted from JSON when null. instructions and type are always
   * written.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("criteria")
  private NoulCriteria criteria;

  @JsonProperty("instructions")
  private NoulQuestionInstructions instructions;

  @JsonProperty("type")
  private String type;

  /**
   * instructions is required. Null throws IllegalArgumentException, whether it comes from JSON,
   * the builder or the one-argument constructor. type is never taken from input.
   */
  @JsonCreator
  public NoulQuestion(
      @JsonProperty("criteria") @Nullable NoulCriteria criteria,
      @JsonProperty("instructions") @Nonnull NoulQuestionInstructions instructions) {
    this.criteria = criteria;
    this.instructions =
        Optional.ofNullable(instructions)
            .orElseThrow(() -> new IllegalArgumentException("instructions cannot be null"));
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /** The instructions succinctly describe what all the `true` questions have in common. */
  public NoulQuestion(@Nonnull NoulQuestionInstructions instructions) {
    this(null, instructions);
  }

  /**
   * Labeling for the continuous spectrum between true and false. The semantics could be
   * sad_to_happy, no_risk_to_high_risk, is_a_dog_to_not_a_dog, etc. This should semantically align
   * with the instructions.
   */
  public Optional<NoulCriteria> criteria() {
    return Optional.ofNullable(criteria);
  }

  /**
   * The instructions succinctly describe what all the `true` questions have in common. These must
   * semantically align with the criteria.
   */
  public Optional<NoulQuestionInstructions> instructions() {
    // This is present for any instance, since every path that sets instructions rejects null.
    return Optional.ofNullable(instructions);
  }

  @Override
  public String type() {
    return Utils.discriminatorToString(type);
  }

  /** Question that determines a score that the input matches the question/instructions. */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Labeling for the continuous spectrum between true and false. The semantics could be
   * sad_to_happy, no_risk_to_high_risk, is_a_dog_to_not_a_dog, etc. This should semantically align
   * with the instructions.
   */
  public NoulQuestion withCriteria(@Nullable NoulCriteria criteria) {
    this.criteria = criteria;
    return this;
  }

  /**
   * The instructions succinctly describe what all the `true` questions have in common. These must
   * semantically align with the criteria.
   */
  public NoulQuestion withInstructions(@Nonnull NoulQuestionInstructions instructions) {
    // Mutates in place. Unlike withCriteria, null is rejected here rather than clearing the field.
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
    NoulQuestion other = (NoulQuestion) o;
    return Utils.enhancedDeepEquals(this.criteria, other.criteria)
        && Utils.enhancedDeepEquals(this.instructions, other.instructions)
        && Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(criteria, instructions, type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        NoulQuestion.class, "criteria", criteria, "instructions", instructions, "type", type);
  }

  @SuppressWarnings("deprecation")
  public static final class Builder {
    private NoulCriteria criteria;

    private NoulQuestionInstructions instructions;

    private Builder() {}

    /**
     * Labeling for the continuous spectrum between true and false. The semantics could be
     * sad_to_happy, no_risk_to_high_risk, is_a_dog_to_not_a_dog, etc. This should semantically
     * align with the instructions.
     */
    public Builder criteria(@Nullable NoulCriteria criteria) {
      this.criteria = criteria;
      return this;
    }

    /**
     * The instructions succinctly describe what all the `true` questions have in common. These must
     * semantically align with the criteria.
     */
    public Builder instructions(@Nonnull NoulQuestionInstructions instructions) {
      this.instructions = Utils.checkNotNull(instructions, "instructions");
      return this;
    }

    /**
     * Throws if instructions was never set on this builder.
     */
    public NoulQuestion build() {
      return new NoulQuestion(criteria, instructions);
    }

    /**
     * This is the same discriminator text that NoulAnswer uses, so a question and its answer carry
     * matching type ids.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<String>("type", "\"noul\"", new TypeReference<String>() {});
  }
}
