/*
 * Holds a result that is one of three shapes: a list of FunctionResultSubcontent, an
 * MCPServerToolResultDeltaResult or a String, wrapped in a single TypedObject. Callers build one
 * through the of() overloads, each of which rejects null and records the matching TypeReference.
 * Readers probe the accessors, and each one returns a non-empty Optional only when the held value
 * has the matching runtime type. Jackson reads JSON through _Deserializer, which lists the same
 * three candidate types, and writes the union back out from the @JsonValue field.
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
 * MCPServerToolResultDeltaResultUnion class.
 */
@JsonDeserialize(using = MCPServerToolResultDeltaResultUnion._Deserializer.class)
public class MCPServerToolResultDeltaResultUnion {
    @JsonValue
    private final TypedObject value;

    /**
     * Private, so code elsewhere creates instances through the of() overloads.
     */
    private MCPServerToolResultDeltaResultUnion(TypedObject value) {
        this.value = value;
    }

    /**
     * Static factory method to create an instance of
     * MCPServerToolResultDeltaResultUnion from a value.
     */
    public static MCPServerToolResultDeltaResultUnion of(
            List<FunctionResultSubcontent> value) {
        // A null value is rejected before wrapping, so the accessors' instanceof checks never see
        // a factory-built null.
        Utils.checkNotNull(value, "value");
        return new MCPServerToolResultDeltaResultUnion(
            TypedObject.of(value,
                Utils.JsonShape.DEFAULT,
                new TypeReference<List<FunctionResultSubcontent>>() {}));
    }

    /**
     * Static factory method to create an instance of
     * MCPServerToolResultDeltaResultUnion from a value.
     */
    public static MCPServerToolResultDeltaResultUnion of(
            MCPServerToolResultDeltaResult value) {
        Utils.checkNotNull(value, "value");
        return new MCPServerToolResultDeltaResultUnion(
            TypedObject.of(value,
                Utils.JsonShape.DEFAULT,
                new TypeReference<MCPServerToolResultDeltaResult>() {}));
    }

    /**
     * Static factory method to create an instance of
     * MCPServerToolResultDeltaResultUnion from a value.
     */
    public static MCPServerToolResultDeltaResultUnion of(String value) {
        Utils.checkNotNull(value, "value");
        return new MCPServerToolResultDeltaResultUnion(
            TypedObject.of(value,
                Utils.JsonShape.DEFAULT,
                new TypeReference<String>() {}));
    }

    public Optional<List<FunctionResultSubcontent>>
            arrayOfFunctionResultSubcontent() {
        // instanceof cannot see element types, so any List held here is returned as
        // List<FunctionResultSubcontent> without its elements being checked.
        if (value.value() instanceof List) {
            return Optional.of((List<FunctionResultSubcontent>) value.value());
        }
        return Optional.empty();
    }

    public Optional<MCPServerToolResultDeltaResult>
            mcpServerToolResultDeltaResult() {
        if (value.value() instanceof MCPServerToolResultDeltaResult) {
            return Optional.of(
                (MCPServerToolResultDeltaResult) value.value());
        }
        return Optional.empty();
    }

    public Optional<String> string() {
        if (value.value() instanceof String) {
            return Optional.of((String) value.value());
        }
        return Optional.empty();
    }

    /**
     * None of the three of() factories stores a JsonNode, so a union built through them always
     * gets an empty Optional here.
     */
    public Optional<JsonNode> asJson() {
        if (value.value() instanceof JsonNode) {
            return Optional.of((JsonNode) value.value());
        }
        return Optional.empty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o  == null || getClass() != o.getClass()) return false;
        MCPServerToolResultDeltaResultUnion other =
            (MCPServerToolResultDeltaResultUnion) o;
        // Only the wrapped values are compared, not the recorded TypeReference; two unions built
        // with of("ok") are equal.
        return Utils.enhancedDeepEquals(this.value.value(), other.value.value());
    }

    @Override
    public int hashCode() {
        // The hash comes from the same inner value that equals compares, which keeps the two
        // consistent.
        return Utils.enhancedHash(value.value());
    }

    public static final class _Deserializer
        extends
            OneOfDeserializer<MCPServerToolResultDeltaResultUnion> {
        @SuppressWarnings("unchecked")
        public _Deserializer() {
            // The candidates are listed in the same order as the of() overloads: list, then result
            // object, then string.
            super(
                MCPServerToolResultDeltaResultUnion.class, false,
                Utils.TypeReferenceWithShape.of(
                    new TypeReference<List<FunctionResultSubcontent>>() {},
                    Utils.JsonShape.DEFAULT),
                Utils.TypeReferenceWithShape.of(
                    new TypeReference<MCPServerToolResultDeltaResult>() {},
                    Utils.JsonShape.DEFAULT),
                Utils.TypeReferenceWithShape.of(
                    new TypeReference<String>() {},
                    Utils.JsonShape.DEFAULT)
            );
        }
    }

    @Override
    public String toString() {
        // The TypedObject wrapper is printed as is, not its unwrapped value.
        return Utils.toString(MCPServerToolResultDeltaResultUnion.class,
            "value", value);
    }
}
