/*
 * Fetches one webhook by id over HTTP GET and turns the reply into a typed response, in a blocking
 * form (Sync) and a CompletableFuture form (Async) that share one request builder and one retry
 * policy in Base. A call first goes through doRequest, which builds the request, passes it through
 * the before-request hook, sends it, and sends 4XX/5XX replies or transport failures to the
 * after-error hook, retrying as configured. The raw reply that survives then goes through the
 * after-success hook. The caller next passes it to handleResponse, which either unmarshals a JSON
 * Webhook or throws GaosApiException.
 */
package com.google.genai.gaos.operations;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.GetWebhookRequest;
import com.google.genai.gaos.models.operations.async.GetWebhookResponse;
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
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

@SuppressWarnings("RedundantSuppression")
public class GetWebhook {
    

    
    /**
     * Blocking variant: doRequest returns the raw reply only after all retries are done, and
     * handleResponse maps it to the model or an exception.
     */
    public static class Sync extends GetWebhook.Base implements Operations.RequestOperation<GetWebhookRequest, com.google.genai.gaos.models.operations.GetWebhookResponse> {

        public Sync(
                @Nonnull SDKConfiguration sdkConfiguration,
                @Nullable Options options,
                Headers _headers) {
            super(sdkConfiguration, options, _headers);
        }

