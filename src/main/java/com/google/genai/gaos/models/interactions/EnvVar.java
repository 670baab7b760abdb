package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * Both fields are optional and independent. Nothing here requires one of them or forbids setting
 * both.
 */
public class EnvVar {
  /**
   * NON_ABSENT leaves null fields out, so new EnvVar() serializes with neither key, i.e. {}.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("credential")
  private String credential;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("value")
  private String value;

  /**
   * @param credential The credential of the environment variable.
   * @param value The environment variable value.
   */
  @JsonCreator
  public EnvVar(
      @JsonProperty("credential") @Nullable String credential,
      @JsonProperty("value") @Nullable String value) {
    this.credential = credential;

    this.value = value;
  }

  /**
   * Same result as builder().build() with nothing set.
   */
  public EnvVar() {
    this(null, null);
  }

  /** The credential of the environment variable. */
  public Optional<String> credential() {
    return Optional.ofNullable(credential);
  }

  /** The environment variable value. */
  public Optional<String> value() {
    return Optional.ofNullable(value);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The credential of the environment variable.
   * @param credential The credential of the environment variable.
   */
  public EnvVar withCredential(@Nullable String credential) {
    // Changes this instance and returns it, without copying.
    this.credential = credential;
    return this;
  }

  /**
   * The environment variable value.
   * @param value The environment variable value.
   */
  public EnvVar withValue(@Nullable String value) {
    this.value = value;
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

    EnvVar other = (EnvVar) o;
    // Field by field, so two EnvVars with both fields null are equal.
    return Utils.enhancedDeepEquals(credential, other.credential)
        && Utils.enhancedDeepEquals(value, other.value);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, which keeps the two consistent.
    return Utils.enhancedHash(credential, value);
  }

  @Override
  public String toString() {
    return Utils.toString(EnvVar.class, "credential", credential, "value", value);
  }

  public static final class Builder {
    private String credential;

    private String value;

    private Builder() {}

    /**
     * The credential of the environment variable.
     * @param credential The credential of the environment variable.
     */
    public Builder credential(@Nullable String credential) {
      this.credential = credential;
      return this;
    }

    /**
     * The environment variable value.
     * @param value The environment variable value.
     */
    public Builder value(@Nullable String value) {
      this.value = value;
      return this;
    }

    /**
     * Each call makes a new EnvVar. One builder can produce several independent instances, and
     * later setter calls leave earlier results untouched.
     */
    public EnvVar build() {
      return new EnvVar(credential, value);
    }
  }
}
