/*
 * Gathers the inputs for creating an execution environment and sends them asynchronously.
 * apiVersion and body populate a CreateEnvironmentRequest.Builder, retryConfig populates an
 * Options.Builder, and header appends to a Headers object that lives as long as the builder.
 * call() builds options, creates a CreateEnvironment.Async operation from the configuration,
 * options, retry scheduler and headers, passes the future from doRequest along with
 * operation::handleResponse to Operations.applyBodyReadAsync, and gives that result and the
 * operation to Operations.relayCancel.
 */
package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.CreateEnvironmentRequest;
import com.google.genai.gaos.operations.CreateEnvironment;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * Can issue call() several times; options and the operation are made anew each time, while headers
 * and the request builder carry over.
 */
public class CreateEnvironmentRequestBuilder {
    
    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();
    private final CreateEnvironmentRequest.Builder pojoBuilder;
    /**
     * Request kept from an earlier _buildRequest and returned again while no request setter has
     * run.
     */
    private CreateEnvironmentRequest request;
    private final Options.Builder optionsBuilder;
    
    /**
     * Set by apiVersion and body only; retryConfig and header leave it false, and then
     * _buildRequest builds the request only if none was built yet.
     */
    private boolean _setterCalled;
    
    public CreateEnvironmentRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = CreateEnvironmentRequest.builder();
        this.optionsBuilder = Options.builder();
    }
    
    /**
     * API version
     */
    public CreateEnvironmentRequestBuilder apiVersion(@Nullable String apiVersion) {
        this.pojoBuilder.apiVersion(apiVersion);
        _setterCalled = true;
        return this;
    }
    
    /**
     * Environment creation configuration
     */
    public CreateEnvironmentRequestBuilder body(@Nonnull com.google.genai.gaos.models.environments.CreateEnvironmentRequest body) {
        // The parameter is the environments model type, distinct from the wrapper request of the
        // same simple name built by pojoBuilder.
        this.pojoBuilder.body(body);
        _setterCalled = true;
        return this;
    }
    
    /**
     * Overrides the default retry configuration for this method
     */
    public CreateEnvironmentRequestBuilder retryConfig(RetryConfig retryConfig) {
        // Changes only the options built in call(), so _setterCalled is left as it was.
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }
    
    /**
     * Builds a request when a setter has run or none exists yet, else returns the stored one; with
     * _setterCalled never reset, each call after a setter builds anew.
     */
    private CreateEnvironmentRequest _buildRequest() {
        if (_setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
            
        }
        return request;
    }
    
    public CreateEnvironmentRequestBuilder header(String name, String value) {
        // Both values are checked before the pair is stored for all later calls.
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        this._headers.add(name, value);
        return this;
    }
    
    /**
     * Create a new execution environment
     */
    public CompletableFuture<CreateEnvironmentResponse> call() {
        // Options are rebuilt per call, so a retryConfig supplied before call() takes effect on
        // that call.
        Options options = optionsBuilder.build();
        Operations.AsyncRequestOperation<CreateEnvironmentRequest, CreateEnvironmentResponse> operation = new CreateEnvironment.Async(
            sdkConfiguration,
            options,
            sdkConfiguration.retryScheduler(),
            _headers);
        // _buildRequest runs here, while the call is being set up, so the request reflects
        // whatever apiVersion and body were set before call().
        return Operations.relayCancel(
            Operations.applyBodyReadAsync(
                operation.doRequest(_buildRequest()),
                    operation::handleResponse
            ), operation);
    }
}
