/*
 * Holds a streamed function result as one of three forms: a list of FunctionResultSubcontent, a
 * FunctionResultDeltaResult, or a plain string. Each of overload checks its argument with
 * Utils.checkNotNull and then wraps it in a TypedObject with its type reference. The accessors
 * test the runtime class of the held object and return it only on a match. Jackson writes the
 * union through the wrapped TypedObject and reads it through _Deserializer, which offers the same
 * three candidate types to OneOfDeserializer.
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

/** Function delta result: a list of subcontent, a structured result or a string. */
@JsonDeserialize(using = FunctionResultDeltaResultUnion._Deserializer.class)
public class FunctionResultDeltaResultUnion {
  @JsonValue private final TypedObject value;

  /**
   * Private, so outside code creates unions through the of overloads.
   */
  private FunctionResultDeltaResultUnion(TypedObject value) {
    this.value = value;
  }

  /** Creates a union holding a list of subcontent. */
  public static FunctionResultDeltaResultUnion of(List<FunctionResultSubcontent> value) {
    Utils.checkNotNull(value, "value");
    return new FunctionResultDeltaResultUnion(
        TypedObject.of(
            value,
            Utils.JsonShape.DEFAULT,
            new TypeReference<List<FunctionResultSubcontent>>() {}));
  }

  /** Creates a union holding a {@link FunctionResultDeltaResult}. */
  public static FunctionResultDeltaResultUnion of(FunctionResultDeltaResult value) {
    Utils.checkNotNull(value, "value");
    return new FunctionResultDeltaResultUnion(
        TypedObject.of(
            value, Utils.JsonShape.DEFAULT, new TypeReference<FunctionResultDeltaResult>() {}));
  }

  /** Creates a union holding a string. */
  public static FunctionResultDeltaResultUnion of(String value) {
    Utils.checkNotNull(value, "value");
    return new FunctionResultDeltaResultUnion(
        TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<String>() {}));
  }

  /** @return value as a List. */
  public Optional<List<FunctionResultSubcontent>> arrayOfFunctionResultSubcontent() {
    // Only the List type is tested; the cast is unchecked, so element types are not verified at
    // runtime.
    if (value.value() instanceof List<?>) {
      return Optional.of((List<FunctionResultSubcontent>) value.value());
    } else {
      return Optional.empty();
    }
  }

  /** @return value as a FunctionResultDeltaResult. */
  public Optional<FunctionResultDeltaResult> functionResultDeltaResult() {
    if (value.value() instanceof FunctionResultDeltaResult) {
      return Optional.of((FunctionResultDeltaResult) value.value());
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
    // None of the three factories stores a JsonNode, so this is empty for any union built through
    // them.
    if (value.value() instanceof JsonNode) {
      return Optional.of((JsonNode) value.value());
    }
    return Optional.empty();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    FunctionResultDeltaResultUnion other = (FunctionResultDeltaResultUnion) o;
    // Compares only the unwrapped values, so two unions holding equal strings are equal whatever
    // type reference or shape their TypedObjects carry.
    return Utils.enhancedDeepEquals(this.value.value(), other.value.value());
  }

  @Override
  public int hashCode() {
    // Hashes the same unwrapped value that equals compares, which keeps the two consistent.
    return Utils.enhancedHash(this.value.value());
  }

  public static final class _Deserializer
      extends OneOfDeserializer<FunctionResultDeltaResultUnion> {
    public _Deserializer() {
      // The candidates are a subcontent list, a FunctionResultDeltaResult and a string, each with
      // the default JSON shape, matching the three of overloads.
      super(
          FunctionResultDeltaResultUnion.class,
          false,
          Utils.TypeReferenceWithShape.of(
              new TypeReference<List<FunctionResultSubcontent>>() {}, Utils.JsonShape.DEFAULT),
          Utils.TypeReferenceWithShape.of(
              new TypeReference<FunctionResultDeltaResult>() {}, Utils.JsonShape.DEFAULT),
          Utils.TypeReferenceWithShape.of(new TypeReference<String>() {}, Utils.JsonShape.DEFAULT));
    }
  }

  @Override
  public String toString() {
    // Prints the TypedObject wrapper itself, while equals and hashCode look through to the inner
    // value.
    return Utils.toString(FunctionResultDeltaResultUnion.class, "value", value);
  }
}
