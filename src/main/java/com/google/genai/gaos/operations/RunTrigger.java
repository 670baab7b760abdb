/*
 * Starts an execution of one trigger by POSTing to the versioned /triggers/{triggerId}/executions
 * path, and maps the reply to a model holding a TriggerExecution. It offers a blocking form (Sync)
 * and a CompletableFuture form (Async), both built on Base, which holds the retry policy, the
 * copied api_version path value and the request builder. A call builds the request, runs the
 * before-request hook and sends it. 4XX/5XX replies and send failures go through the after-error
 * hook inside the retry loop, and the loop's final reply goes through the after-success hook.
 * handleResponse then yields the model or throws GaosApiException.
 */
package com.google.genai.gaos.operations;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.RunTriggerRequest;
import com.google.genai.gaos.models.operations.async.RunTriggerResponse;
import com.google.genai.gaos.models.triggers.TriggerExecution;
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
 * Holds no fields or methods itself; it only groups Base, Sync and Async for this operation.
 */
@SuppressWarnings({"RedundantSuppression", "UnusedReturnValue", "unused"})
public class RunTrigger {

    // The fields are final and set only in the constructor; Sync and Async add only their own call
    // and mapping logic.
    abstract static class Base {
        final SDKConfiguration sdkConfiguration;
        final String baseUrl;
        final SecuritySource securitySource;
        final List<String> retryStatusCodes;
        final RetryConfig retryConfig;
        final HTTPClient client;
        final Headers _headers;
    
        /**
         * Receives api_version from the shared globals when present; generateURL reads it to fill
         * the path.
         */
        final Globals operationGlobals;

        public Base(@Nonnull SDKConfiguration sdkConfiguration,
                    @Nullable Options options,
                    Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
            this.baseUrl = this.sdkConfiguration.serverUrl();
            this.securitySource = this.sdkConfiguration.securitySource();
            // RETRY_CONFIG is the only option kind listed for validation, and null options skip
            // the check entirely.
            Optional.ofNullable(options).ifPresent(o -> o.validate(Java8Compat.listOf(Options.Option.RETRY_CONFIG)));
            // 408, 409, 429 and any 5XX reply may be retried, and because this is a POST, the same
            // execution request can reach the server more than once.
            this.retryStatusCodes = Java8Compat.listOf("408", "409", "429", "5XX");
            // Precedence runs from per-call options to the configuration's retryConfig to a
            // default policy. The default has an attempt count argument of 4, a 500 ms initial
            // interval and factor 2, giving 500, 1000, 2000, 4000 ms if each wait doubles. It caps
            // each interval at 8000 ms and elapsed time at 30000 ms, and it retries connection
            // errors.
            this.retryConfig = Java8Compat.or(Optional.ofNullable(options).flatMap(Options::retryConfig), sdkConfiguration::retryConfig)
                    .orElse(RetryConfig.builder()
                            .attemptCountBackoff(4,
                                    BackoffStrategy.builder()
                                            .initialInterval(500, TimeUnit.MILLISECONDS)
                                            .maxInterval(8000, TimeUnit.MILLISECONDS)
                                            .baseFactor(2)
                                            .maxElapsedTime(30000, TimeUnit.MILLISECONDS)
                                            .retryConnectError(true)
                                            .build())
                            .build());
            this.client = this.sdkConfiguration.client();

            // Initialize path parameters
            this.operationGlobals = new Globals();
            // With no api_version in the globals, operationGlobals stays empty.
            this.sdkConfiguration.globals.getParam("pathParam", "api_version")
                    .ifPresent(param -> operationGlobals.putParam("pathParam", "api_version", param));
        }

        /**
         * Gives the hook contexts Optional.empty() instead of a null security source.
         */
        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(securitySource);
        }

