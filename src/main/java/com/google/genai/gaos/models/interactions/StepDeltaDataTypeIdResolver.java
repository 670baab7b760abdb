/*
 * Maps each step delta "type" string to the class Jackson should build, and writes an object's own
 * type() back as its id. The constructor gives UnknownStepDeltaData to the base class as the
 * fallback, then registers the known ids.
 */
package com.google.genai.gaos.models.interactions;

import com.google.genai.gaos.utils.GenericTypeIdResolver;

/** Registry for type IDs to StepDeltaData implementations. */
public class StepDeltaDataTypeIdResolver extends GenericTypeIdResolver<StepDeltaData> {

  public StepDeltaDataTypeIdResolver() {
    super(UnknownStepDeltaData.class);
    // Runs after the base constructor, so the registrations go into a resolver that already has
    // its fallback class.
    initializeTypeMap();
  }

  private void initializeTypeMap() {
    // Reading matches the JSON "type" value against these ids, while idFromValue writes type()
    // as-is, so the two must agree for an object to round-trip.
    registerType("arguments_delta", ArgumentsDelta.class);
    registerType("audio", AudioDelta.class);
    registerType("code_execution_call", CodeExecutionCallDelta.class);
    registerType("code_execution_result", CodeExecutionResultDelta.class);
    registerType("document", DocumentDelta.class);
    registerType("file_search_call", FileSearchCallDelta.class);
    registerType("file_search_result", FileSearchResultDelta.class);
    registerType("function_result", FunctionResultDelta.class);
    registerType("google_maps_call", GoogleMapsCallDelta.class);
    registerType("google_maps_result", GoogleMapsResultDelta.class);
    registerType("google_search_call", GoogleSearchCallDelta.class);
    registerType("google_search_result", GoogleSearchResultDelta.class);
    registerType("image", ImageDelta.class);
    registerType("mcp_server_tool_call", MCPServerToolCallDelta.class);
    registerType("mcp_server_tool_result", MCPServerToolResultDelta.class);
    registerType("processing_call", ProcessingCallDelta.class);
    registerType("processing_result", ProcessingResultDelta.class);
    registerType("retrieval_call", RetrievalCallDelta.class);
    registerType("retrieval_result", RetrievalResultDelta.class);
    registerType("text_annotation_delta", TextAnnotationDelta.class);
    registerType("text", TextDelta.class);
    registerType("thought_signature", ThoughtSignatureDelta.class);
    registerType("thought_summary", ThoughtSummaryDelta.class);
    registerType("tool_search_call", ToolSearchCallDelta.class);
    registerType("tool_search_result", ToolSearchResultDelta.class);
    registerType("url_context_call", URLContextCallDelta.class);
    registerType("url_context_result", URLContextResultDelta.class);
    registerType("video", VideoDelta.class);
  }

  @Override
  public String idFromValue(Object value) {
    // A null value has no type id, so null is returned instead of throwing.
    if (value == null) {
      return null;
    }
    // Only allow values which are of type StepDeltaData.
    if (value instanceof StepDeltaData) {
      var discriminated = (StepDeltaData) value;
      // The id comes from the object itself and is not checked against the registered ids.
      return discriminated.type();
    }
    throw new IllegalArgumentException("Unknown value type: " + value.getClass().getName());
  }

  public String getDescForKnownTypeIds() {
    // Jackson uses this text in error messages about type ids it could not resolve.
    return "StepDeltaData type resolver";
  }
}
