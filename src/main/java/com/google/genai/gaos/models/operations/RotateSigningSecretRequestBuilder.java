/*
 * Gathers request fields, extra headers and retry settings, then runs the rotate-signing-secret
 * operation synchronously. The field setters forward to a RotateSigningSecretRequest.Builder and
 * record that a field was set. retryConfig goes to an Options.Builder, and header adds to a
 * Headers collection. call() builds the options and creates a RotateSigningSecret.Sync with the
 * configuration, options and headers. It then sends the built request with doRequest and turns the
 * result into a RotateSigningSecretResponse with handleResponse.
 */
package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.operations.RotateSigningSecret;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

public class RotateSigningSecretRequestBuilder {
    
    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();
    private final com.google.genai.gaos.models.operations.RotateSigningSecretRequest.Builder pojoBuilder;
    /**
     * Last request built by _buildRequest; it stays null until call() runs the first time.
     */
    private com.google.genai.gaos.models.operations.RotateSigningSecretRequest request;
    private final Options.Builder optionsBuilder;

    /**
     * Set by each field setter and never cleared, so once it is true every build starts fresh from
     * pojoBuilder.
     */
    private boolean _setterCalled;

    public RotateSigningSecretRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = RotateSigningSecretRequest.builder();
        this.optionsBuilder = Options.builder();
    }
    
    public RotateSigningSecretRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        _setterCalled = true;
        return this;
    }
    
    public RotateSigningSecretRequestBuilder id(@Nonnull String id) {
        pojoBuilder.id(id);
        _setterCalled = true;
        return this;
    }
    
    public RotateSigningSecretRequestBuilder body(@Nonnull com.google.genai.gaos.models.webhooks.RotateSigningSecretRequest body) {
        pojoBuilder.body(body);
        _setterCalled = true;
        return this;
    }
    
    /**
     * Changes options only, so it does not mark the request for rebuilding.
     */
    public RotateSigningSecretRequestBuilder retryConfig(RetryConfig retryConfig) {
        optionsBuilder.retryConfig(retryConfig);
        return this;
    }
    
    /**
     * Rebuilds on every call, so setter changes made after an earlier call apply. If no setter was
     * ever called, the request is built once, so the request builder's validation always runs.
     */
    private com.google.genai.gaos.models.operations.RotateSigningSecretRequest _buildRequest() {
        if (_setterCalled || this.request == null) {
            request = pojoBuilder.build();
        }
        return request;
    }

    /**
     * Both name and value must be non-null; the header is sent with every later call() on this
     * builder.
     */
    public RotateSigningSecretRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");

        _headers.add(name, value);
        return this;
    }

  public RotateSigningSecretResponse call() {
    // Options are rebuilt on every call, so a retryConfig change made between calls takes effect.
    Options options = optionsBuilder.build();
    Operations.RequestOperation<com.google.genai.gaos.models.operations.RotateSigningSecretRequest, RotateSigningSecretResponse> operation =
        new RotateSigningSecret.Sync(
          sdkConfiguration,
          options,
          _headers);

    // _buildRequest runs before doRequest, so a missing id or body throws IllegalArgumentException
    // before any request is sent.
    return operation.handleResponse(operation.doRequest(_buildRequest()));
  }
}
