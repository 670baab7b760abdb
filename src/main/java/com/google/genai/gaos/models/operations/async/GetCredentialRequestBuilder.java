package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.GetCredentialRequest;
import com.google.genai.gaos.operations.GetCredential;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/** A builder class for the "getCredential" operation. */
public class GetCredentialRequestBuilder {

    // request is constructed based on whether it contains request parameter or not.
    // If yes, then it won't be initialized in constructor but instead created when
    // build() method
    // is called after _headers and optionBuilder have been set
    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();

    private final GetCredentialRequest.Builder pojoBuilder;
    private GetCredentialRequest request;
    private final Options.Builder optionsBuilder;
    /**
     * Set by any request-field setter. If none ran, _buildRequest builds the request only if it is
     * still null.
     */
    private boolean _setterCalled;

    public GetCredentialRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = GetCredentialRequest.builder();
        this.optionsBuilder = Options.builder();
    }

    /**
     * API version to use
     */
    public GetCredentialRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        _setterCalled = true;
        return this;
    }

    public GetCredentialRequestBuilder id(@Nonnull String id) {
        pojoBuilder.id(id);
        _setterCalled = true;
        return this;
    }

    public GetCredentialRequestBuilder retryConfig(RetryConfig retryConfig) {
        optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    /**
     * Rebuilt from pojoBuilder on every call(), so a setter used between calls changes the next
     * request.
     */
    private GetCredentialRequest _buildRequest() {
        if (_setterCalled || this.request == null) {
            request = pojoBuilder.build();
        }
        return request;
    }

    /**
     * Allows to send custom entries in the HTTP Header for this specific request.
     */
    public GetCredentialRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");

        // The same Headers instance goes to every operation created by call(), so headers added
        // here persist into later calls.
        _headers.add(name, value);
        return this;
    }

    /**
     * The method will apply any global (SDKConfiguration) and request-specific (Options) hooks
     * (across all SDKs), execute the HTTP request, and finally parse relevant information from the
     * API response.
     */
    public CompletableFuture<GetCredentialResponse> call() {
        // Options are built at call time, so retryConfig has to be set before call() to apply.
        Options options = optionsBuilder.build();
        Operations.AsyncRequestOperation<GetCredentialRequest, com.google.genai.gaos.models.operations.async.GetCredentialResponse> requestOperation = new GetCredential.Async(
                sdkConfiguration,
                options,
                sdkConfiguration.retryScheduler(),
                _headers);

        // doRequest sends the built request first, handleResponse is chained onto the body read,
        // and relayCancel receives the same requestOperation so the returned future stays linked
        // to it.
        return Operations.relayCancel(
                Operations.applyBodyReadAsync(
                        requestOperation.doRequest(_buildRequest()),
                        requestOperation::handleResponse),
                requestOperation);
    }
}
