package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.genai.gaos.utils.UnknownType;

/**
 * A placeholder implementation for {@link ThoughtSummaryContent} union variants that have
 * not been explicitly defined in this SDK version.
 */
public class UnknownThoughtSummaryContent extends UnknownType implements ThoughtSummaryContent {

    /**
     * This receives the entire JSON node for a thought summary variant without its own class.
     */
    @JsonCreator
    public UnknownThoughtSummaryContent(JsonNode rawNode) {
        super(rawNode);
    }

    /**
     * If the node lacks a "type" field, this falls back to "UNKNOWN".
     */
    @Override
    public String type() {
        return this.extractDiscriminator("type").orElse("UNKNOWN");
    }
}
