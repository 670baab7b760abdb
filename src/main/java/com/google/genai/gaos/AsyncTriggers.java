package com.google.genai.gaos;

import com.google.genai.gaos.models.operations.CreateTriggerRequest;
import com.google.genai.gaos.models.operations.DeleteTriggerRequest;
import com.google.genai.gaos.models.operations.GetTriggerRequest;
import com.google.genai.gaos.models.operations.ListTriggerExecutionsRequest;
import com.google.genai.gaos.models.operations.ListTriggersRequest;
import com.google.genai.gaos.models.operations.RunTriggerRequest;
import com.google.genai.gaos.models.operations.UpdateTriggerRequest;
import com.google.genai.gaos.models.operations.async.CreateTriggerRequestBuilder;
import com.google.genai.gaos.models.operations.async.CreateTriggerResponse;
import com.google.genai.gaos.models.operations.async.DeleteTriggerRequestBuilder;
import com.google.genai.gaos.models.operations.async.DeleteTriggerResponse;
import com.google.genai.gaos.models.operations.async.GetTriggerRequestBuilder;
import com.google.genai.gaos.models.operations.async.GetTriggerResponse;
import com.google.genai.gaos.models.operations.async.ListTriggerExecutionsRequestBuilder;
import com.google.genai.gaos.models.operations.async.ListTriggerExecutionsResponse;
import com.google.genai.gaos.models.operations.async.ListTriggersRequestBuilder;
import com.google.genai.gaos.models.operations.async.ListTriggersResponse;
import com.google.genai.gaos.models.operations.async.RunTriggerRequestBuilder;
import com.google.genai.gaos.models.operations.async.RunTriggerResponse;
import com.google.genai.gaos.models.operations.async.UpdateTriggerRequestBuilder;
import com.google.genai.gaos.models.operations.async.UpdateTriggerResponse;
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

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * Async counterpart of Triggers. Each method returns a CompletableFuture right away. Most calls
 * come in a builder form, a short form and a full form that takes apiVersion and options.
 */
public class AsyncTriggers {
    private static final Headers _headers = Headers.EMPTY;
    private final SDKConfiguration sdkConfiguration;
    private final Triggers syncSDK;

    AsyncTriggers(Triggers syncSDK, SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.syncSDK = syncSDK;
    }
    public Triggers sync() {
        return syncSDK;
    }

    /**
     * The builder starts from the shared configuration; list parameters are set on it rather than
     * passed here.
     */
    public ListTriggersRequestBuilder list() {
        return new ListTriggersRequestBuilder(sdkConfiguration);
    }

    public CompletableFuture<ListTriggersResponse> listDirect() {
        // All five arguments are null: no API version, filter, page size, page token or options.
        // This asks for the first page with nothing narrowed.
        return list(null, null, null, null, null);
    }

    /**
     * List triggers.
     *
     * @param apiVersion Optional API version to control the interface shape using date-based versioning.
     * @param filter Filter for the listed triggers.
     * @param pageSize Maximum number of triggers to return.
     * @param pageToken The cursor from a previous list response used to fetch the next page.
     * @param options Options to configure this request
     */
    public CompletableFuture<ListTriggersResponse> list(@Nullable String apiVersion,
            @Nullable String filter, @Nullable Integer pageSize, @Nullable String pageToken,
            @Nullable Options options) {
        // pageSize is a boxed Integer, so null can stand for unset. A zero is passed through as a
        // real value, not treated as absent.
        ListTriggersRequest request =
            new ListTriggersRequest(
                apiVersion, filter, pageSize, pageToken);

        // A new operation is built for each call. One call's options and retry scheduler never
        // leak into another, and nothing is cached between calls.
        Operations.AsyncRequestOperation<ListTriggersRequest, ListTriggersResponse>
                operation =
                new ListTriggers.Async(
                    sdkConfiguration,
                    options,
                    sdkConfiguration.retryScheduler(),
                    _headers);

        // handleResponse runs only after doRequest's future completes. relayCancel wraps the
        // outermost stage, so new stages must go inside it.
        return Operations.relayCancel(
          Operations.applyBodyReadAsync(
            operation.doRequest(request),
            operation::handleResponse), operation);
    }

