/*
 * Defines the three trigger statuses, each holding the lowercase string Jackson writes for it;
 * fromValue maps such a string back to its constant.
 */
package com.google.genai.gaos.models.triggers;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Objects;
import java.util.Optional;

public enum TriggerUpdateStatus {
  ACTIVE("active"),

  PAUSED("paused"),

  ERROR("error");

  @JsonValue private final String value;

  private TriggerUpdateStatus(String value) {
    this.value = value;
  }

  public String value() {
    return this.value;
  }

  public static Optional<TriggerUpdateStatus> fromValue(String value) {
    for (TriggerUpdateStatus o : values()) {
      // A null or unmatched input matches no constant, so the loop ends and empty is returned.
      if (Objects.deepEquals(o.value, value)) {
        return Optional.of(o);
      }
    }
    return Optional.empty();
  }
}
