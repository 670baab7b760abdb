/*
 * Represents the execution mode of a remote environment as an open enumeration of strings, with
 * on_demand and self_hosted predefined. Jackson builds instances through of and writes them as the
 * raw string. asEnum and isKnown tell whether a value matches the closed EnvironmentModeEnum,
 * while unrecognized strings still round-trip unchanged.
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
 * The mode of execution for a remote environment.
 */
public class EnvironmentMode {

  public static final EnvironmentMode ON_DEMAND = new EnvironmentMode("on_demand");

  public static final EnvironmentMode SELF_HOSTED = new EnvironmentMode("self_hosted");

  /**
   * These maps must follow the constants because createValuesMap reads them during static
   * initialization. values later also holds every distinct string passed to of, while enums stays
   * fixed.
   */
  private static final Map<String, EnvironmentMode> values = createValuesMap();
  private static final Map<String, EnvironmentModeEnum> enums = createEnumsMap();

  private final String value;

  private EnvironmentMode(String value) {
    this.value = value;
  }

  @JsonCreator
  public static EnvironmentMode of(String value) {
    synchronized (EnvironmentMode.class) {
      // Interns by string under the class lock: of("self_hosted") returns SELF_HOSTED, and
      // repeated calls with one unknown string return the same new instance.
      return values.computeIfAbsent(value, EnvironmentMode::new);
    }
  }

  @JsonValue
  public String value() {
    return this.value;
  }

  public Optional<EnvironmentModeEnum> asEnum() {
    // An interned unknown value finds no entry here and gives an empty Optional.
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
    EnvironmentMode other = (EnvironmentMode) obj;
    // Equality and hashCode rest only on the wrapped string, matching the per-string interning
    // done in of.
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "EnvironmentMode [value=" + this.value + "]";
  }

  public static EnvironmentMode[] values() {
    synchronized (EnvironmentMode.class) {
      return values.values().toArray(new EnvironmentMode[0]);
    }
  }

  private static final Map<String, EnvironmentMode> createValuesMap() {
    Map<String, EnvironmentMode> result = new LinkedHashMap<>();
    result.put("on_demand", ON_DEMAND);
    result.put("self_hosted", SELF_HOSTED);
    return result;
  }

  private static final Map<String, EnvironmentModeEnum> createEnumsMap() {
    Map<String, EnvironmentModeEnum> result = new HashMap<>();
    result.put("on_demand", EnvironmentModeEnum.ON_DEMAND);
    result.put("self_hosted", EnvironmentModeEnum.SELF_HOSTED);
    return result;
  }

  public enum EnvironmentModeEnum {
    ON_DEMAND("on_demand"),

    SELF_HOSTED("self_hosted");

    private final String value;

    private EnvironmentModeEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }
}