    public CreateTriggerRequestBuilder create() {
        return new CreateTriggerRequestBuilder(sdkConfiguration);
    }

    /**
     * Create a trigger.
     *
     * @param body The request object to send.
     */
    public CompletableFuture<CreateTriggerResponse> create(@Nonnull TriggerCreateParams body) {
        return create(null, body, null);
    }

    /**
     * Create a trigger.
     *
     * @param apiVersion Optional API version to control the interface shape using date-based versioning.
     * @param body The request object to send.
     * @param options Options to configure this request
     */
    public CompletableFuture<CreateTriggerResponse> create(@Nullable String apiVersion,
            @Nonnull TriggerCreateParams body, @Nullable Options options) {
        CreateTriggerRequest request =
            new CreateTriggerRequest(
                apiVersion, body);

        Operations.AsyncRequestOperation<CreateTriggerRequest, CreateTriggerResponse>
                operation =
                new CreateTrigger.Async(
                    sdkConfiguration,
                    options,
                    sdkConfiguration.retryScheduler(),
                    _headers);

        return Operations.relayCancel(
          Operations.applyBodyReadAsync(
            operation.doRequest(request),
            operation::handleResponse), operation);
    }

    public DeleteTriggerRequestBuilder delete() {
        return new DeleteTriggerRequestBuilder(sdkConfiguration);
    }

    /**
     * Delete a trigger.
     *
     * @param id Resource identifier for the trigger management endpoints.
     */
    public CompletableFuture<DeleteTriggerResponse> delete(@Nonnull String id) {
        // Passes a null API version and null options.
        return delete(null, id, null);
    }

    /**
     * Delete a trigger.
     *
     * @param apiVersion Optional API version to control the interface shape using date-based versioning.
     * @param id Resource identifier for the trigger management endpoints.
     * @param options Options to configure this request
     */
    public CompletableFuture<DeleteTriggerResponse> delete(@Nullable String apiVersion,
            @Nonnull String id, @Nullable Options options) {
        DeleteTriggerRequest request =
            new DeleteTriggerRequest(
                apiVersion, id);

        Operations.AsyncRequestOperation<DeleteTriggerRequest, DeleteTriggerResponse>
                operation =
                new DeleteTrigger.Async(
                    sdkConfiguration,
                    options,
                    sdkConfiguration.retryScheduler(),
                    _headers);

        return Operations.relayCancel(
          Operations.applyBodyReadAsync(
            operation.doRequest(request),
            operation::handleResponse), operation);
    }

    public GetTriggerRequestBuilder get() {
        return new GetTriggerRequestBuilder(sdkConfiguration);
    }

    /**
     * Get a trigger.
     *
     * @param id Resource identifier for the trigger management endpoints.
     */
    public CompletableFuture<GetTriggerResponse> get(@Nonnull String id) {
        return get(null, id, null);
    }

    /**
     * Get a trigger.
     *
     * @param apiVersion Optional API version to control the interface shape using date-based versioning.
     * @param id Resource identifier for the trigger management endpoints.
     * @param options Options to configure this request
     */
    public CompletableFuture<GetTriggerResponse> get(@Nullable String apiVersion,
            @Nonnull String id, @Nullable Options options) {
        GetTriggerRequest request =
            new GetTriggerRequest(
                apiVersion, id);

        Operations.AsyncRequestOperation<GetTriggerRequest, GetTriggerResponse>
                operation =
                new GetTrigger.Async(
                    sdkConfiguration,
                    options,
                    sdkConfiguration.retryScheduler(),
                    _headers);

        return Operations.relayCancel(
          Operations.applyBodyReadAsync(
            operation.doRequest(request),
            operation::handleResponse), operation);
    }

    public UpdateTriggerRequestBuilder update() {
        return new UpdateTriggerRequestBuilder(sdkConfiguration);
    }

    /**
     * Update a trigger.
     *
     * @param id Resource identifier for the trigger management endpoints.
     * @param body The request object to send.
     */
    public CompletableFuture<UpdateTriggerResponse> update(@Nonnull String id,
            @Nonnull TriggerUpdate body) {
        // Only id and body are required here; the API version and options are left null.
        return update(null, id, body, null);
    }

