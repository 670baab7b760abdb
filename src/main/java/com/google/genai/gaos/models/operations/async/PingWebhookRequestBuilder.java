package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.PingWebhookRequest;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.operations.PingWebhook;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * Request builder - Convenience methods to build requests
 */
public class PingWebhookRequestBuilder {

    private final SDKConfiguration sdkConfiguration;


    /**
     * Additional headers to set for this operation
     */
    private final Headers _headers = new Headers();

    private final PingWebhookRequest.Builder pojoBuilder;
    private PingWebhookRequest request;
    private final Options.Builder optionsBuilder;

    public PingWebhookRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = PingWebhookRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * Set by any request-field setter, including one given null. While it is false, _buildRequest
     * builds the request only if none was built yet, so the request builder's validation runs.
     */
    private boolean _setterCalled;
    /**
     * Optional - Version of the API to use for this request
     */
    public PingWebhookRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
            _setterCalled = true;
        return this;
    }

    /**
     * Webhook ID
     */
    public PingWebhookRequestBuilder id(@Nonnull String id) {
        // id is marked @Nonnull but is not checked here; whatever is given goes straight to
        // pojoBuilder.
        pojoBuilder.id(id);
            _setterCalled = true;
        return this;
    }

    /**
     * Fully qualified because the request type in this file shares the simple name
     * PingWebhookRequest. The body may be null.
     */
    public PingWebhookRequestBuilder body(@Nullable com.google.genai.gaos.models.webhooks.PingWebhookRequest body) {
        pojoBuilder.body(body);
            _setterCalled = true;
        return this;
    }

    /**
     * Retry settings go into Options, so this does not set _setterCalled.
     */
    public PingWebhookRequestBuilder retryConfig(RetryConfig retryConfig) {
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }
    
    /**
     * After any setter has run, the request is rebuilt from pojoBuilder on every call, picking up
     * setter calls made since the previous call().
     */
    private PingWebhookRequest _buildRequest() {
        if (this._setterCalled || this.request == null) {
             this.request = pojoBuilder.build();
        }
       return this.request;
    }

    /**
     * Add an additional header parameter for this operation.
     *
     * @param name  Header name
     * @param value Header value 
     */
    public PingWebhookRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        _headers.add(name, value);
        return this;
    }

    /**
     * Options and the operation are created fresh on each call, while the same _headers instance
     * is passed to every operation.
     */
    public CompletableFuture<PingWebhookResponse> call() {
        Options options = this.optionsBuilder.build();
        Operations.AsyncRequestOperation<PingWebhookRequest, PingWebhookResponse> operation = new PingWebhook.Async(
            this.sdkConfiguration, options, this.sdkConfiguration.retryScheduler(), _headers);
        return Operations.relayCancel(Operations.applyBodyReadAsync(operation.doRequest(_buildRequest()),
            operation::handleResponse), operation);
    }
}
