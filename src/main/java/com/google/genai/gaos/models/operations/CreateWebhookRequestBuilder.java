package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.webhooks.WebhookInput;
import com.google.genai.gaos.operations.CreateWebhook;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * Fluent front end for a synchronous create-webhook call. It collects the request fields, retry
 * options and extra headers.
 */
public class CreateWebhookRequestBuilder {

  private CreateWebhookRequest request;
  private final com.google.genai.gaos.utils.Options.Builder optionsBuilder;
  private final CreateWebhookRequest.Builder pojoBuilder;
  private final SDKConfiguration sdkConfiguration;
  private final Headers _headers = new Headers();
  /**
   * Only apiVersion and body set this. retryConfig and header leave it unchanged.
   */
  private boolean _setterCalled;

  public CreateWebhookRequestBuilder(SDKConfiguration sdkConfiguration) {
    this.sdkConfiguration = sdkConfiguration;
    this.pojoBuilder = CreateWebhookRequest.builder();
    optionsBuilder = Options.builder();
  }

  
  public CreateWebhookRequestBuilder apiVersion(
      @Nullable String apiVersion) {
    this.pojoBuilder.apiVersion(apiVersion);
    this._setterCalled = true;
    return this;
  }
  
  public CreateWebhookRequestBuilder body(
      @Nonnull WebhookInput body) {
    this.pojoBuilder.body(body);
    this._setterCalled = true;
    return this;
  }
  
  public CreateWebhookRequestBuilder retryConfig(RetryConfig retryConfig) {
    this.optionsBuilder.retryConfig(retryConfig);
    return this;
  }

  /**
   * The request object is built after a field setter ran or when none was built yet; otherwise
   * the stored field is returned as is. A missing body throws IllegalArgumentException before any
   * request is made.
   */
  private CreateWebhookRequest _buildRequest() {  
    if (this._setterCalled || this.request == null) {
      // If pojoBuilder was used or no request exists yet, then actually create the POJO
      this.request = pojoBuilder.build();
    }
    return request;
  }

  /**
   * Neither name nor value may be null. Headers are kept on this builder and sent with every
   * call().
   */
  public CreateWebhookRequestBuilder header(String name, String value) {
    Utils.checkNotNull(name, "name");
    Utils.checkNotNull(value, "value");

    this._headers.add(name, value);
    return this;
  }
    
  public CreateWebhookResponse call() {
    // Options are built again on each call, so a later retryConfig affects the next call only.
    Options options = this.optionsBuilder.build();
    Operations.RequestOperation<CreateWebhookRequest, CreateWebhookResponse> operation = new CreateWebhook.Sync(sdkConfiguration, options, _headers);
    return operation.handleResponse(operation.doRequest(_buildRequest())); 
  }
}
