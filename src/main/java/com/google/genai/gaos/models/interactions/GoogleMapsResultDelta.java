/*
 * Carries a streamed piece of maps result data as a StepDeltaData, with an optional list of
 * GoogleMapsResult entries and an optional signature. The type field is filled by the constructor
 * from a static LazySingletonValue held in the nested Builder. The no-argument constructor and
 * Builder.build() both go through that constructor, so each of them gets the discriminator without
 * the caller passing it.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

public class GoogleMapsResultDelta implements StepDeltaData {
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty(value = "result")
  private List<GoogleMapsResult> result;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty(value = "signature")
  private String signature;

  /**
   * Unlike result and signature, this field has no NON_ABSENT setting, and no setter or builder
   * method changes it.
   */
  @JsonProperty(value = "type")
  private String type;

  /** Creates an instance of GoogleMapsResultDelta. */
  @JsonCreator
  public GoogleMapsResultDelta(
      @JsonProperty(value = "result") @Nullable List<GoogleMapsResult> result,
      @JsonProperty(value = "signature") @Nullable String signature) {
    this.result = result;
    this.signature = signature;
    // The discriminator comes from the shared static value rather than from an argument, so a
    // caller cannot supply a different type through this constructor.
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /** Creates an instance of GoogleMapsResultDelta. */
  public GoogleMapsResultDelta() {
    this(null, null);
  }

  /** Gets result. */
  public Optional<List<GoogleMapsResult>> result() {
    return Optional.ofNullable(result);
  }

  /** Gets signature. */
  public Optional<String> signature() {
    return Optional.ofNullable(signature);
  }

  /** Returns the discriminator value for this instance. */
  @Override
  public String type() {
    // Unlike the other getters, this returns a plain String rather than an Optional, after passing
    // the stored field through Utils.discriminatorToString.
    return Utils.discriminatorToString(type);
  }

  /** Instantiates a builder for GoogleMapsResultDelta. */
  public static Builder builder() {
    return new Builder();
  }

  /** Sets result. */
  public GoogleMapsResultDelta withResult(@Nullable List<GoogleMapsResult> result) {
    this.result = result;
    return this;
  }

  /** Sets signature. */
  public GoogleMapsResultDelta withSignature(@Nullable String signature) {
    this.signature = signature;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    GoogleMapsResultDelta other = (GoogleMapsResultDelta) o;
    // The discriminator takes part in equality and hashing too, so two deltas with the same result
    // and signature compare equal only when their type fields also match.
    return Utils.enhancedDeepEquals(this.result, other.result)
        && Utils.enhancedDeepEquals(this.signature, other.signature)
        && Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(result, signature, type);
  }

  /** A builder for GoogleMapsResultDelta. */
  public static final class Builder {
    private List<GoogleMapsResult> result;

    private String signature;

    /**
     * Built once per class from the key name, a JSON-quoted literal and a String TypeReference.
     * GoogleMapsResultStep declares the same literal, so a delta and a full step carry the same
     * discriminator text.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<>("type", "\"google_maps_result\"", new TypeReference<String>() {});

    private Builder() {}

    /** Sets result. */
    public Builder result(@Nullable List<GoogleMapsResult> result) {
      this.result = result;
      return this;
    }

    /** Sets signature. */
    public Builder signature(@Nullable String signature) {
      this.signature = signature;
      return this;
    }

    /** Builds a new GoogleMapsResultDelta instance. */
    public GoogleMapsResultDelta build() {
      return new GoogleMapsResultDelta(result, signature);
    }
  }

  @Override
  public String toString() {
    return Utils.toString(
        GoogleMapsResultDelta.class, "result", result, "signature", signature, "type", type);
  }
}
