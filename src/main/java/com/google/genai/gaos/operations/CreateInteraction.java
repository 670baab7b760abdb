/*
 * Sends POST requests to the interactions path and turns their replies into typed results or
 * exceptions. Base resolves the retry policy, the api_version path value and the request headers,
 * and builds the HTTP request. Sync and Async each send that request in a retry loop with
 * before-request, after-error and after-success hooks, in blocking and future-based forms.
 * doRequest must run first, and handleResponse then maps its response by status code and content
 * type.
 */
package com.google.genai.gaos.operations;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.errors.CreateInteractionClientError;
import com.google.genai.gaos.models.errors.CreateInteractionServerError;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.interactions.Interaction;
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

/**
 * Operation for POST /{api_version}/interactions. Sync and Async share the request building, retry
 * policy and hook contexts held in Base, and each maps responses to its own response type.
 */
public class CreateInteraction {
    // Request Operation Implementations
    abstract static class Base {

        /**
         * Set once in the constructor and read on every attempt, so one operation object can build
         * many requests.
         */
        final SDKConfiguration sdkConfiguration;
        final String baseUrl;
        final SecuritySource securitySource;
        final List<String> retryStatusCodes;
        final RetryConfig retryConfig;
        final HTTPClient client;
        final Headers _headers;
        final Globals operationGlobals;

        /**
         * options may be null, in which case validation is skipped and the retry policy comes from
         * the SDK configuration or the built-in default.
         */
        public Base(@Nonnull final SDKConfiguration sdkConfiguration,
                    @Nullable final Options options,
                    final Headers _headers) {
        this.sdkConfiguration = sdkConfiguration;
        this._headers = _headers;
        this.baseUrl = this.sdkConfiguration.serverUrl();
        this.securitySource = this.sdkConfiguration.securitySource();
                // Options are checked against a list holding only RETRY_CONFIG, so this is the one
                // option kind this operation accepts.
                Optional.ofNullable(options).ifPresent( o -> o.validate(Java8Compat.listOf(Options.Option.RETRY_CONFIG)));
                // Retried statuses are 408, 409 and 429 exactly, and "5XX" is a pattern that
                // covers every code from 500 to 599.
                this.retryStatusCodes = Java8Compat.listOf(
                        "408",
                        "409",
                        "429",
                        "5XX"
                );
        // The retry config set on the call wins, then the SDK-level one, and only when both are
        // empty does the default apply: attempt-count backoff with count 4, a 500 ms initial
        // interval, an 8000 ms interval cap, factor 2, a 30000 ms total limit, and retries on
        // connect errors.
        this.retryConfig = Java8Compat.or(Optional.ofNullable(options).flatMap(Options::retryConfig),
                              sdkConfiguration::retryConfig)
                .orElse(RetryConfig.builder().attemptCountBackoff(4,
                                             BackoffStrategy
                                                     .builder()
                                                     .initialInterval(500,
                                                             TimeUnit.MILLISECONDS)
                                                     .maxInterval(8000,
                                                             TimeUnit.MILLISECONDS)
                                                     .baseFactor(2d)
                                                     .maxElapsedTime(30000,
                                                             TimeUnit.MILLISECONDS)
                                                     .retryConnectError(true)
                                                     .build()
                )
                         .build());
        this.client = this.sdkConfiguration.client();
        this.operationGlobals = new Globals();
                // Copies the SDK-wide api_version path value, if one is set, into this operation's
                // globals so URL generation can fill the path when the request leaves it empty.
                this.sdkConfiguration.globals.getParam("pathParam", "api_version")
                                        .ifPresent(param -> this.operationGlobals.putParam("pathParam", "api_version", param));
        }

        /**
         * Wraps the field because the hook contexts take an Optional, and an SDK with no security
         * source gives Optional.empty().
         */
        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(this.securitySource);
        }

