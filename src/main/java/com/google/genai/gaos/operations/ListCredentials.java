/*
 * Lists credentials with an HTTP GET, in a blocking form (Sync) and a CompletableFuture form
 * (Async) that share request building and retry settings through Base. A call runs buildRequest,
 * then the before-request hook, then the send inside a retry loop. Error-status responses and
 * transport failures go through the after-error hook, and the final response goes through the
 * after-success hook. handleResponse is a separate step that turns that raw response into a typed
 * result or throws a GaosApiException. Base fields are final and set once in the constructor;
 * Async also owns a cancellation relay.
 */
package com.google.genai.gaos.operations;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.credentials.CredentialListResponse;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.ListCredentialsRequest;
import com.google.genai.gaos.models.operations.async.ListCredentialsResponse;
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

public class ListCredentials {
    /**
     * Shared state and request construction for both call styles, filled from the SDKConfiguration
     * and the optional per-call Options.
     */
    abstract static class Base {
        final SDKConfiguration sdkConfiguration;
        final String baseUrl;
        final SecuritySource securitySource;
        /**
         * Statuses that make a received response eligible for another attempt: three exact codes
         * plus "5XX" for the whole 5xx class.
         */
        final List<String> retryStatusCodes;
        final RetryConfig retryConfig;
        final HTTPClient client;
        /**
         * Caller-supplied headers, each value added by buildRequest after the Accept and
         * user-agent defaults.
         */
        final Headers _headers;
        /**
         * Operation-local parameter set into which only api_version is copied, used for both path
         * and query expansion.
         */
        final Globals operationGlobals;

