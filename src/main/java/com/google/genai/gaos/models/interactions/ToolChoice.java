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
 *
 *              How the model should use the provided tools. Can be a string ('auto', 'any', 'none', 'validated') or an object with 'allowed_tools'.
 *
 *          
 */
@JsonDeserialize(using = ToolChoice._Deserializer.class)
public class ToolChoice {
    @JsonValue
    private final TypedObject value;

    private ToolChoice(TypedObject value) {
        this.value = value;
    }

    /**
     * Factory method for the ToolChoiceConfig variant of ToolChoice.
     */
    public static ToolChoice of(ToolChoiceConfig value) {
        Utils.checkNotNull(value, "value");
        return new ToolChoice(TypedObject.of(
            value,
            Utils.JsonShape.DEFAULT,
            new TypeReference<ToolChoiceConfig>() {}
        ));
    }

    /**
     * Factory method for the ToolChoiceType variant of ToolChoice.
     */
    public static ToolChoice of(ToolChoiceType value) {
        Utils.checkNotNull(value, "value");
        return new ToolChoice(TypedObject.of(
            value,
            Utils.JsonShape.DEFAULT,
            new TypeReference<ToolChoiceType>() {}
        ));
    }

    /**
     * Accessor for the ToolChoiceConfig variant of ToolChoice.
     */
    public Optional<ToolChoiceConfig> toolChoiceConfig() {
        // At most one of these accessors returns a value, because the wrapper holds exactly one
        // object.
        if (value.value() instanceof ToolChoiceConfig) {
            return Optional.of((ToolChoiceConfig) value.value());
        } else {
            return Optional.empty();
        }
    }

    /**
     * Accessor for the ToolChoiceType variant of ToolChoice.
     */
    public Optional<ToolChoiceType> toolChoiceType() {
        if (value.value() instanceof ToolChoiceType) {
            return Optional.of((ToolChoiceType) value.value());
        } else {
            return Optional.empty();
        }
    }

    /**
     * If the type could not be determined, this method will return the raw Json object.
     */
    public Optional<JsonNode> asJson() {
        // The two factories only wrap a ToolChoiceConfig or a ToolChoiceType, so this is empty for
        // any instance built with of().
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

        ToolChoice other = (ToolChoice) o;
        // Only the wrapped values are compared. The shape and type reference do not affect
        // equality.
        return Utils.enhancedDeepEquals(this.value.value(), other.value.value());
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(value.value());
    }

    /**
     * ToolChoiceConfig is tried before ToolChoiceType. Reordering the list changes which variant
     * an input resolves to when both could accept it.
     */
    public static final class _Deserializer extends OneOfDeserializer<ToolChoice> {
        public _Deserializer() {
            super(
                ToolChoice.class,
                false,
                // Deserialize in the following order:
                Utils.TypeReferenceWithShape.of(new TypeReference<ToolChoiceConfig>() {}, Utils.JsonShape.DEFAULT),
                Utils.TypeReferenceWithShape.of(new TypeReference<ToolChoiceType>() {}, Utils.JsonShape.DEFAULT)
            );
        }
    }

    @Override
    public String toString() {
        return Utils.toString(ToolChoice.class,
            "value", value);
    }
}
