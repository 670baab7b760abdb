/*
 * Deletes a trigger with an HTTP DELETE to /{api_version}/triggers/{id}, through a blocking Sync
 * class and a CompletableFuture-based Async class that share Base. Base fixes the server URL,
 * client, retry policy and api_version value at construction, and buildRequest turns a
 * DeleteTriggerRequest into a request with default headers, caller headers and security applied.
 * Each doRequest runs the before-request hook, sends under the retry policy, routes 4XX/5XX
 * responses and send failures to the after-error hook, and passes the final response to the
 * after-success hook; handleResponse then throws on 4XX/5XX or unmarshals a JSON body into Empty.
 */
package com.google.genai.gaos.operations;

import static com.google.genai.gaos.utils.Java8Compat.listOf;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.interactions.Empty;
import com.google.genai.gaos.models.operations.DeleteTriggerRequest;
import com.google.genai.gaos.models.operations.async.DeleteTriggerResponse;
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

public class DeleteTrigger {
    abstract static class Base {

        final SDKConfiguration sdkConfiguration;

        final String baseUrl;

        final SecuritySource securitySource;

        /**
         * Status patterns handed to the retry runner: three exact codes plus the whole 5XX class,
         * so 503 is covered while 404 is not.
         */
        final List<String> retryStatusCodes;

        final RetryConfig retryConfig;

        final HTTPClient client;

        final Headers _headers;

        final Globals operationGlobals;

        public Base(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
            this.baseUrl = this.sdkConfiguration.serverUrl();
            this.securitySource = this.sdkConfiguration.securitySource();
            Optional.ofNullable(options)
                .ifPresent(o -> o.validate(listOf(Options.Option.RETRY_CONFIG)));

            this.retryStatusCodes = listOf("408", "409", "429", "5XX");

            // Retry policy comes from the per-call options, else the SDK-wide setting, else this
            // default: an attempt count of 4 with backoff starting at 500 ms and growing by factor
            // 2.0 (500, 1000, 2000 ms and so on), no single wait above 8000 ms, 30000 ms in all,
            // with connection errors retried as well.
            this.retryConfig =
                    Java8Compat.or(
                            Optional.ofNullable(options).flatMap(Options::retryConfig),
                            sdkConfiguration::retryConfig
                    ).orElse(
                            RetryConfig.builder()
                                    .attemptCountBackoff(
                                            4,
                                            BackoffStrategy.builder()
                                                    .initialInterval(500L, TimeUnit.MILLISECONDS)
                                                    .maxInterval(8000L, TimeUnit.MILLISECONDS)
                                                    .baseFactor(2.0)
                                                    .maxElapsedTime(30000L, TimeUnit.MILLISECONDS)
                                                    .retryConnectError(true)
                                                    .build()
                                    )
                                    .build()
                    );
            this.client = this.sdkConfiguration.client();
            this.operationGlobals = new Globals();
            // api_version is copied only when the SDK globals define it; otherwise
            // operationGlobals stays empty.
            this.sdkConfiguration.globals.getParam("pathParam", "api_version").ifPresent(param -> {
                operationGlobals.putParam("pathParam", "api_version", param);
            });
        }

        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(this.securitySource);
        }

