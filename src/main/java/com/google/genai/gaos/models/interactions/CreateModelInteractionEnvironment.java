package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.genai.gaos.utils.OneOfDeserializer;
import com.google.genai.gaos.utils.TypedObject;
import com.google.genai.gaos.utils.Utils;

import java.util.Optional;

/**
 * The sandbox or other environment for this interaction.
 */

@JsonDeserialize(using = CreateModelInteractionEnvironment._Deserializer.class)
public class CreateModelInteractionEnvironment {

    /**
     * Jackson serializes this field in place of the wrapper, so the JSON holds only the wrapped
     * value and no "value" property.
     */
    @JsonValue
    private final TypedObject value;

    /**
     * Wraps a typed value held by this one-of class.
     * 
     * @param value The typed value to wrap.
     */
    private CreateModelInteractionEnvironment(TypedObject value) {
        // Private so that instances come only from the of(...) factories or the deserializer.
        this.value = value;
    }

    /**
     * Creates an instance wrapping the provided permissible type.
     * 
     * @param value The instance of the permissible type.
     * @return The created instance of this one-of class.
     */
    public static CreateModelInteractionEnvironment of(Environment value) {
        // Null is rejected up front. The Environment and String overloads are the only ways to
        // build an instance in code.
        Utils.checkNotNull(value, "value");
        return new CreateModelInteractionEnvironment(
                TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<Environment>() {}));
    }

    /**
     * Creates an instance wrapping the provided permissible type.
     * 
     * @param value The instance of the permissible type.
     * @return The created instance of this one-of class.
     */
    public static CreateModelInteractionEnvironment of(String value) {
        Utils.checkNotNull(value, "value");
        return new CreateModelInteractionEnvironment(
                TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<String>() {}));
    }

    /**
     * Gets the {@link Optional} value typed by this class.
     * 
     * @return The {@link Optional} value of type {@link Environment} if that is the actual type held;
     *         else {@link Optional#empty()}.
     */
    public Optional<Environment> environment() {
        // Each accessor tests the runtime type of the held value, so at most one of environment(),
        // string() and asJson() is non-empty.
        if (value.value() instanceof Environment) {
            return Optional.of((Environment) value.value());
        }
        return Optional.empty();
    }

    /**
     * Gets the {@link Optional} value typed by this class.
     * 
     * @return The {@link Optional} value of type {@link String} if that is the actual type held;
     *         else {@link Optional#empty()}.
     */
    public Optional<String> string() {
        if (value.value() instanceof String) {
            return Optional.of((String) value.value());
        }
        return Optional.empty();
    }

    /**
     * If no valid type is set, the raw value can always be retrieved as an untyped {@link JsonNode} in
     * the {@link Optional} returned from this method.
     * 
     * @return The raw value as a {@link JsonNode} or {@link Optional#empty()} if none of the valid
     *         types are set.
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
        CreateModelInteractionEnvironment other = (CreateModelInteractionEnvironment) o;

        // Compares the wrapped values only, so the TypedObject carrying them plays no part in
        // equality or hashing.
        return Utils.enhancedDeepEquals(this.value.value(), other.value.value());
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(this.value.value());
    }

    public static final class _Deserializer
            extends
            OneOfDeserializer<CreateModelInteractionEnvironment> {

        /**
         * Candidate types for reading JSON, both in the default shape. A type added to the of(...)
         * factories needs a matching entry here and an accessor to round-trip.
         */
        public _Deserializer() {
            super(CreateModelInteractionEnvironment.class, false,
                    Utils.TypeReferenceWithShape.of(new TypeReference<Environment>() {}, Utils.JsonShape.DEFAULT),
                    Utils.TypeReferenceWithShape.of(new TypeReference<String>() {}, Utils.JsonShape.DEFAULT));
        }
    }

    @Override
    public String toString() {
        return Utils.toString(CreateModelInteractionEnvironment.class, "value", value);
    }
}
