/*
 * Holds exactly one variant value, currently only a DocumentStaticMediaProcessing, inside a
 * TypedObject so it can fill a union-typed JSON field. The of factory wraps the value, the typed
 * accessor and asJson unwrap it by instanceof checks, and Jackson writes the held value through
 * the @JsonValue field and reads it back through the nested OneOfDeserializer subclass.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.genai.gaos.utils.OneOfDeserializer;
import com.google.genai.gaos.utils.TypedObject;
import com.google.genai.gaos.utils.Utils;

import java.util.Optional;

@JsonDeserialize(using = DocumentMediaProcessing._Deserializer.class)
public class DocumentMediaProcessing {
  /**
   * Set once in the constructor and never replaced; Jackson serializes this field in place of the
   * wrapper object.
   */
  @JsonValue private final TypedObject value;

  private DocumentMediaProcessing(TypedObject value) {
    this.value = value;
  }

  /**
   * Creates an instance of DocumentMediaProcessing from a DocumentStaticMediaProcessing.
   *
   * @param value The DocumentStaticMediaProcessing value.
   * @return An instance of DocumentMediaProcessing.
   */
  public static DocumentMediaProcessing of(DocumentStaticMediaProcessing value) {
    Utils.checkNotNull(value, "value");
    // The anonymous TypeReference subclass keeps the full generic type available at runtime for
    // the TypedObject.
    return new DocumentMediaProcessing(
        TypedObject.of(
            value, Utils.JsonShape.DEFAULT, new TypeReference<DocumentStaticMediaProcessing>() {}));
  }

  /**
   * Get the value of the DocumentStaticMediaProcessing type.
   *
   * @return The DocumentStaticMediaProcessing value.
   */
  public Optional<DocumentStaticMediaProcessing> documentStaticMediaProcessing() {
    if (value.value() instanceof DocumentStaticMediaProcessing) {
      return Optional.of((DocumentStaticMediaProcessing) value.value());
    }
    return Optional.empty();
  }

  public Optional<JsonNode> asJson() {
    // Empty for any wrapper made by of, which stores a DocumentStaticMediaProcessing; it yields a
    // node only when the held value is itself a JsonNode.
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

    DocumentMediaProcessing other = (DocumentMediaProcessing) o;
    // Compares only the held values, not shape or type token, so two wrappers around equal
    // payloads are equal; hashCode hashes the same value to stay consistent.
    return Utils.enhancedDeepEquals(value.value(), other.value.value());
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(value.value());
  }

  public static final class _Deserializer extends OneOfDeserializer<DocumentMediaProcessing> {
    public _Deserializer() {
      // Registers DocumentStaticMediaProcessing, with the default shape, as the single candidate
      // type for reading this union.
      super(
          DocumentMediaProcessing.class,
          false,
          Utils.TypeReferenceWithShape.of(
              new TypeReference<DocumentStaticMediaProcessing>() {}, Utils.JsonShape.DEFAULT));
    }
  }

  @Override
  public String toString() {
    return Utils.toString(DocumentMediaProcessing.class, "value", value);
  }
}
