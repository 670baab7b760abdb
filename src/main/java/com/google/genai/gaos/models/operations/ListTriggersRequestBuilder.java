package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.ListTriggers;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

/**
 * A builder for constructing requests for ListTriggers operations.
 * 
 * @see ListTriggersRequest
 */
public class ListTriggersRequestBuilder {
    
    private final SDKConfiguration sdkConfiguration;
    final private Headers _headers = new Headers();
    
    private final ListTriggersRequest.Builder pojoBuilder;
    private ListTriggersRequest request;
    private final Options.Builder optionsBuilder;
    /**
     * Becomes true after any field setter runs, even one given null, and is never reset. The
     * retryConfig and header methods leave it unchanged.
     */
    private boolean _setterCalled;
    
    /**
     * Constructs a new builder with the given SDK configuration.
     * 
     * @param sdkConfiguration The SDK configuration.
     */
    public ListTriggersRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = ListTriggersRequest.builder();
        this.optionsBuilder = Options.builder();
    }
    
    
    /**
     * API version
     */
    public ListTriggersRequestBuilder apiVersion(@Nullable String apiVersion) {
        this.pojoBuilder.apiVersion(apiVersion);
        this._setterCalled = true;
        return this;
    }
    
    
    /**
     * Allows for filtering the results with EBNF.<br>
     * Note that there are *no* quotes around string values (unlike &#39;s1&#39; here). i.e. google.protobuf.StringValue is a string in json, but &#34;s1&#34; would never match it, whereas &#34;json_representation.string_thing &#x3D; &#39;string literal&#39;&#34; would match it.<br>
     */
    public ListTriggersRequestBuilder filter(@Nullable String filter) {
        this.pojoBuilder.filter(filter);
        this._setterCalled = true;
        return this;
    }
    
    
    /**
     * The maximum number of items to return in a single page. If unspecified, a
     * maximum value may be chosen by the server.
     * &lt;p&gt;The API manages pagination on behalf of the client. The server may return
     * fewer or more items than requested. Partial responses between requests while
     * paginating is expected. Sometimes the server may return duplicate items
     * and/or skip certain items (when dealing with underlying data source
     * changes). Clients should dedup and handle pagination accordingly.
     */
    public ListTriggersRequestBuilder pageSize(@Nullable Integer pageSize) {
        this.pojoBuilder.pageSize(pageSize);
        this._setterCalled = true;
        return this;
    }
    
    
    /**
     * The next_page_token value
     * returned from a previous List request, if any.
     */
    public ListTriggersRequestBuilder pageToken(@Nullable String pageToken) {
        this.pojoBuilder.pageToken(pageToken);
        this._setterCalled = true;
        return this;
    }
    
    /**
     * Sets the retry configuration for the operation.
     * 
     * @param retryConfig The RetryConfig object containing the retry settings.
     * @return The builder instance.
     */
    public ListTriggersRequestBuilder retryConfig(RetryConfig retryConfig) {
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }
    
    /**
     * If no field setter has run, the request is built only if none exists yet, so the request
     * builder's validation always runs. Once a setter has run, every call builds a fresh request
     * from the current values.
     */
    private ListTriggersRequest _buildRequest() {
        if (_setterCalled || this.request == null) {
            this.request = this.pojoBuilder.build();
        }
        return this.request;
    }
    
    /**
    * Add a header for this particular request.
    */
    public ListTriggersRequestBuilder header(String name, String value) {
      // Both name and value are checked before the header is added. Headers pile up across calls,
      // and every later call() on this builder sends all of them.
      Utils.checkNotNull(name, "name");
      Utils.checkNotNull(value, "value");
      this._headers.add(name, value);
      return this;
    }

    /**
     * Method which calls the operation synchronously.
     * 
     * @return The ListTriggersResponse representing the operation result.
     */
    public ListTriggersResponse call() {
        // Options are rebuilt on each call, so a retryConfig set after an earlier call() applies
        // to the next one.
        Options options = this.optionsBuilder.build();
        
        Operations.RequestOperation<ListTriggersRequest, ListTriggersResponse> operation = new ListTriggers.Sync(this.sdkConfiguration, options, _headers);
        
        // The request is built at call time, so setter calls made between two call()s show up in
        // the second request.
        return operation.handleResponse(operation.doRequest(_buildRequest()));
    }
}
