package com.google.genai.gaos.models.webhooks;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Objects;
import java.util.Optional;

/** The desired state of the webhook. */
public enum WebhookUpdateState {

  /** Webhook state. */
  ENABLED("enabled"),
  /** Webhook state. */
  DISABLED("disabled"),
  /** Webhook state. */
  DISABLED_DUE_TO_FAILED_DELIVERIES("disabled_due_to_failed_deliveries");

  @JsonValue private final String value;

  private WebhookUpdateState(String value) {
    this.value = value;
  }

  public String value() {
    return this.value;
  }

  /**
   * @param value The string representation of the expected value
   * @return The instance of WebhookUpdateState that maps to the expected value
   */
  public static Optional<WebhookUpdateState> fromValue(String value) {
    // Linear scan over the constants. A null or unmatched string gives empty rather than an
    // exception.
    for (WebhookUpdateState o : WebhookUpdateState.values()) {
      if (Objects.deepEquals(o.value, value)) {
        return Optional.of(o);
      }
    }
    return Optional.empty();
  }
}
