package com.google.genai.gaos;

import com.google.genai.gaos.models.environments.CreateEnvironmentRequest;
import com.google.genai.gaos.models.interactions.EnvironmentMode;
import com.google.genai.gaos.models.operations.DeleteEnvironmentRequest;
import com.google.genai.gaos.models.operations.GetEnvironmentRequest;
import com.google.genai.gaos.models.operations.ListEnvironmentsRequest;
import com.google.genai.gaos.models.operations.async.CreateEnvironmentRequestBuilder;
import com.google.genai.gaos.models.operations.async.CreateEnvironmentResponse;
import com.google.genai.gaos.models.operations.async.DeleteEnvironmentRequestBuilder;
import com.google.genai.gaos.models.operations.async.DeleteEnvironmentResponse;
import com.google.genai.gaos.models.operations.async.GetEnvironmentRequestBuilder;
import com.google.genai.gaos.models.operations.async.GetEnvironmentResponse;
import com.google.genai.gaos.models.operations.async.ListEnvironmentsRequestBuilder;
import com.google.genai.gaos.models.operations.async.ListEnvironmentsResponse;
import com.google.genai.gaos.operations.CreateEnvironment;
import com.google.genai.gaos.operations.DeleteEnvironment;
import com.google.genai.gaos.operations.GetEnvironment;
import com.google.genai.gaos.operations.ListEnvironments;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

/**
 * Manages execution environments and cloud containers for interactive agents.
 */
public class AsyncEnvironments {
    
    /**
     * Empty header set shared by every operation in this class, so no extra headers are added to
     * any request.
     */
    private static final Headers _headers = Headers.EMPTY;
    /**
     * The same configuration instance given to the parent facade, reused by every operation and
     * child wrapper.
     */
    private final SDKConfiguration sdkConfiguration;
    private final AsyncInternal internal;
    private final AsyncFiles files;
    /**
     * Kept only so that sync() can return it; the async methods never call through it.
     */
    private final Environments syncSDK;

    
    
    /**
     * Each child wrapper is built from the matching child of the sync facade, with the same
     * configuration. Both views therefore share one configuration and one HTTP client. syncSDK
     * must be non-null because its children are read here.
     */
    AsyncEnvironments(Environments syncSDK, SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        // Built once and reused: internal() returns this same instance on every call.
        this.internal = new AsyncInternal(syncSDK.internal(), this.sdkConfiguration);
        // Built once and reused: files() returns this same instance on every call.
        this.files = new AsyncFiles(syncSDK.files(), this.sdkConfiguration);
        this.syncSDK = syncSDK;
    }

    
    /**
     * Internal environment operations.
     *
     * @return internal - Async wrapper
     */
    public final AsyncInternal internal() {
        // The same instance every time, created in the constructor.
        return internal;
    }

    /**
     * Manages files within environments.
     *
     * @return files - Async wrapper
     */
    public final AsyncFiles files() {
        return files;
    }

    /**
     * Get the synchronous variant of this SDK.
     *
     * @return The {@link Environments} facade
     */
    public Environments sync() {
        // Returns the facade this wrapper was built from, not a new one.
        return syncSDK;
    }

    
    /**
     * List a collection of environment configurations.

     * @return A builder for this operation
     */
    public ListEnvironmentsRequestBuilder listEnvironments() {
        // A fresh builder on each call, bound to this configuration. Builders hold no state shared
        // with this class.
        return new ListEnvironmentsRequestBuilder(sdkConfiguration);
    }
    
    /**
     * List a collection of environment configurations.

     * @return A future of the {@link ListEnvironmentsResponse}
     */
    public CompletableFuture<ListEnvironmentsResponse> listEnvironmentsDirect() {
        // All five arguments are null. That means the default API version, no mode filter, the
        // server's default page size, the first page and default options. The five-argument
        // overload builds the request and runs it on the configuration's retry scheduler. It
        // parses the body with handleResponse and relays cancellation of the returned future to
        // the running operation.
        return listEnvironments(
            null, 
            null, 
            null, 
            null, 
            null);
    }
    
