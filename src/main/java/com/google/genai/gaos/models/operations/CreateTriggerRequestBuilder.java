/*
 * Fluent entry point for one create-trigger call. It gathers request fields in a
 * CreateTriggerRequest.Builder, retry settings in an Options.Builder and extra headers in a
 * Headers list. call builds the options and wraps them, with the configuration and headers, in a
 * CreateTrigger.Sync operation. It then sends the request through doRequest and turns the result
 * into a CreateTriggerResponse through handleResponse.
 */
package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.triggers.TriggerCreateParams;
import com.google.genai.gaos.operations.CreateTrigger;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

public class CreateTriggerRequestBuilder {

    private final SDKConfiguration sdkConfiguration;

    private final Headers _headers = new Headers();

    private final CreateTriggerRequest.Builder pojoBuilder;
    private CreateTriggerRequest request;
    
    private final Options.Builder optionsBuilder;
    /**
     * Set by apiVersion and body and never reset, so after the first setter every call rebuilds
     * the request from the builder.
     */
    private boolean _setterCalled;

    public CreateTriggerRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = CreateTriggerRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * The API version.
     */
    public CreateTriggerRequestBuilder apiVersion(@Nullable String apiVersion) {
        this.pojoBuilder.apiVersion(apiVersion);
        this._setterCalled = true;
        return this;
    }

    public CreateTriggerRequestBuilder body(@Nonnull TriggerCreateParams body) {
        this.pojoBuilder.body(body);
        this._setterCalled = true;
        return this;
    }

    /**
     * Goes to the options only and leaves the request flag untouched.
     */
    public CreateTriggerRequestBuilder retryConfig(RetryConfig retryConfig) {
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    private CreateTriggerRequest _buildRequest() {
        // If no request setter ran and no request was built yet, the request is built here too, so
        // the request builder's validation always runs.
        if (this._setterCalled || this.request == null) {
            this.request = this.pojoBuilder.build();
        }
        return this.request;
    }

    /**
     * Headers added here are kept for every later call on this builder; name and value both go
     * through Utils.checkNotNull first.
     */
    public CreateTriggerRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        _headers.add(name, value);
        return this;
    }

    public CreateTriggerResponse call() {
        var options = optionsBuilder.build();
        Operations.RequestOperation<CreateTriggerRequest, CreateTriggerResponse> operation
              = new CreateTrigger.Sync(sdkConfiguration, options, _headers);
        // doRequest runs first and its result feeds handleResponse; a body that was never set
        // fails earlier, inside _buildRequest, with IllegalArgumentException.
        return operation.handleResponse(operation.doRequest(_buildRequest()));
    }
}
