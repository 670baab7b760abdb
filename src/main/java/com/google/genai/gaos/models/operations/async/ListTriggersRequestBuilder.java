package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.ListTriggersRequest;
import com.google.genai.gaos.operations.ListTriggers;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * The builder class for constructing requests to the async endpoint {@code listTriggers}.
 */
public class ListTriggersRequestBuilder {

    /**
     * This is null until the first call() builds it, and call() sends whatever it holds.
     */
    private ListTriggersRequest request;
    private final SDKConfiguration sdkConfiguration;
    private final com.google.genai.gaos.models.operations.ListTriggersRequest.Builder pojoBuilder;
    private final Options.Builder optionsBuilder;
    private final Headers _headers = new Headers();

    /**
     * Only apiVersion, filter, pageSize and pageToken set this flag. Calling just retryConfig or
     * header leaves it false, and the request is then still built once, so the request builder's
     * validation runs.
     */
    private boolean _setterCalled = false;

	public ListTriggersRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
		this.pojoBuilder = ListTriggersRequest.builder();
		this.optionsBuilder = Options.builder();
	}
		
    /**
     * @param apiVersion The apiVersion to set.
     */
    public ListTriggersRequestBuilder apiVersion(@Nullable java.lang.String apiVersion) {
        this.pojoBuilder.apiVersion(apiVersion);
        _setterCalled = true;
        return this;
    }
        
    /**
     * @param filter The filter to set.
     */
    public ListTriggersRequestBuilder filter(@Nullable java.lang.String filter) {
        this.pojoBuilder.filter(filter);
        _setterCalled = true;
        return this;
    }
        
    /**
     * @param pageSize The pageSize to set.
     */
    public ListTriggersRequestBuilder pageSize(@Nullable java.lang.Integer pageSize) {
        this.pojoBuilder.pageSize(pageSize);
        _setterCalled = true;
        return this;
    }
        
    /**
     * @param pageToken The pageToken to set.
     */
    public ListTriggersRequestBuilder pageToken(@Nullable java.lang.String pageToken) {
        this.pojoBuilder.pageToken(pageToken);
        _setterCalled = true;
        return this;
    }
    
    /**
     * Override the default retry configuration for this method
     *
     * @param retryConfig The retry configuration to use for the request
     */
    public ListTriggersRequestBuilder retryConfig(RetryConfig retryConfig) {
      this.optionsBuilder.retryConfig(retryConfig);
      return this;
    }
    
    /**
     * While the flag is set, each call rebuilds the request from pojoBuilder, so field changes
     * made after a call() reach the next one.
     */
    private ListTriggersRequest _buildRequest() {
        if (_setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
        }
        return this.request;
    }

    /**
     * Added headers pile up in one shared instance and go with every call() made from this
     * builder.
     */
    public ListTriggersRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        this._headers.add(name, value);
        return this;
    }

    /**
     * The asynchronous method which returns a future representing the asynchronous operation.
     *
     * @return A {@link CompletableFuture} representing the asynchronous operation.
     */
    public CompletableFuture<ListTriggersResponse> call(
    ) {
        // Options are rebuilt on every call, so the current retryConfig applies.
        Options options = optionsBuilder.build();
        Operations.AsyncRequestOperation<ListTriggersRequest, ListTriggersResponse> operation =
            new ListTriggers.Async(this.sdkConfiguration, 
                options, 
                sdkConfiguration.retryScheduler(), 
                _headers);
        // applyBodyReadAsync runs handleResponse on the result of doRequest. relayCancel then
        // wraps that future with the operation.
        return Operations.relayCancel(Operations.applyBodyReadAsync(operation.doRequest(this._buildRequest()),
                operation::handleResponse), operation);
    }
}
