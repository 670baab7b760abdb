package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.credentials.CredentialCreateParams;
import com.google.genai.gaos.operations.CreateCredential;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * CreateCredentialRequestBuilder - Builder class for constructing CreateCredential requests.
 */
public class CreateCredentialRequestBuilder {
    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();
    private final CreateCredentialRequest.Builder pojoBuilder;
    /**
     * Assigned only by _buildRequest.
     */
    private CreateCredentialRequest request;
    private final Options.Builder optionsBuilder;
    /**
     * Set by apiVersion and body, never by retryConfig or header, and never reset.
     */
    private boolean _setterCalled = false;

    public CreateCredentialRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = CreateCredentialRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * apiVersion - Optional. The API version to use.
     */
    public CreateCredentialRequestBuilder apiVersion(@Nullable String apiVersion) {
        this.pojoBuilder.apiVersion(apiVersion);
        this._setterCalled = true;
        return this;
    }

    /**
     * body - The credential to create.
     */
    public CreateCredentialRequestBuilder body(@Nonnull CredentialCreateParams body) {
        this.pojoBuilder.body(body);
        this._setterCalled = true;
        return this;
    }

    /**
      * Override the default retry configuration for this method
      * @param config The retry configuration to use
      */
    public CreateCredentialRequestBuilder retryConfig(RetryConfig config) {
        this.optionsBuilder.retryConfig(config);
        return this;
    }

    private CreateCredentialRequest _buildRequest() {
        // If neither setter ran, the request is still built once here, so the request builder's
        // validation always runs. Otherwise each call rebuilds from the builder's current fields.
        if (this._setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
        }

        return this.request;
    }

    public CreateCredentialRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        this._headers.add(name, value);
        return this;
    }

    /**
     * Executes the call to createCredential
     */
    public CreateCredentialResponse call() {
        Options options = optionsBuilder.build();
        // Built after the options. A missing body throws IllegalArgumentException here, before any
        // operation exists.
        CreateCredentialRequest request = _buildRequest();

        Operations.RequestOperation<CreateCredentialRequest, CreateCredentialResponse> operation = 
                new CreateCredential.Sync(this.sdkConfiguration, options, this._headers);
        // Each call creates a new Sync operation over this builder's configuration, options and
        // headers.
        return operation.handleResponse(operation.doRequest(request));
    }
}
