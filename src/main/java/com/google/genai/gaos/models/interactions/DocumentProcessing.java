/*
 * Holds one of two alternatives, a DocumentMediaProcessing object or a DocumentProcessingEnum
 * string value, wrapped in a TypedObject for a union-typed JSON field. Each of overload wraps its
 * own variant, and each accessor returns that variant only when the held value has that class, so
 * at most one accessor is present. For example, of(DocumentProcessingEnum.STATIC) makes
 * documentProcessingEnum() present and documentMediaProcessing() empty. The nested deserializer
 * registers both variant types for reading JSON back, and equals and hashCode look only at the
 * held value.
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

@JsonDeserialize(using = DocumentProcessing._Deserializer.class)
public class DocumentProcessing {
  /**
   * Immutable after construction; Jackson writes this field in place of the wrapper.
   */
  @JsonValue private final TypedObject value;

  /**
   * Private, so instances come only from the of overloads or from the deserializer.
   */
  private DocumentProcessing(TypedObject value) {
    this.value = value;
  }

  /**
   * Creates an instance of DocumentProcessing from a DocumentMediaProcessing.
   *
   * @param value The DocumentMediaProcessing value.
   * @return An instance of DocumentProcessing.
   */
  public static DocumentProcessing of(DocumentMediaProcessing value) {
    // Both of overloads check for null before wrapping, so a wrapper built here holds a non-null
    // variant.
    Utils.checkNotNull(value, "value");
    return new DocumentProcessing(
        TypedObject.of(
            value, Utils.JsonShape.DEFAULT, new TypeReference<DocumentMediaProcessing>() {}));
  }

  /**
   * Get the value of the DocumentMediaProcessing type.
   *
   * @return The DocumentMediaProcessing value.
   */
  public Optional<DocumentMediaProcessing> documentMediaProcessing() {
    if (value.value() instanceof DocumentMediaProcessing) {
      return Optional.of((DocumentMediaProcessing) value.value());
    }
    return Optional.empty();
  }

  /**
   * Creates an instance of DocumentProcessing from a DocumentProcessingEnum.
   *
   * @param value The DocumentProcessingEnum value.
   * @return An instance of DocumentProcessing.
   */
  public static DocumentProcessing of(DocumentProcessingEnum value) {
    Utils.checkNotNull(value, "value");
    return new DocumentProcessing(
        TypedObject.of(
            value, Utils.JsonShape.DEFAULT, new TypeReference<DocumentProcessingEnum>() {}));
  }

  /**
   * Get the value of the DocumentProcessingEnum type.
   *
   * @return The DocumentProcessingEnum value.
   */
  public Optional<DocumentProcessingEnum> documentProcessingEnum() {
    if (value.value() instanceof DocumentProcessingEnum) {
      return Optional.of((DocumentProcessingEnum) value.value());
    }
    return Optional.empty();
  }

  public Optional<JsonNode> asJson() {
    // Neither of overload stores a JsonNode, so this is empty for wrappers built by them.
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

    DocumentProcessing other = (DocumentProcessing) o;
    // Compares held values only; an enum-backed and an object-backed wrapper differ because their
    // held values have different classes, as checked inside enhancedDeepEquals.
    return Utils.enhancedDeepEquals(value.value(), other.value.value());
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(value.value());
  }

  public static final class _Deserializer extends OneOfDeserializer<DocumentProcessing> {
    public _Deserializer() {
      // Registers both variant types, each with the default shape, as candidates for reading this
      // union from JSON.
      super(
          DocumentProcessing.class,
          false,
          Utils.TypeReferenceWithShape.of(
              new TypeReference<DocumentMediaProcessing>() {}, Utils.JsonShape.DEFAULT),
          Utils.TypeReferenceWithShape.of(
              new TypeReference<DocumentProcessingEnum>() {}, Utils.JsonShape.DEFAULT));
    }
  }

  @Override
  public String toString() {
    return Utils.toString(DocumentProcessing.class, "value", value);
  }
}
