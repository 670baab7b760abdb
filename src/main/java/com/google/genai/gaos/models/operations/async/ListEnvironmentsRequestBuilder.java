package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.interactions.EnvironmentMode;
import com.google.genai.gaos.models.operations.ListEnvironmentsRequest;
import com.google.genai.gaos.operations.ListEnvironments;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * Fluent builder for the async list-environments call. mode, pageSize and pageToken go into the
 * request, while retry options and headers are kept apart from it.
 */
public class ListEnvironmentsRequestBuilder {

  private final SDKConfiguration sdkConfiguration;
  private final Headers _headers = new Headers();
  private final ListEnvironmentsRequest.Builder pojoBuilder;
  private ListEnvironmentsRequest request;
  private final Options.Builder optionsBuilder;
  /**
   * True after any request-field setter, including mode. retryConfig and header never set it,
   * since they are not part of the request.
   */
  private boolean _setterCalled;

  public ListEnvironmentsRequestBuilder(SDKConfiguration sdkConfiguration) {
    this.sdkConfiguration = sdkConfiguration;
    this.pojoBuilder = ListEnvironmentsRequest.builder();
    this.optionsBuilder = Options.builder();
  }

  /**
   * API version to use.
   * 
   * @param apiVersion The apiVersion to set.
   * @return
   *     The builder instance.
   */
  public ListEnvironmentsRequestBuilder apiVersion(@Nullable String apiVersion) {
    pojoBuilder.apiVersion(apiVersion);
    _setterCalled = true;
    return this;
  }

  /**
   * The mode to filter environments by.
   * 
   * @param mode The mode to set.
   * @return
   *     The builder instance.
   */
  public ListEnvironmentsRequestBuilder mode(@Nullable EnvironmentMode mode) {
    pojoBuilder.mode(mode);
    _setterCalled = true;
    return this;
  }

  /**
   * Maximum number of environments to return in a single page.
   * 
   * @param pageSize The pageSize to set.
   * @return
   *     The builder instance.
   */
  public ListEnvironmentsRequestBuilder pageSize(@Nullable Integer pageSize) {
    pojoBuilder.pageSize(pageSize);
    _setterCalled = true;
    return this;
  }

  /**
   * A page token, received from a previous environment list call.
   * Provide this to retrieve the subsequent page.
   * 
   * @param pageToken The pageToken to set.
   * @return
   *     The builder instance.
   */
  public ListEnvironmentsRequestBuilder pageToken(@Nullable String pageToken) {
    pojoBuilder.pageToken(pageToken);
    _setterCalled = true;
    return this;
  }

  public ListEnvironmentsRequestBuilder retryConfig(RetryConfig retryConfig) {
    this.optionsBuilder.retryConfig(retryConfig);
    return this;
  }

  /**
   * When no request setter has run, the request is built once, so the request builder's
   * validation always runs. Otherwise the request is rebuilt from pojoBuilder on every call, so
   * setters applied between calls are honored.
   */
  private ListEnvironmentsRequest _buildRequest() {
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
  public ListEnvironmentsRequestBuilder header(String name, String value) {
    // name and value must both be non-null. Every header lands in the one Headers instance that
    // all operations from this builder share.
    Utils.checkNotNull(name, "name");
    Utils.checkNotNull(value, "value");
    this._headers.add(name, value);
    return this;
  }

  /**
   * List all environments.
   */
  public CompletableFuture<ListEnvironmentsResponse> call() {
    // Options are created anew per call, so the current retryConfig is used.
    Options options = this.optionsBuilder.build();

    Operations.AsyncRequestOperation<ListEnvironmentsRequest, ListEnvironmentsResponse> operation = new ListEnvironments.Async(
        this.sdkConfiguration, options, this.sdkConfiguration.retryScheduler(), this._headers);

    // The request is sent first, and handleResponse then reads the body. The future is finally
    // wrapped by relayCancel together with the operation.
    return Operations.relayCancel(
        Operations.applyBodyReadAsync(operation.doRequest(this._buildRequest()),
            operation::handleResponse),
        operation);
  }
}
