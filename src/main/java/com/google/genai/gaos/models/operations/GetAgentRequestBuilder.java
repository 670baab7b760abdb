package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.GetAgent;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * The request builder class for the operation {@code GetAgent}.
 */
public class GetAgentRequestBuilder {

    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();

    private final GetAgentRequest.Builder pojoBuilder;
    private GetAgentRequest request;
    private final Options.Builder optionsBuilder;

    /**
     * Only apiVersion and id set this flag. retryConfig and header do not.
     */
    private boolean _setterCalled;
    
    public GetAgentRequestBuilder(
            SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = GetAgentRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * The API version to use
     */
    public GetAgentRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        _setterCalled = true;
        return this;
    }

    /**
     * The ID of the agent to retrieve
     */
    public GetAgentRequestBuilder id(@Nonnull String id) {
        pojoBuilder.id(id);
        _setterCalled = true;
        return this;
    }

    /**
     * Additional configuration to override the SDKs default configuration for making requests
     */
    public GetAgentRequestBuilder retryConfig(RetryConfig retryConfig) {
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    /**
     * Before any setter has run, the request is built once, so its validation runs. After that,
     * every call rebuilds the request, so a missing id throws IllegalArgumentException here.
     */
    private GetAgentRequest _buildRequest() {
        if (_setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
        }
        return this.request;
    }

    /**
     * name and value must both be non-null. Repeated calls keep adding entries.
     */
    public GetAgentRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        _headers.add(name, value);
        return this;
    }

    /**
     * Sync: Get agent details
     * 
     * @return The response
     */
    public GetAgentResponse call() {
        // Options and the request are rebuilt on every call(), so later setter calls affect the
        // next call().
        Options options = optionsBuilder.build();
        Operations.RequestOperation<GetAgentRequest, GetAgentResponse> _requestOperation = new GetAgent.Sync(
                this.sdkConfiguration,
                options,
                _headers);
        // doRequest sends the request, and handleResponse turns the raw result into a
        // GetAgentResponse.
        return _requestOperation.handleResponse(_requestOperation.doRequest(_buildRequest()));
    }

}
