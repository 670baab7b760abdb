/*
 * Wraps interaction input that may be a single Content, a list of steps, a list of Content or a
 * plain string, holding whichever was given in a TypedObject along with its type reference. The
 * factories reject null and fix the type; Jackson writes the wrapper through the @JsonValue field
 * and reads it back through the nested OneOfDeserializer subclass, which is handed the same four
 * alternatives. Callers recover the held value with the accessors, each an instanceof test that
 * returns empty when the value is of another kind.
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

/** Input data for the interaction. */
@JsonDeserialize(using = InteractionsInput._Deserializer.class)
public class InteractionsInput {
    /**
     * Set once by a factory or the deserializer and never replaced; equals, hashCode and the
     * accessors all look at the object inside it.
     */
    @JsonValue private final TypedObject value;

    private InteractionsInput(TypedObject value) {
        this.value = value;
    }

    public static InteractionsInput of(Content value) {
        Utils.checkNotNull(value, "value");
        return new InteractionsInput(
                TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<Content>() {}));
    }

    public static InteractionsInput ofStep(List<Step> value) {
        Utils.checkNotNull(value, "value");
        return new InteractionsInput(
                TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<List<Step>>() {}));
    }

    public static InteractionsInput ofContent(List<Content> value) {
        Utils.checkNotNull(value, "value");
        return new InteractionsInput(
                TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<List<Content>>() {}));
    }

    public static InteractionsInput of(String value) {
        Utils.checkNotNull(value, "value");
        return new InteractionsInput(
                TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<String>() {}));
    }

    @SuppressWarnings("unchecked")
    public Optional<Content> content() {
        return (this.value.value() instanceof Content) ? 
                Optional.of((Content) this.value.value()) : 
                Optional.empty();
    }

    /**
     * Generic types are erased at run time, so this test matches any held List whatever its
     * element type, and arrayOfContent answers the same way; the element type comes only from how
     * the value was created.
     */
    @SuppressWarnings("unchecked")
    public Optional<List<Step>> arrayOfStep() {
        return (this.value.value() instanceof List) ? 
                Optional.of((List<Step>) this.value.value()) : 
                Optional.empty();
    }

    @SuppressWarnings("unchecked")
    public Optional<List<Content>> arrayOfContent() {
        return (this.value.value() instanceof List) ? 
                Optional.of((List<Content>) this.value.value()) : 
                Optional.empty();
    }

    @SuppressWarnings("unchecked")
    public Optional<String> string() {
        return (this.value.value() instanceof String) ? 
                Optional.of((String) this.value.value()) : 
                Optional.empty();
    }

    /**
     * Present only when the wrapped object is itself a JsonNode, in which case neither list
     * accessor nor string matches.
     */
    @SuppressWarnings("unchecked")
    public Optional<JsonNode> asJson() {
        return (this.value.value() instanceof JsonNode) ? 
                Optional.of((JsonNode) this.value.value()) : 
                Optional.empty();
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InteractionsInput other = (InteractionsInput) o;
        // Compares only the wrapped values, not the type references or shapes recorded with them.
        return Utils.enhancedDeepEquals(this.value.value(), other.value.value());
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(this.value.value());
    }

    public static final class _Deserializer extends OneOfDeserializer<InteractionsInput> {
        public _Deserializer() {
            // The second argument is passed as false; the four type references match the factory
            // types, each with the default JSON shape.
            super(
                    InteractionsInput.class,
                    false,
                    Utils.TypeReferenceWithShape.of(new TypeReference<Content>() {}, Utils.JsonShape.DEFAULT),
                    Utils.TypeReferenceWithShape.of(new TypeReference<List<Step>>() {}, Utils.JsonShape.DEFAULT),
                    Utils.TypeReferenceWithShape.of(new TypeReference<List<Content>>() {}, Utils.JsonShape.DEFAULT),
                    Utils.TypeReferenceWithShape.of(new TypeReference<String>() {}, Utils.JsonShape.DEFAULT));
        }
    }

    @java.lang.Override
    public String toString() {
        // Prints the TypedObject wrapper rather than the bare value.
        return Utils.toString(
                InteractionsInput.class,
                "value", value);
    }
}
