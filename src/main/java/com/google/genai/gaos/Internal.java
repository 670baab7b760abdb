/*
 * Starts an environment file upload as a blocking call. The one-argument overload passes null
 * options to the full overload. The full overload builds a StartEnvironmentFileUpload.Sync
 * operation from the configuration, the options and the shared headers, sends it and turns the raw
 * response into the typed result. An async facade sharing the same configuration is made once in
 * the constructor.
 */
package com.google.genai.gaos;

import com.google.genai.gaos.models.operations.StartEnvironmentFileUploadRequest;
import com.google.genai.gaos.models.operations.StartEnvironmentFileUploadRequestBuilder;
import com.google.genai.gaos.models.operations.StartEnvironmentFileUploadResponse;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.operations.StartEnvironmentFileUpload;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;

public class Internal {

	private static final Headers _headers = Headers.EMPTY;
	private final SDKConfiguration sdkConfiguration;
	private final AsyncInternal asyncSDK;

	Internal(SDKConfiguration sdkConfiguration) {
		this.sdkConfiguration = sdkConfiguration;
		this.asyncSDK = new AsyncInternal(this, sdkConfiguration);
	}

	/**
	 * Use this object to perform operations asynchronously. Each synchronous
	 * operation potentially has an equivalent asynchronous operation.
	 *
	 * @return the async version of the SDK containing async operations
	 */
	public AsyncInternal async() {
		return this.asyncSDK;
	}

	/**
	 * Returns a new builder on each call, bound to this configuration.
	 */
	public StartEnvironmentFileUploadRequestBuilder startUpload() {
		return new StartEnvironmentFileUploadRequestBuilder(this.sdkConfiguration);
	}

	public StartEnvironmentFileUploadResponse startUpload(@Nonnull StartEnvironmentFileUploadRequest request) {
		return this.startUpload(request, null);
	}

	public StartEnvironmentFileUploadResponse startUpload(@Nonnull StartEnvironmentFileUploadRequest request, @Nullable Options options) {
		Operations.RequestOperation<StartEnvironmentFileUploadRequest, StartEnvironmentFileUploadResponse> operation = new StartEnvironmentFileUpload.Sync(this.sdkConfiguration, options, _headers);

		// handleResponse consumes the raw response from doRequest, so these two steps must stay in
		// this order.
		HttpResponse<InputStream> response = operation.doRequest(request);
		return operation.handleResponse(response);
	}
}
