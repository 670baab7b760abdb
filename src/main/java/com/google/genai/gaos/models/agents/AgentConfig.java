/*
 * Wraps one agent configuration value in a TypedObject so a field can hold one of several shapes;
 * here the only typed variant is AntigravityAgentConfig. Values enter through of or through the
 * nested deserializer. The value is serialized through the TypedObject via @JsonValue. Accessors
 * test the runtime class of the wrapped value and return empty when it does not match.
 */
package com.google.genai.gaos.models.agents;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.genai.gaos.models.interactions.AntigravityAgentConfig;
import com.google.genai.gaos.utils.OneOfDeserializer;
import com.google.genai.gaos.utils.TypedObject;
import com.google.genai.gaos.utils.Utils;

import java.util.Optional;

/**
 * A container for Agent-specific runtime configurations.
 */
@JsonDeserialize(using = AgentConfig._Deserializer.class)
public class AgentConfig {

    @JsonValue
    private final TypedObject value;

    /**
     * Private, so code outside this class cannot wrap an arbitrary TypedObject; of is the public
     * way to create one.
     */
    private AgentConfig(TypedObject value) {
        this.value = value;
    }

    /**
     * A container for Agent-specific runtime configurations.
     */
    public static AgentConfig of(AntigravityAgentConfig value) {
        // A null argument is rejected before anything is wrapped.
        Utils.checkNotNull(value, "value");
        return new AgentConfig(TypedObject.of(value, Utils.JsonShape.DEFAULT,
                new TypeReference<AntigravityAgentConfig>() {}));
    }

    public Optional<AntigravityAgentConfig> antigravityAgentConfig() {
        if (this.value.value() instanceof AntigravityAgentConfig) {
            return Optional.of((AntigravityAgentConfig) this.value.value());
        }
        return Optional.empty();
    }

    public Optional<JsonNode> asJson() {
        // Empty unless the wrapped object is itself a JsonNode.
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
        AgentConfig _that = (AgentConfig) other;
        // Compares the unwrapped values, not the TypedObject wrappers. hashCode below hashes that
        // same value, so equal objects always hash alike.
        return Utils.enhancedDeepEquals(this.value.value(), _that.value.value());
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(this.value.value());
    }

    public final static class _Deserializer extends OneOfDeserializer<AgentConfig> {

        public _Deserializer() {
            super(AgentConfig.class, false,
                    Utils.TypeReferenceWithShape.of(new TypeReference<AntigravityAgentConfig>() {},
                            Utils.JsonShape.DEFAULT));
        }
    }

    @Override
    public String toString() {
        return Utils.toString(AgentConfig.class,
                "value", value);
    }
}
