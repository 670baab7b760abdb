/*
 * Sends an HTTP DELETE to /{api_version}/voices/{voicesId} and turns the reply into a typed
 * result, in a blocking form (Sync) and a CompletableFuture form (Async). Both extend Base, which
 * fixes the server URL, retry policy, client, extra headers and path globals once at construction
 * and builds each request with headers and security. A call runs doRequest first, which wraps
 * every attempt in the before-request, after-error and after-success hooks under the retry policy.
 * It then runs handleResponse, which throws GaosApiException for 4XX, 5XX, unmatched statuses or
 * non-JSON bodies and otherwise unmarshals the JSON body into the result.
 */
package com.google.genai.gaos.operations;

import static com.google.genai.gaos.operations.Operations.AsyncRequestOperation;
import static com.google.genai.gaos.operations.Operations.CancellationRelay;
import static com.google.genai.gaos.operations.Operations.RequestOperation;
import static com.google.genai.gaos.utils.Options.Option.RETRY_CONFIG;
import static java.util.concurrent.TimeUnit.MILLISECONDS;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.DeleteVoiceRequest;
import com.google.genai.gaos.models.operations.async.DeleteVoiceResponse;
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
import java.util.function.Function;

public class DeleteVoice {
    /**
     * Holds the state both variants read; every field is final and set in the constructor, so one
     * Sync or Async instance serves many calls with the same URL, headers, retry settings and
     * globals.
     */
    abstract static class Base {
        final SDKConfiguration sdkConfiguration;
        final String baseUrl;
        final SecuritySource securitySource;
        final List<String> retryStatusCodes;
        final RetryConfig retryConfig;
        final HTTPClient client;
        final Headers _headers;
        final Globals operationGlobals;

        public Base(@Nonnull SDKConfiguration sdkConfiguration,
                    @Nullable Options options,
                    Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
            this.baseUrl = this.sdkConfiguration.serverUrl();
            this.securitySource = this.sdkConfiguration.securitySource();

            // Null options are allowed and skipped; otherwise the options are validated against a
            // list holding only RETRY_CONFIG, the one option kind this operation names.
            Optional.ofNullable(options).ifPresent(o -> o
                .validate(Java8Compat.listOf(RETRY_CONFIG)));
            // Status codes handed to the retry loop as retryable: 408, 409, 429 and the whole 5XX
            // range.
            this.retryStatusCodes = Java8Compat.listOf("408", "409", "429", "5XX");
            // Precedence: a retry config in the per-call options wins, then the SDK-wide one, and
            // only when both are absent does the default below apply. The default allows up to 4
            // attempts, with waits starting at 500 ms and doubled by the 2.0 factor (500, 1000,
            // 2000 ms) up to an 8000 ms cap. It stops after 30000 ms elapsed overall and also
            // treats connection errors as retryable.
            this.retryConfig = Java8Compat.or(
                Optional.ofNullable(options).flatMap(Options::retryConfig),
                sdkConfiguration::retryConfig)
            .orElse(RetryConfig.builder()
                .attemptCountBackoff(
                    4,
                    BackoffStrategy.builder()
                       .initialInterval(500L, MILLISECONDS)
                       .maxInterval(8000L, MILLISECONDS)
                       .baseFactor(2.0)
                       .maxElapsedTime(30000L, MILLISECONDS)
                       .retryConnectError(true)
                       .build()
                ).build());
            this.client = this.sdkConfiguration.client();
            this.operationGlobals = new Globals();
            // Only the api_version path parameter is copied from the SDK globals into a fresh
            // Globals so generateURL can fill {api_version}; if the SDK globals have no value,
            // nothing is put here.
            this.sdkConfiguration.globals.getParam("pathParam", "api_version")
                .ifPresent(p -> this.operationGlobals.putParam("pathParam", "api_version", p));
       }

        /**
         * Wraps the possibly null security source in the Optional that the hook contexts take.
         */
        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(this.securitySource);
        }

