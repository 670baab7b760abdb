package com.google.genai.gaos.models.triggers;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/** Status of the trigger. */
public class TriggerStatus {
  /** An enum representation of {@link TriggerStatus}. */
  public enum TriggerStatusEnum {
    ACTIVE("active"),

    PAUSED("paused"),

    ERROR("error");

    private final String value;

    private TriggerStatusEnum(String value) {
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

  public static final TriggerStatus ACTIVE = new TriggerStatus("active");

  public static final TriggerStatus PAUSED = new TriggerStatus("paused");

  /**
   * These constants must stay above the values map field, because createValuesMap reads them
   * during static initialisation in textual order.
   */
  public static final TriggerStatus ERROR = new TriggerStatus("error");

  /* values maps each string form to its instance; unknown values seen by of() are added here. */
  private final static Map<String, TriggerStatus> values = createValuesMap();

  /* enums is a map from string representation to enum value.
   * This is used to perform the asEnum() mapping conversion.
   */
  private final static Map<String, TriggerStatusEnum> enums = createEnumsMap();

  private final String value;

  private TriggerStatus(String value) {
    this.value = value;
  }

  @JsonCreator
  public static TriggerStatus of(String value) {
    synchronized (TriggerStatus.class) {
      // Same string, same instance. Unknown strings are kept rather than rejected, and stay in the
      // map for good. The lock guards the LinkedHashMap.
      return values.computeIfAbsent(value, TriggerStatus::new);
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
  public Optional<TriggerStatusEnum> asEnum() {
    // The enums map is never written after class initialisation, so it is read without locking; an
    // unknown value yields empty.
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
    TriggerStatus other = (TriggerStatus) obj;
    return Objects.equals(value, other.value);
  }

  @Override
  public String toString() {
    return "TriggerStatus [value=" + value + "]";
  }

  public static TriggerStatus[] values() {
    synchronized (TriggerStatus.class) {
      // A copy taken under the lock: the known values first, then unknown ones in first-seen
      // order.
      return values.values().toArray(new TriggerStatus[0]);
    }
  }

  private static final Map<String, TriggerStatus> createValuesMap() {
    Map<String, TriggerStatus> map = new LinkedHashMap<String, TriggerStatus>();

    map.put("active", ACTIVE);

    map.put("paused", PAUSED);

    map.put("error", ERROR);

    return map;
  }

  private static final Map<String, TriggerStatusEnum> createEnumsMap() {
    Map<String, TriggerStatusEnum> map = new HashMap<String, TriggerStatusEnum>();

    map.put("active", TriggerStatusEnum.ACTIVE);

    map.put("paused", TriggerStatusEnum.PAUSED);

    map.put("error", TriggerStatusEnum.ERROR);

    return map;
  }
}
