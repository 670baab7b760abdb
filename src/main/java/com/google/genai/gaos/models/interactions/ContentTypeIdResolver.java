/*
 * Maps content type strings to concrete Content classes for Jackson, with UnknownContent given as
 * the fallback, and takes each value's id from its own type() method.
 */
package com.google.genai.gaos.models.interactions;

import com.google.genai.gaos.utils.GenericTypeIdResolver;

public class ContentTypeIdResolver extends GenericTypeIdResolver<Content> {

  public ContentTypeIdResolver() {
    super(UnknownContent.class);
    initializeTypeMap();
  }

  /**
   * Registers the five known ids; a new Content kind needs a matching line here.
   */
  private void initializeTypeMap() {
    registerType("audio", AudioContent.class);
    registerType("document", DocumentContent.class);
    registerType("image", ImageContent.class);
    registerType("text", TextContent.class);
    registerType("video", VideoContent.class);
  }

  @Override
  public String idFromValue(Object value) {
    if (value == null) {
      return null;
    }

    if (value instanceof Content) {
      // For members implemented with @JsonTypeInfo as EXISTING_PROPERTY
      Content discriminated = (Content) value;
      return discriminated.type();
    } else {
      // Values that are not Content are rejected rather than given an id.
      throw new IllegalArgumentException("Unknown value type: " + value.getClass().getName());
    }
  }

  public String getDescForKnownTypeIds() {
    return "Content type resolver";
  }
}
