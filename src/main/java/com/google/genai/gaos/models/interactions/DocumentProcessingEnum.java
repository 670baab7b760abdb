/*
 * Models an open set of string values: known constants such as STATIC, plus any other string met
 * at runtime, each kept as one shared instance per distinct string. of looks strings up in a
 * class-locked cache and creates instances on demand, so of("static") returns STATIC itself while
 * of("other") yields a new instance whose isKnown() is false, and a later of("other") returns that
 * same instance. asEnum maps a value onto the closed nested Java enum only when the string is
 * listed in the enums map.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class DocumentProcessingEnum {

  /**
   * Declared before the values field so it is already set when createValuesMap runs during static
   * initialization; moved below, the map would store null for "static".
   */
  public static final DocumentProcessingEnum STATIC = new DocumentProcessingEnum("static");

  private final String value;
  /**
   * Mutable cache of every instance handed out, keyed by string, in insertion order; guarded by
   * the class lock in of and values().
   */
  private static final Map<String, DocumentProcessingEnum> values = createValuesMap();
  /**
   * Lists only the known strings; it is never written after class initialization, so reads in
   * asEnum take no lock.
   */
  private static final Map<String, DocumentProcessingEnumEnum> enums = createEnumsMap();

  private DocumentProcessingEnum(String value) {
    this.value = value;
  }

  @JsonCreator
  public static DocumentProcessingEnum of(String value) {
    synchronized (DocumentProcessingEnum.class) {
      // computeIfAbsent returns the cached instance when present, so equal strings give the same
      // object and unknown strings are added to the cache for later calls.
      return values.computeIfAbsent(value, v -> new DocumentProcessingEnum(v));
    }
  }

  @JsonValue
  public String value() {
    return this.value;
  }

  public Optional<DocumentProcessingEnumEnum> asEnum() {
    // getOrDefault with null behaves like get, so an unknown string gives an empty Optional.
    return Optional.ofNullable(enums.getOrDefault(this.value, null));
  }

  /**
   * If true, the enum is known by the SDK. Otherwise it's an "unknown enum member" and the
   * downstream code must decide how to handle it.
   */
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
    DocumentProcessingEnum other = (DocumentProcessingEnum) obj;
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "DocumentProcessingEnum [value=" + this.value + "]";
  }

  public static DocumentProcessingEnum[] values() {
    synchronized (DocumentProcessingEnum.class) {
      // Copies under the lock, so the array holds the known constants followed by any unknown
      // values seen so far, in first-seen order.
      return values.values().toArray(new DocumentProcessingEnum[0]);
    }
  }

  private static final Map<String, DocumentProcessingEnum> createValuesMap() {
    Map<String, DocumentProcessingEnum> map = new LinkedHashMap<>();
    map.put("static", STATIC);
    return map;
  }

  private static final Map<String, DocumentProcessingEnumEnum> createEnumsMap() {
    Map<String, DocumentProcessingEnumEnum> map = new HashMap<>();
    map.put("static", DocumentProcessingEnumEnum.STATIC);
    return map;
  }

  public static enum DocumentProcessingEnumEnum {
    STATIC("static");

    private final String value;

    private DocumentProcessingEnumEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }
}
