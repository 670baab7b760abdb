package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;

/**
 * Annotation information for model-generated content. Includes a `type`
 * field for forward-compatible deserialization.
 * 
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.CUSTOM,
        property = "type",
        include = JsonTypeInfo.As.EXISTING_PROPERTY,
        visible = true,
        defaultImpl = UnknownAnnotation.class)
@JsonTypeIdResolver(AnnotationTypeIdResolver.class)
public interface Annotation {

    /**
     * The type of annotation discriminator.
     */
    String type();
}
