package com.google.genai.gaos.models.webhooks;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.Utils;

/**
 * Answer to a webhook ping: an empty JSON object, with no fields of its own.
 */
public class WebhookPingResponse {

  @JsonCreator
  public WebhookPingResponse() {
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
    return Utils.toString(WebhookPingResponse.class);
  }
}
