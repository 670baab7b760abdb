package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * A streamed delta for a retrieval result, with the "retrieval_result" discriminator. Every field
 * is optional, so an empty instance is valid.
 */
public class RetrievalResultDelta implements StepDeltaData {

  /**
   * A nullable Boolean has three states. null means no value was given and is left out of JSON,
   * which is distinct from false.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("is_error")
  private Boolean isError;

  /** A signature hash for backend validation. Only present on delta/streaming responses. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("signature")
  private String signature;

  /** The type of the resource. */
  @JsonProperty("type")
  private String type;

  /**
   * Jackson builds instances through this constructor. Neither parameter is checked, and type is
   * always the fixed discriminator.
   */
  @JsonCreator
  public RetrievalResultDelta(
      @JsonProperty("is_error") @Nullable Boolean isError,
      @JsonProperty("signature") @Nullable String signature) {
    this.isError = isError;
    this.signature = signature;
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /** Constructor with all required parameters */
  public RetrievalResultDelta() {
    // Nothing is required, so this creates an instance with both fields null.
    this((Boolean) null, (String) null);
  }

  /** Whether the retrieval resulted in an error. */
  public Optional<Boolean> isError() {
    // An empty Optional means no value was given, not that the retrieval succeeded.
    return Optional.ofNullable(isError);
  }

  /** A signature hash for backend validation. Only present on delta/streaming responses. */
  public Optional<String> signature() {
    return Optional.ofNullable(signature);
  }

  /** The type of the resource. */
  @Override
  public String type() {
    return Utils.discriminatorToString(type);
  }

  public static Builder builder() {
    return new Builder();
  }

  /** Whether the retrieval resulted in an error. */
  public RetrievalResultDelta withIsError(@Nullable Boolean isError) {
    this.isError = isError;
    return this;
  }

  /** A signature hash for backend validation. Only present on delta/streaming responses. */
  public RetrievalResultDelta withSignature(@Nullable String signature) {
    this.signature = signature;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    RetrievalResultDelta _cast = (RetrievalResultDelta) o;
    return Utils.enhancedDeepEquals(this.isError, _cast.isError)
        && Utils.enhancedDeepEquals(this.signature, _cast.signature)
        && Utils.enhancedDeepEquals(this.type, _cast.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(this.isError, this.signature, this.type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        RetrievalResultDelta.class, "isError", isError, "signature", signature, "type", type);
  }

  /**
   * The builder has no required fields, so build() never throws for missing values.
   */
  public final static class Builder {

    private Boolean isError;

    private String signature;

    private Builder() {}

    /** Whether the retrieval resulted in an error. */
    public Builder isError(@Nullable Boolean isError) {
      this.isError = isError;
      return this;
    }

    /** A signature hash for backend validation. Only present on delta/streaming responses. */
    public Builder signature(@Nullable String signature) {
      this.signature = signature;
      return this;
    }

    public RetrievalResultDelta build() {

      return new RetrievalResultDelta(isError, signature);
    }

    /**
     * Shared lazy discriminator, which differs from the "retrieval_call" used by the call classes.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<String>(
            "type", "\"retrieval_result\"", new TypeReference<String>() {});
  }
}
