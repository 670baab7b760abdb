package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Open set of content layer values for spreadsheet processing. Unknown values are kept as-is; use
 * {@link #asEnum()} to map a value to one of the known constants.
 */
public class SpreadsheetProcessingOptionsContentLayer {

  /** Enum representing the known values. */
  public enum SpreadsheetProcessingOptionsContentLayerEnum {
    VISUAL("visual"),

    DATA("data"),

    FORMULAS("formulas");

    private final String value;

    private SpreadsheetProcessingOptionsContentLayerEnum(String value) {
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

  /** Enum representing the known value {@code visual}. */
  public static final SpreadsheetProcessingOptionsContentLayer VISUAL =
      new SpreadsheetProcessingOptionsContentLayer("visual");

  /** Enum representing the known value {@code data}. */
  public static final SpreadsheetProcessingOptionsContentLayer DATA =
      new SpreadsheetProcessingOptionsContentLayer("data");

  /** Enum representing the known value {@code formulas}. */
  public static final SpreadsheetProcessingOptionsContentLayer FORMULAS =
      new SpreadsheetProcessingOptionsContentLayer("formulas");

  private final String value;

  private SpreadsheetProcessingOptionsContentLayer(String value) {
    this.value = value;
  }

  /** Creates an instance based on a string value. */
  @JsonCreator
  public static SpreadsheetProcessingOptionsContentLayer of(String value) {
    // The lock guards the shared LinkedHashMap, which is not thread-safe. computeIfAbsent returns
    // one cached instance per string, so of("data") gives back DATA itself. Any unknown string is
    // added permanently and later appears in values().
    synchronized (SpreadsheetProcessingOptionsContentLayer.class) {
      return values.computeIfAbsent(value, v -> new SpreadsheetProcessingOptionsContentLayer(v));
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
  public Optional<SpreadsheetProcessingOptionsContentLayerEnum> asEnum() {
    // Only the three known strings map to an enum constant. Any other value, including one
    // registered through of(), gives an empty Optional.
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
    SpreadsheetProcessingOptionsContentLayer other = (SpreadsheetProcessingOptionsContentLayer) obj;
    // Equality rests on the string alone, which matches how of() keeps one instance per string.
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "SpreadsheetProcessingOptionsContentLayer [value=" + value + "]";
  }

  // ---- Enum values and enums handling ----

  /** Returns the enum constants of this class. */
  public static SpreadsheetProcessingOptionsContentLayer[] values() {
    synchronized (SpreadsheetProcessingOptionsContentLayer.class) {
      // Returns a fresh array taken under the lock: the known constants first in declaration
      // order, then unknown values in the order of() first saw them.
      return values.values().toArray(new SpreadsheetProcessingOptionsContentLayer[0]);
    }
  }

  /**
   * Static fields initialise in textual order, so this map must stay below VISUAL, DATA and
   * FORMULAS. If it were moved above them, createValuesMap would call value() on null and class
   * initialisation would fail.
   */
  private static final Map<String, SpreadsheetProcessingOptionsContentLayer> values =
      createValuesMap();

  private static final Map<String, SpreadsheetProcessingOptionsContentLayerEnum> enums =
      createEnumsMap();

  private static final Map<String, SpreadsheetProcessingOptionsContentLayer> createValuesMap() {
    // Insertion order is kept because values() reports entries in this order.
    Map<String, SpreadsheetProcessingOptionsContentLayer> values =
        new LinkedHashMap<String, SpreadsheetProcessingOptionsContentLayer>();
    values.put(VISUAL.value(), VISUAL);
    values.put(DATA.value(), DATA);
    values.put(FORMULAS.value(), FORMULAS);
    return values;
  }

  private static final Map<String, SpreadsheetProcessingOptionsContentLayerEnum>
      createEnumsMap() {
    Map<String, SpreadsheetProcessingOptionsContentLayerEnum> enums =
        new HashMap<String, SpreadsheetProcessingOptionsContentLayerEnum>();
    enums.put(
        SpreadsheetProcessingOptionsContentLayerEnum.VISUAL.value(),
        SpreadsheetProcessingOptionsContentLayerEnum.VISUAL);
    enums.put(
        SpreadsheetProcessingOptionsContentLayerEnum.DATA.value(),
        SpreadsheetProcessingOptionsContentLayerEnum.DATA);
    enums.put(
        SpreadsheetProcessingOptionsContentLayerEnum.FORMULAS.value(),
        SpreadsheetProcessingOptionsContentLayerEnum.FORMULAS);
    return enums;
  }
}
