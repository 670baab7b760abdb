/*
 * Sends a POST with a JSON body to /{api_version}/agents and turns the reply into a typed response
 * holding an Agent. It comes in a blocking form (Sync) and a CompletableFuture form (Async). Base
 * fixes at construction the server URL, security, client, caller headers, retry settings and
 * api_version path value, and builds each request by converting the request object to its JSON
 * shape and serializing it as the body. doRequest passes the request through the before-request
 * hook and sends it under the retry policy; error replies and send failures go through the
 * after-error hook, and the result ends with the after-success hook. handleResponse then throws on
 * 4XX and 5XX or unmarshals an Agent.
 */
package com.google.genai.gaos.operations;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.agents.Agent;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.CreateAgentRequest;
import com.google.genai.gaos.models.operations.async.CreateAgentResponse;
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
import com.google.genai.gaos.utils.SerializedBody;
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

public class CreateAgent {
    /**
     * Holds the settings shared by both variants and builds the request; all fields are final and
     * assigned once in the constructor.
     */
    abstract static class Base {
        final SDKConfiguration sdkConfiguration;
        final String baseUrl;
        final SecuritySource securitySource;
        final List<String> retryStatusCodes;
        final RetryConfig retryConfig;
        final HTTPClient client;
        /**
         * Caller-supplied headers, added to every request after the Accept and user-agent headers.
         */
        final Headers _headers;
        /**
         * Can carry only the api_version path parameter, which the URL template needs.
         */
        final Globals operationGlobals;

        public Base(
                @Nonnull final SDKConfiguration sdkConfiguration,
                @Nullable final Options options,
                final Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
            this.baseUrl = this.sdkConfiguration.serverUrl();
            this.securitySource = this.sdkConfiguration.securitySource();
            // Options, when given, are validated against a list whose only entry is RETRY_CONFIG
            // before any of their values are read.
            Optional.ofNullable(options)
                    .ifPresent(
                            o ->
                                    o.validate(
                                            Java8Compat.listOf(
                                                    Options.Option.RETRY_CONFIG)));
            // Statuses offered to the retry logic: 408, 409, 429 and any 5XX.
            this.retryStatusCodes =
                    Java8Compat.listOf("408", "409", "429", "5XX");
            // Precedence is per-call retry config, then SDK-wide retry config, then a built-in
            // default of 4 attempts. The default backoff starts at 500 ms with factor 2, caps each
            // wait at 8000 ms and the whole run at 30000 ms, and also retries connection errors.
            this.retryConfig =
                    Java8Compat.or(
                                    Optional.ofNullable(options)
                                            .flatMap(
                                                    Options
                                                            ::retryConfig),
                                    sdkConfiguration::retryConfig)
                            .orElse(
                                    RetryConfig.builder()
                                            .attemptCountBackoff(
                                                    4,
                                                    BackoffStrategy
                                                            .builder()
                                                            .initialInterval(
                                                                    500,
                                                                    TimeUnit
                                                                            .MILLISECONDS)
                                                            .maxInterval(
                                                                    8000,
                                                                    TimeUnit
                                                                            .MILLISECONDS)
                                                            .baseFactor(
                                                                    2)
                                                            .maxElapsedTime(
                                                                    30000,
                                                                    TimeUnit
                                                                            .MILLISECONDS)
                                                            .retryConnectError(
                                                                    true)
                                                            .build())
                                            .build());
            this.client = this.sdkConfiguration.client();

            // api_version is copied only when the SDK globals contain it under "pathParam";
            // otherwise these globals stay empty.
            this.operationGlobals = new Globals();
            this.sdkConfiguration
                    .globals
                    .getParam("pathParam", "api_version")
                    .ifPresent(
                            param ->
                                    this.operationGlobals.putParam(
                                            "pathParam",
                                            "api_version",
                                            param));
        }

        /**
         * Optional view of the security source, in the form the hook context constructors take.
         */
        Optional<SecuritySource>
                securitySource() {
            return Optional.ofNullable(this.securitySource);
        }

        /**
         * Hook contexts carry the operation id "CreateAgent", so hooks shared across operations
         * can tell this one apart.
         */
        Hook.BeforeRequestContextImpl
                createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(
                    this.sdkConfiguration,
                    this.baseUrl,
                    "CreateAgent",
                    Optional.empty(),
                    this.securitySource());
        }

