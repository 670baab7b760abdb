package com.google.genai.gaos;

import com.google.genai.gaos.models.operations.CreateWebhookRequest;
import com.google.genai.gaos.models.operations.DeleteWebhookRequest;
import com.google.genai.gaos.models.operations.GetWebhookRequest;
import com.google.genai.gaos.models.operations.ListWebhooksRequest;
import com.google.genai.gaos.models.operations.UpdateWebhookRequest;
import com.google.genai.gaos.models.operations.async.CreateWebhookRequestBuilder;
import com.google.genai.gaos.models.operations.async.CreateWebhookResponse;
import com.google.genai.gaos.models.operations.async.DeleteWebhookRequestBuilder;
import com.google.genai.gaos.models.operations.async.DeleteWebhookResponse;
import com.google.genai.gaos.models.operations.async.GetWebhookRequestBuilder;
import com.google.genai.gaos.models.operations.async.GetWebhookResponse;
import com.google.genai.gaos.models.operations.async.ListWebhooksRequestBuilder;
import com.google.genai.gaos.models.operations.async.ListWebhooksResponse;
import com.google.genai.gaos.models.operations.async.PingWebhookRequestBuilder;
import com.google.genai.gaos.models.operations.async.PingWebhookResponse;
import com.google.genai.gaos.models.operations.async.RotateSigningSecretRequestBuilder;
import com.google.genai.gaos.models.operations.async.RotateSigningSecretResponse;
import com.google.genai.gaos.models.operations.async.UpdateWebhookRequestBuilder;
import com.google.genai.gaos.models.operations.async.UpdateWebhookResponse;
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

import java.util.concurrent.CompletableFuture;

/**
 * Manage webhook subscriptions to receive notifications for events and configure signing secrets.
 */
public class AsyncWebhooks {

    /**
     * A single empty header set, shared by every operation this class builds. It is static, so a
     * change here affects all webhook calls.
     */
    private static final Headers _headers = Headers.EMPTY;
    
    private final SDKConfiguration sdkConfiguration;
    
    private final Webhooks syncSDK;

    /**
     * Package-private, so only this package creates instances. The synchronous counterpart is held
     * only so sync() can return it.
     */
    AsyncWebhooks(Webhooks syncSDK, SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.syncSDK = syncSDK;
    }

    /**
     * Exposes the synchronous version of Webhooks
     */
    public Webhooks sync() {
        return syncSDK;
    }


    /**
     * List webhooks. Supports cursor-based pagination.
     */
    public ListWebhooksRequestBuilder list() {
        // Each call returns a new builder bound to the shared configuration, so builders are never
        // reused across calls.
        return new ListWebhooksRequestBuilder(sdkConfiguration);
    }

    /**
     * List webhooks. Supports cursor-based pagination.
     */
    public CompletableFuture<ListWebhooksResponse> listDirect() {
        // Every argument is null, so the version, page size, page token and options are all left
        // unset.
        return list(
            null,
            null,
            null,
            null);
    }

    /**
     * List webhooks. Supports cursor-based pagination.
     * 
     * @param apiVersion API version header (YYYY-MM-DD format).
     * @param pageSize Maximum number of items to return per page.
     * @param pageToken Opaque pagination token from a previous page.
     */
    public CompletableFuture<ListWebhooksResponse> list(
        @Nullable String apiVersion,
        @Nullable Integer pageSize,
        @Nullable String pageToken,
        @Nullable Options options) {
        // The request model is built first, so doRequest receives all parameters as one value.
        ListWebhooksRequest request =
            new ListWebhooksRequest(
                apiVersion,
                pageSize,
                pageToken);

        // A new operation is built per call. Options may be null, and every call uses the retry
        // scheduler held by the shared configuration.
        Operations.AsyncRequestOperation<ListWebhooksRequest, ListWebhooksResponse> operation = new ListWebhooks.Async(
                sdkConfiguration,
                options,
                sdkConfiguration.retryScheduler(),
                _headers);

        // The operation is handed to relayCancel together with the chained future. The caller
        // receives only the returned future, so it is the caller's one handle on the call.
        return Operations.relayCancel(
                Operations.applyBodyReadAsync(operation.doRequest(request), operation::handleResponse),
                operation);
    }

    /**
     * Create a new webhook.
     */
    public CreateWebhookRequestBuilder create() {
        return new CreateWebhookRequestBuilder(sdkConfiguration);
    }

