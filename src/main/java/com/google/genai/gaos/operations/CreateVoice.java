/*
 * Sends a POST to the /{api_version}/voices endpoint and maps the reply onto a voice creation
 * response, in blocking (Sync) and CompletableFuture (Async) forms. Base resolves the retry policy
 * and the api_version path parameter once and builds each request with JSON body, headers and
 * security. Each retry attempt rebuilds the request and passes it through the before-request hook
 * before sending. 4XX/5XX replies and send failures go to the after-error hook, and the final
 * result goes to the after-success hook. handleResponse separately turns a response into
 * GaosApiException for error statuses or into a VoiceOutput read from a JSON body.
 */
package com.google.genai.gaos.operations;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.CreateVoiceRequest;
import com.google.genai.gaos.models.operations.async.CreateVoiceResponse;
import com.google.genai.gaos.models.voices.VoiceOutput;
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

public class CreateVoice {

    /**
     * Settings shared by both variants, fixed at construction and reused for every request.
     */
    abstract static class Base {

        final SDKConfiguration sdkConfiguration;

        final String baseUrl;

        final SecuritySource securitySource;

        /**
         * Given to the retry builders along with retryConfig; 408, 409 and 429 are exact codes,
         * while "5XX" is written in the same class pattern used by statusCodeMatches.
         */
        final List<String> retryStatusCodes;

        final RetryConfig retryConfig;

        final HTTPClient client;

        /**
         * Caller-supplied headers; each key may hold several values, all of which are added to
         * every request.
         */
        final Headers _headers;

        /**
         * Parameter store used only for this operation's URL generation.
         */
        final Globals operationGlobals;

        /**
         * Server URL, security source and client are captured from sdkConfiguration here, so later
         * changes to the configuration do not reach this instance.
         */
        public Base(
                @Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, Headers _headers) {

            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
            this.baseUrl = this.sdkConfiguration.serverUrl();
            this.securitySource = this.sdkConfiguration.securitySource();

            // Null options are not validated; non-null options are validated against a list that
            // allows only RETRY_CONFIG.
            Optional.ofNullable(options)
                    .ifPresent(o -> o.validate(Java8Compat.listOf(Options.Option.RETRY_CONFIG)));

            this.retryStatusCodes = Java8Compat.listOf("408", "409", "429", "5XX");
            // Options' retry config wins, then the SDK-wide one, then a default: 4 attempts, first
            // wait 500 ms, factor 2, each wait capped at 8000 ms, 30000 ms total, connection
            // errors retried. Doubling 500 ms runs 500, 1000, 2000, 4000, 8000, hitting the cap on
            // the fifth interval.
            this.retryConfig =
                    Java8Compat.or(
                                    Optional.ofNullable(options).flatMap(Options::retryConfig),
                                    sdkConfiguration::retryConfig)
                            .orElse(
                                    RetryConfig.builder()
                                            .attemptCountBackoff(
                                                    4,
                                                    BackoffStrategy.builder()
                                                            .initialInterval(500, TimeUnit.MILLISECONDS)
                                                            .maxInterval(8000, TimeUnit.MILLISECONDS)
                                                            .baseFactor(2D)
                                                            .maxElapsedTime(
                                                                    30000, TimeUnit.MILLISECONDS)
                                                            .retryConnectError(true)
                                                            .build())
                                            .build());

            this.client = this.sdkConfiguration.client();

            // Only api_version is copied from the SDK globals; when it is absent, nothing is
            // stored.
            this.operationGlobals = new Globals();
            this.sdkConfiguration
                    .globals
                    .getParam("pathParam", "api_version")
                    .ifPresent(
                            param ->
                                    operationGlobals.putParam(
                                            "pathParam", "api_version", param));
        }

        /**
         * Turns a null security source into Optional.empty() for the hook contexts.
         */
        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(securitySource);
        }

