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
 * A retrieval call step. It has the same "retrieval_call" discriminator as RetrievalCallDelta,
 * adds a required id, and implements Step instead of StepDeltaData.
 */
public class RetrievalCallStep implements Step {

  @JsonProperty("arguments")
  private RetrievalCallArguments arguments;

  @JsonProperty("id")
  private String id;

  /**
   * The backend retrieval system used to populate this content. Only present on delta/streaming
   * responses.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("retrieval_type")
  private RetrievalCallStepRetrievalType retrievalType;

  /** A signature hash for backend validation. Only present on delta/streaming responses. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("signature")
  private String signature;

  /** The type of the resource. */
  @JsonProperty("type")
  private String type;

  /**
   * arguments and id are required, and a null in either throws IllegalArgumentException naming
   * that field. retrievalType and signature may be null and are then omitted from JSON.
   */
  @JsonCreator
  public RetrievalCallStep(
      @JsonProperty("arguments") @Nonnull RetrievalCallArguments arguments,
      @JsonProperty("id") @Nonnull String id,
      @JsonProperty("retrieval_type") @Nullable RetrievalCallStepRetrievalType retrievalType,
      @JsonProperty("signature") @Nullable String signature) {
    this.arguments =
        Optional.ofNullable(arguments)
            .orElseThrow(() -> new IllegalArgumentException("arguments cannot be null"));
    // Checked after arguments, so when both are null the exception names arguments.
    this.id = Optional.ofNullable(id).orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
    this.retrievalType = retrievalType;
    this.signature = signature;
    // The discriminator comes from the shared lazy value, never from a caller.
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /** Constructor with all required parameters */
  public RetrievalCallStep(@Nonnull RetrievalCallArguments arguments, @Nonnull String id) {
    // The optional fields stay null until set.
    this(arguments, id, (RetrievalCallStepRetrievalType) null, (String) null);
  }

  /** The arguments to pass to the retrieval. */
  public Optional<RetrievalCallArguments> arguments() {
    return Optional.ofNullable(arguments);
  }

  /** The id of the tool call. */
  public Optional<String> id() {
    // The constructor and withId reject null, so this holds a value on instances made through
    // them.
    return Optional.ofNullable(id);
  }

  /**
   * The backend retrieval system used to populate this content. Only present on delta/streaming
   * responses.
   */
  public Optional<RetrievalCallStepRetrievalType> retrievalType() {
    return Optional.ofNullable(retrievalType);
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

  /** The arguments to pass to the retrieval. */
  public RetrievalCallStep withArguments(@Nonnull RetrievalCallArguments arguments) {
    // Changes this instance in place and returns it. A null value is rejected.
    this.arguments = Utils.checkNotNull(arguments, "arguments");
    return this;
  }

  /** The id of the tool call. */
  public RetrievalCallStep withId(@Nonnull String id) {
    // Keeps id non-null after construction, matching the constructor check.
    this.id = Utils.checkNotNull(id, "id");
    return this;
  }

  /**
   * The backend retrieval system used to populate this content. Only present on delta/streaming
   * responses.
   */
  public RetrievalCallStep withRetrievalType(
      @Nullable RetrievalCallStepRetrievalType retrievalType) {
    this.retrievalType = retrievalType;
    return this;
  }

  /** A signature hash for backend validation. Only present on delta/streaming responses. */
  public RetrievalCallStep withSignature(@Nullable String signature) {
    this.signature = signature;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    RetrievalCallStep _cast = (RetrievalCallStep) o;
    // Equality covers every field, including the fixed type.
    return Utils.enhancedDeepEquals(this.arguments, _cast.arguments)
        && Utils.enhancedDeepEquals(this.id, _cast.id)
        && Utils.enhancedDeepEquals(this.retrievalType, _cast.retrievalType)
        && Utils.enhancedDeepEquals(this.signature, _cast.signature)
        && Utils.enhancedDeepEquals(this.type, _cast.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(
        this.arguments, this.id, this.retrievalType, this.signature, this.type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        RetrievalCallStep.class,
        "arguments",
        arguments,
        "id",
        id,
        "retrievalType",
        retrievalType,
        "signature",
        signature,
        "type",
        type);
  }

  /**
   * The builder does no checks until build(). The constructor then rejects a missing arguments or
   * id.
   */
  public final static class Builder {

    private RetrievalCallArguments arguments;

    private String id;

    private RetrievalCallStepRetrievalType retrievalType;

    private String signature;

    private Builder() {}

    /** The arguments to pass to the retrieval. */
    public Builder arguments(@Nonnull RetrievalCallArguments arguments) {
      this.arguments = Utils.checkNotNull(arguments, "arguments");
      return this;
    }

    /** The id of the tool call. */
    public Builder id(@Nonnull String id) {
      this.id = Utils.checkNotNull(id, "id");
      return this;
    }

    /**
     * The backend retrieval system used to populate this content. Only present on delta/streaming
     * responses.
     */
    public Builder retrievalType(@Nullable RetrievalCallStepRetrievalType retrievalType) {
      this.retrievalType = retrievalType;
      return this;
    }

    /** A signature hash for backend validation. Only present on delta/streaming responses. */
    public Builder signature(@Nullable String signature) {
      this.signature = signature;
      return this;
    }

    public RetrievalCallStep build() {

      // Throws IllegalArgumentException if arguments or id was never set.
      return new RetrievalCallStep(arguments, id, retrievalType, signature);
    }

    /**
     * Same discriminator literal as RetrievalCallDelta, so type() alone does not tell the two
     * apart.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<String>("type", "\"retrieval_call\"", new TypeReference<String>() {});
  }
}
