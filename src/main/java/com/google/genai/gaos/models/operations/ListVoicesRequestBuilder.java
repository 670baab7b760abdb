package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.ListVoices;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;

/**
 * A builder for constructing requests for ListVoices operations.
 * 
 * @see ListVoicesRequest
 */
public class ListVoicesRequestBuilder {
    
    private final SDKConfiguration sdkConfiguration;
    final private Headers _headers = new Headers();
    
    /**
     * Set only through request(). If request() is never called, call() hands null to the
     * operation.
     */
    private ListVoicesRequest request;
    private final Options.Builder optionsBuilder;
    
    /**
     * Constructs a new builder with the given SDK configuration.
     * 
     * @param sdkConfiguration The SDK configuration.
     */
    public ListVoicesRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.optionsBuilder = Options.builder();
    }
    
    /**
     * Sets the retry configuration for the operation.
     * 
     * @param retryConfig The RetryConfig object containing the retry settings.
     * @return The builder instance.
     */
    public ListVoicesRequestBuilder retryConfig(RetryConfig retryConfig) {
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }
    
    /**
     * Sets the request.
     * 
     * @param request The request object or instance containing the request data.
     * @return The builder instance.
     */
    public ListVoicesRequestBuilder request(@Nonnull ListVoicesRequest request) {
        // Null is rejected here rather than at call time.
        Utils.checkNotNull(request, "request");
        this.request = request;
        return this;
    }
    
    /**
     * Returns the stored instance unchanged. Edits to that object made after request() and before
     * call() are sent.
     */
    private ListVoicesRequest _buildRequest() {
        return this.request;
    }
    
    /**
    * Add a header for this particular request.
    */
    public ListVoicesRequestBuilder header(String name, String value) {
      Utils.checkNotNull(name, "name");
      Utils.checkNotNull(value, "value");
      this._headers.add(name, value);
      return this;
    }

    /**
     * Method which calls the operation synchronously.
     * 
     * @return The ListVoicesResponse representing the operation result.
     */
    public ListVoicesResponse call() {
        // Options are rebuilt on each call, so a retryConfig set between two call()s applies to
        // the second one.
        Options options = this.optionsBuilder.build();
        
        Operations.RequestOperation<ListVoicesRequest, ListVoicesResponse> operation = new ListVoices.Sync(this.sdkConfiguration, options, _headers);
        
        // Every call() sends the same stored request object, together with every header added so
        // far.
        return operation.handleResponse(operation.doRequest(_buildRequest()));
    }
}
