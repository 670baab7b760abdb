package com.google.genai.gaos.models.credentials;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Status of a credential. An open enum: of() accepts any string.
 */
public class Status {

  /** The credential is active. */
  public static final Status ACTIVE = new Status(StatusEnum.ACTIVE.value());

  /** Declared below the constants, which createValuesMap reads. */
  private static final Map<String, Status> values = createValuesMap();

  private static final Map<String, StatusEnum> enums = createEnumsMap();

  private final String value;

  private Status(String value) {
    this.value = value;
  }

  /** Returns the instance for the value; an unlisted value gets a new instance. */
  @JsonCreator
  public static Status of(String value) {
    synchronized (Status.class) {
      return values.computeIfAbsent(value, v -> new Status(v));
    }
  }

  @JsonValue
  public String value() {
    return this.value;
  }

  /** The matching enum constant, or empty for a value that is not listed. */
  public Optional<StatusEnum> asEnum() {
    return Optional.ofNullable(enums.getOrDefault(value, null));
  }

  public boolean isKnown() {
    return asEnum().isPresent();
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.value);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || this.getClass() != obj.getClass()) {
      return false;
    }
    Status other = (Status) obj;
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "Status [value=" + this.value + "]";
  }

  /** All instances so far: the constants first, then values made through of(). */
  public static Status[] values() {
    synchronized (Status.class) {
      return values.values().toArray(new Status[0]);
    }
  }

  /** Enum for the Status values. */
  public static enum StatusEnum {
    ACTIVE("active");

    private final String value;

    private StatusEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }

  private static final Map<String, Status> createValuesMap() {
    Map<String, Status> values = new LinkedHashMap<>();
    values.put(ACTIVE.value(), ACTIVE);
    return values;
  }

  private static final Map<String, StatusEnum> createEnumsMap() {
    Map<String, StatusEnum> enums = new HashMap<>();
    enums.put(StatusEnum.ACTIVE.value(), StatusEnum.ACTIVE);
    return enums;
  }
}
