/*
 * Holds the single secret value returned when a webhook signing secret is rotated, and Jackson
 * reads and writes it as JSON. The constructor, the no-arg form, the builder and withSecret all
 * store into one mutable field. secret() wraps that field in an Optional, so null reads as empty.
 */
package com.google.genai.gaos.models.webhooks;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

public class WebhookRotateSigningSecretResponse {

  /**
   * NON_ABSENT drops the property from serialized JSON while it is null, so an empty response
   * writes no secret key.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("secret")
  private String secret;

  @JsonCreator
  public WebhookRotateSigningSecretResponse(@JsonProperty("secret") @Nullable String secret) {
    this.secret = secret;
  }

  public WebhookRotateSigningSecretResponse() {
    this(null);
  }

  public Optional<String> secret() {
    return Optional.ofNullable(secret);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Sets the field on this same object and returns it, rather than making a new instance.
   */
  public WebhookRotateSigningSecretResponse withSecret(@Nullable String secret) {
    this.secret = secret;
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
    WebhookRotateSigningSecretResponse other = (WebhookRotateSigningSecretResponse) o;
    return Utils.enhancedDeepEquals(this.secret, other.secret);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(secret);
  }

  @Override
  public String toString() {
    return Utils.toString(WebhookRotateSigningSecretResponse.class, "secret", secret);
  }

  public static final class Builder {

    private String secret;

    private Builder() {}

    public Builder secret(@Nullable String secret) {
      this.secret = secret;
      return this;
    }

    public WebhookRotateSigningSecretResponse build() {
      return new WebhookRotateSigningSecretResponse(secret);
    }
  }
}
