/*
 * Synchronous client for the webhook endpoints: list, create, get, update, delete, ping and
 * signing-secret rotation. Each operation comes in three forms. A no-argument method returns a
 * fresh request builder. A short overload fills the optional arguments with null. A full overload
 * builds the request model, wraps it in the matching Sync operation with the shared configuration
 * and empty headers, and returns handleResponse applied to the result of doRequest. The async
 * counterpart is created once from this instance and handed out by async().
 */
package com.google.genai.gaos;

import com.google.genai.gaos.models.operations.CreateWebhookRequest;
import com.google.genai.gaos.models.operations.CreateWebhookRequestBuilder;
import com.google.genai.gaos.models.operations.CreateWebhookResponse;
import com.google.genai.gaos.models.operations.DeleteWebhookRequest;
import com.google.genai.gaos.models.operations.DeleteWebhookRequestBuilder;
import com.google.genai.gaos.models.operations.DeleteWebhookResponse;
import com.google.genai.gaos.models.operations.GetWebhookRequest;
import com.google.genai.gaos.models.operations.GetWebhookRequestBuilder;
import com.google.genai.gaos.models.operations.GetWebhookResponse;
import com.google.genai.gaos.models.operations.ListWebhooksRequest;
import com.google.genai.gaos.models.operations.ListWebhooksRequestBuilder;
import com.google.genai.gaos.models.operations.ListWebhooksResponse;
import com.google.genai.gaos.models.operations.PingWebhookRequestBuilder;
import com.google.genai.gaos.models.operations.PingWebhookResponse;
import com.google.genai.gaos.models.operations.RotateSigningSecretRequestBuilder;
import com.google.genai.gaos.models.operations.RotateSigningSecretResponse;
import com.google.genai.gaos.models.operations.UpdateWebhookRequest;
import com.google.genai.gaos.models.operations.UpdateWebhookRequestBuilder;
import com.google.genai.gaos.models.operations.UpdateWebhookResponse;
import com.google.genai.gaos.models.webhooks.PingWebhookRequest;
import com.google.genai.gaos.models.webhooks.RotateSigningSecretRequest;
import com.google.genai.gaos.models.webhooks.WebhookInput;
import com.google.genai.gaos.models.webhooks.WebhookUpdate;
import com.google.genai.gaos.operations.CreateWebhook;
import com.google.genai.gaos.operations.DeleteWebhook;
import com.google.genai.gaos.operations.GetWebhook;
import com.google.genai.gaos.operations.ListWebhooks;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.operations.PingWebhook;
import com.google.genai.gaos.operations.RotateSigningSecret;
import com.google.genai.gaos.operations.UpdateWebhook;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

public class Webhooks {
    /**
     * Final and passed on unchanged to every builder, operation and the async client, so one
     * configuration governs all calls made through this object.
     */
    private final SDKConfiguration sdkConfiguration;
    /**
     * Built once in the constructor, so repeated calls to async() return the same async client
     * rather than a new one each time.
     */
    private final AsyncWebhooks asyncSDK;
    /**
     * Static and shared: every Sync operation created in this class receives this one
     * Headers.EMPTY instance.
     */
    private static final Headers _headers = Headers.EMPTY;

    Webhooks(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        // The async client gets both this object and the same configuration, and exactly one is
        // made per Webhooks instance.
        this.asyncSDK = new AsyncWebhooks(this, sdkConfiguration);
    }

    public AsyncWebhooks async() {
        return this.asyncSDK;
    }

    /**
     * Each call returns a new builder; builders share only the configuration, so settings made on
     * one never carry over to another.
     */
    public ListWebhooksRequestBuilder list() {
        return new ListWebhooksRequestBuilder(sdkConfiguration);
    }

    public ListWebhooksResponse listDirect() {
        // All four arguments are null, so the request carries no API version, page size or page
        // token, and no per-call options are given.
        return list(null, null, null, null);
    }

    public ListWebhooksResponse list(
            @Nullable String apiVersion,
            @Nullable Integer pageSize,
            @Nullable String pageToken,
            @Nullable Options options) {
        // The request model holds only the three query inputs; options go to the operation, not
        // the request.
        ListWebhooksRequest request = new ListWebhooksRequest(apiVersion, pageSize, pageToken);
        // A new operation object is built on every call, and nothing from an earlier call is
        // reused.
        Operations.RequestOperation<ListWebhooksRequest, ListWebhooksResponse> _baseOperation = new ListWebhooks.Sync(
                sdkConfiguration,
                options,
                _headers);
        // doRequest runs first, and its result is handed straight to handleResponse, which yields
        // the typed response returned to the caller.
        return _baseOperation.handleResponse(_baseOperation.doRequest(request));
    }

    public CreateWebhookRequestBuilder create() {
        return new CreateWebhookRequestBuilder(sdkConfiguration);
    }

    public CreateWebhookResponse create(@Nonnull WebhookInput body) {
        // Leaves apiVersion and options null; the body moves to the middle position of the full
        // overload.
        return create(null, body, null);
    }

