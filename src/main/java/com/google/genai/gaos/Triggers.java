/*
 * Exposes the trigger endpoints as blocking calls. Each short overload fills the API version and
 * options with null and delegates to a full overload. The full overload packs its arguments into a
 * request object and builds a fresh Sync operation from the shared configuration, the options and
 * the headers. It sends the operation with doRequest and turns the raw response into a typed
 * result with handleResponse. Builder methods and the async facade made in the constructor use the
 * same configuration.
 */
package com.google.genai.gaos;

import com.google.genai.gaos.models.operations.CreateTriggerRequest;
import com.google.genai.gaos.models.operations.CreateTriggerRequestBuilder;
import com.google.genai.gaos.models.operations.CreateTriggerResponse;
import com.google.genai.gaos.models.operations.DeleteTriggerRequest;
import com.google.genai.gaos.models.operations.DeleteTriggerRequestBuilder;
import com.google.genai.gaos.models.operations.DeleteTriggerResponse;
import com.google.genai.gaos.models.operations.GetTriggerRequest;
import com.google.genai.gaos.models.operations.GetTriggerRequestBuilder;
import com.google.genai.gaos.models.operations.GetTriggerResponse;
import com.google.genai.gaos.models.operations.ListTriggerExecutionsRequest;
import com.google.genai.gaos.models.operations.ListTriggerExecutionsRequestBuilder;
import com.google.genai.gaos.models.operations.ListTriggerExecutionsResponse;
import com.google.genai.gaos.models.operations.ListTriggersRequest;
import com.google.genai.gaos.models.operations.ListTriggersRequestBuilder;
import com.google.genai.gaos.models.operations.ListTriggersResponse;
import com.google.genai.gaos.models.operations.RunTriggerRequest;
import com.google.genai.gaos.models.operations.RunTriggerRequestBuilder;
import com.google.genai.gaos.models.operations.RunTriggerResponse;
import com.google.genai.gaos.models.operations.UpdateTriggerRequest;
import com.google.genai.gaos.models.operations.UpdateTriggerRequestBuilder;
import com.google.genai.gaos.models.operations.UpdateTriggerResponse;
import com.google.genai.gaos.models.triggers.TriggerCreateParams;
import com.google.genai.gaos.models.triggers.TriggerUpdate;
import com.google.genai.gaos.operations.CreateTrigger;
import com.google.genai.gaos.operations.DeleteTrigger;
import com.google.genai.gaos.operations.GetTrigger;
import com.google.genai.gaos.operations.ListTriggerExecutions;
import com.google.genai.gaos.operations.ListTriggers;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.operations.RunTrigger;
import com.google.genai.gaos.operations.UpdateTrigger;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;

public class Triggers {

	/**
	 * Static and shared across instances; passed as the headers argument to every operation built
	 * here.
	 */
	private static final Headers _headers = Headers.EMPTY;
	private final SDKConfiguration sdkConfiguration;
	private final AsyncTriggers asyncSDK;

	/**
	 * Package-private; the async facade is created once with a reference to this object, and
	 * async() returns it unchanged.
	 */
	Triggers(SDKConfiguration sdkConfiguration) {
		this.sdkConfiguration = sdkConfiguration;
		this.asyncSDK = new AsyncTriggers(this, sdkConfiguration);
	}

	/**
	 * Use this object to perform operations asynchronously. Each synchronous
	 * operation potentially has an equivalent asynchronous operation.
	 *
	 * @return the async version of the SDK containing async operations
	 */
	public AsyncTriggers async() {
		return this.asyncSDK;
	}

	public ListTriggersRequestBuilder list() {
		return new ListTriggersRequestBuilder(this.sdkConfiguration);
	}

	/**
	 * Named apart from list() because the no-argument list() already returns a builder. This sends
	 * a request with the API version, filter, page size, page token and options all null.
	 */
	public ListTriggersResponse listDirect() {
		return this.list(null, null, null, null, null);
	}

	/**
	 * A new operation per call keeps the given options tied to this request alone.
	 */
	public ListTriggersResponse list(@Nullable String apiVersion, @Nullable String filter, @Nullable Integer pageSize, @Nullable String pageToken, @Nullable Options options) {
		ListTriggersRequest request = new ListTriggersRequest(apiVersion, filter, pageSize, pageToken);

		Operations.RequestOperation<ListTriggersRequest, ListTriggersResponse> operation = new ListTriggers.Sync(this.sdkConfiguration, options, _headers);

		// doRequest must come before handleResponse, which reads the stream it returns.
		HttpResponse<InputStream> response = operation.doRequest(request);
		return operation.handleResponse(response);
	}

	public CreateTriggerRequestBuilder create() {
		return new CreateTriggerRequestBuilder(this.sdkConfiguration);
	}

	/**
	 * The body is required; the API version and options are sent as null.
	 */
	public CreateTriggerResponse create(@Nonnull TriggerCreateParams body) {
		return this.create(null, body, null);
	}

