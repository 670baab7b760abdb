package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.GetWebhook;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * A mutable builder usable to build an immutable {@link GetWebhookRequest}
 */
public class GetWebhookRequestBuilder {

    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers =
        new Headers();
    private final GetWebhookRequest.Builder pojoBuilder;
    /**
     * Stays null until _buildRequest first runs.
     */
    private GetWebhookRequest request;
    private final Options.Builder optionsBuilder;
    // use the _setterCalled field to keep track of whether any setter was called on the pojoBuilder
    private boolean _setterCalled;

    /**
     * Instantiates a new {@link GetWebhookRequestBuilder} for building a {@link GetWebhookRequest}
     * @param sdkConfiguration the base config used to make the underlying API calls
     */
    public GetWebhookRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        pojoBuilder = GetWebhookRequest.builder();
        optionsBuilder = Options.builder();
    }

    /**
     * API Version name
     */
    public GetWebhookRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        _setterCalled = true;
        return this;
    }

    /**
     * Webhook ID to get.
     */
    public GetWebhookRequestBuilder id(@Nonnull String id) {
        pojoBuilder.id(id);
        _setterCalled = true;
        return this;
    }

    /**
     * Configuration to override the default retry behavior of the client.
     */
    public GetWebhookRequestBuilder retryConfig(RetryConfig retryConfig) {
        // This does not set _setterCalled. If only retryConfig is given, the request is still built
        // once, so the request builder's validation runs.
        optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    /**
     * Instantiates a new immutable {@link GetWebhookRequest} with the configured parameters.
     */
    private GetWebhookRequest _buildRequest() {
        // If no setter was called and no request was built yet, the request is built here too, so
        // the request builder's validation always runs.
        // Otherwise the request is rebuilt on every call, so later setter changes are picked up.
        // If only apiVersion was set, the build throws IllegalArgumentException for the missing
        // id.
        if (_setterCalled || this.request == null) {
            request = pojoBuilder.build();
        }
        return request;
    }

    /**
     * Adds a header with the given name and value.
     */
    public GetWebhookRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        // Headers stay in this builder and are sent with every later call().
        _headers.add(name, value);
        return this;
    }

    /**
     * Makes the request to the API and returns the response.
     */
    public GetWebhookResponse call() {
        // Options and the operation are rebuilt on each call, so a retryConfig set between two
        // calls applies to the next one.
        Options options = optionsBuilder.build();
        Operations.RequestOperation<GetWebhookRequest, GetWebhookResponse> operation = new GetWebhook.Sync(this.sdkConfiguration, options, _headers);
        return operation.handleResponse(operation.doRequest(_buildRequest()));
    }
}
