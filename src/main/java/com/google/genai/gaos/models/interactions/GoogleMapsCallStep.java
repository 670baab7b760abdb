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

/** A tool call using Google Maps. */
public class GoogleMapsCallStep implements Step {

  /** The arguments passed to Google Maps for grounding. */
  @JsonProperty("arguments")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private GoogleMapsCallArguments arguments;

  /** The unique ID of the tool call. */
  @JsonProperty("id")
  private String id;

  /** A signature hash for backend validation. */
  @JsonProperty("signature")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private String signature;

  /** The type discriminator. */
  @JsonProperty("type")
  private String type;

  /** Creates a GoogleMapsCallStep with all fields. */
  @JsonCreator
  public GoogleMapsCallStep(
      @JsonProperty("arguments") @Nullable GoogleMapsCallArguments arguments,
      @JsonProperty("id") @Nonnull String id,
      @JsonProperty("signature") @Nullable String signature) {

    this.arguments = arguments;

    // id is the one required field. A null id fails here with IllegalArgumentException, so JSON
    // without an id fails to deserialize.
    this.id = Optional.ofNullable(id).orElseThrow(() -> new IllegalArgumentException("id cannot be null"));

    this.signature = signature;

    this.type = GoogleMapsCallStep.Builder._SINGLETON_VALUE_Type.value();
  }

  /**
   * Creates a GoogleMapsCallStep with only the required id.
   */
  public GoogleMapsCallStep(@Nonnull String id) {
    // Shortcut for a step that has only its id; arguments and signature stay null.
    this(null, id, null);
  }

  /** The arguments passed to Google Maps for grounding. */
  public Optional<GoogleMapsCallArguments> arguments() {
    return Optional.ofNullable(this.arguments);
  }

  /** The unique ID of the tool call. */
  public Optional<String> id() {
    // The constructors and withId never leave id null, so this Optional is present for instances
    // made through them.
    return Optional.ofNullable(this.id);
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

  /** Returns a new builder for GoogleMapsCallStep. */
  public static GoogleMapsCallStep.Builder builder() {
    return new GoogleMapsCallStep.Builder();
  }

  /** Sets arguments. */
  public GoogleMapsCallStep withArguments(@Nullable GoogleMapsCallArguments arguments) {
    this.arguments = arguments;
    return this;
  }

  /** Sets id. */
  public GoogleMapsCallStep withId(@Nonnull String id) {
    // Rejects null through Utils.checkNotNull, keeping the non-null rule the constructor sets.
    this.id = Utils.checkNotNull(id, "id");
    return this;
  }

  /** Sets signature. */
  public GoogleMapsCallStep withSignature(@Nullable String signature) {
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
    GoogleMapsCallStep other = (GoogleMapsCallStep) o;
    // The id takes part in equality, so two calls with the same arguments and different ids are
    // unequal.
    return Utils.enhancedDeepEquals(this.arguments, other.arguments)
        && Utils.enhancedDeepEquals(this.id, other.id)
        && Utils.enhancedDeepEquals(this.signature, other.signature)
        && Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(this.arguments, this.id, this.signature, this.type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        GoogleMapsCallStep.class,
        "arguments",
        this.arguments,
        "id",
        this.id,
        "signature",
        this.signature,
        "type",
        this.type);
  }

  /** Builder for GoogleMapsCallStep. */
  public static final class Builder {
    private GoogleMapsCallArguments arguments;

    private String id;

    private String signature;

    private Builder() {}

    /** The arguments passed to Google Maps for grounding. */
    public GoogleMapsCallStep.Builder arguments(@Nullable GoogleMapsCallArguments arguments) {
      this.arguments = arguments;
      return this;
    }

    /** The unique ID of the tool call. */
    public GoogleMapsCallStep.Builder id(@Nonnull String id) {
      // Catches a null id at this call instead of at build().
      this.id = Utils.checkNotNull(id, "id");
      return this;
    }

    /** A signature hash for backend validation. */
    public GoogleMapsCallStep.Builder signature(@Nullable String signature) {
      this.signature = signature;
      return this;
    }

    /** Builds the GoogleMapsCallStep instance. */
    public GoogleMapsCallStep build() {
      // If id() was never called, the builder still holds null and the constructor throws
      // IllegalArgumentException.
      return new GoogleMapsCallStep(this.arguments, this.id, this.signature);
    }

    /**
     * Same discriminator text as GoogleMapsCallDelta; only the interface each class implements
     * tells them apart.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<>("type", "\"google_maps_call\"", new TypeReference<String>() {});
  }
}
