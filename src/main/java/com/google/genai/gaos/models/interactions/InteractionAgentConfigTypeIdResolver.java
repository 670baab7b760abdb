package com.google.genai.gaos.models.interactions;

import com.google.genai.gaos.utils.GenericTypeIdResolver;

/** Type ID resolver for InteractionAgentConfig. */
public class InteractionAgentConfigTypeIdResolver
    extends GenericTypeIdResolver<InteractionAgentConfig> {

  /** Constructs a new type ID resolver for InteractionAgentConfig. */
  public InteractionAgentConfigTypeIdResolver() {
    // UnknownInteractionAgentConfig goes to the base resolver as its fallback class. The ids are
    // registered right after it, so all of them are in place once the constructor returns.
    super(UnknownInteractionAgentConfig.class);
    initializeTypeMap();
  }

  /** Initializes the type map required for JSON serialization and deserialization. */
  private void initializeTypeMap() {
    // Each id must equal what its class returns from type(). idFromValue writes that value back
    // out, and a mismatch would not read back as the same class.
    this.registerType("antigravity", AntigravityAgentConfig.class);
    this.registerType("code-mender", CodeMenderAgentConfig.class);
    this.registerType("deep-research", DeepResearchAgentConfig.class);
    this.registerType("dynamic", DynamicAgentConfig.class);
  }

  /**
   * Gets the type ID from the object.
   *
   * @param value The object to get the type ID from.
   * @return The value of the type ID property.
   */
  @Override
  public String idFromValue(Object value) {
    // A null value gets a null id. Any object outside InteractionAgentConfig is rejected below
    // with IllegalArgumentException.
    if (value == null) {
      return null;
    } else if (value instanceof InteractionAgentConfig) {
      InteractionAgentConfig discriminated = (InteractionAgentConfig) value;
      return discriminated.type();
    } else {
      throw new IllegalArgumentException("Unknown value type: " + value.getClass().getName());
    }
  }

  public String getDescForKnownTypeIds() {
    return "InteractionAgentConfig type resolver";
  }
}
