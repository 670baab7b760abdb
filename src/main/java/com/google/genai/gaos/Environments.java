/*
 * Exposes synchronous list, create, delete and get calls for environments, plus two sub-clients
 * reached through internal() and files(), all built from the one SDKConfiguration given to the
 * constructor. Each call either returns a new request builder bound to that configuration, or
 * wraps its arguments in a request object, runs a new Sync operation with the configuration, the
 * caller's options and a shared empty header set, and returns handleResponse applied to
 * doRequest's result. Short overloads fill optional arguments with null, and the deprecated list
 * overload forwards with a null mode.
 */
package com.google.genai.gaos;

import com.google.genai.gaos.models.environments.CreateEnvironmentRequest;
import com.google.genai.gaos.models.interactions.EnvironmentMode;
import com.google.genai.gaos.models.operations.CreateEnvironmentRequestBuilder;
import com.google.genai.gaos.models.operations.CreateEnvironmentResponse;
import com.google.genai.gaos.models.operations.DeleteEnvironmentRequest;
import com.google.genai.gaos.models.operations.DeleteEnvironmentRequestBuilder;
import com.google.genai.gaos.models.operations.DeleteEnvironmentResponse;
import com.google.genai.gaos.models.operations.GetEnvironmentRequest;
import com.google.genai.gaos.models.operations.GetEnvironmentRequestBuilder;
import com.google.genai.gaos.models.operations.GetEnvironmentResponse;
import com.google.genai.gaos.models.operations.ListEnvironmentsRequest;
import com.google.genai.gaos.models.operations.ListEnvironmentsRequestBuilder;
import com.google.genai.gaos.models.operations.ListEnvironmentsResponse;
import com.google.genai.gaos.operations.CreateEnvironment;
import com.google.genai.gaos.operations.DeleteEnvironment;
import com.google.genai.gaos.operations.GetEnvironment;
import com.google.genai.gaos.operations.ListEnvironments;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

public class Environments {


    /**
     * Shared by every operation this class creates; each Sync operation receives the same static
     * empty header set.
     */
    private static final Headers _headers = Headers.EMPTY;



    private final SDKConfiguration sdkConfiguration;
    private final AsyncEnvironments asyncSDK;
    /**
     * Internal, Files and the async companion are each built once in the constructor from the same
     * configuration and returned by their accessors, so repeated calls give the same instances.
     */
    private final Internal internal;
    private final Files files;

    Environments(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        // The configuration field is assigned first because each of the next three lines reads it;
        // the async companion is built last and also receives a reference to this instance, after
        // internal and files are already set.
        this.internal = new Internal(this.sdkConfiguration);
        this.files = new Files(this.sdkConfiguration);
        this.asyncSDK = new AsyncEnvironments(this, this.sdkConfiguration);
    }

    /**
     * Declared final, so subclasses cannot replace these accessors.
     */
    public final Internal internal() {
        return internal;
    }
    public final Files files() {
        return files;
    }

    /**
     * Provides asynchronous access to this SDK's methods.
     * 
     * @return The asynchronous SDK.
     */
    public AsyncEnvironments async() {
        return this.asyncSDK;
    }

    /**
     * List environments
     */
    public ListEnvironmentsRequestBuilder listEnvironments() {
        return new ListEnvironmentsRequestBuilder(this.sdkConfiguration);
    }

    /**
     * List environments
     */
    public ListEnvironmentsResponse listEnvironmentsDirect() {
        // Passes five nulls, in the order apiVersion, mode, pageSize, pageToken, options; this
        // resolves to the non-deprecated overload because only that one has five parameters.
        return listEnvironments(null, null, null, null, null);
    }

    /**
     * List environments
     */
    public ListEnvironmentsResponse listEnvironments(
            @Nullable String apiVersion,
            @Nullable EnvironmentMode mode,
            @Nullable Integer pageSize,
            @Nullable String pageToken,
            @Nullable Options options) {
        // mode is the only field the deprecated overload cannot set; the other values pass through
        // unchanged, and options goes to the operation rather than the request.
        ListEnvironmentsRequest request =
                new ListEnvironmentsRequest(
                        apiVersion,
                        mode,
                        pageSize,
                        pageToken);
        // A new operation per call keeps no state between requests on this object.
        Operations.RequestOperation<ListEnvironmentsRequest, ListEnvironmentsResponse> operation =
                new ListEnvironments.Sync(this.sdkConfiguration, options, _headers);

        return operation.handleResponse(operation.doRequest(request));

    }