        public Base(@Nonnull final SDKConfiguration sdkConfiguration, @Nullable final Options options, final Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
            this.baseUrl = this.sdkConfiguration.serverUrl();
            this.securitySource = this.sdkConfiguration.securitySource();

            // Options may carry only a retry configuration here; a null Options skips the
            // validation entirely.
            Optional.ofNullable(options).ifPresent(o -> o.validate(Java8Compat.listOf(Options.Option.RETRY_CONFIG)));
            this.retryStatusCodes = Java8Compat.listOf("408", "409", "429", "5XX");
            // Retry settings are resolved in order: per-call Options, then the SDK-wide retry
            // config, then a default of 4 attempts. The default backoff starts at 500 ms, scales
            // by 2.0, caps each wait at 8000 ms and the total at 30000 ms, and also retries
            // connection errors. For example, with null options and no SDK retry config, the
            // default applies.
            this.retryConfig = Java8Compat.or(
              Optional.ofNullable(options).flatMap(Options::retryConfig),
              sdkConfiguration::retryConfig
            ).orElse(RetryConfig.builder().attemptCountBackoff(4,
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
            // Copies the api_version path parameter when the SDK globals hold one, so generateURL
            // can fill the {api_version} segment.
            this.sdkConfiguration.globals.getParam("pathParam", "api_version").ifPresent((param) ->
                    operationGlobals.putParam("pathParam", "api_version", param)
            );
        }

        /**
         * Wraps the possibly null security source so hook contexts get an Optional rather than
         * null.
         */
        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(securitySource);
        }

        /**
         * Each hook context carries the operation id "ListCredentials" and the base URL, letting
         * shared hooks tell this operation apart from others.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(this.sdkConfiguration,
                    this.baseUrl, "ListCredentials", Optional.empty(),
                    securitySource());
        }

        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(this.sdkConfiguration,
                    this.baseUrl, "ListCredentials", Optional.empty(),
                    securitySource());
        }

        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(this.sdkConfiguration,
                    this.baseUrl, "ListCredentials", Optional.empty(),
                    securitySource());
        }

        <T> HttpRequest buildRequest(final T request, final Class<T> klass) throws Exception {
            // Expands the path template from the request's fields and the operation globals; with
            // api_version "v1" the URL becomes baseUrl + "/v1/credentials".
            final String url = Utils.generateURL(klass, this.baseUrl,
                "/{api_version}/credentials", request, this.operationGlobals);

            final HTTPRequest req = new HTTPRequest(url, "GET");

            req.addHeader("Accept", "application/json")
                .addHeader("user-agent", SDKConfiguration.USER_AGENT);

            // Caller headers are added after the defaults with one addHeader call per value, so a
            // key with two values is added twice.
            this._headers.forEach((k, list) -> list.forEach((v) -> req.addHeader(k, v)));

            // Query parameters are read from the request object's fields, using the same operation
            // globals as the path.
            req.addQueryParams(Utils.getQueryParams(klass, request, operationGlobals));

            // Security is applied after headers and query parameters, once the rest of the request
            // is assembled.
            Utils.configureSecurity(req, this.sdkConfiguration.securitySource().getSecurity());

            // Converts the mutable builder into the transport request handed to hooks and the
            // client.
            return req.build();
        }
    }

    /**
     * Blocking variant; its result type is written in full because the imported
     * ListCredentialsResponse is the async model class.
     */
    public static class Sync extends Base implements Operations.RequestOperation<ListCredentialsRequest, com.google.genai.gaos.models.operations.ListCredentialsResponse> {
        public Sync(@Nonnull final SDKConfiguration sdkConfiguration, @Nullable final Options options, final Headers _headers) {
            super(sdkConfiguration, options, _headers);
        }

        /**
         * The request returned by the before-request hook, not the one just built, is what gets
         * sent.
         */
        private HttpRequest onBuildRequest(ListCredentialsRequest request) throws Exception {
            HttpRequest req = buildRequest(request, ListCredentialsRequest.class);
            return this.sdkConfiguration.hooks().beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Receives either an error-status response or an exception, never both, and the hook's
         * return value becomes the attempt's result that the retry loop inspects.
         */
        private HttpResponse<InputStream> onError(final HttpResponse<InputStream> response, final Exception error) throws Exception {
            return this.sdkConfiguration.hooks().afterError(createAfterErrorContext(), Optional.ofNullable(response),
                    Optional.ofNullable(error));
        }

        private HttpResponse<InputStream> onSuccess(final HttpResponse<InputStream> response) throws Exception {
            return this.sdkConfiguration.hooks().afterSuccess(createAfterSuccessContext(), response);
        }

        @Override
        public HttpResponse<InputStream> doRequest(ListCredentialsRequest request) {
            // The action rebuilds the request on every attempt, so the before-request hook runs
            // again each time.
            final Retries retries = Retries.builder()
                    .action(attempt -> {
                        HttpRequest r;
                        try {
                            r = this.onBuildRequest(request);
                        } catch (final Exception e) {
                            // A request that cannot be built would fail the same way on every
                            // attempt, so it is wrapped to end the retry loop at once.
                            throw new NonRetryableException(e);
                        }

                        try {
                            HttpResponse<InputStream> httpRes = this.client.send(r);
                            // Non-error responses return directly. 4XX and 5XX responses pass
                            // through the after-error hook first, and the retry loop then checks
                            // the result against retryStatusCodes. A 503 is therefore eligible for
                            // another attempt while a 404 is not.
                            if (!Utils.statusCodeMatches(httpRes.statusCode(), "4XX", "5XX")) {
                                return httpRes;
                            } else {
                                return this.onError(httpRes, null);
                            }
                        } catch (final Exception e) {
                            // Send failures also reach the after-error hook, with an empty
                            // response; the retry config decides whether the loop tries again.
                            return this.onError(null, e);
                        }
                    })
                    .retryConfig(this.retryConfig)
                    .statusCodes(this.retryStatusCodes)
                    .build();

            // The after-success hook runs once, on whatever the retry loop finally returns.
            // Checked exceptions are rethrown unchecked, so doRequest needs no throws clause.
            return Exceptions.unchecked(() -> this.onSuccess(retries.run())).get();
        }

        @Override
        public com.google.genai.gaos.models.operations.ListCredentialsResponse handleResponse(final HttpResponse<InputStream> response) {
            // A response without a Content-Type is treated as application/octet-stream, which then
            // fails the JSON check below.
            String contentType = response.contentType().orElse("application/octet-stream");

            com.google.genai.gaos.models.operations.ListCredentialsResponse.Builder resBuilder =
                    com.google.genai.gaos.models.operations.ListCredentialsResponse.builder()
                    .contentType(contentType)
                    .statusCode(response.statusCode())
                    .rawResponse(response);

            // The result shell is built before any status check; the parsed body is attached later
            // through withCredentialListResponse.
            com.google.genai.gaos.models.operations.ListCredentialsResponse res = resBuilder.build();

            // 4XX and 5XX statuses throw with the raw response attached, before the body is read.
            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            }
            if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            }
            // Any other status is parsed only when the content type is JSON. For example, a 200
            // with application/json yields a CredentialListResponse, while a 200 with text/html
            // throws the unexpected content-type error.
            if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res.withCredentialListResponse(
                            Utils.unmarshal(response, new TypeReference<CredentialListResponse>(){}));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            } else {
                throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
            }
        }
    }

