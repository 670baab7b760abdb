/*
 * Maps "type" strings to FunctionResultSubcontent subtypes, with UnknownFunctionResultSubcontent
 * as the fallback.
 */
package com.google.genai.gaos.models.interactions;

import com.google.genai.gaos.utils.GenericTypeIdResolver;

public class FunctionResultSubcontentTypeIdResolver
    extends GenericTypeIdResolver<FunctionResultSubcontent> {

  public FunctionResultSubcontentTypeIdResolver() {
    super(UnknownFunctionResultSubcontent.class);
    // The six ids are registered once, when the resolver is constructed.
    initializeTypeMap();
  }

  private void initializeTypeMap() {
    registerType("audio", AudioContent.class);
    registerType("document", DocumentContent.class);
    registerType("function", Function.class);
    registerType("image", ImageContent.class);
    registerType("text", TextContent.class);
    registerType("video", VideoContent.class);
  }

  @Override
  public String idFromValue(Object value) {
    // A null value has no type id.
    if (value == null) {
      return null;
    }
    if (value instanceof FunctionResultSubcontent) {
      FunctionResultSubcontent typeValue = (FunctionResultSubcontent) value;
      return typeValue.type();
    }

    // Values outside FunctionResultSubcontent are rejected, because only that interface supplies a
    // type().
    throw new IllegalArgumentException("Unknown value type: " + value.getClass().getName());
  }

  public String getDescForKnownTypeIds() {
    return "FunctionResultSubcontent type resolver";
  }
}
