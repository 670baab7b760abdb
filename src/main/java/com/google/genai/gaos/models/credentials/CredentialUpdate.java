/*
 * Groups credential update bodies into one JSON family, resolved by the type property through
 * CredentialUpdateTypeIdResolver, with UnknownCredentialUpdate as fallback.
 */
package com.google.genai.gaos.models.credentials;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;

@JsonTypeInfo(use = JsonTypeInfo.Id.CUSTOM, property = "type", include = JsonTypeInfo.As.EXISTING_PROPERTY, visible = true, defaultImpl = UnknownCredentialUpdate.class)
@JsonTypeIdResolver(value = CredentialUpdateTypeIdResolver.class)
public interface CredentialUpdate {
    public abstract String type();
}
