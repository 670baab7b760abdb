package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.GetEnvironmentFilesRequest;
import com.google.genai.gaos.operations.GetEnvironmentFiles;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;

import java.util.concurrent.CompletableFuture;

/**
 * Builds and sends an asynchronous request for the environment files
 */
public class GetEnvironmentFilesRequestBuilder {

    private final SDKConfiguration sdkConfiguration;
    /**
     * Headers added through header() are handed to every operation that call() creates from this
     * builder.
     */
    private final Headers _headers = new Headers();
    /**
     * Stays null until request() is called, and call() passes it on unchanged.
     */
    private GetEnvironmentFilesRequest request;
    private final Options.Builder optionsBuilder;

    /**
     * Creates a request builder
     * 
     * @param sdkConfiguration the SDK configuration
     */
    public GetEnvironmentFilesRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        // One options builder per request builder, so a retryConfig set here applies to every
        // later call().
        this.optionsBuilder = Options.builder();
    }


    /**
     * Request retries configuration
     *
     * @param retryConfig retry configuration to use for this request
     * @return this builder
     */
    public GetEnvironmentFilesRequestBuilder retryConfig(RetryConfig retryConfig) {
        optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    /**
     * One-shot method to configure the request body
     *
     * @param request the content request used to build the api call
     * @return this builder
     */
    public GetEnvironmentFilesRequestBuilder request(@Nonnull GetEnvironmentFilesRequest request) {
        this.request = Utils.checkNotNull(request, "request");
        return this;
    }

    /**
     * Builds the request object from the builder
     *
     * @return the request object
     */
    private GetEnvironmentFilesRequest _buildRequest() {
        // Returns the stored request as is, which is null if request() was never called.
        return request;
    }

    /**
     * Add header to the outgoing requests
     *
     * @param name the name of the header
     * @param value the value of the header
     * @return this builder
     */
    public GetEnvironmentFilesRequestBuilder header(String name, String value) {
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
    public CompletableFuture<GetEnvironmentFilesResponse> call() {
        // Options are built at call time, so retry settings made before call() take effect. Every
        // call() creates a new operation.
        var options = optionsBuilder.build();
        var operation = new GetEnvironmentFiles.Async(sdkConfiguration,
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
