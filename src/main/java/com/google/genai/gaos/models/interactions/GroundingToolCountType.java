/*
 * Represents a grounding tool type as an open set of strings: three predefined instances cover the
 * known values, and of() returns the shared instance for any string, creating and remembering one
 * for a string it has not seen. Jackson reads a JSON string through of() and writes back value(),
 * so unrecognised values survive a round trip. asEnum() and isKnown() say whether the wrapped
 * string is one of the three known values by looking it up in a separate fixed map.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class GroundingToolCountType {

  private final String value;

  private GroundingToolCountType(String value) {
    this.value = value;
  }

  @JsonCreator
  public static GroundingToolCountType of(String value) {
    // The values map is a plain LinkedHashMap that of() may add to, so reads and writes go through
    // this class lock; values() takes the same lock.
    synchronized (GroundingToolCountType.class) {
      // For example, of("google_maps") returns the GOOGLE_MAPS constant itself, while of("web")
      // builds a new instance, stores it, and returns that same instance on later calls.
      return values.computeIfAbsent(value, v -> new GroundingToolCountType(v));
    }
  }

  @JsonValue
  public String value() {
    return this.value;
  }

  public Optional<GroundingToolCountTypeEnum> asEnum() {
    // Reads the enums map without the lock because nothing writes to it after class
    // initialization; a string outside the three known keys gives an empty Optional.
    return Optional.ofNullable(enums.getOrDefault(value, null));
  }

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
    GroundingToolCountType other = (GroundingToolCountType) obj;
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "GroundingToolCountType [value=" + value + "]";
  }

  public static final GroundingToolCountType GOOGLE_SEARCH = new GroundingToolCountType("google_search");
  public static final GroundingToolCountType GOOGLE_MAPS = new GroundingToolCountType("google_maps");
  public static final GroundingToolCountType RETRIEVAL = new GroundingToolCountType("retrieval");

  /*
   * This SHOULD be after all the static mX fields, as they must be initialized
   * fisrt.
   */
  private static final Map<String, GroundingToolCountType> values = createValuesMap();

  /**
   * Returns an array of the values of known {@link GroundingToolCountType}s.
   * 
   * @return an array of the values of known {@link GroundingToolCountType}s.
   */
  public static GroundingToolCountType[] values() {
    synchronized (GroundingToolCountType.class) {
      return values.values().toArray(new GroundingToolCountType[0]);
    }
  }

  private static final Map<String, GroundingToolCountType> createValuesMap() {
    Map<String, GroundingToolCountType> valuesMap = new LinkedHashMap<>();
    valuesMap.put("google_search", GOOGLE_SEARCH);
    valuesMap.put("google_maps", GOOGLE_MAPS);
    valuesMap.put("retrieval", RETRIEVAL);

    return valuesMap;
  }

  /*
   * This SHOULD be after all the static mX fields, as they must be initialized
   * fisrt.
   */
  private static final Map<String, GroundingToolCountTypeEnum> enums =
          createEnumsMap();

  public enum GroundingToolCountTypeEnum {
    GOOGLE_SEARCH("google_search"),
    
    GOOGLE_MAPS("google_maps"),
    
    RETRIEVAL("retrieval");
    

    private final String value;

    private GroundingToolCountTypeEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }

  private static final Map<String, GroundingToolCountTypeEnum> createEnumsMap() {
    Map<String, GroundingToolCountTypeEnum> enumsMap = new HashMap<>();
    enumsMap.put("google_search", GroundingToolCountTypeEnum.GOOGLE_SEARCH);
    enumsMap.put("google_maps", GroundingToolCountTypeEnum.GOOGLE_MAPS);
    enumsMap.put("retrieval", GroundingToolCountTypeEnum.RETRIEVAL);

    return enumsMap;
  }
}
