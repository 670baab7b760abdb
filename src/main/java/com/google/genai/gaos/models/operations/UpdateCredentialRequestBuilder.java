package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.credentials.CredentialUpdate;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.operations.UpdateCredential;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * The request builder class used to make a request to the corresponding operation.
 */
public class UpdateCredentialRequestBuilder {
    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();
    private final UpdateCredentialRequest.Builder pojoBuilder;
    /**
     * Holds the last built request. It stays null until the first build.
     */
    private UpdateCredentialRequest request;
    private final Options.Builder optionsBuilder;
    /**
     * Only the four request setters set this flag. Neither retryConfig nor header sets it.
     */
    private boolean _setterCalled;
    
    /**
     * Constructor for the request builder, initializes the POJO builder.
     * Also requires the parent SDKConfiguration instance to use when building the request.
     */
    public UpdateCredentialRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder =  UpdateCredentialRequest.builder();
        this.optionsBuilder = Options.builder();
    }
    
    
    public UpdateCredentialRequestBuilder apiVersion(@Nullable String apiVersion) {
        this.pojoBuilder.apiVersion(apiVersion);
        this._setterCalled = true;
        return this;
    }
    
    /**
     * The identifier of the credential to update.
     */
    public UpdateCredentialRequestBuilder id(@Nonnull String id) {
        this.pojoBuilder.id(id);
        this._setterCalled = true;
        return this;
    }
    
    /**
     * If set, the fields to update.
     */
    public UpdateCredentialRequestBuilder updateMask(@Nullable String updateMask) {
        this.pojoBuilder.updateMask(updateMask);
        this._setterCalled = true;
        return this;
    }
    
    public UpdateCredentialRequestBuilder body(@Nonnull CredentialUpdate body) {
        this.pojoBuilder.body(body);
        this._setterCalled = true;
        return this;
    }
    
    /**
      * Set the retry configuration to use for this request call.
      */
    public UpdateCredentialRequestBuilder retryConfig(RetryConfig retryConfig) {
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }
    
    /**
     * Rebuilds on every call, so setters used between two calls take effect. If no request setter
     * was ever called, the request is built once, so the request builder's validation runs. Once
     * any setter was called, a missing id or body makes build throw before anything is sent.
     */
    private UpdateCredentialRequest _buildRequest() {
        if (this._setterCalled || this.request == null) {
            this.request = this.pojoBuilder.build();
        }
        return this.request;
    }
    
    /**
     * Adds a custom header for the request call. 
     * @param name the header name; cannot be null
     * @param value the header value; cannot be null
     */
    public UpdateCredentialRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        this._headers.add(name, value);
        return this;
    }
    
    /**
     * The builder method to invoke the request call with the configured options and parameters.
     */
    public UpdateCredentialResponse call() {
        // Options are built fresh for each call from the current retry configuration.
        Options options = this.optionsBuilder.build();
        Operations.RequestOperation<UpdateCredentialRequest, UpdateCredentialResponse> requestOperation = 
            new UpdateCredential.Sync(this.sdkConfiguration, options, this._headers);
        return requestOperation.handleResponse(requestOperation.doRequest(_buildRequest()));
    }
}
