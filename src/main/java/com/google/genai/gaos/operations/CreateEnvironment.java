/*
 * Sends a POST with a JSON body to the /{api_version}/environments path and turns the reply into a
 * response object that holds the parsed Environment. Base holds the state that the blocking Sync
 * variant and the CompletableFuture-based Async variant share: server URL, security source, retry
 * policy, HTTP client, extra headers and the api_version path parameter. Base also builds the HTTP
 * request. In each variant, doRequest runs a retry loop in which every attempt rebuilds the
 * request, passes it through the before-request hook, sends it and routes failures to the error
 * hook; the success hook then runs once on the final response. handleResponse takes that response
 * and maps its status code and content type either to a result or to a GaosApiException.
 */
package com.google.genai.gaos.operations;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.environments.Environment;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.CreateEnvironmentRequest;
import com.google.genai.gaos.models.operations.async.CreateEnvironmentResponse;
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

public class CreateEnvironment {

    /**
     * Fields are fixed at construction, so a single instance reuses the same retry policy, client
     * and headers for every call it makes.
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

        public Base(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
            this.baseUrl = this.sdkConfiguration.serverUrl();
            this.securitySource = this.sdkConfiguration.securitySource();
            // When options are given, they are validated against a list that names only
            // RETRY_CONFIG.
            Optional.ofNullable(options).ifPresent(o -> o.validate(Java8Compat.listOf(new Options.Option[]{
            Options.Option.RETRY_CONFIG
        })));
            // Only 408, 409, 429 and any 5XX status are handed to the retry loop as retryable, so
            // a 400 or 404 is returned after one attempt.
            this.retryStatusCodes = Java8Compat.listOf(new String[]{"408","409","429","5XX"});
            // The retry policy is chosen in this order: per-call options first, then the SDK
            // configuration, then the built-in default. The default allows up to 4 attempts, with
            // intervals starting at 500 ms, a base factor of 2 and a cap of 8000 ms, and gives up
            // once 30000 ms in total have passed. Connection errors are retried as well.
            this.retryConfig = Java8Compat.or(
                Optional.ofNullable(options).flatMap(Options::retryConfig),
                sdkConfiguration::retryConfig
            ).orElse(
                RetryConfig.builder()
            .attemptCountBackoff(
                4,
                BackoffStrategy.builder()
            .initialInterval(500, TimeUnit.MILLISECONDS)
            .maxInterval(8000, TimeUnit.MILLISECONDS)
            .baseFactor(2)
            .maxElapsedTime(30000, TimeUnit.MILLISECONDS)
            .retryConnectError(true)
            .build()
            ).build()
            );
            this.client = this.sdkConfiguration.client();

            // Only the api_version path parameter is copied from the SDK globals. If it is absent,
            // nothing is put here, and generateURL has to fill {api_version} from the request
            // itself.
            this.operationGlobals = new Globals();
            this.sdkConfiguration.globals.getParam("pathParam", "api_version")
            .ifPresent(param -> operationGlobals.putParam("pathParam", "api_version", param));
        }

        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(securitySource);
        }

        /**
         * Each hook context names the operation "CreateEnvironment" and carries the same URL and
         * security source, so a hook can tell which call it is handling.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(sdkConfiguration, baseUrl, "CreateEnvironment", Optional.empty(), securitySource());
        }

        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(sdkConfiguration, baseUrl, "CreateEnvironment", Optional.empty(), securitySource());
        }

        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(sdkConfiguration, baseUrl, "CreateEnvironment", Optional.empty(), securitySource());
        }

        <T, U> HttpRequest buildRequest(T request, Class<T> klass, TypeReference<U> typeReference) throws Exception {
            // The path template's {api_version} placeholder is filled from the request object or
            // from operationGlobals.
            String url = Utils.generateURL(klass, baseUrl, "/{api_version}/environments", request, operationGlobals);

            HTTPRequest req = new HTTPRequest(url, "POST");
            Object convertedRequest = Utils.convertToShape(request, Utils.JsonShape.DEFAULT, typeReference);
            // Only the request's "body" field is serialized, and always as JSON. If that yields
            // null, the call fails here, before any network traffic.
            SerializedBody serializedRequestBody = Utils.serializeRequestBody(convertedRequest, "body", "json", false);
            if (serializedRequestBody == null) {
                throw new IllegalArgumentException("Request body is required");
            } else {
                req.setBody(Optional.ofNullable(serializedRequestBody));
            }

            req
                .addHeader("Accept", "application/json")
                .addHeader("user-agent", SDKConfiguration.USER_AGENT);

            // Caller-supplied headers are added after Accept and user-agent, and every value in a
            // header's list becomes its own addHeader call.
            _headers.forEach((k, list) -> list.forEach(v -> req.addHeader(k, v)));


            // Credentials are read from the SDK configuration each time a request is built.
            // Because doRequest rebuilds the request on every attempt, a retry picks up whatever
            // getSecurity returns at that moment.
            Utils.configureSecurity(req, sdkConfiguration.securitySource().getSecurity());

            return req.build();
        }
    }

    public static class Sync extends Base implements Operations.RequestOperation<CreateEnvironmentRequest, com.google.genai.gaos.models.operations.CreateEnvironmentResponse> {
        public Sync(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, Headers _headers) {
            super(sdkConfiguration, options, _headers);
        }

        /**
         * The before-request hook receives the built request and returns the one that is actually
         * sent, so a hook can replace it.
         */
        private HttpRequest onBuildRequest(CreateEnvironmentRequest request) throws Exception {
            HttpRequest req = buildRequest(request, CreateEnvironmentRequest.class, new TypeReference<CreateEnvironmentRequest>() {});
            return sdkConfiguration.hooks().beforeRequest(createBeforeRequestContext(), req);
        }

