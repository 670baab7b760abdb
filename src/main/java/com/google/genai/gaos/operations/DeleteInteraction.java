/*
 * Deletes one interaction by id with an HTTP DELETE, offered as a blocking Sync class and a
 * CompletableFuture-based Async class over a shared Base. Base fixes the URL template, headers,
 * security, retry policy and hook contexts. doRequest rebuilds and sends the request on each retry
 * attempt and sends error statuses and failed sends through the afterError hook. The final
 * response then passes through afterSuccess. handleResponse maps that raw response: a 200 returns
 * a typed response with its body closed, and 4XX or 5XX raise operation-specific errors for JSON
 * bodies and GaosApiException otherwise.
 */
package com.google.genai.gaos.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.errors.DeleteInteractionClientError;
import com.google.genai.gaos.models.errors.DeleteInteractionServerError;
import com.google.genai.gaos.models.errors.GaosApiException;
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

public class DeleteInteraction {

    /**
     * Its final fields are set once in the constructor and read by every attempt, so all retries
     * share the same URL template, headers, client and retry policy.
     */
    abstract static class Base {

        final SDKConfiguration sdkConfiguration;

        final String baseUrl;

        final SecuritySource securitySource;

        /**
         * Retryable status patterns: 408, 409, 429 and the whole 5XX range.
         */
        final List<String> retryStatusCodes;

        final RetryConfig retryConfig;

        /**
         * The shared HTTP client from the configuration; Sync calls send on it and Async calls
         * sendAsync.
         */
        final HTTPClient client;

        final Headers _headers;

        /**
         * A separate Globals holding only api_version, so buildRequest can fill {api_version}
         * without seeing any other SDK global.
         */
        final Globals operationGlobals;

        public Base(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;

            this.baseUrl = this.sdkConfiguration.serverUrl();
            this.securitySource = this.sdkConfiguration.securitySource();
            // Validation runs only when options are given, and the list it checks against names
            // only RETRY_CONFIG.
            Optional.ofNullable(options)
                .ifPresent(o -> o.validate(Java8Compat.listOf(Options.Option.RETRY_CONFIG)));
            this.retryStatusCodes = Java8Compat.listOf("408", "409", "429", "5XX");
            // The per-call options come first, then the SDK-level retry config, then this default.
            // The default passes 4 to attemptCountBackoff and uses these settings: a 500 ms first
            // interval scaled by 2.0, an 8000 ms cap per interval, a 30000 ms limit on total
            // elapsed time, and retries on connection errors.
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
this.operationGlobals = new Globals();
            // api_version is copied only when the SDK globals hold it; otherwise {api_version}
            // gets no global value.
            this.sdkConfiguration.globals
                .getParam("pathParam", "api_version")
                .ifPresent(param -> operationGlobals.putParam("pathParam", "api_version", param));
        }

        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(securitySource);
        }

        /**
         * Hooks receive the operation name "deleteInteraction" in this context and in the two
         * contexts below, each built fresh per call.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(
                sdkConfiguration,
                baseUrl,
                "deleteInteraction",
                Optional.empty(),
                securitySource());
        }

        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(
                sdkConfiguration,
                baseUrl,
                "deleteInteraction",
                Optional.empty(),
                securitySource());
        }

        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(
                sdkConfiguration,
                baseUrl,
                "deleteInteraction",
                Optional.empty(),
                securitySource());
        }

        <T> HttpRequest buildRequest(T request, Class<T> klass) throws Exception {
            // The id comes from the request object. For example, api_version v1beta and
            // interactionsId abc give /v1beta/interactions/abc under baseUrl.
            String url = Utils.generateURL(
                klass,
                baseUrl,
                 "/{api_version}/interactions/{interactionsId}",
                request,
                operationGlobals);
            HTTPRequest req = new HTTPRequest(url, "DELETE");

            // The JSON Accept header and the SDK user agent are added first; the loop below then
            // adds the caller's headers, one addHeader call per value.
            req.addHeader("Accept", "application/json")
            .addHeader("user-agent", SDKConfiguration.USER_AGENT);

            _headers.forEach((k, list) -> list.forEach(v -> req.addHeader(k, v)));

            // Credentials come from the security source each time the request is built, which is
            // once per retry attempt.
            Utils.configureSecurity(req, sdkConfiguration.securitySource().getSecurity());

            return req.build();
            }
        }

    /**
     * Blocking form: doRequest returns the final raw response, and handleResponse turns it into a
     * DeleteInteractionResponse or throws.
     */
    public static class Sync extends Base implements Operations.RequestOperation<com.google.genai.gaos.models.operations.DeleteInteractionRequest, com.google.genai.gaos.models.operations.DeleteInteractionResponse> {

