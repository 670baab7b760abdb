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

/**
 * One-of holder for the response format: either a single ResponseFormat or a list of them.
 * Serialization writes only the wrapped value.
 */
@JsonDeserialize(using = CreateModelInteractionResponseFormat._Deserializer.class)
public class CreateModelInteractionResponseFormat {

    @JsonValue
    private final TypedObject value;

    /**
     * Wraps a typed value held by this one-of
     * class.
     * 
     * @param value The typed value to wrap.
     */
    private CreateModelInteractionResponseFormat(TypedObject value) {
        this.value = value;
    }

    /**
     * Creates an instance wrapping the provided permissible type.
     * 
     * @param value The instance of the permissible type.
     * @return The created instance of this one-of class.
     */
    public static CreateModelInteractionResponseFormat
            of(ResponseFormat value) {
        Utils.checkNotNull(value, "value");
        return new CreateModelInteractionResponseFormat(
                TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<ResponseFormat>() {}));
    }

    /**
     * Creates an instance wrapping the provided permissible type.
     * 
     * @param value The instance of the permissible type.
     * @return The created instance of this one-of class.
     */
    public static CreateModelInteractionResponseFormat
            of(List<ResponseFormat> value) {
        // Only the list reference is checked for null. An empty list, or one with null elements,
        // is accepted as given.
        Utils.checkNotNull(value, "value");
        return new CreateModelInteractionResponseFormat(
                TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<List<ResponseFormat>>() {}));
    }

    /**
     * Gets the {@link Optional} value typed by this class.
     * 
     * @return The {@link Optional} value of type {@link ResponseFormat} if that is the actual type
     *         held; else {@link Optional#empty()}.
     */
    public Optional<ResponseFormat> responseFormat() {
        if (value.value() instanceof ResponseFormat) {
            return Optional.of((ResponseFormat) value.value());
        }
        return Optional.empty();
    }

    /**
     * Gets the {@link Optional} value typed by this class.
     * 
     * @return The {@link Optional} value of type {@link List} of
     *         {@link ResponseFormat} if that is the actual type held; else
     *         {@link Optional#empty()}.
     */
    @SuppressWarnings("unchecked")
    public Optional<List<ResponseFormat>> arrayOfResponseFormat() {
        // Generics are erased at run time, so this test cannot see the element type. The cast is
        // unchecked, and a wrong element would fail only when it is read as a ResponseFormat.
        if (value.value() instanceof List<?>) {
            return Optional.of((List<ResponseFormat>) value.value());
        }
        return Optional.empty();
    }

    /**
     * If no valid type is set, the raw value can always be retrieved as an
     * untyped {@link JsonNode} in the {@link Optional} returned from this method.
     * 
     * @return The raw value as a {@link JsonNode} or {@link Optional#empty()} if
     *         none of the valid types are set.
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
        CreateModelInteractionResponseFormat other = (CreateModelInteractionResponseFormat) o;

        // Equality and hashing use only the wrapped value, so the TypedObject's shape and type
        // reference do not affect them.
        return Utils.enhancedDeepEquals(this.value.value(), other.value.value());
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(this.value.value());
    }

    public static final class _Deserializer
            extends
            OneOfDeserializer<CreateModelInteractionResponseFormat> {

        public _Deserializer() {
            // Lists the single-object and array forms as the types to read from JSON. Keep this
            // list in step with the of(...) overloads and the accessors.
            super(CreateModelInteractionResponseFormat.class, false,
                    Utils.TypeReferenceWithShape.of(new TypeReference<ResponseFormat>() {}, Utils.JsonShape.DEFAULT),
                    Utils.TypeReferenceWithShape.of(new TypeReference<List<ResponseFormat>>() {}, Utils.JsonShape.DEFAULT));
        }
    }

    @Override
    public String toString() {
        return Utils.toString(CreateModelInteractionResponseFormat.class, "value", value);
    }
}
