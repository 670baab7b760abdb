/*
 * Sends an HTTP PUT to the upload path for one environment file and maps the reply, in a blocking
 * form (Sync) and a CompletableFuture form (Async). Both forms extend Base, which fixes the server
 * URL, security source, HTTP client, retry policy and a per-operation api_version global at
 * construction, and builds each request from the request object's path, query and header metadata
 * with no body. A call runs through doRequest: build the request, run the before-request hook,
 * send, hand 4XX/5XX replies or send failures to the after-error hook, retry on the configured
 * codes, then run the after-success hook once. handleResponse accepts only 200 and throws
 * GaosApiException for every other status.
 */
package com.google.genai.gaos.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.StartEnvironmentFileUploadRequest;
import com.google.genai.gaos.models.operations.async.StartEnvironmentFileUploadResponse;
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

public class StartEnvironmentFileUpload {

    /**
     * Shared setup for both call styles; every field is final and set in the constructor, so one
     * instance keeps the same URL, client, retry policy and globals for all of its calls.
     */
    abstract static class Base {
        final SDKConfiguration sdkConfiguration;
        final String baseUrl;
        final SecuritySource securitySource;
        /**
         * Status patterns handed to the retry helpers: 408, 409, 429 and the 5XX range. Other 4XX
         * codes such as 400 or 404 are not in this list.
         */
        final List<String> retryStatusCodes;
        final RetryConfig retryConfig;
        final HTTPClient client;
        /**
         * Extra headers from the SDK configuration, each name mapped to a list of values;
         * buildRequest copies them onto every request.
         */
        final Headers _headers;

        /**
         * Globals owned by this operation alone, holding at most the api_version path parameter;
         * they are passed to URL, query and header generation in buildRequest.
         */
        final Globals operationGlobals;

