package com.google.genai.gaos.models.webhooks;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/** Webhook rotate signing secret request. */
public class RotateSigningSecretRequest {
  /** Revocation behavior of previous signing secret. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("revocation_behavior")
  private RevocationBehavior revocationBehavior;

  /**
   * Jackson builds instances through this constructor. A missing revocation_behavior arrives as
   * null, and NON_ABSENT on the field leaves it out again when writing JSON.
   */
  @JsonCreator
  public RotateSigningSecretRequest(
      @JsonProperty("revocation_behavior") @Nullable RevocationBehavior revocationBehavior) {
    this.revocationBehavior = revocationBehavior;
  }

  /**
   * Same as builder().build(): no behavior is set, so the object serializes with no
   * revocation_behavior property.
   */
  public RotateSigningSecretRequest() {
    this(null);
  }

  /**
   * Returns revocation behavior of previous signing secret.
   *
   * @return Optional containing the value of the revocationBehavior property if set, {@code
   *     Optional.empty()} otherwise.
   */
  public Optional<RevocationBehavior> revocationBehavior() {
    return Optional.ofNullable(revocationBehavior);
  }

  /**
   * Instantiates builder for RotateSigningSecretRequest.
   *
   * @return Builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Sets field value of revocationBehavior.
   *
   * @param revocationBehavior Revocation behavior of previous signing secret.
   * @return This instance of RotateSigningSecretRequest for method chaining
   */
  public RotateSigningSecretRequest withRevocationBehavior(
      @Nullable RevocationBehavior revocationBehavior) {
    // Mutates this instance instead of returning a copy. equals and hashCode follow the new value,
    // so do not change an instance held in a hash-based collection.
    this.revocationBehavior = revocationBehavior;
    return this;
  }

  /**
   * Returns whether this object is equal to the provided one.
   *
   * @param o The object to compare to.
   * @return True if equal; false otherwise.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RotateSigningSecretRequest other = (RotateSigningSecretRequest) o;
    return Utils.enhancedDeepEquals(this.revocationBehavior, other.revocationBehavior);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(revocationBehavior);
  }

  @Override
  public String toString() {
    return Utils.toString(
        RotateSigningSecretRequest.class,
        "revocationBehavior",
        revocationBehavior);
  }

  /** Builder for RotateSigningSecretRequest. */
  public static final class Builder {

    private RevocationBehavior revocationBehavior;

    private Builder() {}

    public Builder revocationBehavior(@Nullable RevocationBehavior revocationBehavior) {
      this.revocationBehavior = revocationBehavior;
      return this;
    }

    /**
     * Instantiates a new RotateSigningSecretRequest instance.
     *
     * @return A new object of type RotateSigningSecretRequest
     */
    public RotateSigningSecretRequest build() {
      // A fresh instance on each call; later builder changes do not affect instances already
      // built.
      return new RotateSigningSecretRequest(revocationBehavior);
    }
  }
}
