package com.google.genai.gaos;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.models.interactions.InteractionSSEStreamEvent;
import com.google.genai.gaos.models.operations.CancelInteractionByIdRequest;
import com.google.genai.gaos.models.operations.CreateInteractionRequest;
import com.google.genai.gaos.models.operations.CreateInteractionRequestBody;
import com.google.genai.gaos.models.operations.DeleteInteractionRequest;
import com.google.genai.gaos.models.operations.GetInteractionByIdRequest;
import com.google.genai.gaos.models.operations.async.CancelInteractionByIdRequestBuilder;
import com.google.genai.gaos.models.operations.async.CancelInteractionByIdResponse;
import com.google.genai.gaos.models.operations.async.CreateInteractionRequestBuilder;
import com.google.genai.gaos.models.operations.async.DeleteInteractionRequestBuilder;
import com.google.genai.gaos.models.operations.async.DeleteInteractionResponse;
import com.google.genai.gaos.models.operations.async.GetInteractionByIdRequestBuilder;
import com.google.genai.gaos.models.operations.async.GetInteractionByIdResponse;
import com.google.genai.gaos.operations.CancelInteractionById;
import com.google.genai.gaos.operations.DeleteInteraction;
import com.google.genai.gaos.operations.GetInteractionById;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.EventStream;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

public class AsyncInteractions {
    /**
     * Shared by every call and never changed, so this class adds no headers of its own.
     */
    private static final Headers _headers = Headers.EMPTY;
    private final SDKConfiguration sdkConfiguration;
    private final Interactions syncSDK;

    AsyncInteractions(Interactions syncSDK, SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.syncSDK = syncSDK;
    }
    /**
     * Returns the blocking client passed in at construction.
     */
    public Interactions sync() {
        return syncSDK;
    }

    public CreateInteractionRequestBuilder create() {
        return new CreateInteractionRequestBuilder(sdkConfiguration);
    }

    public CompletableFuture<EventStream<InteractionSSEStreamEvent>> create(@Nonnull CreateInteractionRequestBody body) {
        // Passes a null API version and null options.
        return create(null, body, null);
    }

    /**
     * Creates a new interaction.
     *
     * <p>{@code create} returns a {@link EventStream}. The Stream implements Iterator and so it can be consumed using for-each loops.     * Note that unless the stream is fully consumed or closed, the underlying connection remains open, potentially leaking resources.
     *
     * @param body The request object to send.
     * @param automaticContinuation Whether to use the automatic continuation library for interactions.create
     */
    public CompletableFuture<EventStream<InteractionSSEStreamEvent>> create(@Nonnull CreateInteractionRequestBody body, boolean automaticContinuation) {
        // This is the only short form that sets automaticContinuation. The API version, the
        // request's last field and options are all left null.
        return create(new CreateInteractionRequest(null, body, automaticContinuation, null), null);
    }

    /**
     * Creates a new interaction.
     *
     * <p>{@code create} returns a {@link EventStream}. The Stream implements Iterator and so it can be consumed using for-each loops.     * Note that unless the stream is fully consumed or closed, the underlying connection remains open, potentially leaking resources.
     *
     * @param apiVersion Optional API version to control the interface shape using date-based versioning.
     * @param body The request object to send.
     * @param options Options to configure this request
     *
     */
    public CompletableFuture<EventStream<InteractionSSEStreamEvent>> create(@Nullable String apiVersion,
            @Nonnull CreateInteractionRequestBody body, @Nullable Options options) {
        // The two-argument request constructor sets no continuation flag, unlike the overload that
        // takes a boolean.
        return create(
            new CreateInteractionRequest(
                apiVersion, body), options);
    }

    /**
     * Creates a new interaction.
     *
     * <p>{@code create} returns a {@link EventStream}. The Stream implements Iterator and so it can be consumed using for-each loops.     * Note that unless the stream is fully consumed or closed, the underlying connection remains open, potentially leaking resources.
     *
     * @param request The request object containing all of the parameters for the API call.
     */
    public CompletableFuture<EventStream<InteractionSSEStreamEvent>> create(@Nonnull CreateInteractionRequest request) {
        return create(request, null);
    }

    /**
     * Creates a new interaction.
     *
     * <p>{@code create} returns a {@link EventStream}. The Stream implements Iterator and so it can be consumed using for-each loops.     * Note that unless the stream is fully consumed or closed, the underlying connection remains open, potentially leaking resources.
     *
     * @param request The request object containing all of the parameters for the API call.
     * @param options Options to configure this request
     */
    public CompletableFuture<EventStream<InteractionSSEStreamEvent>> create(@Nonnull CreateInteractionRequest request, @Nullable Options options) {
        // Unlike delete, get and cancel, creation does not build an operation here. It is handed
        // to InteractionContinuation along with the shared empty headers, so any retry, cancel or
        // stream wiring for create lives there and not in this class.
        return InteractionContinuation.createAsync(
            sdkConfiguration,
            request,
            options,
            _headers);
    }

