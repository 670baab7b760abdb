/*
 * Sends a POST to /{api_version}/interactions/{interactionsId}/cancel and turns the reply into a
 * typed response holding an Interaction. It comes in a blocking form (Sync) and a
 * CompletableFuture form (Async). Both extend Base, which fixes at construction the server URL,
 * security source, HTTP client, caller headers, retry settings and the api_version path value, and
 * which builds the bare request. doRequest passes the built request through the before-request
 * hook and sends it under the retry policy; 4XX/5XX replies and send failures go through the
 * after-error hook, and the final result goes through the after-success hook. handleResponse takes
 * the raw response that doRequest returns and maps its status and content type to a result or an
 * exception.
 */
package com.google.genai.gaos.operations;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.errors.CancelInteractionByIdClientError;
import com.google.genai.gaos.models.errors.CancelInteractionByIdServerError;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.interactions.Interaction;
import com.google.genai.gaos.models.operations.CancelInteractionByIdRequest;
import com.google.genai.gaos.models.operations.async.CancelInteractionByIdResponse;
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

public class CancelInteractionById {
    /**
     * Shared state and request construction for both variants; every field is final and set once
     * in the constructor, so each call made on an instance uses the same URL, client, headers and
     * retry settings.
     */
    abstract static class Base {
        final SDKConfiguration sdkConfiguration;
        final String baseUrl;
        final SecuritySource securitySource;
        final List<String> retryStatusCodes;
        final RetryConfig retryConfig;
        final HTTPClient client;
        /**
         * Extra headers from the caller; buildRequest adds every value of every key to each
         * request, after the Accept and user-agent headers.
         */
        final Headers _headers;
        /**
         * Per-operation globals that can hold only the api_version path parameter, copied from the
         * SDK-wide globals so URL generation can fill the {api_version} placeholder.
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
            // A non-null options object is validated against a list whose only entry is
            // RETRY_CONFIG; this runs before its retry config is read below.
            Optional.ofNullable(options)
                    .ifPresent(
                            o ->
                                    o.validate(
                                            Java8Compat.listOf(
                                                    Options.Option.RETRY_CONFIG)));
            // Status codes handed to the retry logic as retry candidates: request timeout,
            // conflict, too many requests, and the whole 5XX range.
            this.retryStatusCodes =
                    Java8Compat.listOf("408", "409", "429", "5XX");
            // Retry settings are taken in order: the per-call options' retry config, then the
            // SDK-wide one, then a default of up to 4 attempts. The default backoff starts at 500
            // ms, grows by a factor of 2, caps each wait at 8000 ms and the total elapsed time at
            // 30000 ms, and also retries connection errors.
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

            // A fresh Globals is made for this operation; if the SDK globals have no api_version
            // path parameter, nothing is copied into it.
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
         * Wraps the possibly null security source as the Optional that the hook contexts take.
         */
        Optional<SecuritySource>
                securitySource() {
            return Optional.ofNullable(this.securitySource);
        }

        /**
         * The three context factories differ only in their context type; each tags the hook call
         * with the operation id "cancelInteractionById" and passes an empty optional, so hooks can
         * tell which operation is running.
         */
        Hook.BeforeRequestContextImpl
                createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(
                    this.sdkConfiguration,
                    this.baseUrl,
                    "cancelInteractionById",
                    Optional.empty(),
                    this.securitySource());
        }

