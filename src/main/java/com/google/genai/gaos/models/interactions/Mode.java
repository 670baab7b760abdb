/*
 * Models an open set of mode strings, with scan and verify as the known values, following the same
 * interning scheme as MediaResolution: of returns the shared constant for a known string and
 * creates and keeps a new instance for any other. asEnum maps only the two known strings to
 * ModeEnum, so isKnown is false for strings added at run time.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class Mode {
  public static final Mode SCAN = new Mode("scan");

  public static final Mode VERIFY = new Mode("verify");

  // Built after the constants above so the map holds initialized instances.
  private static final Map<String, Mode> values = createValuesMap();

  private static final Map<String, ModeEnum> enums = createEnumsMap();

  private final String value;

  private Mode(String value) {
    this.value = value;
  }

  @JsonCreator
  public static Mode of(String value) {

    synchronized (Mode.class) {
      // Held under the class lock because computeIfAbsent changes the shared LinkedHashMap;
      // of("scan") returns SCAN itself, and of("audit") stores a new Mode that later calls return
      // again.
      return values.computeIfAbsent(value, v -> new Mode(v));
    }
  }

  @JsonValue
  public String value() {
    return value;
  }

  public Optional<ModeEnum> asEnum() {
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
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    Mode other = (Mode) obj;
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "Mode [value=" + this.value + "]";
  }

  public static Mode[] values() {
    synchronized (Mode.class) {
      // Returns a fresh array, so callers changing it do not affect the map; SCAN and VERIFY come
      // first.
      return values.values().toArray(new Mode[] {});
    }
  }

  private static final Map<String, Mode> createValuesMap() {
    {
      final Map<String, Mode> values = new LinkedHashMap<>();
      values.put("scan", SCAN);
      values.put("verify", VERIFY);
      return values;
    }
  }

  private static final Map<String, ModeEnum> createEnumsMap() {
    {
      final Map<String, ModeEnum> values = new HashMap<>();
      values.put("scan", ModeEnum.SCAN);
      values.put("verify", ModeEnum.VERIFY);
      return values;
    }
  }

  public enum ModeEnum {
    SCAN("scan"),

    VERIFY("verify");

    private final String value;

    private ModeEnum(String value) {
      this.value = value;
    }

    public String value() {
      return value;
    }
  }
}
