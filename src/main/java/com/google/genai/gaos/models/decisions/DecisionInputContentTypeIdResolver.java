/*
 * Maps the five decision input type ids to shared interaction content classes for Jackson, and
 * maps objects back to their id by calling type(); ids with no mapping go to the fallback class
 * handed to the superclass.
 */
package com.google.genai.gaos.models.decisions;

import com.google.genai.gaos.models.interactions.AudioContent;
import com.google.genai.gaos.models.interactions.DocumentContent;
import com.google.genai.gaos.models.interactions.ImageContent;
import com.google.genai.gaos.models.interactions.TextContent;
import com.google.genai.gaos.models.interactions.VideoContent;
import com.google.genai.gaos.utils.GenericTypeIdResolver;

public class DecisionInputContentTypeIdResolver
    extends GenericTypeIdResolver<DecisionInputContent> {

  public DecisionInputContentTypeIdResolver() {
    super(UnknownDecisionInputContent.class);
    // The ids are registered in the constructor so they are in place before the resolver is used;
    // a new content kind needs a registerType line in this method.
    initializeTypeMap();
  }

  private void initializeTypeMap() {
    registerType("audio", AudioContent.class);
    registerType("document", DocumentContent.class);
    registerType("image", ImageContent.class);
    registerType("text", TextContent.class);
    registerType("video", VideoContent.class);
  }

  /** Convert from java object to type id. */
  @Override
  public String idFromValue(Object value) {
    if (value == null) {
      return null;
    }
    if (value instanceof DecisionInputContent) {
      DecisionInputContent discriminated = (DecisionInputContent) value;
      return discriminated.type();
    }
    // Null yields no id, but any object that is not a DecisionInputContent is rejected rather than
    // given a default id.
    throw new IllegalArgumentException("Unknown value type: " + value.getClass().getName());
  }

  public String getDescForKnownTypeIds() {
    return "DecisionInputContent type resolver";
  }
}
