/*
 * Retrieves a single environment by id with an HTTP GET, offered as a blocking Sync class and a
 * future-based Async class that both inherit configuration and request building from Base. An
 * attempt builds the request, runs the before-request hook, sends, and hands transport failures or
 * 4XX/5XX responses to the after-error hook, repeated under the resolved retry policy. After the
 * loop ends, the after-success hook sees the final response once. handleResponse then decodes a
 * JSON Environment body into the result or throws GaosApiException for error statuses, other
 * statuses or non-JSON content.
 */
package com.google.genai.gaos.operations;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.environments.Environment;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.GetEnvironmentRequest;
import com.google.genai.gaos.models.operations.async.GetEnvironmentResponse;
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

public class GetEnvironment {
    /**
     * Holds everything computed once per operation instance and shared by both variants: base URL,
     * security source, retry settings, client, extra headers and the api_version path parameter.
     */
    abstract static class Base {
        final SDKConfiguration sdkConfiguration;
        final String baseUrl;

        final SecuritySource securitySource;

        /**
         * Passed to the retry helpers as the statuses they consider; "5XX" stands for the whole
         * 500–599 range.
         */
        final List<String> retryStatusCodes;

        final RetryConfig retryConfig;

        final HTTPClient client;

        /**
         * Extra headers supplied by the caller, a name mapped to a list of values; all values are
         * added to each request.
         */
        final Headers _headers;

        /**
         * Per-operation parameter store that receives only api_version from the SDK globals.
         */
        final Globals operationGlobals;


        public Base(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
            this.baseUrl = this.sdkConfiguration.serverUrl();
            this.securitySource = this.sdkConfiguration.securitySource();
            // Validation allows only the RETRY_CONFIG option here; when options is null this step
            // is skipped.
            Optional.ofNullable(options).ifPresent(o -> o.validate(Java8Compat.listOf(
                Options.Option.RETRY_CONFIG
            )));
            this.retryStatusCodes = Java8Compat.listOf(
                "408",
                "409",
                "429",
                "5XX"
            );
            // The first retry config found wins: per-call options, then the SDK configuration,
            // else a default whose waits begin at 500 ms and roughly double (500, 1000, 2000, 4000
            // ms) up to 8000 ms each, stopping once 30000 ms have elapsed and retrying connection
            // errors too.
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
            // If the SDK globals carry no api_version, operationGlobals stays empty and the URL
            // placeholder must be filled from the request.
            this.sdkConfiguration.globals.getParam("pathParam", "api_version")
                .ifPresent(param -> operationGlobals.putParam("pathParam", "api_version", param));
        }

        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(this.securitySource);
        }

