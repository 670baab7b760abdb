/*
 * A union type that holds either a list of allowlist entries or a Disabled value. The value is
 * wrapped in a TypedObject together with the type reference and shape used for it. In code,
 * instances are created only through the two of overloads; when reading JSON, _Deserializer
 * chooses between the same two shapes. Each accessor returns the held value only if its runtime
 * type matches, and empty otherwise.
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

@JsonDeserialize(using = Allowlist._Deserializer.class)
public class Allowlist {

    /**
     * Serialization writes this held TypedObject in place of Allowlist's own fields.
     */
    @JsonValue
    private final TypedObject value;

    private Allowlist(TypedObject value) {
        this.value = value;
    }

    /**
     * Static factory method to create a Allowlist of ArrayOfAllowlistEntry type.
     */
    public static Allowlist of(List<AllowlistEntry> value) {
        // A null list is rejected here, before it can be wrapped.
        Utils.checkNotNull(value, "value");
        return new Allowlist(TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<List<AllowlistEntry>>() {}));
    }

    /**
     * Static factory method to create a Allowlist of Disabled type.
     */
    public static Allowlist of(Disabled value) {
        Utils.checkNotNull(value, "value");
        return new Allowlist(TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<Disabled>() {}));
    }

    /**
     * Valid Tool Information with allowlist as the only allowed to interact domains.
     */
    @SuppressWarnings("unchecked")
    public Optional<List<AllowlistEntry>> arrayOfAllowlistEntry() {
        if (value.value() instanceof List) {
            // The cast is unchecked: any List passes the instanceof test, and its elements are not
            // checked here.
            return Optional.of((List<AllowlistEntry>) value.value());
        } else {
            return Optional.empty();
        }
    }

    /**
     * Valid Tool Information without any domain restrictions.
     */
    @SuppressWarnings("unchecked")
    public Optional<Disabled> disabled() {
        if (value.value() instanceof Disabled) {
            return Optional.of((Disabled) value.value());
        } else {
            return Optional.empty();
        }
    }

    public Optional<JsonNode> asJson() {
        // Neither of() overload stores a JsonNode, so this is present only when some other path
        // placed one in value.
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

        Allowlist other = (Allowlist) o;
        // Compares the held values rather than the TypedObject wrappers, so only the payload
        // decides equality.
        return Utils.enhancedDeepEquals(this.value.value(), other.value.value());
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(this.value.value());
    }

    public static final class _Deserializer extends OneOfDeserializer<Allowlist> {

        public _Deserializer() {
            // Registers the two shapes JSON may take, a list of AllowlistEntry and a Disabled
            // object, both read with the default shape.
            super(Allowlist.class, false,
            Utils.TypeReferenceWithShape.of(new TypeReference<List<AllowlistEntry>>() {}, Utils.JsonShape.DEFAULT),
            Utils.TypeReferenceWithShape.of(new TypeReference<Disabled>() {}, Utils.JsonShape.DEFAULT));
        }
    }

    @Override
    public String toString() {
        return Utils.toString(Allowlist.class,
                "value", value);
    }
}