        /**
         * All three hook contexts use the operation id "createInteraction". Hooks that select
         * operations by id must match that exact spelling and casing.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(this.sdkConfiguration,
                                                     this.baseUrl,
                                                     "createInteraction",
                                                     Optional.empty(),
                                                     securitySource());
        }

        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(this.sdkConfiguration,
                                                    this.baseUrl,
                                                    "createInteraction",
                                                    Optional.empty(),
                                                    securitySource());
        }

        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(this.sdkConfiguration,
                                                  this.baseUrl,
                                                  "createInteraction",
                                                  Optional.empty(),
                                                  securitySource());
        }

        <T> HttpRequest buildRequest(T request, Class<T> klass) throws Exception {
            // {api_version} is filled from the request object or operationGlobals.
            var url = Utils.generateURL(klass,
            this.baseUrl,
            "/{api_version}/interactions",
             request,
             this.operationGlobals
        );
        // Builds the request for a single attempt, so each retry gets a fresh request with its own
        // headers and body.
        var req = new HTTPRequest(url, "POST");

            // Only the body field is sent. automaticContinuation and timeout carry no metadata
            // and stay on the client side.
            SerializedBody serializedRequestBody = Utils.serializeRequestBody(request, "body", "json", false);
            // Fails before anything is sent when the body is missing. In Sync this becomes a
            // NonRetryableException, so no retry is attempted.
            if (serializedRequestBody == null) {
                throw new IllegalArgumentException("Request body is required");
            }
            req.setBody(Optional.ofNullable(serializedRequestBody));

            // Default headers are added first and the caller's headers afterwards, so the caller's
            // values follow the defaults under the same name.
            req
                .addHeader("Accept",
                  "application/json;q=1, text/event-stream;q=0"
        )
                .addHeader("user-agent", SDKConfiguration.USER_AGENT);

            // Each header name can hold several values, and every value is added separately.
            this._headers.forEach((k, list) -> {
                list.forEach( v -> {
                    req.addHeader(k, v);
                });
            });

        // Security is applied last, after all other headers, and reads the security source from
        // the SDK configuration at build time.
        Utils.configureSecurity(req, sdkConfiguration.securitySource().getSecurity());

            return req.build();
        }
    }

    /**
     * Blocking form, where doRequest returns only once the retry loop and the after-success hook
     * have finished.
     */
    public static class Sync extends Base
            implements Operations.RequestOperation<com.google.genai.gaos.models.operations.CreateInteractionRequest, com.google.genai.gaos.models.operations.CreateInteractionResponse> {

        public Sync(@Nonnull final SDKConfiguration sdkConfiguration,
                    @Nullable final Options options,
                    final Headers headers) {
            super(sdkConfiguration, options, headers);
        }

        /**
         * Runs the before-request hook on each built request, so a hook may replace or change it
         * before every attempt.
         */
        private HttpRequest onBuildRequest(com.google.genai.gaos.models.operations.CreateInteractionRequest request) throws Exception {
            HttpRequest req = buildRequest(request, com.google.genai.gaos.models.operations.CreateInteractionRequest.class);
            return sdkConfiguration.hooks().beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Either response or error is null depending on the failure, and both are wrapped in
         * Optional for the blocking hook API.
         */
        private HttpResponse<InputStream> onError(HttpResponse<InputStream> response, Exception error) throws Exception {
            return sdkConfiguration.hooks().afterError(createAfterErrorContext(), Optional.ofNullable(response), Optional.ofNullable(error));
        }

        private HttpResponse<InputStream> onSuccess(final HttpResponse<InputStream> response) throws Exception {
            return sdkConfiguration.hooks().afterSuccess(createAfterSuccessContext(), response);
        }

        @Override
        public HttpResponse<InputStream> doRequest(com.google.genai.gaos.models.operations.CreateInteractionRequest request) {
            // Each attempt either returns a non-error response directly or passes a 4XX/5XX
            // response or a send exception to the after-error hook, and the retry loop then checks
            // what the hook gives back against retryStatusCodes.
            var retries = Retries
                    .builder()
                    .action(attempt -> {
                        HttpRequest r;
                        try {
                            // Build failures are not retried, because a request that cannot be
                            // built would fail the same way on each attempt.
                            r = onBuildRequest(request);
                        } catch (Exception e) {
                            throw new NonRetryableException(e);
                        }
                        try {
                            var httpRes = this.client.send(r);
                            // A 2XX or 3XX response skips the after-error hook and ends the
                            // attempt as it is.
                            if (!Utils.statusCodeMatches(httpRes.statusCode(), "4XX", "5XX")) {
                                return httpRes;
                            } else {
                                return onError(httpRes, null);
                            }
                        } catch (Exception e) {
                            return onError(null, e);
                        }
                    })
                    .retryConfig(this.retryConfig)
                    .statusCodes(this.retryStatusCodes)
                    .build();
            // onSuccess runs once, on the final result of the retry loop, not on each attempt.
            // doRequest has no throws clause, so the checked exceptions of retries and the hook
            // must pass through Exceptions.unchecked.
            return Exceptions.unchecked(
                    () -> onSuccess(retries.run())
            )
            .get();
        }

        @Override
        public com.google.genai.gaos.models.operations.CreateInteractionResponse handleResponse(final HttpResponse<InputStream> response) {
            // A missing Content-Type becomes application/octet-stream, which matches no branch
            // below, so a 200 without that header ends in an unexpected content-type error.
            var contentType = response
                    .contentType()
                    .orElse("application/octet-stream");


        // A builder is still used for any response steps that might return data
        com.google.genai.gaos.models.operations.CreateInteractionResponse.Builder resBuilder =
                com.google.genai.gaos.models.operations.CreateInteractionResponse.builder()
                        .contentType(contentType)
                        .statusCode(response.statusCode())
                        .rawResponse(response);

        // Built once before branching, so both success branches return this same object with
        // status, content type and raw response already set.
        com.google.genai.gaos.models.operations.CreateInteractionResponse res = resBuilder.build();

        // Only exactly 200 counts as success. A 201 or 204 reaches the final else and throws an
        // unexpected status code error.
        if (Utils.statusCodeMatches(response.statusCode(), "200")) {
            if (Utils.contentTypeMatches(contentType, "application/json")) {
                TypeReference<Interaction> typeRef =
                        new TypeReference<Interaction>() {};
                // Example: 200 with application/json parses the body into an Interaction and
                // returns it set on the response.
                return res
                        .withInteraction(
                                Utils.unmarshal(response, typeRef));
            } else if (Utils.contentTypeMatches(contentType, "text/event-stream")) {
                // Marks "[DONE]" as the event that ends the stream, so consumers of the event
                // stream stop there.
                Utils.setSseSentinel(res, "[DONE]");
                return res;
            } else {
                throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
            }
        } else if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
            if (Utils.contentTypeMatches(contentType, "application/json")) {
                throw CreateInteractionClientError.from(response);
            } else {
                throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
            }
        } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
            // Example: a 503 with application/json throws CreateInteractionServerError built from
            // the response.
            if (Utils.contentTypeMatches(contentType, "application/json")) {
                throw CreateInteractionServerError.from(response);
            } else {
                throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
            }
        } else {
            throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
        }
        }
    }

    /**
     * Future-based form, where doRequest returns at once and the send, retries and hooks complete
     * on futures.
     */
    public static class Async extends Base
            implements Operations.AsyncRequestOperation<com.google.genai.gaos.models.operations.CreateInteractionRequest, com.google.genai.gaos.models.operations.async.CreateInteractionResponse> {
        /**
         * May be null. It is passed as it is to the async retry loop, which schedules the waits
         * between attempts.
         */
        private final ScheduledExecutorService retryScheduler;


        public Async(@Nonnull final SDKConfiguration sdkConfiguration,
                     @Nullable final Options options,
                     @Nullable final ScheduledExecutorService retryScheduler,
                     final Headers headers) {
            super(sdkConfiguration, options, headers);
            this.retryScheduler = retryScheduler;
        }

        /**
         * Field initializers run before the constructor body, so this relay exists although it is
         * declared after the constructor. Each attempt's in-flight send is registered with it, and
         * Operations.relayCancel uses the operation to reach it.
         */
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();

        @Override
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        /**
         * Like the blocking version, but the before-request hook returns a future, so a hook can
         * delay or replace the request asynchronously.
         */
        private CompletableFuture<HttpRequest> onBuildRequest(com.google.genai.gaos.models.operations.CreateInteractionRequest request) throws Exception {
            HttpRequest req = buildRequest(request, com.google.genai.gaos.models.operations.CreateInteractionRequest.class);
            return sdkConfiguration.asyncHooks().beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Unlike the blocking form, response and error are passed unwrapped, and either may be
         * null.
         */
        private CompletableFuture<HttpResponse<InputStream>> onError(HttpResponse<InputStream> response, Throwable error) {
            return sdkConfiguration.asyncHooks().afterError(createAfterErrorContext(), response, error);
        }

        private CompletableFuture<HttpResponse<InputStream>> onSuccess(final HttpResponse<InputStream> response) {
            return sdkConfiguration.asyncHooks().afterSuccess(createAfterSuccessContext(), response);
        }

        @Override
        public CompletableFuture<HttpResponse<InputStream>> doRequest(com.google.genai.gaos.models.operations.CreateInteractionRequest request) {
            // Each attempt builds the request again and passes it through the before-request hook,
            // so hooks see every retry.
            var retries = AsyncRetries
                    .builder()
                    .retryConfig(this.retryConfig)
                    .statusCodes(this.retryStatusCodes)
                    .scheduler(this.retryScheduler)
                    .build();
            // Any exception from building the request is thrown inside the attempt lambda, not
            // returned as a failed future.
            return retries.retry(attempt ->
                             Exceptions.unchecked(
                                     () -> onBuildRequest(request)
                             )
                             .get()
                             .thenCompose(req -> cancellationRelay.track(
                                     this.client.sendAsync(req)
                             ))
                             .handle((resp, err) -> {
                                 // handle turns both outcomes into a future, and the thenCompose
                                 // with identity then flattens that nested future into one result
                                 // per attempt.
                                 if (err != null) { return onError(null, err); }
                                 // 4XX and 5XX responses go to the after-error hook, whose result
                                 // is what the retry loop checks against retryStatusCodes.
                                 if (Utils.statusCodeMatches(resp.statusCode(), "4XX", "5XX")) {
                                     return onError(resp, null);
                                 }
                                 // Non-error responses are wrapped in a completed future so every
                                 // branch of handle has the same type.
                                 return CompletableFuture.completedFuture(resp);
                             })
                             .thenCompose(Function.identity())
                    )
                    .thenCompose(this::onSuccess);
        }

        @Override
        public com.google.genai.gaos.models.operations.async.CreateInteractionResponse handleResponse(final HttpResponse<InputStream> response) {
            // A missing Content-Type becomes application/octet-stream, which, as in Sync, matches
            // neither success content type.
            var contentType = response
                    .contentType()
                    .orElse("application/octet-stream");


        // A builder is still used for any response steps that might return data
        com.google.genai.gaos.models.operations.async.CreateInteractionResponse.Builder resBuilder =
                com.google.genai.gaos.models.operations.async.CreateInteractionResponse.builder()
                        .contentType(contentType)
                        .statusCode(response.statusCode())
                        .rawResponse(response);

        // Built once so the status, content type and raw response are set before any branch
        // returns or throws.
        com.google.genai.gaos.models.operations.async.CreateInteractionResponse res = resBuilder.build();

        // Only exactly 200 is a success, so other 2XX codes fall through to the unexpected status
        // code error.
        if (Utils.statusCodeMatches(response.statusCode(), "200")) {
            if (Utils.contentTypeMatches(contentType, "application/json")) {
                TypeReference<Interaction> typeRef =
                        new TypeReference<Interaction>() {};
                return res
                        .withInteraction(
                                Utils.unmarshal(response, typeRef));
            } else if (Utils.contentTypeMatches(contentType, "text/event-stream")) {
                // The async response holds no sentinel. The caller reads the body as an event
                // stream that ends at "[DONE]".
                return res;
            } else {
                throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
            }
        } else if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
            // Example: a 429 with application/json throws CreateInteractionClientError once
            // retries are exhausted and the response reaches this method.
            if (Utils.contentTypeMatches(contentType, "application/json")) {
                throw CreateInteractionClientError.from(response);
            } else {
                throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
            }
        } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
            if (Utils.contentTypeMatches(contentType, "application/json")) {
                throw CreateInteractionServerError.from(response);
            } else {
                throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
            }
        } else {
            // Statuses outside 200, 4XX and 5XX, such as 302, end here with the status code in the
            // message.
            throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
        }
        }
    }
}
