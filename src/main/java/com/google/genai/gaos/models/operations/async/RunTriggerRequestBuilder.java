package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.RunTriggerRequest;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.operations.RunTrigger;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * Builds and executes an asynchronous run-trigger call.
 */
public class RunTriggerRequestBuilder {

    private final SDKConfiguration sdkConfiguration;

    private final Headers _headers = new Headers();

    private final RunTriggerRequest.Builder pojoBuilder;
    /**
     * Holds the last built request. It stays null until call first runs.
     */
    private RunTriggerRequest request;
    private final Options.Builder optionsBuilder;
    /**
     * Set only by apiVersion and triggerId; retryConfig and header leave it unchanged.
     */
    private boolean _setterCalled;

    /**
     * Constructor    */
    public RunTriggerRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = RunTriggerRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * API version for this operation    */
    public RunTriggerRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        this._setterCalled = true;
        return this;
    }

    /**
     * ID of the trigger to run    */
    public RunTriggerRequestBuilder triggerId(@Nonnull String triggerId) {
        pojoBuilder.triggerId(triggerId);
        this._setterCalled = true;
        return this;
    }

    /**
     *  Set the Retry Configuration to override the default one (if configured at the SDK level).
     */
    public RunTriggerRequestBuilder retryConfig(RetryConfig retryConfig) {
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    // Builds the request when a setter was called or none exists yet; otherwise reuses it.
    private RunTriggerRequest _buildRequest() {
        // If no setter was called and no request was built yet, the request is built here too, so
        // the request builder's validation always runs. Each call rebuilds from the builder, so
        // setters called between calls take effect on the next one.
        if (_setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
        }
        return this.request;
    }

    /**
     * Add a Header Parameter
     */
    public RunTriggerRequestBuilder header(String name, String value) {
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
    public CompletableFuture<RunTriggerResponse> call() {
        
        // Options and the operation are created anew on every call, so a retryConfig change
        // between calls applies to the next call. The same Headers instance is passed each time.
        Options options = optionsBuilder.build();
        Operations.AsyncRequestOperation<RunTriggerRequest, RunTriggerResponse> operation = new RunTrigger.Async(
                                        sdkConfiguration,
                                        options,
                                        sdkConfiguration.retryScheduler(),
                                        _headers);
        RunTriggerRequest request = _buildRequest();
        // The operation that sends the request is the same one that parses the response.
        return Operations.relayCancel(Operations.applyBodyReadAsync(operation.doRequest(request),
                (rawResponse) -> operation.handleResponse(rawResponse)), operation);

    }
}
