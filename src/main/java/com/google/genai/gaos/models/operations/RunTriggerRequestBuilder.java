/*
 * Gathers the trigger id, optional API version, extra headers and retry settings, then runs the
 * run-trigger operation synchronously. The field setters forward to a RunTriggerRequest.Builder
 * and mark that a field was set, while retryConfig goes to an Options.Builder. call() creates a
 * RunTrigger.Sync from the configuration, the freshly built options and the headers. It then
 * passes the built request to doRequest and turns the result into a RunTriggerResponse with
 * handleResponse.
 */
package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.operations.RunTrigger;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

public class RunTriggerRequestBuilder {
    
    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();
    private final com.google.genai.gaos.models.operations.RunTriggerRequest.Builder pojoBuilder;
    private com.google.genai.gaos.models.operations.RunTriggerRequest request;
    private final Options.Builder optionsBuilder;

    /**
     * Becomes true on the first field setter call and stays true, so each later call() rebuilds
     * the request.
     */
    private boolean _setterCalled;

    public RunTriggerRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.pojoBuilder = RunTriggerRequest.builder();
        this.optionsBuilder = Options.builder();
    }
    
    public RunTriggerRequestBuilder apiVersion(@Nullable String apiVersion) {
        pojoBuilder.apiVersion(apiVersion);
        _setterCalled = true;
        return this;
    }
    
    public RunTriggerRequestBuilder triggerId(@Nonnull String triggerId) {
        pojoBuilder.triggerId(triggerId);
        _setterCalled = true;
        return this;
    }
    
    /**
     * Affects only the options built in call(), so the request is not marked for rebuilding.
     */
    public RunTriggerRequestBuilder retryConfig(RetryConfig retryConfig) {
        optionsBuilder.retryConfig(retryConfig);
        return this;
    }
    
    /**
     * With no setter called, the request is built once, so the request builder's validation runs.
     * Otherwise it is rebuilt each time from the current builder values.
     */
    private com.google.genai.gaos.models.operations.RunTriggerRequest _buildRequest() {
        if (_setterCalled || this.request == null) {
            request = pojoBuilder.build();
        }
        return request;
    }

    /**
     * Rejects a null name or value; the stored headers go into every RunTrigger.Sync that call()
     * creates.
     */
    public RunTriggerRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");

        _headers.add(name, value);
        return this;
    }

  public RunTriggerResponse call() {
    // Options are built again on every call, so later retryConfig changes are picked up.
    Options options = optionsBuilder.build();
    Operations.RequestOperation<com.google.genai.gaos.models.operations.RunTriggerRequest, RunTriggerResponse> operation =
        new RunTrigger.Sync(
          sdkConfiguration,
          options,
          _headers);

    // The request is built before doRequest, so a missing triggerId throws
    // IllegalArgumentException before anything is sent.
    return operation.handleResponse(operation.doRequest(_buildRequest()));
  }
}
