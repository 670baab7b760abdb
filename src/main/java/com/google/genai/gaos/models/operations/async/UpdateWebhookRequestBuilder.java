package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.webhooks.WebhookUpdate;
import com.google.genai.gaos.models.operations.UpdateWebhookRequest;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.operations.UpdateWebhook;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * Builds and executes an asynchronous update-webhook call.
 */
public class UpdateWebhookRequestBuilder {

    private final SDKConfiguration sdkConfiguration;

    private final Headers _headers = new Headers();

    private final UpdateWebhookRequest.Builder pojoBuilder;
    /**
     * Holds the last built request. It stays null until call first runs.
     */
    private UpdateWebhookRequest request;
    private final Options.Builder optionsBuilder;
    /**
     * Set by apiVersion, id, updateMask and body; retryConfig and header leave it false.
     */
    private boolean _setterCalled;

    /**
     * Constructor    */
    public UpdateWebhookRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = UpdateWebhookRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * API version for this operation    */
    public UpdateWebhookRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        this._setterCalled = true;
        return this;
    }

    /**
     * ID of the webhook to update    */
    public UpdateWebhookRequestBuilder id(@Nonnull String id) {
        pojoBuilder.id(id);
        this._setterCalled = true;
        return this;
    }

    /**
     * Field mask to update.
     */
    public UpdateWebhookRequestBuilder updateMask(@Nullable String updateMask) {
        pojoBuilder.updateMask(updateMask);
        this._setterCalled = true;
        return this;
    }

    /**
     * The request body to use for the request.    */
    public UpdateWebhookRequestBuilder body(@Nonnull WebhookUpdate body) {
        pojoBuilder.body(body);
        this._setterCalled = true;
        return this;
    }

    /**
     *  Set the Retry Configuration to override the default one (if configured at the SDK level).
     */
    public UpdateWebhookRequestBuilder retryConfig(RetryConfig retryConfig) {
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    // Builds the request when a setter was called or none exists yet; otherwise reuses it.
    private UpdateWebhookRequest _buildRequest() {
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
    public UpdateWebhookRequestBuilder header(String name, String value) {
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
    public CompletableFuture<UpdateWebhookResponse> call() {
        
        // Options and the operation are created anew on each call, so a retryConfig change between
        // calls applies to the next call. The same Headers instance is passed every time.
        Options options = optionsBuilder.build();
        Operations.AsyncRequestOperation<UpdateWebhookRequest, UpdateWebhookResponse> operation = new UpdateWebhook.Async(
                                        sdkConfiguration,
                                        options,
                                        sdkConfiguration.retryScheduler(),
                                        _headers);
        UpdateWebhookRequest request = _buildRequest();
        // The operation that sends the request also parses its response.
        return Operations.relayCancel(Operations.applyBodyReadAsync(operation.doRequest(request),
                (rawResponse) -> operation.handleResponse(rawResponse)), operation);

    }
}
