/*
 * Maps the JSON "type" string of a step to its concrete Step class for Jackson polymorphic
 * handling, and maps an instance back to its id. The constructor passes UnknownStep.class to
 * GenericTypeIdResolver and then fills the id table, so the table is complete before the resolver
 * is used.
 */
package com.google.genai.gaos.models.interactions;

import com.google.genai.gaos.utils.GenericTypeIdResolver;

/**
 * A custom implementation of {@link com.fasterxml.jackson.databind.jsontype.TypeIdResolver} for
 * handling the union type {@link Step},
 * and is responsible for determining the concrete subtype of {@code Step} based on the
 * value of the "type" property in the JSON payload.
 *
 */

public class StepTypeIdResolver extends GenericTypeIdResolver<Step> {
  public StepTypeIdResolver() {
    super(UnknownStep.class);

    // Registration runs in the constructor so that every id is in place before Jackson asks this
    // resolver anything; a Step subtype left out here has no id-to-class entry.
    initializeTypeMap();
  }

  /**
   * Registers 23 ids, mostly call and result pairs plus model_output, thought and user_input;
   * writing uses each instance's type() while reading uses this table, so the two must carry the
   * same string.
   */
  private void initializeTypeMap() {
    registerType("code_execution_call", CodeExecutionCallStep.class);
    registerType("code_execution_result", CodeExecutionResultStep.class);
    registerType("file_search_call", FileSearchCallStep.class);
    registerType("file_search_result", FileSearchResultStep.class);
    registerType("function_call", FunctionCallStep.class);
    registerType("function_result", FunctionResultStep.class);
    registerType("google_maps_call", GoogleMapsCallStep.class);
    registerType("google_maps_result", GoogleMapsResultStep.class);
    registerType("google_search_call", GoogleSearchCallStep.class);
    registerType("google_search_result", GoogleSearchResultStep.class);
    registerType("mcp_server_tool_call", MCPServerToolCallStep.class);
    registerType("mcp_server_tool_result", MCPServerToolResultStep.class);
    registerType("model_output", ModelOutputStep.class);
    registerType("processing_call", ProcessingCallStep.class);
    registerType("processing_result", ProcessingResultStep.class);
    registerType("retrieval_call", RetrievalCallStep.class);
    registerType("retrieval_result", RetrievalResultStep.class);
    registerType("thought", ThoughtStep.class);
    registerType("tool_search_call", ToolSearchCallStep.class);
    registerType("tool_search_result", ToolSearchResultStep.class);
    registerType("url_context_call", URLContextCallStep.class);
    registerType("url_context_result", URLContextResultStep.class);
    registerType("user_input", UserInputStep.class);
  }

  @Override
  public String idFromValue(Object value) {
    // A null value gives a null id rather than an exception; any value that is not a Step is
    // rejected below, and the message names its runtime class.
    if (value == null) {
      return null;
    }
    if (value instanceof Step) {
      Step discriminated = (Step) value;
      // The id comes from the instance's own type() rather than from a reverse lookup in the
      // registered table.
      return discriminated.type();
    }
    throw new IllegalArgumentException("Unknown value type: " + value.getClass().getName());
  }

  public String getDescForKnownTypeIds() {
    return "Step type resolver";
  }
}
