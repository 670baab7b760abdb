/*
 * Resolves instruction content for Jackson: only the "text" id is registered, mapping to
 * TextContent, so every other id falls back to UnknownDecisionInstructionContent, and
 * serialization reads the id back from type().
 */
package com.google.genai.gaos.models.decisions;

import com.google.genai.gaos.models.interactions.TextContent;
import com.google.genai.gaos.utils.GenericTypeIdResolver;

public class DecisionInstructionContentTypeIdResolver
    extends GenericTypeIdResolver<DecisionInstructionContent> {

  public DecisionInstructionContentTypeIdResolver() {
    super(UnknownDecisionInstructionContent.class);
    initializeTypeMap();
  }

  private void initializeTypeMap() {
    registerType("text", TextContent.class);
  }

  /** Convert from java object to type id. */
  @Override
  public String idFromValue(Object value) {
    if (value == null) {
      return null;
    }
    if (value instanceof DecisionInstructionContent) {
      DecisionInstructionContent discriminated = (DecisionInstructionContent) value;
      return discriminated.type();
    }
    // Objects outside DecisionInstructionContent are refused with IllegalArgumentException, while
    // null gets a null id.
    throw new IllegalArgumentException("Unknown value type: " + value.getClass().getName());
  }

  public String getDescForKnownTypeIds() {
    return "DecisionInstructionContent type resolver";
  }
}