        /**
         * Each hook context is tagged "GetEnvironment" so shared hooks can distinguish this
         * operation; no OAuth scopes are passed.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(sdkConfiguration, baseUrl, "GetEnvironment",
                Optional.empty(), securitySource());
        }

        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(sdkConfiguration, baseUrl, "GetEnvironment",
                Optional.empty(), securitySource());
        }

        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(sdkConfiguration, baseUrl, "GetEnvironment",
                Optional.empty(), securitySource());
        }

        <T> HttpRequest buildRequest(T request, Class<T> klass) throws Exception {
            // Expands {api_version} and {id} from the request object and operationGlobals and
            // joins the result to baseUrl.
            String url = Utils.generateURL(
                klass,
                baseUrl,
                "/{api_version}/environments/{id}", request, operationGlobals);

            HTTPRequest req = new HTTPRequest(url, "GET");
            req.addHeader("Accept", "application/json")
                .addHeader("user-agent", SDKConfiguration.USER_AGENT);

            // Added after Accept and user-agent, so a caller header with the same name adds a
            // second value instead of overriding the default.
            _headers.forEach((k, list) -> list.forEach(v -> req.addHeader(k, v)));

            // Security is configured after every other header, using the configuration's security
            // source at build time.
            Utils.configureSecurity(req, sdkConfiguration.securitySource().getSecurity());
            return req.build();
        }
    }

    public static class Sync extends Base implements Operations.RequestOperation<GetEnvironmentRequest, com.google.genai.gaos.models.operations.GetEnvironmentResponse> {

        public Sync(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, Headers _headers) {
            super(sdkConfiguration, options, _headers);
        }
        
        
        /**
         * Called on every attempt, so each retry gets a newly built request that the
         * before-request hook may change.
         */
        private HttpRequest onBuildRequest(GetEnvironmentRequest request) throws Exception {
            HttpRequest req = this.<GetEnvironmentRequest>buildRequest(request, GetEnvironmentRequest.class);
            return sdkConfiguration.hooks().beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Called with exactly one of response or error set; the hook may return a response or
         * throw, and that outcome is what the retry loop receives.
         */
        private HttpResponse<InputStream> onError(HttpResponse<InputStream> response, Exception error) throws Exception {
            return sdkConfiguration.hooks().afterError(createAfterErrorContext(), Optional.ofNullable(response), Optional.ofNullable(error));
        }

        private HttpResponse<InputStream> onSuccess(HttpResponse<InputStream> response) throws Exception {
            return sdkConfiguration.hooks().afterSuccess(createAfterSuccessContext(), response);
        }




        @Override
        public HttpResponse<InputStream> doRequest(GetEnvironmentRequest request) {
            // The action below is one attempt; retryConfig and retryStatusCodes govern whether
            // further attempts follow.
            Retries retries = Retries.builder()
                .action(attempt -> {
                    HttpRequest r;
                    try {
                        r = onBuildRequest(request);
                    } catch (Exception e) {
                        // Build errors are wrapped as NonRetryableException because another
                        // attempt would reproduce them.
                        throw new NonRetryableException(e);
                    }
                    try {
                        HttpResponse<InputStream> httpRes = client.send(r);
                        // Statuses below 400 are returned as-is; 4XX and 5XX are routed through
                        // the after-error hook first.
                        if (!Utils.statusCodeMatches(httpRes.statusCode(), "4XX", "5XX")) {
                            return httpRes;
                        } else {
                            return onError(httpRes, null);
                        }
                    } catch (Exception e) {
                        // A send exception reaches the after-error hook with no response, and its
                        // result or exception ends this attempt.
                        return onError(null, e);
                    }
                })
                .retryConfig(retryConfig)
                .statusCodes(retryStatusCodes)
                .build();

            // The final response of the loop passes through the after-success hook exactly once;
            // checked exceptions are rethrown as unchecked.
            return Exceptions.unchecked(() -> onSuccess(retries.run())).get();
        }

        
        
        @Override
        public com.google.genai.gaos.models.operations.GetEnvironmentResponse handleResponse(HttpResponse<InputStream> response) {
            // With no Content-Type header the body is assumed to be application/octet-stream, so a
            // success response without one fails the JSON check.
            String contentType = response.contentType().orElse("application/octet-stream");

            com.google.genai.gaos.models.operations.GetEnvironmentResponse.Builder resBuilder =
                com.google.genai.gaos.models.operations.GetEnvironmentResponse.builder()
                    .contentType(contentType)
                    .statusCode(response.statusCode())
                    .rawResponse(response);

            // Built up front with status, content type and raw response; error branches throw and
            // never use it.
            com.google.genai.gaos.models.operations.GetEnvironmentResponse res = resBuilder.build();

            // 4XX and 5XX are checked before "default", so "default" here only catches the
            // remaining statuses, for example 200 or 204.
            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                // A JSON body is decoded into an Environment and attached; any other content type
                // throws.
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res.withEnvironment(Utils.<Environment>unmarshal(
                        response,
                        new TypeReference<Environment>() {}));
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


    /**
     * Future-based variant: waits between retries run on retryScheduler, and each send is tracked
     * by cancellationRelay so cancellation can propagate to it.
     */
    public static class Async extends Base implements Operations.AsyncRequestOperation<GetEnvironmentRequest, GetEnvironmentResponse> {
        private final ScheduledExecutorService retryScheduler;

        public Async(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, @Nullable ScheduledExecutorService retryScheduler, Headers _headers) {
            super(sdkConfiguration, options, _headers);
            this.retryScheduler = retryScheduler;
        }
        
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();

        @Override
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }
        
        private CompletableFuture<HttpRequest> onBuildRequest(GetEnvironmentRequest request) throws Exception {
            HttpRequest req = this.<GetEnvironmentRequest>buildRequest(request, GetEnvironmentRequest.class);
            // Uses the async hook set, so the before-request step itself completes as a future.
            return sdkConfiguration.asyncHooks().beforeRequest(createBeforeRequestContext(), req);
        }

        private CompletableFuture<HttpResponse<InputStream>> onError(HttpResponse<InputStream> response, Throwable error) {
            return sdkConfiguration.asyncHooks().afterError(createAfterErrorContext(), response, error);
        }

        private CompletableFuture<HttpResponse<InputStream>> onSuccess(HttpResponse<InputStream> response) {
            return sdkConfiguration.asyncHooks().afterSuccess(createAfterSuccessContext(), response);
        }

        
        
        @Override
        public CompletableFuture<HttpResponse<InputStream>> doRequest(GetEnvironmentRequest request) {
            // The scheduler is passed straight through; the constructor allows it to be null.
            AsyncRetries retries = AsyncRetries.builder()
                .retryConfig(retryConfig)
                .statusCodes(retryStatusCodes)
                .scheduler(retryScheduler)
                .build();
            return retries
                .retry(attempt -> {
                    // Building runs synchronously inside each attempt, and a checked exception
                    // from it is thrown unchecked instead of failing the returned future.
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
        public GetEnvironmentResponse handleResponse(HttpResponse<InputStream> response) {
            // Mirrors the blocking decoder but returns the async GetEnvironmentResponse type; a
            // missing Content-Type defaults to application/octet-stream.
            String contentType = response.contentType().orElse("application/octet-stream");

            GetEnvironmentResponse.Builder resBuilder =
                GetEnvironmentResponse.builder()
                    .contentType(contentType)
                    .statusCode(response.statusCode())
                    .rawResponse(response);

            GetEnvironmentResponse res = resBuilder.build();

            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res.withEnvironment(Utils.<Environment>unmarshal(
                        response,
                        new TypeReference<Environment>() {}));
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
