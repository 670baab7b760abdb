/*
 * Models the mode as an open set of strings instead of a closed Java enum. VERBATIM and SMART are
 * predefined, and of caches one instance for each other string it receives. The values map holds
 * every instance created so far. The enums map links only the two known strings to the nested Java
 * enum, which is how asEnum and isKnown tell known values from others. Every access to the values
 * map is synchronized on the class.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/** Transcription mode. */
public class TranscriptionConfigModeEnum {

  public static final TranscriptionConfigModeEnum VERBATIM = new TranscriptionConfigModeEnum("verbatim");

  public static final TranscriptionConfigModeEnum SMART = new TranscriptionConfigModeEnum("smart");

  /**
   * This field must be declared after VERBATIM and SMART. Static fields initialize in declaration
   * order, so if it came first, createValuesMap would store null for both constants.
   */
  private static final Map<String, TranscriptionConfigModeEnum> values = createValuesMap();

  private static final Map<String, TranscriptionConfigModeEnumEnum> enums = createEnumsMap();

  private final String value;

  private TranscriptionConfigModeEnum(String value) {
    this.value = value;
  }

  /**
   * Returns the cached instance for a string, or creates and caches a new one. For example,
   * of("smart") returns SMART, and of("fast") creates an instance that later calls return again.
   */
  @JsonCreator
  public static TranscriptionConfigModeEnum of(String value) {
    // Locking is needed because the map is a plain LinkedHashMap that of changes at runtime.
    synchronized (TranscriptionConfigModeEnum.class) {
      return values.computeIfAbsent(value, (v) -> new TranscriptionConfigModeEnum(v));
    }
  }

  @JsonValue
  public String value() {
    return value;
  }

  /**
   * The lookup uses the fixed two-entry map. of("smart").asEnum() gives the SMART enum constant,
   * while any other string, such as "fast", gives an empty Optional.
   */
  public Optional<TranscriptionConfigModeEnumEnum> asEnum() {
    return Optional.ofNullable(enums.getOrDefault(this.value, null));
  }

  public boolean isKnown() {
    return this.asEnum().isPresent();
  }

  @Override
  public int hashCode() {
    return Objects.hash(value);
  }

  /**
   * Equality depends on the string alone, not on object identity, so it holds even for an instance
   * that was not taken from the cache.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    if (getClass() != obj.getClass()) return false;
    TranscriptionConfigModeEnum other = (TranscriptionConfigModeEnum) obj;
    return Objects.equals(value, other.value);
  }

  @Override
  public String toString() {
    return "TranscriptionConfigModeEnum [value=" + value + "]";
  }

  /**
   * Returns a snapshot in insertion order: VERBATIM, SMART, then each new string passed to of, in
   * the order first seen.
   */
  public static TranscriptionConfigModeEnum[] values() {
    synchronized (TranscriptionConfigModeEnum.class) {
      return values.values().toArray(new TranscriptionConfigModeEnum[0]);
    }
  }

  private static final Map<String, TranscriptionConfigModeEnum> createValuesMap() {
    Map<String, TranscriptionConfigModeEnum> map = new LinkedHashMap<>();
    map.put("verbatim",VERBATIM);
    map.put("smart",SMART);
    return map;
  }

  /**
   * Holds only the known strings. A new constant needs an entry here and in createValuesMap, or
   * isKnown will report false for it.
   */
  private static final Map<String, TranscriptionConfigModeEnumEnum> createEnumsMap() {
    Map<String, TranscriptionConfigModeEnumEnum> map = new HashMap<>();
    map.put("verbatim",TranscriptionConfigModeEnumEnum.VERBATIM);
    map.put("smart",TranscriptionConfigModeEnumEnum.SMART);
    return map;
  }

  /**
   * Lists the known strings as a closed Java enum, which asEnum returns so callers can switch on
   * it.
   */
  public static enum TranscriptionConfigModeEnumEnum {
    VERBATIM("verbatim"),
    SMART("smart")
    ;

    private final String value;

    TranscriptionConfigModeEnumEnum(String value) {
      this.value = value;
    }

    public String value() {
      return value;
    }
  }
}
