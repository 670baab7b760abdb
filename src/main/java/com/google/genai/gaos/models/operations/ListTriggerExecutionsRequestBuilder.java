/*
 * Offers a fluent entry point for a list-trigger-executions call. Field setters fill a
 * ListTriggerExecutionsRequest.Builder, retryConfig fills an Options.Builder, and header collects
 * extra headers. call() creates a ListTriggerExecutions.Sync operation from the configuration,
 * options and headers, builds the request, runs doRequest and hands the result to handleResponse.
 * triggerId must be set before call(), because building the request without it throws.
 */
package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.ListTriggerExecutions;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

public class ListTriggerExecutionsRequestBuilder {

    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();
    private final ListTriggerExecutionsRequest.Builder pojoBuilder;
    private ListTriggerExecutionsRequest request;
    private final Options.Builder optionsBuilder;

    /**
     * Set by each field setter and never reset. From then on, every call() rebuilds the request
     * from the current setter values.
     */
    private boolean _setterCalled;

    public ListTriggerExecutionsRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = ListTriggerExecutionsRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    public ListTriggerExecutionsRequestBuilder apiVersion(@Nullable java.lang.String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        this._setterCalled = true;
        return this;
    }

    public ListTriggerExecutionsRequestBuilder pageSize(@Nullable Integer pageSize) {
        pojoBuilder.pageSize(pageSize);
        this._setterCalled = true;
        return this;
    }

    public ListTriggerExecutionsRequestBuilder pageToken(@Nullable java.lang.String pageToken) {
        pojoBuilder.pageToken(pageToken);
        this._setterCalled = true;
        return this;
    }

    /**
     * The underlying Builder passes this value through Utils.checkNotNull before storing it.
     */
    public ListTriggerExecutionsRequestBuilder triggerId(@Nonnull java.lang.String triggerId) {
        pojoBuilder.triggerId(triggerId);
        this._setterCalled = true;
        return this;
    }

    /**
     * Retry settings go into the Options built at each call(), not into the request.
     */
    public ListTriggerExecutionsRequestBuilder retryConfig(RetryConfig retryConfig) {
        optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    private ListTriggerExecutionsRequest _buildRequest() {
        // If no field setter ran and no request was built yet, the request is built here too, so
        // the request builder's validation always runs. Once any setter has run, build() throws
        // when triggerId is missing.
        if (_setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
        }
        // If no setter has run, request stays null after build() throws on the missing triggerId.
        // Build is therefore retried, and the same IllegalArgumentException is thrown, on every
        // call().
        return request;
    }

    /**
     * Both arguments are checked with Utils.checkNotNull. The collected headers go to every
     * operation this builder creates.
     */
    public ListTriggerExecutionsRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        _headers.add(name, value);
        return this;
    }

    /**
     * List Trigger Executions
     * <p>
     * List the executions of a Trigger.
     *
     * @return The response
     */
    public ListTriggerExecutionsResponse call() {
        // Options are rebuilt on every call, so a retryConfig set between calls applies to the
        // next one.
        Options options = optionsBuilder.build();
        Operations.RequestOperation<ListTriggerExecutionsRequest, ListTriggerExecutionsResponse> requestOperation = new ListTriggerExecutions.Sync(
                sdkConfiguration,
                options,
                _headers);

        // The request is built before doRequest is invoked, so a missing triggerId throws before
        // any HTTP request is made.
        return requestOperation.handleResponse(requestOperation.doRequest(_buildRequest()));
    }
}
