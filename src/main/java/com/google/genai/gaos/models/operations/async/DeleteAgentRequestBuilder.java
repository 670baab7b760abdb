package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.DeleteAgentRequest;
import com.google.genai.gaos.operations.DeleteAgent;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * Collects the agent id, API version, retry options and extra headers, then sends them with
 * call(). Each call() creates a new operation from the current state.
 */
public class DeleteAgentRequestBuilder {
    // Headers for this request.
    private final Headers _headers = new Headers();
    
    private final SDKConfiguration sdkConfiguration;
    
    private final DeleteAgentRequest.Builder pojoBuilder;
    
    // Last built request.
    private DeleteAgentRequest request;
    
    // Options for this request.
    private final Options.Builder optionsBuilder;
    
    /**
     * Set only by apiVersion and id, never by retryConfig or header, and never cleared.
     */
    private boolean _setterCalled;
    
    public DeleteAgentRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = DeleteAgentRequest.builder();
        this.optionsBuilder = Options.builder();
    }
    
    /**
     * API version to use for this request.
     */
    public DeleteAgentRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        this._setterCalled = true;
        return this;
    }
    
    /**
     * Identifier of the agent to delete.
     */
    public DeleteAgentRequestBuilder id(@Nonnull String id) {
        pojoBuilder.id(id);
        this._setterCalled = true;
        return this;
    }
    
    /**
     * Configuration to override the default retry strategy for this request
     */
    public DeleteAgentRequestBuilder retryConfig(RetryConfig retryConfig) {
        optionsBuilder.retryConfig(retryConfig);
        return this;
    }
    
    /**
     * Builds the request if any field was set or none exists yet, otherwise returns the last one.
     */
    private DeleteAgentRequest _buildRequest() {
        // Once id or apiVersion has been set, every call rebuilds from pojoBuilder with all values
        // so far. If neither was set, the request is built once, so the request builder's
        // validation always runs.
        if (_setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
        }
        return this.request;
    }
    
    /**
     * Add a header to this request.
     */
    public DeleteAgentRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        this._headers.add(name, value);
        return this;
    }
    
    /**
     * Execute the HTTP request asynchronously.
     */
    public CompletableFuture<DeleteAgentResponse> call() {
        // Options are rebuilt on each call, so a retryConfig set between two calls applies to the
        // next one.
        Options options = optionsBuilder.build();
        DeleteAgentRequest request = _buildRequest();
        Operations.AsyncRequestOperation<DeleteAgentRequest, DeleteAgentResponse> operation =
                new DeleteAgent.Async(sdkConfiguration,
                options,
                sdkConfiguration.retryScheduler(),
                _headers);
        var requestFuture = operation.doRequest(request);
        var responseFuture = Operations.applyBodyReadAsync(requestFuture,
          operation::handleResponse);
        // Callers receive the future that relayCancel builds from responseFuture and the
        // operation, not responseFuture itself.
        return Operations.relayCancel(responseFuture, operation);
    }
}
