/*
 * Fetches one voice by id with an HTTP GET, offered as a blocking Sync and a
 * CompletableFuture-based Async that share their configuration and request building through Base.
 * Each attempt builds the request, runs the before-request hook, sends it, and sends 4XX/5XX
 * replies or send failures through the after-error hook. Attempts repeat for 408, 409, 429 and 5XX
 * under the resolved retry policy. After the after-success hook, handleResponse rejects 4XX and
 * 5XX with a generic API error and otherwise parses a JSON body into VoiceOutput.
 */
package com.google.genai.gaos.operations;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.voices.VoiceOutput;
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

/**
 * Holds no state itself; Sync and Async carry the behaviour and share setup through Base.
 */
public class GetVoice {
    // Request Operation Implementations
    abstract static class Base {

        final SDKConfiguration sdkConfiguration;
        final String baseUrl;
        final SecuritySource securitySource;
        /**
         * Patterns given to the retry helpers; "5XX" covers the whole 500–599 class, while 4XX
         * codes other than 408, 409 and 429 are not listed.
         */
        final List<String> retryStatusCodes;
        /**
         * Chosen once at construction from options, the SDK configuration or the built-in default.
         */
        final RetryConfig retryConfig;
        final HTTPClient client;
        /**
         * Caller-supplied headers; one key may carry several values, each added separately.
         */
        final Headers _headers;
        /**
         * Holds only the api_version path value, and only when the SDK globals define one.
         */
        final Globals operationGlobals;

        public Base(@Nonnull final SDKConfiguration sdkConfiguration,
                    @Nullable final Options options,
                    final Headers _headers) {
        this.sdkConfiguration = sdkConfiguration;
        this._headers = _headers;
        this.baseUrl = this.sdkConfiguration.serverUrl();
        this.securitySource = this.sdkConfiguration.securitySource();
                // Only RETRY_CONFIG is accepted in options, the only setting this operation reads
                // from them.
                Optional.ofNullable(options).ifPresent( o -> o.validate(Java8Compat.listOf(Options.Option.RETRY_CONFIG)));
                this.retryStatusCodes = Java8Compat.listOf(
                        "408",
                        "409",
                        "429",
                        "5XX"
                );
        // Order of precedence: per-call retry config, then SDK-wide, then a default of
        // attemptCountBackoff with count 4, waits starting at 500 ms, base factor 2, each wait
        // capped at 8000 ms and 30000 ms in total, connection errors included. Doubling from 500
        // ms would give 500, 1000, 2000, 4000 ms, under the cap.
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
                // Copies api_version only if present, so the path template can be filled from it
                // when the request does not supply it.
                this.sdkConfiguration.globals.getParam("pathParam", "api_version")
                                        .ifPresent(param -> this.operationGlobals.putParam("pathParam", "api_version", param));
        }

        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(this.securitySource);
        }