        /**
         * All three contexts carry the operation id "CreateVoice" and an empty fourth argument.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(
                    this.sdkConfiguration, this.baseUrl, "CreateVoice", Optional.empty(), securitySource());
        }

        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(
                    this.sdkConfiguration, this.baseUrl, "CreateVoice", Optional.empty(), securitySource());
        }

        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(
                    this.sdkConfiguration, this.baseUrl, "CreateVoice", Optional.empty(), securitySource());
        }

        <T, U> HttpRequest buildRequest(T request, Class<T> klass, TypeReference<U> typeReference)
                throws Exception {
            // Expands the template from the request, its class and operationGlobals, prefixed by
            // baseUrl.
            String url =
                    Utils.generateURL(
                            klass, baseUrl, "/{api_version}/voices", request, this.operationGlobals);

            HTTPRequest req = new HTTPRequest(url, "POST");

            // Converts the request to its DEFAULT JSON shape via typeReference, then serializes
            // its "body" member as JSON.
            Object convertedRequest =
                    Utils.convertToShape(request, Utils.JsonShape.DEFAULT, typeReference);
            SerializedBody serializedRequestBody =
                    Utils.serializeRequestBody(convertedRequest, "body", "json", false);

            // No serialized body means the request is rejected before sending; in Sync.doRequest
            // this surfaces as a non-retryable failure.
            if (serializedRequestBody == null) {
                throw new IllegalArgumentException("Request body is required");
            }

            req.setBody(Optional.ofNullable(serializedRequestBody));

            // Fixed headers first, then every value of every caller header, one addHeader call per
            // value.
            req.addHeader("Accept", "application/json").addHeader("user-agent", SDKConfiguration.USER_AGENT);

            this._headers.forEach((k, list) -> list.forEach(v -> req.addHeader(k, v)));

            // Security is read from the configuration's security source on each build, so every
            // retry attempt queries it again.
            Utils.configureSecurity(req, sdkConfiguration.securitySource().getSecurity());

            return req.build();
        }
    }

    /**
     * Blocking variant whose doRequest returns once retries and the after-success hook are done.
     */
    public static class Sync
            extends CreateVoice.Base
            implements Operations.RequestOperation<
            CreateVoiceRequest,
            com.google.genai.gaos.models.operations.CreateVoiceResponse> {

        public Sync(
                @Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, Headers _headers) {
            super(sdkConfiguration, options, _headers);
        }

        /**
         * Runs on every attempt, giving the before-request hook a newly built request that it may
         * replace.
         */
        private HttpRequest onBuildRequest(CreateVoiceRequest request) throws Exception {
            HttpRequest req =
                    this.buildRequest(
                            request, CreateVoiceRequest.class, new TypeReference<CreateVoiceRequest>() {});
            return sdkConfiguration.hooks().beforeRequest(this.createBeforeRequestContext(), req);
        }

        /**
         * Receives exactly one of response or error, wrapped in Optional; the hook's returned
         * response is what the attempt yields, and its exception escapes the attempt.
         */
        private HttpResponse<InputStream> onError(
                HttpResponse<InputStream> response, Exception error) throws Exception {
            return sdkConfiguration
                    .hooks()
                    .afterError(
                            this.createAfterErrorContext(), Optional.ofNullable(response), Optional.ofNullable(error));
        }

        private HttpResponse<InputStream> onSuccess(HttpResponse<InputStream> response)
                throws Exception {
            return sdkConfiguration.hooks().afterSuccess(this.createAfterSuccessContext(), response);
        }

        @Override
        public HttpResponse<InputStream> doRequest(CreateVoiceRequest request) {

            // Rebuilding inside the action means serialization and hooks repeat on each retry.
            Retries retries =
                    Retries.builder()
                            .action(
                                    attempt -> {
                                        HttpRequest r;
                                        try {
                                            r = onBuildRequest(request);
                                        } catch (Exception e) {
                                            // Failures while building or in the before-request
                                            // hook are wrapped in NonRetryableException rather
                                            // than treated like send failures.
                                            throw new NonRetryableException(e);
                                        }

                                        try {
                                            HttpResponse<InputStream> httpRes = client.send(r);
                                            // Non-error statuses return immediately; 4XX/5XX
                                            // responses are given to the after-error hook, whose
                                            // result the retry loop receives.
                                            if (!Utils.statusCodeMatches(httpRes.statusCode(), "4XX", "5XX")) {
                                                return httpRes;
                                            }
                                            return onError(httpRes, null);
                                        } catch (Exception e) {
                                            // Catches send failures and also any exception onError
                                            // throws for an error status; those reach the
                                            // after-error hook again with only the error.
                                            return onError(null, e);
                                        }
                                    })
                            .retryConfig(this.retryConfig)
                            .statusCodes(this.retryStatusCodes)
                            .build();

            // The after-success hook sees the retry loop's final response; Exceptions.unchecked
            // lets this method declare no checked exceptions.
            return Exceptions.unchecked(() -> onSuccess(retries.run())).get();
        }

        @Override
        public com.google.genai.gaos.models.operations.CreateVoiceResponse handleResponse(HttpResponse<InputStream> response) {
            // Without a Content-Type header the type is application/octet-stream, which fails the
            // JSON test and throws.
            String contentType =
                    response.contentType().orElse("application/octet-stream");

            com.google.genai.gaos.models.operations.CreateVoiceResponse.Builder resBuilder =
                    com.google.genai.gaos.models.operations.CreateVoiceResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);

            // Holds status, content type and raw response before the checks; only the JSON branch
            // returns it, with the VoiceOutput added via withVoice.
            com.google.genai.gaos.models.operations.CreateVoiceResponse res = resBuilder.build();

            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            }

