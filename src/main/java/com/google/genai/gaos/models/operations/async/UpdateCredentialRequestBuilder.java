package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.credentials.CredentialUpdate;
import com.google.genai.gaos.models.operations.UpdateCredentialRequest;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.operations.UpdateCredential;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * Builds and executes an asynchronous update-credential call.
 */
public class UpdateCredentialRequestBuilder {

    private final SDKConfiguration sdkConfiguration;

    private final Headers _headers = new Headers();

    private final UpdateCredentialRequest.Builder pojoBuilder;
    /**
     * Holds the last built request. It stays null until call first runs.
     */
    private UpdateCredentialRequest request;
    private final Options.Builder optionsBuilder;
    /**
     * Set by apiVersion, id, updateMask and body; retryConfig and header leave it false.
     */
    private boolean _setterCalled;

    /**
     * Constructor    */
    public UpdateCredentialRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = UpdateCredentialRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * API version for this operation    */
    public UpdateCredentialRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        this._setterCalled = true;
        return this;
    }

    /**
     * ID of the credential you want to update    */
    public UpdateCredentialRequestBuilder id(@Nonnull String id) {
        pojoBuilder.id(id);
        this._setterCalled = true;
        return this;
    }

    /**
     * Update mask for the request.
     */
    public UpdateCredentialRequestBuilder updateMask(@Nullable String updateMask) {
        pojoBuilder.updateMask(updateMask);
        this._setterCalled = true;
        return this;
    }

    /**
     * The request body to use for the request.    */
    public UpdateCredentialRequestBuilder body(@Nonnull CredentialUpdate body) {
        pojoBuilder.body(body);
        this._setterCalled = true;
        return this;
    }

    /**
     *  Set the Retry Configuration to override the default one (if configured at the SDK level).
     */
    public UpdateCredentialRequestBuilder retryConfig(RetryConfig retryConfig) {
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    // Builds the request when a setter was called or none exists yet; otherwise reuses it.
    private UpdateCredentialRequest _buildRequest() {
        // If no request setter was called and no request was built yet, the request is built here
        // too, so the request builder's validation always runs.
        // Otherwise it is rebuilt on every call, so setters used between calls take effect.
        if (_setterCalled || this.request == null) {
            this.request = pojoBuilder.build();
        }
        return this.request;
    }

    /**
     * Add a Header Parameter
     */
    public UpdateCredentialRequestBuilder header(String name, String value) {
        // Header name and value may not be null.
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        _headers.add(name, value);
        return this;
    }

    /**
     * Executes the request asynchronously.
     *
     * @return a future holding the parsed response
     */
    public CompletableFuture<UpdateCredentialResponse> call() {
        
        // Options and the operation are created anew on each call, so a retryConfig change between
        // calls applies to the next call. The same Headers instance is passed every time.
        Options options = optionsBuilder.build();
        Operations.AsyncRequestOperation<UpdateCredentialRequest, UpdateCredentialResponse> operation = new UpdateCredential.Async(
                                        sdkConfiguration,
                                        options,
                                        sdkConfiguration.retryScheduler(),
                                        _headers);
        UpdateCredentialRequest request = _buildRequest();
        // The operation that sends the request also parses its response.
        return Operations.relayCancel(Operations.applyBodyReadAsync(operation.doRequest(request),
                (rawResponse) -> operation.handleResponse(rawResponse)), operation);

    }
}
