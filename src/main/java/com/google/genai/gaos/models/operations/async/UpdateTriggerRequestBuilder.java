package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.triggers.TriggerUpdate;
import com.google.genai.gaos.models.operations.UpdateTriggerRequest;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.operations.UpdateTrigger;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * Builds and executes an asynchronous update-trigger call.
 */
public class UpdateTriggerRequestBuilder {

    private final SDKConfiguration sdkConfiguration;

    private final Headers _headers = new Headers();

    private final UpdateTriggerRequest.Builder pojoBuilder;
    /**
     * Holds the last built request. It stays null until call first runs.
     */
    private UpdateTriggerRequest request;
    private final Options.Builder optionsBuilder;
    /**
     * Set by apiVersion, id and body; retryConfig and header leave it false.
     */
    private boolean _setterCalled;

    /**
     * Constructor    */
    public UpdateTriggerRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = UpdateTriggerRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * API version for this operation    */
    public UpdateTriggerRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        this._setterCalled = true;
        return this;
    }

    /**
     * The identifier of the trigger to update.    */
    public UpdateTriggerRequestBuilder id(@Nonnull String id) {
        pojoBuilder.id(id);
        this._setterCalled = true;
        return this;
    }

    /**
     * The request body to use for the request.    */
    public UpdateTriggerRequestBuilder body(@Nonnull TriggerUpdate body) {
        pojoBuilder.body(body);
        this._setterCalled = true;
        return this;
    }

    /**
     *  Set the Retry Configuration to override the default one (if configured at the SDK level).
     */
    public UpdateTriggerRequestBuilder retryConfig(RetryConfig retryConfig) {
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    // Builds the request when a setter was called or none exists yet; otherwise reuses it.
    private UpdateTriggerRequest _buildRequest() {
        // If no request setter was called and no request was built yet, the request is built here
        // too, so the request builder's validation always runs.
        // Otherwise it is rebuilt on every call, so setters used between calls take effect.
        if (_setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
        }
        return this.request;
    }

    /**
     * Add a Header Parameter
     */
    public UpdateTriggerRequestBuilder header(String name, String value) {
        // Header name and value may not be null.
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        _headers.add(name, value);
        return this;
    }

    /**
     * Executes the request asynchronously.
     *
     * @return a future holding the parsed response
     */
    public CompletableFuture<UpdateTriggerResponse> call() {
        
        // Options and the operation are created anew on each call, so a retryConfig change between
        // calls applies to the next call. The same Headers instance is passed every time.
        Options options = optionsBuilder.build();
        Operations.AsyncRequestOperation<UpdateTriggerRequest, UpdateTriggerResponse> operation = new UpdateTrigger.Async(
                                        sdkConfiguration,
                                        options,
                                        sdkConfiguration.retryScheduler(),
                                        _headers);
        UpdateTriggerRequest request = _buildRequest();
        // The operation that sends the request also parses its response.
        return Operations.relayCancel(Operations.applyBodyReadAsync(operation.doRequest(request),
                (rawResponse) -> operation.handleResponse(rawResponse)), operation);

    }
}