        public Sync(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options,
        Headers _headers  ) {
            super(sdkConfiguration, options, _headers);
        }

        private HttpRequest onBuildRequest(com.google.genai.gaos.models.operations.DeleteInteractionRequest request) throws Exception {
            HttpRequest req = buildRequest(request, com.google.genai.gaos.models.operations.DeleteInteractionRequest.class);
            return sdkConfiguration.hooks().beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Each call from doRequest passes exactly one non-null argument, so afterError gets one
         * present Optional and one empty Optional.
         */
        private HttpResponse<InputStream> onError(HttpResponse<InputStream> response, Exception error) throws Exception {
            return sdkConfiguration.hooks().afterError(createAfterErrorContext(), Optional.ofNullable(response), Optional.ofNullable(error));
        }

        private HttpResponse<InputStream> onSuccess(HttpResponse<InputStream> response) throws Exception {
            return sdkConfiguration.hooks().afterSuccess(createAfterSuccessContext(), response);
        }

@Override
        public HttpResponse<InputStream> doRequest(com.google.genai.gaos.models.operations.DeleteInteractionRequest request) {
            // The action lambda is the step the retry loop repeats. retryConfig governs attempts
            // and delays, and retryStatusCodes lists the statuses treated as retryable.
            var retries = Retries.builder()
                .action(attempt -> {
                    HttpRequest r;

                    // Build or beforeRequest failures become NonRetryableException and end the
                    // loop, instead of repeating a request that failed before it was sent.
                    try {
                        r = onBuildRequest(request);
                    } catch (Exception e) {
                        throw new NonRetryableException(e);
                    }

                    try {
                        HttpResponse<InputStream> httpRes = client.send(r);
                        // Responses outside 4XX and 5XX are returned at once. An error response
                        // goes to afterError, and if that hook throws, the catch below passes the
                        // exception to afterError again with no response.
                        if (!Utils.statusCodeMatches(httpRes.statusCode(), "4XX", "5XX")) {
                            return httpRes;
                        }
                        return onError(httpRes, null);
                    } catch (Exception e) {
                        return onError(null, e);
                    }
                })
                .retryConfig(retryConfig)
                .statusCodes(retryStatusCodes)
                .build();

            // afterSuccess runs once, on the final result of the loop, and any checked exceptions
            // it throws surface unchecked.
            return Exceptions.unchecked(() -> onSuccess(retries.run()))
                    .get();
        }
        /**
         * Only a status matching "200" returns normally. The result carries the status, content
         * type and raw response, with no parsed body. For example, a 204 reaches the last branch
         * and throws "Unexpected status code received: 204".
         */
        public com.google.genai.gaos.models.operations.DeleteInteractionResponse handleResponse(HttpResponse<InputStream> response) {
            String contentType = response.contentType()
                    .orElse("application/octet-stream");
            var resBuilder = com.google.genai.gaos.models.operations.DeleteInteractionResponse.builder()
                    .contentType(contentType)
                    .statusCode(response.statusCode())
                    .rawResponse(response);
            var res = resBuilder.build();

            if (Utils.statusCodeMatches(response.statusCode(), "200")) {
                // A 200 body is never read, so it is closed quietly here; the raw response stored
                // in the result refers to that closed stream.
                Utils.closeQuietly(response.body());
            } else if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                // A JSON error body becomes DeleteInteractionClientError. Any other content type,
                // including the application/octet-stream default used when the header is missing,
                // gives the generic content-type error.
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    throw DeleteInteractionClientError.from(response);
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                // Server errors split the same way: a JSON body gives
                // DeleteInteractionServerError.
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    throw DeleteInteractionServerError.from(response);
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            } else {
                throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
            }

            return res;
        }
    }

