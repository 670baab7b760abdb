/*
 * Holds the result of a code execution step as one of two JSON shapes, a list of Content items or
 * a plain string, inside a TypedObject. The of factories store the value together with its type
 * reference. The accessors test the runtime class of the held value to expose whichever form is
 * present. The nested deserializer chooses between the two shapes when reading JSON.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.genai.gaos.utils.OneOfDeserializer;
import com.google.genai.gaos.utils.TypedObject;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;

import java.util.List;
import java.util.Optional;

@JsonDeserialize(using = CodeExecutionResultStepResult._Deserializer.class)
public class CodeExecutionResultStepResult {

    @JsonValue
    private final TypedObject _value;

    private CodeExecutionResultStepResult(@Nonnull TypedObject value) {
        this._value = value;
    }

    /**
     * The anonymous TypeReference keeps the List<Content> generic type, which erasure would
     * otherwise drop, so it travels with the value.
     */
    public static CodeExecutionResultStepResult of(@Nonnull List<Content> value) {
        Utils.checkNotNull(value, "value");
        return new CodeExecutionResultStepResult(
            TypedObject.of(
                value, Utils.JsonShape.DEFAULT, 
                new TypeReference<List<Content>>() {}));
    }

    public static CodeExecutionResultStepResult of(@Nonnull String value) {
        Utils.checkNotNull(value, "value");
        return new CodeExecutionResultStepResult(
            TypedObject.of(
                value, Utils.JsonShape.DEFAULT, 
                new TypeReference<String>() {}));
    }

    public Optional<List<Content>> arrayOfContent() {
        // Only the List class is checked, not the elements; the cast relies on lists arriving
        // through of(List<Content>) or the deserializer.
        if (this._value.value() instanceof List) {
            return Optional.of(((List<Content>) this._value.value()));
        } else {
            return Optional.empty();
        }
    }
    
    public Optional<String> string() {
        if (this._value.value() instanceof String) {
            return Optional.of(((String) this._value.value()));
        } else {
            return Optional.empty();
        }
    }
    
    public Optional<JsonNode> asJson() {
        // Empty for any value made by either of factory, since both store a List or a String
        // rather than a JsonNode.
        if (this._value.value() instanceof JsonNode) {
            return Optional.of(((JsonNode) this._value.value()));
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
        CodeExecutionResultStepResult o = (CodeExecutionResultStepResult) other;
        // Compares the raw wrapped values, not the TypedObject holders, so two results made from
        // equal strings are equal; hashCode uses the same value to stay consistent.
        return Utils.enhancedDeepEquals(_value.value(), o._value.value());
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(_value.value());
    }

    @Override
    public String toString() {
        return Utils.toString(CodeExecutionResultStepResult.class, 
                "value", _value);
    }

    public static final class _Deserializer extends OneOfDeserializer<CodeExecutionResultStepResult> {
        public _Deserializer() {
            // Lists the two accepted shapes, a Content list and a String, each with the default
            // JSON shape, matching the two of factories.
            super(CodeExecutionResultStepResult.class, false, 
                Utils.TypeReferenceWithShape.of(
                    new TypeReference<List<Content>>() {}, 
                    Utils.JsonShape.DEFAULT),
                Utils.TypeReferenceWithShape.of(
                    new TypeReference<String>() {}, 
                    Utils.JsonShape.DEFAULT));
        }
    }
}
