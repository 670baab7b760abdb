/*
 * Fetches one trigger with a GET to the triggers path, in a blocking form and a CompletableFuture
 * form that share one setup. Base resolves the server URL, security source, retry policy, HTTP
 * client and the api_version path parameter once, at construction. buildRequest then fills the URL
 * template, headers and security for each attempt. doRequest runs the request under retries,
 * passes it through the before-request hook, sends 4XX/5XX responses and transport failures to the
 * after-error hook, and gives the final response to the after-success hook. The caller then passes
 * that response to handleResponse, which decodes a JSON body into a Trigger or throws
 * GaosApiException.
 */
package com.google.genai.gaos.operations;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.GetTriggerRequest;
import com.google.genai.gaos.models.operations.async.GetTriggerResponse;
import com.google.genai.gaos.models.triggers.Trigger;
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
 * GET /{api_version}/triggers/{id}, offered as Sync and Async variants. Request building,
 * retry setup and hook contexts are shared through Base.
 */
public class GetTrigger {
    abstract static class Base {
        final SDKConfiguration sdkConfiguration;
        final String baseUrl;

        final SecuritySource securitySource;

        /**
         * Status patterns handed to the retry helper; "5XX" is a class pattern like the ones
         * Utils.statusCodeMatches takes, while the other three are literal codes.
         */
        final List<String> retryStatusCodes;

        final RetryConfig retryConfig;

        final HTTPClient client;

        /**
         * Extra headers copied onto every built request after Accept and user-agent.
         */
        final Headers _headers;

        /**
         * Holds only the api_version path parameter, copied from the SDK globals, so generateURL
         * has a value for {api_version}.
         */
        final Globals operationGlobals;


        public Base(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
            this.baseUrl = this.sdkConfiguration.serverUrl();
            this.securitySource = this.sdkConfiguration.securitySource();
            // Per-call options may carry only a retry config here, so validate is given that
            // single allowed option.
            Optional.ofNullable(options).ifPresent(o -> o.validate(Java8Compat.listOf(
                Options.Option.RETRY_CONFIG
            )));
            this.retryStatusCodes = Java8Compat.listOf(
                "408",
                "409",
                "429",
                "5XX"
            );
            // Precedence is per-call options, then the SDK-level config, then this default: 4
            // attempts, a first wait of 500 ms doubling each time (500, 1000, 2000), each wait
            // capped at 8000 ms and at most 30000 ms overall, with connect errors retried.
            this.retryConfig = Java8Compat.or(
                    Optional.ofNullable(options).flatMap(Options::retryConfig),
                    sdkConfiguration::retryConfig
            )
                    .orElse(
                        RetryConfig.builder()
                            .attemptCountBackoff(
                                4,
                                BackoffStrategy.builder()
                                    .initialInterval(500, TimeUnit.MILLISECONDS)
                                    .maxInterval(8000, TimeUnit.MILLISECONDS)
                                    .baseFactor(2.0)
                                    .maxElapsedTime(30000, TimeUnit.MILLISECONDS)
                                    .retryConnectError(true)
                                    .build()
                            )
                            .build()
                    );
            this.client = this.sdkConfiguration.client();
            this.operationGlobals = new Globals();
            // If the SDK globals have no api_version, operationGlobals stays empty.
            this.sdkConfiguration.globals.getParam("pathParam", "api_version")
                .ifPresent(param -> operationGlobals.putParam("pathParam", "api_version", param));
        }

        /**
         * The security source may be null, so hook contexts receive it wrapped in an Optional.
         */
        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(this.securitySource);
        }

