package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/**
 * A thought step.
 */
public class ThoughtStep implements Step {

  /** The signature of the thought. */
  @JsonProperty("signature")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private String signature;

  /** A summary of the thought. */
  @JsonProperty("summary")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private List<ThoughtSummaryContent> summary;

  /**
   * A thought step.
   */
  @JsonProperty(value = "type")
  private String type;

  /**
   * Constructor.
   * @param signature The signature of the thought. (optional)
   * @param summary A summary of the thought. (optional)
   */
  @JsonCreator
  public ThoughtStep(
          @JsonProperty("signature")
          @Nullable
          String signature,
          @JsonProperty("summary")
          @Nullable
          List<ThoughtSummaryContent> summary) {
    this.signature =
      signature;
    // The list is held by reference, not copied. Later changes to it by the caller alter this step
    // and its equals and hash code.
    this.summary =
      summary;
    // The type always comes from the builder's "thought" literal, never from input, so every
    // ThoughtStep carries the same discriminator.
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /**
   * Default constructor.
   */
  public ThoughtStep() {
    // Both fields start null, and NON_ABSENT omits them from the serialized form.
    this(
              null,
              null);
  }

  /** The signature of the thought. */
  public Optional<String> signature() {
    return Optional.ofNullable(signature);
  }

  /** A summary of the thought. */
  public Optional<List<ThoughtSummaryContent>> summary() {
    // Returns the stored list itself inside the Optional, so changes made through it reach this
    // step.
    return Optional.ofNullable(summary);
  }

  /**
   * A thought step.
   */
  @Override
  public String type() {
    // This overrides the Step accessor and returns a String, unlike the Optional getters.
    return Utils.discriminatorToString(this.type);
  }

  /**
   * Instantiates the builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The signature of the thought.
   * @param signature
   * @return Current {@link ThoughtStep} instance for chaining.
   */
  public ThoughtStep withSignature(@Nullable String signature) {
    this.signature = signature;
    return this;
  }


  /**
   * A summary of the thought.
   * @param summary
   * @return Current {@link ThoughtStep} instance for chaining.
   */
  public ThoughtStep withSummary(@Nullable List<ThoughtSummaryContent> summary) {
    // Replaces the field on this instance and returns it. Nothing is copied.
    this.summary = summary;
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
    ThoughtStep _that = (ThoughtStep) o;
    // The type term never differs between two ThoughtSteps, so the result depends on signature and
    // summary.
    return Utils.enhancedDeepEquals(signature, _that.signature)
      && Utils.enhancedDeepEquals(summary, _that.summary)
      && Utils.enhancedDeepEquals(type, _that.type);
  }

  @Override
  public int hashCode() {
    return
      Utils.enhancedHash(signature, summary, type);
  }

  /**
   * Converts the {@link ThoughtStep} instance to a string representation for debugging.
   */
  @Override
  public String toString() {
    return
                        Utils.toString(
        ThoughtStep.class,
        "signature", signature,
        "summary", summary,
        "type", type);
  }

  /** Builder for {@link ThoughtStep}. */
  public static final class Builder {

    /** The signature of the thought. */
    @jakarta.annotation.Nullable private String signature;

    /** A summary of the thought. */
    @jakarta.annotation.Nullable private List<ThoughtSummaryContent> summary;


    /** Default constructor. */
    private Builder() {}

    /**
     * The signature of the thought.
     */
    public Builder signature(@jakarta.annotation.Nullable String signature) {
      this.signature = signature;
      return this;
    }

    /**
     * A summary of the thought.
     */
    public Builder summary(@jakarta.annotation.Nullable List<ThoughtSummaryContent> summary) {
      this.summary = summary;
      return this;
    }

    public ThoughtStep build() {
      return
        new ThoughtStep(
          signature,
          summary
          );
    }

    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
            new LazySingletonValue<>(
                    "type",
                    "\"thought\"",
                    new TypeReference<String>() {});
  }
}
