package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.InteractionContinuation;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.interactions.InteractionSSEStreamEvent;
import com.google.genai.gaos.models.operations.CreateInteractionRequest;
import com.google.genai.gaos.models.operations.CreateInteractionRequestBody;
import com.google.genai.gaos.utils.EventStream;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;

/**
 * Collects request fields, per-call headers and retry options, then starts the interaction through
 * InteractionContinuation.
 */
public class CreateInteractionRequestBuilder {

     private final SDKConfiguration sdkConfiguration;
     private final Headers _headers = new Headers();
     private final CreateInteractionRequest.Builder pojoBuilder;
     private CreateInteractionRequest request;
     private final Options.Builder optionsBuilder;
     /**
      * Set by every request-field setter. retryConfig and header do not set it, because they write
      * to other holders.
      */
     private boolean _setterCalled;

    public CreateInteractionRequestBuilder(SDKConfiguration sdkConfiguration) {
         this.sdkConfiguration = sdkConfiguration;
         this.pojoBuilder = CreateInteractionRequest.builder();
         this.optionsBuilder = Options.builder();
    }

     public CreateInteractionRequestBuilder apiVersion(@Nullable String apiVersion) {
         this.pojoBuilder.apiVersion(apiVersion);
         _setterCalled = true;
         return this;
     }

     public CreateInteractionRequestBuilder body(@Nonnull CreateInteractionRequestBody body) {
         this.pojoBuilder.body(body);
         _setterCalled = true;
         return this;
     }

     public CreateInteractionRequestBuilder automaticContinuation(boolean automaticContinuation) {
         this.pojoBuilder.automaticContinuation(automaticContinuation);
         _setterCalled = true;
         return this;
     }

     /**
      * A null timeout is rejected here, before it reaches the request builder.
      */
     public CreateInteractionRequestBuilder timeout(@Nonnull Duration timeout) {
         this.pojoBuilder.timeout(Utils.checkNotNull(timeout, "timeout"));
         _setterCalled = true;
         return this;
     }

    /**
     * Override the default retry configuration for this method
     */
    public CreateInteractionRequestBuilder retryConfig(RetryConfig retryConfig) {
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }

     /**
      * Rebuilds from pojoBuilder whenever a setter has run, so calling call() again after more
      * setters sends the updated request. If no setter ever ran, the request is built once, so the
      * request builder's validation always runs.
      */
     private CreateInteractionRequest _buildRequest() {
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
    public CreateInteractionRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");

        // Headers accumulate in one instance that every call() on this builder shares.
        _headers.add(name, value);
        return this;
    }

    /**
     * Send a request to the AI API to create an interaction.
     *
     * @return A future for the stream of interaction events.
     */
    public CompletableFuture<EventStream<InteractionSSEStreamEvent>> call() {
        // Options are rebuilt on each call, so the latest retryConfig applies.
        Options options = optionsBuilder.build();
        return InteractionContinuation.createAsync(sdkConfiguration, _buildRequest(), options, _headers);
    }

}
