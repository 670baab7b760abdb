package com.google.genai.gaos;

import com.google.genai.gaos.models.decisions.CreateDecisionRequest;
import com.google.genai.gaos.models.operations.async.CreateDecisionRequestBuilder;
import com.google.genai.gaos.models.operations.async.CreateDecisionResponse;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * Decisions Service
 */
public class AsyncDecisions {

    private final SDKConfiguration sdkConfiguration;

    private final Decisions syncSDK;

    private final static Headers _headers = Headers.EMPTY;
 
    /**
     * This keeps the given sync service, so sync() returns the instance that created this one.
     */
    AsyncDecisions(Decisions syncService, SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.syncSDK = syncService;
    }

    /**
     *    
     * @return synchronous version of this service
     */
    public Decisions sync() {
        return this.syncSDK;
    }

    public CreateDecisionRequestBuilder create() {
        return new CreateDecisionRequestBuilder(this.sdkConfiguration);
    }

    /**
     * Create Decision
     * 
     * @param body CreateDecisionRequest with this body
     * @return A CompletableFuture representing the async request
     */
    public CompletableFuture<CreateDecisionResponse> create(
        @Nonnull CreateDecisionRequest body) {
        // This is the short form: apiVersion and options are null, and body is passed through as
        // given.
        return create(
            null,
            body,
            null 
        );
    }

    /**
     * Create Decision
     * 
     * @param apiVersion The API version to use.
     * @param body CreateDecisionRequest with this body
     * @param options additional async options
     * @return A CompletableFuture representing the async request
     */
    public CompletableFuture<CreateDecisionResponse> create(
            @Nullable String apiVersion,
            @Nonnull CreateDecisionRequest body,
            @Nullable com.google.genai.gaos.utils.Options options) {
        // The fully qualified name is required because the imported CreateDecisionRequest is the
        // body model. This wrapper shares its simple name but is a different class.
        com.google.genai.gaos.models.operations.CreateDecisionRequest request =
            new com.google.genai.gaos.models.operations.CreateDecisionRequest(
                apiVersion,
                body);

        Operations.AsyncRequestOperation<com.google.genai.gaos.models.operations.CreateDecisionRequest, CreateDecisionResponse> operation =
            new com.google.genai.gaos.operations.CreateDecision.Async(
            sdkConfiguration, options, sdkConfiguration.retryScheduler(), _headers);

        // The request starts on this call, handleResponse runs on its result, and relayCancel
        // links cancellation to the operation.
        return Operations.relayCancel(
            Operations.applyBodyReadAsync(
                operation.doRequest(request),
                operation::handleResponse),
            operation);
    }
}
