package com.google.genai.gaos.models.webhooks;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.Utils;

/**
 * Ping to a webhook. The body has no fields of its own and serializes as an empty JSON object.
 */
public class PingWebhookRequest {

  @JsonCreator
  public PingWebhookRequest() {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    return o != null && getClass() == o.getClass();
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash();
  }

  @Override
  public String toString() {
    return Utils.toString(PingWebhookRequest.class);
  }
}
