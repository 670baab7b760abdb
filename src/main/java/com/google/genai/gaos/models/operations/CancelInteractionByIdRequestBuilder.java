package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.CancelInteractionById;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * CancelInteractionByIdRequestBuilder - Builder class for constructing CancelInteractionById requests.
 */
public class CancelInteractionByIdRequestBuilder {
    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();
    private final CancelInteractionByIdRequest.Builder pojoBuilder;
    /**
     * Stays null until the first call(); only _buildRequest assigns it.
     */
    private CancelInteractionByIdRequest request;
    private final Options.Builder optionsBuilder;
    /**
     * Set only by the apiVersion and id setters and never cleared. retryConfig and header leave it
     * false.
     */
    private boolean _setterCalled = false;

    public CancelInteractionByIdRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = CancelInteractionByIdRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * apiVersion - Optional. The API version to use.
     */
    public CancelInteractionByIdRequestBuilder apiVersion(@Nullable String apiVersion) {
        this.pojoBuilder.apiVersion(apiVersion);
        this._setterCalled = true;
        return this;
    }

    /**
     * id - The ID of the interaction.
     */
    public CancelInteractionByIdRequestBuilder id(@Nonnull String id) {
        this.pojoBuilder.id(id);
        this._setterCalled = true;
        return this;
    }

    /**
      * Override the default retry configuration for this method
      * @param config The retry configuration to use
      */
    public CancelInteractionByIdRequestBuilder retryConfig(RetryConfig config) {
        this.optionsBuilder.retryConfig(config);
        return this;
    }

    private CancelInteractionByIdRequest _buildRequest() {
        // If no setter was called and no request was built yet, the request is built here too, so
        // the request builder's validation always runs.
        // After any setter call, each call rebuilds from the fields gathered so far.
        if (this._setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
        }

        return this.request;
    }

    public CancelInteractionByIdRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        this._headers.add(name, value);
        return this;
    }

    /**
     * Executes the call to cancelInteractionById
     */
    public CancelInteractionByIdResponse call() {
        // Options are built before the request. A missing id then throws IllegalArgumentException
        // in _buildRequest, before any operation is created.
        Options options = optionsBuilder.build();
        CancelInteractionByIdRequest request = _buildRequest();

        Operations.RequestOperation<CancelInteractionByIdRequest, CancelInteractionByIdResponse> operation = 
                new CancelInteractionById.Sync(this.sdkConfiguration, options, this._headers);
        // Each call creates a new Sync operation that shares this builder's headers object.
        return operation.handleResponse(operation.doRequest(request));
    }
}
