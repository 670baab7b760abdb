/*
 * Lists triggers with a GET request to the versioned /triggers path and turns the HTTP reply into
 * a typed response, in a blocking form (Sync) and a CompletableFuture form (Async). Both forms
 * extend Base, which fixes the retry policy, copies the api_version path value and builds the
 * request with headers, query parameters and credentials. A call builds the request, runs the
 * before-request hook and sends it. Inside the retry loop, 4XX/5XX replies and send failures go
 * through the after-error hook, and the loop's final reply goes through the after-success hook.
 * handleResponse then maps that reply to the response model or throws GaosApiException.
 */
package com.google.genai.gaos.operations;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.ListTriggersRequest;
import com.google.genai.gaos.models.operations.async.ListTriggersResponse;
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

/**
 * The outer class has no fields or methods of its own; it only groups Base, Sync and Async under
 * the operation's name.
 */
@SuppressWarnings({"RedundantSuppression", "UnusedReturnValue", "unused"})
public class ListTriggers {

    // The fields are final and set only in the constructor, so every call made through one
    // instance uses the same URL, retry policy, client and extra headers.
    abstract static class Base {
        final SDKConfiguration sdkConfiguration;
        final String baseUrl;
        final SecuritySource securitySource;
        final List<String> retryStatusCodes;
        final RetryConfig retryConfig;
        final HTTPClient client;
        final Headers _headers;
    
        /**
         * Holds only api_version, and only when the shared globals define it; generateURL and
         * getQueryParams read it in buildRequest.
         */
        final Globals operationGlobals;

        public Base(@Nonnull SDKConfiguration sdkConfiguration,
                    @Nullable Options options,
                    Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
            this.baseUrl = this.sdkConfiguration.serverUrl();
            this.securitySource = this.sdkConfiguration.securitySource();
            // A null options object skips validation; otherwise the options are checked against a
            // list whose only entry is RETRY_CONFIG.
            Optional.ofNullable(options).ifPresent(o -> o.validate(Java8Compat.listOf(Options.Option.RETRY_CONFIG)));
            // Statuses the retry loop may repeat: 408, 409, 429 and the whole 5XX range, so a 503
            // qualifies and a 404 does not.
            this.retryStatusCodes = Java8Compat.listOf("408", "409", "429", "5XX");
            // The per-call options come first, then the configuration's retryConfig, then a
            // default policy. The default has an attempt count argument of 4, a 500 ms initial
            // interval and factor 2, so doubling waits run 500, 1000, 2000, 4000 ms. It caps any
            // single wait at 8000 ms and total elapsed time at 30000 ms, and it retries connection
            // errors.
            this.retryConfig = Java8Compat.or(Optional.ofNullable(options).flatMap(Options::retryConfig), sdkConfiguration::retryConfig)
                    .orElse(RetryConfig.builder()
                            .attemptCountBackoff(4,
                                    BackoffStrategy.builder()
                                            .initialInterval(500, TimeUnit.MILLISECONDS)
                                            .maxInterval(8000, TimeUnit.MILLISECONDS)
                                            .baseFactor(2)
                                            .maxElapsedTime(30000, TimeUnit.MILLISECONDS)
                                            .retryConnectError(true)
                                            .build())
                            .build());
            this.client = this.sdkConfiguration.client();

            // Initialize path parameters
            this.operationGlobals = new Globals();
            // When the globals lack api_version, operationGlobals stays empty and generateURL gets
            // no global value for that placeholder.
            this.sdkConfiguration.globals.getParam("pathParam", "api_version")
                    .ifPresent(param -> operationGlobals.putParam("pathParam", "api_version", param));
        }

        /**
         * Turns a null security source into Optional.empty() so the hook contexts never receive
         * null.
         */
        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(securitySource);
        }

