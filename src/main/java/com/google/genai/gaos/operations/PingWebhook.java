/*
 * Sends a POST to a webhook's ":ping" path and turns the reply into a typed result, in a blocking
 * form (Sync) and a CompletableFuture form (Async) that share one Base. Base fixes the server URL,
 * security source, HTTP client, retry policy and an operation-local copy of the api_version path
 * parameter at construction, and builds every request from them. Each attempt passes through the
 * SDK's before-request hook and the transport. A 4XX/5XX status or a thrown exception is routed
 * through the after-error hook, the retry loop decides whether to repeat, and the final response
 * goes to the after-success hook. handleResponse then throws GaosApiException for error statuses
 * or unmarshals a JSON WebhookPingResponse.
 */
package com.google.genai.gaos.operations;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.PingWebhookRequest;
import com.google.genai.gaos.models.operations.async.PingWebhookResponse;
import com.google.genai.gaos.models.webhooks.WebhookPingResponse;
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

public class PingWebhook {
    /**
     * Shared state and request building for both call styles; every field is final and set in the
     * constructor, and hook contexts are created fresh per call.
     */
    static abstract class Base {

        final SDKConfiguration sdkConfiguration;
        final String baseUrl;
        final SecuritySource securitySource;
        final List<String> retryStatusCodes;
        final RetryConfig retryConfig;
        final HTTPClient client;
        final Headers _headers;
        final Globals operationGlobals;

        public Base(@Nonnull SDKConfiguration sdkConfiguration,
                @Nullable Options options, Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;

            this.baseUrl = this.sdkConfiguration.serverUrl();
            this.securitySource = this.sdkConfiguration.securitySource();

            // Only the retry-config option is accepted here; a null options object skips
            // validation entirely.
            Optional.ofNullable(options)
                    .ifPresent(o -> o.validate(Java8Compat
                            .listOf(Options.Option.RETRY_CONFIG)));

            // Status codes that make the retry loop repeat an attempt: request timeout, conflict,
            // too-many-requests and any 5XX.
            this.retryStatusCodes = Java8Compat.listOf("408", "409", "429",
                    "5XX");
            // Precedence is the per-call options first, then the SDK configuration's retryConfig
            // (consulted only when options has none), and only if both are empty the default. The
            // default allows 4 attempts with waits starting at 500 ms and scaled by 2.0 (500,
            // 1000, 2000 ms nominally), capped at 8000 ms, bounded by 30000 ms total elapsed time,
            // and it retries connection errors.
            this.retryConfig = Java8Compat
                    .or(Optional.ofNullable(options)
                            .flatMap(Options::retryConfig),
                            this.sdkConfiguration::retryConfig)
                    .orElse(RetryConfig.builder()
                            .attemptCountBackoff(4,
                                    BackoffStrategy.builder()
                                            .initialInterval(500,
                                                    TimeUnit.MILLISECONDS)
                                            .maxInterval(8000,
                                                    TimeUnit.MILLISECONDS)
                                            .baseFactor(2.0).maxElapsedTime(
                                                    30000, TimeUnit.MILLISECONDS)
                                            .retryConnectError(true)
                                            .build())
                            .build());

            this.client = this.sdkConfiguration.client();

            // A fresh Globals per instance holds only the api_version path parameter, which
            // generateURL uses to fill the {api_version} placeholder; if the SDK globals lack it,
            // this map stays empty.
            this.operationGlobals = new Globals();

            // Copy the api_version path parameter from the SDK globals into
            // the operation globals.
            this.sdkConfiguration.globals.getParam("pathParam", "api_version")
                    .ifPresent(param -> operationGlobals.putParam("pathParam",
                            "api_version", param));
        }

        /**
         * The configured security source may be null; wrapping it lets the hook contexts carry an
         * empty Optional instead.
         */
        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(securitySource);
        }

