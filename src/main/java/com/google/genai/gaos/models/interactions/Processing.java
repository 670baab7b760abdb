/*
 * Wraps a value that is either a MediaProcessing or a ProcessingEnum in a TypedObject. Callers
 * build it with one of the two of() overloads, which reject null, and read it back through the
 * accessor that matches the stored type; the other accessors return empty. Jackson writes only the
 * wrapped value through @JsonValue and reads through _Deserializer, which is given both types to
 * choose from.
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

@JsonDeserialize(using = Processing._Deserializer.class)
public class Processing {

    @JsonValue
    private final TypedObject value;

    private Processing(TypedObject value) {
        this.value = value;
    }

    public static Processing of(MediaProcessing value) {
        Utils.checkNotNull(value, "value");
        return new Processing(TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<MediaProcessing>() {
        }));
    }

    public static Processing of(ProcessingEnum value) {
        Utils.checkNotNull(value, "value");
        return new Processing(
                TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<ProcessingEnum>() {
                }));
    }

    /**
     * The instanceof check selects the branch, so for a value built through of() exactly one of
     * mediaProcessing() and processingEnum() is present.
     */
    public Optional<MediaProcessing> mediaProcessing() {
        if (this.value.value() instanceof MediaProcessing) {
            return Optional.of((MediaProcessing) this.value.value());
        }
        return Optional.empty();
    }

    public Optional<ProcessingEnum> processingEnum() {
        if (this.value.value() instanceof ProcessingEnum) {
            return Optional.of((ProcessingEnum) this.value.value());
        }
        return Optional.empty();
    }

    /**
     * Present only when the wrapped value is itself a JsonNode, which neither of() overload
     * stores.
     */
    public Optional<JsonNode> asJson() {
        if (this.value.value() instanceof JsonNode) {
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

        Processing _instance = (Processing) o;
        // Compares the wrapped values, not the TypedObject wrappers, so two instances holding
        // equal MediaProcessing values are equal; hashCode uses the same inner value.
        return Utils.enhancedDeepEquals(this.value.value(), _instance.value.value());
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(value.value());
    }

    public static final class _Deserializer extends OneOfDeserializer<Processing> {

        public _Deserializer() {
            super(Processing.class, false,
                    Utils.TypeReferenceWithShape.of(new TypeReference<MediaProcessing>() {
                    }, Utils.JsonShape.DEFAULT),
                    Utils.TypeReferenceWithShape.of(new TypeReference<ProcessingEnum>() {
                    }, Utils.JsonShape.DEFAULT));
        }
    }

    @Override
    public String toString() {
        return Utils.toString(Processing.class,
                "value", value);
    }

}
