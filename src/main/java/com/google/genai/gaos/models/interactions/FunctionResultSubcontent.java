/*
 * A polymorphic part of a function result: Jackson picks the subtype from the existing "type"
 * property, keeps that property visible, and falls back to UnknownFunctionResultSubcontent.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;

/** Part of a function result, resolved by its "type" property. */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.CUSTOM,
    property = "type",
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    visible = true,
    defaultImpl = UnknownFunctionResultSubcontent.class)
@JsonTypeIdResolver(FunctionResultSubcontentTypeIdResolver.class)
public interface FunctionResultSubcontent {
  /**
   * The resolver's idFromValue returns this as the type id.
   */
  String type();
}
