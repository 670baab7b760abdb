/*
 * Issues an HTTP DELETE to /{api_version}/webhooks/{id} and maps the reply to a typed result whose
 * JSON body is read as an Empty model. It offers a blocking Sync class and a
 * CompletableFuture-based Async class. Base, shared by both, settles the server URL, retry policy,
 * HTTP client, extra headers and the api_version global when constructed, and assembles each
 * request. doRequest runs every attempt through the before-request, after-error and after-success
 * hooks under that policy. handleResponse then raises GaosApiException for 4XX, 5XX, unmatched
 * statuses or non-JSON bodies, or returns the result with the Empty body attached.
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
import com.google.genai.gaos.models.interactions.Empty;
import com.google.genai.gaos.models.operations.DeleteWebhookRequest;
import com.google.genai.gaos.models.operations.async.DeleteWebhookResponse;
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

public class DeleteWebhook {
    /**
     * Shared, construction-time state of both variants; nothing here changes after the
     * constructor, so an instance can be reused across calls.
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

            // Options may be null and are then ignored; otherwise they are validated against a
            // list naming only RETRY_CONFIG.
            Optional.ofNullable(options).ifPresent(o -> o
                .validate(Java8Compat.listOf(RETRY_CONFIG)));
            // Replies with 408, 409, 429 or any 5XX code are the ones the retry helpers are told
            // they may retry.
            this.retryStatusCodes = Java8Compat.listOf("408", "409", "429", "5XX");
            // The per-call options' retry config takes priority, then the SDK configuration's; the
            // fallback allows 4 attempts. Its waits begin at 500 ms and grow by factor 2.0 (500,
            // 1000, 2000 ms), each wait is limited to 8000 ms, the total is limited to 30000 ms,
            // and connection errors are retried too.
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
            // Carries over just the api_version path parameter, when the SDK globals define it, so
            // the {api_version} segment of the URL can be filled.
            this.sdkConfiguration.globals.getParam("pathParam", "api_version")
                .ifPresent(p -> this.operationGlobals.putParam("pathParam", "api_version", p));
       }

        /**
         * Hook contexts take an Optional, so a null security source becomes empty here.
         */
        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(this.securitySource);
        }

        /**
         * Contexts are created fresh per hook invocation and name the operation "DeleteWebhook"
         * alongside the configuration, base URL, an empty Optional and the security source.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(
                sdkConfiguration,
                baseUrl,
                "DeleteWebhook",
                Optional.empty(),
                securitySource());
        }

        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(
                sdkConfiguration,
                baseUrl,
                "DeleteWebhook",
                Optional.empty(),
                securitySource());
        }

        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(
                sdkConfiguration,
                baseUrl,
                "DeleteWebhook",
                Optional.empty(),
                securitySource());
        }

        <T> HttpRequest buildRequest(
                T request,
                Class<T> klass) throws Exception {
            // generateURL resolves {api_version} and {id} using the request and operationGlobals
            // and prefixes the server URL.
            String url = Utils.generateURL(klass, baseUrl, "/{api_version}/webhooks/{id}", request, operationGlobals);
            HTTPRequest req = new HTTPRequest(url, "DELETE");
            req
                .addHeader("Accept", "application/json")
                .addHeader("user-agent", SDKConfiguration.USER_AGENT);
    
            // Caller-supplied headers follow the fixed Accept and user-agent headers, with one
            // addHeader per listed value.
            this._headers.forEach((k, l) -> l.forEach(v -> req.addHeader(k, v)));

            // getSecurity is called on each build, so every attempt, retries included, queries the
            // SDK's security source anew.
            Utils.configureSecurity(
                req,
                this.sdkConfiguration.securitySource().getSecurity());

            return req.build();
        }
    }

    /**
     * Blocking variant, returning the synchronous DeleteWebhookResponse model from handleResponse.
     */
    public static class Sync extends Base
            implements
                RequestOperation<
                    com.google.genai.gaos.models.operations.DeleteWebhookRequest,
                    com.google.genai.gaos.models.operations.DeleteWebhookResponse> {
        public Sync(
                @Nonnull SDKConfiguration sdkConfiguration,
                @Nullable Options options,
                Headers _headers) {
            super(sdkConfiguration, options, _headers);
        }

        /**
         * Runs once per attempt; the before-request hooks may substitute the request, and their
         * result is the one sent.
         */
        private HttpRequest onBuildRequest(
                com.google.genai.gaos.models.operations.DeleteWebhookRequest request) throws Exception {
            HttpRequest req = buildRequest(request,
                com.google.genai.gaos.models.operations.DeleteWebhookRequest.class);
            return this.sdkConfiguration.hooks()
                .beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Exactly one of response and error is non-null at each call below; the after-error hooks'
         * result becomes the attempt's outcome, or their exception ends it.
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
                com.google.genai.gaos.models.operations.DeleteWebhookRequest request) {
            // The action is one complete attempt; retryConfig and retryStatusCodes tell Retries
            // when to run it again.
            Retries retries = Retries.builder()
                .action(attempt -> {
                    HttpRequest r;
                    try {
                        r = onBuildRequest(request);
                    } catch (Exception e) {
                        // Build and before-request failures are marked non-retryable instead of
                        // being handled like send errors.
                        throw new NonRetryableException(e);
                    }
                    try {
                        HttpResponse<InputStream> httpRes =
                            this.client.send(r);

                        // Statuses outside 4XX and 5XX go straight back; error statuses are first
                        // handed to the after-error hooks.
                        if (!Utils.statusCodeMatches(httpRes.statusCode(), "4XX", "5XX")) {
                            return httpRes;
                        } else {
                            return onError(httpRes, null);
                        }
                    } catch (Exception e) {
                        // Catches both send exceptions and any exception the onError call above
                        // throws; the hooks then get the exception with an empty response.
                        return onError(null, e);
                    }
                })
                .retryConfig(this.retryConfig)
                .statusCodes(this.retryStatusCodes)
                .build();
            // The after-success hooks see whatever the retry loop ends with, which may be an error
            // response the after-error hooks returned; checked exceptions become unchecked.
            return Exceptions.unchecked(() -> onSuccess(retries.run())).get();
        }

        @Override
        public com.google.genai.gaos.models.operations.DeleteWebhookResponse handleResponse(
                HttpResponse<InputStream> response) {            
            // A missing Content-Type defaults to application/octet-stream, which the JSON check
            // below rejects.
            String contentType = response.contentType().orElse("application/octet-stream");

            // The result is prepared with status, content type and raw response first; it is
            // returned only when a JSON body has been attached.
            com.google.genai.gaos.models.operations.DeleteWebhookResponse.Builder resBuilder =
                com.google.genai.gaos.models.operations.DeleteWebhookResponse
                    .builder()
                    .contentType(contentType)
                    .statusCode(response.statusCode())
                    .rawResponse(response);

            com.google.genai.gaos.models.operations.DeleteWebhookResponse res = resBuilder.build();

            // Client and server error ranges each throw a GaosApiException built from the raw
            // response.
            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                // A JSON reply is unmarshalled as Empty and attached through withEmpty; any other
                // content type throws with the received type in the message.
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res.withEmpty(Utils.unmarshal(response, new TypeReference<Empty>() {}));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            } else {
                // Statuses outside all matched patterns throw with the numeric code included.
                throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
            }
        }
    }

    /**
     * Future-based variant using the async hooks, a nullable retry scheduler and a cancellation
     * relay; it yields the async-package DeleteWebhookResponse model.
     */
    public static class Async extends Base
            implements AsyncRequestOperation<
                    DeleteWebhookRequest,
                    DeleteWebhookResponse> {

        /**
         * Nullable; handed to AsyncRetries as its scheduler without checks.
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
         * A single relay per instance, exposed by cancellationRelay(); every attempt's send future
         * of every call is registered with it via track.
         */
        private final CancellationRelay cancellationRelay = new CancellationRelay();
        @Override
        public CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        private CompletableFuture<HttpRequest> onBuildRequest(
                DeleteWebhookRequest request)  throws Exception {
            HttpRequest req = buildRequest(request,
                DeleteWebhookRequest.class);
            // The async before-request hooks return a future that the send waits on, while
            // buildRequest runs, and may throw, on the calling thread.
            return this.sdkConfiguration.asyncHooks()
                .beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Response and error are passed through as nullable values, not wrapped in Optionals as in
         * Sync.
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
                com.google.genai.gaos.models.operations.DeleteWebhookRequest request) {

            // Reuses the policy and retryable status list from Base and adds the scheduler.
            AsyncRetries retries = AsyncRetries.builder()
                .retryConfig(this.retryConfig)
                .statusCodes(this.retryStatusCodes)
                .scheduler(this.retryScheduler)
                .build();
            // A synchronous build failure escapes the attempt lambda as an unchecked exception
            // rather than a failed future.
            return retries.retry(attempt -> (
                Exceptions.unchecked(() -> onBuildRequest(request)).get()
                    .thenCompose(req -> cancellationRelay.track(this.client.sendAsync(req)))
                    .handle((resp, err) -> {
                        // Any failure in the hook or send stages reaches the after-error hooks
                        // with no response; 4XX and 5XX replies go with their response.
                        if (err != null) {
                            return onError(null, err);
                        } else if (Utils.statusCodeMatches(resp.statusCode(), "4XX", "5XX")) {
                            return onError(resp, null);
                        } else {
                            // Every branch returns a future, so the nested future from handle is
                            // flattened by thenCompose(Function.identity()) before retry and
                            // onSuccess consume it.
                            return CompletableFuture.completedFuture(resp);
                        }
                    }).thenCompose(Function.identity())))
                .thenCompose(this::onSuccess);
        }

        /**
         * Mirrors the blocking handleResponse: same status and content-type checks, the same Empty
         * body model, but the async-package response type.
         */
        @Override
        public DeleteWebhookResponse handleResponse(
                HttpResponse<InputStream> response) {
            String contentType = response.contentType().orElse("application/octet-stream");

            DeleteWebhookResponse.Builder resBuilder =
                DeleteWebhookResponse
                    .builder()
                    .contentType(contentType)
                    .statusCode(response.statusCode())
                    .rawResponse(response);

            DeleteWebhookResponse res = resBuilder.build();

            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res.withEmpty(Utils.unmarshal(response, new TypeReference<Empty>() {}));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            } else {
                throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
            }
        }
    }
}