    /**
     * Create a new webhook.
     * 
     * @param body Webhook to create.
     */
    public CompletableFuture<CreateWebhookResponse> create(
        @Nonnull WebhookInput body) {
        // The short form leaves the version and options unset. The body is passed through without
        // a check here.
        return create(
            null,
            body,
            null);
    }

    /**
     * Create a new webhook.
     * 
     * @param apiVersion API version header (YYYY-MM-DD format).
     * @param body Webhook to create.
     */
    public CompletableFuture<CreateWebhookResponse> create(
        @Nullable String apiVersion,
        @Nonnull WebhookInput body,
        @Nullable Options options) {
        CreateWebhookRequest request =
            new CreateWebhookRequest(
                apiVersion,
                body);

        Operations.AsyncRequestOperation<CreateWebhookRequest, CreateWebhookResponse> operation = new CreateWebhook.Async(
                sdkConfiguration,
                options,
                sdkConfiguration.retryScheduler(),
                _headers);

        return Operations.relayCancel(
                Operations.applyBodyReadAsync(operation.doRequest(request), operation::handleResponse),
                operation);
    }

    /**
     * Delete a webhook.
     */
    public DeleteWebhookRequestBuilder delete() {
        return new DeleteWebhookRequestBuilder(sdkConfiguration);
    }

    /**
     * Delete a webhook.
     * 
     * @param id The unique identifier of the resource.
     */
    public CompletableFuture<DeleteWebhookResponse> delete(
        @Nonnull String id) {
        return delete(
            null,
            id,
            null);
    }

    /**
     * Delete a webhook.
     * 
     * @param apiVersion API version header (YYYY-MM-DD format).
     * @param id The unique identifier of the resource.
     */
    public CompletableFuture<DeleteWebhookResponse> delete(
        @Nullable String apiVersion,
        @Nonnull String id,
        @Nullable Options options) {
        DeleteWebhookRequest request =
            new DeleteWebhookRequest(
                apiVersion,
                id);

        Operations.AsyncRequestOperation<DeleteWebhookRequest, DeleteWebhookResponse> operation = new DeleteWebhook.Async(
                sdkConfiguration,
                options,
                sdkConfiguration.retryScheduler(),
                _headers);

        return Operations.relayCancel(
                Operations.applyBodyReadAsync(operation.doRequest(request), operation::handleResponse),
                operation);
    }

    /**
     * Get a webhook.
     */
    public GetWebhookRequestBuilder get() {
        return new GetWebhookRequestBuilder(sdkConfiguration);
    }

    /**
     * Get a webhook.
     * 
     * @param id The unique identifier of the resource.
     */
    public CompletableFuture<GetWebhookResponse> get(
        @Nonnull String id) {
        return get(
            null,
            id,
            null);
    }

    /**
     * Get a webhook.
     * 
     * @param apiVersion API version header (YYYY-MM-DD format).
     * @param id The unique identifier of the resource.
     */
    public CompletableFuture<GetWebhookResponse> get(
        @Nullable String apiVersion,
        @Nonnull String id,
        @Nullable Options options) {
        GetWebhookRequest request =
            new GetWebhookRequest(
                apiVersion,
                id);

        Operations.AsyncRequestOperation<GetWebhookRequest, GetWebhookResponse> operation = new GetWebhook.Async(
                sdkConfiguration,
                options,
                sdkConfiguration.retryScheduler(),
                _headers);

        return Operations.relayCancel(
                Operations.applyBodyReadAsync(operation.doRequest(request), operation::handleResponse),
                operation);
    }

    /**
     * Update a webhook.
     */
    public UpdateWebhookRequestBuilder update() {
        return new UpdateWebhookRequestBuilder(sdkConfiguration);
    }

    /**
     * Update a webhook.
     * 
     * @param id The unique identifier of the resource.
     * @param body Fields to update on a webhook.
     */
    public CompletableFuture<UpdateWebhookResponse> update(
        @Nonnull String id,
        @Nonnull WebhookUpdate body) {
        // The short form leaves the update mask unset along with the version and options. Only the
        // id and body are supplied.
        return update(
            null,
            id,
            null,
            body,
            null);
    }

