package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.genai.gaos.utils.OneOfDeserializer;
import com.google.genai.gaos.utils.TypedObject;
import com.google.genai.gaos.utils.Utils;

import java.util.Optional;

/** Environment configuration for interaction. */
@JsonDeserialize(using = InteractionEnvironment._Deserializer.class)
public class InteractionEnvironment {

  @JsonValue private final TypedObject value;

  /**
   * This constructor is private, so instances come from the of factories or from _Deserializer.
   */
  private InteractionEnvironment(TypedObject value) {
    this.value = value;
  }

  /** Constructor for Environment type. */
  public static InteractionEnvironment of(Environment value) {
    Utils.checkNotNull(value, "value");
    return new InteractionEnvironment(
        TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<Environment>() {}));
  }

  /** Constructor for String type. */
  public static InteractionEnvironment of(String value) {
    Utils.checkNotNull(value, "value");
    return new InteractionEnvironment(
        TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<String>() {}));
  }

  /** Getter for Environment type. */
  public Optional<Environment> environment() {
    // The getters test the runtime type of the held value, so at most one of environment(),
    // string() and asJson() returns a value.
    if (this.value.value() instanceof Environment) {
      return Optional.of(((Environment) this.value.value()));
    }
    return Optional.empty();
  }

  /** Getter for String type. */
  public Optional<String> string() {
    if (this.value.value() instanceof String) {
      return Optional.of(((String) this.value.value()));
    }
    return Optional.empty();
  }

  /** Getter for JSON node. */
  public Optional<JsonNode> asJson() {
    // This is non-empty only when the held value is a raw JsonNode rather than either declared
    // type.
    if (this.value.value() instanceof JsonNode) {
      return Optional.of(((JsonNode) this.value.value()));
    }
    return Optional.empty();
  }

  /**
   * Indicates whether other is "equal to" this InteractionEnvironment. It compares all fields and
   * returns true if they are all respectively equal; otherwise it returns false.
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
    InteractionEnvironment other = (InteractionEnvironment) o;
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

  /** Oneof deserializer for InteractionEnvironment. */
  public static final class _Deserializer extends OneOfDeserializer<InteractionEnvironment> {
    public _Deserializer() {
      // The candidate types must match the of factories. Adding a form means adding a factory, a
      // getter and an entry here.
      super(
          InteractionEnvironment.class, // Class
          false, // Required
          Utils.TypeReferenceWithShape.of(
              new TypeReference<Environment>() {}, Utils.JsonShape.DEFAULT),
          Utils.TypeReferenceWithShape.of(
              new TypeReference<String>() {}, Utils.JsonShape.DEFAULT));
    }
  }

  @Override
  public String toString() {
    return Utils.toString(InteractionEnvironment.class, "value", value);
  }
}
