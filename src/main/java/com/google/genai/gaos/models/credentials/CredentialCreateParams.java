/*
 * Groups credential-creation bodies into one JSON family, choosing the concrete class from the
 * type property through CredentialCreateParamsTypeIdResolver, with UnknownCredentialCreateParams
 * as fallback.
 */
package com.google.genai.gaos.models.credentials;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;

@JsonTypeInfo(use = JsonTypeInfo.Id.CUSTOM, property = "type", include = JsonTypeInfo.As.EXISTING_PROPERTY, visible = true, defaultImpl = UnknownCredentialCreateParams.class)
@JsonTypeIdResolver(value = CredentialCreateParamsTypeIdResolver.class)
public interface CredentialCreateParams {
    public abstract String type();
}
