/*
 * Lets the network setting be either an egress allowlist object or an enum value, keeping
 * whichever was given inside one TypedObject. Callers build it through one of the two of()
 * factories and read it back with the accessor for the matching type, which returns empty when the
 * other type is held. When reading JSON, _Deserializer tries the two candidate types; when
 * writing, @JsonValue passes output to the wrapped TypedObject.
 */
package com.google.genai.gaos.models.environments;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.genai.gaos.models.interactions.EnvironmentNetworkEgressAllowlist;
import com.google.genai.gaos.utils.OneOfDeserializer;
import com.google.genai.gaos.utils.TypedObject;
import com.google.genai.gaos.utils.Utils;

import java.util.Optional;

/**
 * CreateEnvironmentRequestNetworkUnion - Network configuration for the environment.
 */
@JsonDeserialize(using = CreateEnvironmentRequestNetworkUnion._Deserializer.class)
public class CreateEnvironmentRequestNetworkUnion {
    /**
     * Set once in the constructor; equals, hashCode and the accessors all read the payload through
     * value.value().
     */
    @JsonValue
    private final TypedObject value;

    /**
     * Private so that callers must go through one of the typed of() factories.
     */
    private CreateEnvironmentRequestNetworkUnion(TypedObject value) {
        this.value = value;
    }

    public static CreateEnvironmentRequestNetworkUnion of(EnvironmentNetworkEgressAllowlist value) {
        // Rejects a null payload through Utils.checkNotNull before wrapping it.
        Utils.checkNotNull(value, "value");
        return new CreateEnvironmentRequestNetworkUnion(TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<EnvironmentNetworkEgressAllowlist>() {}));
    }

    public static CreateEnvironmentRequestNetworkUnion of(CreateEnvironmentRequestNetworkEnum value) {
        Utils.checkNotNull(value, "value");
        return new CreateEnvironmentRequestNetworkUnion(TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<CreateEnvironmentRequestNetworkEnum>() {}));
    }

    @SuppressWarnings("unchecked")
    public Optional<EnvironmentNetworkEgressAllowlist> environmentNetworkEgressAllowlist() {
        // instanceof is false for null, so a null payload yields empty rather than an exception.
        if (value.value() instanceof EnvironmentNetworkEgressAllowlist) {
            return Optional.of((EnvironmentNetworkEgressAllowlist) value.value());
        }
        return Optional.empty();
    }

    @SuppressWarnings("unchecked")
    public Optional<CreateEnvironmentRequestNetworkEnum> createEnvironmentRequestNetworkEnum() {
        if (value.value() instanceof CreateEnvironmentRequestNetworkEnum) {
            return Optional.of((CreateEnvironmentRequestNetworkEnum) value.value());
        }
        return Optional.empty();
    }

    @SuppressWarnings("unchecked")
    public Optional<JsonNode> asJson() {
        // Present only when the wrapped object is itself a JsonNode.
        if (value.value() instanceof JsonNode) {
            return Optional.of((JsonNode) value.value());
        }
        return Optional.empty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CreateEnvironmentRequestNetworkUnion other = (CreateEnvironmentRequestNetworkUnion) o;
        // Compares the payloads, not the TypedObject wrappers, so the type reference and shape
        // stored with each payload do not affect equality.
        return Utils.enhancedDeepEquals(this.value.value(), other.value.value());
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(value.value());
    }

    @Override
    public String toString() {
        return Utils.toString(CreateEnvironmentRequestNetworkUnion.class, "value", value);
    }

    public final static class _Deserializer extends OneOfDeserializer<CreateEnvironmentRequestNetworkUnion> {
        /**
         * The candidates are given in order, the allowlist first and then the enum, each with the
         * DEFAULT JSON shape.
         */
        public _Deserializer() {
            super(CreateEnvironmentRequestNetworkUnion.class, false,
                Utils.TypeReferenceWithShape.of(new TypeReference<EnvironmentNetworkEgressAllowlist>() {}, Utils.JsonShape.DEFAULT),
                Utils.TypeReferenceWithShape.of(new TypeReference<CreateEnvironmentRequestNetworkEnum>() {}, Utils.JsonShape.DEFAULT)
            );
        }
    }
}
