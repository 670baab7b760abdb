package com.google.genai.gaos.models.environments;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Type of an environment file entry. An open enum: of() accepts any string.
 */
public class Type {

  /** A regular file. */
  public static final Type FILE = new Type(TypeEnum.FILE.value());

  /** A directory. */
  public static final Type DIRECTORY = new Type(TypeEnum.DIRECTORY.value());

  /** Declared below the constants, which createValuesMap reads. */
  private static final Map<String, Type> values = createValuesMap();

  private static final Map<String, TypeEnum> enums = createEnumsMap();

  private final String value;

  private Type(String value) {
    this.value = value;
  }

  /** Returns the instance for the value; an unlisted value gets a new instance. */
  @JsonCreator
  public static Type of(String value) {
    synchronized (Type.class) {
      return values.computeIfAbsent(value, v -> new Type(v));
    }
  }

  @JsonValue
  public String value() {
    return this.value;
  }

  /** The matching enum constant, or empty for a value that is not listed. */
  public Optional<TypeEnum> asEnum() {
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
    Type other = (Type) obj;
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "Type [value=" + this.value + "]";
  }

  /** All instances so far: the constants first, then values made through of(). */
  public static Type[] values() {
    synchronized (Type.class) {
      return values.values().toArray(new Type[0]);
    }
  }

  /** Enum for the Type values. */
  public static enum TypeEnum {
    FILE("file"),
    DIRECTORY("directory");

    private final String value;

    private TypeEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }

  private static final Map<String, Type> createValuesMap() {
    Map<String, Type> values = new LinkedHashMap<>();
    values.put(FILE.value(), FILE);
    values.put(DIRECTORY.value(), DIRECTORY);
    return values;
  }

  private static final Map<String, TypeEnum> createEnumsMap() {
    Map<String, TypeEnum> enums = new HashMap<>();
    enums.put(TypeEnum.FILE.value(), TypeEnum.FILE);
    enums.put(TypeEnum.DIRECTORY.value(), TypeEnum.DIRECTORY);
    return enums;
  }
}
