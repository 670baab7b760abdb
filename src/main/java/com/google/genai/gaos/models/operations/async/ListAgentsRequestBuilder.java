package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.ListAgentsRequest;
import com.google.genai.gaos.operations.ListAgents;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * Fluent builder that collects request fields, retry options and extra headers, then runs the
 * async list-agents operation in call().
 */
public class ListAgentsRequestBuilder {

  private final SDKConfiguration sdkConfiguration;
  private final Headers _headers = new Headers();
  private final ListAgentsRequest.Builder pojoBuilder;
  private ListAgentsRequest request;
  private final Options.Builder optionsBuilder;
  /**
   * Set by every request-field setter. retryConfig and header leave it unchanged, since neither
   * value goes into the request.
   */
  private boolean _setterCalled;

  public ListAgentsRequestBuilder(SDKConfiguration sdkConfiguration) {
    this.sdkConfiguration = sdkConfiguration;
    this.pojoBuilder = ListAgentsRequest.builder();
    this.optionsBuilder = Options.builder();
  }

  /**
   * API version to use.
   * 
   * @param apiVersion The apiVersion to set.
   * @return
   *     The builder instance.
   */
  public ListAgentsRequestBuilder apiVersion(@Nullable String apiVersion) {
    pojoBuilder.apiVersion(apiVersion);
    _setterCalled = true;
    return this;
  }

  /**
   * Maximum number of agents to return in a single page.
   * 
   * @param pageSize The pageSize to set.
   * @return
   *     The builder instance.
   */
  public ListAgentsRequestBuilder pageSize(@Nullable Integer pageSize) {
    pojoBuilder.pageSize(pageSize);
    _setterCalled = true;
    return this;
  }

  /**
   * A page token, received from a previous agent list call.
   * Provide this to retrieve the subsequent page.
   * 
   * @param pageToken The pageToken to set.
   * @return
   *     The builder instance.
   */
  public ListAgentsRequestBuilder pageToken(@Nullable String pageToken) {
    pojoBuilder.pageToken(pageToken);
    _setterCalled = true;
    return this;
  }

  /**
   * The parent of the agents to list.
   * 
   * @param parent The parent to set.
   * @return
   *     The builder instance.
   */
  public ListAgentsRequestBuilder parent(@Nullable String parent) {
    pojoBuilder.parent(parent);
    _setterCalled = true;
    return this;
  }

  public ListAgentsRequestBuilder retryConfig(RetryConfig retryConfig) {
    this.optionsBuilder.retryConfig(retryConfig);
    return this;
  }

  /**
   * When no request setter was called, the request is built once, so the request builder's
   * validation always runs. Otherwise the request is rebuilt from pojoBuilder on each call, so
   * setters used between two call() invocations take effect.
   */
  private ListAgentsRequest _buildRequest() {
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
  public ListAgentsRequestBuilder header(String name, String value) {
    // Both name and value must be non-null. The header goes into the single Headers instance that
    // every operation from this builder receives.
    Utils.checkNotNull(name, "name");
    Utils.checkNotNull(value, "value");
    this._headers.add(name, value);
    return this;
  }

  /**
   * List all agents.
   */
  public CompletableFuture<ListAgentsResponse> call() {
    // Options are rebuilt on every call, so the latest retryConfig is picked up.
    Options options = this.optionsBuilder.build();

    Operations.AsyncRequestOperation<ListAgentsRequest, ListAgentsResponse> operation = new ListAgents.Async(
        this.sdkConfiguration, options, this.sdkConfiguration.retryScheduler(), this._headers);

    // The request is sent first, and handleResponse then reads the body. The resulting future is
    // wrapped by relayCancel together with the operation.
    return Operations.relayCancel(
        Operations.applyBodyReadAsync(operation.doRequest(this._buildRequest()),
            operation::handleResponse),
        operation);
  }
}
