package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.genai.gaos.utils.OneOfDeserializer;
import com.google.genai.gaos.utils.TypedObject;
import com.google.genai.gaos.utils.Utils;

import java.util.Optional;

@JsonDeserialize(using = Env._Deserializer.class)
public class Env {
  @JsonValue private final TypedObject value;

  private Env(TypedObject value) {
    this.value = value;
  }

  /**
   * Creates an instance of Env from a EnvVar.
   *
   * @param value The EnvVar value.
   * @return An instance of Env.
   */
  public static Env of(EnvVar value) {
    Utils.checkNotNull(value, "value");
    // For factory-built instances exactly one of envVar() and string() is present.
    return new Env(
        TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<EnvVar>() {}));
  }

  /**
   * Get the value of the EnvVar type.
   *
   * @return The EnvVar value.
   */
  public Optional<EnvVar> envVar() {
    if (value.value() instanceof EnvVar) {
      return Optional.of((EnvVar) value.value());
    }
    return Optional.empty();
  }

  /**
   * Creates an instance of Env from a String.
   *
   * @param value The String value.
   * @return An instance of Env.
   */
  public static Env of(String value) {
    Utils.checkNotNull(value, "value");
    return new Env(
        TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<String>() {}));
  }

  /**
   * Get the value of the String type.
   *
   * @return The String value.
   */
  public Optional<String> string() {
    if (value.value() instanceof String) {
      return Optional.of((String) value.value());
    }
    return Optional.empty();
  }

  /**
   * Always empty for instances from either of(), since neither stores a JsonNode.
   */
  public Optional<JsonNode> asJson() {
    if (value.value() instanceof JsonNode) {
      return Optional.of((JsonNode) value.value());
    }
    return Optional.empty();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Env other = (Env) o;
    // Compares the wrapped values only. Two separate Env.of("A") instances are therefore equal.
    return Utils.enhancedDeepEquals(value.value(), other.value.value());
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(value.value());
  }

  public static final class _Deserializer extends OneOfDeserializer<Env> {
    public _Deserializer() {
      // The candidates match the two factories: EnvVar, then String.
      super(
          Env.class,
          false,
          Utils.TypeReferenceWithShape.of(
              new TypeReference<EnvVar>() {}, Utils.JsonShape.DEFAULT),
          Utils.TypeReferenceWithShape.of(
              new TypeReference<String>() {}, Utils.JsonShape.DEFAULT));
    }
  }

  @Override
  public String toString() {
    return Utils.toString(Env.class, "value", value);
  }
}
