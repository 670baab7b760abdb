/*
 * Maps type strings of credential update bodies to their classes, and maps an instance back to its
 * string.
 */
package com.google.genai.gaos.models.credentials;

import com.google.genai.gaos.utils.GenericTypeIdResolver;

public class CredentialUpdateTypeIdResolver extends GenericTypeIdResolver<CredentialUpdate> {

    public CredentialUpdateTypeIdResolver() {
        // Ids that match no entry resolve to UnknownCredentialUpdate.
        super(UnknownCredentialUpdate.class);
        initializeTypeMap();
    }

    private void initializeTypeMap() {
        // The keys match those of the create resolver, so each kind uses one type string for both
        // create and update bodies.
        registerType("environment_variable", EnvironmentVariableUpdateConfig.class);
        registerType("bearer_token", HttpBearerUpdateConfig.class);
        registerType("oauth2", OAuth2UpdateConfig.class);
    }

    @Override
    public String idFromValue(Object discriminated) {
        // A null value yields a null id, and a value that is not a CredentialUpdate throws
        // IllegalArgumentException.
        if (discriminated == null) {
            return null;
        }
        if (discriminated instanceof CredentialUpdate) {
            CredentialUpdate typed = (CredentialUpdate) discriminated;
            return typed.type();
        }
        throw new IllegalArgumentException("Unknown value type: " + discriminated.getClass().getName());
    }

    @Override
    public String getDescForKnownTypeIds() {
        return "CredentialUpdate type resolver";
    }
}
