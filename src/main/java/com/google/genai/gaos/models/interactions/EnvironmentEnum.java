/*
 * Models predefined environment names as an open enumeration. Each instance wraps one string:
 * Jackson reads it through of and writes it as the bare string, and asEnum maps it to the closed
 * EnvironmentEnumEnum when the string is known. Other strings are still accepted and interned in a
 * shared map, so unfamiliar values survive a read and a write but report isKnown as false.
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
 * Predefined environments.
 */
public class EnvironmentEnum {

  public static final EnvironmentEnum BROWSER = new EnvironmentEnum("browser");

  public static final EnvironmentEnum MOBILE = new EnvironmentEnum("mobile");

  public static final EnvironmentEnum DESKTOP = new EnvironmentEnum("desktop");

  /**
   * Static fields initialize in declaration order, so these maps see the three constants already
   * built; moved above them, they would hold nulls. Only values grows later, through of, while
   * enums never changes after initialization.
   */
  private static final Map<String, EnvironmentEnum> values = createValuesMap();
  private static final Map<String, EnvironmentEnumEnum> enums = createEnumsMap();

  private final String value;

  private EnvironmentEnum(String value) {
    this.value = value;
  }

  @JsonCreator
  public static EnvironmentEnum of(String value) {
    synchronized (EnvironmentEnum.class) {
      // Returns the cached instance, so of("browser") is the BROWSER constant itself. A new string
      // such as "tablet" is stored once and the same object is returned on every later call. The
      // class lock guards the shared map, which is not synchronized on its own.
      return values.computeIfAbsent(value, EnvironmentEnum::new);
    }
  }

  @JsonValue
  public String value() {
    return this.value;
  }

  public Optional<EnvironmentEnumEnum> asEnum() {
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
    EnvironmentEnum other = (EnvironmentEnum) obj;
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "EnvironmentEnum [value=" + this.value + "]";
  }

  public static EnvironmentEnum[] values() {
    synchronized (EnvironmentEnum.class) {
      // The linked map keeps browser, mobile and desktop first, then unknown values in the order
      // of their first use.
      return values.values().toArray(new EnvironmentEnum[0]);
    }
  }

  private static final Map<String, EnvironmentEnum> createValuesMap() {
    Map<String, EnvironmentEnum> result = new LinkedHashMap<>();
    result.put("browser", BROWSER);
    result.put("mobile", MOBILE);
    result.put("desktop", DESKTOP);
    return result;
  }

  private static final Map<String, EnvironmentEnumEnum> createEnumsMap() {
    Map<String, EnvironmentEnumEnum> result = new HashMap<>();
    result.put("browser", EnvironmentEnumEnum.BROWSER);
    result.put("mobile", EnvironmentEnumEnum.MOBILE);
    result.put("desktop", EnvironmentEnumEnum.DESKTOP);
    return result;
  }

  public enum EnvironmentEnumEnum {
    BROWSER("browser"),

    MOBILE("mobile"),

    DESKTOP("desktop");

    private final String value;

    private EnvironmentEnumEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }
}
