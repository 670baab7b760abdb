/*
 * Builds a getVoice request from chained setters and sends it asynchronously when call() runs.
 * apiVersion() and id() fill pojoBuilder, retryConfig() fills optionsBuilder and header() fills
 * _headers. call() combines them in a GetVoice.Async operation whose future yields a
 * GetVoiceResponse. Setters may be called in any order, and call() may be repeated on one
 * instance.
 */
package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.GetVoiceRequest;
import com.google.genai.gaos.operations.GetVoice;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * The request builder class for operation getVoice
 */
public class GetVoiceRequestBuilder  {

    private final SDKConfiguration sdkConfiguration;

    private final Headers _headers = new Headers();

    private final GetVoiceRequest.Builder pojoBuilder;

    /**
     * Cached result of _buildRequest(), reused by later calls only while no request setter has
     * been used.
     */
    private GetVoiceRequest request;

    private final Options.Builder optionsBuilder;

    public GetVoiceRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = GetVoiceRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * Never reset once true, so each call() after a setter rebuilds the request from pojoBuilder.
     */
    private boolean _setterCalled;
        
    /**
     * API Version
     */
    public GetVoiceRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        _setterCalled = true;
        return this;
    }
        
    /**
     * The voice&#39;s unique identifier.
     */
    public GetVoiceRequestBuilder id(@Nonnull String id) {
        pojoBuilder.id(id);
        _setterCalled = true;
        return this;
    }
        

    /**
     * This is not a request field: it leaves _setterCalled alone, so it does not by itself cause
     * the cached request to be rebuilt.
     */
    public GetVoiceRequestBuilder retryConfig(RetryConfig retryConfig) {
        optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    /**
     * Rebuilt from pojoBuilder on every call, so setters used between calls apply. If no request
     * setter was called, the request is built once, so the request builder's validation runs.
     */
    private GetVoiceRequest _buildRequest() {
        if (_setterCalled || this.request == null) {
            request = pojoBuilder.build();
        }                
        return request;
    }

    public GetVoiceRequestBuilder header(String name, String value) {
        // Both values are checked before _headers is changed.
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        this._headers.add(name, value);
        return this;
    }

    public CompletableFuture<GetVoiceResponse> call() {
        Options options = optionsBuilder.build();
        // The same _headers instance goes to every operation, so headers added by header() stay in
        // effect for all later calls.
        Operations.AsyncRequestOperation<GetVoiceRequest, GetVoiceResponse> operation = new GetVoice.Async(sdkConfiguration, options, sdkConfiguration.retryScheduler(), _headers);
        return Operations.relayCancel(
                Operations.applyBodyReadAsync(operation.doRequest(_buildRequest()), operation::handleResponse), operation);
    }
}
