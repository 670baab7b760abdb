/*
 * Wraps one of two body shapes, an agent interaction or a model interaction, in a TypedObject so a
 * single type can stand for either. The factories record the value together with its type
 * reference. Jackson writes the body out through the @JsonValue field. Reading JSON goes through
 * the nested deserializer, which is given both candidate types. Callers find out which shape they
 * hold by trying the typed accessors.
 */
package com.google.genai.gaos.models.operations;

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

/**
 * The parameters for an agent or model interaction.
 */

@JsonDeserialize(using = CreateInteractionRequestBody._Deserializer.class)
public class CreateInteractionRequestBody {

    /**
     * Jackson serializes this field in place of the wrapper object itself.
     */
    @JsonValue
    private final TypedObject value;

    @SuppressWarnings("unchecked")
    private CreateInteractionRequestBody(TypedObject value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static CreateInteractionRequestBody of(CreateAgentInteraction value) {
        Utils.checkNotNull(value, "value");
        return new CreateInteractionRequestBody(
            TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<CreateAgentInteraction>() {
            }));
    }

    @SuppressWarnings("unchecked")
    public static CreateInteractionRequestBody of(CreateModelInteraction value) {
        Utils.checkNotNull(value, "value");
        return new CreateInteractionRequestBody(
            TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<CreateModelInteraction>() {
            }));
    }

    /**
     * Returns the wrapped value only when it is a CreateAgentInteraction; for a model interaction
     * or anything else the result is empty.
     */
    @SuppressWarnings("unchecked")
    public Optional<CreateAgentInteraction> createAgentInteraction() {
        if (value.value() instanceof CreateAgentInteraction) {
            return Optional.of((CreateAgentInteraction) value.value());
        } else {
            return Optional.empty();
        }
    }

    @SuppressWarnings("unchecked")
    public Optional<CreateModelInteraction> createModelInteraction() {
        if (value.value() instanceof CreateModelInteraction) {
            return Optional.of((CreateModelInteraction) value.value());
        } else {
            return Optional.empty();
        }
    }

    /**
     * Returns the wrapped value only if it is a JsonNode, otherwise empty; the two factories store
     * typed interaction objects instead.
     */
    @SuppressWarnings("unchecked")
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
        CreateInteractionRequestBody other = (CreateInteractionRequestBody) o;
        // Compares only the inner values, so the shape and type reference kept by TypedObject play
        // no part in equality, and hashCode follows the same rule.
        return Utils.enhancedDeepEquals(this.value.value(), other.value.value());
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(value.value());
    }

    public static final class _Deserializer extends
				OneOfDeserializer<CreateInteractionRequestBody> {

        /**
         * Gives the base deserializer the agent and model types, each with the default JSON shape,
         * as the candidates for a body; the boolean passed is false.
         */
        public _Deserializer() {
            super(CreateInteractionRequestBody.class, false, 
								Utils.TypeReferenceWithShape.of(
                    new TypeReference<CreateAgentInteraction>() {
                    }, Utils.JsonShape.DEFAULT), 
                Utils.TypeReferenceWithShape.of(
                    new TypeReference<CreateModelInteraction>() {
                    }, Utils.JsonShape.DEFAULT));
        }

    }

    @Override
    public String toString() {
        return Utils.toString(CreateInteractionRequestBody.class, "value", value);
    }
}
