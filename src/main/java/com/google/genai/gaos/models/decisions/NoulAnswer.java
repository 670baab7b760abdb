package com.google.genai.gaos.models.decisions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import java.util.Optional;

/** The answer to a `noul` question. Also includes a confidence score. */
public class NoulAnswer implements Answer {

  /**
   * These are primitive fields. Values missing from JSON or left unset in the builder are 0.0, not
   * absent.
   */
  @JsonProperty("confidence")
  private double confidence;

  @JsonProperty("noul")
  private double noul;

  @JsonProperty("type")
  private String type;

  /**
   * type is not taken from the caller. It is always set from the builder's constant.
   */
  @JsonCreator
  public NoulAnswer(
      @JsonProperty("confidence") double confidence, @JsonProperty("noul") double noul) {
    this.confidence = confidence;
    this.noul = noul;
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /**
   * The double is boxed, so this Optional is always present.
   */
  public Optional<Double> confidence() {
    return Optional.ofNullable(confidence);
  }

  public Optional<Double> noul() {
    return Optional.ofNullable(noul);
  }

  /** Discriminator type of the answer. */
  @Override
  public String type() {
    return Utils.discriminatorToString(type);
  }

  /** The answer to a `noul` question. Also includes a confidence score. */
  public static Builder builder() {
    return new Builder();
  }

  /** The confidence the `noul` answer is correct. */
  public NoulAnswer withConfidence(double confidence) {
    this.confidence = confidence;
    return this;
  }

  /** A match score representing where the input falls between `true` and `false`. */
  public NoulAnswer withNoul(double noul) {
    this.noul = noul;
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
    NoulAnswer other = (NoulAnswer) o;
    // type is compared too, although every instance built here holds the same constant.
    return Utils.enhancedDeepEquals(this.confidence, other.confidence)
        && Utils.enhancedDeepEquals(this.noul, other.noul)
        && Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(confidence, noul, type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        NoulAnswer.class, "confidence", confidence, "noul", noul, "type", type);
  }

  @SuppressWarnings("deprecation")
  public static final class Builder {
    private double confidence;

    private double noul;

    private Builder() {}

    /** The confidence the `noul` answer is correct. */
    public Builder confidence(double confidence) {
      this.confidence = confidence;
      return this;
    }

    /** A match score representing where the input falls between `true` and `false`. */
    public Builder noul(double noul) {
      this.noul = noul;
      return this;
    }

    public NoulAnswer build() {
      return new NoulAnswer(confidence, noul);
    }

    /**
     * This discriminator is shared by every answer and built from the JSON text "noul" with a
     * String type reference.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<String>("type", "\"noul\"", new TypeReference<String>() {});
  }
}
