/*
 * Maps the "image" and "text" discriminators to ImageContent and TextContent for summary items,
 * and passes UnknownThoughtSummaryContent to the base resolver as its fallback.
 */
package com.google.genai.gaos.models.interactions;

import com.google.genai.gaos.utils.GenericTypeIdResolver;

public class ThoughtSummaryContentTypeIdResolver extends GenericTypeIdResolver<ThoughtSummaryContent> {

    public ThoughtSummaryContentTypeIdResolver() {
        super(UnknownThoughtSummaryContent.class);
        initializeTypeMap();
    }

    private void initializeTypeMap() {
        registerType("image", ImageContent.class);
        registerType("text", TextContent.class);
    }

    /**
     * During serialisation the id comes from the object's own type(); a null value gives null, and
     * anything that is not a ThoughtSummaryContent raises IllegalArgumentException.
     */
    @Override
    public String idFromValue(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof ThoughtSummaryContent) {
            ThoughtSummaryContent discriminated = (ThoughtSummaryContent) value;
            return discriminated.type();
        }

        throw new IllegalArgumentException("Unknown value type: " + value.getClass().getName());
    }

    public String getDescForKnownTypeIds() {
        return "ThoughtSummaryContent type resolver";
    }
}
