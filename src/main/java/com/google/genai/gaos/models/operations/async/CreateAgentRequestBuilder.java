/*
 * Collects an Agent body, an optional API version, extra headers and retry settings, then submits
 * the create request asynchronously through CreateAgent.Async, returning a CompletableFuture of
 * CreateAgentResponse. Field setters fill a CreateAgentRequest.Builder and set a flag that
 * _buildRequest reads. Header and retry state lives outside that builder and is read by call().
 * Each call() creates a new operation from fresh Options, so the builder can be reused to send the
 * same request or an updated one.
 */
package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.agents.Agent;
import com.google.genai.gaos.models.operations.CreateAgentRequest;
import com.google.genai.gaos.operations.CreateAgent;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

public class CreateAgentRequestBuilder {

    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();
    private final CreateAgentRequest.Builder pojoBuilder;
    /**
     * Cached result of the inner builder's build(); it is replaced on every call() once any field
     * setter has run.
     */
    private CreateAgentRequest request;
    private final Options.Builder optionsBuilder;
    private boolean _setterCalled;

    public CreateAgentRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = CreateAgentRequest.builder();
        
        this.optionsBuilder = Options.builder();

    }


    public CreateAgentRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);

        _setterCalled = true;
        return this;
    }

    public CreateAgentRequestBuilder body(@Nonnull Agent body) {
        pojoBuilder.body(body);

        _setterCalled = true;
        return this;
    }


        
    public CreateAgentRequestBuilder retryConfig(RetryConfig retryConfig) {
        optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    /**
     * After any field setter, each call rebuilds from the collected fields. With none, the request
     * is built once, so the request builder's validation always runs.
     */
    private CreateAgentRequest _buildRequest() {
        if (_setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
        }
        
        return this.request;
    }
    
    
    
    public CreateAgentRequestBuilder header(String name, String value) {
       // A null name or value is rejected up front, before anything is added to the shared
       // headers.
       Utils.checkNotNull(name, "name");
       Utils.checkNotNull(value, "value");
       this._headers.add(name, value);
       return this;
    }
    
    public CompletableFuture<CreateAgentResponse> call() {
        
                // Options are built anew on each call, so retryConfig changes made between calls
                // take effect.
                Options options = optionsBuilder.build();
        final Operations.AsyncRequestOperation<CreateAgentRequest, CreateAgentResponse> operation = new CreateAgent.Async(
                sdkConfiguration, options, sdkConfiguration.retryScheduler(), _headers);

        // The request is built synchronously while this expression is evaluated, so a build
        // failure throws from call() itself rather than completing the returned future
        // exceptionally.
        return Operations.    
                relayCancel(
                        Operations.    
                                applyBodyReadAsync(operation.doRequest(_buildRequest())
        
        , operation::handleResponse
        ),
                        operation);
    }
}
