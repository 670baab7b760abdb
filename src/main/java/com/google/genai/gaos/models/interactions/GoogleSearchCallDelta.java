/*
 * Carries a streamed piece of a search call as a StepDeltaData, with required
 * GoogleSearchCallArguments, an optional signature and a fixed discriminator. Unlike the maps
 * result delta, the arguments are mandatory: the creator constructor rejects null with an
 * IllegalArgumentException. So JSON without an arguments key, the one-argument constructor given
 * null, and a builder never given arguments all fail at construction. There is no no-argument
 * constructor, and the discriminator is again read from the Builder's static LazySingletonValue.
 */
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

public class GoogleSearchCallDelta implements StepDeltaData {
  /**
   * Unlike signature, this field has no NON_ABSENT setting, in keeping with its role as a required
   * field.
   */
  @JsonProperty(value = "arguments")
  private GoogleSearchCallArguments arguments;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty(value = "signature")
  private String signature;

  @JsonProperty(value = "type")
  private String type;

  /** Creates an instance of GoogleSearchCallDelta. */
  @JsonCreator
  public GoogleSearchCallDelta(
      @JsonProperty(value = "arguments") @Nonnull GoogleSearchCallArguments arguments,
      @JsonProperty(value = "signature") @Nullable String signature) {
    // Example: builder().signature(s).build() passes a null arguments value here and throws
    // "arguments cannot be null" before signature or type are assigned.
    this.arguments =
        Optional.ofNullable(arguments)
            .orElseThrow(() -> new IllegalArgumentException("arguments cannot be null"));
    this.signature = signature;
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /** Creates an instance of GoogleSearchCallDelta. */
  public GoogleSearchCallDelta(@Nonnull GoogleSearchCallArguments arguments) {
    this(arguments, null);
  }

  /** Gets arguments. */
  public Optional<GoogleSearchCallArguments> arguments() {
    // Wrapped in an Optional like the getters of optional fields, although the constructor,
    // withArguments and the builder setter all check arguments for null.
    return Optional.ofNullable(arguments);
  }

  /** Gets signature. */
  public Optional<String> signature() {
    return Optional.ofNullable(signature);
  }

  /** Returns the discriminator value for this instance. */
  @Override
  public String type() {
    return Utils.discriminatorToString(type);
  }

  /** Instantiates a builder for GoogleSearchCallDelta. */
  public static Builder builder() {
    return new Builder();
  }

  /** Sets arguments. */
  public GoogleSearchCallDelta withArguments(@Nonnull GoogleSearchCallArguments arguments) {
    this.arguments = Utils.checkNotNull(arguments, "arguments");
    return this;
  }

  /** Sets signature. */
  public GoogleSearchCallDelta withSignature(@Nullable String signature) {
    this.signature = signature;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    GoogleSearchCallDelta other = (GoogleSearchCallDelta) o;
    return Utils.enhancedDeepEquals(this.arguments, other.arguments)
        && Utils.enhancedDeepEquals(this.signature, other.signature)
        && Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(arguments, signature, type);
  }

  /** A builder for GoogleSearchCallDelta. */
  public static final class Builder {
    private GoogleSearchCallArguments arguments;

    private String signature;

    /**
     * This literal differs from the one used by the maps result classes, so type() returns
     * different text for a search call delta.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<>("type", "\"google_search_call\"", new TypeReference<String>() {});

    private Builder() {}

    /** Sets arguments. */
    public Builder arguments(@Nonnull GoogleSearchCallArguments arguments) {
      // Rejects null at the setter, so a null argument fails here rather than later at build().
      this.arguments = Utils.checkNotNull(arguments, "arguments");
      return this;
    }

    /** Sets signature. */
    public Builder signature(@Nullable String signature) {
      this.signature = signature;
      return this;
    }

    /** Builds a new GoogleSearchCallDelta instance. */
    public GoogleSearchCallDelta build() {
      return new GoogleSearchCallDelta(arguments, signature);
    }
  }

  @Override
  public String toString() {
    return Utils.toString(
        GoogleSearchCallDelta.class,
        "arguments",
        arguments,
        "signature",
        signature,
        "type",
        type);
  }
}
