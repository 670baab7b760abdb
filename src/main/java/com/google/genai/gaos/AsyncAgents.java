package com.google.genai.gaos;

import com.google.genai.gaos.models.agents.Agent;
import com.google.genai.gaos.models.operations.async.CreateAgentRequestBuilder;
import com.google.genai.gaos.models.operations.async.CreateAgentResponse;
import com.google.genai.gaos.models.operations.async.DeleteAgentRequestBuilder;
import com.google.genai.gaos.models.operations.async.DeleteAgentResponse;
import com.google.genai.gaos.models.operations.async.GetAgentRequestBuilder;
import com.google.genai.gaos.models.operations.async.GetAgentResponse;
import com.google.genai.gaos.models.operations.async.ListAgentsRequestBuilder;
import com.google.genai.gaos.models.operations.async.ListAgentsResponse;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * Agents Service
 */
public class AsyncAgents {

    /**
     * This is the same configuration the sync service holds. It also supplies the retry scheduler
     * for every async operation built here.
     */
    private final SDKConfiguration sdkConfiguration;

    /**
     * This keeps the sync service that created this one, never a new one, so sync() hands back
     * that same instance.
     */
    private final Agents syncSDK;

    /**
     * This is static and shared, so every async operation here gets the same empty header set.
     */
    private final static Headers _headers = Headers.EMPTY;
 
    AsyncAgents(Agents syncService, SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.syncSDK = syncService;
    }

    /**
     *    
     * @return synchronous version of this service
     */
    public Agents sync() {
        return this.syncSDK;
    }

    public ListAgentsRequestBuilder list() {
        return new ListAgentsRequestBuilder(this.sdkConfiguration);
    }

    public CompletableFuture<ListAgentsResponse> listDirect() {
        // Every argument is null, so the request carries no version, page size, page token or
        // parent, and no per-call options.
        return list(
            null,
            null,
            null,
            null,
            null 
        );
    }

    /**
     * List Agents
     * 
     * @param apiVersion The API version to use.
     * @param pageSize The maximum number of agents to return.
     * @param pageToken A page token received from a previous `ListAgents` call.
     * @param parent Optional. Parent resource.
     * @param options additional async options
     * @return A CompletableFuture representing the async request
     */
    public CompletableFuture<ListAgentsResponse> list(
            @Nullable String apiVersion,
            @Nullable Integer pageSize,
            @Nullable String pageToken,
            @Nullable String parent,
            @Nullable com.google.genai.gaos.utils.Options options) {
        // The request model is the same class the sync service uses; only the builder and response
        // types come from the async package. apiVersion, pageToken and parent are all Strings, so
        // their order must match the constructor.
        com.google.genai.gaos.models.operations.ListAgentsRequest request =
            new com.google.genai.gaos.models.operations.ListAgentsRequest(
                apiVersion,
                pageSize,
                pageToken,
                parent);

        // retryScheduler() is read from the configuration on every call rather than cached in this
        // service.
        Operations.AsyncRequestOperation<com.google.genai.gaos.models.operations.ListAgentsRequest, ListAgentsResponse> operation =
            new com.google.genai.gaos.operations.ListAgents.Async(
            sdkConfiguration, options, sdkConfiguration.retryScheduler(), _headers);

        // doRequest is called before this method returns, so the request starts here, not when the
        // caller waits on the future. handleResponse is not called directly but handed to
        // applyBodyReadAsync to run on that result. relayCancel also gets the operation, so a
        // cancel on the returned future has the operation to act on.
        return Operations.relayCancel(
            Operations.applyBodyReadAsync(
                operation.doRequest(request),
                operation::handleResponse),
            operation);
    }

    public CreateAgentRequestBuilder create() {
        return new CreateAgentRequestBuilder(this.sdkConfiguration);
    }

    /**
     * Create Agent
     * 
     * Creates a new Agent.
     * 
     * @param body Agent with this body
     * @return A CompletableFuture representing the async request
     */
    public CompletableFuture<CreateAgentResponse> create(
        @Nonnull Agent body) {
        // This is the short form: apiVersion and options are null, and body is passed through as
        // given.
        return create(
            null,
            body,
            null 
        );
    }

