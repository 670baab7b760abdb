package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.ListCredentialsRequest;
import com.google.genai.gaos.operations.ListCredentials;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * Fluent builder for the async list-credentials call. It gathers request fields, retry options and
 * custom headers.
 */
public class ListCredentialsRequestBuilder {

  private final SDKConfiguration sdkConfiguration;
  private final Headers _headers = new Headers();
  private final ListCredentialsRequest.Builder pojoBuilder;
  private ListCredentialsRequest request;
  private final Options.Builder optionsBuilder;
  /**
   * Becomes true once any request-field setter runs. retryConfig and header do not set it, because
   * they affect options and headers, not the request.
   */
  private boolean _setterCalled;

  public ListCredentialsRequestBuilder(SDKConfiguration sdkConfiguration) {
    this.sdkConfiguration = sdkConfiguration;
    this.pojoBuilder = ListCredentialsRequest.builder();
    this.optionsBuilder = Options.builder();
  }

  /**
   * API version to use.
   * 
   * @param apiVersion The apiVersion to set.
   * @return
   *     The builder instance.
   */
  public ListCredentialsRequestBuilder apiVersion(@Nullable String apiVersion) {
    pojoBuilder.apiVersion(apiVersion);
    _setterCalled = true;
    return this;
  }

  /**
   * Maximum number of credentials to return in a single page.
   * 
   * @param pageSize The pageSize to set.
   * @return
   *     The builder instance.
   */
  public ListCredentialsRequestBuilder pageSize(@Nullable Integer pageSize) {
    pojoBuilder.pageSize(pageSize);
    _setterCalled = true;
    return this;
  }

  /**
   * A page token, received from a previous credential list call.
   * Provide this to retrieve the subsequent page.
   * 
   * @param pageToken The pageToken to set.
   * @return
   *     The builder instance.
   */
  public ListCredentialsRequestBuilder pageToken(@Nullable String pageToken) {
    pojoBuilder.pageToken(pageToken);
    _setterCalled = true;
    return this;
  }

  public ListCredentialsRequestBuilder retryConfig(RetryConfig retryConfig) {
    this.optionsBuilder.retryConfig(retryConfig);
    return this;
  }

  /**
   * If no request setter was called, the request is built once, so the request builder's
   * validation always runs. Otherwise it rebuilds from pojoBuilder each time, reflecting setters
   * used between calls.
   */
  private ListCredentialsRequest _buildRequest() {
    if (_setterCalled || this.request == null) {
      this.request = pojoBuilder.build();
    }
    return this.request;
  }

  /**
   * Add a custom header.
   * 
   * @param name The header name.
   * @param value The header value.
   * @return
   *     The builder instance.
   */
  public ListCredentialsRequestBuilder header(String name, String value) {
    // Both name and value are required to be non-null. Headers accumulate in one shared instance
    // that is handed to every operation created here.
    Utils.checkNotNull(name, "name");
    Utils.checkNotNull(value, "value");
    this._headers.add(name, value);
    return this;
  }

  /**
   * List all credentials.
   */
  public CompletableFuture<ListCredentialsResponse> call() {
    // Built fresh on each call, so a later retryConfig change applies to the next call.
    Options options = this.optionsBuilder.build();

    Operations.AsyncRequestOperation<ListCredentialsRequest, ListCredentialsResponse> operation = new ListCredentials.Async(
        this.sdkConfiguration, options, this.sdkConfiguration.retryScheduler(), this._headers);

    // doRequest runs first, and handleResponse reads the body afterwards. relayCancel then wraps
    // that future together with the operation.
    return Operations.relayCancel(
        Operations.applyBodyReadAsync(operation.doRequest(this._buildRequest()),
            operation::handleResponse),
        operation);
  }
}