        /**
         * Each context identifies the operation as "PingWebhook" together with the base URL and
         * security source, so hooks shared across operations receive the operation's name.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(this.sdkConfiguration, baseUrl, "PingWebhook",
                    Optional.empty(), securitySource());
        }

        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(this.sdkConfiguration, baseUrl,
                    "PingWebhook",
                    Optional.empty(), securitySource());
        }

        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(this.sdkConfiguration, baseUrl, "PingWebhook",
                    Optional.empty(), securitySource());
        }

        <T, U> HttpRequest buildRequest(T request, Class<T> klass,
                TypeReference<U> typeReference) throws Exception {
            // Placeholders in the template are resolved by generateURL from the request object and
            // operationGlobals.
            String url = Utils.generateURL(klass,
                    baseUrl, "/{api_version}/webhooks/{id}:ping", request, this.operationGlobals);

            HTTPRequest req = new HTTPRequest(url, "POST");

            // The request is converted to its default JSON shape and only its "body" member is
            // serialized as JSON; when that yields null, setBody gets an empty Optional and the
            // POST carries no body.
            Object convertedRequest = Utils.convertToShape(request,
                    Utils.JsonShape.DEFAULT, typeReference);
            SerializedBody serializedRequestBody = Utils.serializeRequestBody(
                    convertedRequest, "body", "json", false);

            req.setBody(Optional.ofNullable(serializedRequestBody));

            // Fixed headers go on first, then every value of each caller-supplied header is added
            // separately, and security is applied last.
            req.addHeader("Accept", "application/json")
                    .addHeader("user-agent", SDKConfiguration.USER_AGENT);

            _headers.forEach((k, list) -> list.forEach(v -> req.addHeader(k, v)));

            Utils.configureSecurity(req, this.sdkConfiguration
                    .securitySource().getSecurity());

            return req.build();
        }
    }

    /**
     * Blocking variant. Its response type is written fully qualified because the async
     * PingWebhookResponse is imported under the same simple name.
     */
    public static class Sync extends Base
            implements
                Operations.RequestOperation<PingWebhookRequest, com.google.genai.gaos.models.operations.PingWebhookResponse> {

        public Sync(@Nonnull SDKConfiguration sdkConfiguration,
                @Nullable Options options, Headers _headers) {
            super(sdkConfiguration, options, _headers);
        }

        /**
         * The before-request hook may replace the request, and the request it returns is the one
         * that is sent.
         */
        private HttpRequest onBuildRequest(PingWebhookRequest request)
                throws Exception {
            HttpRequest req = buildRequest(request, PingWebhookRequest.class,
                    new TypeReference<PingWebhookRequest>() {
                    });
            req = sdkConfiguration.hooks().beforeRequest(this
                    .createBeforeRequestContext(), req);

            return req;
        }

        /**
         * Exactly one of response or error is non-null at each call site; both are passed as
         * Optionals, and the hook's returned response replaces the one the retry loop sees.
         */
        private HttpResponse<InputStream> onError(
                HttpResponse<InputStream> response, Exception error)
                throws Exception {
            return this.sdkConfiguration.hooks().afterError(this
                    .createAfterErrorContext(), Optional.ofNullable(response),
                    Optional.ofNullable(error));
        }

        private HttpResponse<InputStream> onSuccess(
                HttpResponse<InputStream> response) throws Exception {
            return this.sdkConfiguration.hooks().afterSuccess(this
                    .createAfterSuccessContext(), response);
        }

        @Override
        public HttpResponse<InputStream> doRequest(PingWebhookRequest request) {

            // Each attempt rebuilds the request, so hooks run again on every retry. A build
            // failure is wrapped in NonRetryableException; a 4XX/5XX status or a send exception
            // goes through the after-error hook, and any other status is returned unchanged.
            Retries retries = Retries.builder().action(attempt -> {

                HttpRequest r;

                try {
                    r = onBuildRequest(request);
                } catch (Exception e) {
                    throw new NonRetryableException(e);
                }

                try {
                    HttpResponse<InputStream> httpRes = client.send(r);
                    if (!Utils.statusCodeMatches(httpRes.statusCode(), "4XX",
                            "5XX")) {
                        return httpRes;
                    } else {
                        return onError(httpRes, null);
                    }
                } catch (Exception e) {
                    return onError(null, e);
                }
            }).retryConfig(this.retryConfig).statusCodes(this.retryStatusCodes)
                    .build();

            // The after-success hook runs once, on whatever response the retry loop finally
            // returns; checked exceptions from the loop or the hook are rethrown unchecked.
            return Exceptions
                    .unchecked(() -> onSuccess(retries.run()))
                    .get();
        }

        /**
         * The result is built before the status checks so the returned object carries status,
         * content type and raw response. A missing Content-Type becomes application/octet-stream,
         * which then fails the JSON check below.
         */
        @Override
        public com.google.genai.gaos.models.operations.PingWebhookResponse
                handleResponse(HttpResponse<InputStream> response) {
            String contentType = response.contentType()
                    .orElse("application/octet-stream");

            com.google.genai.gaos.models.operations.PingWebhookResponse.Builder resBuilder = com.google.genai.gaos.models.operations.PingWebhookResponse
                    .builder().contentType(contentType)
                    .statusCode(response.statusCode()).rawResponse(response);

            com.google.genai.gaos.models.operations.PingWebhookResponse res = resBuilder.build();

            // Any 4XX or 5XX status throws GaosApiException carrying the raw response, so only
            // other statuses reach body parsing.
            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred",
                        response);
            }

