package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.ListWebhooksRequest;
import com.google.genai.gaos.operations.ListWebhooks;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * Request builder - Convenience methods to build requests
 */
public class ListWebhooksRequestBuilder {

    private final SDKConfiguration sdkConfiguration;


    /**
     * Additional headers to set for this operation
     */
    private final Headers _headers = new Headers();

    private final ListWebhooksRequest.Builder pojoBuilder;
    private ListWebhooksRequest request;
    private final Options.Builder optionsBuilder;

    public ListWebhooksRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = ListWebhooksRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * Set by any request-field setter, even one given null. While it is false, _buildRequest
     * builds the request only if none was built yet, so the request builder's validation runs.
     */
    private boolean _setterCalled;
    /**
     * Optional - Version of the API to use for this request
     */
    public ListWebhooksRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
            _setterCalled = true;
        return this;
    }

    /**
     * Maximum number of items to return per page
     */
    public ListWebhooksRequestBuilder pageSize(@Nullable Integer pageSize) {
        pojoBuilder.pageSize(pageSize);
            _setterCalled = true;
        return this;
    }

    /**
     * Cursor for fetching another page
     */
    public ListWebhooksRequestBuilder pageToken(@Nullable String pageToken) {
        pojoBuilder.pageToken(pageToken);
            _setterCalled = true;
        return this;
    }

    /**
     * Retry settings go into Options rather than the request, so this does not set _setterCalled.
     */
    public ListWebhooksRequestBuilder retryConfig(RetryConfig retryConfig) {
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }
    
    /**
     * Once any setter has run, the request is rebuilt from pojoBuilder on every call, so setter
     * calls made between two call() invocations show up in the second.
     */
    private ListWebhooksRequest _buildRequest() {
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
    public ListWebhooksRequestBuilder header(String name, String value) {
        // Null name or value is rejected before anything is added to _headers.
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        _headers.add(name, value);
        return this;
    }

    /**
     * Options and the operation are created anew on each call, but every operation is given the
     * same _headers instance.
     */
    public CompletableFuture<ListWebhooksResponse> call() {
        Options options = this.optionsBuilder.build();
        Operations.AsyncRequestOperation<ListWebhooksRequest, ListWebhooksResponse> operation = new ListWebhooks.Async(
            this.sdkConfiguration, options, this.sdkConfiguration.retryScheduler(), _headers);
        return Operations.relayCancel(Operations.applyBodyReadAsync(operation.doRequest(_buildRequest()),
            operation::handleResponse), operation);
    }
}
