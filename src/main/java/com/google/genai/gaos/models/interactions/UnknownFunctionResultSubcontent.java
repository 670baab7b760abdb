package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.genai.gaos.utils.UnknownType;

/**
 * A placeholder implementation for {@link FunctionResultSubcontent} union variants that have
 * not been explicitly defined in this SDK version.
 */
public class UnknownFunctionResultSubcontent extends UnknownType implements FunctionResultSubcontent {

    /**
     * Takes the entire JSON node of a subcontent variant without its own class and passes it on
     * unchanged.
     */
    @JsonCreator
    public UnknownFunctionResultSubcontent(JsonNode rawNode) {
        super(rawNode);
    }

    /**
     * This returns "UNKNOWN" when the node lacks a "type" field.
     */
    @Override
    public String type() {
        return this.extractDiscriminator("type").orElse("UNKNOWN");
    }
}
