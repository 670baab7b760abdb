package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.interactions.InteractionSSEStreamEvent;
import com.google.genai.gaos.models.operations.GetInteractionByIdRequest;
import com.google.genai.gaos.operations.GetInteractionById;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.EventStream;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;

import java.io.InputStream;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

/**
 * getInteractionById - get an interaction by ID as a stream of events
 */
public class GetInteractionByIdRequestBuilder {

    private final SDKConfiguration sdkConfiguration;
    /**
     * Headers added through header() are handed to every operation that call() creates from this
     * builder.
     */
    private final Headers _headers = new Headers();
    /**
     * Stays null until request() is called, and call() passes it on unchanged.
     */
    private GetInteractionByIdRequest request;
    private final Options.Builder optionsBuilder;

    /**
     * Creates a request builder
     * 
     * @param sdkConfiguration the SDK configuration
     */
    public GetInteractionByIdRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.optionsBuilder = Options.builder();
    }


    /**
     * Request retries configuration
     *
     * @param retryConfig retry configuration to use for this request
     * @return this builder
     */
    public GetInteractionByIdRequestBuilder retryConfig(RetryConfig retryConfig) {
        optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    /**
     * One-shot method to configure the request body
     *
     * @param request the content request used to build the api call
     * @return this builder
     */
    public GetInteractionByIdRequestBuilder request(@Nonnull GetInteractionByIdRequest request) {
        this.request = Utils.checkNotNull(request, "request");
        return this;
    }

    /**
     * Builds the request object from the builder
     *
     * @return the request object
     */
    private GetInteractionByIdRequest _buildRequest() {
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
    public GetInteractionByIdRequestBuilder header(String name, String value) {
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
     * @return a future of the event stream, which ends at the "[DONE]" marker
     */
    public CompletableFuture<EventStream<InteractionSSEStreamEvent>> call() {
        // Options are built at call time, so retry settings made before call() take effect. Every
        // call() creates a new operation.
        var options = optionsBuilder.build();
        var operation = new GetInteractionById.Async(sdkConfiguration,
            options,
            sdkConfiguration.retryScheduler(),
            _headers);
        var _request = _buildRequest();
        var _response = operation.doRequest(_request);
        // After the response is handled, the body is wrapped as an event stream. This step runs on
        // the stream completion executor rather than on the thread that completed the response.
        var _future = Operations.applyBodyReadAsync(_response, operation::handleResponse)
            .thenApplyAsync(response -> {
                    // The raw body is cast to InputStream and read as InteractionSSEStreamEvent
                    // items with the shared mapper. The stream stops at the "[DONE]" marker.
                    return new EventStream<>(
                            response.rawResponse().body(),
                            new TypeReference<InteractionSSEStreamEvent>() {}, Utils.mapper(),
                            Optional.of("[DONE]")
                    );
            }, Operations.streamCompletionExecutor());
        // Cancelling the returned future is relayed to the operation, so the stream request is
        // cancelled as well.
        return Operations.relayCancel(_future, operation);
    }
}
