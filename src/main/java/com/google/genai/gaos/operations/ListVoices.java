/*
 * Fetches the list of voices with a GET request and maps the reply into a typed response, offered
 * as a blocking Sync class and a future-based Async class built on the shared Base. Base settles
 * the retry policy, client, extra headers and an operation-local api_version path parameter once,
 * at construction. On each attempt the request is built, run through the before-request hook and
 * sent, and 4XX/5XX replies or transport exceptions are routed through the after-error hook. The
 * after-success hook sees only the retry loop's final response, and handleResponse then turns it
 * into a result or a GaosApiException.
 */
package com.google.genai.gaos.operations;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.ListVoicesRequest;
import com.google.genai.gaos.models.operations.async.ListVoicesResponse;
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

public class ListVoices {

    /**
     * Shared state for both call styles; all fields are final and set once in the constructor.
     */
    abstract static class Base {

        final SDKConfiguration sdkConfiguration;
        final String baseUrl;
        final SecuritySource securitySource;
        /**
         * Status patterns given to the retry builders, in the form Utils.statusCodeMatches uses
         * here, so "5XX" names a class of codes, not a single code.
         */
        final List<String> retryStatusCodes;
        final RetryConfig retryConfig;
        final HTTPClient client;
        /**
         * Extra headers applied after Accept and user-agent; a key with several values adds one
         * header entry per value.
         */
        final Headers _headers;
        /**
         * Holds at most the api_version path parameter taken from the SDK globals, for URL and
         * query building.
         */
        final Globals operationGlobals;

        /**
         * A null options argument falls back to the SDK retry config, then to the default below.
         */
        public Base(
                @Nonnull SDKConfiguration sdkConfiguration,
                @Nullable Options options,
                Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
            this.baseUrl = this.sdkConfiguration.serverUrl();
            this.securitySource = this.sdkConfiguration.securitySource();
            // Options are checked against a list containing only RETRY_CONFIG, the single option
            // used here; a null options argument is not checked.
            Optional.ofNullable(options)
                    .ifPresent(o -> o.validate(Java8Compat.listOf(Options.Option.RETRY_CONFIG)));
            this.retryStatusCodes = Java8Compat.listOf("408", "409", "429", "5XX");
            // Order of choice: the options' retry config, then the SDK configuration's, then this
            // default of 4 attempts, a 500 ms first wait, an 8000 ms cap per wait, base factor
            // 2.0, a 30000 ms overall limit and retries on connection errors.
            this.retryConfig =
                    Java8Compat.or(
                            Optional.ofNullable(options)
                                    .flatMap(Options::retryConfig),
                            sdkConfiguration::retryConfig)
                            .orElse(RetryConfig.builder()
                                    .attemptCountBackoff(
                                            4,
                                            BackoffStrategy.builder()
                                                    .initialInterval(500L, TimeUnit.MILLISECONDS)
                                                    .maxInterval(8000L, TimeUnit.MILLISECONDS)
                                                    .baseFactor(2.0)
                                                    .maxElapsedTime(30000L, TimeUnit.MILLISECONDS)
                                                    .retryConnectError(true)
                                                    .build())
                                    .build());
            this.client = this.sdkConfiguration.client();
            this.operationGlobals = new Globals();
            // Only pathParam api_version is copied; when the SDK globals have none,
            // operationGlobals stays empty.
            this.sdkConfiguration.globals
                    .getParam("pathParam", "api_version")
                    .ifPresent(
                            param ->
                                    this.operationGlobals
                                            .putParam("pathParam", "api_version", param));
        }

        /**
         * The hook contexts take an Optional, so the possibly null source is wrapped here.
         */
        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(securitySource);
        }

