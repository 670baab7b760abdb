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

/** Incremental result of a function call. */
public class FunctionResultDelta implements StepDeltaData {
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
  private FunctionResultDeltaResultUnion result;

  /**
   * Get type.
   *
   * @return type
   */
  @JsonProperty(value = "type")
  private String type;

  /**
   * Jackson reads JSON through this constructor. Any incoming "type" is not a parameter and is
   * replaced by the fixed discriminator, so type never holds anything else.
   */
  @JsonCreator
  public FunctionResultDelta(
      @JsonProperty(value = "is_error") @Nullable Boolean isError,
      @JsonProperty(value = "name") @Nullable String name,
      @JsonProperty(value = "result") @Nonnull FunctionResultDeltaResultUnion result) {
    this.isError = isError;
    this.name = name;
    // A missing or null "result" fails with IllegalArgumentException, both when reading JSON and
    // from build(). isError and name may stay null.
    this.result = Optional.ofNullable(result)
        .orElseThrow(() -> new IllegalArgumentException("result cannot be null"));
    // Every instance gets the same type value from Builder._SINGLETON_VALUE_Type, however it was
    // created.
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  public FunctionResultDelta(@Nonnull FunctionResultDeltaResultUnion result) {
    this(null, null, result);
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
  public Optional<FunctionResultDeltaResultUnion> result() {
    // result is rejected when null at construction and in withResult, so this Optional is expected
    // to be present. The Optional return only matches the other getters.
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
   * Sets isError.
   *
   * @param isError New value
   * @return Reference to {@code this}
   */
  public FunctionResultDelta withIsError(@Nullable Boolean isError) {
    // The with* methods change this instance and return it, not a copy. Every holder of a shared
    // instance sees the change.
    this.isError = isError;
    return this;
  }

  /**
   * Sets name.
   *
   * @param name New value
   * @return Reference to {@code this}
   */
  public FunctionResultDelta withName(@Nullable String name) {
    this.name = name;
    return this;
  }

  /**
   * Sets result.
   *
   * @param result New value
   * @return Reference to {@code this}
   */
  public FunctionResultDelta withResult(@Nonnull FunctionResultDeltaResultUnion result) {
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
    FunctionResultDelta other = (FunctionResultDelta) o;
    // type is compared too, but it is the same constant for every instance. Equality therefore
    // rests on isError, name and result.
    return Utils.enhancedDeepEquals(this.isError, other.isError)
        && Utils.enhancedDeepEquals(this.name, other.name)
        && Utils.enhancedDeepEquals(this.result, other.result)
        && Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(this.isError, this.name, this.result, this.type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        FunctionResultDelta.class,
        "isError", isError,
        "name", name,
        "result", result,
        "type", type);
  }

  /** Builder to ease reading instantiation. */
  public static final class Builder {
    private Boolean isError;
    private String name;
    private FunctionResultDeltaResultUnion result;

    private Builder() {}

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
    public Builder result(@Nonnull FunctionResultDeltaResultUnion result) {
      // Checked here as well as in the constructor, so a null is reported at the setter rather
      // than at build().
      this.result = Utils.checkNotNull(result, "result");
      return this;
    }

    /** @return A new {@link FunctionResultDelta} instance. */
    public FunctionResultDelta build() {
      // If result() was never called, result is null and the constructor throws
      // IllegalArgumentException.
      return new FunctionResultDelta(isError, name, result);
    }

    /**
     * FunctionResultStep declares its own copy with the same literal. Both classes report the same
     * type string, so keep the two in step.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<>("type", "\"function_result\"", new TypeReference<String>() {});
  }
}
