/*
 * Collects a prepared StartEnvironmentFileUploadRequest, an optional retry configuration and extra
 * headers, then sends the request synchronously and returns the typed response. call() builds
 * Options from the collected settings and passes them, with the configuration and header set, to a
 * StartEnvironmentFileUpload.Sync operation, whose doRequest result goes straight into
 * handleResponse.
 */
package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.operations.StartEnvironmentFileUpload;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;

public class StartEnvironmentFileUploadRequestBuilder {

  private StartEnvironmentFileUploadRequest request;

  private final SDKConfiguration sdkConfiguration;
  /**
   * Headers added through header() build up here and go to every operation that call() creates
   * from this builder.
   */
  private final Headers _headers = new Headers();
  private final Options.Builder optionsBuilder;

  public StartEnvironmentFileUploadRequestBuilder(SDKConfiguration sdkConfiguration) {
    this.sdkConfiguration = sdkConfiguration;
    this.optionsBuilder = Options.builder();
  }

  public StartEnvironmentFileUploadRequestBuilder retryConfig(RetryConfig config) {
    this.optionsBuilder.retryConfig(config);
    return this;
  }

  public StartEnvironmentFileUploadRequestBuilder request(
      @Nonnull StartEnvironmentFileUploadRequest request) {
    Utils.checkNotNull(request, "request");
    this.request = request;
    return this;
  }

  private StartEnvironmentFileUploadRequest _buildRequest() {
    return this.request;
  }

  public StartEnvironmentFileUploadRequestBuilder header(String name, String value) {
    // Null names or values are rejected here, before they reach the header set.
    Utils.checkNotNull(name, "name");
    Utils.checkNotNull(value, "value");
    _headers.add(name, value);
    return this;
  }

  public StartEnvironmentFileUploadResponse call() {
    // Options are built only at call time, so retryConfig must be set before call() to take
    // effect.
    Options options = this.optionsBuilder.build();
    Operations.RequestOperation<
            StartEnvironmentFileUploadRequest, StartEnvironmentFileUploadResponse>
        operation =
            new StartEnvironmentFileUpload.Sync(
                this.sdkConfiguration, options, this._headers);
    // _buildRequest returns the stored request unchanged; it is sent first, and its raw result is
    // then parsed into the response.
    return operation.handleResponse(operation.doRequest(this._buildRequest()));
  }
}
