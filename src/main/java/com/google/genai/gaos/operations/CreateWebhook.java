/*
 * Sends a POST that creates a webhook and maps the reply into a typed response, in a blocking form
 * (Sync) and a CompletableFuture form (Async) that share their settings and request building
 * through Base. Base's constructor fixes the server URL, security source, retry policy and the
 * api_version path parameter once per instance, and buildRequest then fills the URL template,
 * serializes the request as a JSON body and adds headers and security. Each attempt runs the
 * before-request hook and sends; 4XX/5XX replies and transport failures go through the after-error
 * hook inside a retry loop, and the final reply goes through the after-success hook.
 * handleResponse throws on error codes and otherwise unmarshals a Webhook from a JSON body.
 */
package com.google.genai.gaos.operations;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.CreateWebhookRequest;
import com.google.genai.gaos.models.operations.async.CreateWebhookResponse;
import com.google.genai.gaos.models.webhooks.Webhook;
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

public class CreateWebhook {

    /**
     * Holds what both variants need; every field is final and set in the constructor, so one
     * instance can build any number of requests without further setup.
     */
    abstract static class Base {
        final SDKConfiguration sdkConfiguration;
        final String baseUrl;
        final SecuritySource securitySource;
        final List<String> retryStatusCodes;
        final RetryConfig retryConfig;
        final HTTPClient client;
        final Headers _headers;
        /**
         * Per-instance parameter store for URL generation; only api_version is copied into it from
         * the SDK globals, so the URL template sees that value and nothing else from the SDK-wide
         * globals.
         */
        final Globals operationGlobals;

