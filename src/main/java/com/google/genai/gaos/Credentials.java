/*
 * Exposes synchronous list, create, delete, get and update calls for credentials, all built on the
 * one SDKConfiguration handed in at construction. Each call either returns a fresh request builder
 * bound to that configuration, or packs its arguments into a request object, creates a new Sync
 * operation with the configuration, the caller's options and a shared empty header set, and
 * returns handleResponse applied to doRequest's result. Short overloads forward to the full ones
 * with null for every optional argument. The async() accessor returns one companion object created
 * alongside this one from the same configuration.
 */
package com.google.genai.gaos;

import com.google.genai.gaos.models.credentials.CredentialCreateParams;
import com.google.genai.gaos.models.credentials.CredentialUpdate;
import com.google.genai.gaos.models.operations.CreateCredentialRequest;
import com.google.genai.gaos.models.operations.CreateCredentialRequestBuilder;
import com.google.genai.gaos.models.operations.CreateCredentialResponse;
import com.google.genai.gaos.models.operations.DeleteCredentialRequest;
import com.google.genai.gaos.models.operations.DeleteCredentialRequestBuilder;
import com.google.genai.gaos.models.operations.DeleteCredentialResponse;
import com.google.genai.gaos.models.operations.GetCredentialRequest;
import com.google.genai.gaos.models.operations.GetCredentialRequestBuilder;
import com.google.genai.gaos.models.operations.GetCredentialResponse;
import com.google.genai.gaos.models.operations.ListCredentialsRequest;
import com.google.genai.gaos.models.operations.ListCredentialsRequestBuilder;
import com.google.genai.gaos.models.operations.ListCredentialsResponse;
import com.google.genai.gaos.models.operations.UpdateCredentialRequest;
import com.google.genai.gaos.models.operations.UpdateCredentialRequestBuilder;
import com.google.genai.gaos.models.operations.UpdateCredentialResponse;
import com.google.genai.gaos.operations.CreateCredential;
import com.google.genai.gaos.operations.DeleteCredential;
import com.google.genai.gaos.operations.GetCredential;
import com.google.genai.gaos.operations.ListCredentials;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.operations.UpdateCredential;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

public class Credentials {


    /**
     * One static header set, shared by every operation this class creates and by all instances;
     * Headers.EMPTY is passed to each Sync operation unchanged.
     */
    private static final Headers _headers = Headers.EMPTY;



    /**
     * Set once in the constructor and handed to every builder and operation, so all calls from one
     * instance use the same configuration.
     */
    private final SDKConfiguration sdkConfiguration;
    /**
     * Created once per instance and returned by async(), so repeated calls get the same object.
     */
    private final AsyncCredentials asyncSDK;

    /**
     * Package-private, so only code in com.google.genai.gaos can create an instance.
     */
    Credentials(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        // The configuration field must be assigned before this line, because its value is what the
        // async companion receives; the companion also gets a reference to this instance.
        this.asyncSDK = new AsyncCredentials(this, this.sdkConfiguration);
    }

    /**
     * Provides asynchronous access to this SDK's methods.
     * 
     * @return The asynchronous SDK.
     */
    public AsyncCredentials async() {
        return this.asyncSDK;
    }

    /**
     * List credentials
     */
    public ListCredentialsRequestBuilder list() {
        // A new builder is returned on each call, and it receives only the configuration, not
        // options or headers.
        return new ListCredentialsRequestBuilder(this.sdkConfiguration);
    }

    /**
     * List credentials
     */
    public ListCredentialsResponse listDirect() {
        // Forwards to the four-argument list with apiVersion, pageSize, pageToken and options all
        // null, and adds nothing else.
        return list(null, null, null, null);
    }

    /**
     * List credentials
     */
    public ListCredentialsResponse list(
            @Nullable String apiVersion,
            @Nullable Integer pageSize,
            @Nullable String pageToken,
            @Nullable Options options) {
        // Only the three query values go into the request; options goes to the operation instead.
        ListCredentialsRequest request =
                new ListCredentialsRequest(
                        apiVersion,
                        pageSize,
                        pageToken);
        // A new operation is built for every call, so no per-call state is kept between requests
        // on this object.
        Operations.RequestOperation<ListCredentialsRequest, ListCredentialsResponse> operation =
                new ListCredentials.Sync(this.sdkConfiguration, options, _headers);

        // doRequest must run first; its result is handed straight to handleResponse, and that
        // value is returned unchanged.
        return operation.handleResponse(operation.doRequest(request));

    }

