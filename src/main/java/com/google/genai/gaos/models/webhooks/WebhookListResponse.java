package com.google.genai.gaos.models.webhooks;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/** Webhook list response. */
public class WebhookListResponse {
  /** Next page token. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("next_page_token")
  private String nextPageToken;

  /** Webhooks in this page. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("webhooks")
  private List<Webhook> webhooks;

  /**
   * Both properties are optional. Jackson passes null for a missing one, and NON_ABSENT keeps null
   * fields out of the written JSON, so an absent token stays absent after a round trip.
   */
  @JsonCreator
  public WebhookListResponse(
      @JsonProperty("next_page_token") @Nullable String nextPageToken,
      @JsonProperty("webhooks") @Nullable List<Webhook> webhooks) {
    this.nextPageToken = nextPageToken;
    // Stored by reference, not copied.
    this.webhooks = webhooks;
  }

  public WebhookListResponse() {
    this(null, null);
  }

  /**
   * Returns next page token.
   *
   * @return Optional containing the value of the nextPageToken property if set, {@code
   *     Optional.empty()} otherwise.
   */
  public Optional<String> nextPageToken() {
    // Empty only when next_page_token was absent or null.
    return Optional.ofNullable(nextPageToken);
  }

  /**
   * Returns webhooks in this page.
   *
   * @return Optional containing the value of the webhooks property if set, {@code Optional.empty()}
   *     otherwise.
   */
  public Optional<List<Webhook>> webhooks() {
    // An absent webhooks property gives an empty Optional, while an empty JSON array gives a
    // present, empty list. These are two distinct states.
    return Optional.ofNullable(webhooks);
  }

  /**
   * Instantiates builder for WebhookListResponse.
   *
   * @return Builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Sets field value of nextPageToken.
   *
   * @param nextPageToken Next page token.
   * @return This instance of WebhookListResponse for method chaining
   */
  public WebhookListResponse withNextPageToken(@Nullable String nextPageToken) {
    this.nextPageToken = nextPageToken;
    return this;
  }

  /**
   * Sets field value of webhooks.
   *
   * @param webhooks Webhooks in this page.
   * @return This instance of WebhookListResponse for method chaining
   */
  public WebhookListResponse withWebhooks(@Nullable List<Webhook> webhooks) {
    // Mutates this response in place and returns it. Both fields take part in equals and hashCode.
    this.webhooks = webhooks;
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
    WebhookListResponse other = (WebhookListResponse) o;
    return Utils.enhancedDeepEquals(this.nextPageToken, other.nextPageToken)
        && Utils.enhancedDeepEquals(this.webhooks, other.webhooks);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(nextPageToken, webhooks);
  }

  @Override
  public String toString() {
    return Utils.toString(
        WebhookListResponse.class,
        "nextPageToken", nextPageToken,
        "webhooks", webhooks);
  }

  /** Builder for WebhookListResponse. */
  public static final class Builder {

    private String nextPageToken;

    private List<Webhook> webhooks;

    private Builder() {}

    public Builder nextPageToken(@Nullable String nextPageToken) {
      this.nextPageToken = nextPageToken;
      return this;
    }

    public Builder webhooks(@Nullable List<Webhook> webhooks) {
      this.webhooks = webhooks;
      return this;
    }

    /**
     * Instantiates a new WebhookListResponse instance.
     *
     * @return A new object of type WebhookListResponse
     */
    public WebhookListResponse build() {
      // Neither field is required, so an empty builder yields a response with both properties
      // absent.
      return new WebhookListResponse(nextPageToken, webhooks);
    }
  }
}
