/*
 * Wraps a response-format setting that is either one ResponseFormat or a list of them, stored in a
 * TypedObject that is also emitted as the JSON value. The two of factories pick the variant.
 * responseFormat() or arrayOfResponseFormat() hands back whichever one was stored, while the other
 * stays empty. Incoming JSON is routed through the nested one-of deserializer with the single and
 * list forms as candidates. Equality and hashing look only at the wrapped payload.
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
import java.util.Optional;

/**
 * Enforces that the generated response is a JSON object that complies with the JSON schema specified in this field.
 */

@JsonDeserialize(using = CreateAgentInteractionResponseFormat._Deserializer.class)
public class CreateAgentInteractionResponseFormat {

    @JsonValue
    private final TypedObject value;

    private CreateAgentInteractionResponseFormat(TypedObject value) {
        this.value = value;
    }

    public static CreateAgentInteractionResponseFormat of(ResponseFormat value) {
        Utils.checkNotNull(value, "value");
        return new CreateAgentInteractionResponseFormat(TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<ResponseFormat>() {}));
    }

    public static CreateAgentInteractionResponseFormat of(List<ResponseFormat> value) {
        // Only the list itself is null-checked; an empty list, or one holding null entries, is
        // stored as given.
        Utils.checkNotNull(value, "value");
        return new CreateAgentInteractionResponseFormat(TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<List<ResponseFormat>>() {}));
    }

    public Optional<ResponseFormat> responseFormat() {
        if (value.value() instanceof ResponseFormat) {
            return Optional.of((ResponseFormat) value.value());
        }
        return Optional.empty();
    }

    public Optional<List<ResponseFormat>> arrayOfResponseFormat() {
        // The instanceof check sees only that the payload is a List. Its element type follows from
        // how the value was built, and of(List) admits only a List<ResponseFormat> at compile
        // time.
        if (value.value() instanceof List) {
            return Optional.of((List<ResponseFormat>) value.value());
        }
        return Optional.empty();
    }

    // Access to the raw value

    public Optional<JsonNode> asJson() {
        // Empty for values built through either factory, since neither stores a JsonNode.
        if (value.value() instanceof JsonNode) {
            return Optional.of((JsonNode) value.value());
        }
        return Optional.empty();
    }

    // Deserializes the value as either a single ResponseFormat or a list of them.
    public static final class _Deserializer extends OneOfDeserializer<CreateAgentInteractionResponseFormat> {
        public _Deserializer() {
            super(CreateAgentInteractionResponseFormat.class, false,
                Utils.TypeReferenceWithShape.of(new TypeReference<ResponseFormat>() {}, Utils.JsonShape.DEFAULT),
                Utils.TypeReferenceWithShape.of(new TypeReference<List<ResponseFormat>>() {}, Utils.JsonShape.DEFAULT)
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
        CreateAgentInteractionResponseFormat other = (CreateAgentInteractionResponseFormat) o;
        // Like hashCode, this ignores the shape and type reference held in TypedObject.
        return
            Utils.enhancedDeepEquals(this.value.value(), other.value.value());
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(this.value.value());
    }

    @Override
    public String toString() {
        return Utils.toString(CreateAgentInteractionResponseFormat.class,
                "value", value);
    }
}
