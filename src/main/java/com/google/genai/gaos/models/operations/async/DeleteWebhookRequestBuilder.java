package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.DeleteWebhookRequest;
import com.google.genai.gaos.operations.DeleteWebhook;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/** A builder class for the "deleteWebhook" operation. */
public class DeleteWebhookRequestBuilder {

    // request is constructed based on whether it contains request parameter or not.
    // If yes, then it won't be initialized in constructor but instead created when
    // build() method
    // is called after _headers and optionBuilder have been set
    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();

    private final DeleteWebhookRequest.Builder pojoBuilder;
    private DeleteWebhookRequest request;
    private final Options.Builder optionsBuilder;
    /**
     * Set by any request-field setter. If none ran, _buildRequest builds the request only if it is
     * still null.
     */
    private boolean _setterCalled;

    public DeleteWebhookRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = DeleteWebhookRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * API version to use
     */
    public DeleteWebhookRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        _setterCalled = true;
        return this;
    }

    public DeleteWebhookRequestBuilder id(@Nonnull String id) {
        pojoBuilder.id(id);
        _setterCalled = true;
        return this;
    }

    public DeleteWebhookRequestBuilder retryConfig(RetryConfig retryConfig) {
        optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    /**
     * Built anew from pojoBuilder on each call(), so setter changes between calls appear in the
     * next request.
     */
    private DeleteWebhookRequest _buildRequest() {
        if (_setterCalled || this.request == null) {
            request = pojoBuilder.build();
        }
        return request;
    }

    /**
     * Allows to send custom entries in the HTTP Header for this specific request.
     */
    public DeleteWebhookRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");

        // _headers is shared by every operation this builder creates, so headers accumulate across
        // repeated call() invocations.
        _headers.add(name, value);
        return this;
    }

    /**
     * The method will apply any global (SDKConfiguration) and request-specific (Options) hooks
     * (across all SDKs), execute the HTTP request, and finally parse relevant information from the
     * API response.
     */
    public CompletableFuture<DeleteWebhookResponse> call() {
        // Options are taken at call time; a retryConfig set after call() only affects later calls.
        Options options = optionsBuilder.build();
        Operations.AsyncRequestOperation<DeleteWebhookRequest, com.google.genai.gaos.models.operations.async.DeleteWebhookResponse> requestOperation = new DeleteWebhook.Async(
                sdkConfiguration,
                options,
                sdkConfiguration.retryScheduler(),
                _headers);

        // Order matters: doRequest sends the built request, handleResponse runs on the body read,
        // and relayCancel gets the same requestOperation so the returned future is linked to it.
        return Operations.relayCancel(
                Operations.applyBodyReadAsync(
                        requestOperation.doRequest(_buildRequest()),
                        requestOperation::handleResponse),
                requestOperation);
    }
}
