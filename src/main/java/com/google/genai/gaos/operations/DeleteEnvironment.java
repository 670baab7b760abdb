/*
 * Sends an HTTP DELETE for one environment resource, with a blocking Sync class and a
 * CompletableFuture-based Async class built on a shared Base. Base fixes the URL template,
 * headers, security, retry policy and hook contexts when it is constructed. Each doRequest builds
 * the request, passes it through the beforeRequest hook and sends it under retry. Error statuses
 * and send failures go to the afterError hook, and the final response goes to afterSuccess. The
 * caller then gives that raw response to handleResponse, which returns a typed response or throws
 * GaosApiException.
 */
package com.google.genai.gaos.operations;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.interactions.Empty;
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

public class DeleteEnvironment {

    /**
     * Every field is final and set once in the constructor, so each retry attempt rebuilds its
     * request from the same settings.
     */
    abstract static class Base {

        final SDKConfiguration sdkConfiguration;

        final String baseUrl;

        final SecuritySource securitySource;

        /**
         * Status patterns given to the retry loop as retryable: 408, 409, 429 and any 5XX code,
         * such as 503.
         */
        final List<String> retryStatusCodes;

        final RetryConfig retryConfig;

        final HTTPClient client;

        /**
         * Caller-supplied headers; a key may carry several values, and buildRequest adds each
         * value separately after the default headers.
         */
        final Headers _headers;

        /**
         * Holds only the api_version path parameter copied from the SDK globals, so URL generation
         * sees that one global value.
         */
        final Globals operationGlobals;

        public Base(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;

            this.baseUrl = this.sdkConfiguration.serverUrl();
            this.securitySource = this.sdkConfiguration.securitySource();
            // A null options object skips validation; otherwise the options are checked against a
            // list that names only RETRY_CONFIG.
            Optional.ofNullable(options)
                .ifPresent(o -> o.validate(Java8Compat.listOf(Options.Option.RETRY_CONFIG)));
            this.retryStatusCodes = Java8Compat.listOf("408", "409", "429", "5XX");
            // The retry policy is taken from the per-call options first, then from the SDK
            // configuration, then from this default. The default passes 4 to attemptCountBackoff
            // and uses these settings: a 500 ms first interval, growth factor 2.0, an 8000 ms cap
            // on any one interval, a 30000 ms limit on total elapsed time, and retries on
            // connection errors.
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
                                                                            500L,
                                                                            TimeUnit.MILLISECONDS)
                                                                    .maxInterval(
                                                                            8000L,
                                                                            TimeUnit.MILLISECONDS)
                                                                    .baseFactor(2.0)
                                                                    .maxElapsedTime(
                                                                            30000L,
                                                                            TimeUnit.MILLISECONDS)
                                                                    .retryConnectError(true)
                                                                    .build())
                                                    .build()); 
            this.client = this.sdkConfiguration.client();
