/*
 * Gathers an interaction id, an optional API version, extra headers and retry settings, then sends
 * the cancel request asynchronously through CancelInteractionById.Async and returns a
 * CompletableFuture of the response. Field setters fill a CancelInteractionByIdRequest.Builder and
 * mark the cached request as stale. call() builds fresh Options each time, hands the
 * configuration's retry scheduler to the operation, and pipes the future from doRequest through
 * handleResponse.
 */
package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.CancelInteractionByIdRequest;
import com.google.genai.gaos.operations.CancelInteractionById;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

public class CancelInteractionByIdRequestBuilder {

    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();
    private final CancelInteractionByIdRequest.Builder pojoBuilder;
    private CancelInteractionByIdRequest request;
    private final Options.Builder optionsBuilder;
    /**
     * Never reset once a field setter runs, so from then on every call() rebuilds the request from
     * the inner builder instead of reusing the cached one.
     */
    private boolean _setterCalled;

    public CancelInteractionByIdRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = CancelInteractionByIdRequest.builder();
        
        this.optionsBuilder = Options.builder();

    }


    public CancelInteractionByIdRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);

        _setterCalled = true;
        return this;
    }

    /**
     * The id of the interaction.
     */
    public CancelInteractionByIdRequestBuilder id(@Nonnull String id) {
        pojoBuilder.id(id);

        _setterCalled = true;
        return this;
    }


        
    public CancelInteractionByIdRequestBuilder retryConfig(RetryConfig retryConfig) {
        optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    /**
     * After any field setter, each call rebuilds the request. Without one, the request is built
     * once, so the request builder's validation always runs.
     */
    private CancelInteractionByIdRequest _buildRequest() {
        if (_setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
        }
        
        return this.request;
    }
    
    
    
    public CancelInteractionByIdRequestBuilder header(String name, String value) {
       Utils.checkNotNull(name, "name");
       Utils.checkNotNull(value, "value");
       // Every header goes into one Headers instance that each later call() passes to its
       // operation, so headers added between calls carry over.
       this._headers.add(name, value);
       return this;
    }
    
    public CompletableFuture<CancelInteractionByIdResponse> call() {
        
                Options options = optionsBuilder.build();
        // The async operation takes the configuration's retry scheduler in addition to the options
        // and headers that the call passes in.
        final Operations.AsyncRequestOperation<CancelInteractionByIdRequest, CancelInteractionByIdResponse> operation = new CancelInteractionById.Async(
                sdkConfiguration, options, sdkConfiguration.retryScheduler(), _headers);

        // The future from doRequest goes to applyBodyReadAsync with handleResponse as its mapping
        // step. The resulting future is then wrapped by relayCancel together with the operation
        // itself.
        return Operations.    
                relayCancel(
                        Operations.    
                                applyBodyReadAsync(operation.doRequest(_buildRequest())
        
        , operation::handleResponse
        ),
                        operation);
    }
}