    /**
     * List a collection of environment configurations.
     *
     * @param apiVersion The API version to use. Defaults to the API version corresponding to this SDK version.
     * @param mode The environment mode filter.
     * @param pageSize The maximum number of environments to return.
     * @param pageToken The pagination token from a previous response.
     * @param options Additional options for configuring the request, such as a custom HTTP client.
     * @return A future of the {@link ListEnvironmentsResponse}
     * @throws GaosApiException If an error occurs during the API call
     */
    public CompletableFuture<ListEnvironmentsResponse> listEnvironments(
            /** 
             * The API version to use. Defaults to the API version corresponding to this SDK version.
             */
            @Nullable String apiVersion, 
            /** 
             * The environment mode filter.
             */
            @Nullable EnvironmentMode mode, 
            /** 
             * The maximum number of environments to return.
             */
            @Nullable Integer pageSize, 
            /** 
             * The pagination token from a previous response.
             */
            @Nullable String pageToken, 
            /** 
             * Additional options for configuring the request, such as a custom HTTP client.
             */
            @Nullable Options options) {

        // Create the request object that will be passed to the API call
        ListEnvironmentsRequest request = new ListEnvironmentsRequest(
            apiVersion, 
            mode, 
            pageSize, 
            pageToken);

        // Create the operation that performs the call
        Operations.AsyncRequestOperation<ListEnvironmentsRequest, ListEnvironmentsResponse> operation =
            new ListEnvironments.Async(sdkConfiguration, options, sdkConfiguration.retryScheduler(), _headers);

        // The request sent over the wire is constructed and issued to the remote API
        return Operations.relayCancel(
            Operations.applyBodyReadAsync(
                operation.doRequest(request),
                operation::handleResponse
            ),
            operation
        );
    }

    
    
    /**
     * List a collection of environment configurations.
     *
     * @param apiVersion The API version to use. Defaults to the API version corresponding to this SDK version.
     * @param pageSize The maximum number of environments to return.
     * @param pageToken The pagination token from a previous response.
     * @param options Additional options for configuring the request, such as a custom HTTP client.
     * @return A future of the {@link ListEnvironmentsResponse}
     * @deprecated Use the overload with EnvironmentMode instead
     */
    @Deprecated
    public CompletableFuture<ListEnvironmentsResponse> listEnvironments(
            @Nullable String apiVersion, 
            @Nullable Integer pageSize, 
            @Nullable String pageToken, 
            @Nullable Options options) {
        // A null mode means no mode filter, so results match the five-argument call without a
        // filter.
        return listEnvironments(apiVersion, null, pageSize, pageToken, options);
    }

    
    /**
     * Create an environment configuration

     * @return A builder for this operation
     */
    public CreateEnvironmentRequestBuilder createEnvironment() {
        // A fresh builder on each call, bound to this configuration.
        return new CreateEnvironmentRequestBuilder(sdkConfiguration);
    }
    
    /**
     * Create an environment configuration

     * @param body The request body.
     * @return A future of the {@link CreateEnvironmentResponse}
     */
    public CompletableFuture<CreateEnvironmentResponse> createEnvironment(
            @Nonnull CreateEnvironmentRequest body) {
        // Default API version and default options. body is passed through unchanged and must be
        // non-null. Retries, parsing and cancellation relay work as in the list operation.
        return createEnvironment(
            null, 
            body, 
            null);
    }
    
    /**
     * Create an environment configuration
     *
     * @param apiVersion The API version to use. Defaults to the API version corresponding to this SDK version.
     * @param body The request body.
     * @param options Additional options for configuring the request, such as a custom HTTP client.
     * @return A future of the {@link CreateEnvironmentResponse}
     * @throws GaosApiException If an error occurs during the API call
     */
    public CompletableFuture<CreateEnvironmentResponse> createEnvironment(
            /** 
             * The API version to use. Defaults to the API version corresponding to this SDK version.
             */
            @Nullable String apiVersion, 
            /** 
             * The request body.
             */
            @Nonnull CreateEnvironmentRequest body, 
            /** 
             * Additional options for configuring the request, such as a custom HTTP client.
             */
            @Nullable Options options) {

        // Create the request object that will be passed to the API call
        com.google.genai.gaos.models.operations.CreateEnvironmentRequest request = new com.google.genai.gaos.models.operations.CreateEnvironmentRequest(
            apiVersion, 
            body);

        // Create the operation that performs the call
        Operations.AsyncRequestOperation<com.google.genai.gaos.models.operations.CreateEnvironmentRequest, CreateEnvironmentResponse> operation =
            new CreateEnvironment.Async(sdkConfiguration, options, sdkConfiguration.retryScheduler(), _headers);

        // The request sent over the wire is constructed and issued to the remote API
        return Operations.relayCancel(
            Operations.applyBodyReadAsync(
                operation.doRequest(request),
                operation::handleResponse
            ),
            operation
        );
    }

    
    