        /**
         * Each attempt builds a fresh request, so the before-request hook sees and may replace a
         * new request every time, not a reused one.
         */
        private HttpRequest onBuildRequest(
                GetWebhookRequest request) throws Exception {
                    HttpRequest req = buildRequest(request, GetWebhookRequest.class);
                    return sdkConfiguration.hooks().beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Null arguments become empty Optionals, so the hook receives either a response or an
         * error. Whatever the hook returns or throws becomes the outcome of this attempt for the
         * retry logic.
         */
        private HttpResponse<InputStream> onError(HttpResponse<InputStream> response, Exception error) throws Exception {
            return sdkConfiguration.hooks().afterError(
                    createAfterErrorContext(),
                    Optional.ofNullable(response),
                    Optional.ofNullable(error));
        }

        private HttpResponse<InputStream> onSuccess(HttpResponse<InputStream> response) throws Exception {
            return sdkConfiguration.hooks().afterSuccess(createAfterSuccessContext(), response);
        }

        /**
         * Sends the request with retries driven by retryConfig and retryStatusCodes. The
         * after-success hook runs once, on the final reply, not on each attempt.
         */
        public HttpResponse<InputStream> doRequest(GetWebhookRequest request) {


            Retries retries =
                    Retries.builder()
                            .action(attempt -> {
                                HttpRequest r;
                                try {
                                    // A failure while building the URL, headers or security is
                                    // wrapped as non-retryable, since a later attempt would build
                                    // the same request and fail the same way.
                                    r = onBuildRequest(request);
                                } catch (Exception e) {
                                    throw new NonRetryableException(e);
                                }
                                
                                try {
                                    HttpResponse<InputStream> httpRes = client.send(r);
                                    // Only 4XX and 5XX replies take the error path. Any other
                                    // status, for example 200 or 304, is returned to the retry
                                    // logic as is.
                                    if (!Utils.statusCodeMatches(httpRes.statusCode(), "4XX", "5XX")) {
                                        return httpRes;
                                    }

                                    return onError(httpRes, null);
                                } catch (Exception e) {
                                    // Exceptions from send (connection errors and the like), or
                                    // thrown by the error hook for a reply, land here and are
                                    // handed to the error hook with no response.
                                    return onError(null, e);
                                }
                            })
                            .retryConfig(retryConfig)
                            .statusCodes(retryStatusCodes)
                            .build();

            // Exceptions.unchecked lets the checked exceptions of run() and the success hook
            // escape this method, which declares none.
            HttpResponse<InputStream> httpRes = Exceptions.unchecked(() -> onSuccess(retries.run())).get();

            return httpRes;

        }

        /**
         * Maps a final raw reply to the model. The status and content type are always recorded,
         * and the Webhook body is attached only for a JSON reply that matches "default".
         */
        public com.google.genai.gaos.models.operations.GetWebhookResponse handleResponse(
                HttpResponse<InputStream> response) {
            // A reply without a Content-Type header is treated as application/octet-stream, so it
            // fails the JSON check below.
            String contentType = response.contentType().orElse("application/octet-stream");

            com.google.genai.gaos.models.operations.GetWebhookResponse.Builder resBuilder = com.google.genai.gaos.models.operations.GetWebhookResponse.builder()
                .contentType(contentType)
                .statusCode(response.statusCode())
                .rawResponse(response);

            // res is built before the status checks so that the success branch can return a copy
            // with the body added through withWebhook.
            com.google.genai.gaos.models.operations.GetWebhookResponse res = resBuilder.build();

            // 4XX and 5XX are checked first, so they never reach the "default" branch. A 404, for
            // example, throws "API error occurred" with the raw response attached.
            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            }
            if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            }
            if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                // A matching status with a non-JSON type, such as text/html, throws here rather
                // than trying to parse the body.
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res
                        .withWebhook(Utils.unmarshal(response, new TypeReference<com.google.genai.gaos.models.webhooks.Webhook>() {}));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            }
            else {
                // Statuses that "default" does not match end here with the numeric code in the
                // message.
                throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
            }
        }
    }    

    /**
     * Non-blocking variant: each attempt is a CompletableFuture chain, retry delays are scheduled
     * on retryScheduler, and in-flight sends are registered with cancellationRelay.
     */
    public static class Async extends GetWebhook.Base implements Operations.AsyncRequestOperation<GetWebhookRequest, GetWebhookResponse> {
        /**
         * May be null, and is passed unchanged to AsyncRetries, which decides how delays are
         * scheduled in that case.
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
         * One relay per operation object, shared by every attempt of every doRequest call made
         * through it.
         */
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();

        @Override
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        /**
         * Building the request is synchronous and may throw. Only the before-request hook returns
         * a future.
         */
        private CompletableFuture<HttpRequest> onBuildRequest(
                GetWebhookRequest request) throws Exception {
                    HttpRequest req = buildRequest(request, GetWebhookRequest.class);
                    return sdkConfiguration.asyncHooks().beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * The async hooks take the raw response and Throwable, one of which is null, instead of
         * the Optionals used by the blocking hooks.
         */
        private CompletableFuture<HttpResponse<InputStream>> onError(
                HttpResponse<InputStream> response,
                Throwable error) {
            return sdkConfiguration.asyncHooks().afterError(
                    createAfterErrorContext(),
                    response,
                    error);
        }

        private CompletableFuture<HttpResponse<InputStream>> onSuccess(HttpResponse<InputStream> response) {
            return sdkConfiguration.asyncHooks().afterSuccess(createAfterSuccessContext(), response);
        }

        /**
         * Same flow as the blocking doRequest, but exceptions from building the request surface
         * through the attempt function, and the after-success hook is chained onto the future
         * returned by AsyncRetries.
         */
        public CompletableFuture<HttpResponse<InputStream>> doRequest(GetWebhookRequest request) {

            AsyncRetries retries =
                    AsyncRetries.builder()
                            .retryConfig(retryConfig)
                            .statusCodes(retryStatusCodes)
                            .scheduler(retryScheduler)
                            .build();
            
            // handle turns both a failed send and a 4XX/5XX reply into a future from the error
            // hook, and a good reply into a completed future. thenCompose(Function.identity())
            // then flattens that nested future into one.
            return retries.retry(attempt ->
                    Exceptions.unchecked(() -> onBuildRequest(request)).get()
                            .thenCompose(req -> cancellationRelay.track(client.sendAsync(req)))
                            .handle((resp, err) -> {
                                if (err != null) {
                                    return onError(null, err);
                                }
                                if (Utils.statusCodeMatches(resp.statusCode(), "4XX", "5XX")) {
                                    return onError(resp, null);
                                }
                                return CompletableFuture.completedFuture(resp);
                            })
                            .thenCompose(Function.identity()))
                    .thenCompose(this::onSuccess);
        }

        /**
         * Same mapping as the blocking handleResponse, but it builds the async response model.
         */
        public GetWebhookResponse handleResponse(
                HttpResponse<InputStream> response) {
            String contentType = response.contentType().orElse("application/octet-stream");
            GetWebhookResponse.Builder resBuilder = GetWebhookResponse.builder()
                .contentType(contentType)
                .statusCode(response.statusCode())
                .rawResponse(response);

            GetWebhookResponse res = resBuilder.build();

            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            }
            if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            }
            if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res
                        .withWebhook(Utils.unmarshal(response, new TypeReference<com.google.genai.gaos.models.webhooks.Webhook>() {}));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            }
            else {
                throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
            }
        }
    }

    /**
     * Get a webhook
     */
    abstract static class Base {
        /**
         * All fields are fixed at construction and shared by every request that a Sync or Async
         * instance sends.
         */
        final SDKConfiguration sdkConfiguration;
        final String baseUrl;
        final SecuritySource securitySource;
        /**
         * Statuses, including the "5XX" pattern, that the retry helpers treat as retryable,
         * separate from the hooks' 4XX/5XX error path.
         */
        final java.util.List<String> retryStatusCodes;
        final RetryConfig retryConfig;
        final HTTPClient client;
        final Headers _headers;
        final Globals operationGlobals;

        /**
         * Reads server URL, security, client and globals from sdkConfiguration once. Later changes
         * to that configuration do not reach an existing instance.
         */
        public Base(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
            this.baseUrl = this.sdkConfiguration.serverUrl();
            this.securitySource = this.sdkConfiguration.securitySource();
            // Only the RETRY_CONFIG option is accepted for this operation, and validate is handed
            // that list to check options against.
            Optional.ofNullable(options).ifPresent(o ->
                    o.validate(Java8Compat.listOf(
                        Options.Option.RETRY_CONFIG)));
            retryStatusCodes = Java8Compat.listOf("408","409","429","5XX");
            // The retry config comes from the per-call options first, then from the SDK-wide
            // setting, then from this default. The default allows 4 attempts with waits starting
            // at 500 ms, doubling each time (500, 1000, 2000), capped at 8000 ms each and 30000 ms
            // in total, and it also retries connection errors.
            retryConfig = Java8Compat.or(
                    Optional.ofNullable(options).flatMap(Options::retryConfig),
                    sdkConfiguration::retryConfig)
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
            // Only the api_version path parameter is copied from the SDK globals. Without it, the
            // template must get api_version from the request itself.
            this.operationGlobals = new Globals();
            this.sdkConfiguration.globals.getParam("pathParam", "api_version")
                    .ifPresent(param -> operationGlobals.putParam("pathParam", "api_version", param));
        }
        /**
         * The security source may be absent, so it is passed to the hook contexts as an Optional.
         */
        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(this.securitySource);
        }
        /**
         * Each hook context is tagged with the operation id "GetWebhook" and the base URL, so
         * shared hooks can tell operations apart.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(this.sdkConfiguration, this.baseUrl,
                    "GetWebhook", Optional.empty(), securitySource());
        }
        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(this.sdkConfiguration, this.baseUrl,
                    "GetWebhook", Optional.empty(), securitySource());
        }
        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(this.sdkConfiguration, this.baseUrl,
                    "GetWebhook", Optional.empty(), securitySource());
        }
        <T> HttpRequest buildRequest(T request, Class<T> klass) throws Exception {
            // Fills {api_version} and {id} in the path from the request's fields or from
            // operationGlobals, and appends the result to baseUrl.
            String url = Utils.generateURL(klass, baseUrl, "/{api_version}/webhooks/{id}", request, this.operationGlobals);
            HTTPRequest req = new HTTPRequest(url, "GET");
            req.addHeader("Accept", "application/json")
                    .addHeader("user-agent", SDKConfiguration.USER_AGENT);

            // Caller headers are added after Accept and user-agent, one addHeader call per value,
            // so a key with two values yields two header entries.
            _headers.forEach((k, list) -> list.forEach(v -> req.addHeader(k, v)));

            // Credentials are applied after every other header, from the security source as read
            // at this moment.
            Utils.configureSecurity(req, sdkConfiguration.securitySource().getSecurity());

            return req.build();
        }
    }

}
