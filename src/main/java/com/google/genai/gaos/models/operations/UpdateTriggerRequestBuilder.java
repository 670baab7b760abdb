package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.triggers.TriggerUpdate;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.operations.UpdateTrigger;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * The request builder class used to make a request to the corresponding operation.
 */
public class UpdateTriggerRequestBuilder {
    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();
    private final UpdateTriggerRequest.Builder pojoBuilder;
    /**
     * Holds the last built request. It stays null until the first build.
     */
    private UpdateTriggerRequest request;
    private final Options.Builder optionsBuilder;
    /**
     * Only the three request setters set this flag. Neither retryConfig nor header sets it.
     */
    private boolean _setterCalled;
    
    /**
     * Constructor for the request builder, initializes the POJO builder.
     * Also requires the parent SDKConfiguration instance to use when building the request.
     */
    public UpdateTriggerRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder =  UpdateTriggerRequest.builder();
        this.optionsBuilder = Options.builder();
    }
    
    
    public UpdateTriggerRequestBuilder apiVersion(@Nullable String apiVersion) {
        this.pojoBuilder.apiVersion(apiVersion);
        this._setterCalled = true;
        return this;
    }
    
    /**
     * The identifier of the trigger to update.
     */
    public UpdateTriggerRequestBuilder id(@Nonnull String id) {
        this.pojoBuilder.id(id);
        this._setterCalled = true;
        return this;
    }
    
    public UpdateTriggerRequestBuilder body(@Nonnull TriggerUpdate body) {
        this.pojoBuilder.body(body);
        this._setterCalled = true;
        return this;
    }
    
    /**
      * Set the retry configuration to use for this request call.
      */
    public UpdateTriggerRequestBuilder retryConfig(RetryConfig retryConfig) {
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }
    
    /**
     * Rebuilds on every call, so later setter changes apply. With no setter called, the request is
     * built once, so the request builder's validation runs. After any setter, a missing id or body
     * throws here before sending.
     */
    private UpdateTriggerRequest _buildRequest() {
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
    public UpdateTriggerRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        this._headers.add(name, value);
        return this;
    }
    
    /**
     * The builder method to invoke the request call with the configured options and parameters.
     */
    public UpdateTriggerResponse call() {
        // Built fresh per call from the current retry configuration.
        Options options = this.optionsBuilder.build();
        Operations.RequestOperation<UpdateTriggerRequest, UpdateTriggerResponse> requestOperation = 
            new UpdateTrigger.Sync(this.sdkConfiguration, options, this._headers);
        return requestOperation.handleResponse(requestOperation.doRequest(_buildRequest()));
    }
}