        /**
         * Each context factory builds a fresh context named "GetTrigger", so shared hooks can tell
         * which operation they are handling.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(sdkConfiguration, baseUrl, "GetTrigger",
                Optional.empty(), securitySource());
        }

        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(sdkConfiguration, baseUrl, "GetTrigger",
                Optional.empty(), securitySource());
        }

        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(sdkConfiguration, baseUrl, "GetTrigger",
                Optional.empty(), securitySource());
        }

        <T> HttpRequest buildRequest(T request, Class<T> klass) throws Exception {
            // Fills the template from the request's fields and operationGlobals; with api_version
            // "v1" and id "abc" the result is baseUrl followed by "/v1/triggers/abc".
            String url = Utils.generateURL(
                klass,
                baseUrl,
                "/{api_version}/triggers/{id}", request, operationGlobals);

            HTTPRequest req = new HTTPRequest(url, "GET");
            req.addHeader("Accept", "application/json")
                .addHeader("user-agent", SDKConfiguration.USER_AGENT);

            // Headers.add appends values, so a caller-supplied Accept gives the header a second
            // value and does not replace the default one.
            _headers.forEach((k, list) -> list.forEach(v -> req.addHeader(k, v)));

            // Security is applied last and is read from sdkConfiguration, not from the cached
            // securitySource field.
            Utils.configureSecurity(req, sdkConfiguration.securitySource().getSecurity());
            return req.build();
        }
    }

    public static class Sync extends Base implements Operations.RequestOperation<GetTriggerRequest, com.google.genai.gaos.models.operations.GetTriggerResponse> {

        public Sync(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, Headers _headers) {
            super(sdkConfiguration, options, _headers);
        }
        
        
        /**
         * The before-request hook may return a different request. It runs inside the retry action,
         * so it runs again on every attempt.
         */
        private HttpRequest onBuildRequest(GetTriggerRequest request) throws Exception {
            HttpRequest req = this.<GetTriggerRequest>buildRequest(request, GetTriggerRequest.class);
            return sdkConfiguration.hooks().beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Exactly one of response and error is non-null; whatever the hook returns becomes that
         * attempt's result.
         */
        private HttpResponse<InputStream> onError(HttpResponse<InputStream> response, Exception error) throws Exception {
            return sdkConfiguration.hooks().afterError(createAfterErrorContext(), Optional.ofNullable(response), Optional.ofNullable(error));
        }

        private HttpResponse<InputStream> onSuccess(HttpResponse<InputStream> response) throws Exception {
            return sdkConfiguration.hooks().afterSuccess(createAfterSuccessContext(), response);
        }




        @Override
        public HttpResponse<InputStream> doRequest(GetTriggerRequest request) {
            // Each attempt rebuilds the request, so hooks and security are applied afresh on every
            // try.
            Retries retries = Retries.builder()
                .action(attempt -> {
                    HttpRequest r;
                    try {
                        r = onBuildRequest(request);
                    } catch (Exception e) {
                        // Build failures are marked NonRetryableException, whereas send failures
                        // go through onError.
                        throw new NonRetryableException(e);
                    }
                    try {
                        HttpResponse<InputStream> httpRes = client.send(r);
                        // A 4XX or 5XX response still passes through the after-error hook. Retries
                        // is given retryStatusCodes to pick which ones to repeat: 503 matches
                        // "5XX", while 404 is not in the list.
                        if (!Utils.statusCodeMatches(httpRes.statusCode(), "4XX", "5XX")) {
                            return httpRes;
                        } else {
                            return onError(httpRes, null);
                        }
                    } catch (Exception e) {
                        return onError(null, e);
                    }
                })
                .retryConfig(retryConfig)
                .statusCodes(retryStatusCodes)
                .build();

            // onSuccess runs once, on whatever retries finally returns, even a 4XX that was not
            // repeated. Checked exceptions come out unchecked, with IOException as
            // UncheckedIOException.
            return Exceptions.unchecked(() -> onSuccess(retries.run())).get();
        }

        
        
        @Override
        public com.google.genai.gaos.models.operations.GetTriggerResponse handleResponse(HttpResponse<InputStream> response) {
            // A missing Content-Type counts as application/octet-stream, which fails the JSON
            // check, so a 2XX response without that header throws.
            String contentType = response.contentType().orElse("application/octet-stream");

            com.google.genai.gaos.models.operations.GetTriggerResponse.Builder resBuilder =
                com.google.genai.gaos.models.operations.GetTriggerResponse.builder()
                    .contentType(contentType)
                    .statusCode(response.statusCode())
                    .rawResponse(response);

            // The result always carries content type, status and raw response. Only the success
            // branch adds the decoded Trigger.
            com.google.genai.gaos.models.operations.GetTriggerResponse res = resBuilder.build();

            // 4XX and 5XX both throw GaosApiException. Any other status goes to the "default"
            // branch, where only a JSON body is decoded into a Trigger.
            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    // The Trigger is read from the response body, and withTrigger attaches it to
                    // the result built above.
                    return res.withTrigger(Utils.<Trigger>unmarshal(
                        response,
                        new TypeReference<Trigger>() {}));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType,
                        response);
                }
            } else {
                // Reached only when a code matches none of "4XX", "5XX" or "default".
                throw GaosApiException.from("Unexpected status code received: " + response.statusCode(),
                    response);
            }
        }
    }


    /**
     * Returns the async GetTriggerResponse model, a different type from the one Sync returns.
     */
    public static class Async extends Base implements Operations.AsyncRequestOperation<GetTriggerRequest, GetTriggerResponse> {
        /**
         * May be null; it is handed as given to AsyncRetries, which uses it to schedule the waits
         * between attempts.
         */
        private final ScheduledExecutorService retryScheduler;

        public Async(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, @Nullable ScheduledExecutorService retryScheduler, Headers _headers) {
            super(sdkConfiguration, options, _headers);
            this.retryScheduler = retryScheduler;
        }
        
        /**
         * Each attempt's sendAsync future is registered here through track, and the relay is
         * exposed through cancellationRelay().
         */
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();

        @Override
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }
        
        /**
         * The async before-request hook yields the request as a future, so sending has to wait for
         * that future to complete.
         */
        private CompletableFuture<HttpRequest> onBuildRequest(GetTriggerRequest request) throws Exception {
            HttpRequest req = this.<GetTriggerRequest>buildRequest(request, GetTriggerRequest.class);
            return sdkConfiguration.asyncHooks().beforeRequest(createBeforeRequestContext(), req);
        }

        private CompletableFuture<HttpResponse<InputStream>> onError(HttpResponse<InputStream> response, Throwable error) {
            return sdkConfiguration.asyncHooks().afterError(createAfterErrorContext(), response, error);
        }

        private CompletableFuture<HttpResponse<InputStream>> onSuccess(HttpResponse<InputStream> response) {
            return sdkConfiguration.asyncHooks().afterSuccess(createAfterSuccessContext(), response);
        }

        
        
        /**
         * Retry policy and status codes match Sync. The difference is that the wait between
         * attempts is scheduled on retryScheduler instead of blocking a thread.
         */
        @Override
        public CompletableFuture<HttpResponse<InputStream>> doRequest(GetTriggerRequest request) {
            AsyncRetries retries = AsyncRetries.builder()
                .retryConfig(retryConfig)
                .statusCodes(retryStatusCodes)
                .scheduler(retryScheduler)
                .build();
            return retries
                .retry(attempt -> {
                    // Exceptions.unchecked(...).get() throws straight away if the request cannot
                    // be built, instead of returning a failed future.
                    return Exceptions.unchecked(() -> onBuildRequest(request)).get()
                        .thenCompose((HttpRequest req) -> cancellationRelay.track(client.sendAsync(req)))
                        .handle((resp, err) -> {
                            if (err != null) {
                                return onError(null, err);
                            } else if (Utils.statusCodeMatches(resp.statusCode(), "4XX", "5XX") ) {
                                return onError(resp, null);
                            }
                            return CompletableFuture.completedFuture(resp);
                        }).thenCompose(Function.identity());
                })
                .thenCompose(this::onSuccess);
        }

        
        @Override
        public GetTriggerResponse handleResponse(HttpResponse<InputStream> response) {
            // Maps statuses exactly as Sync.handleResponse does, but builds the async
            // GetTriggerResponse type.
            String contentType = response.contentType().orElse("application/octet-stream");

            GetTriggerResponse.Builder resBuilder =
                GetTriggerResponse.builder()
                    .contentType(contentType)
                    .statusCode(response.statusCode())
                    .rawResponse(response);

            GetTriggerResponse res = resBuilder.build();

            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res.withTrigger(Utils.<Trigger>unmarshal(
                        response,
                        new TypeReference<Trigger>() {}));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType,
                        response);
                }
            } else {
                throw GaosApiException.from("Unexpected status code received: " + response.statusCode(),
                    response);
            }
        }
    }
}
