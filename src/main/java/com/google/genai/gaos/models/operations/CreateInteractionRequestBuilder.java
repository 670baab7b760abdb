/*
 * Fluent entry point for one create-interaction call. Request fields go into a
 * CreateInteractionRequest.Builder, retry settings into an Options.Builder and extra headers into
 * a Headers list. call builds the options and the request at that moment and passes both, with the
 * configuration and headers, to InteractionContinuation.create, which returns the response.
 */
package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.InteractionContinuation;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.time.Duration;

public class CreateInteractionRequestBuilder {

    private final SDKConfiguration sdkConfiguration;

    private final Headers _headers = new Headers();

    private final CreateInteractionRequest.Builder pojoBuilder;
    private CreateInteractionRequest request;
    
    private final Options.Builder optionsBuilder;
    /**
     * Set by every request setter and never cleared, so once any of them has run, each later call
     * rebuilds the request from the builder.
     */
    private boolean _setterCalled;

    public CreateInteractionRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = CreateInteractionRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * The API version.
     */
    public CreateInteractionRequestBuilder apiVersion(@Nullable String apiVersion) {
        this.pojoBuilder.apiVersion(apiVersion);
        this._setterCalled = true;
        return this;
    }

    public CreateInteractionRequestBuilder body(@Nonnull CreateInteractionRequestBody body) {
        this.pojoBuilder.body(body);
        this._setterCalled = true;
        return this;
    }

    /**
     * Whether the SDK should automatically continue the interaction.
     */
    public CreateInteractionRequestBuilder automaticContinuation(boolean automaticContinuation) {
        // The primitive parameter means callers cannot pass null here; not calling this setter is
        // the only way to leave the flag unset.
        this.pojoBuilder.automaticContinuation(automaticContinuation);
        this._setterCalled = true;
        return this;
    }

    /**
     * Duration that spans the API HTTP call.
     */
    public CreateInteractionRequestBuilder timeout(@Nonnull Duration timeout) {
        // Unlike the request builder, which accepts a null timeout, this setter runs the value
        // through Utils.checkNotNull and stores that call's result.
        this.pojoBuilder.timeout(Utils.checkNotNull(timeout, "timeout"));
        this._setterCalled = true;
        return this;
    }

    public CreateInteractionRequestBuilder retryConfig(RetryConfig retryConfig) {
        // Affects only the call options, so it does not mark the request as changed.
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    private CreateInteractionRequest _buildRequest() {
        // If no request setter ran, request keeps its last value, or is built here if it is still
        // null, so the request builder's validation always runs.
        if (this._setterCalled || this.request == null) {
            this.request = this.pojoBuilder.build();
        }
        return this.request;
    }

    public CreateInteractionRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        _headers.add(name, value);
        return this;
    }

    /**
     * Options are rebuilt on every call, and a body that was never set surfaces here as
     * IllegalArgumentException from the request constructor.
     */
    public CreateInteractionResponse call() {
        var options = optionsBuilder.build();
        return InteractionContinuation
            .create(sdkConfiguration, _buildRequest(), options, _headers);
    }
}
