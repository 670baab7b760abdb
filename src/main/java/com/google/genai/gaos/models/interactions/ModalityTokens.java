/*
 * Pairs a response modality with its token count, both optional, for JSON mapping by Jackson.
 * Instances come from the JsonCreator constructor, the no-argument constructor or the Builder, and
 * can be changed afterward through the with methods; the getters wrap each field in Optional so
 * absent values read as empty.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/** Token count for a single modality. */
public class ModalityTokens {
  /** The modality of the response. */
  @JsonProperty("modality")
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  private ResponseModality modality;

  /** Number of tokens for the modality. */
  @JsonProperty("tokens")
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  private Integer tokens;

  /**
   * Jackson calls this for each object it reads; a missing property arrives as null.
   */
  @JsonCreator
  public ModalityTokens(
      @JsonProperty("modality") @Nullable ResponseModality modality,
      @JsonProperty("tokens") @Nullable Integer tokens) {
    this.modality = modality;
    this.tokens = tokens;
  }

  public ModalityTokens() {
    this(null, null);
  }

  /** The modality of the response. */
  public Optional<ResponseModality> modality() {
    return Optional.ofNullable(modality);
  }

  /** Number of tokens for the modality. */
  public Optional<Integer> tokens() {
    return Optional.ofNullable(tokens);
  }

  public static Builder builder() {
    return new Builder();
  }

  /** The modality of the response. */
  public ModalityTokens withModality(@Nullable ResponseModality modality) {
    // Changes this instance in place and returns it rather than a copy, so any other holder of the
    // same object sees the change.
    this.modality = modality;
    return this;
  }

  /** Number of tokens for the modality. */
  public ModalityTokens withTokens(@Nullable Integer tokens) {
    this.tokens = tokens;
    return this;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    ModalityTokens o = (ModalityTokens) other;
    // Compares both fields, including when either is null; hashCode uses the same two fields so
    // equal objects hash alike.
    return Utils.enhancedDeepEquals(modality, o.modality)
        && Utils.enhancedDeepEquals(tokens, o.tokens);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(modality, tokens);
  }

  @Override
  public String toString() {
    return Utils.toString(
        ModalityTokens.class,
        "modality",
        modality,
        "tokens",
        tokens);
  }

  /**
   * Collects the two values and passes them to the JsonCreator constructor on build, so unset
   * fields stay null and each build returns a new object.
   */
  public static final class Builder {
    private ResponseModality modality;

    private Integer tokens;

    private Builder() {}

    /** The modality of the response. */
    public Builder modality(@Nullable ResponseModality modality) {
      this.modality = modality;
      return this;
    }

    /** Number of tokens for the modality. */
    public Builder tokens(@Nullable Integer tokens) {
      this.tokens = tokens;
      return this;
    }

    public ModalityTokens build() {
      return new ModalityTokens(modality, tokens);
    }
  }
}
