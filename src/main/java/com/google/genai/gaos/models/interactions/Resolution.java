package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Resolution of a generated video.
 */
public class Resolution {

  /** 720p resolution. */
  public static final Resolution SEVEN_HUNDRED_AND_TWENTYP = new Resolution(ResolutionEnum.SEVEN_HUNDRED_AND_TWENTYP.value());

  /** 1080p resolution. */
  public static final Resolution ONE_THOUSAND_AND_EIGHTYP = new Resolution(ResolutionEnum.ONE_THOUSAND_AND_EIGHTYP.value());

  /** Must stay below the constants, which createValuesMap reads. */
  private static final Map<String, Resolution> values = createValuesMap();

  private static final Map<String, ResolutionEnum> enums = createEnumsMap();

  private final String value;

  private Resolution(String value) {
    this.value = value;
  }

  /** Returns the instance for a value, creating and keeping one for a value not seen before. */
  @JsonCreator
  public static Resolution of(String value) {
    synchronized (Resolution.class) {
      return values.computeIfAbsent(value, v -> new Resolution(v));
    }
  }

  @JsonValue
  public String value() {
    return this.value;
  }

  /** The equivalent enum, or empty when the value is not a known one. */
  public Optional<ResolutionEnum> asEnum() {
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
    if (obj == null || this.getClass() != obj.getClass()) {
      return false;
    }
    Resolution other = (Resolution) obj;
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "Resolution [" + "value=" + this.value + "]";
  }

  /** All instances created so far: the constants first, then values made through of(). */
  public static Resolution[] values() {
    synchronized (Resolution.class) {
      return values.values().toArray(new Resolution[0]);
    }
  }

  /** Enum for the Resolution values. */
  public static enum ResolutionEnum {
    /** 720p resolution. */
    SEVEN_HUNDRED_AND_TWENTYP("720p"),

    /** 1080p resolution. */
    ONE_THOUSAND_AND_EIGHTYP("1080p");

    private final String value;

    private ResolutionEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }

  private static final Map<String, Resolution> createValuesMap() {
    Map<String, Resolution> values = new LinkedHashMap<>();
    values.put(SEVEN_HUNDRED_AND_TWENTYP.value(), SEVEN_HUNDRED_AND_TWENTYP);
    values.put(ONE_THOUSAND_AND_EIGHTYP.value(), ONE_THOUSAND_AND_EIGHTYP);
    return values;
  }

  private static final Map<String, ResolutionEnum> createEnumsMap() {
    Map<String, ResolutionEnum> enums = new HashMap<>();
    enums.put(ResolutionEnum.SEVEN_HUNDRED_AND_TWENTYP.value(), ResolutionEnum.SEVEN_HUNDRED_AND_TWENTYP);
    enums.put(ResolutionEnum.ONE_THOUSAND_AND_EIGHTYP.value(), ResolutionEnum.ONE_THOUSAND_AND_EIGHTYP);
    return enums;
  }
}
