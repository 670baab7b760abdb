/*
 * Wraps a JSON value that is either an array of string-to-string objects or a single such object,
 * keeping it in a TypedObject. Callers build it with one of the two of factories and read it back
 * through the accessor that matches the held kind, while Jackson reads it through _Deserializer,
 * which is given the list shape before the map shape. Equality and hashing look only at the held
 * value.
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
import java.util.Map;
import java.util.Optional;

/**
 * Union value holding either a list of string maps or a single string map.
 */
@JsonDeserialize(using = Transform._Deserializer.class)
public class Transform {
  @JsonValue private final TypedObject value;

  private Transform(TypedObject value) {
    this.value = value;
  }

  public static Transform of(List<Map<String, String>> value) {
    // Null is rejected here, so a Transform made by either factory never holds null.
    Utils.checkNotNull(value, "value");
    return new Transform(TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<List<Map<String, String>>>() {}));
  }

  public static Transform of(Map<String, String> value) {
    Utils.checkNotNull(value, "value");
    return new Transform(TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<Map<String, String>>() {}));
  }

  public Optional<List<Map<String, String>>> arrayOfMap() {
    // The cast is unchecked: only the List type is tested, not whether its elements really are
    // string maps.
    if (value.value() instanceof List) {
      return Optional.of((List<Map<String, String>>) value.value());
    }
    return Optional.empty();
  }

  public Optional<Map<String, String>> mapOfString() {
    if (value.value() instanceof Map) {
      return Optional.of((Map<String, String>) value.value());
    }
    return Optional.empty();
  }

  /**
   * Returns the raw JSON representation of the value if it could not be deserialized into a known
   * type.
   *
   * @return the JSON node, or empty if the value is not a {@code JsonNode}
   */
  public Optional<JsonNode> asJson() {
    // Neither factory stores a JsonNode, so this is empty for any value built in code.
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

    Transform p = (Transform) o;

    // Only the held values are compared, so a Transform of an empty list and one of an empty map
    // are not equal.
    return Utils.enhancedDeepEquals(value.value(), p.value.value());
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(value.value());
  }

  public static final class _Deserializer extends OneOfDeserializer<Transform> {
    public _Deserializer() {
      // The two candidate shapes mirror the two factories and the two typed accessors.
      super(
          Transform.class,
          false,
          Utils.TypeReferenceWithShape.of(new TypeReference<List<Map<String, String>>>() {}, Utils.JsonShape.DEFAULT),
          Utils.TypeReferenceWithShape.of(new TypeReference<Map<String, String>>() {}, Utils.JsonShape.DEFAULT)
      );
    }
  }

  @Override
  public String toString() {
    return Utils.toString(Transform.class, "value", value);
  }
}
