package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * A streamed delta for a retrieval call. Its type is always the "retrieval_call" discriminator set
 * in the constructor; no constructor, builder or with-method accepts another value.
 */
public class RetrievalCallDelta implements StepDeltaData {

  @JsonProperty("arguments")
  private RetrievalCallArguments arguments;

  /**
   * The backend retrieval system used to populate this content. Only present on delta/streaming
   * responses.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("retrieval_type")
  private RetrievalCallDeltaRetrievalType retrievalType;

  /** A signature hash for backend validation. Only present on delta/streaming responses. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("signature")
  private String signature;

  /** The type of the resource. */
  @JsonProperty("type")
  private String type;

  /**
   * Jackson builds instances through this constructor. A null arguments value throws
   * IllegalArgumentException. retrievalType and signature may be null, and NON_ABSENT then leaves
   * them out of the serialized JSON.
   */
  @JsonCreator
  public RetrievalCallDelta(
      @JsonProperty("arguments") @Nonnull RetrievalCallArguments arguments,
      @JsonProperty("retrieval_type") @Nullable RetrievalCallDeltaRetrievalType retrievalType,
      @JsonProperty("signature") @Nullable String signature) {
    this.arguments =
        Optional.ofNullable(arguments)
            .orElseThrow(() -> new IllegalArgumentException("arguments cannot be null"));
    this.retrievalType = retrievalType;
    this.signature = signature;
    // Every instance takes the discriminator from one shared lazy value, so all instances made
    // here carry the same type.
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /** Constructor with all required parameters */
  public RetrievalCallDelta(@Nonnull RetrievalCallArguments arguments) {
    // The optional fields start as null and are omitted from JSON until set.
    this(arguments, (RetrievalCallDeltaRetrievalType) null, (String) null);
  }

  /** The arguments to pass to the retrieval. */
  public Optional<RetrievalCallArguments> arguments() {
    // The constructor rejects a null arguments value, so this Optional holds a value on instances
    // it creates.
    return Optional.ofNullable(arguments);
  }

  /**
   * The backend retrieval system used to populate this content. Only present on delta/streaming
   * responses.
   */
  public Optional<RetrievalCallDeltaRetrievalType> retrievalType() {
    return Optional.ofNullable(retrievalType);
  }

  /** A signature hash for backend validation. Only present on delta/streaming responses. */
  public Optional<String> signature() {
    return Optional.ofNullable(signature);
  }

  /** The type of the resource. */
  @Override
  public String type() {
    // Returns the fixed discriminator stored by the constructor, here "retrieval_call".
    return Utils.discriminatorToString(type);
  }

  public static Builder builder() {
    return new Builder();
  }

  /** The arguments to pass to the retrieval. */
  public RetrievalCallDelta withArguments(@Nonnull RetrievalCallArguments arguments) {
    // With-methods change this instance and return it without copying, so every holder of the
    // reference sees the change. A null value is rejected here as well.
    this.arguments = Utils.checkNotNull(arguments, "arguments");
    return this;
  }

  /**
   * The backend retrieval system used to populate this content. Only present on delta/streaming
   * responses.
   */
  public RetrievalCallDelta withRetrievalType(
      @Nullable RetrievalCallDeltaRetrievalType retrievalType) {
    this.retrievalType = retrievalType;
    return this;
  }

  /** A signature hash for backend validation. Only present on delta/streaming responses. */
  public RetrievalCallDelta withSignature(@Nullable String signature) {
    this.signature = signature;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    RetrievalCallDelta _cast = (RetrievalCallDelta) o;
    // type takes part in equality even though the constructor gives every instance the same value.
    return Utils.enhancedDeepEquals(this.arguments, _cast.arguments)
        && Utils.enhancedDeepEquals(this.retrievalType, _cast.retrievalType)
        && Utils.enhancedDeepEquals(this.signature, _cast.signature)
        && Utils.enhancedDeepEquals(this.type, _cast.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(this.arguments, this.retrievalType, this.signature, this.type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        RetrievalCallDelta.class,
        "arguments",
        arguments,
        "retrievalType",
        retrievalType,
        "signature",
        signature,
        "type",
        type);
  }

  /**
   * The builder collects values without checking them together. The required check on arguments
   * runs in build().
   */
  public final static class Builder {

    private RetrievalCallArguments arguments;

    private RetrievalCallDeltaRetrievalType retrievalType;

    private String signature;

    private Builder() {}

    /** The arguments to pass to the retrieval. */
    public Builder arguments(@Nonnull RetrievalCallArguments arguments) {
      this.arguments = Utils.checkNotNull(arguments, "arguments");
      return this;
    }

    /**
     * The backend retrieval system used to populate this content. Only present on delta/streaming
     * responses.
     */
    public Builder retrievalType(@Nullable RetrievalCallDeltaRetrievalType retrievalType) {
      this.retrievalType = retrievalType;
      return this;
    }

    /** A signature hash for backend validation. Only present on delta/streaming responses. */
    public Builder signature(@Nullable String signature) {
      this.signature = signature;
      return this;
    }

    public RetrievalCallDelta build() {

      // Throws IllegalArgumentException if arguments() was never called, because the constructor
      // rejects null.
      return new RetrievalCallDelta(arguments, retrievalType, signature);
    }

    /**
     * Shared by every instance. RetrievalCallStep uses the same "retrieval_call" literal.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<String>("type", "\"retrieval_call\"", new TypeReference<String>() {});
  }
}
