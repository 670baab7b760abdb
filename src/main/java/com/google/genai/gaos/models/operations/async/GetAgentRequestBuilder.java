package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.GetAgentRequest;
import com.google.genai.gaos.operations.GetAgent;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/** A builder class for the "getAgent" operation. */
public class GetAgentRequestBuilder {

    // request is constructed based on whether it contains request parameter or not.
    // If yes, then it won't be initialized in constructor but instead created when
    // build() method
    // is called after _headers and optionBuilder have been set
    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();

    private final GetAgentRequest.Builder pojoBuilder;
    private GetAgentRequest request;
    private final Options.Builder optionsBuilder;
    /**
     * Set by any request-field setter. Without one, _buildRequest builds the request only if it is
     * still null.
     */
    private boolean _setterCalled;

    public GetAgentRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = GetAgentRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * API version to use
     */
    public GetAgentRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        _setterCalled = true;
        return this;
    }

    public GetAgentRequestBuilder id(@Nonnull String id) {
        pojoBuilder.id(id);
        _setterCalled = true;
        return this;
    }

    public GetAgentRequestBuilder retryConfig(RetryConfig retryConfig) {
        optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    /**
     * Rebuilt from pojoBuilder on each call(), so setters used between calls show up in the next
     * request.
     */
    private GetAgentRequest _buildRequest() {
        if (_setterCalled || this.request == null) {
            request = pojoBuilder.build();
        }
        return request;
    }

    /**
     * Allows to send custom entries in the HTTP Header for this specific request.
     */
    public GetAgentRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");

        // This Headers instance is passed to every operation created by call(), so added headers
        // carry over to later calls.
        _headers.add(name, value);
        return this;
    }

    /**
     * The method will apply any global (SDKConfiguration) and request-specific (Options) hooks
     * (across all SDKs), execute the HTTP request, and finally parse relevant information from the
     * API response.
     */
    public CompletableFuture<GetAgentResponse> call() {
        // Options are built when call() runs; retryConfig must be set before then to apply.
        Options options = optionsBuilder.build();
        Operations.AsyncRequestOperation<GetAgentRequest, com.google.genai.gaos.models.operations.async.GetAgentResponse> requestOperation = new GetAgent.Async(
                sdkConfiguration,
                options,
                sdkConfiguration.retryScheduler(),
                _headers);

        // The request is built and sent, handleResponse is applied to the body read, and the same
        // requestOperation is given to relayCancel so the returned future stays tied to it.
        return Operations.relayCancel(
                Operations.applyBodyReadAsync(
                        requestOperation.doRequest(_buildRequest()),
                        requestOperation::handleResponse),
                requestOperation);
    }
}