        /**
         * A new context is built for each hook call, carrying the SDK configuration, base URL, the
         * operation id "DeleteVoice", an empty Optional and the security source.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(
                sdkConfiguration,
                baseUrl,
                "DeleteVoice",
                Optional.empty(),
                securitySource());
        }

        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(
                sdkConfiguration,
                baseUrl,
                "DeleteVoice",
                Optional.empty(),
                securitySource());
        }

        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(
                sdkConfiguration,
                baseUrl,
                "DeleteVoice",
                Optional.empty(),
                securitySource());
        }

        <T> HttpRequest buildRequest(
                T request,
                Class<T> klass) throws Exception {
            // The path placeholders are filled from the request and operationGlobals, and the
            // result is appended to the server URL captured at construction.
            String url = Utils.generateURL(klass, baseUrl, "/{api_version}/voices/{voicesId}", request, operationGlobals);
            HTTPRequest req = new HTTPRequest(url, "DELETE");
            req
                .addHeader("Accept", "application/json")
                .addHeader("user-agent", SDKConfiguration.USER_AGENT);
    
            // Extra headers are added after Accept and user-agent; a key with several values gets
            // one addHeader call per value, in list order.
            this._headers.forEach((k, l) -> l.forEach(v -> req.addHeader(k, v)));

            // Security comes from the SDK configuration's source on every build, not from the
            // cached field, so each retry attempt asks the source again.
            Utils.configureSecurity(
                req,
                this.sdkConfiguration.securitySource().getSecurity());

            return req.build();
        }
    }

    /**
     * Blocking variant: doRequest returns the final raw response after hooks and retries, and
     * handleResponse converts it into the synchronous DeleteVoiceResponse model.
     */
    public static class Sync extends Base
            implements
                RequestOperation<
                    com.google.genai.gaos.models.operations.DeleteVoiceRequest,
                    com.google.genai.gaos.models.operations.DeleteVoiceResponse> {
        public Sync(
                @Nonnull SDKConfiguration sdkConfiguration,
                @Nullable Options options,
                Headers _headers) {
            super(sdkConfiguration, options, _headers);
        }

        /**
         * A fresh request is built for every attempt, and whatever the before-request hooks return
         * is what gets sent.
         */
        private HttpRequest onBuildRequest(
                com.google.genai.gaos.models.operations.DeleteVoiceRequest request) throws Exception {
            HttpRequest req = buildRequest(request,
                com.google.genai.gaos.models.operations.DeleteVoiceRequest.class);
            return this.sdkConfiguration.hooks()
                .beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * One of response and error is always null at the call sites below, so both travel as
         * Optionals; the hooks' returned response becomes the attempt's result, and an exception
         * they throw leaves the attempt.
         */
        private HttpResponse<InputStream> onError(
                HttpResponse<InputStream> response,
                Exception error) throws Exception {
            return this.sdkConfiguration.hooks()
                .afterError(createAfterErrorContext(), Optional.ofNullable(response), Optional.ofNullable(error));
        }

        private HttpResponse<InputStream> onSuccess(
                HttpResponse<InputStream> response) throws Exception {
            return this.sdkConfiguration.hooks().afterSuccess(createAfterSuccessContext(), response);
        }

        @Override
        public HttpResponse<InputStream> doRequest(
                com.google.genai.gaos.models.operations.DeleteVoiceRequest request) {
            // Each attempt builds, sends and classifies one request; Retries is given retryConfig
            // and retryStatusCodes to decide whether to run the action again.
            Retries retries = Retries.builder()
                .action(attempt -> {
                    HttpRequest r;
                    try {
                        r = onBuildRequest(request);
                    } catch (Exception e) {
                        // A failure while building or in the before-request hooks is wrapped in
                        // NonRetryableException rather than treated like a send failure.
                        throw new NonRetryableException(e);
                    }
                    try {
                        HttpResponse<InputStream> httpRes =
                            this.client.send(r);

                        // Any status outside 4XX and 5XX is returned as is; 4XX and 5XX replies
                        // first pass through the after-error hooks.
                        if (!Utils.statusCodeMatches(httpRes.statusCode(), "4XX", "5XX")) {
                            return httpRes;
                        } else {
                            return onError(httpRes, null);
                        }
                    } catch (Exception e) {
                        // Send failures land here, and so does an exception thrown by the onError
                        // call above; both reach the after-error hooks with no response.
                        return onError(null, e);
                    }
                })
                .retryConfig(this.retryConfig)
                .statusCodes(this.retryStatusCodes)
                .build();
            // The response the retry loop finally returns, which can still be a 4XX or 5XX one the
            // error hooks passed back, goes through the after-success hooks; checked exceptions
            // are rethrown unchecked.
            return Exceptions.unchecked(() -> onSuccess(retries.run())).get();
        }

        @Override
        public com.google.genai.gaos.models.operations.DeleteVoiceResponse handleResponse(
                HttpResponse<InputStream> response) {            
            // A response with no Content-Type header is treated as application/octet-stream, so in
            // the JSON branch below it ends in the unexpected content-type error.
            String contentType = response.contentType().orElse("application/octet-stream");

            // Status, content type and raw response are recorded before the status is examined;
            // res is only returned in the JSON branch, with the body attached.
            com.google.genai.gaos.models.operations.DeleteVoiceResponse.Builder resBuilder =
                com.google.genai.gaos.models.operations.DeleteVoiceResponse
                    .builder()
                    .contentType(contentType)
                    .statusCode(response.statusCode())
                    .rawResponse(response);

            com.google.genai.gaos.models.operations.DeleteVoiceResponse res = resBuilder.build();

            // 4XX and 5XX are tested separately but both throw the same GaosApiException built
            // from the raw response.
            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                // Only a JSON content type is unmarshalled, into the voices DeleteVoiceResponse
                // body model, which is attached to res through withDeleteVoiceResponse.
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res.withDeleteVoiceResponse(Utils.unmarshal(response, new TypeReference<com.google.genai.gaos.models.voices.DeleteVoiceResponse>() {}));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            } else {
                // A status matching none of the patterns above is reported with its numeric code
                // in the message.
                throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
            }
        }
    }

