/*
 * Offers a fluent entry point for sending a list-environments call. Field setters feed a
 * ListEnvironmentsRequest.Builder, retryConfig feeds an Options.Builder, and header collects extra
 * headers. call() wraps the configuration, options and headers in a ListEnvironments.Sync
 * operation, runs doRequest on the built request, and passes its result to handleResponse. Setters
 * and call() can be interleaved, and a later call() sees the latest setter values.
 */
package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.interactions.EnvironmentMode;
import com.google.genai.gaos.operations.ListEnvironments;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

public class ListEnvironmentsRequestBuilder {

    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();
    private final ListEnvironmentsRequest.Builder pojoBuilder;
    private ListEnvironmentsRequest request;
    private final Options.Builder optionsBuilder;

    /**
     * Set by each field setter and never cleared. Once it is true, every call() builds a fresh
     * request.
     */
    private boolean _setterCalled;

    public ListEnvironmentsRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = ListEnvironmentsRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    public ListEnvironmentsRequestBuilder apiVersion(@Nullable java.lang.String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        this._setterCalled = true;
        return this;
    }

    public ListEnvironmentsRequestBuilder mode(@Nullable EnvironmentMode mode) {
        pojoBuilder.mode(mode);
        this._setterCalled = true;
        return this;
    }

    public ListEnvironmentsRequestBuilder pageSize(@Nullable Integer pageSize) {
        pojoBuilder.pageSize(pageSize);
        this._setterCalled = true;
        return this;
    }

    public ListEnvironmentsRequestBuilder pageToken(@Nullable java.lang.String pageToken) {
        pojoBuilder.pageToken(pageToken);
        this._setterCalled = true;
        return this;
    }

    /**
     * Retry settings go into the Options built at each call(), not into the request's path or
     * query.
     */
    public ListEnvironmentsRequestBuilder retryConfig(RetryConfig retryConfig) {
        optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    private ListEnvironmentsRequest _buildRequest() {
        // If no field setter was called, the request is built once, on the first call, so the
        // request builder's validation always runs. Otherwise each call() rebuilds from the latest
        // setter values.
        if (_setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
        }
        // If no setter was ever called, each call() reuses the request built on the first pass,
        // and all of its fields are null.
        return request;
    }

    /**
     * Both arguments go through Utils.checkNotNull before being stored. The collected headers are
     * handed to every operation this builder creates.
     */
    public ListEnvironmentsRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        _headers.add(name, value);
        return this;
    }

    /**
     * List Environments
     * <p>
     * List the environments.
     *
     * @return The response
     */
    public ListEnvironmentsResponse call() {
        // Options are rebuilt on every call, so a retryConfig set between two calls applies to the
        // second one.
        Options options = optionsBuilder.build();
        Operations.RequestOperation<ListEnvironmentsRequest, ListEnvironmentsResponse> requestOperation = new ListEnvironments.Sync(
                sdkConfiguration,
                options,
                _headers);

        // The request is built before doRequest is invoked, so a failure in building it happens
        // before any HTTP request is sent.
        return requestOperation.handleResponse(requestOperation.doRequest(_buildRequest()));
    }
}
