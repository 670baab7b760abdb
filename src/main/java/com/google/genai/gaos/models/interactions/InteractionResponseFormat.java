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

/** Interaction level responseFormat. Allows polymorphism. */
@JsonDeserialize(using = InteractionResponseFormat._Deserializer.class)
public class InteractionResponseFormat {

  @JsonValue private final TypedObject value;

  /**
   * This constructor is private, so instances come from the of factories or from _Deserializer.
   */
  private InteractionResponseFormat(TypedObject value) {
    this.value = value;
  }

  /** Constructor for ResponseFormat type. */
  public static InteractionResponseFormat of(ResponseFormat value) {
    Utils.checkNotNull(value, "value");
    return new InteractionResponseFormat(
        TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<ResponseFormat>() {}));
  }

  /** Constructor for List<ResponseFormat> type. */
  public static InteractionResponseFormat of(List<ResponseFormat> value) {
    Utils.checkNotNull(value, "value");
    return new InteractionResponseFormat(
        TypedObject.of(
            value, Utils.JsonShape.DEFAULT, new TypeReference<List<ResponseFormat>>() {}));
  }

  /** Getter for ResponseFormat type. */
  public Optional<ResponseFormat> responseFormat() {
    // The getters test the runtime type of the held value, so at most one of them returns a value.
    if (this.value.value() instanceof ResponseFormat) {
      return Optional.of(((ResponseFormat) this.value.value()));
    }
    return Optional.empty();
  }

  /** Getter for List<ResponseFormat> type. */
  public Optional<List<ResponseFormat>> arrayOfResponseFormat() {
    // Only List is tested here, not the element type, and the cast is unchecked. A Jackson array
    // node is not a List, so an array held as raw JSON appears through asJson instead.
    if (this.value.value() instanceof List) {
      return Optional.of(((List<ResponseFormat>) this.value.value()));
    }
    return Optional.empty();
  }

  /** Getter for JSON node. */
  public Optional<JsonNode> asJson() {
    if (this.value.value() instanceof JsonNode) {
      return Optional.of(((JsonNode) this.value.value()));
    }
    return Optional.empty();
  }

  /**
   * Indicates whether other is "equal to" this InteractionResponseFormat. It compares all fields
   * and returns true if they are all respectively equal; otherwise it returns false.
   *
   * @param o The reference object with which to compare.
   * @return True if this object is the same as the obj argument; false otherwise.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InteractionResponseFormat other = (InteractionResponseFormat) o;
    // Only the held values are compared, so the TypedObject wrappers and their type references do
    // not affect equality.
    return Utils.enhancedDeepEquals(this.value.value(), other.value.value());
  }

  /**
   * Generates a hash code based on all fields.
   *
   * @return A hash code based on all fields.
   */
  @Override
  public int hashCode() {
    return Utils.enhancedHash(this.value.value());
  }

  /** Oneof deserializer for InteractionResponseFormat. */
  public static final class _Deserializer extends OneOfDeserializer<InteractionResponseFormat> {
    public _Deserializer() {
      // The candidate types must match the of factories. Adding a form means adding a factory, a
      // getter and an entry here.
      super(
          InteractionResponseFormat.class, // Class
          false, // Required
          Utils.TypeReferenceWithShape.of(
              new TypeReference<ResponseFormat>() {}, Utils.JsonShape.DEFAULT),
          Utils.TypeReferenceWithShape.of(
              new TypeReference<List<ResponseFormat>>() {}, Utils.JsonShape.DEFAULT));
    }
  }

  @Override
  public String toString() {
    return Utils.toString(InteractionResponseFormat.class, "value", value);
  }
}
