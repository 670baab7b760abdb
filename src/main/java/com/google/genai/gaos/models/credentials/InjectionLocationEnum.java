package com.google.genai.gaos.models.credentials;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Objects;
import java.util.Optional;

/**
 * Injection location
 */
public enum InjectionLocationEnum {
  HEADER("header"),
  
  QUERY("query"),
  
  BODY("body");

  /**
   * Serialized as the lowercase string, not the constant name, e.g. HEADER becomes "header".
   */
  @JsonValue
  private final String value;

  InjectionLocationEnum(String value) {
    this.value = value;
  }

  /**
   * Getter for the raw JSON value of this enum.
   */
  public String value() {
    return this.value;
  }

  /**
   * Returns the enum corresponding to the provided value.
   */
  public static Optional<InjectionLocationEnum> fromValue(String value) {
    // Matching is exact and case-sensitive; null or an unknown string gives empty.
    for (InjectionLocationEnum o : values()) {
      if (Objects.deepEquals(o.value, value)) {
        return Optional.of(o);
      }
    }
    return Optional.empty();
  }
}