	public CreateTriggerResponse create(@Nullable String apiVersion, @Nonnull TriggerCreateParams body, @Nullable Options options) {
		CreateTriggerRequest request = new CreateTriggerRequest(apiVersion, body);

		Operations.RequestOperation<CreateTriggerRequest, CreateTriggerResponse> operation = new CreateTrigger.Sync(this.sdkConfiguration, options, _headers);

		HttpResponse<InputStream> response = operation.doRequest(request);
		return operation.handleResponse(response);
	}

	public DeleteTriggerRequestBuilder delete() {
		return new DeleteTriggerRequestBuilder(this.sdkConfiguration);
	}

	public DeleteTriggerResponse delete(@Nonnull String id) {
		return this.delete(null, id, null);
	}

	public DeleteTriggerResponse delete(@Nullable String apiVersion, @Nonnull String id, @Nullable Options options) {
		DeleteTriggerRequest request = new DeleteTriggerRequest(apiVersion, id);

		Operations.RequestOperation<DeleteTriggerRequest, DeleteTriggerResponse> operation = new DeleteTrigger.Sync(this.sdkConfiguration, options, _headers);

		HttpResponse<InputStream> response = operation.doRequest(request);
		return operation.handleResponse(response);
	}

	public GetTriggerRequestBuilder get() {
		return new GetTriggerRequestBuilder(this.sdkConfiguration);
	}

	/**
	 * Only the trigger id is needed; the version and options default to null.
	 */
	public GetTriggerResponse get(@Nonnull String id) {
		return this.get(null, id, null);
	}

	public GetTriggerResponse get(@Nullable String apiVersion, @Nonnull String id, @Nullable Options options) {
		GetTriggerRequest request = new GetTriggerRequest(apiVersion, id);

		Operations.RequestOperation<GetTriggerRequest, GetTriggerResponse> operation = new GetTrigger.Sync(this.sdkConfiguration, options, _headers);

		HttpResponse<InputStream> response = operation.doRequest(request);
		return operation.handleResponse(response);
	}

	public UpdateTriggerRequestBuilder update() {
		return new UpdateTriggerRequestBuilder(this.sdkConfiguration);
	}

	/**
	 * Both the trigger id and the TriggerUpdate body are required and pass straight into the
	 * request along with a null version.
	 */
	public UpdateTriggerResponse update(@Nonnull String id, @Nonnull TriggerUpdate body) {
		return this.update(null, id, body, null);
	}

	public UpdateTriggerResponse update(@Nullable String apiVersion, @Nonnull String id, @Nonnull TriggerUpdate body, @Nullable Options options) {
		UpdateTriggerRequest request = new UpdateTriggerRequest(apiVersion, id, body);

		Operations.RequestOperation<UpdateTriggerRequest, UpdateTriggerResponse> operation = new UpdateTrigger.Sync(this.sdkConfiguration, options, _headers);

		HttpResponse<InputStream> response = operation.doRequest(request);
		return operation.handleResponse(response);
	}

	public ListTriggerExecutionsRequestBuilder listExecutions() {
		return new ListTriggerExecutionsRequestBuilder(this.sdkConfiguration);
	}

	public ListTriggerExecutionsResponse listExecutions(@Nonnull String triggerId) {
		// triggerId sits fourth in the full overload, after API version, page size and page token,
		// so the three nulls before it fill those and the last null fills options.
		return this.listExecutions(null, null, null, triggerId, null);
	}

	/**
	 * Argument order matches the request constructor exactly. pageToken and triggerId are both
	 * strings, so swapping them would still compile but send the wrong values.
	 */
	public ListTriggerExecutionsResponse listExecutions(@Nullable String apiVersion, @Nullable Integer pageSize, @Nullable String pageToken, @Nonnull String triggerId, @Nullable Options options) {
		ListTriggerExecutionsRequest request = new ListTriggerExecutionsRequest(apiVersion, pageSize, pageToken, triggerId);

		Operations.RequestOperation<ListTriggerExecutionsRequest, ListTriggerExecutionsResponse> operation = new ListTriggerExecutions.Sync(this.sdkConfiguration, options, _headers);

		HttpResponse<InputStream> response = operation.doRequest(request);
		return operation.handleResponse(response);
	}

	public RunTriggerRequestBuilder run() {
		return new RunTriggerRequestBuilder(this.sdkConfiguration);
	}

	/**
	 * Only the trigger id is needed; the version and options are null.
	 */
	public RunTriggerResponse run(@Nonnull String triggerId) {
		return this.run(null, triggerId, null);
	}

	public RunTriggerResponse run(@Nullable String apiVersion, @Nonnull String triggerId, @Nullable Options options) {
		RunTriggerRequest request = new RunTriggerRequest(apiVersion, triggerId);

		Operations.RequestOperation<RunTriggerRequest, RunTriggerResponse> operation = new RunTrigger.Sync(this.sdkConfiguration, options, _headers);

		HttpResponse<InputStream> response = operation.doRequest(request);
		// The typed result comes from handleResponse reading the raw response that doRequest just
		// returned.
		return operation.handleResponse(response);
	}
}