        private HttpResponse<InputStream> onError(HttpResponse<InputStream> response, Exception error) throws Exception {
            return sdkConfiguration.hooks().afterError(createAfterErrorContext(), Optional.ofNullable(response), Optional.ofNullable(error));
        }

        private HttpResponse<InputStream> onSuccess(HttpResponse<InputStream> response) throws Exception {
            return sdkConfiguration.hooks().afterSuccess(createAfterSuccessContext(), response);
        }


        @Override
        public HttpResponse<InputStream> doRequest(CreateEnvironmentRequest request) {
            // The action below is one attempt, and the Retries object decides from retryConfig and
            // retryStatusCodes whether to run it again.
            Retries retries = Retries.builder()
                        .action(
                            attempt -> {
                                HttpRequest r;
                                try {
                                    r = onBuildRequest(request);
                                } catch (Exception e) {
                                    // A failure to build the request is wrapped in
                                    // NonRetryableException, which keeps it separate from send
                                    // failures; those go to the error hook instead.
                                    throw new NonRetryableException(e);
                                }

                                try {
                                    HttpResponse<InputStream> httpRes = this.client.send(r);
                                    // Any response outside 4XX and 5XX leaves the attempt as it
                                    // is. The success hook does not run here; it runs once, after
                                    // the loop.
                                    if (!Utils.statusCodeMatches(httpRes.statusCode(), "4XX", "5XX")) {
                                        return httpRes;
                                    }

                                    // For a 4XX or 5XX reply, the error hook's result becomes the
                                    // attempt's outcome. A 429 then falls within retryStatusCodes,
                                    // while a 400 does not.
                                    return onError(httpRes, null);
                                } catch (Exception e) {
                                    // Exceptions thrown by client.send reach the error hook with a
                                    // null response, and the hook either returns a response or
                                    // throws.
                                    return onError(null, e);
                                }
                            }
                        )
                        .retryConfig(retryConfig)
                        .statusCodes(retryStatusCodes)
                        .build();

            // The success hook runs exactly once, on whatever retries.run finally yields.
            // Exceptions.unchecked carries the hook's checked exceptions out of this method, whose
            // signature declares none.
            return Exceptions.unchecked(() -> onSuccess(retries.run())).get();
        }


