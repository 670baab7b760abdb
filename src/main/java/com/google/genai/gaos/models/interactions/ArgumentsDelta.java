package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import java.util.Optional;

/** Arguments chunk for streaming function calls. */
public class ArgumentsDelta implements StepDeltaData {
  /** Partial JSON string of the arguments object */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("arguments")
  private String arguments;

  /**
   * Unlike the other fields, type has no NON_ABSENT rule and no setter, so it is always written
   * out and fixed at construction.
   */
  @JsonProperty("type")
  private String type;

  /** Create an instance of ArgumentsDelta; the type discriminator is always set. */
  @JsonCreator
  public ArgumentsDelta(@JsonProperty("arguments") @jakarta.annotation.Nullable String arguments) {
    this.arguments = arguments;

    // The discriminator never comes from a constructor argument. Every instance takes the value
    // held by the builder's shared _SINGLETON_VALUE_Type.
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  public ArgumentsDelta() {
    // Delegates so that an instance built with no arguments still carries the discriminator.
    this(null);
  }

  /** Partial JSON string of the arguments object */
  public Optional<String> arguments() {
    return Optional.ofNullable(this.arguments);
  }

  /** This is a JSON representation for redundancy and will always be 'arguments_delta' */
  @Override
  public String type() {
    return Utils.discriminatorToString(this.type);
  }

  /** Return a new builder instance to create a new ArgumentsDelta using the builder pattern. */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setter for ArgumentsDelta.arguments.
   *
   * <p>Partial JSON string of the arguments object
   *
   * @param arguments
   * @return this object with the new value set
   */
  @SuppressWarnings("unchecked")
  public ArgumentsDelta withArguments(
      @jakarta.annotation.Nullable String arguments) {
    // Changes this instance in place and returns it, so anyone holding the same reference sees the
    // new value.
    this.arguments = arguments;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ArgumentsDelta other = (ArgumentsDelta) o;
    // Since type is the same constant in every instance, equality in practice turns on arguments
    // alone.
    return Utils.enhancedDeepEquals(this.arguments, other.arguments)
        && Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(arguments, type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        ArgumentsDelta.class,
        "arguments",
        arguments,
        "type",
        type);
  }

  /** Builder class. */
  @SuppressWarnings("OptionalUsedAsFieldOrParameterType")
  public static final class Builder {
    private String arguments;

    private Builder() {}

    /**
     * Setter for ArgumentsDelta.arguments.
     *
     * <p>Partial JSON string of the arguments object
     *
     * @param arguments
     * @return this builder instance to allow chaining of build operations
     */
    @SuppressWarnings("unchecked")
    public Builder arguments(
        @jakarta.annotation.Nullable String arguments) {
      this.arguments = arguments;
      return this;
    }

    /** Return the configured instance of the ArgumentsDelta class. */
    public ArgumentsDelta build() {
      return new ArgumentsDelta(this.arguments);
    }

    /**
     * The literal is JSON text, which is why arguments_delta sits inside inner quotes.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<String>("type", "\"arguments_delta\"", new TypeReference<String>() {});
  }
}
