package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.CreateWebhookRequest;
import com.google.genai.gaos.models.webhooks.WebhookInput;
import com.google.genai.gaos.operations.CreateWebhook;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * Collects request fields, retry options and extra headers, then sends them with call(). Each
 * call() creates a new operation from the builder's current state.
 */
public class CreateWebhookRequestBuilder {
    // Headers for this request.
    private final Headers _headers = new Headers();
    
    private final SDKConfiguration sdkConfiguration;
    
    private final CreateWebhookRequest.Builder pojoBuilder;
    
    // Last built request.
    private CreateWebhookRequest request;
    
    // Options for this request.
    private final Options.Builder optionsBuilder;
    
    /**
     * Set only by the request-field setters, never by retryConfig or header, and never cleared.
     */
    private boolean _setterCalled;
    
    public CreateWebhookRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = CreateWebhookRequest.builder();
        this.optionsBuilder = Options.builder();
    }
    
    /**
     * API version to use for this request.
     */
    public CreateWebhookRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        this._setterCalled = true;
        return this;
    }
    
    /**
     * Webhook creation data
     */
    public CreateWebhookRequestBuilder body(@Nonnull WebhookInput body) {
        pojoBuilder.body(body);
        this._setterCalled = true;
        return this;
    }
    
    /**
     * Configuration to override the default retry strategy for this request
     */
    public CreateWebhookRequestBuilder retryConfig(RetryConfig retryConfig) {
        optionsBuilder.retryConfig(retryConfig);
        return this;
    }
    
    /**
     * Builds the request if any field was set or none exists yet, otherwise returns the last one.
     */
    private CreateWebhookRequest _buildRequest() {
        // Once any field setter has run, every call rebuilds from pojoBuilder with all values set
        // so far. If none ran, the request is built once, so the request builder's validation
        // always runs.
        if (_setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
        }
        return this.request;
    }
    
    /**
     * Add a header to this request.
     */
    public CreateWebhookRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        this._headers.add(name, value);
        return this;
    }
    
    /**
     * Execute the HTTP request asynchronously.
     */
    public CompletableFuture<CreateWebhookResponse> call() {
        // Options are rebuilt on each call, so a retryConfig set between two calls applies to the
        // next one.
        Options options = optionsBuilder.build();
        CreateWebhookRequest request = _buildRequest();
        Operations.AsyncRequestOperation<CreateWebhookRequest, CreateWebhookResponse> operation =
                new CreateWebhook.Async(sdkConfiguration,
                options,
                sdkConfiguration.retryScheduler(),
                _headers);
        var requestFuture = operation.doRequest(request);
        var responseFuture = Operations.applyBodyReadAsync(requestFuture,
          operation::handleResponse);
        // Callers receive the future that relayCancel builds from responseFuture and the
        // operation, not responseFuture itself.
        return Operations.relayCancel(responseFuture, operation);
    }
}