        public Base(
                @Nonnull SDKConfiguration sdkConfiguration,
                @Nullable Options options,
                Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
            this.baseUrl = this.sdkConfiguration.serverUrl();
            this.securitySource = this.sdkConfiguration.securitySource();
            // Options are checked against a list holding only RETRY_CONFIG, so that is the one
            // per-call option this operation accepts; a null options object skips the check.
            Optional.ofNullable(options)
                    .ifPresent(
                            o ->
                                    o.validate(
                                            Java8Compat.listOf(
                                                    Options.Option.RETRY_CONFIG)));
            // The same pattern strings as in the statusCodeMatches calls below: exact 408, 409 and
            // 429 plus the class pattern 5XX, handed to both retry runners. The fallback policy
            // after the existing comment applies only when neither the options nor the SDK
            // configuration supply one: 4 attempts, intervals starting at 500 ms with factor 2 and
            // a cap of 8000 ms, a 30000 ms overall limit, and retries on connection errors.
            this.retryStatusCodes = Java8Compat.listOf("408", "409", "429", "5XX");
            // Operation options first, then the SDK level retry config, then the default backoff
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
                                                                    500, TimeUnit.MILLISECONDS)
                                                            .maxInterval(
                                                                    8000, TimeUnit.MILLISECONDS)
                                                            .baseFactor(2)
                                                            .maxElapsedTime(
                                                                    30000, TimeUnit.MILLISECONDS)
                                                            .retryConnectError(true)
                                                            .build())
                                            .build());
            this.client = sdkConfiguration.client();
            // A new Globals per instance, so putParam below writes only into this operation's
            // copy; when the SDK globals hold no api_version, nothing is copied.
            this.operationGlobals = new Globals();

            sdkConfiguration
                    .globals
                    .getParam("pathParam", "api_version")
                    .ifPresent(
                            param ->
                                    operationGlobals.putParam("pathParam", "api_version", param));
        }

        /**
         * The hook contexts take an Optional, and the stored security source may be null, so it is
         * wrapped here.
         */
        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(this.securitySource);
        }

        /**
         * Every hook context names the operation "CreateWebhook" so hooks shared across operations
         * can tell which call they see; a new context is built on each hook call.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(
                    sdkConfiguration,
                    baseUrl,
                    "CreateWebhook",
                    Optional.empty(),
                    this.securitySource());
        }

        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(
                    sdkConfiguration,
                    baseUrl,
                    "CreateWebhook",
                    Optional.empty(),
                    this.securitySource());
        }

        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(
                    sdkConfiguration,
                    baseUrl,
                    "CreateWebhook",
                    Optional.empty(),
                    this.securitySource());
        }

        <T, U> HttpRequest buildRequest(T request, Class<T> klass, TypeReference<U> typeReference)
                throws Exception {
            // The template "/{api_version}/webhooks" is appended to the base URL and its
            // placeholder is filled from the request and operationGlobals; for example, an
            // api_version of v1beta gives the base URL followed by /v1beta/webhooks.
            String url =
                    Utils.generateURL(
                            klass,
                            this.baseUrl,
                            "/{api_version}/webhooks",
                            request,
                            this.operationGlobals);
            HTTPRequest req = new HTTPRequest(url, "POST");
            // The request is first converted to its default JSON shape through the type reference,
            // and that converted object is what gets serialized.
            Object convertedRequest = Utils.convertToShape(request, Utils.JsonShape.DEFAULT, typeReference);
            SerializedBody serializedRequestBody =
                    Utils.serializeRequestBody(convertedRequest, "body", "json", false);
            // A create call cannot be sent without a body, so a null serialization fails here
            // before anything is sent.
            if (serializedRequestBody == null) {
                throw new IllegalArgumentException("Request body is required");
            }
            req.setBody(Optional.ofNullable(serializedRequestBody));
            req.addHeader("Accept", "application/json")
                    .addHeader("user-agent", SDKConfiguration.USER_AGENT);

            // Caller headers are added after Accept and user-agent, with each value of a
            // multi-valued header added separately.
            _headers.forEach((k, list) -> list.forEach(v -> req.addHeader(k, v)));

            // Security is applied last and reads the security source from sdkConfiguration
            // directly, not through the Optional wrapper above.
            Utils.configureSecurity(req, sdkConfiguration.securitySource().getSecurity());

            return req.build();
        }
    }

    /**
     * Create Webhook
     *
     * <p>Creates a new webhook.
     */
    public static class Sync extends Base
            implements Operations.RequestOperation<CreateWebhookRequest, com.google.genai.gaos.models.operations.CreateWebhookResponse> {
        public Sync(
                @Nonnull SDKConfiguration sdkConfiguration,
                @Nullable Options options,
                Headers _headers) {
            super(sdkConfiguration, options, _headers);
        }

        /**
         * Runs on every attempt, so each retry builds a fresh request and passes it through the
         * before-request hook; the request the hook returns is the one sent.
         */
        private HttpRequest onBuildRequest(CreateWebhookRequest request) throws Exception {
            HttpRequest req =
                    this.buildRequest(
                            request, CreateWebhookRequest.class, new TypeReference<CreateWebhookRequest>() {});
            return this.sdkConfiguration.hooks().beforeRequest(this.createBeforeRequestContext(), req);
        }

        /**
         * Exactly one of response or error is non-null at each call site; whatever the hook
         * returns becomes the attempt's result, and anything it throws propagates.
         */
        private HttpResponse<java.io.InputStream> onError(
                HttpResponse<java.io.InputStream> response, Exception error) throws Exception {

            return this.sdkConfiguration
                    .hooks()
                    .afterError(
                            this.createAfterErrorContext(), Optional.ofNullable(response), Optional.ofNullable(error));
        }

        private HttpResponse<java.io.InputStream> onSuccess(HttpResponse<java.io.InputStream> response)
                throws Exception {
            return this.sdkConfiguration
                    .hooks()
                    .afterSuccess(this.createAfterSuccessContext(), response);
        }

        @Override
        public HttpResponse<InputStream> doRequest(CreateWebhookRequest request) {
            Retries retries =
                    Retries.builder()
                            .action(
                                    attempt -> {
                                        HttpRequest r;
                                        try {
                                            // A build failure, such as the missing-body
                                            // IllegalArgumentException, is wrapped in
                                            // NonRetryableException, keeping the retry runner from
                                            // repeating a request that would fail the same way.
                                            r = onBuildRequest(request);
                                        } catch (Exception e) {
                                            throw new NonRetryableException(e);
                                        }
                                        try {
                                            HttpResponse<java.io.InputStream> httpRes = this.client.send(r);
                                            // Any status outside 4XX and 5XX is returned as is; an
                                            // error status goes to the error hook with the
                                            // response attached.
                                            if (!Utils.statusCodeMatches(httpRes.statusCode(), "4XX", "5XX")) {
                                                return httpRes;
                                            } else {
                                                return onError(httpRes, null);
                                            }
                                        } catch (Exception e) {
                                            // Exceptions from send, and any exception thrown by
                                            // the error hook in the branch above, reach the error
                                            // hook here with no response.
                                            return onError(null, e);
                                        }
                                    })
                            .retryConfig(this.retryConfig)
                            .statusCodes(this.retryStatusCodes)
                            .build();

            // The after-success hook runs once, on the result of the whole retry run rather than
            // on each attempt; Exceptions.unchecked lets its checked exceptions leave doRequest,
            // which declares none.
            return Exceptions.unchecked(() -> onSuccess(retries.run())).get();
        }

        @Override
        public com.google.genai.gaos.models.operations.CreateWebhookResponse handleResponse(HttpResponse<java.io.InputStream> response) {
            // A reply without a Content-Type counts as application/octet-stream, which then fails
            // the JSON check below.
            final String contentType =
                    response.contentType().orElse("application/octet-stream");
            com.google.genai.gaos.models.operations.CreateWebhookResponse.Builder resBuilder =
                    com.google.genai.gaos.models.operations.CreateWebhookResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);

            // Built before the status checks so the success branch can attach the Webhook with
            // withWebhook.
            com.google.genai.gaos.models.operations.CreateWebhookResponse res = resBuilder.build();

            // Error classes throw with the raw response attached; for example, a 404 throws
            // GaosApiException with "API error occurred".
            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from(
                        "API error occurred",
                        response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from(
                        "API error occurred",
                        response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                // Reached when the status matches "default". Only a JSON body is accepted: a 200
                // with application/json returns res holding the unmarshalled Webhook, while a 200
                // with text/html throws the unexpected content-type error.
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return
                            res.withWebhook(Utils.unmarshal(
                                    response,
                                    new TypeReference<Webhook>() {
                            }));
                } else {
                    throw GaosApiException.from(
                            "Unexpected content-type received: " + contentType,
                            response);
                }
            } else {
                throw GaosApiException.from(
                        "Unexpected status code received: " + response.statusCode(),
                        response);
            }
        }
    }

    /**
     * Create Webhook
     *
     * <p>Creates a new webhook.
     */
    public static class Async extends Base
            implements Operations.AsyncRequestOperation<CreateWebhookRequest, CreateWebhookResponse> {

        /**
         * May be null; it is passed as is to AsyncRetries, which schedules the attempts on it.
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
         * One relay per instance, shared by every doRequest call on it; each sendAsync future is
         * registered so cancellation through the relay can reach requests that are in flight.
         */
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();

        @Override
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        private CompletableFuture<HttpRequest> onBuildRequest(CreateWebhookRequest request)
                throws Exception {
            HttpRequest req =
                    this.buildRequest(
                            request, CreateWebhookRequest.class, new TypeReference<CreateWebhookRequest>() {});
            return this.sdkConfiguration.asyncHooks().beforeRequest(this.createBeforeRequestContext(), req);
        }

        /**
         * Unlike Sync, the response and error go to the async hook as plain possibly-null values
         * rather than Optionals.
         */
        private CompletableFuture<HttpResponse<java.io.InputStream>> onError(
                HttpResponse<java.io.InputStream> response, Throwable error) {

            return this.sdkConfiguration
                    .asyncHooks()
                    .afterError(this.createAfterErrorContext(), response, error);
        }

        private CompletableFuture<HttpResponse<java.io.InputStream>> onSuccess(
                HttpResponse<java.io.InputStream> response) {
            return this.sdkConfiguration
                    .asyncHooks()
                    .afterSuccess(this.createAfterSuccessContext(), response);
        }

        @Override
        public CompletableFuture<HttpResponse<InputStream>> doRequest(CreateWebhookRequest request) {
            // A new retry runner is built on each call from the instance's shared policy, status
            // codes and scheduler.
            AsyncRetries retries =
                    AsyncRetries.builder()
                            .retryConfig(this.retryConfig)
                            .statusCodes(this.retryStatusCodes)
                            .scheduler(retryScheduler)
                            .build();
            // Each attempt rebuilds the request. Exceptions.unchecked(...).get() means a build
            // failure is thrown from the attempt function itself rather than returned as a failed
            // future. handle turns both outcomes into a future, routing errors and 4XX/5XX through
            // the error hook, and thenCompose(Function.identity()) flattens that nested future.
            // Errors from earlier stages usually arrive wrapped in CompletionException.
            return retries
                    .retry(
                            attempt ->
                                    Exceptions.unchecked(() -> onBuildRequest(request)).get()
                                            .thenCompose(
                                                    req ->
                                                            cancellationRelay.track(
                                                                    this.client.sendAsync(
                                                                            req)))
                                            .handle(
                                                    (resp, err) ->
                                                            (err != null)
                                                                    ? onError(null, err)
                                                                    : (Utils.statusCodeMatches(
                                                                    resp.statusCode(),
                                                                    "4XX",
                                                                    "5XX"))
                                                                    ? onError(resp, null)
                                                                    : CompletableFuture.completedFuture(
                                                                    resp))
                                            .thenCompose(Function.identity()))
                    .thenCompose(this::onSuccess);
        }

        /**
         * Same status and content-type rules as the Sync handleResponse, but it builds the async
         * response model.
         */
        @Override
        public CreateWebhookResponse handleResponse(HttpResponse<java.io.InputStream> response) {
            final String contentType =
                    response.contentType().orElse("application/octet-stream");
            CreateWebhookResponse.Builder resBuilder =
                    CreateWebhookResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);

            CreateWebhookResponse res = resBuilder.build();

            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from(
                        "API error occurred",
                        response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from(
                        "API error occurred",
                        response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return
                            res.withWebhook(Utils.unmarshal(
                                    response,
                                    new TypeReference<Webhook>() {
                            }));
                } else {
                    throw GaosApiException.from(
                            "Unexpected content-type received: " + contentType,
                            response);
                }
            } else {
                throw GaosApiException.from(
                        "Unexpected status code received: " + response.statusCode(),
                        response);
            }
        }
    }
}