        /**
         * Naming each context "RunTrigger" lets hooks shared with other operations, such as
         * ListTriggers, tell this call apart.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(sdkConfiguration, baseUrl, "RunTrigger", Optional.empty(), securitySource());
        }

        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(sdkConfiguration, baseUrl, "RunTrigger", Optional.empty(), securitySource());
        }

        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(sdkConfiguration, baseUrl, "RunTrigger", Optional.empty(), securitySource());
        }

        <T> HttpRequest buildRequest(T request, @Nonnull Class<T> klass) throws Exception {
            // generateURL fills both {api_version} and {triggerId} from the RunTriggerRequest
            // fields and operationGlobals, so the trigger to run is named only in this path.
            String url = Utils.generateURL(klass, baseUrl, "/{api_version}/triggers/{triggerId}/executions", request, operationGlobals);
            // buildRequest attaches no query parameters and no body, so the POST carries only the
            // URL, headers and credentials.
            HTTPRequest req = new HTTPRequest(url, "POST");
            req.addHeader("Accept", "application/json").addHeader("user-agent", SDKConfiguration.USER_AGENT);
            // Caller headers are added after Accept and user-agent, one value at a time.
            _headers.forEach((k, list) -> list.forEach(v -> req.addHeader(k, v)));

            // Credentials from the configured security source go on last, just before the request
            // is built.
            Utils.configureSecurity(req, sdkConfiguration.securitySource().getSecurity());
            return req.build();
        }
    }


    // Sync Operation Class
    public static class Sync extends Base implements Operations.RequestOperation<RunTriggerRequest, com.google.genai.gaos.models.operations.RunTriggerResponse> {

    /**
     * Blocking form: doRequest returns only after the retry loop has ended, and the hooks come
     * from the synchronous hooks() set.
     */
    public Sync(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, Headers _headers) {
            super(sdkConfiguration, options, _headers);
        }

        /**
         * Called on every attempt, so the before-request hook runs before each retry and the
         * request it returns is what gets sent.
         */
        private HttpRequest onBuildRequest(RunTriggerRequest request) throws Exception {
            HttpRequest req = this.buildRequest(request, RunTriggerRequest.class);
            req = sdkConfiguration.hooks().beforeRequest(createBeforeRequestContext(), req);
            return req;
        }

        /**
         * Gets a reply or an exception from doRequest, never both; the hook's returned response is
         * the attempt's result, and an exception it throws ends the attempt.
         */
        private HttpResponse<InputStream> onError(HttpResponse<InputStream> response, Exception error) throws Exception {
            return sdkConfiguration.hooks().afterError(createAfterErrorContext(), Optional.ofNullable(response), Optional.ofNullable(error));
        }

        /**
         * Runs once, on the result of the finished retry loop.
         */
        private HttpResponse<InputStream> onSuccess(HttpResponse<InputStream> response) throws Exception {
            return sdkConfiguration.hooks().afterSuccess(createAfterSuccessContext(), response);
        }

        /**
         * Wraps one send in a Retries action, which retryConfig and retryStatusCodes govern, and
         * applies the after-success hook to whatever the loop finally returns.
         */
        @Override
        public HttpResponse<InputStream> doRequest(RunTriggerRequest request) {
            final var retries = Retries.builder()
                    .action(attempt -> {
                        HttpRequest r;
                        try {
                            r = onBuildRequest(request);
                        } catch (Exception e) {
                            // Build or before-request hook failures are marked
                            // NonRetryableException, so the loop stops instead of repeating them.
                            throw new NonRetryableException(e);
                        }
                        try {
                            var httpRes = this.client.send(r);
                            // A 201, for example, is returned unchanged, while a 409 goes through
                            // the error hook before the loop matches it against retryStatusCodes.
                            if (!Utils.statusCodeMatches(httpRes.statusCode(), "4XX", "5XX")) {
                                return httpRes;
                            } else {
                                return onError(httpRes, null);
                            }
                        } catch (Exception e) {
                            // Exceptions from send reach the error hook with no response.
                            return onError(null, e);
                        }
                    })
                    .retryConfig(retryConfig)
                    .statusCodes(retryStatusCodes)
                    .build();

            // If run throws, onSuccess is skipped; Exceptions.unchecked carries checked exceptions
            // out of this method, which declares none.
            final var httpResponse = Exceptions.unchecked(() -> onSuccess(retries.run())).get();
            return httpResponse;
        }



        /**
         * The model is fully qualified because the async RunTriggerResponse is imported under the
         * same simple name; the parsed body is a TriggerExecution.
         */
        @Override
        public com.google.genai.gaos.models.operations.RunTriggerResponse handleResponse(HttpResponse<InputStream> response) {
            // A missing Content-Type header becomes application/octet-stream, which cannot pass
            // the JSON check below.
            String contentType = response.contentType()
                    .orElse("application/octet-stream");

            com.google.genai.gaos.models.operations.RunTriggerResponse.Builder resBuilder =
                    com.google.genai.gaos.models.operations.RunTriggerResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);

