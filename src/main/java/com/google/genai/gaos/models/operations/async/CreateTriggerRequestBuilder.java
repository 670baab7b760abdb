package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.CreateTriggerRequest;
import com.google.genai.gaos.models.triggers.TriggerCreateParams;
import com.google.genai.gaos.operations.CreateTrigger;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * Collects request fields, per-call headers and retry options, then runs a CreateTrigger.Async
 * operation.
 */
public class CreateTriggerRequestBuilder {

     private final SDKConfiguration sdkConfiguration;
     private final Headers _headers = new Headers();
     private final CreateTriggerRequest.Builder pojoBuilder;
     private CreateTriggerRequest request;
     private final Options.Builder optionsBuilder;
     /**
      * Only the request-field setters raise this flag. retryConfig and header do not.
      */
     private boolean _setterCalled;

    public CreateTriggerRequestBuilder(SDKConfiguration sdkConfiguration) {
         this.sdkConfiguration = sdkConfiguration;
         this.pojoBuilder = CreateTriggerRequest.builder();
         this.optionsBuilder = Options.builder();
    }

     public CreateTriggerRequestBuilder apiVersion(@Nullable String apiVersion) {
         this.pojoBuilder.apiVersion(apiVersion);
         _setterCalled = true;
         return this;
     }

     public CreateTriggerRequestBuilder body(@Nonnull TriggerCreateParams body) {
         this.pojoBuilder.body(body);
         _setterCalled = true;
         return this;
     }

    /**
     * Override the default retry configuration for this method
     */
    public CreateTriggerRequestBuilder retryConfig(RetryConfig retryConfig) {
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }

     /**
      * Rebuilds whenever a setter has run, so later setters affect the next call(). If no setter
      * ever ran, the request is built once, so the request builder's validation always runs.
      */
     private CreateTriggerRequest _buildRequest() {
         if (_setterCalled || this.request == null) {
             this.request = pojoBuilder.build();
         }
         return this.request;
     }

    /**
     * Add a header to the API call that's only going to be used for this invocation.
     *
     * @param name Name of the header to add.
     * @param value Value of the header to add.
     */
    public CreateTriggerRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");

        // Headers accumulate in one instance that every call() on this builder shares.
        _headers.add(name, value);
        return this;
    }

    /**
     * Create an Agent Trigger.
     */
    public CompletableFuture<CreateTriggerResponse> call() {
        Options options = optionsBuilder.build();
        // Each call creates a new operation with freshly built options and the configuration's
        // retry scheduler.
        Operations.AsyncRequestOperation<CreateTriggerRequest, CreateTriggerResponse> operation = new CreateTrigger.Async(
            sdkConfiguration,
            options,
            sdkConfiguration.retryScheduler(),
            _headers);
        // handleResponse is applied to the result of doRequest through applyBodyReadAsync.
        // relayCancel ties the returned future to this operation.
        return Operations.relayCancel(Operations.applyBodyReadAsync(operation.doRequest(_buildRequest()), operation::handleResponse), operation);
    }

}
