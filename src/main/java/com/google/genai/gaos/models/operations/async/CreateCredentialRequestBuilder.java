/*
 * Assembles and sends a createCredential request asynchronously. apiVersion and body go into a
 * CreateCredentialRequest.Builder, retryConfig into an Options.Builder, and header pairs into one
 * Headers object kept for the builder's lifetime. call() builds the options, creates a
 * CreateCredential.Async operation from the configuration, options, retry scheduler and headers,
 * passes the future from doRequest together with operation::handleResponse to
 * Operations.applyBodyReadAsync, and hands that result and the operation to
 * Operations.relayCancel.
 */
package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.credentials.CredentialCreateParams;
import com.google.genai.gaos.models.operations.CreateCredentialRequest;
import com.google.genai.gaos.operations.CreateCredential;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * One instance can serve several call() invocations; each creates its own options and operation
 * but reuses the same headers object and request builder.
 */
public class CreateCredentialRequestBuilder {
    
    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();
    private final CreateCredentialRequest.Builder pojoBuilder;
    /**
     * Cached request that _buildRequest reuses while no request setter has run.
     */
    private CreateCredentialRequest request;
    private final Options.Builder optionsBuilder;
    
    /**
     * Set to true by apiVersion and body and never cleared, so after either runs every later
     * call() rebuilds the request.
     */
    private boolean _setterCalled;
    
    public CreateCredentialRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = CreateCredentialRequest.builder();
        this.optionsBuilder = Options.builder();
    }
    
    /**
     * API version
     */
    public CreateCredentialRequestBuilder apiVersion(@Nullable String apiVersion) {
        this.pojoBuilder.apiVersion(apiVersion);
        _setterCalled = true;
        return this;
    }
    
    /**
     * Credential details
     */
    public CreateCredentialRequestBuilder body(@Nonnull CredentialCreateParams body) {
        this.pojoBuilder.body(body);
        _setterCalled = true;
        return this;
    }
    
    /**
     * Overrides the default retry configuration for this method
     */
    public CreateCredentialRequestBuilder retryConfig(RetryConfig retryConfig) {
        // Leaves _setterCalled alone because it touches only the options, which call() rebuilds
        // anyway.
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }
    
    /**
     * Once any request setter ran, a fresh request is built from pojoBuilder on each call.
     * Otherwise the stored request is returned, and it is built here first if it is still null.
     */
    private CreateCredentialRequest _buildRequest() {
        if (_setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
            
        }
        return request;
    }
    
    public CreateCredentialRequestBuilder header(String name, String value) {
        // Both parts are checked before the pair joins the headers passed to every later call().
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        this._headers.add(name, value);
        return this;
    }
    
    /**
     * Create Credential
     * 
     * Create a new credential
     */
    public CompletableFuture<CreateCredentialResponse> call() {
        // Built inside call(), so a retryConfig set before a call applies to that call.
        Options options = optionsBuilder.build();
        Operations.AsyncRequestOperation<CreateCredentialRequest, CreateCredentialResponse> operation = new CreateCredential.Async(
            sdkConfiguration,
            options,
            sdkConfiguration.retryScheduler(),
            _headers);
        return Operations.relayCancel(
            Operations.applyBodyReadAsync(
                operation.doRequest(_buildRequest()),
                    operation::handleResponse
            ), operation);
    }
}
