package com.google.genai.gaos;

import com.google.genai.gaos.models.credentials.CredentialCreateParams;
import com.google.genai.gaos.models.credentials.CredentialUpdate;
import com.google.genai.gaos.models.operations.async.CreateCredentialRequestBuilder;
import com.google.genai.gaos.models.operations.async.CreateCredentialResponse;
import com.google.genai.gaos.models.operations.async.DeleteCredentialRequestBuilder;
import com.google.genai.gaos.models.operations.async.DeleteCredentialResponse;
import com.google.genai.gaos.models.operations.async.GetCredentialRequestBuilder;
import com.google.genai.gaos.models.operations.async.GetCredentialResponse;
import com.google.genai.gaos.models.operations.async.ListCredentialsRequestBuilder;
import com.google.genai.gaos.models.operations.async.ListCredentialsResponse;
import com.google.genai.gaos.models.operations.async.UpdateCredentialRequestBuilder;
import com.google.genai.gaos.models.operations.async.UpdateCredentialResponse;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * Credentials Service
 */
public class AsyncCredentials {

    private final SDKConfiguration sdkConfiguration;

    /**
     * This keeps the sync service that created this one, so sync() returns that same instance
     * rather than a new one.
     */
    private final Credentials syncSDK;

    /**
     * This is static and shared, so every credential operation gets the same empty header set.
     */
    private final static Headers _headers = Headers.EMPTY;
 
    AsyncCredentials(Credentials syncService, SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.syncSDK = syncService;
    }

    /**
     *    
     * @return synchronous version of this service
     */
    public Credentials sync() {
        return this.syncSDK;
    }

    public ListCredentialsRequestBuilder list() {
        return new ListCredentialsRequestBuilder(this.sdkConfiguration);
    }

    public CompletableFuture<ListCredentialsResponse> listDirect() {
        // Unlike the agents list, there is no parent argument. All four values are null, so there
        // is no version, page size, page token or per-call options.
        return list(
            null,
            null,
            null,
            null 
        );
    }

    /**
     * List Credentials
     * 
     * @param apiVersion The API version to use.
     * @param pageSize Optional. Max number of credentials to return on each page.
     * @param pageToken Optional. Page token from previous `ListCredentials` call.
     * @param options additional async options
     * @return A CompletableFuture representing the async request
     */
    public CompletableFuture<ListCredentialsResponse> list(
            @Nullable String apiVersion,
            @Nullable Integer pageSize,
            @Nullable String pageToken,
            @Nullable com.google.genai.gaos.utils.Options options) {
        // The request model is shared with the sync service. apiVersion and pageToken are both
        // Strings, so swapping them still compiles.
        com.google.genai.gaos.models.operations.ListCredentialsRequest request =
            new com.google.genai.gaos.models.operations.ListCredentialsRequest(
                apiVersion,
                pageSize,
                pageToken);

        // The retry scheduler is taken from the configuration on each call.
        Operations.AsyncRequestOperation<com.google.genai.gaos.models.operations.ListCredentialsRequest, ListCredentialsResponse> operation =
            new com.google.genai.gaos.operations.ListCredentials.Async(
            sdkConfiguration, options, sdkConfiguration.retryScheduler(), _headers);

        // doRequest is called before this method returns, so the request starts now.
        // handleResponse runs later on that result through applyBodyReadAsync, and relayCancel
        // also receives the operation so that cancelling the returned future can reach it.
        return Operations.relayCancel(
            Operations.applyBodyReadAsync(
                operation.doRequest(request),
                operation::handleResponse),
            operation);
    }

    public CreateCredentialRequestBuilder create() {
        return new CreateCredentialRequestBuilder(this.sdkConfiguration);
    }

    /**
     * Create Credential
     * 
     * Create `Credential` resource.
     * 
     * @param body CredentialCreateParams with this body
     * @return A CompletableFuture representing the async request
     */
    public CompletableFuture<CreateCredentialResponse> create(
        @Nonnull CredentialCreateParams body) {
        // This is the short form: apiVersion and options are null, and body is passed through as
        // given.
        return create(
            null,
            body,
            null 
        );
    }

    /**
     * Create Credential
     * 
     * Create `Credential` resource.
     * 
     * @param apiVersion The API version to use.
     * @param body CredentialCreateParams with this body
     * @param options additional async options
     * @return A CompletableFuture representing the async request
     */
    public CompletableFuture<CreateCredentialResponse> create(
            @Nullable String apiVersion,
            @Nonnull CredentialCreateParams body,
            @Nullable com.google.genai.gaos.utils.Options options) {
        com.google.genai.gaos.models.operations.CreateCredentialRequest request =
            new com.google.genai.gaos.models.operations.CreateCredentialRequest(
                apiVersion,
                body);

        Operations.AsyncRequestOperation<com.google.genai.gaos.models.operations.CreateCredentialRequest, CreateCredentialResponse> operation =
            new com.google.genai.gaos.operations.CreateCredential.Async(
            sdkConfiguration, options, sdkConfiguration.retryScheduler(), _headers);

        return Operations.relayCancel(
            Operations.applyBodyReadAsync(
                operation.doRequest(request),
                operation::handleResponse),
            operation);
    }

    public DeleteCredentialRequestBuilder delete() {
        return new DeleteCredentialRequestBuilder(this.sdkConfiguration);
    }

