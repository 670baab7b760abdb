package com.google.genai.gaos.models.decisions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/** Labeling for the continuous spectrum between true and false for the `noul` decision type. */
public class NoulCriteria {

  /**
   * Both descriptions are optional. NON_ABSENT drops a null one from the output instead of writing
   * null.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("false_description")
  private String falseDescription;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("true_description")
  private String trueDescription;

  /**
   * Nothing is validated here. Either description, both or neither may be null, and nothing checks
   * that they describe opposite ends.
   */
  @JsonCreator
  public NoulCriteria(
      @JsonProperty("false_description") @Nullable String falseDescription,
      @JsonProperty("true_description") @Nullable String trueDescription) {
    this.falseDescription = falseDescription;
    this.trueDescription = trueDescription;
  }

  /**
   * Creates criteria with both ends unset.
   */
  public NoulCriteria() {
    this(null, null);
  }

  /**
   * Description of what should exist for it to be false. Must be on the other end of the
   * semantic/sentiment/whatever spectrum as the `true_description`.
   */
  public Optional<String> falseDescription() {
    return Optional.ofNullable(falseDescription);
  }

  /**
   * Description of what should exist for it to be true. Must be on the other end of the
   * semantic/sentiment/whatever spectrum as the `false_description`.
   */
  public Optional<String> trueDescription() {
    return Optional.ofNullable(trueDescription);
  }

  /** Labeling for the continuous spectrum between true and false. */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Description of what should exist for it to be false. Must be on the other end of the
   * semantic/sentiment/whatever spectrum as the `true_description`.
   */
  public NoulCriteria withFalseDescription(@Nullable String falseDescription) {
    // Mutates this instance and returns it. Null clears the description.
    this.falseDescription = falseDescription;
    return this;
  }

  /**
   * Description of what should exist for it to be true. Must be on the other end of the
   * semantic/sentiment/whatever spectrum as the `false_description`.
   */
  public NoulCriteria withTrueDescription(@Nullable String trueDescription) {
    this.trueDescription = trueDescription;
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
    NoulCriteria other = (NoulCriteria) o;
    // Compares field by field, so two criteria with both descriptions unset are equal.
    return Utils.enhancedDeepEquals(this.falseDescription, other.falseDescription)
        && Utils.enhancedDeepEquals(this.trueDescription, other.trueDescription);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(falseDescription, trueDescription);
  }

  @Override
  public String toString() {
    return Utils.toString(
        NoulCriteria.class,
        "falseDescription",
        falseDescription,
        "trueDescription",
        trueDescription);
  }

  /**
   * Unset builder fields stay null, so build() always succeeds.
   */
  public static final class Builder {
    private String falseDescription;

    private String trueDescription;

    private Builder() {}

    /**
     * Description of what should exist for it to be false. Must be on the other end of the
     * semantic/sentiment/whatever spectrum as the `true_description`.
     */
    public Builder falseDescription(@Nullable String falseDescription) {
      this.falseDescription = falseDescription;
      return this;
    }

    /**
     * Description of what should exist for it to be true. Must be on the other end of the
     * semantic/sentiment/whatever spectrum as the `false_description`.
     */
    public Builder trueDescription(@Nullable String trueDescription) {
      this.trueDescription = trueDescription;
      return this;
    }

    public NoulCriteria build() {
      return new NoulCriteria(falseDescription, trueDescription);
    }
  }
}
