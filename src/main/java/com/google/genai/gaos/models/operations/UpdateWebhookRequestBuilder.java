/*
 * Collects the path, query and body fields of a webhook update, plus extra headers and retry
 * settings, then sends the update synchronously through UpdateWebhook.Sync and returns the parsed
 * response. Field setters feed an UpdateWebhookRequest.Builder and mark the cached request as
 * stale. retryConfig and header keep separate state, which call() reads on every invocation.
 * Setters may run in any order, but id and body must both be set before call(), since the request
 * constructor rejects a null for either.
 */
package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.webhooks.WebhookUpdate;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.operations.UpdateWebhook;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

public class UpdateWebhookRequestBuilder {

    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();
    private final UpdateWebhookRequest.Builder pojoBuilder;
    private UpdateWebhookRequest request;
    private final Options.Builder optionsBuilder;
    /**
     * Set by every field setter and never cleared, so after one setter call every later
     * _buildRequest rebuilds instead of reusing the cached request.
     */
    private boolean _setterCalled;

    public UpdateWebhookRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = UpdateWebhookRequest.builder();
        
        this.optionsBuilder = Options.builder();

    }


    public UpdateWebhookRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);

        _setterCalled = true;
        return this;
    }

    /**
     * ID of the webhook to update
     */
    public UpdateWebhookRequestBuilder id(@Nonnull String id) {
        // The inner builder's checkNotNull throws on a null id before the flag below is set, so a
        // rejected value leaves the stale state unchanged.
        pojoBuilder.id(id);

        _setterCalled = true;
        return this;
    }

    /**
     * Field mask to update.
     */
    public UpdateWebhookRequestBuilder updateMask(@Nullable String updateMask) {
        pojoBuilder.updateMask(updateMask);

        _setterCalled = true;
        return this;
    }

    public UpdateWebhookRequestBuilder body(@Nonnull WebhookUpdate body) {
        pojoBuilder.body(body);

        _setterCalled = true;
        return this;
    }


        
    public UpdateWebhookRequestBuilder retryConfig(RetryConfig retryConfig) {
        optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    /**
     * Once any field setter has run, every call rebuilds the request, and build() throws
     * IllegalArgumentException if id or body is still missing. If no field setter ran, the request
     * is built once, so the request builder's validation always runs.
     */
    private UpdateWebhookRequest _buildRequest() {
        if (_setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
        }
        
        return this.request;
    }
    
    
    
    public UpdateWebhookRequestBuilder header(String name, String value) {
       Utils.checkNotNull(name, "name");
       Utils.checkNotNull(value, "value");
       this._headers.add(name, value);
       return this;
    }
    
    public UpdateWebhookResponse call() {
        
                // Options are rebuilt from optionsBuilder on each call, so a retryConfig set after
                // an earlier call applies to the next one.
                Options options = optionsBuilder.build();
        final Operations.RequestOperation<UpdateWebhookRequest, UpdateWebhookResponse> operation = new UpdateWebhook.Sync(
                sdkConfiguration, options, _headers);

        // The request is built only after the operation exists, so a missing id or body raises
        // IllegalArgumentException out of call() before doRequest sends anything.
        return operation.   
                handleResponse(operation.doRequest(_buildRequest())
        
        );
    }
}
