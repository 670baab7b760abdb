package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.agents.Agent;
import com.google.genai.gaos.operations.CreateAgent;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * CreateAgentRequestBuilder - Builder class for constructing CreateAgent requests.
 */
public class CreateAgentRequestBuilder {
    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();
    private final CreateAgentRequest.Builder pojoBuilder;
    /**
     * Null until the first call(); only _buildRequest assigns it.
     */
    private CreateAgentRequest request;
    private final Options.Builder optionsBuilder;
    /**
     * Set only by apiVersion and body. retryConfig and header leave it false, and nothing resets
     * it.
     */
    private boolean _setterCalled = false;

    public CreateAgentRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = CreateAgentRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * apiVersion - Optional. The API version to use.
     */
    public CreateAgentRequestBuilder apiVersion(@Nullable String apiVersion) {
        this.pojoBuilder.apiVersion(apiVersion);
        this._setterCalled = true;
        return this;
    }

    /**
     * body - The agent to create.
     */
    public CreateAgentRequestBuilder body(@Nonnull Agent body) {
        this.pojoBuilder.body(body);
        this._setterCalled = true;
        return this;
    }

    /**
      * Override the default retry configuration for this method
      * @param config The retry configuration to use
      */
    public CreateAgentRequestBuilder retryConfig(RetryConfig config) {
        this.optionsBuilder.retryConfig(config);
        return this;
    }

    private CreateAgentRequest _buildRequest() {
        // If no setter was called and no request was built yet, the request is built here too, so
        // the request builder's validation always runs. After one setter call, every call rebuilds
        // from the current field values.
        if (this._setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
        }

        return this.request;
    }

    public CreateAgentRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        this._headers.add(name, value);
        return this;
    }

    /**
     * Executes the call to createAgent
     */
    public CreateAgentResponse call() {
        Options options = optionsBuilder.build();
        // Setting apiVersion without a body makes this throw IllegalArgumentException before the
        // operation is created.
        CreateAgentRequest request = _buildRequest();

        Operations.RequestOperation<CreateAgentRequest, CreateAgentResponse> operation = 
                new CreateAgent.Sync(this.sdkConfiguration, options, this._headers);
        // Each call builds a new Sync operation around this builder's headers.
        return operation.handleResponse(operation.doRequest(request));
    }
}