// If the SDK globals lack api_version, nothing is copied, and the {api_version} placeholder gets
// no global value.
this.operationGlobals = new Globals();
            this.sdkConfiguration.globals
                .getParam("pathParam", "api_version")
                .ifPresent(param -> operationGlobals.putParam("pathParam", "api_version", param));
        }

        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(securitySource);
        }

        /**
         * Each hook context names the operation "DeleteEnvironment" and is built fresh on every
         * call.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(
                sdkConfiguration,
                baseUrl,
                "DeleteEnvironment",
                Optional.empty(),
                securitySource());
        }

        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(
                sdkConfiguration,
                baseUrl,
                "DeleteEnvironment",
                Optional.empty(),
                securitySource());
        }

        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(
                sdkConfiguration,
                baseUrl,
                "DeleteEnvironment",
                Optional.empty(),
                securitySource());
        }

        <T> HttpRequest buildRequest(T request, Class<T> klass) throws Exception {
            // Fills /{api_version}/environments/{id} under baseUrl from the request's fields and
            // operationGlobals. For example, api_version v1 and id env-1 give
            // /v1/environments/env-1.
            String url = Utils.generateURL(
                klass,
                baseUrl,
                 "/{api_version}/environments/{id}",
                request,
                operationGlobals);
            HTTPRequest req = new HTTPRequest(url, "DELETE");

            req.addHeader("Accept", "application/json")
            .addHeader("user-agent", SDKConfiguration.USER_AGENT);

            _headers.forEach((k, list) -> list.forEach(v -> req.addHeader(k, v)));

            // Security is read each time the request is built, which is once per retry attempt, so
            // each attempt gets whatever credentials the source returns at that moment.
            Utils.configureSecurity(req, sdkConfiguration.securitySource().getSecurity());

            return req.build();
            }
        }

    public static class Sync extends Base implements Operations.RequestOperation<com.google.genai.gaos.models.operations.DeleteEnvironmentRequest, com.google.genai.gaos.models.operations.DeleteEnvironmentResponse> {

        public Sync(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options,
        Headers _headers  ) {
            super(sdkConfiguration, options, _headers);
        }

        /**
         * The request returned by the beforeRequest hook, not the one built here, is the one that
         * is sent.
         */
        private HttpRequest onBuildRequest(com.google.genai.gaos.models.operations.DeleteEnvironmentRequest request) throws Exception {
            HttpRequest req = buildRequest(request, com.google.genai.gaos.models.operations.DeleteEnvironmentRequest.class);
            return sdkConfiguration.hooks().beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * At every call site here, exactly one of response and error is null; each one is wrapped
         * with Optional.ofNullable. The hook's returned response becomes the result of the
         * attempt.
         */
        private HttpResponse<InputStream> onError(HttpResponse<InputStream> response, Exception error) throws Exception {
            return sdkConfiguration.hooks().afterError(createAfterErrorContext(), Optional.ofNullable(response), Optional.ofNullable(error));
        }

        private HttpResponse<InputStream> onSuccess(HttpResponse<InputStream> response) throws Exception {
            return sdkConfiguration.hooks().afterSuccess(createAfterSuccessContext(), response);
        }

@Override
        public HttpResponse<InputStream> doRequest(com.google.genai.gaos.models.operations.DeleteEnvironmentRequest request) {
            var retries = Retries.builder()
                .action(attempt -> {
                    HttpRequest r;

                    // A failure while building the request or in beforeRequest becomes a
                    // NonRetryableException, so the loop does not repeat a request that was never
                    // sent.
                    try {
                        r = onBuildRequest(request);
                    } catch (Exception e) {
                        throw new NonRetryableException(e);
                    }

                    try {
                        HttpResponse<InputStream> httpRes = client.send(r);
                        // Statuses outside 4XX and 5XX, such as 204, are returned unchanged. A 404
                        // or 503 goes to afterError, and the response that afterError returns is
                        // what the retry loop sees.
                        if (!Utils.statusCodeMatches(httpRes.statusCode(), "4XX", "5XX")) {
                            return httpRes;
                        }
                        // If afterError throws here, the catch below receives that exception and
                        // calls afterError again, this time with no response.
                        return onError(httpRes, null);
                    } catch (Exception e) {
                        return onError(null, e);
                    }
                })
                .retryConfig(retryConfig)
                .statusCodes(retryStatusCodes)
                .build();

            // afterSuccess runs once, on the final result of the loop. Exceptions.unchecked
            // rethrows its checked exceptions unchecked.
            return Exceptions.unchecked(() -> onSuccess(retries.run()))
                    .get();
        }
        /**
         * The wrapper is built first and returned only by the "default" branch with a JSON body,
         * where it carries the parsed Empty body. Statuses matching 4XX or 5XX throw before that
         * branch is reached.
         */
        public com.google.genai.gaos.models.operations.DeleteEnvironmentResponse handleResponse(HttpResponse<InputStream> response) {
            // A missing Content-Type becomes application/octet-stream, which fails the JSON check
            // below and throws the content-type error.
            String contentType = response.contentType()
                    .orElse("application/octet-stream");
            var resBuilder = com.google.genai.gaos.models.operations.DeleteEnvironmentResponse.builder()
                    .contentType(contentType)
                    .statusCode(response.statusCode())
                    .rawResponse(response);
            var res = resBuilder.build();

            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            }

            if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            }

            if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res.withEmpty(Utils.unmarshal(response, new TypeReference<com.google.genai.gaos.models.interactions.Empty>() {
                    }));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            } else {
                throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
            }
        }
    }

    public static class Async extends Base implements Operations.AsyncRequestOperation<com.google.genai.gaos.models.operations.DeleteEnvironmentRequest, com.google.genai.gaos.models.operations.async.DeleteEnvironmentResponse> {

        /**
         * Scheduler for the delays between async attempts; it may be null and is passed to
         * AsyncRetries unchanged.
         */
        private final ScheduledExecutorService retryScheduler;
        public Async(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, @Nullable ScheduledExecutorService retryScheduler,
        Headers _headers  ) {
            super(sdkConfiguration, options, _headers);
            this.retryScheduler = retryScheduler;
        }

        /**
         * Field initialisers run before the constructor body, so the relay exists before any
         * request is made. The sendAsync future of every attempt is registered with it.
         */
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        private CompletableFuture<HttpRequest> onBuildRequest(com.google.genai.gaos.models.operations.DeleteEnvironmentRequest request) throws Exception {
            HttpRequest req = buildRequest(request, com.google.genai.gaos.models.operations.DeleteEnvironmentRequest.class);
            return sdkConfiguration.asyncHooks().beforeRequest(createBeforeRequestContext(), req);
        }

        private CompletableFuture<HttpResponse<InputStream>> onError(HttpResponse<InputStream> response, Throwable error) {
            return sdkConfiguration.asyncHooks().afterError(createAfterErrorContext(), response, error);
        }

        private CompletableFuture<HttpResponse<InputStream>> onSuccess(HttpResponse<InputStream> response) {
            return sdkConfiguration.asyncHooks().afterSuccess(createAfterSuccessContext(), response);
        }

        public java.util.concurrent.CompletableFuture<HttpResponse<InputStream>> doRequest(com.google.genai.gaos.models.operations.DeleteEnvironmentRequest request) {
            // afterSuccess is chained after the retry future completes, not inside each attempt.
            var retries = AsyncRetries.builder()
                    .retryConfig(retryConfig)
                    .statusCodes(retryStatusCodes)
                    .scheduler(retryScheduler)
                    .build();

            return retries.retry(attempt -> {
                // A failure in building the request or in beforeRequest is thrown unchecked from
                // the attempt, rather than returned as a failed future.
                final var req = Exceptions.unchecked(() -> onBuildRequest(request)).get();
                // handle routes a failed send to afterError with no response, and a 4XX or 5XX
                // response to afterError with that response. Any other response is wrapped in a
                // completed future. Every branch returns a future, so
                // thenCompose(Function.identity()) flattens the future of a future.
                return req
                        .thenCompose(r -> cancellationRelay.track(client.sendAsync(r)))
                                    .handle((resp, err) -> {
                                        if (err != null) {
                                            return onError(null, err);
                                        } else if (Utils.statusCodeMatches(resp.statusCode(), "4XX",
                                                "5XX")) {
                                            return onError(resp, null);
                                        }
            
                                        return CompletableFuture.completedFuture(resp);
                                    }).thenCompose(Function.identity());
            })
            .thenCompose(this::onSuccess);
        }
        /**
         * Follows the same status rules as the blocking form, but builds the async response type.
         */
        public com.google.genai.gaos.models.operations.async.DeleteEnvironmentResponse handleResponse(HttpResponse<InputStream> response) {
            String contentType =
            response
                .contentType()
                .orElse("application/octet-stream");

            var resBuilder =
                com.google.genai.gaos.models.operations.async.DeleteEnvironmentResponse.builder()
                    .contentType(contentType)
                    .statusCode(
                        response.statusCode())
                    .rawResponse(response);
            var res = resBuilder.build();

            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res.withEmpty(Utils.unmarshal(response, new TypeReference<Empty>() {}));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " +  contentType, response);
                }
            } else {
                throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
            }
        }
    }
}
