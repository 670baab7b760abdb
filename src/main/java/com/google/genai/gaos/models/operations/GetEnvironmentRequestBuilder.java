package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.GetEnvironment;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * Fluent builder that collects the request fields, extra headers and retry options, then sends one
 * synchronous GetEnvironment call.
 */
public class GetEnvironmentRequestBuilder {

    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();
    private final GetEnvironmentRequest.Builder pojoBuilder;
    private GetEnvironmentRequest request;
    private final Options.Builder optionsBuilder;
    /**
     * Records whether any field setter ran. If none did, _buildRequest builds the request only when
     * it is still null.
     */
    private boolean _setterCalled;

    public GetEnvironmentRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = GetEnvironmentRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * API version for the request.
     */
    public GetEnvironmentRequestBuilder apiVersion(@Nullable String apiVersion) {
        this.pojoBuilder.apiVersion(apiVersion);
        // Marks that the request must be rebuilt from pojoBuilder at call time.
        this._setterCalled = true;
        return this;
    }

    /**
     * The environment id to poll.
     */
    public GetEnvironmentRequestBuilder id(@Nonnull String id) {
        this.pojoBuilder.id(id);
        this._setterCalled = true;
        return this;
    }

    /**
     * Set request specific retry configuration.
     * This will override any default retry configuration set for the operation.
     */
    public GetEnvironmentRequestBuilder retryConfig(RetryConfig retryConfig) {
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    /**
     * The request is rebuilt from pojoBuilder on every call once any setter has run, so setters
     * used between calls change the next call. If no setter ran and no request was built yet, the
     * request is built here too, so the request builder's validation always runs.
     */
    private GetEnvironmentRequest _buildRequest() {
        if (_setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
        }
        return this.request;
    }

    /**
     * Add a header to the request
     * 
     * @param name The header name
     * @param value The header value
     */
    public GetEnvironmentRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        this._headers.add(name, value);
        return this;
    }

    /**
     * Options and the GetEnvironment.Sync operation are created fresh on each call. Headers added
     * so far are shared with every call.
     */
    public GetEnvironmentResponse call() {
        Options options = this.optionsBuilder.build();
        Operations.RequestOperation<GetEnvironmentRequest, GetEnvironmentResponse> operation =
                new GetEnvironment.Sync(sdkConfiguration, options, _headers);
        return operation.handleResponse(operation.doRequest(_buildRequest()));
    }

}
