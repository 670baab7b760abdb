package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.DeleteWebhook;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * The request builder class for the operation {@code DeleteWebhook}.
 */
public class DeleteWebhookRequestBuilder {

    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();

    private final DeleteWebhookRequest.Builder pojoBuilder;
    private DeleteWebhookRequest request;
    private final Options.Builder optionsBuilder;

    /**
     * Only apiVersion and id set this flag. retryConfig and header leave it false.
     */
    private boolean _setterCalled;
    
    public DeleteWebhookRequestBuilder(
            SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = DeleteWebhookRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * The API version to use
     */
    public DeleteWebhookRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        _setterCalled = true;
        return this;
    }

    /**
     * The unique identifier of the webhook
     */
    public DeleteWebhookRequestBuilder id(@Nonnull String id) {
        pojoBuilder.id(id);
        _setterCalled = true;
        return this;
    }

    /**
     * Additional configuration to override the SDKs default configuration for making requests
     */
    public DeleteWebhookRequestBuilder retryConfig(RetryConfig retryConfig) {
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    /**
     * Until a setter has run, the request is built once, so the request builder's validation runs.
     * After that, every call rebuilds from pojoBuilder, so a missing id throws
     * IllegalArgumentException here even when apiVersion was set.
     */
    private DeleteWebhookRequest _buildRequest() {
        if (_setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
        }
        return this.request;
    }

    /**
     * Both name and value must be non-null. Each call adds another entry to the headers handed to
     * the operation.
     */
    public DeleteWebhookRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        _headers.add(name, value);
        return this;
    }

    /**
     * Sync: Delete a webhook
     * 
     * @return The response
     */
    public DeleteWebhookResponse call() {
        // Options and the request are rebuilt on every call(), so setter calls made after one
        // call() affect the next one.
        Options options = optionsBuilder.build();
        Operations.RequestOperation<DeleteWebhookRequest, DeleteWebhookResponse> _requestOperation = new DeleteWebhook.Sync(
                this.sdkConfiguration,
                options,
                _headers);
        // doRequest sends the request, and handleResponse turns the raw result into a
        // DeleteWebhookResponse.
        return _requestOperation.handleResponse(_requestOperation.doRequest(_buildRequest()));
    }

}
