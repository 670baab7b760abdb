package com.google.genai.gaos.utils;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Optional;

/**
 * Base of the Unknown* fallbacks: a variant whose discriminator this SDK does not know, kept as
 * the raw JSON it was read from and written back unchanged.
 */
public abstract class UnknownType {

    private final JsonNode rawNode;

    protected UnknownType(JsonNode rawNode) {
        this.rawNode = rawNode;
    }

    /** The raw JSON. */
    @JsonValue
    public JsonNode asJson() {
        return rawNode;
    }

    /** The text of the given top-level property, when the raw JSON has one. */
    protected Optional<String> extractDiscriminator(String property) {
        return Optional.ofNullable(rawNode)
                .map(node -> node.get(property))
                .filter(JsonNode::isValueNode)
                .map(JsonNode::asText);
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Utils.enhancedDeepEquals(rawNode, ((UnknownType) o).rawNode);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(rawNode);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + String.valueOf(rawNode);
    }
}