    public CreateWebhookResponse create(
            @Nullable String apiVersion,
            @Nonnull WebhookInput body,
            @Nullable Options options) {
        CreateWebhookRequest request = new CreateWebhookRequest(apiVersion, body);
        Operations.RequestOperation<CreateWebhookRequest, CreateWebhookResponse> _baseOperation = new CreateWebhook.Sync(
                sdkConfiguration,
                options,
                _headers);
        return _baseOperation.handleResponse(_baseOperation.doRequest(request));
    }

    public DeleteWebhookRequestBuilder delete() {
        return new DeleteWebhookRequestBuilder(sdkConfiguration);
    }

    public DeleteWebhookResponse delete(@Nonnull String id) {
        // Same pattern as create: the id is required, while version and options default to null.
        return delete(null, id, null);
    }

    public DeleteWebhookResponse delete(
            @Nullable String apiVersion,
            @Nonnull String id,
            @Nullable Options options) {
        DeleteWebhookRequest request = new DeleteWebhookRequest(apiVersion, id);
        Operations.RequestOperation<DeleteWebhookRequest, DeleteWebhookResponse> _baseOperation = new DeleteWebhook.Sync(
                sdkConfiguration,
                options,
                _headers);
        return _baseOperation.handleResponse(_baseOperation.doRequest(request));
    }

    public GetWebhookRequestBuilder get() {
        return new GetWebhookRequestBuilder(sdkConfiguration);
    }

    public GetWebhookResponse get(@Nonnull String id) {
        return get(null, id, null);
    }

    public GetWebhookResponse get(
            @Nullable String apiVersion,
            @Nonnull String id,
            @Nullable Options options) {
        GetWebhookRequest request = new GetWebhookRequest(apiVersion, id);
        Operations.RequestOperation<GetWebhookRequest, GetWebhookResponse> _baseOperation = new GetWebhook.Sync(
                sdkConfiguration,
                options,
                _headers);
        return _baseOperation.handleResponse(_baseOperation.doRequest(request));
    }

    public UpdateWebhookRequestBuilder update() {
        return new UpdateWebhookRequestBuilder(sdkConfiguration);
    }

    public UpdateWebhookResponse update(@Nonnull String id, @Nonnull WebhookUpdate body) {
        // updateMask is passed as null, so the short form builds a request with a body but no
        // mask.
        return update(null, id, null, body, null);
    }

    public UpdateWebhookResponse update(
            @Nullable String apiVersion,
            @Nonnull String id,
            @Nullable String updateMask,
            @Nonnull WebhookUpdate body,
            @Nullable Options options) {
        UpdateWebhookRequest request = new UpdateWebhookRequest(apiVersion, id, updateMask, body);
        Operations.RequestOperation<UpdateWebhookRequest, UpdateWebhookResponse> _baseOperation = new UpdateWebhook.Sync(
                sdkConfiguration,
                options,
                _headers);
        return _baseOperation.handleResponse(_baseOperation.doRequest(request));
    }

    public PingWebhookRequestBuilder ping() {
        return new PingWebhookRequestBuilder(sdkConfiguration);
    }

    public PingWebhookResponse ping(@Nonnull String id) {
        // The ping body is optional and passed as null here, unlike rotateSigningSecret, whose
        // short form requires a body.
        return ping(null, id, null, null);
    }

    public PingWebhookResponse ping(
            @Nullable String apiVersion,
            @Nonnull String id,
            @Nullable PingWebhookRequest body,
            @Nullable Options options) {
        // Fully qualified because the imported PingWebhookRequest is the webhooks-model body type.
        // This one is the operations-model request that wraps apiVersion, id and that body.
        com.google.genai.gaos.models.operations.PingWebhookRequest request = new com.google.genai.gaos.models.operations.PingWebhookRequest(
                apiVersion, id, body);
        Operations.RequestOperation<com.google.genai.gaos.models.operations.PingWebhookRequest, PingWebhookResponse> _baseOperation = new PingWebhook.Sync(
                sdkConfiguration,
                options,
                _headers);
        return _baseOperation.handleResponse(_baseOperation.doRequest(request));
    }

    public RotateSigningSecretRequestBuilder rotateSigningSecret() {
        return new RotateSigningSecretRequestBuilder(sdkConfiguration);
    }

    public RotateSigningSecretResponse rotateSigningSecret(
            @Nonnull String id,
            @Nonnull RotateSigningSecretRequest body) {
        // The body is required here, so only apiVersion and options default to null.
        return rotateSigningSecret(null, id, body, null);
    }

    public RotateSigningSecretResponse rotateSigningSecret(
            @Nullable String apiVersion,
            @Nonnull String id,
            @Nonnull RotateSigningSecretRequest body,
            @Nullable Options options) {
        // Same name clash as in ping: the operations-model request wraps the imported
        // webhooks-model RotateSigningSecretRequest body together with apiVersion and id.
        com.google.genai.gaos.models.operations.RotateSigningSecretRequest request = new com.google.genai.gaos.models.operations.RotateSigningSecretRequest(
                apiVersion, id, body);
        Operations.RequestOperation<com.google.genai.gaos.models.operations.RotateSigningSecretRequest, RotateSigningSecretResponse> _baseOperation = new RotateSigningSecret.Sync(
                sdkConfiguration,
                options,
                _headers);
        return _baseOperation.handleResponse(_baseOperation.doRequest(request));
    }
}