    /**
     * Non-blocking variant: it uses the async hooks, an optional scheduler for retry delays and a
     * cancellation relay, and produces the async-package DeleteVoiceResponse model.
     */
    public static class Async extends Base
            implements AsyncRequestOperation<
                    DeleteVoiceRequest,
                    DeleteVoiceResponse> {

        /**
         * May be null; it is passed as is to AsyncRetries as its scheduler.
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
         * One relay per Async instance, shared by every attempt of every call on it; each
         * in-flight send future is registered with it through track.
         */
        private final CancellationRelay cancellationRelay = new CancellationRelay();
        @Override
        public CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        private CompletableFuture<HttpRequest> onBuildRequest(
                DeleteVoiceRequest request)  throws Exception {
            HttpRequest req = buildRequest(request,
                DeleteVoiceRequest.class);
            // The before-request hooks return a future, so a hook may finish asynchronously before
            // sending; buildRequest itself still runs, and can throw, synchronously.
            return this.sdkConfiguration.asyncHooks()
                .beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Unlike the blocking form, response and error go to the async hooks as plain nullable
         * values, not Optionals.
         */
        private CompletableFuture<HttpResponse<InputStream>> onError(
                HttpResponse<InputStream> response,
                Throwable error) {
            return this.sdkConfiguration.asyncHooks()
                .afterError(createAfterErrorContext(), response, error);
        }

        private CompletableFuture<HttpResponse<InputStream>> onSuccess(
                HttpResponse<InputStream> response) {
            return this.sdkConfiguration.asyncHooks()
                .afterSuccess(createAfterSuccessContext(), response);
        }

        @Override
        public CompletableFuture<HttpResponse<InputStream>> doRequest(
                com.google.genai.gaos.models.operations.DeleteVoiceRequest request) {

            // Same policy and retryable status list as the blocking form, plus the scheduler; the
            // per-attempt action is supplied to retry below.
            AsyncRetries retries = AsyncRetries.builder()
                .retryConfig(this.retryConfig)
                .statusCodes(this.retryStatusCodes)
                .scheduler(this.retryScheduler)
                .build();
            // A build failure is thrown unchecked out of the attempt lambda instead of being
            // returned as a failed future, and is not wrapped in NonRetryableException as in the
            // blocking form.
            return retries.retry(attempt -> (
                Exceptions.unchecked(() -> onBuildRequest(request)).get()
                    .thenCompose(req -> cancellationRelay.track(this.client.sendAsync(req)))
                    .handle((resp, err) -> {
                        // handle sees both outcomes; a failed send or hook stage reaches the
                        // after-error hooks without a response.
                        if (err != null) {
                            return onError(null, err);
                        } else if (Utils.statusCodeMatches(resp.statusCode(), "4XX", "5XX")) {
                            return onError(resp, null);
                        } else {
                            // Each branch yields a future, so handle produces a future of a
                            // future, which thenCompose(Function.identity()) flattens before retry
                            // and onSuccess see it.
                            return CompletableFuture.completedFuture(resp);
                        }
                    }).thenCompose(Function.identity())))
                .thenCompose(this::onSuccess);
        }

        /**
         * Same status and content-type rules as the blocking handleResponse, but it builds the
         * async-package model while still unmarshalling the body into the voices
         * DeleteVoiceResponse.
         */
        @Override
        public DeleteVoiceResponse handleResponse(
                HttpResponse<InputStream> response) {
            String contentType = response.contentType().orElse("application/octet-stream");

            DeleteVoiceResponse.Builder resBuilder =
                DeleteVoiceResponse
                    .builder()
                    .contentType(contentType)
                    .statusCode(response.statusCode())
                    .rawResponse(response);

            DeleteVoiceResponse res = resBuilder.build();

            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res.withDeleteVoiceResponse(Utils.unmarshal(response, new TypeReference<com.google.genai.gaos.models.voices.DeleteVoiceResponse>() {}));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            } else {
                throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
            }
        }
    }
}
