/*
 * Holds one of three shapes for a result payload: a list of FunctionResultSubcontent, an
 * MCPServerToolResultStepResult or a plain String, wrapped in a TypedObject that also records its
 * type reference. Callers build it through the of factories and read it back through the Optional
 * accessors, each of which returns a value only when the stored object is of its type.
 * Serialization goes through the TypedObject field marked JsonValue, and reading goes through the
 * nested deserializer, which is given the same three candidate types. Equality and hashing look
 * only at the wrapped object, not at its recorded type.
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

/** Result content payload. */
@JsonDeserialize(using = MCPServerToolResultStepResultUnion._Deserializer.class)
public class MCPServerToolResultStepResultUnion {
  /**
   * Set once by the private constructor; the factories reject null, so the wrapped object is never
   * null for instances built through them.
   */
  @JsonValue private final TypedObject value;

  private MCPServerToolResultStepResultUnion(TypedObject value) {
    this.value = value;
  }

  public static MCPServerToolResultStepResultUnion of(List<FunctionResultSubcontent> value) {
    Utils.checkNotNull(value, "value");
    return new MCPServerToolResultStepResultUnion(
        TypedObject.of(
            value,
            Utils.JsonShape.DEFAULT,
            new TypeReference<List<FunctionResultSubcontent>>() {}));
  }

  public static MCPServerToolResultStepResultUnion of(MCPServerToolResultStepResult value) {
    Utils.checkNotNull(value, "value");
    return new MCPServerToolResultStepResultUnion(
        TypedObject.of(
            value, Utils.JsonShape.DEFAULT, new TypeReference<MCPServerToolResultStepResult>() {}));
  }

  public static MCPServerToolResultStepResultUnion of(String value) {
    Utils.checkNotNull(value, "value");
    return new MCPServerToolResultStepResultUnion(
        TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<String>() {}));
  }

  public Optional<List<FunctionResultSubcontent>> arrayOfFunctionResultSubcontent() {
    // Any List counts as a match and is cast unchecked, so the element type rests on how the list
    // was stored.
    if (value.value() instanceof List) {
      return Optional.of((List<FunctionResultSubcontent>) value.value());
    }
    return Optional.empty();
  }

  public Optional<MCPServerToolResultStepResult> mcpServerToolResultStepResult() {
    if (value.value() instanceof MCPServerToolResultStepResult) {
      return Optional.of((MCPServerToolResultStepResult) value.value());
    }
    return Optional.empty();
  }

  public Optional<String> string() {
    if (value.value() instanceof String) {
      return Optional.of((String) value.value());
    }
    return Optional.empty();
  }

  public Optional<JsonNode> asJson() {
    // None of the of factories stores a JsonNode, so this stays empty for every instance built
    // through them.
    if (value.value() instanceof JsonNode) {
      return Optional.of((JsonNode) value.value());
    }
    return Optional.empty();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (other == null || getClass() != other.getClass()) {
      return false;
    }

    MCPServerToolResultStepResultUnion typedOther = (MCPServerToolResultStepResultUnion) other;
    return Utils.enhancedDeepEquals(this.value.value(), typedOther.value.value());
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(value.value());
  }

  public static final class _Deserializer
      extends OneOfDeserializer<MCPServerToolResultStepResultUnion> {

    public _Deserializer() {
      // Candidate types are listed in the same order as the of factories; what the false flag and
      // the order mean is decided inside OneOfDeserializer.
      super(
          MCPServerToolResultStepResultUnion.class,
          false,
          Utils.TypeReferenceWithShape.of(
              new TypeReference<List<FunctionResultSubcontent>>() {}, Utils.JsonShape.DEFAULT),
          Utils.TypeReferenceWithShape.of(
              new TypeReference<MCPServerToolResultStepResult>() {}, Utils.JsonShape.DEFAULT),
          Utils.TypeReferenceWithShape.of(new TypeReference<String>() {}, Utils.JsonShape.DEFAULT));
    }
  }

  @Override
  public String toString() {
    return Utils.toString(MCPServerToolResultStepResultUnion.class, "value", value);
  }
}
