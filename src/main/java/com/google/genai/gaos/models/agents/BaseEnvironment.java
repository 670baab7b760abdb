/*
 * Holds a base environment that is either an Environment object or a plain string. The value is
 * wrapped in a TypedObject and serialized through it via @JsonValue. The two of overloads pick the
 * variant by argument type, and the nested deserializer lists Environment before String as its
 * candidates. Each accessor tests the runtime class of the wrapped value, so environment() and
 * string() are never both present for one instance.
 */
package com.google.genai.gaos.models.agents;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.genai.gaos.models.interactions.Environment;
import com.google.genai.gaos.utils.OneOfDeserializer;
import com.google.genai.gaos.utils.TypedObject;
import com.google.genai.gaos.utils.Utils;

import java.util.Optional;

/**
 * The base environment for the agent, either an environment or a string.
 */
@JsonDeserialize(using = BaseEnvironment._Deserializer.class)
public class BaseEnvironment {

    @JsonValue
    private final TypedObject value;

    /**
     * Private, so instances come from the of overloads or the nested deserializer.
     */
    private BaseEnvironment(TypedObject value) {
        this.value = value;
    }

    /**
     * The base environment for the agent, given as an environment.
     */
    public static BaseEnvironment of(Environment value) {
        Utils.checkNotNull(value, "value");
        return new BaseEnvironment(TypedObject.of(value, Utils.JsonShape.DEFAULT,
                new TypeReference<Environment>() {}));
    }

    /**
     * The base environment for the agent, given as a string.
     */
    public static BaseEnvironment of(String value) {
        // Null is rejected. The String type reference recorded here marks the value as the string
        // variant.
        Utils.checkNotNull(value, "value");
        return new BaseEnvironment(TypedObject.of(value, Utils.JsonShape.DEFAULT,
                new TypeReference<String>() {}));
    }

    public Optional<Environment> environment() {
        if (this.value.value() instanceof Environment) {
            return Optional.of((Environment) this.value.value());
        }
        return Optional.empty();
    }

    public Optional<String> string() {
        // Empty when the wrapped value is an Environment or any other non-String type.
        if (this.value.value() instanceof String) {
            return Optional.of((String) this.value.value());
        }
        return Optional.empty();
    }

    public Optional<JsonNode> asJson() {
        if (this.value.value() instanceof JsonNode) {
            return Optional.of((JsonNode) this.value.value());
        }
        return Optional.empty();
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        BaseEnvironment _that = (BaseEnvironment) other;
        // Equality looks through the wrapper, so BaseEnvironment.of("a") equals a separately built
        // BaseEnvironment.of("a") because the two wrapped strings are equal.
        return Utils.enhancedDeepEquals(this.value.value(), _that.value.value());
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(this.value.value());
    }

    public final static class _Deserializer extends OneOfDeserializer<BaseEnvironment> {

        public _Deserializer() {
            // Candidates are listed Environment first, then String, matching the two of overloads.
            super(BaseEnvironment.class, false,
                    Utils.TypeReferenceWithShape.of(new TypeReference<Environment>() {}, Utils.JsonShape.DEFAULT),
                    Utils.TypeReferenceWithShape.of(new TypeReference<String>() {}, Utils.JsonShape.DEFAULT));
        }
    }

    @Override
    public String toString() {
        return Utils.toString(BaseEnvironment.class,
                "value", value);
    }
}
