/*
 * Represents a completed maps result step as a Step, with a required call id, a required list of
 * GoogleMapsResult entries, an optional signature and a fixed discriminator. The creator
 * constructor turns a null callId or result into an IllegalArgumentException. So JSON missing
 * either key, a builder left without either value, and the two-argument constructor given nulls
 * all fail at construction. Later changes made through the with-setters and the builder setters
 * check for null through Utils.checkNotNull instead, and each construction reads the discriminator
 * from the Builder's static LazySingletonValue.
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

import java.util.List;
import java.util.Optional;

public class GoogleMapsResultStep implements Step {
  /**
   * Unlike signature, callId and result carry no NON_ABSENT rule that would drop them from the
   * output when null.
   */
  @JsonProperty(value = "call_id")
  private String callId;

  @JsonProperty(value = "result")
  private List<GoogleMapsResult> result;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty(value = "signature")
  private String signature;

  @JsonProperty(value = "type")
  private String type;

  /** Creates an instance of GoogleMapsResultStep. */
  @JsonCreator
  public GoogleMapsResultStep(
      @JsonProperty(value = "call_id") @Nonnull String callId,
      @JsonProperty(value = "result") @Nonnull List<GoogleMapsResult> result,
      @JsonProperty(value = "signature") @Nullable String signature) {
    // Optional.ofNullable(...).orElseThrow turns a null into an IllegalArgumentException that
    // names the field. For example, builder().result(list).build() reaches here with callId null
    // and throws "callId cannot be null".
    this.callId =
        Optional.ofNullable(callId).orElseThrow(() -> new IllegalArgumentException("callId cannot be null"));
    this.result =
        Optional.ofNullable(result).orElseThrow(() -> new IllegalArgumentException("result cannot be null"));
    this.signature = signature;
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /** Creates an instance of GoogleMapsResultStep. */
  public GoogleMapsResultStep(
      @Nonnull String callId,
      @Nonnull List<GoogleMapsResult> result) {
    // Leaves signature null, which NON_ABSENT then keeps out of the JSON output.
    this(callId, result, null);
  }

  /** Gets callId. */
  public Optional<String> callId() {
    // Wrapped in an Optional like the getters of optional fields, although both the constructor
    // and withCallId check callId for null.
    return Optional.ofNullable(callId);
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
    return Utils.discriminatorToString(type);
  }

  /** Instantiates a builder for GoogleMapsResultStep. */
  public static Builder builder() {
    return new Builder();
  }

  /** Sets callId. */
  public GoogleMapsResultStep withCallId(@Nonnull String callId) {
    // Checks for null through Utils.checkNotNull before assigning, then returns this so that calls
    // can be chained on the same mutable step.
    this.callId = Utils.checkNotNull(callId, "callId");
    return this;
  }

  /** Sets result. */
  public GoogleMapsResultStep withResult(@Nonnull List<GoogleMapsResult> result) {
    this.result = Utils.checkNotNull(result, "result");
    return this;
  }

  /** Sets signature. */
  public GoogleMapsResultStep withSignature(@Nullable String signature) {
    this.signature = signature;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    GoogleMapsResultStep other = (GoogleMapsResultStep) o;
    return Utils.enhancedDeepEquals(this.callId, other.callId)
        && Utils.enhancedDeepEquals(this.result, other.result)
        && Utils.enhancedDeepEquals(this.signature, other.signature)
        && Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(callId, result, signature, type);
  }

  /** A builder for GoogleMapsResultStep. */
  public static final class Builder {
    private String callId;

    private List<GoogleMapsResult> result;

    private String signature;

    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<>("type", "\"google_maps_result\"", new TypeReference<String>() {});

    private Builder() {}

    /** Sets callId. */
    public Builder callId(@Nonnull String callId) {
      // The builder setters check for null up front, while signature() accepts null. For fields
      // never set, the check still happens at build() through the constructor.
      this.callId = Utils.checkNotNull(callId, "callId");
      return this;
    }

    /** Sets result. */
    public Builder result(@Nonnull List<GoogleMapsResult> result) {
      this.result = Utils.checkNotNull(result, "result");
      return this;
    }

    /** Sets signature. */
    public Builder signature(@Nullable String signature) {
      this.signature = signature;
      return this;
    }

    /** Builds a new GoogleMapsResultStep instance. */
    public GoogleMapsResultStep build() {
      return new GoogleMapsResultStep(callId, result, signature);
    }
  }

  @Override
  public String toString() {
    return Utils.toString(
        GoogleMapsResultStep.class,
        "callId",
        callId,
        "result",
        result,
        "signature",
        signature,
        "type",
        type);
  }
}
