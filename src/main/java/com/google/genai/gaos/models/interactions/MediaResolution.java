/*
 * Models an open set of media resolution strings: four known constants, plus any other string
 * passed to of, which is kept as a new instance rather than rejected. The values map interns every
 * instance by string, while the fixed enums map links only the four known strings to
 * MediaResolutionEnum, so isKnown tells the two kinds apart. Jackson reads and writes the plain
 * string through of and value().
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/** The resolution to use for media. */
public class MediaResolution {
  public static final MediaResolution LOW = new MediaResolution("low");

  public static final MediaResolution MEDIUM = new MediaResolution("medium");

  public static final MediaResolution HIGH = new MediaResolution("high");

  public static final MediaResolution ULTRA_HIGH = new MediaResolution("ultra_high");

  // Built after the constants above so the map holds initialized instances.
  private static final Map<String, MediaResolution> values = createValuesMap();

  /**
   * Filled once during class setup and never changed, so strings first seen through of never gain
   * an enum entry.
   */
  private static final Map<String, MediaResolutionEnum> enums = createEnumsMap();

  private final String value;

  private MediaResolution(String value) {
    this.value = value;
  }

  @JsonCreator
  public static MediaResolution of(String value) {

    // The lock guards the shared LinkedHashMap; for example of("low") returns the LOW constant
    // itself, while of("x") adds a new entry, so a later of("x") returns that same instance and
    // values() grows from four to five.
    synchronized (MediaResolution.class) {
      return values.computeIfAbsent(value, v -> new MediaResolution(v));
    }
  }

  @JsonValue
  public String value() {
    return value;
  }

  public Optional<MediaResolutionEnum> asEnum() {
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
    MediaResolution other = (MediaResolution) obj;
    // Compares strings, so two instances with the same value are equal even if they are not the
    // same object.
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "MediaResolution [value=" + this.value + "]";
  }

  public static MediaResolution[] values() {
    synchronized (MediaResolution.class) {
      // Copies under the same lock, in insertion order: the four constants first, then other
      // strings in the order they were first passed to of.
      return values.values().toArray(new MediaResolution[] {});
    }
  }

  private static final Map<String, MediaResolution> createValuesMap() {
    {
      final Map<String, MediaResolution> values = new LinkedHashMap<>();
      values.put("low", LOW);
      values.put("medium", MEDIUM);
      values.put("high", HIGH);
      values.put("ultra_high", ULTRA_HIGH);
      return values;
    }
  }

  private static final Map<String, MediaResolutionEnum> createEnumsMap() {
    {
      final Map<String, MediaResolutionEnum> values = new HashMap<>();
      values.put("low", MediaResolutionEnum.LOW);
      values.put("medium", MediaResolutionEnum.MEDIUM);
      values.put("high", MediaResolutionEnum.HIGH);
      values.put("ultra_high", MediaResolutionEnum.ULTRA_HIGH);
      return values;
    }
  }

  /** The resolution to use for media. */
  public enum MediaResolutionEnum {
    LOW("low"),

    MEDIUM("medium"),

    HIGH("high"),

    ULTRA_HIGH("ultra_high");

    private final String value;

    private MediaResolutionEnum(String value) {
      this.value = value;
    }

    public String value() {
      return value;
    }
  }
}
