package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.CreateEnvironment;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * The builder class for constructing a request to call the createEnvironment operation.
 */
public class CreateEnvironmentRequestBuilder {

  private final SDKConfiguration sdkConfiguration;
  private final Headers _headers = new Headers();

  private final CreateEnvironmentRequest.Builder pojoBuilder;
  private CreateEnvironmentRequest request;

  private final Options.Builder optionsBuilder;
  
  /**
   * Only the field setters set this flag; retryConfig and header leave it false.
   */
  private boolean _setterCalled;
  
  /**
   * Builder constructor for the createEnvironment operation.
   *
   * @param sdkConfiguration the configuration used for making API calls.
   */
  public CreateEnvironmentRequestBuilder(SDKConfiguration sdkConfiguration) {
    this.sdkConfiguration = sdkConfiguration;
    this.pojoBuilder = CreateEnvironmentRequest.builder();
    this.optionsBuilder = Options.builder();
  }

  /**
   * Sets the apiVersion field for the request.
   */
  public CreateEnvironmentRequestBuilder apiVersion(@Nullable String apiVersion) {
    pojoBuilder.apiVersion(apiVersion);
    _setterCalled = true;
    return this;
  }
  /**
   * Sets the body field for the request.
   */
  public CreateEnvironmentRequestBuilder body(@Nonnull com.google.genai.gaos.models.environments.CreateEnvironmentRequest body) {
    pojoBuilder.body(body);
    _setterCalled = true;
    return this;
  }

  /**
   * Allow overriding the default retry configuration settings.
   */
  public CreateEnvironmentRequestBuilder retryConfig(RetryConfig retryConfig) {
    this.optionsBuilder.retryConfig(retryConfig);
    return this;
  }

  private CreateEnvironmentRequest _buildRequest() {
    // After any setter call, the request is rebuilt from pojoBuilder on every call. Setting only
    // apiVersion therefore throws for the missing body. If no setter ran and no request was built
    // yet, it is built here too, so the request builder's validation always runs.
    if (_setterCalled || this.request == null) {
      // Setters were called or no request was built yet, update the request instance.
      request = pojoBuilder.build();
    }
    return request;
  }

  /**
   * Convenience method to set individual HTTP headers for the request.
   */
  public CreateEnvironmentRequestBuilder header(String name, String value) {
    // Both name and value must be non-null; the header is sent with every later call().
    Utils.checkNotNull(name, "name");
    Utils.checkNotNull(value, "value");
    this._headers.add(name, value);
    return this;
  }

  /**
   * Executes the request and returns a response.
   */
  public CreateEnvironmentResponse call() {
    // Options and the operation are rebuilt on each call(), so retryConfig set between calls takes
    // effect on the next one.
    Options options = optionsBuilder.build();
    Operations.RequestOperation<CreateEnvironmentRequest, CreateEnvironmentResponse> operation =
        new CreateEnvironment.Sync(sdkConfiguration, options, _headers);
    return operation.handleResponse(
        operation.doRequest(_buildRequest()));
  }
}