    public DeleteInteractionRequestBuilder delete() {
        return new DeleteInteractionRequestBuilder(sdkConfiguration);
    }

    /**
     * Delete a previous interaction.
     *
     * @param id Resource identifier for the interaction management endpoints.
     */
    public CompletableFuture<DeleteInteractionResponse> delete(@Nonnull String id) {
        return delete(null, id, null);
    }

    /**
     * Delete a previous interaction.
     *
     * @param apiVersion Optional API version to control the interface shape using date-based versioning.
     * @param id Resource identifier for the interaction management endpoints.
     * @param options Options to configure this request
     */
    public CompletableFuture<DeleteInteractionResponse> delete(@Nullable String apiVersion,
            @Nonnull String id, @Nullable Options options) {
        DeleteInteractionRequest request =
            new DeleteInteractionRequest(
                apiVersion, id);

        // A new operation is built for each call, so one call's options and retry scheduler never
        // carry into another.
        Operations.AsyncRequestOperation<DeleteInteractionRequest, DeleteInteractionResponse>
                operation =
                new DeleteInteraction.Async(
                    sdkConfiguration,
                    options,
                    sdkConfiguration.retryScheduler(),
                    _headers);

        // handleResponse runs only once the future from doRequest completes; relayCancel then
        // wraps that outermost stage.
        return Operations.relayCancel(
          Operations.applyBodyReadAsync(
            operation.doRequest(request),
            operation::handleResponse), operation);
    }

    public GetInteractionByIdRequestBuilder get() {
        return new GetInteractionByIdRequestBuilder(sdkConfiguration);
    }

    /**
     * Retrieves the full details of a single interaction based on its `Interaction.id`.
     *
     * <p>{@code get} returns a {@link EventStream}. The Stream implements Iterator and so it can be consumed using for-each loops.     * Note that unless the stream is fully consumed or closed, the underlying connection remains open, potentially leaking resources.
     *
     * @param request The request object containing all of the parameters for the API call.
     */
    public CompletableFuture<EventStream<InteractionSSEStreamEvent>> get(@Nonnull GetInteractionByIdRequest request) {
        return get(request, null);
    }

    /**
     * Retrieves the full details of a single interaction based on its `Interaction.id`.
     *
     * <p>{@code get} returns a {@link EventStream}. The Stream implements Iterator and so it can be consumed using for-each loops.     * Note that unless the stream is fully consumed or closed, the underlying connection remains open, potentially leaking resources.
     *
     * @param request The request object containing all of the parameters for the API call.
     * @param options Options to configure this request
     */
    public CompletableFuture<EventStream<InteractionSSEStreamEvent>> get(@Nonnull GetInteractionByIdRequest request, @Nullable Options options) {
        Operations.AsyncRequestOperation<GetInteractionByIdRequest, GetInteractionByIdResponse>
                operation =
                new GetInteractionById.Async(
                    sdkConfiguration,
                    options,
                    sdkConfiguration.retryScheduler(),
                    _headers);

        // relayCancel is given the operation along with the outermost stage. Any further stage has
        // to be added inside this call, or the future handed back would not be the one it wraps.
        return Operations.relayCancel(
          Operations.applyBodyReadAsync(
            operation.doRequest(request),
            operation::handleResponse)
                  .thenApplyAsync(r -> new EventStream<InteractionSSEStreamEvent>(
                    r.rawResponse().body(),
                    new TypeReference<InteractionSSEStreamEvent>(){},
                    Utils.mapper(),
                    Optional.of("[DONE]")
                  ), Operations.streamCompletionExecutor())
          , operation);
    }

    public CancelInteractionByIdRequestBuilder cancel() {
        return new CancelInteractionByIdRequestBuilder(sdkConfiguration);
    }

    /**
     * Cancels an interaction by id. This only applies to background interactions that are still running.
     *
     * @param id Resource identifier for the interaction management endpoints.
     */
    public CompletableFuture<CancelInteractionByIdResponse> cancel(@Nonnull String id) {
        return cancel(null, id, null);
    }

    /**
     * Cancels an interaction by id. This only applies to background interactions that are still running.
     *
     * @param apiVersion Optional API version to control the interface shape using date-based versioning.
     * @param id Resource identifier for the interaction management endpoints.
     * @param options Options to configure this request
     */
    public CompletableFuture<CancelInteractionByIdResponse> cancel(@Nullable String apiVersion,
            @Nonnull String id, @Nullable Options options) {
        CancelInteractionByIdRequest request =
            new CancelInteractionByIdRequest(
                apiVersion, id);

        Operations.AsyncRequestOperation<CancelInteractionByIdRequest, CancelInteractionByIdResponse>
                operation =
                new CancelInteractionById.Async(
                    sdkConfiguration,
                    options,
                    sdkConfiguration.retryScheduler(),
                    _headers);

        // Same request, parse and relay chain as delete, with no stream involved.
        return Operations.relayCancel(
          Operations.applyBodyReadAsync(
            operation.doRequest(request),
            operation::handleResponse), operation);
    }

}