            if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred",
                        response);
            }

            // Only a JSON content type is unmarshalled and attached to the result. For example, a
            // status matching "default" with text/html throws "Unexpected content-type received:
            // text/html".
            if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res.withWebhookPingResponse(
                            Utils.<WebhookPingResponse>unmarshal(response,
                                    new TypeReference<WebhookPingResponse>() {
                                    }));
                } else {
                    throw GaosApiException.from(
                            "Unexpected content-type received: " + contentType,
                            response);
                }
            }

            // Reached only when the status matches none of 4XX, 5XX or "default".
            throw GaosApiException.from(
                    "Unexpected status code received: " + response.statusCode(),
                    response);
        }
    }

    /**
     * Non-blocking variant that follows the same hook and retry sequence built from
     * CompletableFutures, with AsyncRetries given the retryScheduler, which may be null.
     */
    public static class Async extends Base implements
            Operations.AsyncRequestOperation<PingWebhookRequest, PingWebhookResponse> {

        private final ScheduledExecutorService retryScheduler;

        public Async(@Nonnull SDKConfiguration sdkConfiguration,
                @Nullable Options options,
                @Nullable ScheduledExecutorService retryScheduler,
                Headers _headers) {
            super(sdkConfiguration, options, _headers);
            this.retryScheduler = retryScheduler;
        }

        @Override
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        /**
         * Every sendAsync future is registered with this relay through track before its result is
         * handled, and the relay is exposed by cancellationRelay().
         */
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();

        /**
         * The async before-request hook returns a future, so the request sent is whatever that
         * future completes with.
         */
        private CompletableFuture<HttpRequest> onBuildRequest(
                PingWebhookRequest request) throws Exception {
            HttpRequest req = buildRequest(request, PingWebhookRequest.class,
                    new TypeReference<PingWebhookRequest>() {
                    });
            return sdkConfiguration.asyncHooks().beforeRequest(this
                    .createBeforeRequestContext(), req);
        }

        private CompletableFuture<HttpResponse<InputStream>> onError(
                HttpResponse<InputStream> response, Throwable error) {
            return this.sdkConfiguration.asyncHooks().afterError(this
                    .createAfterErrorContext(), response, error);
        }

        private CompletableFuture<HttpResponse<InputStream>> onSuccess(
                HttpResponse<InputStream> response) {
            return this.sdkConfiguration.asyncHooks().afterSuccess(this
                    .createAfterSuccessContext(), response);
        }

        @Override
        public CompletableFuture<HttpResponse<InputStream>> doRequest(
                PingWebhookRequest request) {
            AsyncRetries retries = AsyncRetries.builder()
                    .retryConfig(this.retryConfig)
                    .statusCodes(this.retryStatusCodes)
                    .scheduler(retryScheduler)
                    .build();
            // A failure building the request is rethrown unchecked from the attempt function
            // rather than wrapped in NonRetryableException as in Sync. handle maps a transport
            // failure or a 4XX/5XX response to an after-error hook future, producing a future of a
            // future that thenCompose(identity) flattens. The after-success hook runs once, after
            // the retries finish.
            return retries.retry(attempt -> Exceptions
                    .unchecked(() -> onBuildRequest(request)).get().thenCompose(
                            req -> cancellationRelay.track(client
                                    .sendAsync(req)))
                    .handle((resp, err) -> {
                        if (err != null) {
                            return this.onError(
                                    null, err);
                        } else if (!Utils.statusCodeMatches(resp.statusCode(),
                                "4XX", "5XX")) {
                            return CompletableFuture.completedFuture(resp);
                        } else {
                            return this.onError(
                                    resp, null);
                        }
                    }).thenCompose(Function.identity()))
                    .thenCompose(this::onSuccess);
        }

        /**
         * Same status and content-type mapping as the Sync version, producing the async response
         * type instead.
         */
        @Override
        public PingWebhookResponse
                handleResponse(HttpResponse<InputStream> response) {
            String contentType = response.contentType()
                    .orElse("application/octet-stream");

            PingWebhookResponse.Builder resBuilder = PingWebhookResponse
                    .builder().contentType(contentType)
                    .statusCode(response.statusCode()).rawResponse(response);

            PingWebhookResponse res = resBuilder.build();

            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred",
                        response);
            }

            if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred",
                        response);
            }

            if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res.withWebhookPingResponse(
                            Utils.<WebhookPingResponse>unmarshal(response,
                                    new TypeReference<WebhookPingResponse>() {
                                    }));
                } else {
                    throw GaosApiException.from(
                            "Unexpected content-type received: " + contentType,
                            response);
                }
            }

            throw GaosApiException.from(
                    "Unexpected status code received: " + response.statusCode(),
                    response);
        }
    }
}
