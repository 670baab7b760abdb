package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Processing mode of video content, as a plain string. Only "static" is known.
 */
public class ProcessingEnum {

  /** Static processing. */
  public static final ProcessingEnum STATIC = new ProcessingEnum(ProcessingEnumEnum.STATIC.value());

  /** Must stay below the constants, which createValuesMap reads. */
  private static final Map<String, ProcessingEnum> values = createValuesMap();

  private static final Map<String, ProcessingEnumEnum> enums = createEnumsMap();

  private final String value;

  private ProcessingEnum(String value) {
    this.value = value;
  }

  /** Returns the instance for a value, creating and keeping one for a value not seen before. */
  @JsonCreator
  public static ProcessingEnum of(String value) {
    synchronized (ProcessingEnum.class) {
      return values.computeIfAbsent(value, v -> new ProcessingEnum(v));
    }
  }

  @JsonValue
  public String value() {
    return this.value;
  }

  /** The equivalent enum, or empty when the value is not a known one. */
  public Optional<ProcessingEnumEnum> asEnum() {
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
    ProcessingEnum other = (ProcessingEnum) obj;
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "ProcessingEnum [" + "value=" + this.value + "]";
  }

  /** All instances created so far: the constants first, then values made through of(). */
  public static ProcessingEnum[] values() {
    synchronized (ProcessingEnum.class) {
      return values.values().toArray(new ProcessingEnum[0]);
    }
  }

  /** Enum for the ProcessingEnum values. */
  public static enum ProcessingEnumEnum {
    /** Static processing. */
    STATIC("static");

    private final String value;

    private ProcessingEnumEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }

  private static final Map<String, ProcessingEnum> createValuesMap() {
    Map<String, ProcessingEnum> values = new LinkedHashMap<>();
    values.put(STATIC.value(), STATIC);
    return values;
  }

  private static final Map<String, ProcessingEnumEnum> createEnumsMap() {
    Map<String, ProcessingEnumEnum> enums = new HashMap<>();
    enums.put(ProcessingEnumEnum.STATIC.value(), ProcessingEnumEnum.STATIC);
    return enums;
  }
}
