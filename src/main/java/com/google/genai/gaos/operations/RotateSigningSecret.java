/*
 * Posts to a webhook's ":rotateSigningSecret" path with a required JSON body and maps the reply
 * into a result holding a WebhookRotateSigningSecretResponse, in a blocking form (Sync) and a
 * CompletableFuture form (Async) built on one Base. Base captures the server URL, security source,
 * client, retry policy and the api_version path parameter once, then builds each request from
 * them. Every attempt runs the before-request hook and the transport, and a 4XX/5XX status or
 * exception goes through the after-error hook before the retry loop decides whether to repeat. The
 * response left at the end passes through the after-success hook, and handleResponse throws
 * GaosApiException for error statuses or unmarshals the JSON reply.
 */
package com.google.genai.gaos.operations;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.RotateSigningSecretRequest;
import com.google.genai.gaos.models.operations.async.RotateSigningSecretResponse;
import com.google.genai.gaos.models.webhooks.WebhookRotateSigningSecretResponse;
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

public class RotateSigningSecret {
    /**
     * Holds what both call styles share; all fields are final and assigned in the constructor,
     * while hook contexts are rebuilt on each call.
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

            // The only option permitted is the retry configuration; when options is null, nothing
            // is validated.
            Optional.ofNullable(options)
                    .ifPresent(o -> o.validate(Java8Compat
                            .listOf(Options.Option.RETRY_CONFIG)));

            // Statuses 408, 409, 429 and the whole 5XX range are handed to the retry loop as
            // retryable.
            this.retryStatusCodes = Java8Compat.listOf("408", "409", "429",
                    "5XX");
            // The retry policy comes from the per-call options if set, else from the SDK
            // configuration (queried only in that case), else from the default. The default allows
            // 4 attempts with waits growing by a factor of 2.0 from 500 ms (500, 1000, 2000 ms
            // nominally), never above 8000 ms, within 30000 ms overall, and it retries connection
            // errors.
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

            // Operation-local globals carry just the api_version path parameter copied from the
            // SDK globals; without that parameter the map is empty when generateURL fills the URL
            // template.
            this.operationGlobals = new Globals();

            // Copy the api_version path parameter from the SDK globals into
            // the operation globals.
            this.sdkConfiguration.globals.getParam("pathParam", "api_version")
                    .ifPresent(param -> operationGlobals.putParam("pathParam",
                            "api_version", param));
        }

        /**
         * The configured security source can be null; this exposes it as an Optional for the hook
         * contexts.
         */
        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(securitySource);
        }

        /**
         * The context passes the operation name "RotateSigningSecret", the base URL and the
         * optional security source to hooks shared with other operations.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(this.sdkConfiguration, baseUrl, "RotateSigningSecret",
                    Optional.empty(), securitySource());
        }

        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(this.sdkConfiguration, baseUrl,
                    "RotateSigningSecret",
                    Optional.empty(), securitySource());
        }

        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(this.sdkConfiguration, baseUrl, "RotateSigningSecret",
                    Optional.empty(), securitySource());
        }

        <T, U> HttpRequest buildRequest(T request, Class<T> klass,
                TypeReference<U> typeReference) throws Exception {
            // generateURL fills the template's placeholders from the request object and from
            // operationGlobals.
            String url = Utils.generateURL(klass,
                    baseUrl, "/{api_version}/webhooks/{id}:rotateSigningSecret", request, this.operationGlobals);

            HTTPRequest req = new HTTPRequest(url, "POST");

            // Only the "body" member of the converted request is serialized, as JSON.
            Object convertedRequest = Utils.convertToShape(request,
                    Utils.JsonShape.DEFAULT, typeReference);
            SerializedBody serializedRequestBody = Utils.serializeRequestBody(
                    convertedRequest, "body", "json", false);

            // A body is mandatory for this call: a null serialized body stops the build with
            // IllegalArgumentException before any header or security is applied. In Sync this
            // surfaces as a NonRetryableException, so no attempt is sent.
            if (serializedRequestBody == null) {
                throw new IllegalArgumentException(
                        "Request body is required");
            }

            req.setBody(Optional.ofNullable(serializedRequestBody));

            // Fixed Accept and user-agent headers come first, then each value of every caller
            // header, then the security settings.
            req.addHeader("Accept", "application/json")
                    .addHeader("user-agent", SDKConfiguration.USER_AGENT);

            _headers.forEach((k, list) -> list.forEach(v -> req.addHeader(k, v)));

            Utils.configureSecurity(req, this.sdkConfiguration
                    .securitySource().getSecurity());

            return req.build();
        }
    }

    /**
     * Blocking variant; its response type is fully qualified because the async
     * RotateSigningSecretResponse is imported under the same simple name.
     */
    public static class Sync extends Base
            implements
                Operations.RequestOperation<RotateSigningSecretRequest, com.google.genai.gaos.models.operations.RotateSigningSecretResponse> {

        public Sync(@Nonnull SDKConfiguration sdkConfiguration,
                @Nullable Options options, Headers _headers) {
            super(sdkConfiguration, options, _headers);
        }

        /**
         * The request the before-request hook returns, which may differ from the built one, is the
         * request sent.
         */
        private HttpRequest onBuildRequest(RotateSigningSecretRequest request)
                throws Exception {
            HttpRequest req = buildRequest(request, RotateSigningSecretRequest.class,
                    new TypeReference<RotateSigningSecretRequest>() {
                    });
            req = sdkConfiguration.hooks().beforeRequest(this
                    .createBeforeRequestContext(), req);

            return req;
        }

        /**
         * Called with either a response or an exception, never both; the after-error hook's
         * returned response becomes what the retry loop evaluates, and the hook may throw instead.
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
        public HttpResponse<InputStream> doRequest(RotateSigningSecretRequest request) {

            // The request is rebuilt on every attempt so the before-request hook sees each retry.
            // Build errors become NonRetryableException; send exceptions and 4XX/5XX responses go
            // to the after-error hook, and other responses return as they are.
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

            // Only the response finally produced by the retry loop goes to the after-success hook,
            // once; checked exceptions are rethrown unchecked.
            return Exceptions
                    .unchecked(() -> onSuccess(retries.run()))
                    .get();
        }

        /**
         * The result carries status, content type and raw response because it is built before any
         * check. A response without a Content-Type is treated as application/octet-stream and so
         * cannot pass the JSON check.
         */
        @Override
        public com.google.genai.gaos.models.operations.RotateSigningSecretResponse
                handleResponse(HttpResponse<InputStream> response) {
            String contentType = response.contentType()
                    .orElse("application/octet-stream");

            com.google.genai.gaos.models.operations.RotateSigningSecretResponse.Builder resBuilder = com.google.genai.gaos.models.operations.RotateSigningSecretResponse
                    .builder().contentType(contentType)
                    .statusCode(response.statusCode()).rawResponse(response);

            com.google.genai.gaos.models.operations.RotateSigningSecretResponse res = resBuilder.build();

            // Any 4XX or 5XX throws GaosApiException with the raw response attached, before the
            // body is read.
            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred",
                        response);
            }

            if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred",
                        response);
            }

            // A JSON reply is unmarshalled into WebhookRotateSigningSecretResponse and attached.
            // For example, a status matching "default" with text/plain throws "Unexpected
            // content-type received: text/plain".
            if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res.withWebhookRotateSigningSecretResponse(
                            Utils.<WebhookRotateSigningSecretResponse>unmarshal(response,
                                    new TypeReference<WebhookRotateSigningSecretResponse>() {
                                    }));
                } else {
                    throw GaosApiException.from(
                            "Unexpected content-type received: " + contentType,
                            response);
                }
            }

            // Only statuses outside 4XX, 5XX and "default" end here.
            throw GaosApiException.from(
                    "Unexpected status code received: " + response.statusCode(),
                    response);
        }
    }

    /**
     * Non-blocking variant that composes the same hook and retry steps as futures; waits between
     * attempts are scheduled by AsyncRetries using retryScheduler, which may be null.
     */
    public static class Async extends Base implements
            Operations.AsyncRequestOperation<RotateSigningSecretRequest, RotateSigningSecretResponse> {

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
         * Each in-flight sendAsync future is passed through track on this relay, which
         * cancellationRelay() returns.
         */
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();

        /**
         * Returns the future from the async before-request hook; the request it completes with is
         * the one sent.
         */
        private CompletableFuture<HttpRequest> onBuildRequest(
                RotateSigningSecretRequest request) throws Exception {
            HttpRequest req = buildRequest(request, RotateSigningSecretRequest.class,
                    new TypeReference<RotateSigningSecretRequest>() {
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
                RotateSigningSecretRequest request) {
            AsyncRetries retries = AsyncRetries.builder()
                    .retryConfig(this.retryConfig)
                    .statusCodes(this.retryStatusCodes)
                    .scheduler(retryScheduler)
                    .build();
            // Unlike Sync, a request build failure, including a missing body, is rethrown
            // unchecked from the attempt function instead of being wrapped in
            // NonRetryableException. handle maps a transport error or a 4XX/5XX response to an
            // after-error hook future and other responses to a completed future, then
            // thenCompose(identity) unwraps the nested future. onSuccess runs once on the final
            // response.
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
         * Applies the same status and content-type mapping as the Sync version but returns the
         * async response type.
         */
        @Override
        public RotateSigningSecretResponse
                handleResponse(HttpResponse<InputStream> response) {
            String contentType = response.contentType()
                    .orElse("application/octet-stream");

            RotateSigningSecretResponse.Builder resBuilder = RotateSigningSecretResponse
                    .builder().contentType(contentType)
                    .statusCode(response.statusCode()).rawResponse(response);

            RotateSigningSecretResponse res = resBuilder.build();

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
                    return res.withWebhookRotateSigningSecretResponse(
                            Utils.<WebhookRotateSigningSecretResponse>unmarshal(response,
                                    new TypeReference<WebhookRotateSigningSecretResponse>() {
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