    /**
     * Delete Credential
     * 
     * Delete single `Credential` resource.
     * 
     * @param id Credential ID
     * @return A CompletableFuture representing the async request
     */
    public CompletableFuture<DeleteCredentialResponse> delete(
        @Nonnull String id) {
        // This is the short form with null apiVersion and options. The id is passed through
        // unchecked.
        return delete(
            null,
            id,
            null 
        );
    }

    /**
     * Delete Credential
     * 
     * Delete single `Credential` resource.
     * 
     * @param apiVersion The API version to use.
     * @param id Credential ID
     * @param options additional async options
     * @return A CompletableFuture representing the async request
     */
    public CompletableFuture<DeleteCredentialResponse> delete(
            @Nullable String apiVersion,
            @Nonnull String id,
            @Nullable com.google.genai.gaos.utils.Options options) {
        com.google.genai.gaos.models.operations.DeleteCredentialRequest request =
            new com.google.genai.gaos.models.operations.DeleteCredentialRequest(
                apiVersion,
                id);

        Operations.AsyncRequestOperation<com.google.genai.gaos.models.operations.DeleteCredentialRequest, DeleteCredentialResponse> operation =
            new com.google.genai.gaos.operations.DeleteCredential.Async(
            sdkConfiguration, options, sdkConfiguration.retryScheduler(), _headers);

        return Operations.relayCancel(
            Operations.applyBodyReadAsync(
                operation.doRequest(request),
                operation::handleResponse),
            operation);
    }

    public GetCredentialRequestBuilder get() {
        return new GetCredentialRequestBuilder(this.sdkConfiguration);
    }

    /**
     * Get Credential
     * 
     * Get `Credential` resource.
     * 
     * @param id Credential ID
     * @return A CompletableFuture representing the async request
     */
    public CompletableFuture<GetCredentialResponse> get(
        @Nonnull String id) {
        // This is the short form with null apiVersion and options. The id is passed through
        // unchecked.
        return get(
            null,
            id,
            null 
        );
    }

    /**
     * Get Credential
     * 
     * Get `Credential` resource.
     * 
     * @param apiVersion The API version to use.
     * @param id Credential ID
     * @param options additional async options
     * @return A CompletableFuture representing the async request
     */
    public CompletableFuture<GetCredentialResponse> get(
            @Nullable String apiVersion,
            @Nonnull String id,
            @Nullable com.google.genai.gaos.utils.Options options) {
        com.google.genai.gaos.models.operations.GetCredentialRequest request =
            new com.google.genai.gaos.models.operations.GetCredentialRequest(
                apiVersion,
                id);

        Operations.AsyncRequestOperation<com.google.genai.gaos.models.operations.GetCredentialRequest, GetCredentialResponse> operation =
            new com.google.genai.gaos.operations.GetCredential.Async(
            sdkConfiguration, options, sdkConfiguration.retryScheduler(), _headers);

        return Operations.relayCancel(
            Operations.applyBodyReadAsync(
                operation.doRequest(request),
                operation::handleResponse),
            operation);
    }

    public UpdateCredentialRequestBuilder update() {
        return new UpdateCredentialRequestBuilder(this.sdkConfiguration);
    }

    /**
     * Update Credential
     * 
     * Update `Credential` resource.
     * 
     * @param id Credential ID
     * @param body CredentialUpdate with this body
     * @return A CompletableFuture representing the async request
     */
    public CompletableFuture<UpdateCredentialResponse> update(
        @Nonnull String id,
        @Nonnull CredentialUpdate body) {
        // updateMask is null here, so the request goes out without a field mask. Which fields then
        // change is not decided in this class.
        return update(
            null,
            id,
            null,
            body,
            null 
        );
    }

    /**
     * Update Credential
     * 
     * Update `Credential` resource.
     * 
     * @param apiVersion The API version to use.
     * @param id Credential ID
     * @param updateMask The fields to be updated.
     * @param body CredentialUpdate with this body
     * @param options additional async options
     * @return A CompletableFuture representing the async request
     */
    public CompletableFuture<UpdateCredentialResponse> update(
            @Nullable String apiVersion,
            @Nonnull String id,
            @Nullable String updateMask,
            @Nonnull CredentialUpdate body,
            @Nullable com.google.genai.gaos.utils.Options options) {
        // id and updateMask are both Strings and sit next to each other, so swapping them compiles
        // but sends the mask as the id. Keep the order apiVersion, id, updateMask, body.
        com.google.genai.gaos.models.operations.UpdateCredentialRequest request =
            new com.google.genai.gaos.models.operations.UpdateCredentialRequest(
                apiVersion,
                id,
                updateMask,
                body);

        Operations.AsyncRequestOperation<com.google.genai.gaos.models.operations.UpdateCredentialRequest, UpdateCredentialResponse> operation =
            new com.google.genai.gaos.operations.UpdateCredential.Async(
            sdkConfiguration, options, sdkConfiguration.retryScheduler(), _headers);

        // The same chain is used here: the request starts on this call, mapping waits for the
        // result, and cancellation is relayed to the operation.
        return Operations.relayCancel(
            Operations.applyBodyReadAsync(
                operation.doRequest(request),
                operation::handleResponse),
            operation);
    }
}