        public Base(
                @Nonnull SDKConfiguration sdkConfiguration,
                @Nullable Options options,
                Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
            // Read once here, so this instance keeps the server URL the configuration reported
            // when it was constructed.
            this.baseUrl = this.sdkConfiguration.serverUrl();
            this.securitySource = this.sdkConfiguration.securitySource();
            // Options are validated against a list naming only RETRY_CONFIG, the one option this
            // operation reads; a null options skips validation entirely.
            Optional.ofNullable(options)
                    .ifPresent(o -> o.validate(Java8Compat.listOf(Options.Option.RETRY_CONFIG)));
            this.retryStatusCodes = Java8Compat.listOf("408", "409", "429", "5XX");
            // Retry policy precedence: the per-call options first, then the SDK configuration's
            // retryConfig (only asked for when the options give none), then a built-in default of
            // 4 attempts with a backoff starting at 500 ms, scaled by 2.0, capped at 8000 ms per
            // interval and 30000 ms overall, which also retries connection errors.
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
                                                            .baseFactor(2.0)
                                                            .maxElapsedTime(30000, TimeUnit.MILLISECONDS)
                                                            .retryConnectError(true)
                                                            .build())
                                            .build());
            this.client = this.sdkConfiguration.client();
            this.operationGlobals = new Globals();
            // Only the api_version path parameter is copied; if the SDK globals lack it,
            // operationGlobals stays empty.
            this.sdkConfiguration
                    .globals
                    .getParam("pathParam", "api_version")
                    .ifPresent(
                            param ->
                                    this.operationGlobals.putParam("pathParam", "api_version", param));
        }

        /**
         * Wraps the possibly null security source in an Optional, the form the hook contexts below
         * take.
         */
        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(this.securitySource);
        }

        /**
         * Each hook context is created fresh per call and carries the configuration, base URL, the
         * operation name "StartEnvironmentFileUpload", an empty Optional and the security source;
         * the after-success and after-error contexts below are built the same way.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(
                    this.sdkConfiguration,
                    this.baseUrl,
                    "StartEnvironmentFileUpload",
                    Optional.empty(),
                    securitySource());
        }

        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(
                    this.sdkConfiguration,
                    this.baseUrl,
                    "StartEnvironmentFileUpload",
                    Optional.empty(),
                    securitySource());
        }

        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(
                    this.sdkConfiguration,
                    this.baseUrl,
                    "StartEnvironmentFileUpload",
                    Optional.empty(),
                    securitySource());
        }

        <T> HttpRequest buildRequest(T request, Class<T> klass)
                throws Exception {
            // Fills the {api_version}, {environment} and {path} placeholders from the request
            // object's fields and the operation globals, then joins the result to the base URL.
            String url =
                    Utils.generateURL(
                            klass,
                            this.baseUrl,
                            "/upload/{api_version}/environments/{environment}/files/{path}",
                            request,
                            this.operationGlobals
                    );

            HTTPRequest req = new HTTPRequest(url, "PUT");
            // Add Accept Header
            req.addHeader("Accept", "*/*").addHeader("user-agent", SDKConfiguration.USER_AGENT);
            // Add headers from SDKConfig
            this._headers.forEach(
                    (k, list) -> {
                        // A configured header with several values is added once per value rather
                        // than joined into one.
                        list.forEach(v -> req.addHeader(k, v));
                    });

            // Query parameters come from the request class's metadata for this request instance.
            req.addQueryParams(
                    Utils.getQueryParams(
                            klass,
                            request,
                            this.operationGlobals
                    )
            );

            // Headers declared on the request object are added after the configured SDK headers.
            req.addHeaders(
                    Utils.getHeadersFromMetadata(
                            request,
                            this.operationGlobals
                    )
            );

            // Security is applied last, from the configuration's security source read directly
            // rather than through the securitySource() wrapper.
            Utils.configureSecurity(req, this.sdkConfiguration.securitySource().getSecurity());
            return req.build();
        }
    }

    /** Request execution stage */
    public static class Sync extends Base
            implements Operations.RequestOperation<
            StartEnvironmentFileUploadRequest,
            com.google.genai.gaos.models.operations.StartEnvironmentFileUploadResponse
            > {
        public Sync(
                @Nonnull SDKConfiguration sdkConfiguration,
                @Nullable Options options,
                Headers _headers) {
            super(sdkConfiguration, options, _headers);
        }

        /**
         * The before-request hook receives the built request and may return a different one;
         * whatever it returns is what gets sent.
         */
        private HttpRequest onBuildRequest(
                StartEnvironmentFileUploadRequest request)
                throws Exception {
            var req =
                    buildRequest(
                            request,
                            StartEnvironmentFileUploadRequest.class);
            return this.sdkConfiguration.hooks().beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Exactly one of response and error is non-null at each call site; the hook's return value
         * becomes the attempt's result.
         */
        private HttpResponse<InputStream> onError(
                HttpResponse<InputStream> response, Exception error)
                throws Exception {
            return this.sdkConfiguration
                    .hooks()
                    .afterError(
                            createAfterErrorContext(),
                            Optional.ofNullable(response),
                            Optional.ofNullable(error));
        }

        private HttpResponse<InputStream> onSuccess(HttpResponse<InputStream> response)
                throws Exception {
            return this.sdkConfiguration.hooks().afterSuccess(createAfterSuccessContext(), response);
        }

        /**
         * The request is rebuilt inside every attempt, so buildRequest and the before-request hook
         * run once per attempt, not once per call.
         */
        @Override
        public HttpResponse<InputStream> doRequest(StartEnvironmentFileUploadRequest request) {
            var retries =
                    Retries.builder()
                            .action(
                                    attempt -> {
                                        HttpRequest r;
                                        try {
                                            r = onBuildRequest(request);
                                        } catch (Exception e) {
                                            // Failures while building or in the before-request
                                            // hook are wrapped in NonRetryableException instead of
                                            // going through the error hook like send failures do.
                                            throw new NonRetryableException(e);
                                        }
                                        try {
                                            HttpResponse<InputStream> httpRes = this.client.send(r);
                                            // Any status outside 4XX and 5XX, for example 200 or
                                            // 304, is returned as is without the error hook.
                                            if (!Utils.statusCodeMatches(
                                                    httpRes.statusCode(), "4XX", "5XX")) {
                                                return httpRes;
                                            }
                                            return onError(httpRes, null);
                                        } catch (Exception e) {
                                            // A send failure has no response, so the error hook
                                            // gets null for it and the exception instead.
                                            return onError(null, e);
                                        }
                                    })
                            .retryConfig(this.retryConfig)
                            .statusCodes(this.retryStatusCodes)
                            .build();

            // The after-success hook runs once on the final result of the retry loop, not per
            // attempt; checked exceptions from the loop or the hook are rethrown through
            // Exceptions.unchecked.
            return Exceptions.unchecked(() -> onSuccess(retries.run())).get();
        }

        @Override
        public com.google.genai.gaos.models.operations.StartEnvironmentFileUploadResponse
        handleResponse(HttpResponse<InputStream> response) {
            // A response without a Content-Type falls back to application/octet-stream.
            String contentType =
                    response
                            .contentType()
                            .orElse("application/octet-stream");
            var resBuilder =
                    com.google.genai.gaos.models.operations.StartEnvironmentFileUploadResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);
            com.google.genai.gaos.models.operations.StartEnvironmentFileUploadResponse res =
                    resBuilder.build();

            // Only exactly 200 succeeds; a 201 or 204 falls through to the last branch and throws
            // "Unexpected status code received: 204".
            if (Utils.statusCodeMatches(response.statusCode(), "200")) {
                res.withHeaders(response.headers().map());

                // The body is closed because no content is read from it; closeQuietly keeps a
                // failure on close from replacing the result.
                Utils.closeQuietly(response.body());
                return res;
            } else if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else {
                // Reached for codes matching neither 200, 4XX nor 5XX, such as 302.
                throw GaosApiException.from(
                        "Unexpected status code received: " + response.statusCode(), response);
            }
        }
    }

    /** Async call execution stage */
    public static class Async extends Base
            implements Operations.AsyncRequestOperation<
            StartEnvironmentFileUploadRequest,
            StartEnvironmentFileUploadResponse
            > {
        /**
         * Optional scheduler passed to AsyncRetries for timing retries; it may be null.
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
         * One relay per Async instance, shared by all its calls; each in-flight sendAsync future
         * is registered with it through track.
         */
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();
        @Override
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        /**
         * buildRequest runs synchronously here and its exceptions are thrown directly; only the
         * async before-request hook returns a future.
         */
        private CompletableFuture<HttpRequest> onBuildRequest(
                StartEnvironmentFileUploadRequest request)
                throws Exception {
            var req =
                    buildRequest(
                            request,
                            StartEnvironmentFileUploadRequest.class);
            return this.sdkConfiguration
                    .asyncHooks()
                    .beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Unlike the Sync form, the async hook gets the raw nullable response and error, not
         * Optionals.
         */
        private CompletableFuture<HttpResponse<InputStream>> onError(
                HttpResponse<InputStream> response, Throwable error) {
            return this.sdkConfiguration
                    .asyncHooks()
                    .afterError(createAfterErrorContext(), response, error);
        }

        private CompletableFuture<HttpResponse<InputStream>> onSuccess(
                HttpResponse<InputStream> response) {
            return this.sdkConfiguration
                    .asyncHooks()
                    .afterSuccess(createAfterSuccessContext(), response);
        }

        @Override
        public CompletableFuture<HttpResponse<InputStream>> doRequest(
                StartEnvironmentFileUploadRequest request) {
            // Same retry policy and status codes as the Sync form, plus the optional scheduler.
            var retries =
                    AsyncRetries.builder()
                            .retryConfig(this.retryConfig)
                            .statusCodes(this.retryStatusCodes)
                            .scheduler(this.retryScheduler)
                            .build();

            // Each attempt builds a request, sends it through the cancellation relay, converts
            // both failure and success into a future via handle, and flattens the nested future
            // with thenCompose(Function.identity()); onSuccess then runs once on the final result.
            return retries
                    .retry(
                            attempt ->
                                    Exceptions.unchecked(() -> this.onBuildRequest(request))
                                            .get()
                                            // Run the request asynchronously
                                            .thenCompose(req -> cancellationRelay.track(this.client.sendAsync(req)))
                                            // Process any exception that occurred
                                            .handle(
                                                    (resp, err) -> {
                                                        // err covers a failed before-request hook future as
                                                        // well as a failed send, and either goes to the
                                                        // error hook without a response.
                                                        if (err != null) {
                                                            return onError(null, err);
                                                        }
                                                        // A completed 4XX or 5XX reply is routed through the
                                                        // error hook just as in the Sync form.
                                                        if (Utils.statusCodeMatches(
                                                                resp.statusCode(), "4XX", "5XX")) {
                                                            return onError(resp, null);
                                                        }
                                                        return CompletableFuture.completedFuture(resp);
                                                    })
                                            .thenCompose(Function.identity()))
                    .thenCompose(this::onSuccess);
        }

        /**
         * Same status mapping as the Sync form, building the async response type: only 200
         * returns, with headers copied and the body closed.
         */
        @Override
        public StartEnvironmentFileUploadResponse
        handleResponse(HttpResponse<InputStream> response) {
            String contentType =
                    response
                            .contentType()
                            .orElse("application/octet-stream");
            var resBuilder =
                    StartEnvironmentFileUploadResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);
            StartEnvironmentFileUploadResponse res =
                    resBuilder.build();

            if (Utils.statusCodeMatches(response.statusCode(), "200")) {
                res.withHeaders(response.headers().map());

                Utils.closeQuietly(response.body());
                return res;
            } else if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else {
                throw GaosApiException.from(
                        "Unexpected status code received: " + response.statusCode(), response);
            }
        }
    }
}
