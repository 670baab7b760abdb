package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.ListWebhooks;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

/**
 * Fluent front end that gathers request fields, headers and retry options, then runs the
 * ListWebhooks operation synchronously.
 */
public class ListWebhooksRequestBuilder {

    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();
    private final ListWebhooksRequest.Builder pojoBuilder;
    private ListWebhooksRequest request;
    private final Options.Builder optionsBuilder;
    /**
     * Only the field setters set this flag. retryConfig and header leave it false.
     */
    private boolean _setterCalled;

    public ListWebhooksRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        pojoBuilder = ListWebhooksRequest.builder();
        optionsBuilder = Options.builder();
    }

    public ListWebhooksRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        this._setterCalled = true;
        return this;
    }

    /**
     * The number of results to include per page.
     */
    public ListWebhooksRequestBuilder pageSize(@Nullable Integer pageSize) {
        pojoBuilder.pageSize(pageSize);
        this._setterCalled = true;
        return this;
    }

    /**
     * The token to get the next page of results. For the first request, set the `page_token` to null.
     */
    public ListWebhooksRequestBuilder pageToken(@Nullable String pageToken) {
        pojoBuilder.pageToken(pageToken);
        this._setterCalled = true;
        return this;
    }
    
    public ListWebhooksRequestBuilder retryConfig(RetryConfig retryConfig) {
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }
    
    /**
     * If no field setter was called, the request is built once, so the request builder's validation
     * always runs. After any setter, each call builds a fresh request from the values gathered so
     * far.
     */
    private ListWebhooksRequest _buildRequest() {
        if (this._setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
        }
        
        return this.request;
    }

    /**
     * Every pair goes into one Headers instance, which each call() passes on.
     */
    public ListWebhooksRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        this._headers.add(name, value);

        return this;
    }

    /**
     * List Webhooks
     */
    public ListWebhooksResponse call() {
        // Options are built again on every call, so a retryConfig set after one call applies to
        // the next.
        Options options = this.optionsBuilder.build();
        Operations.RequestOperation<ListWebhooksRequest, ListWebhooksResponse> operation = new ListWebhooks.Sync(this.sdkConfiguration, options, this._headers);
        return operation.handleResponse(operation.doRequest(_buildRequest()));
    }
}