            // The model already carries the content type, status and raw response, so the success
            // branch only adds the parsed TriggerExecution.
            com.google.genai.gaos.models.operations.RunTriggerResponse res = resBuilder.build();

            // 4xx (Client Error)

            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                // A 4XX or 5XX left over from the retry loop throws here with the raw response,
                // before any parsing.
                throw GaosApiException.from("API error occurred", response);

            }

            // 5xx (Server Error)

            if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);

            }

            // A status outside 4XX and 5XX is tested against "default", and only an
            // application/json reply is unmarshalled into a TriggerExecution.
            if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res.withTriggerExecution(Utils.unmarshal(response, new TypeReference<TriggerExecution>() {}));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            }

            // Reached only when "default" does not match; the message carries the status code.
            throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
        }
    }

    // Async Operation Class
    public static class Async extends Base implements Operations.AsyncRequestOperation<RunTriggerRequest, RunTriggerResponse> {
        /**
         * May be null; AsyncRetries receives it unchanged as its scheduler.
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
         * One relay per instance: each sendAsync future from doRequest is registered through
         * track, and cancellationRelay() hands the relay to callers.
         */
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();

        @Override
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        /**
         * The request is built synchronously, then the asynchronous before-request hook supplies,
         * through its future, the request to send.
         */
        private CompletableFuture<HttpRequest> onBuildRequest(RunTriggerRequest request) throws Exception {
            HttpRequest req = this.buildRequest(request, RunTriggerRequest.class);
            return sdkConfiguration.asyncHooks().beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Unlike Sync, the null response or null error goes to the async hook as is, not wrapped
         * in Optional.
         */
        private CompletableFuture<HttpResponse<InputStream>> onError(HttpResponse<InputStream> response, Throwable error) {
            return sdkConfiguration.asyncHooks().afterError(createAfterErrorContext(), response, error);
        }

        private CompletableFuture<HttpResponse<InputStream>> onSuccess(HttpResponse<InputStream> response) {
            return sdkConfiguration.asyncHooks().afterSuccess(createAfterSuccessContext(), response);
        }

        /**
         * Per attempt, the request is built, sent with cancellation tracking and routed. handle
         * yields a future of a future, which thenCompose(Function.identity()) flattens so the loop
         * sees one future per attempt.
         */
        @Override
        public CompletableFuture<HttpResponse<InputStream>> doRequest(RunTriggerRequest request) {
            final var retries = AsyncRetries.builder()
                    .retryConfig(retryConfig)
                    .statusCodes(retryStatusCodes)
                    .scheduler(retryScheduler)
                    .build();

            // A buildRequest failure is thrown inside the attempt function by
            // Exceptions.unchecked(...).get(), not wrapped as NonRetryableException as in Sync.
            var httpResponse = retries.retry(attempt -> Exceptions.unchecked(() -> onBuildRequest(request))
                    .get()
                    .thenCompose(req -> cancellationRelay.track(client.sendAsync(req)))
                    .handle((resp, err) -> {
                        // err may come from the before-request hook future or from sendAsync; resp
                        // is then null, so onError receives only the error.
                        if (err != null) {
                            return onError(null, err);
                        } else if (Utils.statusCodeMatches(resp.statusCode(), "4XX", "5XX")) {
                            return onError(resp, null);
                        } else {
                            return CompletableFuture.completedFuture(resp);
                        }
                    })
                    .thenCompose(Function.identity())
            ).thenCompose(this::onSuccess);

            return httpResponse;
        }

        /**
         * Same status and content-type rules as Sync.handleResponse, building the imported async
         * RunTriggerResponse around the TriggerExecution.
         */
        @Override
        public RunTriggerResponse handleResponse(HttpResponse<InputStream> response) {
            String contentType = response.contentType()
                    .orElse("application/octet-stream");

            RunTriggerResponse.Builder resBuilder =
                    RunTriggerResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);

            RunTriggerResponse res = resBuilder.build();

            // 4xx (Client Error)

            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);

            }

            // 5xx (Server Error)

            if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);

            }

            if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res.withTriggerExecution(Utils.unmarshal(response, new TypeReference<TriggerExecution>() {}));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            }

            throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
        }
    }
}
