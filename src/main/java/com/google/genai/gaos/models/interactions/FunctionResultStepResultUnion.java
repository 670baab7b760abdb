/*
 * Holds the result of a completed function-call step as one of three forms: a list of
 * FunctionResultSubcontent, a FunctionResultStepResult, or a plain string. The of overloads check
 * their argument with Utils.checkNotNull and wrap it in a TypedObject tagged with its type
 * reference. Each accessor returns the held object only when its runtime class matches.
 * Serialization goes through the wrapped TypedObject, and deserialization goes through
 * _Deserializer over the same three candidates.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.genai.gaos.utils.OneOfDeserializer;
import com.google.genai.gaos.utils.TypedObject;
import com.google.genai.gaos.utils.Utils;

import java.util.List;
import java.util.Optional;

/** Function step result: a list of subcontent, a structured result or a string. */
@JsonDeserialize(using = FunctionResultStepResultUnion._Deserializer.class)
public class FunctionResultStepResultUnion {
  /**
   * Jackson serializes the union as this TypedObject, not as an object with a value field.
   */
  @JsonValue private final TypedObject value;

  /**
   * Private, so instances come from the of overloads.
   */
  private FunctionResultStepResultUnion(TypedObject value) {
    this.value = value;
  }

  /** Creates a union holding a list of subcontent. */
  public static FunctionResultStepResultUnion of(List<FunctionResultSubcontent> value) {
    Utils.checkNotNull(value, "value");
    return new FunctionResultStepResultUnion(
        TypedObject.of(
            value,
            Utils.JsonShape.DEFAULT,
            new TypeReference<List<FunctionResultSubcontent>>() {}));
  }

  /** Creates a union holding a {@link FunctionResultStepResult}. */
  public static FunctionResultStepResultUnion of(FunctionResultStepResult value) {
    Utils.checkNotNull(value, "value");
    return new FunctionResultStepResultUnion(
        TypedObject.of(
            value, Utils.JsonShape.DEFAULT, new TypeReference<FunctionResultStepResult>() {}));
  }

  /** Creates a union holding a string. */
  public static FunctionResultStepResultUnion of(String value) {
    Utils.checkNotNull(value, "value");
    return new FunctionResultStepResultUnion(
        TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<String>() {}));
  }

  /** @return value as a List. */
  public Optional<List<FunctionResultSubcontent>> arrayOfFunctionResultSubcontent() {
    // The runtime test covers only List itself; elements are cast unchecked, so their types are
    // not verified.
    if (value.value() instanceof List<?>) {
      return Optional.of((List<FunctionResultSubcontent>) value.value());
    } else {
      return Optional.empty();
    }
  }

  /** @return value as a FunctionResultStepResult. */
  public Optional<FunctionResultStepResult> functionResultStepResult() {
    if (value.value() instanceof FunctionResultStepResult) {
      return Optional.of((FunctionResultStepResult) value.value());
    } else {
      return Optional.empty();
    }
  }

  /** @return value as a String. */
  public Optional<String> string() {
    if (value.value() instanceof String) {
      return Optional.of((String) value.value());
    } else {
      return Optional.empty();
    }
  }

  /** @return value as {@link JsonNode}. */
  public Optional<JsonNode> asJson() {
    // The three factories store a List, a FunctionResultStepResult or a String, never a JsonNode,
    // so unions built through them return empty here.
    if (value.value() instanceof JsonNode) {
      return Optional.of((JsonNode) value.value());
    }
    return Optional.empty();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    FunctionResultStepResultUnion other = (FunctionResultStepResultUnion) o;
    // Equality ignores the TypedObject wrapper and compares the inner values, so of("a") equals
    // another of("a").
    return Utils.enhancedDeepEquals(this.value.value(), other.value.value());
  }

  @Override
  public int hashCode() {
    // Hashes the same inner value that equals uses, so equal unions get equal hashes.
    return Utils.enhancedHash(this.value.value());
  }

  public static final class _Deserializer
      extends OneOfDeserializer<FunctionResultStepResultUnion> {
    public _Deserializer() {
      // The candidate types are listed in the same order as the of overloads: subcontent list,
      // FunctionResultStepResult, then string, all with the default shape.
      super(
          FunctionResultStepResultUnion.class,
          false,
          Utils.TypeReferenceWithShape.of(
              new TypeReference<List<FunctionResultSubcontent>>() {}, Utils.JsonShape.DEFAULT),
          Utils.TypeReferenceWithShape.of(
              new TypeReference<FunctionResultStepResult>() {}, Utils.JsonShape.DEFAULT),
          Utils.TypeReferenceWithShape.of(new TypeReference<String>() {}, Utils.JsonShape.DEFAULT));
    }
  }

  @Override
  public String toString() {
    // Shows the whole TypedObject wrapper, while equals and hashCode use only the inner value.
    return Utils.toString(FunctionResultStepResultUnion.class, "value", value);
  }
}
