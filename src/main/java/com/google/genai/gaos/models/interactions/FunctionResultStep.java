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

/** The result content of a function call. */
public class FunctionResultStep implements Step {
  /**
   * ID of the function call.
   *
   * @return callId
   */
  @JsonProperty(value = "call_id")
  private String callId;

  /**
   * Get isError.
   *
   * @return isError
   */
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @JsonProperty(value = "is_error")
  private Boolean isError;

  /**
   * Get name.
   *
   * @return name
   */
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @JsonProperty(value = "name")
  private String name;

  /**
   * Get result.
   *
   * @return result
   */
  @JsonProperty(value = "result")
  private FunctionResultStepResultUnion result;

  /**
   * Get type.
   *
   * @return type
   */
  @JsonProperty(value = "type")
  private String type;

  /**
   * Jackson reads JSON through this constructor. The "type" property is not a parameter, so the
   * field always takes the fixed discriminator instead.
   */
  @JsonCreator
  public FunctionResultStep(
      @JsonProperty(value = "call_id") @Nonnull String callId,
      @JsonProperty(value = "is_error") @Nullable Boolean isError,
      @JsonProperty(value = "name") @Nullable String name,
      @JsonProperty(value = "result") @Nonnull FunctionResultStepResultUnion result) {
    // callId and result are required, and a null for either throws IllegalArgumentException naming
    // the field. isError and name may stay null.
    this.callId = Optional.ofNullable(callId)
        .orElseThrow(() -> new IllegalArgumentException("callId cannot be null"));
    this.isError = isError;
    this.name = name;
    this.result = Optional.ofNullable(result)
        .orElseThrow(() -> new IllegalArgumentException("result cannot be null"));
    // The value comes from Builder._SINGLETON_VALUE_Type, so every instance reports the same type
    // however it was built.
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /**
   * Takes just the two required fields and leaves isError and name unset. Those are then left out
   * of the JSON because of NON_ABSENT.
   */
  public FunctionResultStep(
      @Nonnull String callId, @Nonnull FunctionResultStepResultUnion result) {
    this(callId, null, null, result);
  }

  /**
   * ID of the function call.
   *
   * @return callId
   */
  public Optional<String> callId() {
    // callId is rejected when null at construction and in withCallId, so this Optional is expected
    // to be present.
    return Optional.ofNullable(this.callId);
  }

  /**
   * Get isError.
   *
   * @return isError
   */
  public Optional<Boolean> isError() {
    return Optional.ofNullable(this.isError);
  }

  /**
   * Get name.
   *
   * @return name
   */
  public Optional<String> name() {
    return Optional.ofNullable(this.name);
  }

  /**
   * Get result.
   *
   * @return result
   */
  public Optional<FunctionResultStepResultUnion> result() {
    return Optional.ofNullable(this.result);
  }

  /**
   * Get type.
   *
   * @return type
   */
  @Override
  public String type() {
    return Utils.discriminatorToString(this.type);
  }

  /** @return A new builder instance. */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Sets the ID of the function call.
   *
   * @param callId New value
   * @return Reference to {@code this}
   */
  public FunctionResultStep withCallId(@Nonnull String callId) {
    // Mutates and returns this instance rather than a copy. Unlike withIsError and withName, it
    // rejects null.
    this.callId = Utils.checkNotNull(callId, "callId");
    return this;
  }

  /**
   * Sets isError.
   *
   * @param isError New value
   * @return Reference to {@code this}
   */
  public FunctionResultStep withIsError(@Nullable Boolean isError) {
    this.isError = isError;
    return this;
  }

  /**
   * Sets name.
   *
   * @param name New value
   * @return Reference to {@code this}
   */
  public FunctionResultStep withName(@Nullable String name) {
    this.name = name;
    return this;
  }

  /**
   * Sets result.
   *
   * @param result New value
   * @return Reference to {@code this}
   */
  public FunctionResultStep withResult(@Nonnull FunctionResultStepResultUnion result) {
    this.result = Utils.checkNotNull(result, "result");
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
    FunctionResultStep other = (FunctionResultStep) o;
    // type is the same constant for every instance, so in practice equality depends on callId,
    // isError, name and result.
    return Utils.enhancedDeepEquals(this.callId, other.callId)
        && Utils.enhancedDeepEquals(this.isError, other.isError)
        && Utils.enhancedDeepEquals(this.name, other.name)
        && Utils.enhancedDeepEquals(this.result, other.result)
        && Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(this.callId, this.isError, this.name, this.result, this.type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        FunctionResultStep.class,
        "callId", callId,
        "isError", isError,
        "name", name,
        "result", result,
        "type", type);
  }

  /** Builder to ease reading instantiation. */
  public static final class Builder {
    private String callId;
    private Boolean isError;
    private String name;
    private FunctionResultStepResultUnion result;

    private Builder() {}

    /**
     * Sets the ID of the function call.
     *
     * @param callId New value
     * @return Reference to {@code this}
     */
    public Builder callId(@Nonnull String callId) {
      this.callId = Utils.checkNotNull(callId, "callId");
      return this;
    }

    /**
     * Sets isError.
     *
     * @param isError New value
     * @return Reference to {@code this}
     */
    public Builder isError(@Nullable Boolean isError) {
      this.isError = isError;
      return this;
    }

    /**
     * Sets name.
     *
     * @param name New value
     * @return Reference to {@code this}
     */
    public Builder name(@Nullable String name) {
      this.name = name;
      return this;
    }

    /**
     * Sets result.
     *
     * @param result New value
     * @return Reference to {@code this}
     */
    public Builder result(@Nonnull FunctionResultStepResultUnion result) {
      this.result = Utils.checkNotNull(result, "result");
      return this;
    }

    /** @return A new {@link FunctionResultStep} instance. */
    public FunctionResultStep build() {
      // If callId() or result() was never called, the constructor throws IllegalArgumentException
      // naming the first missing field, callId before result.
      return new FunctionResultStep(callId, isError, name, result);
    }

    /**
     * Same literal as in FunctionResultDelta. A reader cannot tell a step from a delta by this
     * value alone.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<>("type", "\"function_result\"", new TypeReference<String>() {});
  }
}
