package com.google.genai.gaos;

import com.google.genai.gaos.models.agents.Agent;
import com.google.genai.gaos.models.operations.CreateAgentRequestBuilder;
import com.google.genai.gaos.models.operations.CreateAgentResponse;
import com.google.genai.gaos.models.operations.DeleteAgentRequestBuilder;
import com.google.genai.gaos.models.operations.DeleteAgentResponse;
import com.google.genai.gaos.models.operations.GetAgentRequestBuilder;
import com.google.genai.gaos.models.operations.GetAgentResponse;
import com.google.genai.gaos.models.operations.ListAgentsRequestBuilder;
import com.google.genai.gaos.models.operations.ListAgentsResponse;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * Agents Service
 */

public class Agents {

    /**
     * The configuration given here is shared by every builder and operation this service creates,
     * and by the paired async service.
     */
    private final SDKConfiguration sdkConfiguration;

    private final AsyncAgents asyncSDK;

    /**
     * This is static and shared, so every operation of this service gets the same empty header set
     * and no call adds service-level headers.
     */
    private final static Headers _headers = Headers.EMPTY;
 
    Agents(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;

        // Passing this pairs the two views: async().sync() returns this same instance, and no
        // second sync service is ever built.
        this.asyncSDK = new AsyncAgents(this, sdkConfiguration);
    }

    /**
     *
     * @return asynchronous version of this service
     */
    public AsyncAgents async() {
        return this.asyncSDK;
    }

    public ListAgentsRequestBuilder list() {
        // Each call makes a new builder bound to this configuration, so no builder state carries
        // over between requests.
        return new ListAgentsRequestBuilder(this.sdkConfiguration);
    }

    public ListAgentsResponse listDirect() {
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
     * @param options additional options
     * @return The response
     */
    public ListAgentsResponse list(
            @Nullable String apiVersion,
            @Nullable Integer pageSize,
            @Nullable String pageToken,
            @Nullable String parent,
            @Nullable com.google.genai.gaos.utils.Options options) {
        // apiVersion, pageToken and parent are all Strings, so swapping their order still compiles
        // but sends the wrong values.
        com.google.genai.gaos.models.operations.ListAgentsRequest request =
            new com.google.genai.gaos.models.operations.ListAgentsRequest(
                apiVersion,
                pageSize,
                pageToken,
                parent);

        // Each call builds a fresh operation holding that call's options, so nothing is reused
        // from an earlier call.
        Operations.RequestOperation<com.google.genai.gaos.models.operations.ListAgentsRequest, ListAgentsResponse> operation =
            new com.google.genai.gaos.operations.ListAgents.Sync(
            sdkConfiguration, options, _headers);
        // This blocks: doRequest runs first, then handleResponse maps its result, and anything
        // either throws leaves this method.
        return operation.handleResponse(operation.doRequest(request));
    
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
     * @return The response
     */
    public CreateAgentResponse create(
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
     * @param options additional options
     * @return The response
     */
    public CreateAgentResponse create(
            @Nullable String apiVersion,
            @Nonnull Agent body,
            @Nullable com.google.genai.gaos.utils.Options options) {
        com.google.genai.gaos.models.operations.CreateAgentRequest request =
            new com.google.genai.gaos.models.operations.CreateAgentRequest(
                apiVersion,
                body);

        Operations.RequestOperation<com.google.genai.gaos.models.operations.CreateAgentRequest, CreateAgentResponse> operation =
            new com.google.genai.gaos.operations.CreateAgent.Sync(
            sdkConfiguration, options, _headers);
        return operation.handleResponse(operation.doRequest(request));
    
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
     * @return The response
     */
    public DeleteAgentResponse delete(
        @Nonnull String id) {
        // This is the short form with null apiVersion and options. The id passes through
        // unchecked, so a null id is not caught here.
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
     * @param options additional options
     * @return The response
     */
    public DeleteAgentResponse delete(
            @Nullable String apiVersion,
            @Nonnull String id,
            @Nullable com.google.genai.gaos.utils.Options options) {
        com.google.genai.gaos.models.operations.DeleteAgentRequest request =
            new com.google.genai.gaos.models.operations.DeleteAgentRequest(
                apiVersion,
                id);

        Operations.RequestOperation<com.google.genai.gaos.models.operations.DeleteAgentRequest, DeleteAgentResponse> operation =
            new com.google.genai.gaos.operations.DeleteAgent.Sync(
            sdkConfiguration, options, _headers);
        return operation.handleResponse(operation.doRequest(request));
    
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
     * @return The response
     */
    public GetAgentResponse get(
        @Nonnull String id) {
        // This has the same short form as delete, with null apiVersion and options and the id
        // passed through unchecked.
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
     * @param options additional options
     * @return The response
     */
    public GetAgentResponse get(
            @Nullable String apiVersion,
            @Nonnull String id,
            @Nullable com.google.genai.gaos.utils.Options options) {
        com.google.genai.gaos.models.operations.GetAgentRequest request =
            new com.google.genai.gaos.models.operations.GetAgentRequest(
                apiVersion,
                id);

        Operations.RequestOperation<com.google.genai.gaos.models.operations.GetAgentRequest, GetAgentResponse> operation =
            new com.google.genai.gaos.operations.GetAgent.Sync(
            sdkConfiguration, options, _headers);
        return operation.handleResponse(operation.doRequest(request));
    
    }
}