        Hook.AfterSuccessContextImpl
                createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(
                    this.sdkConfiguration,
                    this.baseUrl,
                    "cancelInteractionById",
                    Optional.empty(),
                    this.securitySource());
        }

        Hook.AfterErrorContextImpl
                createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(
                    this.sdkConfiguration,
                    this.baseUrl,
                    "cancelInteractionById",
                    Optional.empty(),
                    this.securitySource());
        }

        <T> HttpRequest buildRequest(T request, Class<T> klass)
                throws Exception {
            // The URL joins the base URL and the path template, with its placeholders filled from
            // the request object, read through klass, and from operationGlobals.
            String url =
                    Utils.generateURL(
                            klass,
                            this.baseUrl,
                            "/{api_version}/interactions/{interactionsId}/cancel",
                            request,
                            operationGlobals);
            HTTPRequest req =
                    new HTTPRequest(url, "POST");

            // This operation sends no body; only the JSON Accept header and the SDK user-agent are
            // set before the caller headers.
            req.addHeader(
                            "Accept",
                            "application/json")
                    .addHeader(
                            "user-agent",
                            SDKConfiguration.USER_AGENT);

            this._headers.forEach(
                    (k, list) ->
                            list.forEach(v -> req.addHeader(k, v)));

            // Credentials from the SDK's security source are applied last, after every header is
            // in place.
            Utils.configureSecurity(
                    req,
                    this.sdkConfiguration.securitySource().getSecurity());

            // build produces the transport-level HttpRequest that the hooks and the client take.
            return req.build();
        }
    }

    /**
     * Blocking variant: doRequest returns the raw HTTP response after hooks and retries, and
     * handleResponse turns it into the synchronous response model.
     */
    public static class Sync extends Base
            implements Operations.RequestOperation<
                    CancelInteractionByIdRequest, com.google.genai.gaos.models.operations.CancelInteractionByIdResponse> {

        public Sync(
                @Nonnull final SDKConfiguration sdkConfiguration,
                @Nullable final Options options,
                final Headers _headers) {
            super(sdkConfiguration, options, _headers);
        }

        /**
         * The before-request hook may return a different request from the one built, and its
         * result is what gets sent. Since each retry attempt calls this method, the hook runs once
         * per attempt.
         */
        private HttpRequest onBuildRequest(CancelInteractionByIdRequest request)
            throws Exception {
            HttpRequest req =
                    buildRequest(request, CancelInteractionByIdRequest.class);
            return sdkConfiguration
                    .hooks()
                    .beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Hands either an error response or a send exception, with the other null, to the
         * after-error hook as Optionals. The response the hook returns becomes the attempt's
         * result, and an exception it throws leaves the attempt.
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
         * Runs once on whatever response the retry loop finally returns, not once per attempt.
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
                CancelInteractionByIdRequest request) {

            // Each attempt runs the lambda below; Retries uses retryConfig and retryStatusCodes to
            // decide whether another attempt follows.
            Retries retries =
                    Retries.builder()
                            .action(
                                    attempt -> {
                                        HttpRequest r;
                                        // Failures while building the request or running the
                                        // before-request hook are wrapped in
                                        // NonRetryableException, so a request that cannot be built
                                        // ends the call instead of being tried again.
                                        try {
                                            r = onBuildRequest(request);
                                        } catch (Exception e) {
                                            throw new NonRetryableException(
                                                    e);
                                        }

                                        try {
                                            HttpResponse<InputStream> httpRes =
                                                    this.client.send(r);
                                            // Statuses outside 4XX and 5XX are returned unchanged.
                                            // Error statuses go through the after-error hook, and
                                            // its result is returned for the retry logic to judge
                                            // against retryStatusCodes.
                                            if (!Utils.statusCodeMatches(
                                                    httpRes.statusCode(),
                                                    "4XX",
                                                    "5XX")) {
                                                return httpRes;
                                            } else {
                                                return onError(httpRes, null);
                                            }
                                        } catch (Exception e) {
                                            // A failure while sending, such as a connection error,
                                            // reaches the hook with a null response.
                                            return onError(null, e);
                                        }
                                    })
                            .retryConfig(this.retryConfig)
                            .statusCodes(this.retryStatusCodes)
                            .build();

            // Exceptions.unchecked lets checked exceptions from the retry run or the success hook
            // leave this method, which declares none.
            return Exceptions.unchecked(() -> onSuccess(retries.run()))
                    .get();
        }

        /**
         * Maps the raw response to the result; only a 200 with a JSON content type yields an
         * Interaction, and every other combination throws.
         */
        @Override
        public com.google.genai.gaos.models.operations.CancelInteractionByIdResponse handleResponse(
                HttpResponse<InputStream> response) {
            // A missing Content-Type is treated as application/octet-stream, so such a response
            // fails every JSON check below.
            String contentType =
                    response.contentType().orElse("application/octet-stream");
            final var resBuilder =
                    com.google.genai.gaos.models.operations.CancelInteractionByIdResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);

            // The response model is built before branching so the success path can attach the
            // parsed Interaction with withInteraction.
            com.google.genai.gaos.models.operations.CancelInteractionByIdResponse res =
                    resBuilder.build();

            // Example: status 200 with "application/json" unmarshals the body into an Interaction,
            // while 200 with "text/html" throws the unexpected content-type error.
            if (Utils.statusCodeMatches(response.statusCode(), "200")) {
                if (Utils.contentTypeMatches(
                        contentType, "application/json")) {
                    return res.withInteraction(
                            Utils.unmarshal(
                                    response,
                                    new TypeReference<Interaction>() {}));
                } else {
                    throw GaosApiException.from(
                            "Unexpected content-type received: " + contentType,
                            response);
                }
            } else if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                // A 4XX with a JSON content type becomes this operation's typed client error; with
                // any other content type, the generic GaosApiException is thrown instead.
                if (Utils.contentTypeMatches(
                        contentType, "application/json")) {

                    throw CancelInteractionByIdClientError.from(response);
                } else {
                    throw GaosApiException.from(
                            "Unexpected content-type received: " + contentType,
                            response);
                }
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                // Same split for 5XX, using the typed server error.
                if (Utils.contentTypeMatches(
                        contentType, "application/json")) {

                    throw CancelInteractionByIdServerError.from(response);
                } else {
                    throw GaosApiException.from(
                            "Unexpected content-type received: " + contentType,
                            response);
                }
            } else {
                // Reached by any status that is not 200, 4XX or 5XX, for example 204 or 302.
                throw GaosApiException.from(
                        "Unexpected status code received: "
                                + response.statusCode(),
                        response);
            }
        }
    }

    /**
     * Non-blocking variant: doRequest returns a future of the raw response, and handleResponse
     * maps it to the async response model.
     */
    public static class Async extends Base
            implements Operations.AsyncRequestOperation<
                    CancelInteractionByIdRequest, CancelInteractionByIdResponse> {
        /**
         * May be null as passed in; it goes to AsyncRetries unchanged, to schedule the attempts.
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
         * Each in-flight send future is registered with this relay, which cancellationRelay()
         * hands to callers of the operation.
         */
        private final Operations.CancellationRelay cancellationRelay =
                new Operations.CancellationRelay();

        @Override
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        /**
         * The async before-request hook returns a future, so the request actually sent is the one
         * that future completes with.
         */
        private CompletableFuture<HttpRequest> onBuildRequest(CancelInteractionByIdRequest request)
            throws Exception {
            HttpRequest req =
                    buildRequest(request, CancelInteractionByIdRequest.class);
            return sdkConfiguration
                    .asyncHooks()
                    .beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Unlike the blocking variant, the response and error go to the hook as plain nullable
         * values rather than Optionals.
         */
        private CompletableFuture<HttpResponse<InputStream>> onError(
                HttpResponse<InputStream> response, Throwable error) {
            return sdkConfiguration
                    .asyncHooks()
                    .afterError(createAfterErrorContext(), response, error);
        }

        private CompletableFuture<HttpResponse<InputStream>> onSuccess(
                HttpResponse<InputStream> response) {
            return sdkConfiguration
                    .asyncHooks()
                    .afterSuccess(createAfterSuccessContext(), response);
        }

        @Override
        public CompletableFuture<HttpResponse<InputStream>> doRequest(
                CancelInteractionByIdRequest request) {
            AsyncRetries retries =
                    AsyncRetries.builder()
                            .retryConfig(this.retryConfig)
                            .statusCodes(this.retryStatusCodes)
                            .scheduler(this.retryScheduler)
                            .build();
            // Each attempt builds the request synchronously, so a build failure throws out of the
            // attempt instead of failing the future. The attempt then sends through the relay,
            // routes failures and 4XX/5XX replies to the after-error hook, and flattens the nested
            // future with thenCompose(Function.identity()). The success hook runs once, on the
            // final result.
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
                                                // handle sees both outcomes; err holds either a send
                                                // failure or a failure from the before-request
                                                // hook's future earlier in the chain.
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
                                                // Statuses outside 4XX and 5XX are wrapped in an
                                                // already completed future, so every branch returns
                                                // the same future type for the flattening step.
                                                return CompletableFuture.completedFuture(resp);
                                            })
                                    .thenCompose(Function.identity()))
                    .thenCompose(this::onSuccess);
        }

        /**
         * Same status and content-type mapping as the blocking handleResponse, but it produces the
         * async response model.
         */
        @Override
        public CancelInteractionByIdResponse handleResponse(
                HttpResponse<InputStream> response) {
            String contentType =
                    response.contentType().orElse("application/octet-stream");
            final var resBuilder =
                    CancelInteractionByIdResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);

            CancelInteractionByIdResponse res =
                    resBuilder.build();

            // Example: a 200 whose Content-Type header is absent falls to the octet-stream default
            // and throws the unexpected content-type error rather than parsing.
            if (Utils.statusCodeMatches(response.statusCode(), "200")) {
                if (Utils.contentTypeMatches(
                        contentType, "application/json")) {
                    return res.withInteraction(
                            Utils.unmarshal(
                                    response,
                                    new TypeReference<Interaction>() {}));
                } else {
                    throw GaosApiException.from(
                            "Unexpected content-type received: " + contentType,
                            response);
                }
            } else if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                if (Utils.contentTypeMatches(
                        contentType, "application/json")) {

                    throw CancelInteractionByIdClientError.from(response);
                } else {
                    throw GaosApiException.from(
                            "Unexpected content-type received: " + contentType,
                            response);
                }
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                if (Utils.contentTypeMatches(
                        contentType, "application/json")) {

                    throw CancelInteractionByIdServerError.from(response);
                } else {
                    throw GaosApiException.from(
                            "Unexpected content-type received: " + contentType,
                            response);
                }
            } else {
                // Reached by statuses outside 200, 4XX and 5XX; the message carries the numeric
                // status.
                throw GaosApiException.from(
                        "Unexpected status code received: "
                                + response.statusCode(),
                        response);
            }
        }
    }
}
