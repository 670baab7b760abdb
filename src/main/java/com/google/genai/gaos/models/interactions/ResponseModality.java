/*
 * Models a response modality as an interned string wrapper. The five known values are static
 * constants, and of returns the shared instance for a string, creating and remembering a new one
 * for any unknown string. A separate map links each known string to ResponseModalityEnum, so
 * asEnum and isKnown can tell known values from custom ones.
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
 * Open enum that accepts any of the known values or a custom string.
 *
 * <p>'text', 'image', 'audio', 'video', 'document'
 */
public class ResponseModality {
  public enum ResponseModalityEnum {
    TEXT("text"),
    IMAGE("image"),
    AUDIO("audio"),
    VIDEO("video"),
    DOCUMENT("document");

    private final String value;

    private ResponseModalityEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }

  public static final ResponseModality TEXT = new ResponseModality("text");
  public static final ResponseModality IMAGE = new ResponseModality("image");
  public static final ResponseModality AUDIO = new ResponseModality("audio");
  public static final ResponseModality VIDEO = new ResponseModality("video");
  public static final ResponseModality DOCUMENT = new ResponseModality("document");

  /**
   * Must stay declared after the five constants, since static fields initialize in order and
   * createValuesMap would otherwise store nulls.
   */
  private static final Map<String, ResponseModality> values = createValuesMap();
  private static final Map<String, ResponseModalityEnum> enums = createEnumsMap();

  private final String value;

  private ResponseModality(String value) {
    this.value = value;
  }

  @JsonCreator
  public static ResponseModality of(String value) {
    // Locks the class because the shared LinkedHashMap is not thread-safe and grows on unknown
    // input; each new string stays in the map for the life of the class.
    synchronized (ResponseModality.class) {
      return values.computeIfAbsent(value, v -> new ResponseModality(v));
    }
  }

  @JsonValue
  public String value() {
    return this.value;
  }

  public Optional<ResponseModalityEnum> asEnum() {
    // Reads the enums map without locking; it is filled once during class initialization and never
    // changed afterwards.
    return Optional.ofNullable(enums.getOrDefault(this.value, null));
  }

  public boolean isKnown() {
    return this.asEnum().isPresent();
  }

  @Override
  public int hashCode() {
    return Objects.hash(value);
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
    ResponseModality other = (ResponseModality) obj;
    return Objects.equals(value, other.value);
  }

  @Override
  public String toString() {
    return "ResponseModality [value=" + value + "]";
  }

  /**
   * Copies the map under the lock, so the array lists the five known values first in declared
   * order, then custom values in the order of first use.
   */
  public static ResponseModality[] values() {
    synchronized (ResponseModality.class) {
      return values.values().toArray(new ResponseModality[0]);
    }
  }

  private static final Map<String, ResponseModality> createValuesMap() {
    Map<String, ResponseModality> map = new LinkedHashMap<>();
    map.put("text", TEXT);
    map.put("image", IMAGE);
    map.put("audio", AUDIO);
    map.put("video", VIDEO);
    map.put("document", DOCUMENT);
    return map;
  }

  private static final Map<String, ResponseModalityEnum> createEnumsMap() {
    Map<String, ResponseModalityEnum> map = new HashMap<>();
    map.put("text", ResponseModalityEnum.TEXT);
    map.put("image", ResponseModalityEnum.IMAGE);
    map.put("audio", ResponseModalityEnum.AUDIO);
    map.put("video", ResponseModalityEnum.VIDEO);
    map.put("document", ResponseModalityEnum.DOCUMENT);
    return map;
  }
}
