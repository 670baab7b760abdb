package com.google.genai.gaos.models.decisions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;

import java.util.Map;
import java.util.Optional;

/** ScoreAnswer */
public class ScoreAnswer implements Answer {

  /** Confidence in the score (0-1) */
  @JsonProperty("confidence")
  private double confidence;

  /** Description of score levels (keys are score ranges) */
  @JsonProperty("legend")
  private Map<String, String> legend;

  /** Probability distribution for each score range */
  @JsonProperty("probabilities")
  private Map<String, Double> probabilities;

  /** Expected score (average of probability-weighted scores) */
  @JsonProperty("score")
  private double score;

  /**
   * The discriminator is set by the constructor and has no setter, so every instance holds the
   * same value.
   */
  @JsonProperty("type")
  private String type;

  /**
   * Constructs an instance of {@code ScoreAnswer}.
   * <p>Null maps are replaced by empty maps.
   *
   * @param confidence Confidence in the score (0-1)
   * @param legend Description of score levels (keys are score ranges)
   * @param probabilities Probability distribution for each score range
   * @param score Expected score (average of probability-weighted scores)
   */
  @JsonCreator
  public ScoreAnswer(
      @JsonProperty("confidence") double confidence,
      @JsonProperty("legend") @Nonnull Map<String, String> legend,
      @JsonProperty("probabilities") @Nonnull Map<String, Double> probabilities,
      @JsonProperty("score") double score) {
    // Null maps are swapped for empty ones first, so input without legend or probabilities still
    // constructs.
    legend = Utils.emptyMapIfNull(legend);
    probabilities = Utils.emptyMapIfNull(probabilities);
    // The 0-1 range in the docs is not checked here; any double is stored.
    this.confidence = confidence;
    this.legend = Optional.ofNullable(legend).orElseThrow(() -> new IllegalArgumentException("legend cannot be null"));
    this.probabilities = Optional.ofNullable(probabilities).orElseThrow(() -> new IllegalArgumentException("probabilities cannot be null"));
    this.score = score;
    // The type comes from the Builder's shared singleton, never from input, so a payload's type
    // field cannot change it.
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /** Confidence in the score (0-1) */
  public Optional<Double> confidence() {
    // The field is a primitive, so this Optional is never empty. A missing JSON value reads as 0.0
    // under Jackson's default handling.
    return Optional.ofNullable(confidence);
  }

  /** Description of score levels (keys are score ranges) */
  public Optional<Map<String, String>> legend() {
    return Optional.ofNullable(legend);
  }

  /** Probability distribution for each score range */
  public Optional<Map<String, Double>> probabilities() {
    return Optional.ofNullable(probabilities);
  }

  /** Expected score (average of probability-weighted scores) */
  public Optional<Double> score() {
    // Like confidence, this is always present. Its unset default is 0.0.
    return Optional.ofNullable(score);
  }

  /** Returns the discriminator value. */
  @Override
  public String type() {
    return Utils.discriminatorToString(type);
  }

  /**
   * Creates a new builder for {@code ScoreAnswer}.
   *
   * @return A new builder instance
   */
  public static Builder builder() {
    return new Builder();
  }

  /** Sets Confidence in the score (0-1) */
  public ScoreAnswer withConfidence(double confidence) {
    // All with methods mutate this instance and return it; they do not copy.
    this.confidence = confidence;
    return this;
  }

  /** Sets Description of score levels (keys are score ranges) */
  public ScoreAnswer withLegend(@Nonnull Map<String, String> legend) {
    // Unlike the constructor, this setter rejects null instead of turning it into an empty map.
    this.legend = Utils.checkNotNull(legend, "legend");
    return this;
  }

  /** Sets Probability distribution for each score range */
  public ScoreAnswer withProbabilities(@Nonnull Map<String, Double> probabilities) {
    this.probabilities = Utils.checkNotNull(probabilities, "probabilities");
    return this;
  }

  /** Sets Expected score (average of probability-weighted scores) */
  public ScoreAnswer withScore(double score) {
    this.score = score;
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

    ScoreAnswer other = (ScoreAnswer) o;
    return Utils.enhancedDeepEquals(confidence, other.confidence)
        && Utils.enhancedDeepEquals(legend, other.legend)
        && Utils.enhancedDeepEquals(probabilities, other.probabilities)
        && Utils.enhancedDeepEquals(score, other.score)
        && Utils.enhancedDeepEquals(type, other.type);
  }

  @Override
  public int hashCode() {
    // Changing fields through with methods changes this hash.
    return Utils.enhancedHash(confidence, legend, probabilities, score, type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        ScoreAnswer.class,
        "confidence", confidence,
        "legend", legend,
        "probabilities", probabilities,
        "score", score,
        "type", type);
  }

  /** Builder for {@link ScoreAnswer}. */
  public static final class Builder {
    /**
     * confidence and score default to 0.0 when never set on the builder.
     */
    private double confidence;

    /**
     * The maps stay null until set. build then passes null, and the constructor substitutes empty
     * maps.
     */
    private Map<String, String> legend;

    private Map<String, Double> probabilities;

    private double score;

    private Builder() {}

    /** Confidence in the score (0-1) */
    public Builder confidence(double confidence) {
      this.confidence = confidence;
      return this;
    }

    /** Description of score levels (keys are score ranges) */
    public Builder legend(@Nonnull Map<String, String> legend) {
      this.legend = Utils.checkNotNull(legend, "legend");
      return this;
    }

    /** Probability distribution for each score range */
    public Builder probabilities(@Nonnull Map<String, Double> probabilities) {
      this.probabilities = Utils.checkNotNull(probabilities, "probabilities");
      return this;
    }

    /** Expected score (average of probability-weighted scores) */
    public Builder score(double score) {
      this.score = score;
      return this;
    }

    /**
     * Builds a new {@link ScoreAnswer} instance.
     *
     * @return A new {@link ScoreAnswer} instance with the configured properties.
     */
    public ScoreAnswer build() {
      return new ScoreAnswer(confidence, legend, probabilities, score);
    }

    /**
     * The second argument is JSON text, so the escaped quotes are part of the literal. It decodes
     * to the string score.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type = new LazySingletonValue<String>("type", "\"score\"", new TypeReference<String>() {});
  }
}