    /**
     * Create Agent
     * 
     * Creates a new Agent.
     * 
     * @param apiVersion The API version to use.
     * @param body Agent with this body
     * @param options additional async options
     * @return A CompletableFuture representing the async request
     */
    public CompletableFuture<CreateAgentResponse> create(
            @Nullable String apiVersion,
            @Nonnull Agent body,
            @Nullable com.google.genai.gaos.utils.Options options) {
        com.google.genai.gaos.models.operations.CreateAgentRequest request =
            new com.google.genai.gaos.models.operations.CreateAgentRequest(
                apiVersion,
                body);

        Operations.AsyncRequestOperation<com.google.genai.gaos.models.operations.CreateAgentRequest, CreateAgentResponse> operation =
            new com.google.genai.gaos.operations.CreateAgent.Async(
            sdkConfiguration, options, sdkConfiguration.retryScheduler(), _headers);

        return Operations.relayCancel(
            Operations.applyBodyReadAsync(
                operation.doRequest(request),
                operation::handleResponse),
            operation);
    }

    public DeleteAgentRequestBuilder delete() {
        return new DeleteAgentRequestBuilder(this.sdkConfiguration);
    }

    /**
     * Delete Agent
     * 
     * Deletes a single Agent.
     * 
     * @param id the agent ID
     * @return A CompletableFuture representing the async request
     */
    public CompletableFuture<DeleteAgentResponse> delete(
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
     * Delete Agent
     * 
     * Deletes a single Agent.
     * 
     * @param apiVersion The API version to use.
     * @param id the agent ID
     * @param options additional async options
     * @return A CompletableFuture representing the async request
     */
    public CompletableFuture<DeleteAgentResponse> delete(
            @Nullable String apiVersion,
            @Nonnull String id,
            @Nullable com.google.genai.gaos.utils.Options options) {
        com.google.genai.gaos.models.operations.DeleteAgentRequest request =
            new com.google.genai.gaos.models.operations.DeleteAgentRequest(
                apiVersion,
                id);

        Operations.AsyncRequestOperation<com.google.genai.gaos.models.operations.DeleteAgentRequest, DeleteAgentResponse> operation =
            new com.google.genai.gaos.operations.DeleteAgent.Async(
            sdkConfiguration, options, sdkConfiguration.retryScheduler(), _headers);

        return Operations.relayCancel(
            Operations.applyBodyReadAsync(
                operation.doRequest(request),
                operation::handleResponse),
            operation);
    }

    public GetAgentRequestBuilder get() {
        return new GetAgentRequestBuilder(this.sdkConfiguration);
    }

    /**
     * Agent
     * 
     * Gets a single Agent.
     * 
     * @param id the agent ID
     * @return A CompletableFuture representing the async request
     */
    public CompletableFuture<GetAgentResponse> get(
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
     * Agent
     * 
     * Gets a single Agent.
     * 
     * @param apiVersion The API version to use.
     * @param id the agent ID
     * @param options additional async options
     * @return A CompletableFuture representing the async request
     */
    public CompletableFuture<GetAgentResponse> get(
            @Nullable String apiVersion,
            @Nonnull String id,
            @Nullable com.google.genai.gaos.utils.Options options) {
        com.google.genai.gaos.models.operations.GetAgentRequest request =
            new com.google.genai.gaos.models.operations.GetAgentRequest(
                apiVersion,
                id);

        Operations.AsyncRequestOperation<com.google.genai.gaos.models.operations.GetAgentRequest, GetAgentResponse> operation =
            new com.google.genai.gaos.operations.GetAgent.Async(
            sdkConfiguration, options, sdkConfiguration.retryScheduler(), _headers);

        return Operations.relayCancel(
            Operations.applyBodyReadAsync(
                operation.doRequest(request),
                operation::handleResponse),
            operation);
    }
}
