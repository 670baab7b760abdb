/*
 * Assembles an environment-deletion request with retry settings and extra headers, then sends it
 * through call(). Path setters fill a DeleteEnvironmentRequest.Builder, retryConfig fills an
 * Options builder, and header() appends to one Headers object that lives as long as this builder.
 * call() combines these into a synchronous DeleteEnvironment operation, sends the built request
 * and passes the reply to that operation's handler.
 */
package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.DeleteEnvironment;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * Delete environment
 * 
 * <p>Delete an environment
 */
public class DeleteEnvironmentRequestBuilder {

    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();
    private final DeleteEnvironmentRequest.Builder pojoBuilder;
    private DeleteEnvironmentRequest request;
    private final Options.Builder optionsBuilder;
    /**
     * Raised by either path setter and never reset, so it controls whether _buildRequest rebuilds.
     */
    private boolean _setterCalled;

    public DeleteEnvironmentRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = DeleteEnvironmentRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    public DeleteEnvironmentRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        this._setterCalled = true;
        return this;
    }

    /**
     * The environment ID
     */
    public DeleteEnvironmentRequestBuilder id(@Nonnull String id) {
        pojoBuilder.id(id);
        this._setterCalled = true;
        return this;
    }

    /**
     * Stored in the options, not the request, so it leaves the rebuild flag untouched.
     */
    public DeleteEnvironmentRequestBuilder retryConfig(RetryConfig retryConfig) {
        optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    /**
     * Builds after a path setter has run, or when no request was built yet, and otherwise returns
     * the stored request. Each later call rebuilds from the builder's current values.
     */
    private DeleteEnvironmentRequest _buildRequest() {
        if (_setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
        }
        return this.request;
    }

    public DeleteEnvironmentRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
    
        // One Headers object is reused by every call(), so headers added here apply to all later
        // calls.
        _headers.add(name, value);
        return this;
    }

    public DeleteEnvironmentResponse call() {
        // Options are built afresh on each call, so a retryConfig changed between calls takes
        // effect on the next one.
        Options options = optionsBuilder.build();
        Operations.RequestOperation<DeleteEnvironmentRequest, DeleteEnvironmentResponse> operation
                = new DeleteEnvironment.Sync(sdkConfiguration, options, _headers);
        // Without a prior id() call, building passes a null ID and the request constructor throws
        // IllegalArgumentException before doRequest runs.
        var response = operation.doRequest(_buildRequest());
        return operation.handleResponse(response);
    }

}