    /**
     * List environments
     * 
     * @deprecated use the overload that also takes a {@link EnvironmentMode}.
     */
    @Deprecated
    public ListEnvironmentsResponse listEnvironments(
            @Nullable String apiVersion,
            @Nullable Integer pageSize,
            @Nullable String pageToken,
            @Nullable Options options) {
        // Inserts null for mode in the second position and otherwise passes its arguments through
        // in the same order, so old callers get the same request without a mode.
        return listEnvironments(apiVersion, null, pageSize, pageToken, options);
    }

    /**
     * Create environment
     */
    public CreateEnvironmentRequestBuilder createEnvironment() {
        return new CreateEnvironmentRequestBuilder(this.sdkConfiguration);
    }

    /**
     * Create environment
     * 
     * @param body The request body containing environment configuration.
     * 
     */
    public CreateEnvironmentResponse createEnvironment(
            @Nonnull CreateEnvironmentRequest body) {
        // Forwards with apiVersion and options null; body is not null-checked here.
        return createEnvironment(null, body, null);
    }

    /**
     * Create environment
     * 
     * @param body The request body containing environment configuration.
     * 
     */
    public CreateEnvironmentResponse createEnvironment(
            @Nullable String apiVersion,
            @Nonnull CreateEnvironmentRequest body,
            @Nullable Options options) {
        // Written with its full name because the simple name CreateEnvironmentRequest is already
        // imported for the body type from models.environments.
        com.google.genai.gaos.models.operations.CreateEnvironmentRequest request =
                new com.google.genai.gaos.models.operations.CreateEnvironmentRequest(
                        apiVersion,
                        body);
        Operations.RequestOperation<com.google.genai.gaos.models.operations.CreateEnvironmentRequest, CreateEnvironmentResponse> operation =
                new CreateEnvironment.Sync(this.sdkConfiguration, options, _headers);

        return operation.handleResponse(operation.doRequest(request));

    }

    /**
     * Delete environment
     * <p>Delete an environment by ID.
     */
    public DeleteEnvironmentRequestBuilder deleteEnvironment() {
        return new DeleteEnvironmentRequestBuilder(this.sdkConfiguration);
    }

    /**
     * Delete environment
     * <p>Delete an environment by ID.
     */
    public DeleteEnvironmentResponse deleteEnvironment(
            @Nonnull String id) {
        // id is forwarded in the middle slot, between a null apiVersion and null options.
        return deleteEnvironment(null, id, null);
    }

    /**
     * Delete environment
     * <p>Delete an environment by ID.
     */
    public DeleteEnvironmentResponse deleteEnvironment(
            @Nullable String apiVersion,
            @Nonnull String id,
            @Nullable Options options) {
        DeleteEnvironmentRequest request =
                new DeleteEnvironmentRequest(
                        apiVersion,
                        id);
        Operations.RequestOperation<DeleteEnvironmentRequest, DeleteEnvironmentResponse> operation =
                new DeleteEnvironment.Sync(this.sdkConfiguration, options, _headers);

        // doRequest runs before handleResponse, whose result is returned unchanged, as in every
        // full overload here.
        return operation.handleResponse(operation.doRequest(request));

    }

    /**
     * Get environment
     * <p>Retrieve an environment by ID.
     */
    public GetEnvironmentRequestBuilder getEnvironment() {
        return new GetEnvironmentRequestBuilder(this.sdkConfiguration);
    }

    /**
     * Get environment
     * <p>Retrieve an environment by ID.
     */
    public GetEnvironmentResponse getEnvironment(
            @Nonnull String id) {
        // Same forwarding as deleteEnvironment(id), with null apiVersion and options around id.
        return getEnvironment(null, id, null);
    }

    /**
     * Get environment
     * <p>Retrieve an environment by ID.
     */
    public GetEnvironmentResponse getEnvironment(
            @Nullable String apiVersion,
            @Nonnull String id,
            @Nullable Options options) {
        GetEnvironmentRequest request =
                new GetEnvironmentRequest(
                        apiVersion,
                        id);
        Operations.RequestOperation<GetEnvironmentRequest, GetEnvironmentResponse> operation =
                new GetEnvironment.Sync(this.sdkConfiguration, options, _headers);

        return operation.handleResponse(operation.doRequest(request));

    }
}
