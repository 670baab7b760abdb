/*
 * Exposes the interaction endpoints as blocking calls. Each short overload fills unused arguments
 * with null and funnels into one full overload, which wraps the arguments in a request object.
 * Delete, get and cancel build a per-call Sync operation from the shared configuration, the
 * options and the headers, send it with doRequest, then pass the raw response to handleResponse
 * for the typed result. Create goes to InteractionContinuation.create instead. The same
 * configuration also backs the request builders and the paired async facade made in the
 * constructor.
 */
package com.google.genai.gaos;

import com.google.genai.gaos.models.operations.CancelInteractionByIdRequest;
import com.google.genai.gaos.models.operations.CancelInteractionByIdRequestBuilder;
import com.google.genai.gaos.models.operations.CancelInteractionByIdResponse;
import com.google.genai.gaos.models.operations.CreateInteractionRequest;
import com.google.genai.gaos.models.operations.CreateInteractionRequestBody;
import com.google.genai.gaos.models.operations.CreateInteractionRequestBuilder;
import com.google.genai.gaos.models.operations.CreateInteractionResponse;
import com.google.genai.gaos.models.operations.DeleteInteractionRequest;
import com.google.genai.gaos.models.operations.DeleteInteractionRequestBuilder;
import com.google.genai.gaos.models.operations.DeleteInteractionResponse;
import com.google.genai.gaos.models.operations.GetInteractionByIdRequest;
import com.google.genai.gaos.models.operations.GetInteractionByIdRequestBuilder;
import com.google.genai.gaos.models.operations.GetInteractionByIdResponse;
import com.google.genai.gaos.operations.CancelInteractionById;
import com.google.genai.gaos.operations.DeleteInteraction;
import com.google.genai.gaos.operations.GetInteractionById;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;

public class Interactions {

	/**
	 * Static and shared by every instance; it is passed as the headers argument to each operation
	 * and to InteractionContinuation.
	 */
	private static final Headers _headers = Headers.EMPTY;
	private final SDKConfiguration sdkConfiguration;
	private final AsyncInteractions asyncSDK;

	/**
	 * Package-private, so instances come only from code in this package. The async facade is built
	 * once here with a reference back to this object, so async() returns that same instance on
	 * every call.
	 */
	Interactions(SDKConfiguration sdkConfiguration) {
		this.sdkConfiguration = sdkConfiguration;
		this.asyncSDK = new AsyncInteractions(this, sdkConfiguration);
	}

	/**
	 * Use this object to perform operations asynchronously. Each synchronous
	 * operation potentially has an equivalent asynchronous operation.
	 *
	 * @return the async version of the SDK containing async operations
	 */
	public AsyncInteractions async() {
		return this.asyncSDK;
	}

	/**
	 * Each call returns a fresh builder holding this configuration, so builders are never shared
	 * between calls.
	 */
	public CreateInteractionRequestBuilder create() {
		return new CreateInteractionRequestBuilder(this.sdkConfiguration);
	}

	public CreateInteractionResponse create(@Nonnull CreateInteractionRequestBody body) {
		// Sends with a null API version and null options by way of the three-argument overload.
		return this.create(null, body, null);
	}

	/**
	 * Unlike the other overloads, this one sets the automaticContinuation flag explicitly through
	 * the four-argument request constructor, leaving apiVersion and the last argument null.
	 */
	public CreateInteractionResponse create(@Nonnull CreateInteractionRequestBody body, boolean automaticContinuation) {
		return this.create(new CreateInteractionRequest(null, body, automaticContinuation, null), null);
	}

	/**
	 * The two-argument request constructor takes no continuation flag, so the flag keeps whatever
	 * value that constructor gives it.
	 */
	public CreateInteractionResponse create(@Nullable String apiVersion, @Nonnull CreateInteractionRequestBody body, @Nullable Options options) {
		CreateInteractionRequest request = new CreateInteractionRequest(apiVersion, body);

		return this.create(request, options);
	}

	public CreateInteractionResponse create(@Nonnull CreateInteractionRequest request) {
		return this.create(request, null);
	}

	public CreateInteractionResponse create(@Nonnull CreateInteractionRequest request, @Nullable Options options) {
		// Creation skips the Sync operation pattern used by the other methods; request, options
		// and headers all go to InteractionContinuation.create, which produces the response.
		return com.google.genai.gaos.InteractionContinuation.create(sdkConfiguration, request, options, _headers);
	}

	public DeleteInteractionRequestBuilder delete() {
		return new DeleteInteractionRequestBuilder(this.sdkConfiguration);
	}

	public DeleteInteractionResponse delete(@Nonnull String id) {
		return this.delete(null, id, null);
	}

	public DeleteInteractionResponse delete(@Nullable String apiVersion, @Nonnull String id, @Nullable Options options) {
		DeleteInteractionRequest request = new DeleteInteractionRequest(apiVersion, id);

		// A new operation is built per call, so the given options apply to this request alone.
		Operations.RequestOperation<DeleteInteractionRequest, DeleteInteractionResponse> operation = new DeleteInteraction.Sync(this.sdkConfiguration, options, _headers);

		// doRequest must run first, because handleResponse reads the stream it returns to build
		// the typed response.
		HttpResponse<InputStream> response = operation.doRequest(request);
		return operation.handleResponse(response);
	}

	public GetInteractionByIdRequestBuilder get() {
		return new GetInteractionByIdRequestBuilder(this.sdkConfiguration);
	}

	/**
	 * Only a prebuilt request is accepted here; there is no id-only overload as there is for
	 * delete and cancel.
	 */
	public GetInteractionByIdResponse get(@Nonnull GetInteractionByIdRequest request) {
		return this.get(request, null);
	}

	public GetInteractionByIdResponse get(@Nonnull GetInteractionByIdRequest request, @Nullable Options options) {
		Operations.RequestOperation<GetInteractionByIdRequest, GetInteractionByIdResponse> operation = new GetInteractionById.Sync(this.sdkConfiguration, options, _headers);

		HttpResponse<InputStream> response = operation.doRequest(request);
		return operation.handleResponse(response);
	}

	public CancelInteractionByIdRequestBuilder cancel() {
		return new CancelInteractionByIdRequestBuilder(this.sdkConfiguration);
	}

	public CancelInteractionByIdResponse cancel(@Nonnull String id) {
		return this.cancel(null, id, null);
	}

	public CancelInteractionByIdResponse cancel(@Nullable String apiVersion, @Nonnull String id, @Nullable Options options) {
		CancelInteractionByIdRequest request = new CancelInteractionByIdRequest(apiVersion, id);

		Operations.RequestOperation<CancelInteractionByIdRequest, CancelInteractionByIdResponse> operation = new CancelInteractionById.Sync(this.sdkConfiguration, options, _headers);

		HttpResponse<InputStream> response = operation.doRequest(request);
		return operation.handleResponse(response);
	}
}
