package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.genai.gaos.utils.UnknownType;

/**
 * A placeholder implementation for {@link Annotation} union variants that have
 * not been explicitly defined in this SDK version.
 */
public class UnknownAnnotation extends UnknownType implements Annotation {

    /**
     * Jackson passes the whole JSON node for an unrecognized variant, and it is handed to the base
     * class unchanged.
     */
    @JsonCreator
    public UnknownAnnotation(JsonNode rawNode) {
        super(rawNode);
    }

    /**
     * If the node has no "type" field, this returns the literal "UNKNOWN".
     */
    @Override
    public String type() {
        return this.extractDiscriminator("type").orElse("UNKNOWN");
    }
}
