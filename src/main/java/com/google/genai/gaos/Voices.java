/*
 * Exposes the voice endpoints as blocking calls. Short overloads fill the API version and options
 * with null and delegate to a full overload. The full overload wraps the arguments in a request,
 * builds a fresh Sync operation from the shared configuration, the options and the headers, sends
 * it and converts the raw response into a typed result. Two types share the simple name
 * CreateVoiceRequest: the imported one is the body, and the fully qualified one in
 * models.operations wraps that body with the API version.
 */
package com.google.genai.gaos;

import com.google.genai.gaos.models.operations.CreateVoiceRequestBuilder;
import com.google.genai.gaos.models.operations.CreateVoiceResponse;
import com.google.genai.gaos.models.operations.DeleteVoiceRequest;
import com.google.genai.gaos.models.operations.DeleteVoiceRequestBuilder;
import com.google.genai.gaos.models.operations.DeleteVoiceResponse;
import com.google.genai.gaos.models.operations.GetVoiceRequest;
import com.google.genai.gaos.models.operations.GetVoiceRequestBuilder;
import com.google.genai.gaos.models.operations.GetVoiceResponse;
import com.google.genai.gaos.models.operations.ListVoicesRequest;
import com.google.genai.gaos.models.operations.ListVoicesRequestBuilder;
import com.google.genai.gaos.models.operations.ListVoicesResponse;
import com.google.genai.gaos.models.voices.CreateVoiceRequest;
import com.google.genai.gaos.operations.CreateVoice;
import com.google.genai.gaos.operations.DeleteVoice;
import com.google.genai.gaos.operations.GetVoice;
import com.google.genai.gaos.operations.ListVoices;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;

public class Voices {

	private static final Headers _headers = Headers.EMPTY;
	private final SDKConfiguration sdkConfiguration;
	private final AsyncVoices asyncSDK;

	/**
	 * Package-private; the async facade is made once here, and async() always returns it.
	 */
	Voices(SDKConfiguration sdkConfiguration) {
		this.sdkConfiguration = sdkConfiguration;
		this.asyncSDK = new AsyncVoices(this, sdkConfiguration);
	}

	/**
	 * Use this object to perform operations asynchronously. Each synchronous
	 * operation potentially has an equivalent asynchronous operation.
	 *
	 * @return the async version of the SDK containing async operations
	 */
	public AsyncVoices async() {
		return this.asyncSDK;
	}

	public ListVoicesRequestBuilder list() {
		return new ListVoicesRequestBuilder(this.sdkConfiguration);
	}

	/**
	 * Listing accepts only a prebuilt request, so there is no flat-argument overload that fills in
	 * nulls.
	 */
	public ListVoicesResponse list(@Nonnull ListVoicesRequest request) {
		return this.list(request, null);
	}

	public ListVoicesResponse list(@Nonnull ListVoicesRequest request, @Nullable Options options) {
		Operations.RequestOperation<ListVoicesRequest, ListVoicesResponse> operation = new ListVoices.Sync(this.sdkConfiguration, options, _headers);

		HttpResponse<InputStream> response = operation.doRequest(request);
		return operation.handleResponse(response);
	}

	public CreateVoiceRequestBuilder create() {
		return new CreateVoiceRequestBuilder(this.sdkConfiguration);
	}

	/**
	 * body is the model from the voices package, not the operation request with the same simple
	 * name.
	 */
	public CreateVoiceResponse create(@Nonnull CreateVoiceRequest body) {
		return this.create(null, body, null);
	}

	public CreateVoiceResponse create(@Nullable String apiVersion, @Nonnull CreateVoiceRequest body, @Nullable Options options) {
		// Fully qualified because the simple name CreateVoiceRequest already refers to the
		// imported body type; this wrapper pairs that body with the API version.
		com.google.genai.gaos.models.operations.CreateVoiceRequest request = new com.google.genai.gaos.models.operations.CreateVoiceRequest(apiVersion, body);

		Operations.RequestOperation<com.google.genai.gaos.models.operations.CreateVoiceRequest, CreateVoiceResponse> operation = new CreateVoice.Sync(this.sdkConfiguration, options, _headers);

		// handleResponse needs the response returned here, so the request must be sent first.
		HttpResponse<InputStream> response = operation.doRequest(request);
		return operation.handleResponse(response);
	}

	public DeleteVoiceRequestBuilder delete() {
		return new DeleteVoiceRequestBuilder(this.sdkConfiguration);
	}

	public DeleteVoiceResponse delete(@Nonnull String id) {
		return this.delete(null, id, null);
	}

	/**
	 * Builds the request from the version and id, then uses a new DeleteVoice operation for this
	 * call only.
	 */
	public DeleteVoiceResponse delete(@Nullable String apiVersion, @Nonnull String id, @Nullable Options options) {
		DeleteVoiceRequest request = new DeleteVoiceRequest(apiVersion, id);

		Operations.RequestOperation<DeleteVoiceRequest, DeleteVoiceResponse> operation = new DeleteVoice.Sync(this.sdkConfiguration, options, _headers);

		HttpResponse<InputStream> response = operation.doRequest(request);
		return operation.handleResponse(response);
	}

	public GetVoiceRequestBuilder get() {
		return new GetVoiceRequestBuilder(this.sdkConfiguration);
	}

	/**
	 * Sends with a null API version and null options.
	 */
	public GetVoiceResponse get(@Nonnull String id) {
		return this.get(null, id, null);
	}

	public GetVoiceResponse get(@Nullable String apiVersion, @Nonnull String id, @Nullable Options options) {
		GetVoiceRequest request = new GetVoiceRequest(apiVersion, id);

		Operations.RequestOperation<GetVoiceRequest, GetVoiceResponse> operation = new GetVoice.Sync(this.sdkConfiguration, options, _headers);

		HttpResponse<InputStream> response = operation.doRequest(request);
		return operation.handleResponse(response);
	}
}