        /**
         * Each context carries the operation name "ListTriggers", the base URL and the security
         * source, so hooks shared by many operations can tell which call they are handling.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(sdkConfiguration, baseUrl, "ListTriggers", Optional.empty(), securitySource());
        }

        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(sdkConfiguration, baseUrl, "ListTriggers", Optional.empty(), securitySource());
        }

        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(sdkConfiguration, baseUrl, "ListTriggers", Optional.empty(), securitySource());
        }

        <T> HttpRequest buildRequest(T request, @Nonnull Class<T> klass) throws Exception {
            // Expands /{api_version}/triggers against baseUrl using the request fields and
            // operationGlobals, so an api_version of v1 gives a path ending in /v1/triggers.
            String url = Utils.generateURL(klass, baseUrl, "/{api_version}/triggers", request, operationGlobals);
            HTTPRequest req = new HTTPRequest(url, "GET");
            // The fixed Accept and user-agent headers go on first, and then each value of each
            // caller-supplied header is added in turn.
            req.addHeader("Accept", "application/json").addHeader("user-agent", SDKConfiguration.USER_AGENT);
            _headers.forEach((k, list) -> list.forEach(v -> req.addHeader(k, v)));

            // This GET carries no body, so request fields reach the server only through the path
            // and these query parameters.
            req.addQueryParams(Utils.getQueryParams(klass, request, operationGlobals));
            // Credentials from the configured security source are applied after the URL, headers
            // and query parameters are in place.
            Utils.configureSecurity(req, sdkConfiguration.securitySource().getSecurity());
            return req.build();
        }
    }


    // Sync Operation Class
    public static class Sync extends Base implements Operations.RequestOperation<ListTriggersRequest, com.google.genai.gaos.models.operations.ListTriggersResponse> {

    /**
     * Blocking form: doRequest returns only after the retry loop has ended, and every hook runs
     * through the synchronous hooks() set.
     */
    public Sync(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, Headers _headers) {
            super(sdkConfiguration, options, _headers);
        }

        /**
         * Runs once per attempt, so the before-request hook sees a freshly built request each
         * time; the request the hook returns is the one that is sent.
         */
        private HttpRequest onBuildRequest(ListTriggersRequest request) throws Exception {
            HttpRequest req = this.buildRequest(request, ListTriggersRequest.class);
            req = sdkConfiguration.hooks().beforeRequest(createBeforeRequestContext(), req);
            return req;
        }

        /**
         * doRequest passes either a response or an error, not both. The hook's returned response
         * becomes the attempt's result, and an exception it throws ends the attempt with that
         * exception.
         */
        private HttpResponse<InputStream> onError(HttpResponse<InputStream> response, Exception error) throws Exception {
            return sdkConfiguration.hooks().afterError(createAfterErrorContext(), Optional.ofNullable(response), Optional.ofNullable(error));
        }

        /**
         * Runs once per doRequest, on the result of the finished retry loop, not on each attempt.
         */
        private HttpResponse<InputStream> onSuccess(HttpResponse<InputStream> response) throws Exception {
            return sdkConfiguration.hooks().afterSuccess(createAfterSuccessContext(), response);
        }

        /**
         * Each attempt rebuilds, sends and classifies the request. The Retries loop uses
         * retryConfig and retryStatusCodes to decide whether to try again, and its final outcome
         * passes through the after-success hook.
         */
        @Override
        public HttpResponse<InputStream> doRequest(ListTriggersRequest request) {
            final var retries = Retries.builder()
                    .action(attempt -> {
                        HttpRequest r;
                        try {
                            r = onBuildRequest(request);
                        } catch (Exception e) {
                            // A failure in building the request or in the before-request hook is
                            // wrapped as NonRetryableException, so the loop does not repeat it.
                            throw new NonRetryableException(e);
                        }
                        try {
                            var httpRes = this.client.send(r);
                            // A status outside 4XX and 5XX, such as 200 or 302, is returned
                            // unchanged; only 4XX and 5XX replies go to the error hook.
                            if (!Utils.statusCodeMatches(httpRes.statusCode(), "4XX", "5XX")) {
                                return httpRes;
                            } else {
                                return onError(httpRes, null);
                            }
                        } catch (Exception e) {
                            // Exceptions thrown by send also reach the error hook, with no
                            // response attached.
                            return onError(null, e);
                        }
                    })
                    .retryConfig(retryConfig)
                    .statusCodes(retryStatusCodes)
                    .build();

            // Exceptions.unchecked lets the checked exceptions of run and onSuccess leave a method
            // that declares none. If run throws, onSuccess is never called.
            final var httpResponse = Exceptions.unchecked(() -> onSuccess(retries.run())).get();
            return httpResponse;
        }



        /**
         * The model type is written fully qualified because the async ListTriggersResponse is
         * imported under the same simple name. A third class with that name, in models.triggers,
         * holds the parsed JSON body.
         */
        @Override
        public com.google.genai.gaos.models.operations.ListTriggersResponse handleResponse(HttpResponse<InputStream> response) {
            // A reply with no Content-Type header is labelled application/octet-stream, so if it
            // reaches the JSON check below it ends in the unexpected-content-type exception.
            String contentType = response.contentType()
                    .orElse("application/octet-stream");

            com.google.genai.gaos.models.operations.ListTriggersResponse.Builder resBuilder =
                    com.google.genai.gaos.models.operations.ListTriggersResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);

