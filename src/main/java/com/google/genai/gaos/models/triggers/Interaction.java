/*
 * Wraps either an agent-creation or a model-creation interaction in one type, so a single JSON
 * field can hold either shape. The factory methods pair the value with its type reference in a
 * TypedObject, which Jackson writes out directly. The nested deserializer reads JSON against the
 * two candidate types. Each accessor checks the runtime class of the held object and returns empty
 * when it holds some other kind.
 */
package com.google.genai.gaos.models.triggers;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.genai.gaos.models.interactions.CreateAgentInteraction;
import com.google.genai.gaos.models.interactions.CreateModelInteraction;
import com.google.genai.gaos.utils.OneOfDeserializer;
import com.google.genai.gaos.utils.TypedObject;
import com.google.genai.gaos.utils.Utils;

import java.util.Optional;

/** One-of wrapper holding either an agent or a model interaction. */
@JsonDeserialize(using = Interaction._Deserializer.class)
public class Interaction {

  @JsonValue private final TypedObject value;

  /**
   * Private, so callers outside the class must go through the factories.
   */
  private Interaction(TypedObject value) {
    this.value = value;
  }

  public static Interaction of(CreateAgentInteraction value) {
    Utils.checkNotNull(value, "value");
    return new Interaction(
        TypedObject.of(
            value, Utils.JsonShape.DEFAULT, new TypeReference<CreateAgentInteraction>() {}));
  }

  public static Interaction of(CreateModelInteraction value) {
    Utils.checkNotNull(value, "value");
    return new Interaction(
        TypedObject.of(
            value, Utils.JsonShape.DEFAULT, new TypeReference<CreateModelInteraction>() {}));
  }

  public Optional<CreateAgentInteraction> createAgentInteraction() {
    return value.value() instanceof CreateAgentInteraction
        ? Optional.of((CreateAgentInteraction) value.value())
        : Optional.empty();
  }

  public Optional<CreateModelInteraction> createModelInteraction() {
    return value.value() instanceof CreateModelInteraction
        ? Optional.of((CreateModelInteraction) value.value())
        : Optional.empty();
  }

  /**
   * Present only when the held object is a raw JsonNode, which neither factory here ever stores.
   */
  public Optional<JsonNode> asJson() {
    return value.value() instanceof JsonNode
        ? Optional.of((JsonNode) value.value())
        : Optional.empty();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Interaction other = (Interaction) o;
    // Compares the unwrapped objects rather than the TypedObject wrappers, so the type tag plays
    // no part in equality; hashCode below follows the same rule to stay consistent with it.
    return Utils.enhancedDeepEquals(this.value.value(), other.value.value());
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(value.value());
  }

  public static final class _Deserializer extends OneOfDeserializer<Interaction> {

    public _Deserializer() {
      // The candidate types are listed with the agent interaction first, then the model
      // interaction.
      super(
          Interaction.class,
          false,
          Utils.TypeReferenceWithShape.of(
              new TypeReference<CreateAgentInteraction>() {}, Utils.JsonShape.DEFAULT),
          Utils.TypeReferenceWithShape.of(
              new TypeReference<CreateModelInteraction>() {}, Utils.JsonShape.DEFAULT));
    }
  }

  @Override
  public String toString() {
    return Utils.toString(Interaction.class, "value", value);
  }
}
