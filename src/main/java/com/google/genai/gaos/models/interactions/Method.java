package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * How a safety setting blocks: by the severity and probability of harm, or by probability alone.
 */
public class Method {

  /** Blocks by both the probability and the severity of harm. */
  public static final Method SEVERITY = new Method(MethodEnum.SEVERITY.value());

  /** Blocks by the probability of harm alone. */
  public static final Method PROBABILITY = new Method(MethodEnum.PROBABILITY.value());

  /** Must stay below the constants, which createValuesMap reads. */
  private static final Map<String, Method> values = createValuesMap();

  private static final Map<String, MethodEnum> enums = createEnumsMap();

  private final String value;

  private Method(String value) {
    this.value = value;
  }

  /** Returns the instance for a value, creating and keeping one for a value not seen before. */
  @JsonCreator
  public static Method of(String value) {
    synchronized (Method.class) {
      return values.computeIfAbsent(value, v -> new Method(v));
    }
  }

  @JsonValue
  public String value() {
    return this.value;
  }

  /** The equivalent enum, or empty when the value is not a known one. */
  public Optional<MethodEnum> asEnum() {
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
    Method other = (Method) obj;
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "Method [" + "value=" + this.value + "]";
  }

  /** All instances created so far: the constants first, then values made through of(). */
  public static Method[] values() {
    synchronized (Method.class) {
      return values.values().toArray(new Method[0]);
    }
  }

  /** Enum for the Method values. */
  public static enum MethodEnum {
    /** Blocks by both the probability and the severity of harm. */
    SEVERITY("severity"),

    /** Blocks by the probability of harm alone. */
    PROBABILITY("probability");

    private final String value;

    private MethodEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }

  private static final Map<String, Method> createValuesMap() {
    Map<String, Method> values = new LinkedHashMap<>();
    values.put(SEVERITY.value(), SEVERITY);
    values.put(PROBABILITY.value(), PROBABILITY);
    return values;
  }

  private static final Map<String, MethodEnum> createEnumsMap() {
    Map<String, MethodEnum> enums = new HashMap<>();
    enums.put(MethodEnum.SEVERITY.value(), MethodEnum.SEVERITY);
    enums.put(MethodEnum.PROBABILITY.value(), MethodEnum.PROBABILITY);
    return enums;
  }
}