    /**
     * Non-blocking variant whose retry waits are scheduled on retryScheduler, which may be null
     * and is passed to AsyncRetries as given.
     */
    public static class Async extends Base implements Operations.AsyncRequestOperation<ListCredentialsRequest, ListCredentialsResponse> {
        private final ScheduledExecutorService retryScheduler;

        public Async(@Nonnull final SDKConfiguration sdkConfiguration, @Nullable final Options options,
                     @Nullable final ScheduledExecutorService retryScheduler, final Headers _headers) {
            super(sdkConfiguration, options, _headers);
            this.retryScheduler = retryScheduler;
        }

        /**
         * One relay per instance, shared by all calls on it; each attempt's send future is
         * registered with it via track.
         */
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();

        @Override
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        /**
         * The async before-request hook yields a future, and the send starts only after it
         * completes with the final request.
         */
        private CompletableFuture<HttpRequest> onBuildRequest(ListCredentialsRequest request) throws Exception {
            HttpRequest req = buildRequest(request, ListCredentialsRequest.class);
            return this.sdkConfiguration.asyncHooks().beforeRequest(createBeforeRequestContext(), req);
        }

        private CompletableFuture<HttpResponse<InputStream>> onError(final HttpResponse<InputStream> response, final Throwable error) {
            return this.sdkConfiguration.asyncHooks().afterError(createAfterErrorContext(), response, error);
        }

        private CompletableFuture<HttpResponse<InputStream>> onSuccess(final HttpResponse<InputStream> response) {
            return this.sdkConfiguration.asyncHooks().afterSuccess(createAfterSuccessContext(), response);
        }

        @Override
        public CompletableFuture<HttpResponse<InputStream>> doRequest(ListCredentialsRequest request) {
            AsyncRetries retries = AsyncRetries.builder()
                    .retryConfig(retryConfig)
                    .statusCodes(retryStatusCodes)
                    .scheduler(retryScheduler)
                    .build();

            // Each attempt builds the request synchronously; a build failure is rethrown unchecked
            // from the attempt instead of being wrapped as non-retryable as in Sync. After the
            // retry loop completes, onSuccess runs the after-success hook on the final response.
            return retries.retry(attempt ->
                            Exceptions.unchecked(() -> onBuildRequest(request)).get()
                                    .thenCompose(req -> cancellationRelay.track(client.sendAsync(req)))
                                    .handle((resp, err) -> {
                                        // handle sees both outcomes. A send failure goes to the
                                        // after-error hook with no response, and an error status
                                        // goes with no exception. Because every branch returns a
                                        // future, the following thenCompose(Function.identity())
                                        // flattens the nested future.
                                        if (err != null) {
                                            return onError(null, err);
                                        }

                                        if (Utils.statusCodeMatches(resp.statusCode(), "4XX", "5XX")) {
                                            return onError(resp, null);
                                        }

                                        return CompletableFuture.completedFuture(resp);
                                    })
                                    .thenCompose(Function.identity()))
                    .thenCompose(this::onSuccess);
        }

        @Override
        public ListCredentialsResponse handleResponse(final HttpResponse<InputStream> response) {
            // Same status and content-type rules as Sync.handleResponse, but it produces the async
            // model type; a missing Content-Type again becomes application/octet-stream.
            String contentType = response.contentType().orElse("application/octet-stream");

            ListCredentialsResponse.Builder resBuilder =
                    ListCredentialsResponse.builder()
                    .contentType(contentType)
                    .statusCode(response.statusCode())
                    .rawResponse(response);

            // Status, content type and raw response are set before classification, so error paths
            // never see a parsed body.
            ListCredentialsResponse res = resBuilder.build();

            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            }
            if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            }
            // Only JSON bodies under a status that matches "default" are parsed; any other status
            // reaching here throws the unexpected status error.
            if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res.withCredentialListResponse(
                            Utils.unmarshal(response, new TypeReference<CredentialListResponse>(){}));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            } else {
                throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
            }
        }
    }
}