    /**
     * Create credential
     */
    public CreateCredentialRequestBuilder create() {
        return new CreateCredentialRequestBuilder(this.sdkConfiguration);
    }

    /**
     * Create credential
     * 
     * @param body The request body containing credential configuration.
     * 
     */
    public CreateCredentialResponse create(
            @Nonnull CredentialCreateParams body) {
        // Passes apiVersion and options as null and forwards body, with no null check on body done
        // here.
        return create(null, body, null);
    }

    /**
     * Create credential
     * 
     * @param body The request body containing credential configuration.
     * 
     */
    public CreateCredentialResponse create(
            @Nullable String apiVersion,
            @Nonnull CredentialCreateParams body,
            @Nullable Options options) {
        CreateCredentialRequest request =
                new CreateCredentialRequest(
                        apiVersion,
                        body);
        Operations.RequestOperation<CreateCredentialRequest, CreateCredentialResponse> operation =
                new CreateCredential.Sync(this.sdkConfiguration, options, _headers);

        return operation.handleResponse(operation.doRequest(request));

    }

    /**
     * Delete credential
     * <p>Delete a model credential by ID.
     */
    public DeleteCredentialRequestBuilder delete() {
        return new DeleteCredentialRequestBuilder(this.sdkConfiguration);
    }

    /**
     * Delete credential
     * <p>Delete a model credential by ID.
     */
    public DeleteCredentialResponse delete(
            @Nonnull String id) {
        // No null check on id is done here; it is forwarded with null apiVersion and options.
        return delete(null, id, null);
    }

    /**
     * Delete credential
     * <p>Delete a model credential by ID.
     */
    public DeleteCredentialResponse delete(
            @Nullable String apiVersion,
            @Nonnull String id,
            @Nullable Options options) {
        DeleteCredentialRequest request =
                new DeleteCredentialRequest(
                        apiVersion,
                        id);
        Operations.RequestOperation<DeleteCredentialRequest, DeleteCredentialResponse> operation =
                new DeleteCredential.Sync(this.sdkConfiguration, options, _headers);

        return operation.handleResponse(operation.doRequest(request));

    }

    /**
     * Get credential
     * <p>Retrieve a model credential by ID.
     */
    public GetCredentialRequestBuilder get() {
        return new GetCredentialRequestBuilder(this.sdkConfiguration);
    }

    /**
     * Get credential
     * <p>Retrieve a model credential by ID.
     */
    public GetCredentialResponse get(
            @Nonnull String id) {
        // Positional order is apiVersion, id, options, so id goes in the middle slot.
        return get(null, id, null);
    }

    /**
     * Get credential
     * <p>Retrieve a model credential by ID.
     */
    public GetCredentialResponse get(
            @Nullable String apiVersion,
            @Nonnull String id,
            @Nullable Options options) {
        GetCredentialRequest request =
                new GetCredentialRequest(
                        apiVersion,
                        id);
        Operations.RequestOperation<GetCredentialRequest, GetCredentialResponse> operation =
                new GetCredential.Sync(this.sdkConfiguration, options, _headers);

        return operation.handleResponse(operation.doRequest(request));

    }

    /**
     * Update credential
     * <p>Update an existing model credential by ID.
     */
    public UpdateCredentialRequestBuilder update() {
        return new UpdateCredentialRequestBuilder(this.sdkConfiguration);
    }

    /**
     * Update credential
     * <p>Update an existing model credential by ID.
     */
    public UpdateCredentialResponse update(
            @Nonnull String id,
            @Nonnull CredentialUpdate body) {
        // The five-argument form takes apiVersion, id, updateMask, body and options in that order;
        // this overload builds the request with a null updateMask.
        return update(null, id, null, body, null);
    }

    /**
     * Update credential
     * <p>Update an existing model credential by ID, optionally limited to the fields in
     * {@code updateMask}.
     */
    public UpdateCredentialResponse update(
            @Nullable String apiVersion,
            @Nonnull String id,
            @Nullable String updateMask,
            @Nonnull CredentialUpdate body,
            @Nullable Options options) {
        // Argument order must match the request constructor, with id before updateMask before
        // body; swapping the two String values id and updateMask would still compile.
        UpdateCredentialRequest request =
                new UpdateCredentialRequest(
                        apiVersion,
                        id,
                        updateMask,
                        body);
        Operations.RequestOperation<UpdateCredentialRequest, UpdateCredentialResponse> operation =
                new UpdateCredential.Sync(this.sdkConfiguration, options, _headers);

        // As in the other full overloads, handleResponse's result is returned with no further
        // processing.
        return operation.handleResponse(operation.doRequest(request));

    }
}