        Hook.AfterSuccessContextImpl
                createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(
                    this.sdkConfiguration,
                    this.baseUrl,
                    "CreateAgent",
                    Optional.empty(),
                    this.securitySource());
        }

        Hook.AfterErrorContextImpl
                createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(
                    this.sdkConfiguration,
                    this.baseUrl,
                    "CreateAgent",
                    Optional.empty(),
                    this.securitySource());
        }

        <T, U> HttpRequest buildRequest(
                T request,
                Class<T> klass,
                TypeReference<U> typeReference)
                throws Exception {
            // The path template has only the {api_version} placeholder, filled from
            // operationGlobals or the request object.
            String url =
                    Utils.generateURL(
                            klass,
                            this.baseUrl,
                            "/{api_version}/agents",
                            request,
                            operationGlobals);
            HTTPRequest req =
                    new HTTPRequest(url, "POST");

            // The request is reshaped into its default JSON shape, guided by the TypeReference the
            // caller passes (here the request type itself), before serialization.
            Object convertedRequest =
                    Utils.convertToShape(
                            request,
                            Utils.JsonShape.DEFAULT,
                            typeReference);
            // The converted object is serialized as JSON under the "body" field name, with the
            // final flag set to false.
            SerializedBody serializedRequestBody =
                    Utils.serializeRequestBody(
                            convertedRequest,
                            "body",
                            "json",
                            false);
            // A null serialized body fails with IllegalArgumentException before any header is set.
            // In the blocking path that exception becomes a NonRetryableException, so nothing is
            // sent.
            if (serializedRequestBody == null) {
                throw new IllegalArgumentException(
                        "Request body is required");
            }
            // The body is attached before the headers and security are set, so the request handed
            // to the before-request hook is complete.
            req.setBody(Optional.ofNullable(serializedRequestBody));

            // Accept asks for JSON, and user-agent identifies the SDK; caller headers follow and
            // can add more values.
            req.addHeader(
                            "Accept",
                            "application/json")
                    .addHeader(
                            "user-agent",
                            SDKConfiguration.USER_AGENT);

            this._headers.forEach(
                    (k, list) ->
                            list.forEach(v -> req.addHeader(k, v)));

            // Security is configured last from the SDK security source, so credentials are applied
            // on top of all headers.
            Utils.configureSecurity(
                    req,
                    this.sdkConfiguration.securitySource().getSecurity());

            return req.build();
        }
    }

    /**
     * Blocking variant; its doRequest and handleResponse are meant to be used in that order, the
     * second taking the first's raw response.
     */
    public static class Sync extends Base
            implements Operations.RequestOperation<
                    CreateAgentRequest, com.google.genai.gaos.models.operations.CreateAgentResponse> {

        public Sync(
                @Nonnull final SDKConfiguration sdkConfiguration,
                @Nullable final Options options,
                final Headers _headers) {
            super(sdkConfiguration, options, _headers);
        }

        /**
         * The TypeReference passed here drives the JSON reshaping in buildRequest; the
         * before-request hook may replace the built request, and its result is what is sent.
         */
        private HttpRequest onBuildRequest(CreateAgentRequest request)
            throws Exception {
            HttpRequest req =
                    buildRequest(
                            request,
                            CreateAgentRequest.class,
                            new TypeReference<CreateAgentRequest>() {});
            return sdkConfiguration
                    .hooks()
                    .beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * The hook gets exactly one of a response or an exception, wrapped as Optionals, and may
         * return a replacement response or throw.
         */
        private HttpResponse<InputStream> onError(
                HttpResponse<InputStream> response, Exception error)
                throws Exception {
            HttpResponse<InputStream> resp =
                    sdkConfiguration
                            .hooks()
                            .afterError(
                                    createAfterErrorContext(),
                                    Optional.ofNullable(response),
                                    Optional.ofNullable(error));

            return resp;
        }

        /**
         * Applied once, to the response the retry loop ends with.
         */
        private HttpResponse<InputStream> onSuccess(
                HttpResponse<InputStream> response) throws Exception {
            HttpResponse<InputStream> resp =
                    sdkConfiguration
                            .hooks()
                            .afterSuccess(createAfterSuccessContext(), response);

            return resp;
        }

        @Override
        @SuppressWarnings("RedundantThrows")
        public HttpResponse<InputStream> doRequest(
                CreateAgentRequest request) {

            // Retries runs the attempt lambda, deciding from retryConfig and retryStatusCodes
            // whether to try again.
            Retries retries =
                    Retries.builder()
                            .action(
                                    attempt -> {
                                        HttpRequest r;
                                        // The body is rebuilt and the hook rerun on every attempt;
                                        // any failure here is made non-retryable, since repeating
                                        // it would fail the same way.
                                        try {
                                            r = onBuildRequest(request);
                                        } catch (Exception e) {
                                            throw new NonRetryableException(
                                                    e);
                                        }

                                        try {
                                            HttpResponse<InputStream> httpRes =
                                                    this.client.send(r);
                                            // 4XX and 5XX responses are not thrown here; they pass
                                            // through the after-error hook and come back as the
                                            // attempt's result, so a 429 or 503 can still be
                                            // retried.
                                            if (!Utils.statusCodeMatches(
                                                    httpRes.statusCode(),
                                                    "4XX",
                                                    "5XX")) {
                                                return httpRes;
                                            } else {
                                                return onError(httpRes, null);
                                            }
                                        } catch (Exception e) {
                                            // Exceptions from the client, such as connection
                                            // failures, go to the hook with a null response.
                                            return onError(null, e);
                                        }
                                    })
                            .retryConfig(this.retryConfig)
                            .statusCodes(this.retryStatusCodes)
                            .build();

            // Checked exceptions from the retry run or the success hook are rethrown unchecked,
            // since doRequest declares none.
            return Exceptions.unchecked(() -> onSuccess(retries.run()))
                    .get();
        }

        /**
         * Turns the raw response into CreateAgentResponse: error statuses throw, and the remaining
         * statuses yield an Agent only when the body is JSON.
         */
        @Override
        public com.google.genai.gaos.models.operations.CreateAgentResponse handleResponse(
                HttpResponse<InputStream> response) {
            // With no Content-Type header, application/octet-stream is assumed, which never passes
            // the JSON check below.
            String contentType =
                    response.contentType().orElse("application/octet-stream");
            final var resBuilder =
                    com.google.genai.gaos.models.operations.CreateAgentResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);

            // Built up front so the success branch can return a copy carrying the Agent through
            // withAgent.
            com.google.genai.gaos.models.operations.CreateAgentResponse res =
                    resBuilder.build();

            // 4XX and 5XX are tested before "default", so error replies throw a generic
            // GaosApiException with "API error occurred" and are never parsed as an Agent. Their
            // content type is not checked.
            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {

                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {

                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(
                    response.statusCode(), "default")) {
                // Statuses outside 4XX and 5XX reach the "default" pattern; when it matches, a
                // body typed "application/json" is unmarshalled into an Agent, for example on a
                // 200.
                if (Utils.contentTypeMatches(
                        contentType, "application/json")) {
                    return res.withAgent(
                            Utils.unmarshal(
                                    response,
                                    new TypeReference<Agent>() {}));
                } else {
                    // A non-error status with a non-JSON content type, such as text/plain, throws
                    // instead of returning an empty response.
                    throw GaosApiException.from(
                            "Unexpected content-type received: " + contentType,
                            response);
                }
            } else {
                // Reached only when the "default" pattern does not match the status.
                throw GaosApiException.from(
                        "Unexpected status code received: "
                                + response.statusCode(),
                        response);
            }
        }
    }

    /**
     * Non-blocking variant returning futures; it also exposes the relay that tracks in-flight
     * sends.
     */
    public static class Async extends Base
            implements Operations.AsyncRequestOperation<
                    CreateAgentRequest, CreateAgentResponse> {
        /**
         * Passed through unchanged to AsyncRetries to schedule attempts, and may be null as given.
         */
        private final ScheduledExecutorService retryScheduler;

        public Async(
                @Nonnull final SDKConfiguration sdkConfiguration,
                @Nullable final Options options,
                @Nullable final ScheduledExecutorService retryScheduler,
                final Headers _headers) {
            super(sdkConfiguration, options, _headers);
            this.retryScheduler = retryScheduler;
        }

        /**
         * Tracks each send future started by doRequest, and is returned by cancellationRelay().
         */
        private final Operations.CancellationRelay cancellationRelay =
                new Operations.CancellationRelay();

        @Override
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        /**
         * The async hook yields a future, so the request sent is whatever that future completes
         * with; buildRequest failures are thrown directly, not returned as failed futures.
         */
        private CompletableFuture<HttpRequest> onBuildRequest(CreateAgentRequest request)
            throws Exception {
            HttpRequest req =
                    buildRequest(
                            request,
                            CreateAgentRequest.class,
                            new TypeReference<CreateAgentRequest>() {});
            return sdkConfiguration
                    .asyncHooks()
                    .beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Takes the response and error as nullable values, without the Optional wrapping of the
         * blocking form.
         */
        private CompletableFuture<HttpResponse<InputStream>> onError(
                HttpResponse<InputStream> response, Throwable error) {
            return sdkConfiguration
                    .asyncHooks()
                    .afterError(createAfterErrorContext(), response, error);
        }

        /**
         * Chained after the retries finish, so it sees only the final response.
         */
        private CompletableFuture<HttpResponse<InputStream>> onSuccess(
                HttpResponse<InputStream> response) {
            return sdkConfiguration
                    .asyncHooks()
                    .afterSuccess(createAfterSuccessContext(), response);
        }

        @Override
        public CompletableFuture<HttpResponse<InputStream>> doRequest(
                CreateAgentRequest request) {
            AsyncRetries retries =
                    AsyncRetries.builder()
                            .retryConfig(this.retryConfig)
                            .statusCodes(this.retryStatusCodes)
                            .scheduler(this.retryScheduler)
                            .build();
            // Per attempt, the request is built synchronously (a build failure, such as a missing
            // body, throws out of the attempt), then sent through the relay. Failures and error
            // statuses are routed to the after-error hook, and the nested future is flattened with
            // thenCompose(Function.identity()).
            return retries.retry(
                    attempt ->
                            Exceptions.unchecked(() -> onBuildRequest(request))
                                    .get()
                                    .thenCompose(
                                            req ->
                                                    cancellationRelay
                                                            .track(
                                                                    this.client
                                                                            .sendAsync(req)))
                                    .handle(
                                            (resp, err) -> {
                                                // err is set when the before-request hook's future
                                                // or the send itself fails; the hook then gets a
                                                // null response.
                                                if (err != null) {
                                                    return onError(null, err);
                                                } else if (Utils
                                                        .statusCodeMatches(
                                                                resp
                                                                        .statusCode(),
                                                                "4XX",
                                                                "5XX")) {
                                                    return onError(resp, null);
                                                }
                                                // Non-error responses are wrapped in a completed
                                                // future so that all branches of handle return the
                                                // same type.
                                                return CompletableFuture.completedFuture(resp);
                                            })
                                    .thenCompose(Function.identity()))
                    .thenCompose(this::onSuccess);
        }

        /**
         * Same mapping as the blocking handleResponse, returning the async CreateAgentResponse
         * model.
         */
        @Override
        public CreateAgentResponse handleResponse(
                HttpResponse<InputStream> response) {
            String contentType =
                    response.contentType().orElse("application/octet-stream");
            final var resBuilder =
                    CreateAgentResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);

            CreateAgentResponse res =
                    resBuilder.build();

            // Example: a 404 or a 500 throws "API error occurred" whatever its body, before the
            // "default" branch is considered.
            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {

                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {

                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(
                    response.statusCode(), "default")) {
                // A JSON body on a status matched by "default" is unmarshalled into an Agent and
                // attached to the prebuilt response.
                if (Utils.contentTypeMatches(
                        contentType, "application/json")) {
                    return res.withAgent(
                            Utils.unmarshal(
                                    response,
                                    new TypeReference<Agent>() {}));
                } else {
                    throw GaosApiException.from(
                            "Unexpected content-type received: " + contentType,
                            response);
                }
            } else {
                // Reached only for a status the "default" pattern rejects; the message includes
                // the numeric code.
                throw GaosApiException.from(
                        "Unexpected status code received: "
                                + response.statusCode(),
                        response);
            }
        }
    }
}
