/*
 * Gathers a getTrigger request's fields, retry options and extra headers through chained setters,
 * then call() sends them as one asynchronous operation. Request fields go to pojoBuilder,
 * retryConfig goes to optionsBuilder and header() writes to _headers. call() turns all three into
 * a GetTrigger.Async operation and returns its GetTriggerResponse future. The same instance can be
 * called more than once.
 */
package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.GetTriggerRequest;
import com.google.genai.gaos.operations.GetTrigger;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * The request builder class for operation getTrigger
 */
public class GetTriggerRequestBuilder  {

    private final SDKConfiguration sdkConfiguration;

    /**
     * Each operation created by call() receives this same instance, so headers added here persist
     * across calls.
     */
    private final Headers _headers = new Headers();

    private final GetTriggerRequest.Builder pojoBuilder;

    private GetTriggerRequest request;

    private final Options.Builder optionsBuilder;

    public GetTriggerRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = GetTriggerRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * Set by apiVersion() and id() and never cleared, so after any setter every call rebuilds the
     * request.
     */
    private boolean _setterCalled;
        
    /**
     * API Version
     */
    public GetTriggerRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        _setterCalled = true;
        return this;
    }
        
    /**
     * The trigger's unique identifier.
     */
    public GetTriggerRequestBuilder id(@Nonnull String id) {
        pojoBuilder.id(id);
        _setterCalled = true;
        return this;
    }
        

    /**
     * Touches only optionsBuilder, so it does not set _setterCalled or force a request rebuild.
     */
    public GetTriggerRequestBuilder retryConfig(RetryConfig retryConfig) {
        optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    /**
     * The request is rebuilt from pojoBuilder on every call, so setters used between calls take
     * effect. If no request setter was ever called, the request is built once, so the request
     * builder's validation always runs.
     */
    private GetTriggerRequest _buildRequest() {
        if (_setterCalled || this.request == null) {
            request = pojoBuilder.build();
        }                
        return request;
    }

    public GetTriggerRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        this._headers.add(name, value);
        return this;
    }

    public CompletableFuture<GetTriggerResponse> call() {
        // Built fresh on each call, so a retryConfig changed between calls takes effect on the
        // next one.
        Options options = optionsBuilder.build();
        Operations.AsyncRequestOperation<GetTriggerRequest, GetTriggerResponse> operation = new GetTrigger.Async(sdkConfiguration, options, sdkConfiguration.retryScheduler(), _headers);
        // _buildRequest() runs while call() evaluates the doRequest argument, so an exception from
        // it is thrown by call() itself, not delivered through the returned future. The response
        // future is then mapped through operation::handleResponse.
        return Operations.relayCancel(
                Operations.applyBodyReadAsync(operation.doRequest(_buildRequest()), operation::handleResponse), operation);
    }
}
