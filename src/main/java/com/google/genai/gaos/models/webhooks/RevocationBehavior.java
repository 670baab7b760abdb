/*
 * Maps each webhook secret revocation choice to its wire string; Jackson writes that string
 * through the value field, and fromValue turns a string back into a constant.
 */
package com.google.genai.gaos.models.webhooks;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Objects;
import java.util.Optional;

/** Webhook revocation behavior. */
public enum RevocationBehavior {
  REVOKE_PREVIOUS_SECRETS_AFTER_H24("revoke_previous_secrets_after_h24"),
  REVOKE_PREVIOUS_SECRETS_IMMEDIATELY("revoke_previous_secrets_immediately");

  @JsonValue private final String value;

  private RevocationBehavior(String value) {
    this.value = value;
  }

  public String value() {
    return this.value;
  }

  public static Optional<RevocationBehavior> fromValue(String value) {
    for (RevocationBehavior e : RevocationBehavior.values()) {
      // Exact, case-sensitive match; a null or unknown string matches no constant and yields an
      // empty Optional.
      if (Objects.deepEquals(e.value, value)) {
        return Optional.of(e);
      }
    }
    return Optional.empty();
  }
}
