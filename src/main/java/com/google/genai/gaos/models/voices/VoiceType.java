package com.google.genai.gaos.models.voices;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Voice type.
 */
public class VoiceType {

  /** Value constant for Replicated voices. */
  public static final VoiceType REPLICATED = new VoiceType(VoiceTypeEnum.REPLICATED.value());

  /** Value constant for Prompted voices. */
  public static final VoiceType PROMPTED = new VoiceType(VoiceTypeEnum.PROMPTED.value());

  /** Value constant for Prebuilt voices. */
  public static final VoiceType PREBUILT = new VoiceType(VoiceTypeEnum.PREBUILT.value());

  /**
   * This must stay below the three constants. createValuesMap reads them, and static fields
   * initialize in textual order, so moving this line above them would make it read null constants.
   */
  private static final Map<String, VoiceType> values = createValuesMap();

  /**
   * Filled once here and never changed afterwards, so asEnum reads it without taking the lock.
   */
  private static final Map<String, VoiceTypeEnum> enums = createEnumsMap();

  private final String value;

  private VoiceType(String value) {
    this.value = value;
  }

  /** Creates a new instance of the VoiceType class using a custom value. */
  @JsonCreator
  public static VoiceType of(String value) {
    // The lock guards every access to the shared values map, which this method may grow; values()
    // takes the same lock. Equal strings return the same instance, e.g. of("prebuilt") ==
    // PREBUILT.
    synchronized (VoiceType.class) {
      return values.computeIfAbsent(value, v -> new VoiceType(v));
    }
  }

  /** Returns the value of the VoiceType. */
  @JsonValue
  public String value() {
    return this.value;
  }

  /**
   * Returns the equivalent value as an enum. If the value is not known, returns an empty Optional.
   */
  public Optional<VoiceTypeEnum> asEnum() {
    // A custom value created through of() has no entry here, so the result is empty and isKnown()
    // returns false.
    VoiceTypeEnum knownEnum = enums.getOrDefault(value, null);
    return Optional.ofNullable(knownEnum);
  }

  /** Returns whether the value is a known enum. */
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
    if (this.getClass() != obj.getClass()) {
      return false;
    }

    VoiceType other = (VoiceType) obj;
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "VoiceType [" + "value=" + this.value + "]";
  }

  /**
   * Returns an array of all VoiceType instances created so far, including the predefined constants
   * and any custom values created through {@link #of(String)}.
   */
  public static VoiceType[] values() {
    synchronized (VoiceType.class) {
      // Snapshot in insertion order: the three constants first, then custom values in the order of
      // their first of() call. Later of() calls do not change an array already returned.
      return values.values().toArray(new VoiceType[0]);
    }
  }

  /** Enum for the VoiceType values. */
  public static enum VoiceTypeEnum {

    /** Value constant for Replicated voices. */
    REPLICATED("replicated"),

    /** Value constant for Prompted voices. */
    PROMPTED("prompted"),

    /** Value constant for Prebuilt voices. */
    PREBUILT("prebuilt");
    private final String value;

    private VoiceTypeEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }

  private static final Map<String, VoiceType> createValuesMap() {
    Map<String, VoiceType> values = new LinkedHashMap<>();
    values.put(REPLICATED.value(), REPLICATED);
    values.put(PROMPTED.value(), PROMPTED);
    values.put(PREBUILT.value(), PREBUILT);
    return values;
  }

  private static final Map<String, VoiceTypeEnum> createEnumsMap() {
    Map<String, VoiceTypeEnum> enums = new HashMap<>();
    enums.put(VoiceTypeEnum.REPLICATED.value(), VoiceTypeEnum.REPLICATED);
    enums.put(VoiceTypeEnum.PROMPTED.value(), VoiceTypeEnum.PROMPTED);
    enums.put(VoiceTypeEnum.PREBUILT.value(), VoiceTypeEnum.PREBUILT);
    return enums;
  }
}
