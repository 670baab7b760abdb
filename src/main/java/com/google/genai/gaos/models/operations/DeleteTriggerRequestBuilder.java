package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.DeleteTrigger;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * <pre>
 * Deletes a trigger by id.
 * </pre>
 */
public class DeleteTriggerRequestBuilder {

	private final SDKConfiguration sdkConfiguration;
	private final Headers _headers = new Headers();

	private final DeleteTriggerRequest.Builder pojoBuilder;
	private DeleteTriggerRequest request;
	private final Options.Builder optionsBuilder;
	/**
	 * Set by apiVersion() and id(); _buildRequest builds a new request when this is true or no
	 * request was built yet.
	 */
	private boolean _setterCalled = false;

	public DeleteTriggerRequestBuilder(SDKConfiguration sdkConfiguration) {
		this.sdkConfiguration = sdkConfiguration;
		this.pojoBuilder = DeleteTriggerRequest.builder();
		this.optionsBuilder = Options.builder();
	}

	/**
	 * The API version to use
	 */
	public DeleteTriggerRequestBuilder apiVersion(
			@Nullable
			String apiVersion) {
		pojoBuilder.apiVersion(apiVersion);
		this._setterCalled = true;
		return this;
	}

	/**
	 * The unique identifier of the trigger to delete.
	 */
	public DeleteTriggerRequestBuilder id(
			@Nonnull
			String id) {
		pojoBuilder.id(id);
		this._setterCalled = true;
		return this;
	}

	public DeleteTriggerRequestBuilder retryConfig(RetryConfig retryConfig) {
		optionsBuilder.retryConfig(retryConfig);
		return this;
	}


	/**
	 * Builds once a setter has run, or when no request was built yet. Otherwise it returns the
	 * stored request. If apiVersion was set without id, build throws IllegalArgumentException.
	 */
	private DeleteTriggerRequest _buildRequest() {
		if (this._setterCalled || this.request == null) {
			this.request = pojoBuilder.build();
		}
		
		return request;
	}

	public DeleteTriggerRequestBuilder header(String name, String value) {
		Utils.checkNotNull(name, "name");
		Utils.checkNotNull(value, "value");
		_headers.add(name, value);
		return this;
	}

	/**
	 * Send the request and get the response.
	 */
	public DeleteTriggerResponse call() {
		// Options and the operation are made fresh on each call, so retryConfig changes made
		// between calls take effect.
		var options = optionsBuilder.build();
		Operations.RequestOperation<DeleteTriggerRequest, DeleteTriggerResponse> operation =
		new DeleteTrigger.Sync(
			this.sdkConfiguration,
			options,
			_headers);

		// The request is built at call time, so setters called just before call() are included.
		return operation.handleResponse(operation.doRequest(_buildRequest()));
	}
}
