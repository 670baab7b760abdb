/*
 * Wraps an interaction environment that is either a structured Environment object or a plain
 * string, held in a single TypedObject that also serves as the JSON form. Callers build it through
 * one of the two of factories and read it back through environment() or string(). Only one of
 * those is present for a value built that way. Incoming JSON goes through the nested one-of
 * deserializer, which is given the same two candidate types.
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

@JsonDeserialize(using = CreateAgentInteractionEnvironment._Deserializer.class)
public class CreateAgentInteractionEnvironment {

    @JsonValue
    private final TypedObject value;

    /**
     * Private, so outside code builds instances only through the of factories.
     */
    private CreateAgentInteractionEnvironment(TypedObject value) {
        this.value = value;
    }

    public static CreateAgentInteractionEnvironment of(Environment value) {
        Utils.checkNotNull(value, "value");
        return new CreateAgentInteractionEnvironment(TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<Environment>() {}));
    }

    public static CreateAgentInteractionEnvironment of(String value) {
        Utils.checkNotNull(value, "value");
        return new CreateAgentInteractionEnvironment(TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<String>() {}));
    }

    public Optional<Environment> environment() {
        if (value.value() instanceof Environment) {
            return Optional.of((Environment) value.value());
        }
        return Optional.empty();
    }

    public Optional<String> string() {
        if (value.value() instanceof String) {
            return Optional.of((String) value.value());
        }
        return Optional.empty();
    }

    // Access to the raw value

    public Optional<JsonNode> asJson() {
        // Neither factory stores a JsonNode, so this is empty for values built through of.
        if (value.value() instanceof JsonNode) {
            return Optional.of((JsonNode) value.value());
        }
        return Optional.empty();
    }

    // Deserializes the value as either an Environment or a String.
    public static final class _Deserializer extends OneOfDeserializer<CreateAgentInteractionEnvironment> {
        public _Deserializer() {
            super(CreateAgentInteractionEnvironment.class, false,
                Utils.TypeReferenceWithShape.of(new TypeReference<Environment>() {}, Utils.JsonShape.DEFAULT),
                Utils.TypeReferenceWithShape.of(new TypeReference<String>() {}, Utils.JsonShape.DEFAULT)
            );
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
        CreateAgentInteractionEnvironment other = (CreateAgentInteractionEnvironment) o;
        // Compares only the wrapped payloads, so the shape and type reference kept in TypedObject
        // do not affect equality. hashCode hashes the same payload so the two stay consistent.
        return
            Utils.enhancedDeepEquals(this.value.value(), other.value.value());
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(this.value.value());
    }

    @Override
    public String toString() {
        return Utils.toString(CreateAgentInteractionEnvironment.class,
                "value", value);
    }
}
