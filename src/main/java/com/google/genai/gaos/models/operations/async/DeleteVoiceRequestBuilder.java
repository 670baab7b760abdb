package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.DeleteVoiceRequest;
import com.google.genai.gaos.operations.DeleteVoice;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/** A builder class for the "deleteVoice" operation. */
public class DeleteVoiceRequestBuilder {

    // request is constructed based on whether it contains request parameter or not.
    // If yes, then it won't be initialized in constructor but instead created when
    // build() method
    // is called after _headers and optionBuilder have been set
    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();

    private final DeleteVoiceRequest.Builder pojoBuilder;
    private DeleteVoiceRequest request;
    private final Options.Builder optionsBuilder;
    /**
     * Set by any request-field setter. While it stays false, _buildRequest builds the request only
     * if it is still null.
     */
    private boolean _setterCalled;

    public DeleteVoiceRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = DeleteVoiceRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * API version to use
     */
    public DeleteVoiceRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        _setterCalled = true;
        return this;
    }

    public DeleteVoiceRequestBuilder id(@Nonnull String id) {
        pojoBuilder.id(id);
        _setterCalled = true;
        return this;
    }

    public DeleteVoiceRequestBuilder retryConfig(RetryConfig retryConfig) {
        optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    /**
     * Rebuilt from pojoBuilder on every call(), so a setter used between two calls changes the
     * next request.
     */
    private DeleteVoiceRequest _buildRequest() {
        if (_setterCalled || this.request == null) {
            request = pojoBuilder.build();
        }
        return request;
    }

    /**
     * Allows to send custom entries in the HTTP Header for this specific request.
     */
    public DeleteVoiceRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");

        // Every operation created by call() gets this same Headers instance, so a header added
        // here also applies to every later call on this builder.
        _headers.add(name, value);
        return this;
    }

    /**
     * The method will apply any global (SDKConfiguration) and request-specific (Options) hooks
     * (across all SDKs), execute the HTTP request, and finally parse relevant information from the
     * API response.
     */
    public CompletableFuture<DeleteVoiceResponse> call() {
        // Options are built at call time, so retryConfig only takes effect if it is set before
        // call().
        Options options = optionsBuilder.build();
        Operations.AsyncRequestOperation<DeleteVoiceRequest, com.google.genai.gaos.models.operations.async.DeleteVoiceResponse> requestOperation = new DeleteVoice.Async(
                sdkConfiguration,
                options,
                sdkConfiguration.retryScheduler(),
                _headers);

        // The request is built and sent first, then handleResponse is chained onto the body read.
        // The same requestOperation goes to relayCancel, so the returned future stays tied to it.
        return Operations.relayCancel(
                Operations.applyBodyReadAsync(
                        requestOperation.doRequest(_buildRequest()),
                        requestOperation::handleResponse),
                requestOperation);
    }
}
