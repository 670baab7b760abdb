/*
 * Exposes one synchronous call that creates a decision, plus a request builder and an async
 * companion, all sharing the SDKConfiguration passed to the package-private constructor. The full
 * create overload wraps the caller's body and optional apiVersion in an operations-level request.
 * It then runs a new Sync operation with the configuration, options and a shared empty header set,
 * and returns handleResponse applied to doRequest's result.
 */
package com.google.genai.gaos;

import com.google.genai.gaos.models.decisions.CreateDecisionRequest;
import com.google.genai.gaos.models.operations.CreateDecisionRequestBuilder;
import com.google.genai.gaos.models.operations.CreateDecisionResponse;
import com.google.genai.gaos.operations.CreateDecision;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

public class Decisions {


    private static final Headers _headers = Headers.EMPTY;



    private final SDKConfiguration sdkConfiguration;
    private final AsyncDecisions asyncSDK;

    Decisions(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.asyncSDK = new AsyncDecisions(this, this.sdkConfiguration);
    }

    /**
     * Provides asynchronous access to this SDK's methods.
     * 
     * @return The asynchronous SDK.
     */
    public AsyncDecisions async() {
        return this.asyncSDK;
    }

    /**
     * Create decision
     */
    public CreateDecisionRequestBuilder create() {
        return new CreateDecisionRequestBuilder(this.sdkConfiguration);
    }

    /**
     * Create decision
     * 
     * @param body The request body containing decision data.
     * 
     */
    public CreateDecisionResponse create(
            @Nonnull CreateDecisionRequest body) {
        // Forwards with apiVersion and options null; body is not null-checked here.
        return create(null, body, null);
    }

    /**
     * Create decision
     * 
     * @param body The request body containing decision data.
     * 
     */
    public CreateDecisionResponse create(
            @Nullable String apiVersion,
            @Nonnull CreateDecisionRequest body,
            @Nullable Options options) {
        // The operations-package request is written with its full name because the simple name
        // CreateDecisionRequest is already imported for the body type from models.decisions.
        com.google.genai.gaos.models.operations.CreateDecisionRequest request =
                new com.google.genai.gaos.models.operations.CreateDecisionRequest(
                        apiVersion,
                        body);
        Operations.RequestOperation<com.google.genai.gaos.models.operations.CreateDecisionRequest, CreateDecisionResponse> operation =
                new CreateDecision.Sync(this.sdkConfiguration, options, _headers);

        return operation.handleResponse(operation.doRequest(request));

    }
}