    /**
     * Non-blocking form: retries wait on retryScheduler, which may be null, and every in-flight
     * send is registered with cancellationRelay.
     */
    public static class Async extends Base implements Operations.AsyncRequestOperation<com.google.genai.gaos.models.operations.DeleteInteractionRequest, com.google.genai.gaos.models.operations.async.DeleteInteractionResponse> {

        private final ScheduledExecutorService retryScheduler;
        public Async(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, @Nullable ScheduledExecutorService retryScheduler,
        Headers _headers  ) {
            super(sdkConfiguration, options, _headers);
            this.retryScheduler = retryScheduler;
        }

        /**
         * There is one relay per Async instance, and the sendAsync future of every attempt is
         * tracked through it; callers reach it through cancellationRelay().
         */
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        private CompletableFuture<HttpRequest> onBuildRequest(com.google.genai.gaos.models.operations.DeleteInteractionRequest request) throws Exception {
            HttpRequest req = buildRequest(request, com.google.genai.gaos.models.operations.DeleteInteractionRequest.class);
            return sdkConfiguration.asyncHooks().beforeRequest(createBeforeRequestContext(), req);
        }

        private CompletableFuture<HttpResponse<InputStream>> onError(HttpResponse<InputStream> response, Throwable error) {
            return sdkConfiguration.asyncHooks().afterError(createAfterErrorContext(), response, error);
        }

        private CompletableFuture<HttpResponse<InputStream>> onSuccess(HttpResponse<InputStream> response) {
            return sdkConfiguration.asyncHooks().afterSuccess(createAfterSuccessContext(), response);
        }

        public java.util.concurrent.CompletableFuture<HttpResponse<InputStream>> doRequest(com.google.genai.gaos.models.operations.DeleteInteractionRequest request) {
            var retries = AsyncRetries.builder()
                    .retryConfig(retryConfig)
                    .statusCodes(retryStatusCodes)
                    .scheduler(retryScheduler)
                    .build();

            // afterSuccess is chained once, on whatever response the retry future completes with.
            return retries.retry(attempt -> {
                // Build or beforeRequest failures are thrown unchecked from within the attempt,
                // instead of being returned as a failed future.
                final var req = Exceptions.unchecked(() -> onBuildRequest(request)).get();
                // handle sends a failed sendAsync to afterError without a response, and a 4XX or
                // 5XX to afterError with it. Other responses are wrapped as completed futures, and
                // thenCompose(Function.identity()) flattens the resulting future of a future.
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
         * Applies the same status and content-type rules as the blocking handleResponse, but
         * builds the async DeleteInteractionResponse type.
         */
        public com.google.genai.gaos.models.operations.async.DeleteInteractionResponse handleResponse(HttpResponse<InputStream> response) {
            String contentType =
            response
                .contentType()
                .orElse("application/octet-stream");

            var resBuilder =
                com.google.genai.gaos.models.operations.async.DeleteInteractionResponse.builder()
                    .contentType(contentType)
                    .statusCode(
                        response.statusCode())
                    .rawResponse(response);
            var res = resBuilder.build();

            if (Utils.statusCodeMatches(response.statusCode(), "200")) {
                Utils.closeQuietly(response.body());
            } else if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    throw DeleteInteractionClientError.from(response);
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " +  contentType, response);
                }
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    throw DeleteInteractionServerError.from(response);
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " +  contentType, response);
                }
            } else {
                throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
            }

            return res;
        }
    }
}