        /**
         * Each context factory builds a fresh object per call naming the operation
         * "DeleteTrigger"; the three differ only in the hook stage they serve.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(
                    sdkConfiguration,
                    baseUrl,
                    "DeleteTrigger",
                    Optional.empty(),
                    securitySource()
            );
        }
        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(
                    sdkConfiguration,
                    baseUrl,
                    "DeleteTrigger",
                    Optional.empty(),
                    securitySource()
            );
        }
        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(
                    sdkConfiguration,
                    baseUrl,
                    "DeleteTrigger",
                    Optional.empty(),
                    securitySource()
            );
        }

        <T>HttpRequest buildRequest(T request, Class<T> klass) throws Exception {
            String url = Utils.generateURL(
                klass,
                baseUrl,
                "/{api_version}/triggers/{id}",
                request,  operationGlobals);
            HTTPRequest req = new HTTPRequest(url, "DELETE");

            req.addHeader("Accept", "application/json")
                    .addHeader("user-agent", com.google.genai.gaos.SDKConfiguration.USER_AGENT);

            // Caller headers are added after the defaults, one addHeader call per value, so a key
            // with two values is added twice.
            _headers.forEach((k, list) -> list.forEach(v -> {
                req.addHeader(k,v);
            }));

            // Security is read from the configuration on every build, and every attempt rebuilds
            // the request, so each retry applies whatever getSecurity returns at that moment.
            Utils.configureSecurity(
                    req,
                    sdkConfiguration.securitySource().getSecurity()
            );

            return req.build();
        }
    }

    /**
     * Blocking variant: doRequest returns the raw response after hooks and retries, and
     * handleResponse maps it to the typed result or throws.
     */
    public static class Sync extends Base implements Operations.RequestOperation<DeleteTriggerRequest, com.google.genai.gaos.models.operations.DeleteTriggerResponse> {
        public Sync (@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, Headers _headers) {
            super(sdkConfiguration, options, _headers);
        }

        private HttpRequest onBuildRequest(DeleteTriggerRequest request) throws Exception {
            var req = this.buildRequest(request, DeleteTriggerRequest.class);
            return sdkConfiguration.hooks().beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Callers pass exactly one of response and error, wrapped in Optional so the hook sees the
         * other as empty; the hook's return becomes the attempt's result.
         */
        private HttpResponse<InputStream> onError(HttpResponse<InputStream> response, Exception error) throws Exception {
            return sdkConfiguration.hooks().afterError(
                createAfterErrorContext(),
                Optional.ofNullable(response),
                Optional.ofNullable(error)
            );
        }

        private HttpResponse<InputStream> onSuccess(HttpResponse<InputStream> response) throws Exception {
            return sdkConfiguration.hooks().afterSuccess(createAfterSuccessContext(), response);
        }

        @Override
        public HttpResponse<InputStream> doRequest(DeleteTriggerRequest request) {
            var retries = Retries.builder()
                .action(retry -> {
                    HttpRequest r;
                    try {
                        r = onBuildRequest(request);
                    } catch (Exception e) {
                        // Failures while building or in the before-request hook are wrapped in
                        // NonRetryableException, apart from send failures, which reach the error
                        // hook below.
                        throw new NonRetryableException(e);
                    }

                    try {
                        HttpResponse<InputStream> httpRes = client.send(r);
                        // Statuses outside 4XX and 5XX return as is; otherwise the after-error
                        // hook's returned response stands for this attempt, so a 503 reaches
                        // onError(httpRes, null) and the runner gets whatever the hook gives back.
                        if (!Utils.statusCodeMatches(httpRes.statusCode(), "4XX", "5XX")) {
                            return httpRes;
                        } else {
                            return onError(httpRes, null);
                        }
                    } catch (Exception e) {
                        // Send failures land here with a null response; an exception thrown by the
                        // hook for a 4XX/5XX response above is caught here too, so the hook is
                        // called again with that exception.
                        return onError(null, e);
                    }
                })
                .retryConfig(retryConfig)
                .statusCodes(retryStatusCodes)
                .build();
            // The after-success hook runs once, on the runner's final response rather than per
            // attempt; Exceptions.unchecked lets checked exceptions from run and onSuccess leave a
            // method that declares none.
            return Exceptions.unchecked(() -> onSuccess(retries.run())).get();
        }

        @Override
        public com.google.genai.gaos.models.operations.DeleteTriggerResponse handleResponse(HttpResponse<InputStream> response) {
            // A missing Content-Type defaults to application/octet-stream, which fails the JSON
            // check below.
            String contentType = response.contentType()
                    .orElse("application/octet-stream");
            com.google.genai.gaos.models.operations.DeleteTriggerResponse.Builder resBuilder =
                    com.google.genai.gaos.models.operations.DeleteTriggerResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);

            var res = resBuilder.build();
            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred",response);
            }
            if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred",response);
            }

