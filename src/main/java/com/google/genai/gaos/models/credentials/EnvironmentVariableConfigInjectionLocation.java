/*
 * Wraps a location setting that JSON may carry either as a single InjectionLocationEnum or as a
 * list of them. The two of() factories fix which shape is held, and the typed accessors report
 * which one it is. Serialization writes the held value directly through @JsonValue, and
 * _Deserializer chooses between the two shapes when reading.
 */
package com.google.genai.gaos.models.credentials;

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
 * Where the credential will be injected. Can be either a single value or a list
 * of values.
 */
@JsonDeserialize(using = EnvironmentVariableConfigInjectionLocation._Deserializer.class)
public class EnvironmentVariableConfigInjectionLocation {
    /**
     * Holds the payload together with its type reference, while equals and hashCode look only at
     * the payload inside.
     */
    @JsonValue
    private final TypedObject value;
    private EnvironmentVariableConfigInjectionLocation(TypedObject value) {
        this.value = value;
    }
    public static EnvironmentVariableConfigInjectionLocation of(InjectionLocationEnum value) {
        Utils.checkNotNull(value, "value");
        return new EnvironmentVariableConfigInjectionLocation(
                TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<InjectionLocationEnum>() {
                }));
    }
    public static EnvironmentVariableConfigInjectionLocation of(List<InjectionLocationEnum> value) {
        Utils.checkNotNull(value, "value");
        return new EnvironmentVariableConfigInjectionLocation(
                TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<List<InjectionLocationEnum>>() {
                }));
    }
    /**
     * If the held value is a single enum, this returns it and arrayOfInjectionLocationEnum() is
     * empty; a held List gives the reverse.
     */
    public Optional<InjectionLocationEnum> injectionLocationEnum() {
        if (value.value() instanceof InjectionLocationEnum) {
            return Optional.of((InjectionLocationEnum) value.value());
        } else {
            return Optional.empty();
        }
    }
    public Optional<List<InjectionLocationEnum>> arrayOfInjectionLocationEnum() {
        if (value.value() instanceof List) {
            return Optional.of((List<InjectionLocationEnum>) value.value());
        } else {
            return Optional.empty();
        }
    }
    /**
     * Present only when the held value is a JsonNode, which neither of() factory creates.
     */
    public Optional<JsonNode> asJson() {
        if (value.value() instanceof JsonNode) {
            return Optional.of((JsonNode) value.value());
        } else {
            return Optional.empty();
        }
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        EnvironmentVariableConfigInjectionLocation casted = (EnvironmentVariableConfigInjectionLocation) other;
        // Compares the payloads rather than the TypedObject wrappers, so two instances holding
        // equal enums are equal however they were built.
        return Utils.enhancedDeepEquals(value.value(), casted.value.value());
    }
    @Override
    public int hashCode() {
        return Utils.enhancedHash(value.value());
    }
    public static final class _Deserializer
            extends OneOfDeserializer<EnvironmentVariableConfigInjectionLocation> {
        public _Deserializer() {
            // Registers the two shapes accepted when reading, the single enum and the list of
            // enums, both with the default JSON shape.
            super(EnvironmentVariableConfigInjectionLocation.class, false, Utils.TypeReferenceWithShape.of(
                    new TypeReference<InjectionLocationEnum>() {
                    }, Utils.JsonShape.DEFAULT), Utils.TypeReferenceWithShape.of(
                            new TypeReference<List<InjectionLocationEnum>>() {
                            }, Utils.JsonShape.DEFAULT));
        }
    }
    @Override
    public String toString() {
        return Utils.toString(EnvironmentVariableConfigInjectionLocation.class, "value", value);
    }
}
