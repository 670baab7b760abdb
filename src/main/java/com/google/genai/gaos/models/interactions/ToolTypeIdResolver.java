package com.google.genai.gaos.models.interactions;

import com.google.genai.gaos.utils.GenericTypeIdResolver;

/** Type resolver for discriminated types of model {@link Tool}. */
public class ToolTypeIdResolver extends GenericTypeIdResolver<Tool> {

	/**
	 * Constructs the resolver and initializes the type map.
	 */
	public ToolTypeIdResolver() {
		// super must run first, so the type map is filled right after the base resolver gets
		// UnknownTool.class. Registration is complete before the constructor returns.
		super(UnknownTool.class);
		initializeTypeMap();
	}

	/**
	 * Initializes the mapping between type identifiers and their corresponding Java classes.
	 */
	private void initializeTypeMap() {
		// Each id must equal the type() of the class it maps to. idFromValue writes type(), so a
		// mismatch would read back as a different class.
		registerType("code_execution", CodeExecution.class);
		registerType("computer_use", ComputerUse.class);
		registerType("file_search", FileSearch.class);
		registerType("function", Function.class);
		registerType("google_maps", GoogleMaps.class);
		registerType("google_search", GoogleSearch.class);
		registerType("mcp_server", MCPServer.class);
		registerType("retrieval", Retrieval.class);
		registerType("tool_search", ToolSearch.class);
		registerType("url_context", URLContext.class);
	}

	/**
	 * Resolves the discriminator ID for a given value.
	 *
	 * @param value The value to resolve.
	 * @return The discriminator ID associated with the value.
	 */
	@Override
	public String idFromValue(Object value) {
		// A null value maps to a null id instead of throwing.
		if (value == null) {
			return null;
		}
		if (value instanceof Tool) {
			Tool discriminated = (Tool) value;
			return discriminated.type();
		}
		// Any non-Tool value is rejected with IllegalArgumentException.
		throw new IllegalArgumentException("Unknown value type: " + value.getClass().getName());
	}

	public String getDescForKnownTypeIds() {
		return "Tool type resolver";
	}
}
