/*
 * Fluent entry point that gathers list_agents parameters, extra headers and retry settings, then
 * runs the call synchronously. Parameter setters forward to a ListAgentsRequest.Builder and raise
 * a flag, while retryConfig goes to a separate Options.Builder. On call, the options are built, a
 * ListAgents.Sync operation is made from the configuration, options and headers, and the built
 * request is sent through doRequest with its result passed to handleResponse. Headers keep
 * accumulating on the same instance across calls.
 */
package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.ListAgents;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

/**
 * The builder class used to invoke the operation list_agents.
 */
public class ListAgentsRequestBuilder {
    
    /**
     * Last built request, reused by _buildRequest when no parameter setter has been called.
     */
    private ListAgentsRequest request;
    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();
    private final Options.Builder optionsBuilder;
    private final ListAgentsRequest.Builder pojoBuilder;
    /**
     * Set by every parameter setter and never reset, so once any setter runs, every later call
     * rebuilds the request.
     */
    private boolean _setterCalled;

    public ListAgentsRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = ListAgentsRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    public ListAgentsRequestBuilder apiVersion(@Nullable String apiVersion) {
        this.pojoBuilder.apiVersion(apiVersion);
        _setterCalled = true;
        return this;
    }

    public ListAgentsRequestBuilder pageSize(@Nullable Integer pageSize) {
        this.pojoBuilder.pageSize(pageSize);
        _setterCalled = true;
        return this;
    }

    public ListAgentsRequestBuilder pageToken(@Nullable String pageToken) {
        this.pojoBuilder.pageToken(pageToken);
        _setterCalled = true;
        return this;
    }

    public ListAgentsRequestBuilder parent(@Nullable String parent) {
        this.pojoBuilder.parent(parent);
        _setterCalled = true;
        return this;
    }
    
    /**
     * Changes only the call options, so it does not set _setterCalled or force a rebuild of the
     * request.
     */
    public ListAgentsRequestBuilder retryConfig(RetryConfig retryConfig) {
        optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    /**
     * Rebuilds from pojoBuilder on each call, so setters used between calls take effect. If no
     * parameter setter was ever called, the request is built once, on the first call, so the
     * request builder's validation always runs.
     */
    private ListAgentsRequest _buildRequest() {
        if (_setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
        }

        return this.request;
    }

    /**
     * Both name and value pass through Utils.checkNotNull before being added to the headers shared
     * by every later call.
     */
    public ListAgentsRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        
        this._headers.add(name, value);

        return this;
    }
    
    /**
     * Invokes the list_agents operation.
     * 
     * @return The operation response
     */
    public ListAgentsResponse call() {
        // Options are built fresh on each call, so a retryConfig set between two calls applies to
        // the second one.
        Options options = optionsBuilder.build();

        Operations.RequestOperation<ListAgentsRequest, ListAgentsResponse> operation
                = new ListAgents.Sync(sdkConfiguration, options, _headers);

        // The request is built first, sent by doRequest, and the raw result is then turned into a
        // ListAgentsResponse by handleResponse.
        return operation.handleResponse(operation.doRequest(this._buildRequest()));
    }
}
