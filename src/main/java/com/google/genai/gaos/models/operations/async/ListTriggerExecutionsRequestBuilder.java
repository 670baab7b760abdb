package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.ListTriggerExecutionsRequest;
import com.google.genai.gaos.operations.ListTriggerExecutions;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * The builder class for constructing requests to the async endpoint {@code listTriggerExecutions}.
 */
public class ListTriggerExecutionsRequestBuilder {

    /**
     * This stays null until the first call() builds it, and it is exactly what call() passes to
     * doRequest.
     */
    private ListTriggerExecutionsRequest request;
    private final SDKConfiguration sdkConfiguration;
    private final com.google.genai.gaos.models.operations.ListTriggerExecutionsRequest.Builder pojoBuilder;
    private final Options.Builder optionsBuilder;
    private final Headers _headers = new Headers();

    /**
     * Only the four field setters raise this flag; retryConfig and header do not. A builder that
     * sets nothing else still builds the request once, so the request builder's validation runs.
     */
    private boolean _setterCalled = false;

	public ListTriggerExecutionsRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
		this.pojoBuilder = ListTriggerExecutionsRequest.builder();
		this.optionsBuilder = Options.builder();
	}
		
    /**
     * @param apiVersion The apiVersion to set.
     */
    public ListTriggerExecutionsRequestBuilder apiVersion(@Nullable java.lang.String apiVersion) {
        this.pojoBuilder.apiVersion(apiVersion);
        _setterCalled = true;
        return this;
    }
        
    /**
     * @param pageSize The pageSize to set.
     */
    public ListTriggerExecutionsRequestBuilder pageSize(@Nullable java.lang.Integer pageSize) {
        this.pojoBuilder.pageSize(pageSize);
        _setterCalled = true;
        return this;
    }
        
    /**
     * @param pageToken The pageToken to set.
     */
    public ListTriggerExecutionsRequestBuilder pageToken(@Nullable java.lang.String pageToken) {
        this.pojoBuilder.pageToken(pageToken);
        _setterCalled = true;
        return this;
    }
        
    /**
     * @param triggerId The triggerId to set.
     */
    public ListTriggerExecutionsRequestBuilder triggerId(@Nonnull java.lang.String triggerId) {
        this.pojoBuilder.triggerId(triggerId);
        _setterCalled = true;
        return this;
    }
    
    /**
     * Override the default retry configuration for this method
     *
     * @param retryConfig The retry configuration to use for the request
     */
    public ListTriggerExecutionsRequestBuilder retryConfig(RetryConfig retryConfig) {
      this.optionsBuilder.retryConfig(retryConfig);
      return this;
    }
    
    /**
     * The request is rebuilt from pojoBuilder whenever the flag is set, so setters applied after
     * one call() are reflected in the next.
     */
    private ListTriggerExecutionsRequest _buildRequest() {
        if (_setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
        }
        return this.request;
    }

    /**
     * Headers accumulate in a single instance that is passed to every call() on this builder.
     */
    public ListTriggerExecutionsRequestBuilder header(String name, String value) {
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
    public CompletableFuture<ListTriggerExecutionsResponse> call(
    ) {
        // Options are built fresh on each call, so a retryConfig set between calls takes effect on
        // the next one.
        Options options = optionsBuilder.build();
        Operations.AsyncRequestOperation<ListTriggerExecutionsRequest, ListTriggerExecutionsResponse> operation =
            new ListTriggerExecutions.Async(this.sdkConfiguration, 
                options, 
                sdkConfiguration.retryScheduler(), 
                _headers);
        // handleResponse runs on the future from doRequest through applyBodyReadAsync. The result
        // is then wrapped by relayCancel together with the operation.
        return Operations.relayCancel(Operations.applyBodyReadAsync(operation.doRequest(this._buildRequest()),
                operation::handleResponse), operation);
    }
}
