/*
 * Models the source type as an open set of string values: four predefined constants, plus any
 * other string passed to of, which is created once and cached. The values map holds every instance
 * made so far in insertion order, while enums maps only the four known strings to SourceTypeEnum,
 * so asEnum and isKnown tell recognised values apart from others. Jackson reads through of and
 * writes through value.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/** The type of the source. */
public class SourceType {

  public static final SourceType GCS = new SourceType("gcs");

  public static final SourceType INLINE = new SourceType("inline");

  public static final SourceType REPOSITORY = new SourceType("repository");

  public static final SourceType SKILL_REGISTRY = new SourceType("skill_registry");

  private final String value;

  private SourceType(String value) {
    this.value = value;
  }

  /**
   * Looking up under the class lock gives each distinct string one shared instance: of("gcs")
   * returns GCS itself, while an unseen string adds a new entry that values() then includes.
   */
  @JsonCreator
  public static SourceType of(String value) {
    synchronized (SourceType.class) {
      return values.computeIfAbsent(value, v -> new SourceType(v));
    }
  }

  @JsonValue
  public String value() {
    return value;
  }

  public Optional<SourceTypeEnum> asEnum() {
    // Empty for any string outside the four known ones, even after of has cached it.
    return Optional.ofNullable(enums.getOrDefault(value, null));
  }

  public boolean isKnown() {
    return asEnum().isPresent();
  }

  @Override
  public int hashCode() {
    return Objects.hash(value);
  }

  /**
   * Compares by the wrapped string, so equality does not depend on instance identity.
   */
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
    SourceType other = (SourceType) obj;
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "SourceType [value=" + value + "]";
  }

  public static SourceType[] values() {
    synchronized (SourceType.class) {
      return values.values().toArray(new SourceType[0]);
    }
  }

  /**
   * Must stay below the four constants: static fields initialize in source order, so
   * createValuesMap reads them already assigned.
   */
  private static final Map<String, SourceType> values = createValuesMap();

  private static final Map<String, SourceTypeEnum> enums = createEnumsMap();

  private static final Map<String, SourceType> createValuesMap() {
    Map<String, SourceType> map = new LinkedHashMap<>();
    map.put("gcs", GCS);
    map.put("inline", INLINE);
    map.put("repository", REPOSITORY);
    map.put("skill_registry", SKILL_REGISTRY);
    return map;
  }

  private static final Map<String, SourceTypeEnum> createEnumsMap() {
    Map<String, SourceTypeEnum> map = new HashMap<>();
    map.put("gcs", SourceTypeEnum.GCS);
    map.put("inline", SourceTypeEnum.INLINE);
    map.put("repository", SourceTypeEnum.REPOSITORY);
    map.put("skill_registry", SourceTypeEnum.SKILL_REGISTRY);
    return map;
  }

  /** Known values of {@link SourceType}. */
  public enum SourceTypeEnum {
    GCS("gcs"),
    INLINE("inline"),
    REPOSITORY("repository"),
    SKILL_REGISTRY("skill_registry");

    private final String value;

    private SourceTypeEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }
}
