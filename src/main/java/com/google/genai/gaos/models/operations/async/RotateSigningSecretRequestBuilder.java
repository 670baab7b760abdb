package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.RotateSigningSecretRequest;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.operations.RotateSigningSecret;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * Request builder - Convenience methods to build requests
 */
public class RotateSigningSecretRequestBuilder {

    private final SDKConfiguration sdkConfiguration;


    /**
     * Additional headers to set for this operation
     */
    private final Headers _headers = new Headers();

    private final RotateSigningSecretRequest.Builder pojoBuilder;
    private RotateSigningSecretRequest request;
    private final Options.Builder optionsBuilder;

    public RotateSigningSecretRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = RotateSigningSecretRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * Set by any request-field setter, even one given null. While it is false, _buildRequest
     * builds the request only if none was built yet, so the request builder's validation runs.
     */
    private boolean _setterCalled;
    /**
     * Optional - Version of the API to use for this request
     */
    public RotateSigningSecretRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
            _setterCalled = true;
        return this;
    }

    /**
     * Webhook ID
     */
    public RotateSigningSecretRequestBuilder id(@Nonnull String id) {
        // id is declared @Nonnull but is not checked here; a null reaches pojoBuilder unchanged.
        pojoBuilder.id(id);
            _setterCalled = true;
        return this;
    }

    public RotateSigningSecretRequestBuilder body(@Nonnull com.google.genai.gaos.models.webhooks.RotateSigningSecretRequest body) {
        pojoBuilder.body(body);
            _setterCalled = true;
        return this;
    }

    /**
     * Retry settings are kept in Options, not in the request, so _setterCalled stays as it was.
     */
    public RotateSigningSecretRequestBuilder retryConfig(RetryConfig retryConfig) {
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }
    
    /**
     * Once any setter has run, every call rebuilds the request from pojoBuilder, so setter calls
     * made after one call() apply to the next.
     */
    private RotateSigningSecretRequest _buildRequest() {
        if (this._setterCalled || this.request == null) {
             this.request = pojoBuilder.build();
        }
       return this.request;
    }

    /**
     * Add an additional header parameter for this operation.
     *
     * @param name  Header name
     * @param value Header value 
     */
    public RotateSigningSecretRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        _headers.add(name, value);
        return this;
    }

    /**
     * Options and the operation are made anew on each call; all operations share this builder's
     * _headers instance.
     */
    public CompletableFuture<RotateSigningSecretResponse> call() {
        Options options = this.optionsBuilder.build();
        Operations.AsyncRequestOperation<RotateSigningSecretRequest, RotateSigningSecretResponse> operation = new RotateSigningSecret.Async(
            this.sdkConfiguration, options, this.sdkConfiguration.retryScheduler(), _headers);
        return Operations.relayCancel(Operations.applyBodyReadAsync(operation.doRequest(_buildRequest()),
            operation::handleResponse), operation);
    }
}
