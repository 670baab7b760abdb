package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/** A chunk of the model's incremental google maps answering contents. */
public class GoogleMapsCallDelta implements StepDeltaData {

  /** The arguments passed to Google Maps for grounding. */
  @JsonProperty("arguments")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private GoogleMapsCallArguments arguments;

  /** A signature hash for backend validation. */
  @JsonProperty("signature")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private String signature;

  /** The type discriminator. */
  @JsonProperty("type")
  private String type;

  /** Creates a GoogleMapsCallDelta with all fields. */
  @JsonCreator
  public GoogleMapsCallDelta(
      @JsonProperty("arguments") @Nullable GoogleMapsCallArguments arguments,
      @JsonProperty("signature") @Nullable String signature) {

    this.arguments = arguments;

    this.signature = signature;

    // Fixed discriminator, set from the builder's constant rather than from any argument.
    this.type = GoogleMapsCallDelta.Builder._SINGLETON_VALUE_Type.value();
  }

  /**
   * Empty constructor for GoogleMapsCallDelta.
   */
  public GoogleMapsCallDelta() {
    // Both fields start null, so the instance carries only its type.
    this(null, null);
  }

  /** The arguments passed to Google Maps for grounding. */
  public Optional<GoogleMapsCallArguments> arguments() {
    return Optional.ofNullable(this.arguments);
  }

  /** A signature hash for backend validation. */
  public Optional<String> signature() {
    return Optional.ofNullable(this.signature);
  }

  /** Returns the string value of type discriminator. */
  @Override
  public String type() {
    return Utils.discriminatorToString(this.type);
  }

  /** Returns a new builder for GoogleMapsCallDelta. */
  public static GoogleMapsCallDelta.Builder builder() {
    return new GoogleMapsCallDelta.Builder();
  }

  /** Sets arguments. */
  public GoogleMapsCallDelta withArguments(@Nullable GoogleMapsCallArguments arguments) {
    // The arguments object is stored by reference, so later changes to it through its own
    // with-methods show up here.
    this.arguments = arguments;
    return this;
  }

  /** Sets signature. */
  public GoogleMapsCallDelta withSignature(@Nullable String signature) {
    // The signature is kept as opaque text; nothing here checks or derives it.
    this.signature = signature;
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
    GoogleMapsCallDelta other = (GoogleMapsCallDelta) o;
    // type is included, but every constructed delta holds the same value, so in practice equality
    // rests on arguments and signature.
    return Utils.enhancedDeepEquals(this.arguments, other.arguments)
        && Utils.enhancedDeepEquals(this.signature, other.signature)
        && Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(this.arguments, this.signature, this.type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        GoogleMapsCallDelta.class,
        "arguments",
        this.arguments,
        "signature",
        this.signature,
        "type",
        this.type);
  }

  /** Builder for GoogleMapsCallDelta. */
  public static final class Builder {
    private GoogleMapsCallArguments arguments;

    private String signature;

    private Builder() {}

    /** The arguments passed to Google Maps for grounding. */
    public GoogleMapsCallDelta.Builder arguments(@Nullable GoogleMapsCallArguments arguments) {
      this.arguments = arguments;
      return this;
    }

    /** A signature hash for backend validation. */
    public GoogleMapsCallDelta.Builder signature(@Nullable String signature) {
      this.signature = signature;
      return this;
    }

    /** Builds the GoogleMapsCallDelta instance. */
    public GoogleMapsCallDelta build() {
      // Neither field is required, so a builder with nothing set still builds.
      return new GoogleMapsCallDelta(this.arguments, this.signature);
    }

    /**
     * Same discriminator text as GoogleMapsCallStep. The two are told apart by being a
     * StepDeltaData or a Step, not by this string.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<>("type", "\"google_maps_call\"", new TypeReference<String>() {});
  }
}
