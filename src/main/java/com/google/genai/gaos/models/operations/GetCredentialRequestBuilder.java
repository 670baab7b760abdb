/*
 * Fluent front end for fetching one credential. The id and apiVersion calls feed an inner
 * GetCredentialRequest.Builder, retryConfig feeds an Options.Builder, and header calls collect
 * extra headers. call() builds the options and the request, creates a GetCredential.Sync from the
 * configuration, options and headers, and returns what handleResponse makes of doRequest's result.
 */
package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.GetCredential;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

public class GetCredentialRequestBuilder {
    private GetCredentialRequest request;
    private final SDKConfiguration sdkConfiguration;

    private final Headers _headers = new Headers();
    private final GetCredentialRequest.Builder pojoBuilder;
    private final Options.Builder optionsBuilder;
    /**
     * Becomes true on the first apiVersion or id call and is never reset. While it is false,
     * _buildRequest builds the request only if none was built yet, and otherwise returns it.
     */
    private boolean _setterCalled;

    public GetCredentialRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = GetCredentialRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    public GetCredentialRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        _setterCalled = true;

        return this;
    }

    public GetCredentialRequestBuilder id(@Nonnull String id) {
        pojoBuilder.id(id);
        _setterCalled = true;

        return this;
    }

    public GetCredentialRequestBuilder retryConfig(RetryConfig retryConfig) {
        optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    /**
     * Example: after id("a") the flag is true, so each call() rebuilds from the current builder
     * values. With no setter calls, the first call() builds once and later calls reuse that
     * result. That first build throws IllegalArgumentException because id is still null.
     */
    private GetCredentialRequest _buildRequest() {
        if (this._setterCalled || this.request == null) {
          this.request = this.pojoBuilder.build();
        }
        return this.request;
    }

    /**
     * Headers accumulate and are never cleared, so every later call() passes all headers added so
     * far.
     */
    public GetCredentialRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        _headers.add(name, value);
        return this;
    }


    
    public GetCredentialResponse call() {
        Options options = optionsBuilder.build();
        GetCredentialRequest _request = _buildRequest();
        var operation = new GetCredential.Sync(sdkConfiguration, options, _headers);
        return operation.handleResponse(operation.doRequest(_request));
    }
}