        @Override
        public com.google.genai.gaos.models.operations.CreateEnvironmentResponse handleResponse(HttpResponse<InputStream> response) {
            
            // A reply without a Content-Type is treated as application/octet-stream, so a
            // successful status with no header fails the JSON check below and throws the
            // unexpected-content-type error.
            String contentType = response.contentType().orElse("application/octet-stream");
            com.google.genai.gaos.models.operations.CreateEnvironmentResponse.Builder resBuilder =
                com.google.genai.gaos.models.operations.CreateEnvironmentResponse.builder()
                .contentType(contentType)
                .statusCode(response.statusCode())
                .rawResponse(response);

            // The response object is built before the status checks, but it is only returned from
            // the success branch.
            com.google.genai.gaos.models.operations.CreateEnvironmentResponse res = resBuilder.build();

            // A 4XX or 5XX always ends in an exception here, even when it is the last retry's
            // result that the error hook passed back.
            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            }
            if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            }
            // Any status that passes both checks above and matches "default" is parsed. For
            // example, a 201 with application/json returns the response carrying the unmarshalled
            // Environment.
            if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res.withEnvironment(Utils.unmarshal(response, new TypeReference<Environment>() {}));
                }
                throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
            }
            // This is reached only when the status matches none of 4XX, 5XX or default.
            throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
        }

    }

    public static class Async extends Base implements Operations.AsyncRequestOperation<CreateEnvironmentRequest, CreateEnvironmentResponse> {
        /**
         * The scheduler may be null; it is handed to AsyncRetries, which uses it to time the
         * delays between attempts.
         */
        private final ScheduledExecutorService retryScheduler;

        public Async(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, @Nullable ScheduledExecutorService retryScheduler, Headers _headers) {
            super(sdkConfiguration, options, _headers);
            this.retryScheduler = retryScheduler;
        }

        /**
         * Each in-flight sendAsync future is registered here, and cancellationRelay() exposes the
         * relay so that callers can reach requests that are still running.
         */
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();
        
        @Override
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        /**
         * The async before-request hook returns a future of the request to send, and the send is
         * chained onto that future.
         */
        private CompletableFuture<HttpRequest> onBuildRequest(CreateEnvironmentRequest request) throws Exception {
            HttpRequest req = buildRequest(request, CreateEnvironmentRequest.class, new TypeReference<CreateEnvironmentRequest>() {});
            return sdkConfiguration.asyncHooks().beforeRequest(createBeforeRequestContext(), req);
        }

        private CompletableFuture<HttpResponse<InputStream>> onError(HttpResponse<InputStream> response, Throwable error) {
            return sdkConfiguration.asyncHooks().afterError(createAfterErrorContext(), response, error);
        }

        private CompletableFuture<HttpResponse<InputStream>> onSuccess(HttpResponse<InputStream> response) {
            return sdkConfiguration.asyncHooks().afterSuccess(createAfterSuccessContext(), response);
        }


        @Override
        public CompletableFuture<HttpResponse<InputStream>> doRequest(CreateEnvironmentRequest request) {

            // Unlike Sync, the attempt is not passed to the builder but given directly to retry
            // below, while the same status list and retry policy drive the decision.
            AsyncRetries retries = AsyncRetries.builder()
                        .retryConfig(retryConfig)
                        .statusCodes(retryStatusCodes)
                        .scheduler(retryScheduler)
                        .build();

            // Each attempt rebuilds the request. A build exception is rethrown through
            // Exceptions.unchecked instead of being wrapped as non-retryable. handle returns a
            // future of a future, which thenCompose(x -> x) flattens, and onSuccess is chained
            // once, after all retries have finished.
            return retries.retry(
                            attempt ->
                                Exceptions
                                    .unchecked(() -> onBuildRequest(request))
                                    .get()
                                    .thenCompose(
                                        req -> 
                                            cancellationRelay.track(client.sendAsync(req))
                                        )
                                    .handle((resp, err) -> {
                                        // A transport failure or a failure in the before-request
                                        // hook reaches the error hook with a null response.
                                        if (err != null) {
                                            return onError(null, err);
                                        }
                                        // A 4XX or 5XX reply goes to the error hook, and the
                                        // future that hook returns becomes the attempt's result,
                                        // which retry then checks against retryStatusCodes.
                                        if (Utils.statusCodeMatches(resp.statusCode(), "4XX", "5XX")) {
                                            return onError(resp, null);
                                        }

                                        // Other statuses are wrapped in an already completed
                                        // future so that every branch returns the same future
                                        // type.
                                        return CompletableFuture.completedFuture(resp);
                                    })
                                    .thenCompose(x -> x)
                        )
                        .thenCompose(this::onSuccess);
        }

        @Override
        public CreateEnvironmentResponse handleResponse(HttpResponse<InputStream> response) {
            
            // The same status and content-type rules as in the Sync variant apply here, but this
            // method builds the async CreateEnvironmentResponse type and throws on the calling
            // thread.
            String contentType = response.contentType().orElse("application/octet-stream");
            CreateEnvironmentResponse.Builder resBuilder =
                CreateEnvironmentResponse.builder()
                .contentType(contentType)
                .statusCode(response.statusCode())
                .rawResponse(response);

            CreateEnvironmentResponse res = resBuilder.build();

            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            }
            if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            }
            if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    // Only a status that matches "default" and a JSON content type produce a
                    // result, with the Environment unmarshalled from the response body.
                    return res.withEnvironment(Utils.unmarshal(response, new TypeReference<Environment>() {}));
                }
                throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
            }
            throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
        }
    }
}
