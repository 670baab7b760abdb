package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.DeleteInteraction;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * <pre>
 * Deletes the interaction by id.
 * </pre>
 */
public class DeleteInteractionRequestBuilder {

	private final SDKConfiguration sdkConfiguration;
	private final Headers _headers = new Headers();

	private final DeleteInteractionRequest.Builder pojoBuilder;
	private DeleteInteractionRequest request;
	private final Options.Builder optionsBuilder;
	/**
	 * Records whether any request setter has run. Only then, or when no request was built yet,
	 * does _buildRequest build a new request.
	 */
	private boolean _setterCalled = false;

	public DeleteInteractionRequestBuilder(SDKConfiguration sdkConfiguration) {
		this.sdkConfiguration = sdkConfiguration;
		this.pojoBuilder = DeleteInteractionRequest.builder();
		this.optionsBuilder = Options.builder();
	}

	/**
	 * The API version to use
	 */
	public DeleteInteractionRequestBuilder apiVersion(
			@Nullable
			String apiVersion) {
		pojoBuilder.apiVersion(apiVersion);
		this._setterCalled = true;
		return this;
	}

	/**
	 * The unique identifier of the interaction to delete.
	 */
	public DeleteInteractionRequestBuilder id(
			@Nonnull
			String id) {
		pojoBuilder.id(id);
		this._setterCalled = true;
		return this;
	}

	public DeleteInteractionRequestBuilder retryConfig(RetryConfig retryConfig) {
		optionsBuilder.retryConfig(retryConfig);
		return this;
	}


	/**
	 * Builds a fresh request from pojoBuilder when a setter has run or no request was built yet.
	 * Otherwise it returns the stored request. If a setter ran but id was never set, build throws
	 * IllegalArgumentException.
	 */
	private DeleteInteractionRequest _buildRequest() {
		if (this._setterCalled || this.request == null) {
			this.request = pojoBuilder.build();
		}
		
		return request;
	}

	public DeleteInteractionRequestBuilder header(String name, String value) {
		Utils.checkNotNull(name, "name");
		Utils.checkNotNull(value, "value");
		_headers.add(name, value);
		return this;
	}

	/**
	 * Send the request and get the response.
	 */
	public DeleteInteractionResponse call() {
		// Options and the operation are created anew on each call. A retryConfig set between calls
		// applies to the next call.
		var options = optionsBuilder.build();
		Operations.RequestOperation<DeleteInteractionRequest, DeleteInteractionResponse> operation =
		new DeleteInteraction.Sync(
			this.sdkConfiguration,
			options,
			_headers);

		// The request is built only here, so every setter called before call() is included.
		return operation.handleResponse(operation.doRequest(_buildRequest()));
	}
}
