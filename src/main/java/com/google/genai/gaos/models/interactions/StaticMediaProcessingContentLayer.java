package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Open set of content layer values for static media processing. Unknown values are kept as-is; use
 * {@link #asEnum()} to map a value to one of the known constants.
 */
public class StaticMediaProcessingContentLayer {

  /** Enum representing the known values. */
  public enum StaticMediaProcessingContentLayerEnum {
    FRAMES("frames"),

    AUDIO("audio"),

    TRANSCRIPT("transcript");

    private final String value;

    private StaticMediaProcessingContentLayerEnum(String value) {
      this.value = value;
    }

    /**
     * Returns string value associated with this enum constant.
     *
     * @return string value associated with this enum constant.
     */
    public String value() {
      return value;
    }
  }

  /** Enum representing the known value {@code frames}. */
  public static final StaticMediaProcessingContentLayer FRAMES =
      new StaticMediaProcessingContentLayer("frames");

  /** Enum representing the known value {@code audio}. */
  public static final StaticMediaProcessingContentLayer AUDIO =
      new StaticMediaProcessingContentLayer("audio");

  /** Enum representing the known value {@code transcript}. */
  public static final StaticMediaProcessingContentLayer TRANSCRIPT =
      new StaticMediaProcessingContentLayer("transcript");

  private final String value;

  private StaticMediaProcessingContentLayer(String value) {
    this.value = value;
  }

  /** Creates an instance based on a string value. */
  @JsonCreator
  public static StaticMediaProcessingContentLayer of(String value) {
    // The lock guards the shared LinkedHashMap. Known strings come back as the existing constants,
    // such as FRAMES for "frames". An unknown string gets one new instance that stays cached and
    // is listed by values() from then on.
    synchronized (StaticMediaProcessingContentLayer.class) {
      return values.computeIfAbsent(value, v -> new StaticMediaProcessingContentLayer(v));
    }
  }

  /** Returns the string value associated with this enum constant. */
  @JsonValue
  public String value() {
    return value;
  }

  /**
   * Returns the enum constant of this class with the specified known value.
   *
   * @return The enum constant with the specified known value
   */
  public Optional<StaticMediaProcessingContentLayerEnum> asEnum() {
    // Only "frames", "audio" and "transcript" map to an enum constant. Any other string gives an
    // empty Optional.
    return Optional.ofNullable(enums.getOrDefault(value, null));
  }

  /** Indicates whether this enum represents a known enum. */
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
    StaticMediaProcessingContentLayer other = (StaticMediaProcessingContentLayer) obj;
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "StaticMediaProcessingContentLayer [value=" + value + "]";
  }

  // ---- Enum values and enums handling ----

  /** Returns the enum constants of this class. */
  public static StaticMediaProcessingContentLayer[] values() {
    synchronized (StaticMediaProcessingContentLayer.class) {
      // The snapshot lists the known constants first, then unknown values in first-seen order.
      return values.values().toArray(new StaticMediaProcessingContentLayer[0]);
    }
  }

  /**
   * This map must be declared after FRAMES, AUDIO and TRANSCRIPT. Static initialisation runs top
   * to bottom, and createValuesMap dereferences those constants.
   */
  private static final Map<String, StaticMediaProcessingContentLayer> values =
      createValuesMap();

  private static final Map<String, StaticMediaProcessingContentLayerEnum> enums =
      createEnumsMap();

  private static final Map<String, StaticMediaProcessingContentLayer> createValuesMap() {
    // LinkedHashMap keeps the order that values() exposes.
    Map<String, StaticMediaProcessingContentLayer> values =
        new LinkedHashMap<String, StaticMediaProcessingContentLayer>();
    values.put(FRAMES.value(), FRAMES);
    values.put(AUDIO.value(), AUDIO);
    values.put(TRANSCRIPT.value(), TRANSCRIPT);
    return values;
  }

  private static final Map<String, StaticMediaProcessingContentLayerEnum>
      createEnumsMap() {
    Map<String, StaticMediaProcessingContentLayerEnum> enums =
        new HashMap<String, StaticMediaProcessingContentLayerEnum>();
    enums.put(
        StaticMediaProcessingContentLayerEnum.FRAMES.value(),
        StaticMediaProcessingContentLayerEnum.FRAMES);
    enums.put(
        StaticMediaProcessingContentLayerEnum.AUDIO.value(),
        StaticMediaProcessingContentLayerEnum.AUDIO);
    enums.put(
        StaticMediaProcessingContentLayerEnum.TRANSCRIPT.value(),
        StaticMediaProcessingContentLayerEnum.TRANSCRIPT);
    return enums;
  }
}
