/*
 * Accumulates the parameters of a getWebhook request and sends it asynchronously. Setters write
 * into three holders: pojoBuilder for request fields, optionsBuilder for retries and _headers for
 * extra headers. call() reads all three to build a GetWebhook.Async operation and return a future
 * of GetWebhookResponse. Setters used after a call() apply to the next call().
 */
package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.GetWebhookRequest;
import com.google.genai.gaos.operations.GetWebhook;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * The request builder class for operation getWebhook
 */
public class GetWebhookRequestBuilder  {

    private final SDKConfiguration sdkConfiguration;

    private final Headers _headers = new Headers();

    private final GetWebhookRequest.Builder pojoBuilder;

    /**
     * Holds the last request built, so repeat calls with no setter ever used send the same object.
     */
    private GetWebhookRequest request;

    private final Options.Builder optionsBuilder;

    public GetWebhookRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = GetWebhookRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * Stays true after the first request setter; from then on _buildRequest() builds on every
     * call.
     */
    private boolean _setterCalled;
        
    /**
     * API Version
     */
    public GetWebhookRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        _setterCalled = true;
        return this;
    }
        
    /**
     * The webhook&#39;s unique identifier.
     */
    public GetWebhookRequestBuilder id(@Nonnull String id) {
        pojoBuilder.id(id);
        _setterCalled = true;
        return this;
    }
        

    public GetWebhookRequestBuilder retryConfig(RetryConfig retryConfig) {
        optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    /**
     * Rebuilt from pojoBuilder on every call, so setters used between calls take effect. If no
     * request setter was called, the request is built once, so the request builder's validation
     * always runs.
     */
    private GetWebhookRequest _buildRequest() {
        if (_setterCalled || this.request == null) {
            request = pojoBuilder.build();
        }                
        return request;
    }

    public GetWebhookRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        this._headers.add(name, value);
        return this;
    }

    public CompletableFuture<GetWebhookResponse> call() {
        // Options are taken from optionsBuilder anew on each call, picking up the latest
        // retryConfig.
        Options options = optionsBuilder.build();
        Operations.AsyncRequestOperation<GetWebhookRequest, GetWebhookResponse> operation = new GetWebhook.Async(sdkConfiguration, options, sdkConfiguration.retryScheduler(), _headers);
        // Because _buildRequest() is evaluated as the argument to doRequest, after the operation
        // is created, a failure while building the request is thrown from call() directly.
        // Otherwise handleResponse converts the response, and relayCancel wraps the result
        // together with the operation.
        return Operations.relayCancel(
                Operations.applyBodyReadAsync(operation.doRequest(_buildRequest()), operation::handleResponse), operation);
    }
}