        /**
         * The "ListVoices" operation id in every context lets hooks shared across operations tell
         * this call apart.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(
                    sdkConfiguration,
                    baseUrl,
                    "ListVoices",
                    Optional.empty(),
                    securitySource());
        }

        /**
         * Context for the after-success hook, created on each use.
         */
        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(
                    sdkConfiguration,
                    baseUrl,
                    "ListVoices",
                    Optional.empty(),
                    securitySource());
        }

        /**
         * Context for the after-error hook, shared by bad-status and transport-failure cases.
         */
        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(
                    sdkConfiguration,
                    baseUrl,
                    "ListVoices",
                    Optional.empty(),
                    securitySource());
        }

        <T> HttpRequest buildRequest(T request, Class<T> klass) throws Exception {
            // generateURL fills {api_version} with the request object and operationGlobals both
            // available as sources.
            final var url =
                    Utils.generateURL(klass, baseUrl, "/{api_version}/voices", request, this.operationGlobals);

            final var req = new HTTPRequest(url, "GET");
            // JSON is requested because JSON is the only body handleResponse unmarshals.
            req.addHeader("Accept", "application/json").addHeader("user-agent", SDKConfiguration.USER_AGENT);

            // Caller headers are added after the fixed pair; an empty value list adds nothing for
            // that key.
            this._headers.forEach((k, list) -> list.forEach(v -> req.addHeader(k, v)));

            // Query parameters come from the request's fields, with operationGlobals as an extra
            // source.
            req.addQueryParams(Utils.getQueryParams(klass, request, this.operationGlobals));

            // The security source is queried on every build, and a build happens per attempt, so
            // retries do not reuse a value read earlier.
            Utils.configureSecurity(
                    req, sdkConfiguration.securitySource().getSecurity());

            // Produces the transport request that the client sends.
            return req.build();
        }
    }

    /**
     * Blocking form: doRequest returns the raw response after retries, and handleResponse turns it
     * into the typed result as a separate step.
     */
    public static class Sync extends Base
            implements
            Operations.RequestOperation<
                    ListVoicesRequest,
                    com.google.genai.gaos.models.operations.ListVoicesResponse> {

        public Sync(
                @Nonnull SDKConfiguration sdkConfiguration,
                @Nullable Options options,
                Headers _headers) {
            super(sdkConfiguration, options, _headers);
        }

        /**
         * Hooks run on the fully built request, and the request they return is the one that gets
         * sent.
         */
        private HttpRequest onBuildRequest(ListVoicesRequest request) throws Exception {
            var req = buildRequest(request, ListVoicesRequest.class);
            return sdkConfiguration.hooks().beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Optional wrapping lets the hook see which case it has: a reply with a bad status, or an
         * exception with no reply.
         */
        private HttpResponse<InputStream> onError(HttpResponse<InputStream> response, Exception error)
                throws Exception {
            return sdkConfiguration.hooks().afterError(createAfterErrorContext(),
                    Optional.ofNullable(response),
                    Optional.ofNullable(error));
        }

        /**
         * Invoked a single time per doRequest, on the final response of the retry loop.
         */
        private HttpResponse<InputStream> onSuccess(HttpResponse<InputStream> response)
                throws Exception {
            return sdkConfiguration.hooks().afterSuccess(createAfterSuccessContext(), response);
        }

        @Override
        public HttpResponse<InputStream> doRequest(ListVoicesRequest request) {
            // Each attempt builds and sends once; the runner repeats it under retryConfig using
            // retryStatusCodes.
            final var retries =
                    Retries.builder()
                            .action(
                                    attempt -> {
                                        HttpRequest r;
                                        try {
                                            r = onBuildRequest(request);
                                        } catch (Exception e) {
                                            // Build or before-request hook failures are wrapped as
                                            // NonRetryableException, marking them as not to be
                                            // retried.
                                            throw new NonRetryableException(e);
                                        }

                                        try {
                                            var httpRes = client.send(r);
                                            // A 200 or 302 is returned directly, while a 404 or
                                            // 503 passes through the after-error hook with the
                                            // response.
                                            if (!Utils.statusCodeMatches(httpRes.statusCode(), "4XX", "5XX")) {
                                                return httpRes;
                                            } else {
                                                return onError(httpRes, null);
                                            }
                                        } catch (Exception e) {
                                            // A send exception goes to the after-error hook
                                            // without a response; the hook's return value or
                                            // exception decides the attempt.
                                            return onError(null, e);
                                        }
                                    })
                            .retryConfig(retryConfig).statusCodes(retryStatusCodes).build();

            // Checked exceptions from run and onSuccess leave doRequest unchecked, since the
            // method declares none.
            return Exceptions.unchecked(() -> onSuccess(retries.run())).get();
        }

        @Override
        public com.google.genai.gaos.models.operations.ListVoicesResponse handleResponse(
                HttpResponse<InputStream> response) {
            // Without a Content-Type header the type becomes application/octet-stream, which fails
            // the JSON check if the default branch is reached.
            final var contentType =
                    response.contentType().orElse("application/octet-stream");
            var resBuilder =
                    com.google.genai.gaos.models.operations.ListVoicesResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);

            // Built before the status checks, but returned only on the JSON path with the parsed
            // body attached.
            com.google.genai.gaos.models.operations.ListVoicesResponse res = resBuilder.build();
            // Both 4XX and 5XX throw with the raw response, so no result is produced for a bad
            // status.
            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {

                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {

                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                // JSON bodies are unmarshalled into the voices model type and attached via
                // withListVoicesResponse; other content types throw.
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res.withListVoicesResponse(
                            Utils.unmarshal(response,
                                    new TypeReference<com.google.genai.gaos.models.voices.ListVoicesResponse>() {
                            }));
                } else {
                    throw GaosApiException.from(
                            "Unexpected content-type received: " + contentType, response);
                }
            }
            // Only reached when the status fits none of 4XX, 5XX or default.
            throw GaosApiException.from(
                    "Unexpected status code received: " + response.statusCode(), response);

        }
    }

    /**
     * Future-based form: each attempt is a future chain, and the scheduler given here goes to
     * AsyncRetries.
     */
    public static class Async extends Base implements
            Operations.AsyncRequestOperation<ListVoicesRequest, ListVoicesResponse> {

        /**
         * Nullable; handed as is to the AsyncRetries builder.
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
         * Each send future is registered here with track, and cancellationRelay() hands the relay
         * to callers.
         */
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();

        @Override
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        /**
         * The request is built synchronously, but the hook returns a future, so the send waits for
         * the hook to complete.
         */
        private CompletableFuture<HttpRequest> onBuildRequest(ListVoicesRequest request) throws Exception {
            var req = buildRequest(request, ListVoicesRequest.class);
            return sdkConfiguration.asyncHooks().beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * The async hook receives the raw response and error, exactly one of them non-null.
         */
        private CompletableFuture<HttpResponse<InputStream>> onError(HttpResponse<InputStream> response,
                Throwable error) {
            return sdkConfiguration.asyncHooks().afterError(createAfterErrorContext(), response, error);
        }

        private CompletableFuture<HttpResponse<InputStream>> onSuccess(HttpResponse<InputStream> response) {
            return sdkConfiguration.asyncHooks().afterSuccess(createAfterSuccessContext(), response);
        }

        @Override
        public CompletableFuture<HttpResponse<InputStream>> doRequest(ListVoicesRequest request) {
            // Shares the retry config and status patterns with Sync and adds the scheduler.
            final var retries =
                    AsyncRetries.builder()
                            .retryConfig(retryConfig)
                            .statusCodes(retryStatusCodes)
                            .scheduler(retryScheduler)
                            .build();

            // Build or hook failures are rethrown unchecked inside the attempt function instead of
            // being marked non-retryable; onSuccess is composed onto the retry result, so it runs
            // once on the final response.
            return retries.retry(
                    attempt ->
                            Exceptions.<CompletableFuture<HttpRequest>>unchecked(
                                    () -> onBuildRequest(request)).get()
                            .<HttpResponse<InputStream>>thenCompose(
                                    req -> {
                                        // Registering the send future lets the cancellation relay
                                        // reach the request in flight.
                                        return cancellationRelay.track(client.sendAsync(req));
                                    })
                            .handle(
                                    (resp, err) -> {
                                        if (err != null) {
                                            // Because handle sees failures too, a failed send is
                                            // turned into the after-error hook's future with a
                                            // null response.
                                            return onError(null, err);
                                        } else if (Utils.statusCodeMatches(
                                                resp.statusCode(), "4XX", "5XX")) {
                                            // A reply with a 4XX/5XX status goes to the
                                            // after-error hook, matching the Sync path.
                                            return onError(resp, null);
                                        } else {
                                            // All branches yield a future, and
                                            // thenCompose(Function.identity()) below unwraps the
                                            // nested future.
                                            return CompletableFuture.<HttpResponse<InputStream>>completedFuture(
                                                    resp);
                                        }
                                    })
                            .<HttpResponse<InputStream>>thenCompose(
                                    Function.identity()))
                            .<HttpResponse<InputStream>>thenCompose(this::onSuccess);
        }

        /**
         * Same status and content-type mapping as Sync, returning the async wrapper around the
         * same voices model.
         */
        @Override
        public ListVoicesResponse handleResponse(
                HttpResponse<InputStream> response) {
            // A missing Content-Type becomes application/octet-stream, so such a reply cannot pass
            // the JSON check.
            final var contentType =
                    response.contentType().orElse("application/octet-stream");
            var resBuilder =
                    ListVoicesResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);
            ListVoicesResponse res = resBuilder.build();
            // Bad statuses throw with the raw response instead of producing a result.
            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {

                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {

                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                // Any non-JSON body throws, naming the received content type.
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res.withListVoicesResponse(
                            Utils.unmarshal(response,
                                    new TypeReference<com.google.genai.gaos.models.voices.ListVoicesResponse>() {
                            }));
                } else {
                    throw GaosApiException.from(
                            "Unexpected content-type received: " + contentType, response);
                }
            }
            // Only reached if no status branch above matched.
            throw GaosApiException.from(
                    "Unexpected status code received: " + response.statusCode(), response);

        }
    }
}
