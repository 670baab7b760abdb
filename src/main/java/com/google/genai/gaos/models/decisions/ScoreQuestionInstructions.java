/*
 * Holds a score question's instructions as exactly one of three forms: a single
 * DecisionInstructionContent, a list of them, or a plain String. Each of(...) factory rejects null
 * and wraps its argument in a TypedObject along with its type reference. The typed accessors test
 * the held value with instanceof and return an empty Optional on a mismatch. The @JsonValue field
 * writes the wrapped value itself as the JSON, and _Deserializer reads the same three forms back.
 */
package com.google.genai.gaos.models.decisions;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.genai.gaos.utils.OneOfDeserializer;
import com.google.genai.gaos.utils.TypedObject;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.Utils.JsonShape;

import java.util.List;
import java.util.Optional;

/**
 * Instructions for how to perform the task
 *
 * <p>Instructions or context for answering the question
 */
@JsonDeserialize(using = ScoreQuestionInstructions._Deserializer.class)
public class ScoreQuestionInstructions {

  /*
   * This is a union type, where used fields are based on the value provided
   */
  @JsonValue private final TypedObject value;

  /**
   * Private, so every instance comes from a factory or the deserializer, which limits the held
   * value to the union's forms.
   */
  private ScoreQuestionInstructions(TypedObject value) {
    this.value = value;
  }

  public static ScoreQuestionInstructions of(DecisionInstructionContent value) {
    Utils.checkNotNull(value, "value");
    return new ScoreQuestionInstructions(
        TypedObject.of(
            value, JsonShape.DEFAULT, new TypeReference<DecisionInstructionContent>() {}));
  }

  public static ScoreQuestionInstructions of(List<DecisionInstructionContent> value) {
    Utils.checkNotNull(value, "value");
    return new ScoreQuestionInstructions(
        TypedObject.of(
            value, JsonShape.DEFAULT, new TypeReference<List<DecisionInstructionContent>>() {}));
  }

  public static ScoreQuestionInstructions of(String value) {
    Utils.checkNotNull(value, "value");
    return new ScoreQuestionInstructions(
        TypedObject.of(value, JsonShape.DEFAULT, new TypeReference<String>() {}));
  }

  public Optional<DecisionInstructionContent> decisionInstructionContent() {
    if (value.value() instanceof DecisionInstructionContent) {
      return Optional.of((DecisionInstructionContent) value.value());
    }
    return Optional.empty();
  }

  /**
   * The instanceof check only confirms a List, so the elements are cast without checking; the
   * result is correct only when the value was stored as List<DecisionInstructionContent>.
   */
  public Optional<List<DecisionInstructionContent>> arrayOfDecisionInstructionContent() {
    if (value.value() instanceof List) {
      return Optional.of((List<DecisionInstructionContent>) value.value());
    }
    return Optional.empty();
  }

  public Optional<String> string() {
    if (value.value() instanceof String) {
      return Optional.of((String) value.value());
    }
    return Optional.empty();
  }

  /**
   * No factory here stores a JsonNode, so this returns empty for any value built through of(...).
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

    ScoreQuestionInstructions other = (ScoreQuestionInstructions) o;
    // Compares the unwrapped values rather than the TypedObject wrappers, so two separate of("a")
    // instances are equal.
    return Utils.enhancedDeepEquals(value.value(), other.value.value());
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(value.value());
  }

  public static final class _Deserializer extends OneOfDeserializer<ScoreQuestionInstructions> {

    public _Deserializer() {
      super(
          ScoreQuestionInstructions.class,
          false,
          Utils.TypeReferenceWithShape.of(
              new TypeReference<DecisionInstructionContent>() {}, JsonShape.DEFAULT),
          Utils.TypeReferenceWithShape.of(
              new TypeReference<List<DecisionInstructionContent>>() {}, JsonShape.DEFAULT),
          Utils.TypeReferenceWithShape.of(new TypeReference<String>() {}, JsonShape.DEFAULT));
    }
  }

  @Override
  public String toString() {
    return Utils.toString(ScoreQuestionInstructions.class, "value", value);
  }
}