            // The model is built before the status checks, so the successful branch only has to
            // attach the parsed body.
            com.google.genai.gaos.models.operations.ListTriggersResponse res = resBuilder.build();

            // 4xx (Client Error)

            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                // A 4XX or 5XX reply that survives the retry loop and its hooks throws here with
                // the raw response attached and is never parsed.
                throw GaosApiException.from("API error occurred", response);

            }

            // 5xx (Server Error)

            if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);

            }

            // A status not caught above is tested against the "default" pattern, and only a
            // content type matching application/json gets its body unmarshalled.
            if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res.withListTriggersResponse(Utils.unmarshal(response, new TypeReference<com.google.genai.gaos.models.triggers.ListTriggersResponse>() {}));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            }

            // Reached only when "default" does not match; the status code goes into the message.
            throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
        }
    }

    // Async Operation Class
    public static class Async extends Base implements Operations.AsyncRequestOperation<ListTriggersRequest, ListTriggersResponse> {
        /**
         * May be null; it is passed unchanged to AsyncRetries as its scheduler.
         */
        private final ScheduledExecutorService retryScheduler;
    
        public Async(@Nonnull SDKConfiguration sdkConfiguration,
                     @Nullable Options options,
                     @Nullable ScheduledExecutorService retryScheduler,
                     Headers _headers) {
            super(sdkConfiguration, options, _headers);
            this.retryScheduler = retryScheduler;
        }

        /**
         * One relay per Async instance: doRequest registers every sendAsync future with it through
         * track, and cancellationRelay() exposes it to callers.
         */
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();

        @Override
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        /**
         * The request is built synchronously, and the future returned by the asynchronous
         * before-request hook supplies the request that is sent.
         */
        private CompletableFuture<HttpRequest> onBuildRequest(ListTriggersRequest request) throws Exception {
            HttpRequest req = this.buildRequest(request, ListTriggersRequest.class);
            return sdkConfiguration.asyncHooks().beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Unlike the Sync form, a null response or null error is passed to the async hook as is,
         * without Optional wrapping.
         */
        private CompletableFuture<HttpResponse<InputStream>> onError(HttpResponse<InputStream> response, Throwable error) {
            return sdkConfiguration.asyncHooks().afterError(createAfterErrorContext(), response, error);
        }

        private CompletableFuture<HttpResponse<InputStream>> onSuccess(HttpResponse<InputStream> response) {
            return sdkConfiguration.asyncHooks().afterSuccess(createAfterSuccessContext(), response);
        }

        /**
         * Each attempt builds the request, awaits the hook's request, sends it with cancellation
         * tracking and then routes the outcome. The after-success hook runs once, on the future
         * the retry loop completes with.
         */
        @Override
        public CompletableFuture<HttpResponse<InputStream>> doRequest(ListTriggersRequest request) {
            final var retries = AsyncRetries.builder()
                    .retryConfig(retryConfig)
                    .statusCodes(retryStatusCodes)
                    .scheduler(retryScheduler)
                    .build();

            // A failure in buildRequest is thrown from inside the attempt function by
            // Exceptions.unchecked(...).get(), rather than wrapped as NonRetryableException as in
            // Sync.
            var httpResponse = retries.retry(attempt -> Exceptions.unchecked(() -> onBuildRequest(request))
                    .get()
                    .thenCompose(req -> cancellationRelay.track(client.sendAsync(req)))
                    .handle((resp, err) -> {
                        // err covers both a failed before-request hook future and a failed send;
                        // resp is null in that case, so only the error reaches the hook.
                        if (err != null) {
                            return onError(null, err);
                        } else if (Utils.statusCodeMatches(resp.statusCode(), "4XX", "5XX")) {
                            return onError(resp, null);
                        } else {
                            return CompletableFuture.completedFuture(resp);
                        }
                    })
                    .thenCompose(Function.identity())
            ).thenCompose(this::onSuccess);

            return httpResponse;
        }

        /**
         * Maps the reply in the same way as Sync.handleResponse, but builds the imported async
         * ListTriggersResponse model.
         */
        @Override
        public ListTriggersResponse handleResponse(HttpResponse<InputStream> response) {
            String contentType = response.contentType()
                    .orElse("application/octet-stream");

            ListTriggersResponse.Builder resBuilder =
                    ListTriggersResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);

            ListTriggersResponse res = resBuilder.build();

            // 4xx (Client Error)

            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);

            }

            // 5xx (Server Error)

            if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);

            }

            if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res.withListTriggersResponse(Utils.unmarshal(response, new TypeReference<com.google.genai.gaos.models.triggers.ListTriggersResponse>() {}));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            }

            throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
        }
    }
}
