package com.google.genai.gaos.models.triggers;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/** Status of the trigger execution. */
public class TriggerExecutionStatus {
  /** An enum representation of {@link TriggerExecutionStatus}. */
  public enum TriggerExecutionStatusEnum {
    /**
     * Each enum constant, public instance and entry in both maps must use the same string.
     * asEnum() only recognises strings present in the enums map.
     */
    IN_PROGRESS("in_progress"),

    COMPLETED("completed"),

    FAILED("failed"),

    SKIPPED("skipped"),

    TIMED_OUT("timed_out");

    private final String value;

    private TriggerExecutionStatusEnum(String value) {
      this.value = value;
    }

    /**
     * Returns the value of the enum.
     *
     * @return The value of the enum.
     */
    public String value() {
      return value;
    }
  }

  /**
   * These constants must stay declared above the values map field. Static fields initialise in
   * textual order, and createValuesMap reads these constants, so moving them below would store
   * nulls.
   */
  public static final TriggerExecutionStatus IN_PROGRESS =
      new TriggerExecutionStatus("in_progress");

  public static final TriggerExecutionStatus COMPLETED = new TriggerExecutionStatus("completed");

  public static final TriggerExecutionStatus FAILED = new TriggerExecutionStatus("failed");

  public static final TriggerExecutionStatus SKIPPED = new TriggerExecutionStatus("skipped");

  public static final TriggerExecutionStatus TIMED_OUT = new TriggerExecutionStatus("timed_out");

  /* values maps each string form to its instance; unknown values seen by of() are added here. */
  private final static Map<String, TriggerExecutionStatus> values = createValuesMap();

  /* enums is a map from string representation to enum value.
   * This is used to perform the asEnum() mapping conversion.
   */
  private final static Map<String, TriggerExecutionStatusEnum> enums = createEnumsMap();

  private final String value;

  /**
   * Private, so instances come only from the constants above or from of().
   */
  private TriggerExecutionStatus(String value) {
    this.value = value;
  }

  /**
   * Interns by string: the same value always returns the same instance. An unknown string is not
   * rejected; it gets a new instance that stays in the map for the life of the class, so values()
   * grows. The lock guards the non-thread-safe LinkedHashMap.
   */
  @JsonCreator
  public static TriggerExecutionStatus of(String value) {
    synchronized (TriggerExecutionStatus.class) {
      return values.computeIfAbsent(value, TriggerExecutionStatus::new);
    }
  }

  @JsonValue
  public String value() {
    return value;
  }

  /**
   * Converts the instance to its enum representation if one exists.
   *
   * @return The enum representation of the instance.
   */
  public Optional<TriggerExecutionStatusEnum> asEnum() {
    // The enums map is only written during class initialisation, so it is read without the lock.
    // An unknown value yields empty.
    return Optional.ofNullable(enums.getOrDefault(value, null));
  }

  /**
   * Checks if the instance has a corresponding enum representation.
   *
   * @return True if the instance has an enum representation, false otherwise.
   */
  public boolean isKnown() {
    return asEnum().isPresent();
  }

  @Override
  public int hashCode() {
    // Equality and hashing use only the string value, matching the interning key in of().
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
    TriggerExecutionStatus other = (TriggerExecutionStatus) obj;
    return Objects.equals(value, other.value);
  }

  @Override
  public String toString() {
    return "TriggerExecutionStatus [value=" + value + "]";
  }

  public static TriggerExecutionStatus[] values() {
    synchronized (TriggerExecutionStatus.class) {
      // Returns a copy taken under the lock. The order is the five known values in declaration
      // order, then unknown values in the order of() first saw them.
      return values.values().toArray(new TriggerExecutionStatus[0]);
    }
  }

  private static final Map<String, TriggerExecutionStatus> createValuesMap() {
    Map<String, TriggerExecutionStatus> map = new LinkedHashMap<String, TriggerExecutionStatus>();

    map.put("in_progress", IN_PROGRESS);

    map.put("completed", COMPLETED);

    map.put("failed", FAILED);

    map.put("skipped", SKIPPED);

    map.put("timed_out", TIMED_OUT);

    return map;
  }

  private static final Map<String, TriggerExecutionStatusEnum> createEnumsMap() {
    Map<String, TriggerExecutionStatusEnum> map = new HashMap<String, TriggerExecutionStatusEnum>();

    map.put("in_progress", TriggerExecutionStatusEnum.IN_PROGRESS);

    map.put("completed", TriggerExecutionStatusEnum.COMPLETED);

    map.put("failed", TriggerExecutionStatusEnum.FAILED);

    map.put("skipped", TriggerExecutionStatusEnum.SKIPPED);

    map.put("timed_out", TriggerExecutionStatusEnum.TIMED_OUT);

    return map;
  }
}