    /**
     * Update a webhook.
     * 
     * @param apiVersion API version header (YYYY-MM-DD format).
     * @param id The unique identifier of the resource.
     * @param updateMask Comma-separated list of fields to update.
     * @param body Fields to update on a webhook.
     */
    public CompletableFuture<UpdateWebhookResponse> update(
        @Nullable String apiVersion,
        @Nonnull String id,
        @Nullable String updateMask,
        @Nonnull WebhookUpdate body,
        @Nullable Options options) {
        UpdateWebhookRequest request =
            new UpdateWebhookRequest(
                apiVersion,
                id,
                updateMask,
                body);

        Operations.AsyncRequestOperation<UpdateWebhookRequest, UpdateWebhookResponse> operation = new UpdateWebhook.Async(
                sdkConfiguration,
                options,
                sdkConfiguration.retryScheduler(),
                _headers);

        return Operations.relayCancel(
                Operations.applyBodyReadAsync(operation.doRequest(request), operation::handleResponse),
                operation);
    }

    /**
     * Send a ping event to a webhook to verify its connection and configuration.
     */
    public PingWebhookRequestBuilder ping() {
        return new PingWebhookRequestBuilder(sdkConfiguration);
    }

    /**
     * Send a ping event to a webhook to verify its connection and configuration.
     * 
     * @param id The unique identifier of the resource.
     */
    public CompletableFuture<PingWebhookResponse> ping(
        @Nonnull String id) {
        // Ping's body is nullable, and the short form sends none.
        return ping(
            null,
            id,
            null,
            null);
    }

    /**
     * Send a ping event to a webhook to verify its connection and configuration.
     * 
     * @param apiVersion API version header (YYYY-MM-DD format).
     * @param id The unique identifier of the resource.
     */
    public CompletableFuture<PingWebhookResponse> ping(
        @Nullable String apiVersion,
        @Nonnull String id,
        @Nullable PingWebhookRequest body,
        @Nullable Options options) {
        // Fully qualified because the imported webhooks PingWebhookRequest is the body type. This
        // operations-level request carries the version, id and body together.
        com.google.genai.gaos.models.operations.PingWebhookRequest request =
            new com.google.genai.gaos.models.operations.PingWebhookRequest(
                apiVersion,
                id,
                body);

        Operations.AsyncRequestOperation<com.google.genai.gaos.models.operations.PingWebhookRequest, PingWebhookResponse> operation = new PingWebhook.Async(
                sdkConfiguration,
                options,
                sdkConfiguration.retryScheduler(),
                _headers);

        return Operations.relayCancel(
                Operations.applyBodyReadAsync(operation.doRequest(request), operation::handleResponse),
                operation);
    }

    /**
     * Rotate the signing secret for a webhook.
     */
    public RotateSigningSecretRequestBuilder rotateSigningSecret() {
        return new RotateSigningSecretRequestBuilder(sdkConfiguration);
    }

    /**
     * Rotate the signing secret for a webhook.
     * 
     * @param id The unique identifier of the resource.
     */
    public CompletableFuture<RotateSigningSecretResponse> rotateSigningSecret(
        @Nonnull String id,
        @Nonnull RotateSigningSecretRequest body) {
        // Unlike ping, the body is required even in the short form.
        return rotateSigningSecret(
            null,
            id,
            body,
            null);
    }

    /**
     * Rotate the signing secret for a webhook.
     * 
     * @param apiVersion API version header (YYYY-MM-DD format).
     * @param id The unique identifier of the resource.
     */
    public CompletableFuture<RotateSigningSecretResponse> rotateSigningSecret(
        @Nullable String apiVersion,
        @Nonnull String id,
        @Nonnull RotateSigningSecretRequest body,
        @Nullable Options options) {
        // The same name clash as ping: the imported RotateSigningSecretRequest is the body, while
        // this one is the full request.
        com.google.genai.gaos.models.operations.RotateSigningSecretRequest request =
            new com.google.genai.gaos.models.operations.RotateSigningSecretRequest(
                apiVersion,
                id,
                body);

        Operations.AsyncRequestOperation<com.google.genai.gaos.models.operations.RotateSigningSecretRequest, RotateSigningSecretResponse> operation = new RotateSigningSecret.Async(
                sdkConfiguration,
                options,
                sdkConfiguration.retryScheduler(),
                _headers);

        return Operations.relayCancel(
                Operations.applyBodyReadAsync(operation.doRequest(request), operation::handleResponse),
                operation);
    }
}
