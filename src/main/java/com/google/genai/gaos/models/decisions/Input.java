/*
 * Wraps a decision input that takes one of three shapes: a single content item, a list of content
 * items, or a plain string. Each factory stores the value in a TypedObject together with its Java
 * type, and Jackson writes the wrapped value directly through @JsonValue. On reading, the
 * _Deserializer is given the same three shapes as candidates. Callers find the shape by trying the
 * accessors, each of which checks the runtime type of the stored value and returns empty on a
 * mismatch.
 */
package com.google.genai.gaos.models.decisions;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.genai.gaos.utils.OneOfDeserializer;
import com.google.genai.gaos.utils.TypedObject;
import com.google.genai.gaos.utils.Utils;

import java.util.List;
import java.util.Optional;

/** Content of the input to make a decision on. */
@JsonDeserialize(using = Input._Deserializer.class)
public class Input {

  /**
   * Holds both the value and the type reference it was created with; only the value takes part in
   * equals and hashCode.
   */
  @JsonValue private final TypedObject value;

  private Input(TypedObject value) {
    this.value = value;
  }

  public static Input of(DecisionInputContent value) {
    Utils.checkNotNull(value, "value");
    return new Input(
        TypedObject.of(
            value, Utils.JsonShape.DEFAULT, new TypeReference<DecisionInputContent>() {}));
  }

  public static Input of(List<DecisionInputContent> value) {
    Utils.checkNotNull(value, "value");
    return new Input(
        TypedObject.of(
            value, Utils.JsonShape.DEFAULT, new TypeReference<List<DecisionInputContent>>() {}));
  }

  public static Input of(String value) {
    Utils.checkNotNull(value, "value");
    return new Input(TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<String>() {}));
  }

  public Optional<DecisionInputContent> decisionInputContent() {
    if (value.value() instanceof DecisionInputContent) {
      return Optional.of(((DecisionInputContent) value.value()));
    } else {
      return Optional.empty();
    }
  }

  public Optional<List<DecisionInputContent>> arrayOfDecisionInputContent() {
    // Any List passes this check, an empty one included, and its elements are not inspected, which
    // is why the cast is unchecked.
    if (value.value() instanceof List) {
      @SuppressWarnings("unchecked")
      List<DecisionInputContent> array = (List<DecisionInputContent>) value.value();
      return Optional.of(array);
    } else {
      return Optional.empty();
    }
  }

  public Optional<String> string() {
    if (value.value() instanceof String) {
      return Optional.of(((String) value.value()));
    } else {
      return Optional.empty();
    }
  }

  /**
   * Returns a value only when the wrapped object is itself a JsonNode, which none of the three
   * factories here create.
   */
  public Optional<JsonNode> asJson() {
    if (value.value() instanceof JsonNode) {
      return Optional.of((JsonNode) value.value());
    } else {
      return Optional.empty();
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Input other = (Input) o;
    // Only the wrapped values are compared, so two separate Input.of("a") instances are equal.
    return Utils.enhancedDeepEquals(this.value.value(), other.value.value());
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(value.value());
  }

  @Override
  public String toString() {
    return Utils.toString(Input.class, "value", value);
  }

  public static final class _Deserializer extends OneOfDeserializer<Input> {

    public _Deserializer() {
      super(
          Input.class,
          false,
          Utils.TypeReferenceWithShape.of(
              new TypeReference<DecisionInputContent>() {}, Utils.JsonShape.DEFAULT),
          Utils.TypeReferenceWithShape.of(
              new TypeReference<List<DecisionInputContent>>() {}, Utils.JsonShape.DEFAULT),
          Utils.TypeReferenceWithShape.of(new TypeReference<String>() {}, Utils.JsonShape.DEFAULT));
    }
  }
}
