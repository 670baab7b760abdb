/*
 * Declares the polymorphic summary item: Jackson reads the existing "type" field, resolves it
 * through ThoughtSummaryContentTypeIdResolver, and names UnknownThoughtSummaryContent as the
 * default implementation.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.CUSTOM,
        property = "type",
        include = JsonTypeInfo.As.EXISTING_PROPERTY,
        visible = true,
        defaultImpl = UnknownThoughtSummaryContent.class)
@JsonTypeIdResolver(ThoughtSummaryContentTypeIdResolver.class)
public interface ThoughtSummaryContent {

    public abstract String type();
}
