/*
 * Maps type strings of credential-creation bodies to their classes for Jackson, and maps an
 * instance back to its string.
 */
package com.google.genai.gaos.models.credentials;

import com.google.genai.gaos.utils.GenericTypeIdResolver;

public class CredentialCreateParamsTypeIdResolver extends GenericTypeIdResolver<CredentialCreateParams> {

    public CredentialCreateParamsTypeIdResolver() {
        // Ids that match no entry resolve to UnknownCredentialCreateParams, and the map is filled
        // only after super returns.
        super(UnknownCredentialCreateParams.class);
        initializeTypeMap();
    }

    private void initializeTypeMap() {
        registerType("environment_variable", EnvironmentVariableConfig.class);
        registerType("bearer_token", HttpBearerConfig.class);
        registerType("oauth2", OAuth2Config.class);
    }

    @Override
    public String idFromValue(Object discriminated) {
        // A null value yields a null id, and a value that is not a CredentialCreateParams throws
        // IllegalArgumentException.
        if (discriminated == null) {
            return null;
        }
        if (discriminated instanceof CredentialCreateParams) {
            CredentialCreateParams typed = (CredentialCreateParams) discriminated;
            return typed.type();
        }
        throw new IllegalArgumentException("Unknown value type: " + discriminated.getClass().getName());
    }

    @Override
    public String getDescForKnownTypeIds() {
        return "CredentialCreateParams type resolver";
    }
}
