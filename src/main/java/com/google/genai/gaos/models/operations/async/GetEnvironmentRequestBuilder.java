package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.GetEnvironmentRequest;
import com.google.genai.gaos.operations.GetEnvironment;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * Get an `Environment` by ID.
 */
public class GetEnvironmentRequestBuilder {

    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();
    private final GetEnvironmentRequest.Builder pojoBuilder;
    private GetEnvironmentRequest request;
    private final Options.Builder optionsBuilder;
    /**
     * Records whether apiVersion or id has been called. It is never reset once set.
     */
    private boolean _setterCalled;

    /**
     * Creates a request builder
     * 
     * @param sdkConfiguration the SDK configuration
     */
    public GetEnvironmentRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = GetEnvironmentRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * API version of the environment
     * 
     * @param apiVersion API version of the environment
     * @return this builder
     */
    public GetEnvironmentRequestBuilder apiVersion(@Nullable String apiVersion) {
        // Null is allowed and passed to the request builder unchanged.
        this.pojoBuilder.apiVersion(apiVersion);
        _setterCalled = true;
        return this;
    }

    /**
     * environment id
     * 
     * @param id environment id
     * @return this builder
     */
    public GetEnvironmentRequestBuilder id(@Nonnull String id) {
        // No null check happens here, so the value reaches the request builder unchanged.
        this.pojoBuilder.id(id);
        _setterCalled = true;
        return this;
    }


    /**
     * Request retries configuration
     *
     * @param retryConfig retry configuration to use for this request
     * @return this builder
     */
    public GetEnvironmentRequestBuilder retryConfig(RetryConfig retryConfig) {
        optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    /**
     * Builds the request object from the builder
     *
     * @return the request object
     */
    private GetEnvironmentRequest _buildRequest() {
        // The request is rebuilt after a setter has been used, or when none has been built yet, so the
        // request builder's validation always runs. Rebuilding on each call picks up setter calls made
        // after an earlier call().
        if (_setterCalled || this.request == null) {
            this.request = this.pojoBuilder.build();
        }
        return this.request;
    }

    /**
     * Add header to the outgoing requests
     *
     * @param name the name of the header
     * @param value the value of the header
     * @return this builder
     */
    public GetEnvironmentRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        this._headers.add(name, value);
        return this;
    }

    /**
     * Starts an asynchronous (non-blocking) HTTP call to the API and returns a {@link CompletableFuture}
     * that will be completed when the response is available. The future allows you to continue other work
     * concurrently while the request is being processed, and retrieve the result later.
     * <p>
     * Use this method when you want to make a non-blocking HTTP call and handle the response asynchronously.
     * <p>
     * Call {@code CompletableFuture::cancel(true)} on the returned future to cancel on-going HTTP requests
     *
     * @return a future of the response
     */
    public CompletableFuture<GetEnvironmentResponse> call() {
        // Options are built at call time, so retry settings made before call() take effect. Every
        // call() creates a new operation.
        var options = optionsBuilder.build();
        var operation = new GetEnvironment.Async(sdkConfiguration,
            options,
            sdkConfiguration.retryScheduler(),
            _headers);
        var _request = _buildRequest();
        var _response = operation.doRequest(_request);
        var _future = Operations.applyBodyReadAsync(_response, operation::handleResponse);
        // Links the returned future to the operation so that cancelling the future also cancels
        // the HTTP request in flight.
        return Operations.relayCancel(_future, operation);
    }
}
