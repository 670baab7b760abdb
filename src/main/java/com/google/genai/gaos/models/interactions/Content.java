/*
 * Marks content items that Jackson resolves from their existing type property through
 * ContentTypeIdResolver, with UnknownContent as the default class when resolution fails.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;

@JsonTypeInfo(
    use = JsonTypeInfo.Id.CUSTOM, 
    property = "type", 
    include = JsonTypeInfo.As.EXISTING_PROPERTY, 
    visible = true, 
    defaultImpl = UnknownContent.class)
@JsonTypeIdResolver(value = ContentTypeIdResolver.class)
public interface Content {
    public String type();
}
