package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.GetTrigger;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * Fluent builder for one synchronous GetTrigger call. Field setters go into a
 * GetTriggerRequest.Builder, and headers and retry options are kept separately.
 */
public class GetTriggerRequestBuilder {

    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();
    private final GetTriggerRequest.Builder pojoBuilder;
    private GetTriggerRequest request;
    private final Options.Builder optionsBuilder;
    /**
     * True once apiVersion or id has been called. Until then, _buildRequest uses pojoBuilder only
     * when no request was built yet.
     */
    private boolean _setterCalled;

    public GetTriggerRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = GetTriggerRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * API version for the request.
     */
    public GetTriggerRequestBuilder apiVersion(@Nullable String apiVersion) {
        this.pojoBuilder.apiVersion(apiVersion);
        this._setterCalled = true;
        return this;
    }

    /**
     * The ID of the trigger to get.
     */
    public GetTriggerRequestBuilder id(@Nonnull String id) {
        this.pojoBuilder.id(id);
        this._setterCalled = true;
        return this;
    }

    /**
     * Set request specific retry configuration.
     * This will override any default retry configuration set for the operation.
     */
    public GetTriggerRequestBuilder retryConfig(RetryConfig retryConfig) {
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    /**
     * Rebuilt on every call once a setter has run. If only apiVersion was set, GetTriggerRequest
     * rejects the null id with IllegalArgumentException. If no setter ran and no request was built
     * yet, the request is built here too, so the request builder's validation always runs.
     */
    private GetTriggerRequest _buildRequest() {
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
    public GetTriggerRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        this._headers.add(name, value);
        return this;
    }

    /**
     * Options and the GetTrigger.Sync operation are created fresh on each call, while headers
     * accumulate across calls.
     */
    public GetTriggerResponse call() {
        Options options = this.optionsBuilder.build();
        Operations.RequestOperation<GetTriggerRequest, GetTriggerResponse> operation =
                new GetTrigger.Sync(sdkConfiguration, options, _headers);
        return operation.handleResponse(operation.doRequest(_buildRequest()));
    }

}