        /**
         * The operation id "GetVoice" labels every hook context built by this class.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(this.sdkConfiguration,
                                                     this.baseUrl,
                                                     "GetVoice",
                                                     Optional.empty(),
                                                     securitySource());
        }

        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(this.sdkConfiguration,
                                                    this.baseUrl,
                                                    "GetVoice",
                                                    Optional.empty(),
                                                    securitySource());
        }

        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(this.sdkConfiguration,
                                                  this.baseUrl,
                                                  "GetVoice",
                                                  Optional.empty(),
                                                  securitySource());
        }

        <T> HttpRequest buildRequest(T request, Class<T> klass) throws Exception {
            // Placeholders {api_version} and {voicesId} come from the request fields and
            // operationGlobals.
            var url = Utils.generateURL(klass,
            this.baseUrl,
            "/{api_version}/voices/{voicesId}",
             request,
             this.operationGlobals
        );
        var req = new HTTPRequest(url, "GET");

            // Only JSON is requested, unlike operations that also negotiate an event stream.
            req
                .addHeader("Accept",
                  "application/json"
        )
                .addHeader("user-agent", SDKConfiguration.USER_AGENT);

            // Caller headers come after Accept and user-agent, one header line per value.
            this._headers.forEach((k, list) -> {
                list.forEach( v -> {
                    req.addHeader(k, v);
                });
            });


        // No query parameters are added for this operation; security is read from the SDK source
        // on every build, so each retry asks again.
        Utils.configureSecurity(req, sdkConfiguration.securitySource().getSecurity());

            return req.build();
        }
    }

    /**
     * Blocking operation returning the hooked raw response from doRequest, then a GetVoiceResponse
     * from handleResponse.
     */
    public static class Sync extends Base
            implements Operations.RequestOperation<com.google.genai.gaos.models.operations.GetVoiceRequest, com.google.genai.gaos.models.operations.GetVoiceResponse> {

        public Sync(@Nonnull final SDKConfiguration sdkConfiguration,
                    @Nullable final Options options,
                    final Headers headers) {
            super(sdkConfiguration, options, headers);
        }

        /**
         * Whatever the before-request hook returns is what gets sent.
         */
        private HttpRequest onBuildRequest(com.google.genai.gaos.models.operations.GetVoiceRequest request) throws Exception {
            HttpRequest req = buildRequest(request, com.google.genai.gaos.models.operations.GetVoiceRequest.class);
            return sdkConfiguration.hooks().beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Called either with a 4XX/5XX response and no exception, or with a send exception and no
         * response; Optionals carry the absent side to the hook.
         */
        private HttpResponse<InputStream> onError(HttpResponse<InputStream> response, Exception error) throws Exception {
            return sdkConfiguration.hooks().afterError(createAfterErrorContext(), Optional.ofNullable(response), Optional.ofNullable(error));
        }

        private HttpResponse<InputStream> onSuccess(final HttpResponse<InputStream> response) throws Exception {
            return sdkConfiguration.hooks().afterSuccess(createAfterSuccessContext(), response);
        }

        @Override
        public HttpResponse<InputStream> doRequest(com.google.genai.gaos.models.operations.GetVoiceRequest request) {
            var retries = Retries
                    .builder()
                    .action(attempt -> {
                        // Built inside the attempt so each retry gets a fresh request through the
                        // hook.
                        HttpRequest r;
                        try {
                            r = onBuildRequest(request);
                        } catch (Exception e) {
                            // Marking build failures non-retryable ends the retry loop at once
                            // instead of repeating a build that failed.
                            throw new NonRetryableException(e);
                        }
                        try {
                            var httpRes = this.client.send(r);
                            // Non-error statuses return directly. A 4XX or 5XX is handed to the
                            // after-error hook, and the loop retries only if the hook's returned
                            // status matches retryStatusCodes.
                            if (!Utils.statusCodeMatches(httpRes.statusCode(), "4XX", "5XX")) {
                                return httpRes;
                            } else {
                                return onError(httpRes, null);
                            }
                        } catch (Exception e) {
                            // Transport exceptions go through the same hook, with a null response.
                            return onError(null, e);
                        }
                    })
                    .retryConfig(this.retryConfig)
                    .statusCodes(this.retryStatusCodes)
                    .build();
            // The after-success hook sees only the final response; checked exceptions are rethrown
            // unchecked by Exceptions.unchecked.
            return Exceptions.unchecked(
                    () -> onSuccess(retries.run())
            )
            .get();
        }

        /**
         * Checks the error classes first and only then parses a body, so a failure reply is never
         * read as a voice.
         */
        @Override
        public com.google.genai.gaos.models.operations.GetVoiceResponse handleResponse(final HttpResponse<InputStream> response) {
            // With no Content-Type header the type is application/octet-stream, which fails the
            // JSON check below.
            var contentType = response
                    .contentType()
                    .orElse("application/octet-stream");


        // A builder is still used for any response steps that might return data
        com.google.genai.gaos.models.operations.GetVoiceResponse.Builder resBuilder =
                com.google.genai.gaos.models.operations.GetVoiceResponse.builder()
                        .contentType(contentType)
                        .statusCode(response.statusCode())
                        .rawResponse(response);

        // Built up front so the parsed voice is attached to a response that already holds the
        // status, content type and raw response.
        com.google.genai.gaos.models.operations.GetVoiceResponse res = resBuilder.build();

        // No typed error here: any 4XX or 5XX becomes a GaosApiException with the same message.
        if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
            throw GaosApiException.from("API error occurred", response);
        } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
            throw GaosApiException.from("API error occurred", response);
        } else if (Utils.statusCodeMatches(response.statusCode(), "default")) {
            if (Utils.contentTypeMatches(contentType, "application/json")) {
                // A JSON body is unmarshalled into VoiceOutput and attached with withVoice.
                TypeReference<VoiceOutput> typeRef =
                        new TypeReference<VoiceOutput>() {};
                return res
                        .withVoice(
                                Utils.unmarshal(response, typeRef));
            } else {
                throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
            }
        } else {
            // Reached only when "default" does not match the status.
            throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
        }
        }
    }

    /**
     * Async variant; its futures complete on the HTTP client and hook threads, and retry delays
     * use retryScheduler, which may be null.
     */
    public static class Async extends Base
            implements Operations.AsyncRequestOperation<com.google.genai.gaos.models.operations.GetVoiceRequest, com.google.genai.gaos.models.operations.async.GetVoiceResponse> {
        private final ScheduledExecutorService retryScheduler;


        public Async(@Nonnull final SDKConfiguration sdkConfiguration,
                     @Nullable final Options options,
                     @Nullable final ScheduledExecutorService retryScheduler,
                     final Headers headers) {
            super(sdkConfiguration, options, headers);
            this.retryScheduler = retryScheduler;
        }

        /**
         * Shared by all calls on this instance; each attempt's send future is registered with it.
         */
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();

        @Override
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        /**
         * Builds the request synchronously; the async hook then supplies the request as a future.
         */
        private CompletableFuture<HttpRequest> onBuildRequest(com.google.genai.gaos.models.operations.GetVoiceRequest request) throws Exception {
            HttpRequest req = buildRequest(request, com.google.genai.gaos.models.operations.GetVoiceRequest.class);
            return sdkConfiguration.asyncHooks().beforeRequest(createBeforeRequestContext(), req);
        }

        private CompletableFuture<HttpResponse<InputStream>> onError(HttpResponse<InputStream> response, Throwable error) {
            return sdkConfiguration.asyncHooks().afterError(createAfterErrorContext(), response, error);
        }

        private CompletableFuture<HttpResponse<InputStream>> onSuccess(final HttpResponse<InputStream> response) {
            return sdkConfiguration.asyncHooks().afterSuccess(createAfterSuccessContext(), response);
        }

        @Override
        public CompletableFuture<HttpResponse<InputStream>> doRequest(com.google.genai.gaos.models.operations.GetVoiceRequest request) {
            var retries = AsyncRetries
                    .builder()
                    .retryConfig(this.retryConfig)
                    .statusCodes(this.retryStatusCodes)
                    .scheduler(this.retryScheduler)
                    .build();
            // For each attempt: build and hook, send through the relay, then pass errors and
            // 4XX/5XX replies to the after-error hook.
            return retries.retry(attempt ->
                             Exceptions.unchecked(
                                     () -> onBuildRequest(request)
                             )
                             .get()
                             .thenCompose(req -> cancellationRelay.track(
                                     this.client.sendAsync(req)
                             ))
                             .handle((resp, err) -> {
                                 // A failed hook or send leaves resp null, so err is handled
                                 // before resp is touched.
                                 if (err != null) { return onError(null, err); }
                                 if (Utils.statusCodeMatches(resp.statusCode(), "4XX", "5XX")) {
                                     return onError(resp, null);
                                 }
                                 // Non-error replies are wrapped in a completed future so both
                                 // branches have one type; the thenCompose(Function.identity())
                                 // below unwraps it.
                                 return CompletableFuture.completedFuture(resp);
                             })
                             .thenCompose(Function.identity())
                    )
                    .thenCompose(this::onSuccess);
        }

        /**
         * Same status and content-type mapping as Sync.handleResponse, producing the async
         * response type.
         */
        @Override
        public com.google.genai.gaos.models.operations.async.GetVoiceResponse handleResponse(final HttpResponse<InputStream> response) {
            var contentType = response
                    .contentType()
                    .orElse("application/octet-stream");


        // A builder is still used for any response steps that might return data
        com.google.genai.gaos.models.operations.async.GetVoiceResponse.Builder resBuilder =
                com.google.genai.gaos.models.operations.async.GetVoiceResponse.builder()
                        .contentType(contentType)
                        .statusCode(response.statusCode())
                        .rawResponse(response);

        com.google.genai.gaos.models.operations.async.GetVoiceResponse res = resBuilder.build();

        // 4XX and 5XX both become the generic API error, with no typed error class.
        if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
            throw GaosApiException.from("API error occurred", response);
        } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
            throw GaosApiException.from("API error occurred", response);
        } else if (Utils.statusCodeMatches(response.statusCode(), "default")) {
            if (Utils.contentTypeMatches(contentType, "application/json")) {
                TypeReference<VoiceOutput> typeRef =
                        new TypeReference<VoiceOutput>() {};
                // Only a JSON reply that passes the "default" check is parsed, into VoiceOutput.
                return res
                        .withVoice(
                                Utils.unmarshal(response, typeRef));
            } else {
                throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
            }
        } else {
            // Thrown only when the status fails every check above.
            throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
        }
        }
    }
}
