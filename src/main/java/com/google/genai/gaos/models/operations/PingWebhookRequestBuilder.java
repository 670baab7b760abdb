package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.operations.PingWebhook;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * Fluent front end that gathers path values, body, headers and retry options, then runs the
 * PingWebhook operation synchronously.
 */
public class PingWebhookRequestBuilder {

    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();
    private final PingWebhookRequest.Builder pojoBuilder;
    private PingWebhookRequest request;
    private final Options.Builder optionsBuilder;
    private boolean _setterCalled;

    public PingWebhookRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        pojoBuilder = PingWebhookRequest.builder();
        optionsBuilder = Options.builder();
    }

    public PingWebhookRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        this._setterCalled = true;
        return this;
    }

    public PingWebhookRequestBuilder id(@Nonnull String id) {
        pojoBuilder.id(id);
        this._setterCalled = true;
        return this;
    }

    /**
     * Ping to a webhook.
     */
    public PingWebhookRequestBuilder body(@Nullable com.google.genai.gaos.models.webhooks.PingWebhookRequest body) {
        pojoBuilder.body(body);
        this._setterCalled = true;
        return this;
    }
    
    /**
     * Does not set _setterCalled.
     */
    public PingWebhookRequestBuilder retryConfig(RetryConfig retryConfig) {
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }
    
    /**
     * If no field setter was called and no request was built yet, the request is built here too, so
     * the request builder's validation always runs. After any setter, build() runs on every call.
     * It throws IllegalArgumentException when id was never set, for example when
     * only apiVersion or body was given.
     */
    private PingWebhookRequest _buildRequest() {
        if (this._setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
        }
        
        return this.request;
    }

    /**
     * Every pair is added to the one Headers object that each call() reuses.
     */
    public PingWebhookRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        this._headers.add(name, value);

        return this;
    }

    /**
     * Ping Webhook
     */
    public PingWebhookResponse call() {
        // Options are rebuilt on every call, so later retryConfig changes take effect on the next
        // call.
        Options options = this.optionsBuilder.build();
        Operations.RequestOperation<PingWebhookRequest, PingWebhookResponse> operation = new PingWebhook.Sync(this.sdkConfiguration, options, this._headers);
        return operation.handleResponse(operation.doRequest(_buildRequest()));
    }
}
