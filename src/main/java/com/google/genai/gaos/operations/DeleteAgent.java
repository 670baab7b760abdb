/*
 * Sends an HTTP DELETE for one agent, addressed through the {agentsId} path placeholder, and maps
 * the reply into a response holding an Empty model. Both Sync and Async extend Base, whose
 * constructor fixes the server URL, security source, retry policy and the api_version path
 * parameter, and whose buildRequest makes a bodiless request with headers and security. Per
 * attempt, the before-request hook runs and the request is sent; error statuses and transport
 * failures go through the after-error hook within a retry loop, and the after-success hook sees
 * only the final reply. handleResponse throws for 4XX/5XX and, on other codes, reads a JSON body
 * into Empty.
 */
package com.google.genai.gaos.operations;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.interactions.Empty;
import com.google.genai.gaos.models.operations.DeleteAgentRequest;
import com.google.genai.gaos.models.operations.async.DeleteAgentResponse;
import com.google.genai.gaos.utils.AsyncRetries;
import com.google.genai.gaos.utils.BackoffStrategy;
import com.google.genai.gaos.utils.Exceptions;
import com.google.genai.gaos.utils.Globals;
import com.google.genai.gaos.utils.HTTPClient;
import com.google.genai.gaos.utils.HTTPRequest;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Hook;
import com.google.genai.gaos.utils.Java8Compat;
import com.google.genai.gaos.utils.NonRetryableException;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.Retries;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpRequest;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public class DeleteAgent {

    /**
     * Shared state for both variants; all fields are final and set once in the constructor, then
     * read by every request the instance builds.
     */
    abstract static class Base {
        final SDKConfiguration sdkConfiguration;
        final String baseUrl;
        final SecuritySource securitySource;
        final List<String> retryStatusCodes;
        final RetryConfig retryConfig;
        final HTTPClient client;
        final Headers _headers;
        /**
         * Only api_version is copied in from the SDK globals, so URL generation sees that value
         * rather than the SDK's whole globals.
         */
        final Globals operationGlobals;

        public Base(
                @Nonnull SDKConfiguration sdkConfiguration,
                @Nullable Options options,
                Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
            this.baseUrl = this.sdkConfiguration.serverUrl();
            this.securitySource = this.sdkConfiguration.securitySource();
            // RETRY_CONFIG is the only entry in the list given to validate, so it is the one
            // per-call option this operation takes; no validation runs when options is null.
            Optional.ofNullable(options)
                    .ifPresent(
                            o ->
                                    o.validate(
                                            Java8Compat.listOf(
                                                    Options.Option.RETRY_CONFIG)));
            // Pattern strings as used by statusCodeMatches: 408, 409 and 429 exactly, plus every
            // 5XX code. The fallback policy after the existing comment applies only when neither
            // the options nor the SDK configuration give one: 4 attempts, intervals from 500 ms
            // growing by factor 2 with an 8000 ms cap, 30000 ms in total, and retries on
            // connection errors.
            this.retryStatusCodes = Java8Compat.listOf("408", "409", "429", "5XX");
            // Operation options first, then the SDK level retry config, then the default backoff
            this.retryConfig =
                    Java8Compat.or(
                            Optional.ofNullable(options).flatMap(Options::retryConfig),
                            sdkConfiguration::retryConfig)
                            .orElse(
                                    RetryConfig.builder()
                                            .attemptCountBackoff(
                                                    4,
                                                    BackoffStrategy.builder()
                                                            .initialInterval(
                                                                    500, TimeUnit.MILLISECONDS)
                                                            .maxInterval(
                                                                    8000, TimeUnit.MILLISECONDS)
                                                            .baseFactor(2)
                                                            .maxElapsedTime(
                                                                    30000, TimeUnit.MILLISECONDS)
                                                            .retryConnectError(true)
                                                            .build())
                                            .build());
            this.client = sdkConfiguration.client();
            // Each instance gets its own Globals, so the putParam below cannot alter the SDK-wide
            // globals; if the SDK has no api_version, nothing is copied.
            this.operationGlobals = new Globals();

            sdkConfiguration
                    .globals
                    .getParam("pathParam", "api_version")
                    .ifPresent(
                            param ->
                                    operationGlobals.putParam("pathParam", "api_version", param));
        }

        /**
         * Turns the possibly-null security source into the Optional the hook contexts expect.
         */
        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(this.securitySource);
        }

        /**
         * The contexts carry the operation name "DeleteAgent" so shared hooks can branch on it;
         * each hook call builds a new context.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(
                    sdkConfiguration,
                    baseUrl,
                    "DeleteAgent",
                    Optional.empty(),
                    this.securitySource());
        }

        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(
                    sdkConfiguration,
                    baseUrl,
                    "DeleteAgent",
                    Optional.empty(),
                    this.securitySource());
        }

        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(
                    sdkConfiguration,
                    baseUrl,
                    "DeleteAgent",
                    Optional.empty(),
                    this.securitySource());
        }

        <T> HttpRequest buildRequest(T request, Class<T> klass)
                throws Exception {
            // The base URL is followed by "/{api_version}/agents/{agentsId}", with the
            // placeholders filled from the request and operationGlobals; for example, api_version
            // v1beta and agent a1 give the base URL followed by /v1beta/agents/a1.
            String url =
                    Utils.generateURL(
                            klass,
                            this.baseUrl,
                            "/{api_version}/agents/{agentsId}",
                            request,
                            this.operationGlobals);
            // DELETE carries no body here, so unlike a create call there is no serialization and
            // no required-body check.
            HTTPRequest req = new HTTPRequest(url, "DELETE");
            req.addHeader("Accept", "application/json")
                    .addHeader("user-agent", SDKConfiguration.USER_AGENT);

            // Caller headers come after Accept and user-agent, with one addHeader call for each
            // value of each header.
            _headers.forEach((k, list) -> list.forEach(v -> req.addHeader(k, v)));

            // Security is applied as the last step, read from sdkConfiguration's source directly.
            Utils.configureSecurity(req, sdkConfiguration.securitySource().getSecurity());

            return req.build();
        }
    }

    /**
     * Delete Agent
     *
     * <p>Deletes an agent.
     */
    public static class Sync extends Base
            implements Operations.RequestOperation<DeleteAgentRequest, com.google.genai.gaos.models.operations.DeleteAgentResponse> {
        public Sync(
                @Nonnull SDKConfiguration sdkConfiguration,
                @Nullable Options options,
                Headers _headers) {
            super(sdkConfiguration, options, _headers);
        }

        /**
         * Called once per attempt, so a retry gets a freshly built request; the before-request
         * hook may replace it, and what it returns is what gets sent.
         */
        private HttpRequest onBuildRequest(DeleteAgentRequest request) throws Exception {
            HttpRequest req =
                    this.buildRequest(
                            request, DeleteAgentRequest.class);
            return this.sdkConfiguration.hooks().beforeRequest(this.createBeforeRequestContext(), req);
        }

        /**
         * Call sites pass exactly one non-null argument; the hook's result stands in for the
         * attempt's result, and anything it throws propagates.
         */
        private HttpResponse<java.io.InputStream> onError(
                HttpResponse<java.io.InputStream> response, Exception error) throws Exception {

            return this.sdkConfiguration
                    .hooks()
                    .afterError(
                            this.createAfterErrorContext(), Optional.ofNullable(response), Optional.ofNullable(error));
        }

        private HttpResponse<java.io.InputStream> onSuccess(HttpResponse<java.io.InputStream> response)
                throws Exception {
            return this.sdkConfiguration
                    .hooks()
                    .afterSuccess(this.createAfterSuccessContext(), response);
        }

        @Override
        public HttpResponse<InputStream> doRequest(DeleteAgentRequest request) {
            Retries retries =
                    Retries.builder()
                            .action(
                                    attempt -> {
                                        HttpRequest r;
                                        try {
                                            // Any failure while building or in the before-request
                                            // hook is wrapped in NonRetryableException, so the
                                            // retry runner does not repeat it.
                                            r = onBuildRequest(request);
                                        } catch (Exception e) {
                                            throw new NonRetryableException(e);
                                        }
                                        try {
                                            HttpResponse<java.io.InputStream> httpRes = this.client.send(r);
                                            // Statuses outside 4XX/5XX pass straight through;
                                            // error statuses are handed to the error hook along
                                            // with the response.
                                            if (!Utils.statusCodeMatches(httpRes.statusCode(), "4XX", "5XX")) {
                                                return httpRes;
                                            } else {
                                                return onError(httpRes, null);
                                            }
                                        } catch (Exception e) {
                                            // Send exceptions, and exceptions from the error hook
                                            // above, come here and reach the error hook without a
                                            // response.
                                            return onError(null, e);
                                        }
                                    })
                            .retryConfig(this.retryConfig)
                            .statusCodes(this.retryStatusCodes)
                            .build();

            // The success hook runs once, after all retries, on the final response;
            // Exceptions.unchecked rethrows its checked exceptions, because doRequest declares
            // none.
            return Exceptions.unchecked(() -> onSuccess(retries.run())).get();
        }

        @Override
        public com.google.genai.gaos.models.operations.DeleteAgentResponse handleResponse(HttpResponse<java.io.InputStream> response) {
            // No Content-Type header means application/octet-stream, which the JSON check below
            // rejects.
            final String contentType =
                    response.contentType().orElse("application/octet-stream");
            com.google.genai.gaos.models.operations.DeleteAgentResponse.Builder resBuilder =
                    com.google.genai.gaos.models.operations.DeleteAgentResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);

            // Built before branching so the success path can attach the Empty body with withEmpty.
            com.google.genai.gaos.models.operations.DeleteAgentResponse res = resBuilder.build();

            // Both error classes throw GaosApiException carrying the raw response; for example, a
            // 403 or a 503 throws "API error occurred".
            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from(
                        "API error occurred",
                        response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from(
                        "API error occurred",
                        response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                // Reached when the status matches "default". Only a JSON reply is read: a 200 with
                // application/json returns res holding the parsed Empty, while any other content
                // type throws.
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return
                            res.withEmpty(Utils.unmarshal(
                                    response,
                                    new TypeReference<Empty>() {
                            }));
                } else {
                    throw GaosApiException.from(
                            "Unexpected content-type received: " + contentType,
                            response);
                }
            } else {
                throw GaosApiException.from(
                        "Unexpected status code received: " + response.statusCode(),
                        response);
            }
        }
    }

    /**
     * Delete Agent
     *
     * <p>Deletes an agent.
     */
    public static class Async extends Base
            implements Operations.AsyncRequestOperation<DeleteAgentRequest, DeleteAgentResponse> {

        /**
         * May be null; it is given to AsyncRetries, which schedules the attempts on it.
         */
        private final ScheduledExecutorService retryScheduler;

        public Async(
                @Nonnull SDKConfiguration sdkConfiguration,
                @Nullable Options options,
                @Nullable ScheduledExecutorService retryScheduler,
                Headers _headers) {
            super(sdkConfiguration, options, _headers);
            this.retryScheduler = retryScheduler;
        }

        /**
         * A single relay per instance, shared across all its doRequest calls; every sendAsync
         * future is tracked so the relay can cancel requests that are in flight.
         */
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();

        @Override
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        private CompletableFuture<HttpRequest> onBuildRequest(DeleteAgentRequest request)
                throws Exception {
            HttpRequest req =
                    this.buildRequest(
                            request, DeleteAgentRequest.class);
            return this.sdkConfiguration.asyncHooks().beforeRequest(this.createBeforeRequestContext(), req);
        }

        /**
         * The async hook takes the raw, possibly-null response and error instead of Optionals.
         */
        private CompletableFuture<HttpResponse<java.io.InputStream>> onError(
                HttpResponse<java.io.InputStream> response, Throwable error) {

            return this.sdkConfiguration
                    .asyncHooks()
                    .afterError(this.createAfterErrorContext(), response, error);
        }

        private CompletableFuture<HttpResponse<java.io.InputStream>> onSuccess(
                HttpResponse<java.io.InputStream> response) {
            return this.sdkConfiguration
                    .asyncHooks()
                    .afterSuccess(this.createAfterSuccessContext(), response);
        }

        @Override
        public CompletableFuture<HttpResponse<InputStream>> doRequest(DeleteAgentRequest request) {
            // A fresh runner is built on each call, sharing the instance's retry policy, status
            // codes and scheduler.
            AsyncRetries retries =
                    AsyncRetries.builder()
                            .retryConfig(this.retryConfig)
                            .statusCodes(this.retryStatusCodes)
                            .scheduler(retryScheduler)
                            .build();
            // Every attempt rebuilds the request; because of Exceptions.unchecked(...).get(), a
            // build failure is thrown by the attempt function rather than returned as a failed
            // future. handle maps each outcome to a future (the error hook for failures and
            // 4XX/5XX, or the response itself), and thenCompose(Function.identity()) unwraps it.
            // Failures from earlier stages usually show up wrapped in CompletionException.
            return retries
                    .retry(
                            attempt ->
                                    Exceptions.unchecked(() -> onBuildRequest(request)).get()
                                            .thenCompose(
                                                    req ->
                                                            cancellationRelay.track(
                                                                    this.client.sendAsync(
                                                                            req)))
                                            .handle(
                                                    (resp, err) ->
                                                            (err != null)
                                                                    ? onError(null, err)
                                                                    : (Utils.statusCodeMatches(
                                                                    resp.statusCode(),
                                                                    "4XX",
                                                                    "5XX"))
                                                                    ? onError(resp, null)
                                                                    : CompletableFuture.completedFuture(
                                                                    resp))
                                            .thenCompose(Function.identity()))
                    .thenCompose(this::onSuccess);
        }

        /**
         * Applies the same status and content-type rules as the Sync version, but returns the
         * async response model.
         */
        @Override
        public DeleteAgentResponse handleResponse(HttpResponse<java.io.InputStream> response) {
            final String contentType =
                    response.contentType().orElse("application/octet-stream");
            DeleteAgentResponse.Builder resBuilder =
                    DeleteAgentResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);

            DeleteAgentResponse res = resBuilder.build();

            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from(
                        "API error occurred",
                        response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from(
                        "API error occurred",
                        response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return
                            res.withEmpty(Utils.unmarshal(
                                    response,
                                    new TypeReference<Empty>() {
                            }));
                } else {
                    throw GaosApiException.from(
                            "Unexpected content-type received: " + contentType,
                            response);
                }
            } else {
                throw GaosApiException.from(
                        "Unexpected status code received: " + response.statusCode(),
                        response);
            }
        }
    }
}