    /**
     * Delete an environment configuration

     * @return A builder for this operation
     */
    public DeleteEnvironmentRequestBuilder deleteEnvironment() {
        // A fresh builder on each call, bound to this configuration.
        return new DeleteEnvironmentRequestBuilder(sdkConfiguration);
    }
    
    /**
     * Delete an environment configuration
     *
     * @param id The ID of the resource to delete.
     */
    public CompletableFuture<DeleteEnvironmentResponse> deleteEnvironment(
            @Nonnull String id) {
        // Default API version and default options. id must be non-null. Cancelling the returned
        // future is relayed to the running delete operation.
        return deleteEnvironment(
            null, 
            id, 
            null);
    }
    
    /**
     * Delete an environment configuration
     *
     * @param apiVersion The API version to use. Defaults to the API version corresponding to this SDK version.
     * @param id The ID of the resource to delete.
     * @param options Additional options for configuring the request, such as a custom HTTP client.
     * @throws GaosApiException If an error occurs during the API call
     */
    public CompletableFuture<DeleteEnvironmentResponse> deleteEnvironment(
            /** 
             * The API version to use. Defaults to the API version corresponding to this SDK version.
             */
            @Nullable String apiVersion, 
            /** 
             * The ID of the resource to delete.
             */
            @Nonnull String id, 
            /** 
             * Additional options for configuring the request, such as a custom HTTP client.
             */
            @Nullable Options options) {

        // Create the request object that will be passed to the API call
        DeleteEnvironmentRequest request = new DeleteEnvironmentRequest(
            apiVersion, 
            id);

        // Create the operation that performs the call
        Operations.AsyncRequestOperation<DeleteEnvironmentRequest, DeleteEnvironmentResponse> operation =
            new DeleteEnvironment.Async(sdkConfiguration, options, sdkConfiguration.retryScheduler(), _headers);

        // The request sent over the wire is constructed and issued to the remote API
        return Operations.relayCancel(
            Operations.applyBodyReadAsync(
                operation.doRequest(request),
                operation::handleResponse
            ),
            operation
        );
    }

    
    
    /**
     * Get the configuration resource for an environment

     * @return A builder for this operation
     */
    public GetEnvironmentRequestBuilder getEnvironment() {
        // A fresh builder on each call, bound to this configuration.
        return new GetEnvironmentRequestBuilder(sdkConfiguration);
    }
    
    /**
     * Get the configuration resource for an environment
     *
     * @param id The ID of the resource to retrieve.
     * @return A future of the {@link GetEnvironmentResponse}
     */
    public CompletableFuture<GetEnvironmentResponse> getEnvironment(
            @Nonnull String id) {
        // Default API version and default options. id must be non-null. Cancelling the returned
        // future is relayed to the running get operation.
        return getEnvironment(
            null, 
            id, 
            null);
    }
    
    /**
     * Get the configuration resource for an environment
     *
     * @param apiVersion The API version to use. Defaults to the API version corresponding to this SDK version.
     * @param id The ID of the resource to retrieve.
     * @param options Additional options for configuring the request, such as a custom HTTP client.
     * @return A future of the {@link GetEnvironmentResponse}
     * @throws GaosApiException If an error occurs during the API call
     */
    public CompletableFuture<GetEnvironmentResponse> getEnvironment(
            /** 
             * The API version to use. Defaults to the API version corresponding to this SDK version.
             */
            @Nullable String apiVersion, 
            /** 
             * The ID of the resource to retrieve.
             */
            @Nonnull String id, 
            /** 
             * Additional options for configuring the request, such as a custom HTTP client.
             */
            @Nullable Options options) {

        // Create the request object that will be passed to the API call
        GetEnvironmentRequest request = new GetEnvironmentRequest(
            apiVersion, 
            id);

        // Create the operation that performs the call
        Operations.AsyncRequestOperation<GetEnvironmentRequest, GetEnvironmentResponse> operation =
            new GetEnvironment.Async(sdkConfiguration, options, sdkConfiguration.retryScheduler(), _headers);

        // The request sent over the wire is constructed and issued to the remote API
        return Operations.relayCancel(
            Operations.applyBodyReadAsync(
                operation.doRequest(request),
                operation::handleResponse
            ),
            operation
        );
    }

    
}