    /**
     * Update a trigger.
     *
     * @param apiVersion Optional API version to control the interface shape using date-based versioning.
     * @param id Resource identifier for the trigger management endpoints.
     * @param body The request object to send.
     * @param options Options to configure this request
     */
    public CompletableFuture<UpdateTriggerResponse> update(@Nullable String apiVersion,
            @Nonnull String id, @Nonnull TriggerUpdate body, @Nullable Options options) {
        // The id is given to the request alongside the TriggerUpdate body, not read from it. Both
        // are required.
        UpdateTriggerRequest request =
            new UpdateTriggerRequest(
                apiVersion, id, body);

        Operations.AsyncRequestOperation<UpdateTriggerRequest, UpdateTriggerResponse>
                operation =
                new UpdateTrigger.Async(
                    sdkConfiguration,
                    options,
                    sdkConfiguration.retryScheduler(),
                    _headers);

        return Operations.relayCancel(
          Operations.applyBodyReadAsync(
            operation.doRequest(request),
            operation::handleResponse), operation);
    }

    public ListTriggerExecutionsRequestBuilder listExecutions() {
        return new ListTriggerExecutionsRequestBuilder(sdkConfiguration);
    }

    /**
     * List trigger executions.
     *
     * @param triggerId Trigger identifier.
     */
    public CompletableFuture<ListTriggerExecutionsResponse> listExecutions(@Nonnull String triggerId) {
        // triggerId comes fourth, after three nullable arguments. pageToken and triggerId are both
        // strings, so swapping them here or in the constructor below still compiles but sends the
        // wrong values.
        return listExecutions(null, null, null, triggerId, null);
    }

    /**
     * List trigger executions.
     *
     * @param apiVersion Optional API version to control the interface shape using date-based versioning.
     * @param pageSize The maximum number of items to return per page.
     * @param pageToken The token for the next page of results.
     * @param triggerId Trigger identifier.
     * @param options Options to configure this request
     */
    public CompletableFuture<ListTriggerExecutionsResponse> listExecutions(
            @Nullable String apiVersion, @Nullable Integer pageSize, @Nullable String pageToken,
            @Nonnull String triggerId, @Nullable Options options) {
        // The constructor order is apiVersion, pageSize, pageToken, triggerId, matching this
        // method's parameter order. Keep the two in step.
        ListTriggerExecutionsRequest request =
            new ListTriggerExecutionsRequest(
                apiVersion, pageSize, pageToken, triggerId);

        Operations.AsyncRequestOperation<ListTriggerExecutionsRequest, ListTriggerExecutionsResponse>
                operation =
                new ListTriggerExecutions.Async(
                    sdkConfiguration,
                    options,
                    sdkConfiguration.retryScheduler(),
                    _headers);

        return Operations.relayCancel(
          Operations.applyBodyReadAsync(
            operation.doRequest(request),
            operation::handleResponse), operation);
    }

    public RunTriggerRequestBuilder run() {
        return new RunTriggerRequestBuilder(sdkConfiguration);
    }

    /**
     * Run a trigger.
     *
     * @param triggerId Trigger identifier.
     */
    public CompletableFuture<RunTriggerResponse> run(@Nonnull String triggerId) {
        // Short form with a null API version and null options.
        return run(null, triggerId, null);
    }

    /**
     * Run a trigger.
     *
     * @param apiVersion Optional API version to control the interface shape using date-based versioning.
     * @param triggerId Trigger identifier.
     * @param options Options to configure this request
     */
    public CompletableFuture<RunTriggerResponse> run(@Nullable String apiVersion,
            @Nonnull String triggerId, @Nullable Options options) {
        // The request carries only the API version and the trigger id, with no body.
        RunTriggerRequest request =
            new RunTriggerRequest(
                apiVersion, triggerId);

        Operations.AsyncRequestOperation<RunTriggerRequest, RunTriggerResponse>
                operation =
                new RunTrigger.Async(
                    sdkConfiguration,
                    options,
                    sdkConfiguration.retryScheduler(),
                    _headers);

        // Same chain as the other methods: handleResponse runs after the request, then relayCancel
        // wraps the outermost stage with the operation.
        return Operations.relayCancel(
          Operations.applyBodyReadAsync(
            operation.doRequest(request),
            operation::handleResponse), operation);
    }

}