            if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            }
            if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res.withVoice(Utils.unmarshal(response, new TypeReference<VoiceOutput>() {
                    }));
                } else {
                    throw GaosApiException.from(
                            "Unexpected content-type received: " + contentType, response);
                }
            }
            // Thrown when the status matches none of 4XX, 5XX or default.
            throw GaosApiException.from(
                    "Unexpected status code received: " + response.statusCode(), response);
        }
    }

    /**
     * Non-blocking variant using the async hooks; doRequest's future completes after retries and
     * the after-success hook.
     */
    public static class Async
            extends CreateVoice.Base
            implements Operations.AsyncRequestOperation<
            CreateVoiceRequest,
            CreateVoiceResponse> {
        /**
         * Nullable; it is handed as is to AsyncRetries.
         */
        private final ScheduledExecutorService retryScheduler;

        public Async(
                @Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, @Nullable ScheduledExecutorService retryScheduler, Headers _headers) {
            super(sdkConfiguration, options, _headers);

            this.retryScheduler = retryScheduler;

        }

        /**
         * A single relay per Async instance, shared across its calls; every attempt's send future
         * is registered through track.
         */
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();

        @Override
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        /**
         * The async before-request hook yields a future, so the request used for sending may only
         * be ready later.
         */
        private CompletableFuture<HttpRequest> onBuildRequest(CreateVoiceRequest request)
                throws Exception {
            HttpRequest req =
                    this.buildRequest(
                            request, CreateVoiceRequest.class, new TypeReference<CreateVoiceRequest>() {});
            return sdkConfiguration
                    .asyncHooks()
                    .beforeRequest(this.createBeforeRequestContext(), req);
        }

        /**
         * Passes plain nullable values instead of Optionals; each call site in doRequest supplies
         * exactly one.
         */
        private CompletableFuture<HttpResponse<InputStream>> onError(
                HttpResponse<InputStream> response, Throwable error) {
            return sdkConfiguration
                    .asyncHooks()
                    .afterError(this.createAfterErrorContext(), response, error);
        }

        private CompletableFuture<HttpResponse<InputStream>> onSuccess(
                HttpResponse<InputStream> response) {
            return sdkConfiguration.asyncHooks().afterSuccess(this.createAfterSuccessContext(), response);
        }

        @Override
        public CompletableFuture<
                HttpResponse<InputStream>>
        doRequest(CreateVoiceRequest request) {

            AsyncRetries retries =
                    AsyncRetries.builder()
                            .retryConfig(this.retryConfig)
                            .statusCodes(this.retryStatusCodes)
                            .scheduler(this.retryScheduler)
                            .build();

            // A build exception is thrown synchronously by Exceptions.unchecked(...).get() inside
            // the attempt lambda, so it bypasses the handle step below.
            return retries
                    .retry(
                            attempt ->
                                    Exceptions.unchecked(() -> onBuildRequest(request))
                                            .get()
                                            .thenCompose(
                                                    req -> cancellationRelay.track(client.sendAsync(req)))
                                            .handle(
                                                    (resp, err) -> {
                                                        // Covers failures of both the before-request hook
                                                        // future and the send itself.
                                                        if (err != null) {
                                                            return onError(null, err);
                                                        }

                                                        // The after-error hook's future stands in as the
                                                        // attempt's result for error statuses.
                                                        if (Utils.statusCodeMatches(resp.statusCode(), "4XX", "5XX")) {
                                                            return onError(resp, null);
                                                        }

                                                        // handle produces a nested future; the
                                                        // thenCompose(Function.identity()) after it unwraps
                                                        // that to one response future.
                                                        return CompletableFuture.completedFuture(resp);
                                                    })
                                            .thenCompose(Function.identity()))
                    .thenCompose(this::onSuccess);
        }

        @Override
        public CreateVoiceResponse handleResponse(HttpResponse<InputStream> response) {
            String contentType =
                    response.contentType().orElse("application/octet-stream");

            CreateVoiceResponse.Builder resBuilder =
                    CreateVoiceResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);

            // Built before the checks and returned only from the JSON branch, with the VoiceOutput
            // attached.
            CreateVoiceResponse res = resBuilder.build();

            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            }

            if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            }
            if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res.withVoice(Utils.unmarshal(response, new TypeReference<VoiceOutput>() {
                    }));
                } else {
                    throw GaosApiException.from(
                            "Unexpected content-type received: " + contentType, response);
                }
            }
            // Reached when no status pattern matched.
            throw GaosApiException.from(
                    "Unexpected status code received: " + response.statusCode(), response);
        }
    }
}
