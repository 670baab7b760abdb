package com.google.genai.gaos.models.webhooks;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.time.OffsetDateTime;
import java.util.Optional;

/** Webhook signing secret. */
public class SigningSecret {
  /** Signing secret expiration time. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("expire_time")
  private OffsetDateTime expireTime;

  /** Truncated signing secret. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("truncated_secret")
  private String truncatedSecret;

  /**
   * Both properties are optional. Jackson passes null for any that are missing, and NON_ABSENT
   * leaves null ones out when writing JSON, so a round trip keeps absent fields absent.
   */
  @JsonCreator
  public SigningSecret(
      @JsonProperty("expire_time") @Nullable OffsetDateTime expireTime,
      @JsonProperty("truncated_secret") @Nullable String truncatedSecret) {
    this.expireTime = expireTime;
    this.truncatedSecret = truncatedSecret;
  }

  /**
   * Both fields start null; this equals any other SigningSecret whose two fields are null.
   */
  public SigningSecret() {
    this(null, null);
  }

  /**
   * Returns signing secret expiration time.
   *
   * @return Optional containing the value of the expireTime property if set, {@code
   *     Optional.empty()} otherwise.
   */
  public Optional<OffsetDateTime> expireTime() {
    return Optional.ofNullable(expireTime);
  }

  /**
   * Returns truncated signing secret.
   *
   * @return Optional containing the value of the truncatedSecret property if set, {@code
   *     Optional.empty()} otherwise.
   */
  public Optional<String> truncatedSecret() {
    return Optional.ofNullable(truncatedSecret);
  }

  /**
   * Instantiates builder for SigningSecret.
   *
   * @return Builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Sets field value of expireTime.
   *
   * @param expireTime Signing secret expiration time.
   * @return This instance of SigningSecret for method chaining
   */
  public SigningSecret withExpireTime(@Nullable OffsetDateTime expireTime) {
    // Setters modify this object in place and return it for chaining. Both fields feed equals and
    // hashCode, so changing an instance already used as a HashSet element or map key breaks
    // lookups.
    this.expireTime = expireTime;
    return this;
  }

  /**
   * Sets field value of truncatedSecret.
   *
   * @param truncatedSecret Truncated signing secret.
   * @return This instance of SigningSecret for method chaining
   */
  public SigningSecret withTruncatedSecret(@Nullable String truncatedSecret) {
    this.truncatedSecret = truncatedSecret;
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
    SigningSecret other = (SigningSecret) o;
    return Utils.enhancedDeepEquals(this.expireTime, other.expireTime)
        && Utils.enhancedDeepEquals(this.truncatedSecret, other.truncatedSecret);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(expireTime, truncatedSecret);
  }

  @Override
  public String toString() {
    // Field order here matches equals and hashCode; a new field has to be added to all three.
    return Utils.toString(
        SigningSecret.class,
        "expireTime", expireTime,
        "truncatedSecret", truncatedSecret);
  }

  /** Builder for SigningSecret. */
  public static final class Builder {

    private OffsetDateTime expireTime;

    private String truncatedSecret;

    private Builder() {}

    public Builder expireTime(@Nullable OffsetDateTime expireTime) {
      this.expireTime = expireTime;
      return this;
    }

    public Builder truncatedSecret(@Nullable String truncatedSecret) {
      this.truncatedSecret = truncatedSecret;
      return this;
    }

    /**
     * Instantiates a new SigningSecret instance.
     *
     * @return A new object of type SigningSecret
     */
    public SigningSecret build() {
      // Neither field is required, so build() succeeds with nothing set.
      return new SigningSecret(expireTime, truncatedSecret);
    }
  }
}
