/*
 * Prepares and runs the asynchronous createDecision request. apiVersion and body feed a
 * CreateDecisionRequest.Builder, retryConfig feeds an Options.Builder, and header adds pairs to a
 * Headers object kept for the builder's lifetime. Each call() builds the options, wraps the
 * configuration, options, retry scheduler and headers in a CreateDecision.Async operation, sends
 * the request from _buildRequest through doRequest, routes that future with
 * operation::handleResponse through Operations.applyBodyReadAsync, and returns what
 * Operations.relayCancel gives for that result and the operation.
 */
package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.CreateDecisionRequest;
import com.google.genai.gaos.operations.CreateDecision;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * Reusable across calls: the request builder and headers persist between call() invocations, while
 * options and the operation are new each time.
 */
public class CreateDecisionRequestBuilder {
    
    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();
    private final CreateDecisionRequest.Builder pojoBuilder;
    /**
     * Last request built, reused by _buildRequest while _setterCalled is false.
     */
    private CreateDecisionRequest request;
    private final Options.Builder optionsBuilder;
    
    /**
     * Set by apiVersion and body only; retryConfig and header leave it false, and then
     * _buildRequest builds the request only if none was built yet.
     */
    private boolean _setterCalled;
    
    public CreateDecisionRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = CreateDecisionRequest.builder();
        this.optionsBuilder = Options.builder();
    }
    
    /**
     * API version
     */
    public CreateDecisionRequestBuilder apiVersion(@Nullable String apiVersion) {
        this.pojoBuilder.apiVersion(apiVersion);
        _setterCalled = true;
        return this;
    }
    
    /**
     * AI Decision Context
     */
    public CreateDecisionRequestBuilder body(@Nonnull com.google.genai.gaos.models.decisions.CreateDecisionRequest body) {
        // Takes the decisions model type, which shares its simple name with the wrapper this
        // builder produces, hence the fully qualified name.
        this.pojoBuilder.body(body);
        _setterCalled = true;
        return this;
    }
    
    /**
     * Overrides the default retry configuration for this method
     */
    public CreateDecisionRequestBuilder retryConfig(RetryConfig retryConfig) {
        // Affects only the options that call() rebuilds, so _setterCalled stays unchanged.
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }
    
    /**
     * Rebuilds when a setter has ever run or nothing was built yet; otherwise the first request
     * built is returned again. Because _setterCalled is never reset, once it is true each call
     * builds a new request.
     */
    private CreateDecisionRequest _buildRequest() {
        if (_setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
            
        }
        return request;
    }
    
    public CreateDecisionRequestBuilder header(String name, String value) {
        // Name and value are checked before being stored in the headers handed to every later
        // call().
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        this._headers.add(name, value);
        return this;
    }
    
    /**
     * Create Decision
     */
    public CompletableFuture<CreateDecisionResponse> call() {
        // Options are made per call, so a retryConfig given before call() is used by that call.
        Options options = optionsBuilder.build();
        Operations.AsyncRequestOperation<CreateDecisionRequest, CreateDecisionResponse> operation = new CreateDecision.Async(
            sdkConfiguration,
            options,
            sdkConfiguration.retryScheduler(),
            _headers);
        return Operations.relayCancel(
            Operations.applyBodyReadAsync(
                operation.doRequest(_buildRequest()),
                    operation::handleResponse
            ), operation);
    }
}
