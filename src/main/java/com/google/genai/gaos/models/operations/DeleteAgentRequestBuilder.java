package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.DeleteAgent;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * Fluent front end for a synchronous delete-agent call. It collects the path fields, retry options
 * and extra headers.
 */
public class DeleteAgentRequestBuilder {

  private DeleteAgentRequest request;
  private final com.google.genai.gaos.utils.Options.Builder optionsBuilder;
  private final DeleteAgentRequest.Builder pojoBuilder;
  private final SDKConfiguration sdkConfiguration;
  private final Headers _headers = new Headers();
  /**
   * Set only by apiVersion and id, never by retryConfig or header.
   */
  private boolean _setterCalled;

  public DeleteAgentRequestBuilder(SDKConfiguration sdkConfiguration) {
    this.sdkConfiguration = sdkConfiguration;
    this.pojoBuilder = DeleteAgentRequest.builder();
    optionsBuilder = Options.builder();
  }

  
  public DeleteAgentRequestBuilder apiVersion(
      @Nullable String apiVersion) {
    this.pojoBuilder.apiVersion(apiVersion);
    this._setterCalled = true;
    return this;
  }
  
  public DeleteAgentRequestBuilder id(
      @Nonnull String id) {
    this.pojoBuilder.id(id);
    this._setterCalled = true;
    return this;
  }
  
  public DeleteAgentRequestBuilder retryConfig(RetryConfig retryConfig) {
    this.optionsBuilder.retryConfig(retryConfig);
    return this;
  }

  /**
   * Builds the request object if a field setter ran or none was built yet; otherwise it returns
   * the stored field unchanged. A missing id throws IllegalArgumentException here, before the call
   * goes out.
   */
  private DeleteAgentRequest _buildRequest() {  
    if (this._setterCalled || this.request == null) {
      // If pojoBuilder was used or no request exists yet, then actually create the POJO
      this.request = pojoBuilder.build();
    }
    return request;
  }

  /**
   * Both arguments must be non-null. Added headers stay on this builder and go with every call().
   */
  public DeleteAgentRequestBuilder header(String name, String value) {
    Utils.checkNotNull(name, "name");
    Utils.checkNotNull(value, "value");

    this._headers.add(name, value);
    return this;
  }
    
  public DeleteAgentResponse call() {
    // Options are rebuilt for each call, so a retryConfig change applies from the next call.
    Options options = this.optionsBuilder.build();
    Operations.RequestOperation<DeleteAgentRequest, DeleteAgentResponse> operation = new DeleteAgent.Sync(sdkConfiguration, options, _headers);
    return operation.handleResponse(operation.doRequest(_buildRequest())); 
  }
}
