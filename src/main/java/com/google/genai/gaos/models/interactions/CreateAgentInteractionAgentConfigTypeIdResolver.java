/*
 * Maps each agent-config "type" string to its concrete class for Jackson. When serializing, it
 * reads the id back from the value's own type() method.
 */
package com.google.genai.gaos.models.interactions;

import com.google.genai.gaos.utils.GenericTypeIdResolver;

/**
 * Custom type ID resolver for polymorphic deserialization of CreateAgentInteractionAgentConfig types.
 */
public class CreateAgentInteractionAgentConfigTypeIdResolver extends GenericTypeIdResolver<CreateAgentInteractionAgentConfig> {

    public CreateAgentInteractionAgentConfigTypeIdResolver() {
        super(UnknownCreateAgentInteractionAgentConfig.class);
        initializeTypeMap();
    }
    
    /**
     * Each registered id is tied to one class, so adding a config class means adding its id here.
     */
    private void initializeTypeMap() {
      registerType("antigravity", AntigravityAgentConfig.class);
      registerType("code-mender", CodeMenderAgentConfig.class);
      registerType("deep-research", DeepResearchAgentConfig.class);
      registerType("dynamic", DynamicAgentConfig.class);
    }

    @Override
    public String idFromValue(Object value) {
        // A null value has no id, so null is returned rather than an error. Anything that is not
        // an agent config throws IllegalArgumentException.
        if (value == null) {
            return null;
        }
        if (value instanceof CreateAgentInteractionAgentConfig) {
          CreateAgentInteractionAgentConfig discriminated = (CreateAgentInteractionAgentConfig) value;
          return discriminated.type();
        }
        throw new IllegalArgumentException("Unknown value type: " + value.getClass().getName());
    }

    public String getDescForKnownTypeIds() {
        return "CreateAgentInteractionAgentConfig type resolver";
    }
}
