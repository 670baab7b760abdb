package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.DeleteTriggerRequest;
import com.google.genai.gaos.operations.DeleteTrigger;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * Fluent async call that deletes one trigger. It collects request fields, retry options and extra
 * headers, and sends nothing until call().
 */
public class DeleteTriggerRequestBuilder {

  private final SDKConfiguration sdkConfiguration;

  private final Headers _headers = new Headers();

  private final DeleteTriggerRequest.Builder pojoBuilder;
  private DeleteTriggerRequest request;

  private final Options.Builder optionsBuilder;

  /**
   * Only the request-field setters set this flag. retryConfig and header leave it unchanged.
   */
  private boolean _setterCalled;

  public DeleteTriggerRequestBuilder(SDKConfiguration sdkConfiguration) {
    this.sdkConfiguration = sdkConfiguration;
    this.pojoBuilder = DeleteTriggerRequest.builder();
    this.optionsBuilder = Options.builder();
  }

  /** The API version. */
  public DeleteTriggerRequestBuilder apiVersion(@Nullable String apiVersion) {
    this.pojoBuilder.apiVersion(apiVersion);
    this._setterCalled = true;
    return this;
  }

  /** Trigger ID */
  public DeleteTriggerRequestBuilder id(@Nonnull String id) {
    this.pojoBuilder.id(id);
    this._setterCalled = true;
    return this;
  }

  public DeleteTriggerRequestBuilder retryConfig(RetryConfig retryConfig) {
    this.optionsBuilder.retryConfig(retryConfig);
    return this;
  }

  /**
   * If no request-field setter was called, the request is still built once, so the request
   * builder's validation always runs.
   * Otherwise the request is rebuilt from the builder's current state on every call.
   */
  private DeleteTriggerRequest _buildRequest() {
    if (this._setterCalled || this.request == null) {
      this.request = this.pojoBuilder.build();
    }
    return this.request;
  }

  /**
   * Add a custom header. Calls with the same value of {@code name} are added alongside the values
   * of previous calls.
   *
   * @param name a non-null string representing the header name.
   * @param value a non-null string representing the header value.
   * @return this {@link DeleteTriggerRequestBuilder}
   */
  public DeleteTriggerRequestBuilder header(String name, String value) {
    // Both checks run before add, so a null name or value throws and leaves the headers untouched.
    Utils.checkNotNull(name, "name");
    Utils.checkNotNull(value, "value");
    this._headers.add(name, value);
    return this;
  }

  /**
   * Delete your Trigger resource.
   *
   * @return A CompletableFuture of a {@link DeleteTriggerResponse} object encapsulating the
   *     response from the API.
   */
  public CompletableFuture<DeleteTriggerResponse> call() {
    // Options are built when call() runs, so retryConfig calls made earlier take effect.
    Options options = this.optionsBuilder.build();

    Operations.AsyncRequestOperation<DeleteTriggerRequest, DeleteTriggerResponse> operation =
        new DeleteTrigger.Async(
            this.sdkConfiguration,
            options,
            this.sdkConfiguration.retryScheduler()
            ,
            this._headers);

    // The body is read asynchronously through handleResponse, and the future is passed to
    // relayCancel together with operation.
    return Operations.relayCancel(
        Operations.applyBodyReadAsync(
            operation.doRequest(this._buildRequest()), operation::handleResponse),
        operation);
  }
}
