package com.google.genai.gaos;

import com.google.genai.gaos.models.operations.DeleteVoiceRequest;
import com.google.genai.gaos.models.operations.GetVoiceRequest;
import com.google.genai.gaos.models.operations.ListVoicesRequest;
import com.google.genai.gaos.models.operations.async.CreateVoiceRequestBuilder;
import com.google.genai.gaos.models.operations.async.CreateVoiceResponse;
import com.google.genai.gaos.models.operations.async.DeleteVoiceRequestBuilder;
import com.google.genai.gaos.models.operations.async.DeleteVoiceResponse;
import com.google.genai.gaos.models.operations.async.GetVoiceRequestBuilder;
import com.google.genai.gaos.models.operations.async.GetVoiceResponse;
import com.google.genai.gaos.models.operations.async.ListVoicesRequestBuilder;
import com.google.genai.gaos.models.operations.async.ListVoicesResponse;
import com.google.genai.gaos.models.voices.CreateVoiceRequest;
import com.google.genai.gaos.operations.CreateVoice;
import com.google.genai.gaos.operations.DeleteVoice;
import com.google.genai.gaos.operations.GetVoice;
import com.google.genai.gaos.operations.ListVoices;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * Async counterpart of Voices. Every call returns a CompletableFuture right away and builds its
 * own operation from the shared configuration.
 */
public class AsyncVoices {
    private static final Headers _headers = Headers.EMPTY;
    private final SDKConfiguration sdkConfiguration;
    private final Voices syncSDK;

    AsyncVoices(Voices syncSDK, SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.syncSDK = syncSDK;
    }
    public Voices sync() {
        return syncSDK;
    }

    public ListVoicesRequestBuilder list() {
        return new ListVoicesRequestBuilder(sdkConfiguration);
    }

    /**
     * List user voices.
     *
     * @param request The request object containing all of the parameters for the API call.
     */
    public CompletableFuture<ListVoicesResponse> list(@Nonnull ListVoicesRequest request) {
        // list has no id or parameter shortcut. Callers build a ListVoicesRequest themselves, and
        // this form passes null options.
        return list(request, null);
    }

    /**
     * List user voices.
     *
     * @param request The request object containing all of the parameters for the API call.
     * @param options Options to configure this request
     */
    public CompletableFuture<ListVoicesResponse> list(@Nonnull ListVoicesRequest request, @Nullable Options options) {
        Operations.AsyncRequestOperation<ListVoicesRequest, ListVoicesResponse>
                operation =
                new ListVoices.Async(
                    sdkConfiguration,
                    options,
                    sdkConfiguration.retryScheduler(),
                    _headers);

        // relayCancel is given the operation as well as the outermost stage, so stages chained
        // after this call would escape it.
        return Operations.relayCancel(
          Operations.applyBodyReadAsync(
            operation.doRequest(request),
            operation::handleResponse), operation);
    }

    public CreateVoiceRequestBuilder create() {
        return new CreateVoiceRequestBuilder(sdkConfiguration);
    }

    /**
     * Create a voice from a voice sample.
     *
     * @param body The request object to send.
     */
    public CompletableFuture<CreateVoiceResponse> create(@Nonnull CreateVoiceRequest body) {
        // Passes a null API version and null options with the sample body.
        return create(null, body, null);
    }

    /**
     * Create a voice from a voice sample.
     *
     * @param apiVersion Optional API version to control the interface shape using date-based versioning.
     * @param body The request object to send.
     * @param options Options to configure this request
     */
    public CompletableFuture<CreateVoiceResponse> create(@Nullable String apiVersion,
            @Nonnull CreateVoiceRequest body, @Nullable Options options) {
        // Two classes share the name CreateVoiceRequest. The imported one from models.voices is
        // the body, and this one from models.operations wraps it with the API version, so it is
        // written in full to avoid the clash.
        com.google.genai.gaos.models.operations.CreateVoiceRequest request =
            new com.google.genai.gaos.models.operations.CreateVoiceRequest(
                apiVersion, body);

        // The operation is typed on the operations wrapper, not on the body class imported at the
        // top. Changing the import would not change this type.
        Operations.AsyncRequestOperation<com.google.genai.gaos.models.operations.CreateVoiceRequest, CreateVoiceResponse>
                operation =
                new CreateVoice.Async(
                    sdkConfiguration,
                    options,
                    sdkConfiguration.retryScheduler(),
                    _headers);

        return Operations.relayCancel(
          Operations.applyBodyReadAsync(
            operation.doRequest(request),
            operation::handleResponse), operation);
    }

    public DeleteVoiceRequestBuilder delete() {
        return new DeleteVoiceRequestBuilder(sdkConfiguration);
    }

    /**
     * Delete a user voice.
     *
     * @param id Resource identifier for the voice management endpoints.
     */
    public CompletableFuture<DeleteVoiceResponse> delete(@Nonnull String id) {
        return delete(null, id, null);
    }

    /**
     * Delete a user voice.
     *
     * @param apiVersion Optional API version to control the interface shape using date-based versioning.
     * @param id Resource identifier for the voice management endpoints.
     * @param options Options to configure this request
     */
    public CompletableFuture<DeleteVoiceResponse> delete(@Nullable String apiVersion,
            @Nonnull String id, @Nullable Options options) {
        DeleteVoiceRequest request =
            new DeleteVoiceRequest(
                apiVersion, id);

        // A new operation is built for each call, so per-request options never carry over to the
        // next one.
        Operations.AsyncRequestOperation<DeleteVoiceRequest, DeleteVoiceResponse>
                operation =
                new DeleteVoice.Async(
                    sdkConfiguration,
                    options,
                    sdkConfiguration.retryScheduler(),
                    _headers);

        return Operations.relayCancel(
          Operations.applyBodyReadAsync(
            operation.doRequest(request),
            operation::handleResponse), operation);
    }

    public GetVoiceRequestBuilder get() {
        return new GetVoiceRequestBuilder(sdkConfiguration);
    }

    /**
     * Get a voice.
     *
     * @param id Resource identifier for the voice management endpoints.
     */
    public CompletableFuture<GetVoiceResponse> get(@Nonnull String id) {
        return get(null, id, null);
    }

    /**
     * Get a voice.
     *
     * @param apiVersion Optional API version to control the interface shape using date-based versioning.
     * @param id Resource identifier for the voice management endpoints.
     * @param options Options to configure this request
     */
    public CompletableFuture<GetVoiceResponse> get(@Nullable String apiVersion,
            @Nonnull String id, @Nullable Options options) {
        GetVoiceRequest request =
            new GetVoiceRequest(
                apiVersion, id);

        Operations.AsyncRequestOperation<GetVoiceRequest, GetVoiceResponse>
                operation =
                new GetVoice.Async(
                    sdkConfiguration,
                    options,
                    sdkConfiguration.retryScheduler(),
                    _headers);

        return Operations.relayCancel(
          Operations.applyBodyReadAsync(
            operation.doRequest(request),
            operation::handleResponse), operation);
    }

}