            // With the error classes ruled out, a status matching default and an application/json
            // content type gets its body unmarshalled into Empty; the same status with text/html
            // throws the content-type error instead.
            if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res
                            .withEmpty(Utils.unmarshal(
                                response,
                                new TypeReference<Empty>() {}
                            ));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            }

            throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
        }
    }

    /**
     * Non-blocking variant: doRequest yields a future of the raw response, with the nullable
     * retryScheduler handed to the retry runner; handleResponse maps a response exactly as Sync
     * does.
     */
    public static class Async extends Base implements Operations.AsyncRequestOperation<DeleteTriggerRequest, DeleteTriggerResponse> {
        private final ScheduledExecutorService retryScheduler;

        public Async (@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, @Nullable ScheduledExecutorService retryScheduler, Headers _headers) {
            super(sdkConfiguration, options, _headers);
            this.retryScheduler = retryScheduler;
        }
        /**
         * One relay per instance, shared by all calls on it; every send future is registered with
         * it through track.
         */
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();

        @Override
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        /**
         * buildRequest runs synchronously, so its exceptions are thrown from this call instead of
         * arriving inside the returned future.
         */
        private CompletableFuture<HttpRequest> onBuildRequest(DeleteTriggerRequest request) throws Exception {
            var req = this.buildRequest(request, DeleteTriggerRequest.class);
            return sdkConfiguration.asyncHooks().beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Unlike Sync, the async hook receives response and error as raw, possibly null values
         * rather than Optionals.
         */
        private CompletableFuture<HttpResponse<InputStream>> onError(HttpResponse<InputStream> response, Throwable error) {
            return sdkConfiguration.asyncHooks().afterError(createAfterErrorContext(), response, error);
        }

        private CompletableFuture<HttpResponse<InputStream>> onSuccess(HttpResponse<InputStream> response) {
            return sdkConfiguration.asyncHooks().afterSuccess(createAfterSuccessContext(), response);
        }

        @Override
        public CompletableFuture<HttpResponse<InputStream>> doRequest(DeleteTriggerRequest request) {
            var retries = AsyncRetries.builder()
                    .retryConfig(retryConfig)
                    .statusCodes(retryStatusCodes)
                    .scheduler(retryScheduler)
                    .build();

            // Each attempt rebuilds the request, and Exceptions.unchecked lets a build failure
            // leave the lambda as a thrown exception rather than a failed future. After the runner
            // finishes, the after-success hook runs once on the final response.
            return retries.retry(retry -> Exceptions.unchecked(() -> onBuildRequest(request)).get()
                    .thenCompose(req -> cancellationRelay.track(client.sendAsync(req)))
                    .handle((resp, err) -> {
                        // handle sees both outcomes: a failed hook or send goes to the error hook
                        // with no response, a 4XX/5XX response goes with no error, and anything
                        // else completes as is. Each branch yields a future, which
                        // thenCompose(identity) flattens.
                        if (err != null) {
                            return onError(null, err);
                        } else if (Utils.statusCodeMatches(resp.statusCode(), "4XX", "5XX")) {
                            return onError(resp, null);
                        }

                        return CompletableFuture.completedFuture(resp);
                    })
                    .thenCompose(Function.identity()))
                    .thenCompose(this::onSuccess);
        }

        @Override
        public DeleteTriggerResponse handleResponse(HttpResponse<InputStream> response) {
            String contentType = response.contentType()
                    .orElse("application/octet-stream");
            DeleteTriggerResponse.Builder resBuilder =
                    DeleteTriggerResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);

            var res = resBuilder.build();
            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred",response);
            }
            if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred",response);
            }

            // Only a status matching default with application/json content produces a result; both
            // error classes above throw before any body is read.
            if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res
                            .withEmpty(Utils.unmarshal(
                                response,
                                new TypeReference<Empty>() {}
                            ));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            }

            throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
        }
    }
}
