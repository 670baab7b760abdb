/*
 * Sends a POST that creates a decision and turns the reply into a typed response, in a blocking
 * form (Sync) and a CompletableFuture form (Async). Base fixes at construction the server URL,
 * security source, retry settings, client, extra headers and the api_version path value, and
 * builds every HTTP request for both variants. Each attempt runs beforeRequest, the send, and
 * afterError for thrown errors or 4XX/5XX replies; afterSuccess runs once on the final response.
 * handleResponse then classifies that response, throwing GaosApiException or wrapping the decoded
 * decision body.
 */
package com.google.genai.gaos.operations;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.CreateDecisionRequest;
import com.google.genai.gaos.models.operations.async.CreateDecisionResponse;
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
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public class CreateDecision {

    /**
     * Shared, immutable-after-construction settings; one instance uses the same URL, retry policy
     * and headers for every call.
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
            // Only RETRY_CONFIG is listed as a permitted option; when options is null no
            // validation happens.
            Optional.ofNullable(options)
                    .ifPresent(o -> o.validate(
                        Java8Compat.listOf(
                            Options.Option.RETRY_CONFIG
                        )));

            // Replies with these codes are treated as retryable by the retry logic; "5XX" is a
            // class pattern, the others exact codes.
            this.retryStatusCodes = Java8Compat.listOf(
                "408",
                "409",
                "429",
                "5XX"
            );
            // Precedence is per-call options, then the SDK-wide retryConfig, then a default of 4
            // attempts whose backoff starts at 500 ms, is capped at 8000 ms per interval and 30000
            // ms in total, and also retries connection errors.
            this.retryConfig = Java8Compat.or(
                    Optional.ofNullable(options).flatMap(Options::retryConfig),
                    sdkConfiguration::retryConfig
                )
                .orElse(RetryConfig.builder()
                        .attemptCountBackoff(
                            4,
                            BackoffStrategy.builder()
                                .initialInterval(500, TimeUnit.MILLISECONDS)
                                .maxInterval(8000, TimeUnit.MILLISECONDS)
                                .baseFactor(2)
                                .maxElapsedTime(30000, TimeUnit.MILLISECONDS)
                                .retryConnectError(true)
                        .build())
                    .build());
            this.client = this.sdkConfiguration.client();
            // Per-instance Globals, kept apart from the SDK-wide globals it reads from.
            this.operationGlobals = new Globals();

            // Copies api_version alone; if the SDK globals lack it, operationGlobals stays empty.
            this.sdkConfiguration.globals.getParam("pathParam", "api_version")
                    .ifPresent(param -> operationGlobals.putParam("pathParam", "api_version", param));
        }
        
        /**
         * Lets the hook contexts receive an Optional rather than a possibly null source.
         */
        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(securitySource);
        }
        
        
        /**
         * A new context per call, labelled "CreateDecision" so hooks shared by several operations
         * know which one invoked them.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(
                sdkConfiguration,
                baseUrl,
                "CreateDecision",
                Optional.empty(),
                securitySource()
            );
        }
        
        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(
                sdkConfiguration,
                baseUrl,
                "CreateDecision",
                Optional.empty(),
                securitySource()
            );
        }
        
        /**
         * Serves both error kinds: 4XX/5XX responses and exceptions raised during the send.
         */
        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(
                sdkConfiguration,
                baseUrl,
                "CreateDecision",
                Optional.empty(),
                securitySource()
            );
        }

        <T, U> HttpRequest buildRequest(T request, Class<T> klass, TypeReference<U> typeReference) throws Exception {
            // The {api_version} placeholder in "/{api_version}/decisions" can be filled from the
            // request or from operationGlobals, both of which are passed in.
            String url = Utils.generateURL(
                    klass,
                    this.baseUrl,
                    "/{api_version}/decisions",
                    request, this.operationGlobals);

            HTTPRequest req = new HTTPRequest(
                url,
                "POST");

            // The body is serialized from the request after it is reshaped to its default JSON
            // form, not from the raw object.
            Object convertedRequest = Utils.convertToShape(
                request,
                Utils.JsonShape.DEFAULT,
                typeReference);
            // Without a serialized body the POST is refused with IllegalArgumentException, raised
            // before anything is sent.
            SerializedBody serializedRequestBody = Utils.serializeRequestBody(convertedRequest, "body", "json", false);
            if (Objects.isNull(serializedRequestBody)) {
                throw new IllegalArgumentException("Request body is required");
            }
            req.setBody(Optional.ofNullable(serializedRequestBody));

            req.addHeader("Accept", "application/json")
                    .addHeader("user-agent", SDKConfiguration.USER_AGENT);

            // Extra headers come after Accept and user-agent; each value of a multi-valued header
            // gets its own addHeader call.
            this._headers.forEach((k, list) -> list.forEach(v -> req.addHeader(k, v)));

            // Credentials are attached last and fetched from the SDK configuration on each build,
            // so retries see the current security values.
            Utils.configureSecurity(req, sdkConfiguration.securitySource().getSecurity());

            // Produces the transport request for the client; no I/O happens here.
            return req.build();
        }

    }

    /**
     * Create a decision
     */
    public static class Sync extends Base implements Operations.RequestOperation<com.google.genai.gaos.models.operations.CreateDecisionRequest, com.google.genai.gaos.models.operations.CreateDecisionResponse> {

        public Sync(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, Headers _headers) {
            super(sdkConfiguration, options, _headers);
        }
        
        private HttpRequest onBuildRequest(com.google.genai.gaos.models.operations.CreateDecisionRequest request) throws Exception {
            HttpRequest req = this.buildRequest(
                request,
                com.google.genai.gaos.models.operations.CreateDecisionRequest.class,
                new TypeReference<com.google.genai.gaos.models.operations.CreateDecisionRequest>() {
                    
                });

            // The request returned by beforeRequest, not the one just built, is what gets sent.
            return this.sdkConfiguration.hooks().beforeRequest(this.createBeforeRequestContext(), req);
        }
        
        /**
         * Called with a response and no error for 4XX/5XX, or with an error and no response when
         * the send threw; the hook's result or exception decides the attempt's outcome.
         */
        private HttpResponse<InputStream> onError(HttpResponse<InputStream> response, Exception error) throws Exception {
            return this.sdkConfiguration.hooks().afterError(this.createAfterErrorContext(), Optional.ofNullable(response), Optional.ofNullable(error));
        }
        
        /**
         * Runs once on whatever the retry loop finally yields.
         */
        private HttpResponse<InputStream> onSuccess(HttpResponse<InputStream> response) throws Exception {
            return this.sdkConfiguration.hooks().afterSuccess(this.createAfterSuccessContext(), response);
        }

        @Override
        public HttpResponse<InputStream> doRequest(com.google.genai.gaos.models.operations.CreateDecisionRequest request) {

            // Run the request through retries.
            final Retries retries = Retries.builder()
                    .action(attempt -> {
                        // A new request is built for each retry.
                        HttpRequest r; 
                        try {
                            r = onBuildRequest(request);
                        } catch (Exception e) {
                            // Failures while building, such as a missing body or a throwing
                            // beforeRequest hook, become NonRetryableException because a rebuild
                            // would fail the same way.
                            throw new NonRetryableException(e);
                        }

                        try {
                            HttpResponse<InputStream> httpRes = this.client.send(r);
                            // Replies outside 4XX and 5XX go straight back; a 503, for instance,
                            // first goes through onError, and the retry logic then checks whatever
                            // the hook returned.
                            if (!Utils.statusCodeMatches(
                                    httpRes.statusCode(),
                                    "4XX", "5XX")) {
                                return httpRes;
                            } else {
                                return onError(httpRes, null);
                            }
                        } catch (Exception error) {
                            // Send exceptions reach afterError with an empty response.
                            return onError(null, error);
                        }
                    })
                    .retryConfig(this.retryConfig)
                    .statusCodes(retryStatusCodes)
                    .build();

            // retries.run() drives the attempts under retryConfig and retryStatusCodes, then
            // onSuccess processes the final response; Exceptions.unchecked carries checked
            // exceptions out of a method that declares none.
            return Exceptions.unchecked(
                () -> onSuccess(retries.run())).get();
        }

        @Override
        public com.google.genai.gaos.models.operations.CreateDecisionResponse handleResponse(HttpResponse<InputStream> response) {

            // A reply without Content-Type counts as application/octet-stream and therefore fails
            // the JSON check with an unexpected content-type error.
            String contentType = response.contentType().orElse("application/octet-stream");

            com.google.genai.gaos.models.operations.CreateDecisionResponse.Builder resBuilder =
                    com.google.genai.gaos.models.operations.CreateDecisionResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);

            // Built up front with content type, status and raw response so the success branch only
            // adds the decoded body.
            com.google.genai.gaos.models.operations.CreateDecisionResponse res = resBuilder.build();

            // 4XX and 5XX are checked first; only a status matching neither is tested against
            // "default".
            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    // Decodes the body as the decisions-model CreateDecisionResponse, a different
                    // class from the operations wrapper of the same simple name, and attaches it
                    // to the wrapper.
                    return res.withCreateDecisionResponse(Utils.unmarshal(response, new TypeReference<com.google.genai.gaos.models.decisions.CreateDecisionResponse>() {}));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            } else {
                throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
            }
        }
    }

    /**
     * Create a decision
     */
    public static class Async extends Base implements Operations.AsyncRequestOperation<com.google.genai.gaos.models.operations.CreateDecisionRequest,
            CreateDecisionResponse> {

        /**
         * Nullable; handed to AsyncRetries unchanged as its scheduler.
         */
        private final ScheduledExecutorService retryScheduler;

        public Async(@Nonnull SDKConfiguration sdkConfiguration,
                     @Nullable Options options,
                     @Nullable ScheduledExecutorService retryScheduler,
                     Headers _headers) {
            super(sdkConfiguration, options, _headers);
            this.retryScheduler = retryScheduler;
        }

        /**
         * A single relay per instance; every attempt's send future is tracked with it and callers
         * get it through cancellationRelay().
         */
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();

        @Override
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        /**
         * The beforeRequest hook returns a future here, while buildRequest still runs immediately
         * and may throw before any future exists.
         */
        private CompletableFuture<HttpRequest> onBuildRequest(com.google.genai.gaos.models.operations.CreateDecisionRequest request) throws Exception {
            HttpRequest req = this.buildRequest(
                    request,
                    com.google.genai.gaos.models.operations.CreateDecisionRequest.class,
                    new TypeReference<com.google.genai.gaos.models.operations.CreateDecisionRequest>() {

                    });

            return this.sdkConfiguration.asyncHooks().beforeRequest(this.createBeforeRequestContext(), req);
        }

        /**
         * Accepts Throwable, matching how CompletableFuture reports failures; the absent side is
         * null.
         */
        private CompletableFuture<HttpResponse<InputStream>> onError(HttpResponse<InputStream> response, Throwable error) {
            return this.sdkConfiguration.asyncHooks().afterError(this.createAfterErrorContext(), response, error);
        }

        private CompletableFuture<HttpResponse<InputStream>> onSuccess(HttpResponse<InputStream> response) {
            return this.sdkConfiguration.asyncHooks().afterSuccess(this.createAfterSuccessContext(), response);
        }

        @Override
        public CompletableFuture<HttpResponse<InputStream>> doRequest(com.google.genai.gaos.models.operations.CreateDecisionRequest request) {
            final AsyncRetries retries = AsyncRetries.<CompletableFuture<HttpResponse<InputStream>>>builder()
                    .retryConfig(this.retryConfig)
                    .statusCodes(retryStatusCodes)
                    .scheduler(retryScheduler)
                    .build();

            // The request is rebuilt for each attempt; a synchronous buildRequest exception
            // escapes via Exceptions.unchecked rather than as a failed future. onSuccess is
            // chained once after all attempts are done.
            return retries.retry(attempt -> {
                // A new request is built for each retry.
                return Exceptions.unchecked(
                        () -> onBuildRequest(request)).get()
                        .thenCompose(r -> cancellationRelay.track(client.sendAsync(r)))
                        .handle((resp, err) -> {
                            // Because handle follows both the hook future and the send, err can
                            // come from either.
                            if (Objects.nonNull(err)) {
                                return onError(null, err);
                            } else if (Utils.statusCodeMatches(resp.statusCode(), "4XX", "5XX")) {
                                // 4XX and 5XX replies pass through afterError, and its future
                                // result stands in for the attempt's result.
                                return onError(resp, null);
                            }
                            // handle returns a future in every branch, which the following
                            // thenCompose(Function.identity()) unwraps.
                            return CompletableFuture.completedFuture(resp);
                        })
                        .thenCompose(Function.identity());
            }).thenCompose(this::onSuccess);
        }

        @Override
        public CreateDecisionResponse handleResponse(HttpResponse<InputStream> response) {

            // Same fallback and status order as Sync, producing the async package's
            // CreateDecisionResponse type.
            String contentType = response.contentType().orElse("application/octet-stream");

            CreateDecisionResponse.Builder resBuilder =
                    CreateDecisionResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);

            CreateDecisionResponse res = resBuilder.build();

            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    // The decoded body type is the decisions model, distinct from the async
                    // wrapper type returned.
                    return res.withCreateDecisionResponse(Utils.unmarshal(response, new TypeReference<com.google.genai.gaos.models.decisions.CreateDecisionResponse>() {}));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            } else {
                throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
            }
        }
    }
}
