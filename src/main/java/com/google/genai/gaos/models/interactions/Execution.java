/*
 * Represents where something executes, server or client, as an open enumeration of strings.
 * Jackson deserializes through of, which returns the shared constant for a known string and
 * interns any other string once, and serializes through value as the bare string. asEnum and
 * isKnown separate the two predefined names from anything else received.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * The execution location.
 */
public class Execution {

  public static final Execution SERVER = new Execution("server");

  public static final Execution CLIENT = new Execution("client");

  /**
   * Static order matters: the maps are filled from SERVER and CLIENT, so they must be declared
   * after those constants. values grows as of meets new strings.
   */
  private static final Map<String, Execution> values = createValuesMap();
  private static final Map<String, ExecutionEnum> enums = createEnumsMap();

  private final String value;

  private Execution(String value) {
    this.value = value;
  }

  @JsonCreator
  public static Execution of(String value) {
    synchronized (Execution.class) {
      // of("client") returns CLIENT; of("edge") creates one new instance, stores it and returns
      // that same object on later calls, all under the class lock.
      return values.computeIfAbsent(value, Execution::new);
    }
  }

  @JsonValue
  public String value() {
    return this.value;
  }

  public Optional<ExecutionEnum> asEnum() {
    return Optional.ofNullable(enums.getOrDefault(this.value, null));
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
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    Execution other = (Execution) obj;
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "Execution [value=" + this.value + "]";
  }

  public static Execution[] values() {
    synchronized (Execution.class) {
      // Copies to an array under the lock, so callers get a snapshot that later calls to of do not
      // change.
      return values.values().toArray(new Execution[0]);
    }
  }

  private static final Map<String, Execution> createValuesMap() {
    Map<String, Execution> result = new LinkedHashMap<>();
    result.put("server", SERVER);
    result.put("client", CLIENT);
    return result;
  }

  private static final Map<String, ExecutionEnum> createEnumsMap() {
    Map<String, ExecutionEnum> result = new HashMap<>();
    result.put("server", ExecutionEnum.SERVER);
    result.put("client", ExecutionEnum.CLIENT);
    return result;
  }

  public enum ExecutionEnum {
    SERVER("server"),

    CLIENT("client");

    private final String value;

    private ExecutionEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }
}
