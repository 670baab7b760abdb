package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.ListVoicesRequest;
import com.google.genai.gaos.operations.ListVoices;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;

import java.util.concurrent.CompletableFuture;

/**
 * The builder class for constructing requests to the async endpoint {@code listVoices}.
 */
public class ListVoicesRequestBuilder {

    /**
     * request() is the only setter; if it was never called, call() sends null.
     */
    private ListVoicesRequest request;
    private final SDKConfiguration sdkConfiguration;
    private final Options.Builder optionsBuilder;
    private final Headers _headers = new Headers();

	public ListVoicesRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
		this.optionsBuilder = Options.builder();
	}
    
    /**
     * Override the default retry configuration for this method
     *
     * @param retryConfig The retry configuration to use for the request
     */
    public ListVoicesRequestBuilder retryConfig(RetryConfig retryConfig) {
      this.optionsBuilder.retryConfig(retryConfig);
      return this;
    }
    
    /**
    * The request object to use for the request.
    */
    public ListVoicesRequestBuilder request(@Nonnull ListVoicesRequest request) {
        // Null is refused here, so only a request that was never set can reach call() as null.
        this.request = Utils.checkNotNull(request, "request");
        return this;
    }

    /**
     * This builder has no per-field setters or setter flag; it returns whatever request() stored.
     */
    private ListVoicesRequest _buildRequest() {
        return this.request;
    }

    /**
     * Headers accumulate in one shared instance used by every call() on this builder.
     */
    public ListVoicesRequestBuilder header(String name, String value) {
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
    public CompletableFuture<ListVoicesResponse> call(
    ) {
        // A new Options is built for each call from the current retryConfig.
        Options options = optionsBuilder.build();
        Operations.AsyncRequestOperation<ListVoicesRequest, ListVoicesResponse> operation =
            new ListVoices.Async(this.sdkConfiguration, 
                options, 
                sdkConfiguration.retryScheduler(), 
                _headers);
        // handleResponse is applied to the doRequest future by applyBodyReadAsync, and relayCancel
        // wraps the result with the operation.
        return Operations.relayCancel(Operations.applyBodyReadAsync(operation.doRequest(this._buildRequest()),
                operation::handleResponse), operation);
    }
}
