/*
 * Sends an HTTP PATCH that updates one credential with a JSON body and maps the reply to a
 * Credential, in a blocking form (Sync) and a CompletableFuture form (Async). Both forms extend
 * Base, which at construction fixes the server URL, security source, HTTP client, retry policy and
 * a per-operation api_version global, and which serializes the request object into the required
 * body. A call runs through doRequest: build the request, run the before-request hook, send, route
 * 4XX/5XX replies or send failures to the after-error hook, retry on the configured codes, then
 * run the after-success hook once. handleResponse throws GaosApiException on 4XX and 5XX and
 * otherwise expects a JSON body.
 */
package com.google.genai.gaos.operations;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.credentials.Credential;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.UpdateCredentialRequest;
import com.google.genai.gaos.models.operations.async.UpdateCredentialResponse;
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

public class UpdateCredential {

    /**
     * Shared state for both call styles; all fields are final and fixed in the constructor, so an
     * instance keeps one URL, client, retry policy and set of globals for every call it makes.
     */
    abstract static class Base {
        final SDKConfiguration sdkConfiguration;
        final String baseUrl;
        final SecuritySource securitySource;
        /**
         * Status patterns the retry helpers treat as retryable: 408, 409, 429 and the 5XX range;
         * other client errors such as 400 or 404 are not listed.
         */
        final List<String> retryStatusCodes;
        final RetryConfig retryConfig;
        final HTTPClient client;
        /**
         * Configured extra headers, each name mapped to a list of values, added to every request
         * in buildRequest.
         */
        final Headers _headers;

        /**
         * Globals owned by this operation, holding at most the api_version path parameter; they
         * feed URL and query generation.
         */
        final Globals operationGlobals;

        public Base(
                @Nonnull SDKConfiguration sdkConfiguration,
                @Nullable Options options,
                Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
            // Captured once, so later calls on this instance use the server URL reported at
            // construction time.
            this.baseUrl = this.sdkConfiguration.serverUrl();
            this.securitySource = this.sdkConfiguration.securitySource();
            // Only RETRY_CONFIG is listed as allowed, because it is the one option read below; a
            // null options is never validated.
            Optional.ofNullable(options)
                    .ifPresent(o -> o.validate(Java8Compat.listOf(Options.Option.RETRY_CONFIG)));
            this.retryStatusCodes = Java8Compat.listOf("408", "409", "429", "5XX");
            // The policy comes from the per-call options, else from the SDK configuration
            // (consulted only when the options give none), else from a default of 4 attempts with
            // backoff beginning at 500 ms, growth factor 2.0, an 8000 ms per-interval cap, a 30000
            // ms total cap and retries on connection errors.
            this.retryConfig =
                    Java8Compat.or(
                            Optional.ofNullable(options).flatMap(Options::retryConfig),
                            sdkConfiguration::retryConfig)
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
                                                            .build())
                                            .build());
            this.client = this.sdkConfiguration.client();
            this.operationGlobals = new Globals();
            // Copies api_version into the operation globals only when the SDK globals define it;
            // otherwise operationGlobals remains empty.
            this.sdkConfiguration
                    .globals
                    .getParam("pathParam", "api_version")
                    .ifPresent(
                            param ->
                                    this.operationGlobals.putParam("pathParam", "api_version", param));
        }

        /**
         * Turns the possibly null security source into the Optional the hook contexts expect.
         */
        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(this.securitySource);
        }

        /**
         * A new context is made for each hook call, naming the operation "UpdateCredential" with
         * the configuration, base URL, an empty Optional and the security source; the success and
         * error contexts below match it.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(
                    this.sdkConfiguration,
                    this.baseUrl,
                    "UpdateCredential",
                    Optional.empty(),
                    securitySource());
        }

        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(
                    this.sdkConfiguration,
                    this.baseUrl,
                    "UpdateCredential",
                    Optional.empty(),
                    securitySource());
        }

        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(
                    this.sdkConfiguration,
                    this.baseUrl,
                    "UpdateCredential",
                    Optional.empty(),
                    securitySource());
        }

        <T, U> HttpRequest buildRequest(
                T request, Class<T> klass, TypeReference<U> typeReference)
                throws Exception {
            // Fills {api_version} and {id} from the request's fields and the operation globals and
            // joins the path to the base URL.
            String url =
                    Utils.generateURL(
                            klass,
                            this.baseUrl,
                            "/{api_version}/credentials/{id}",
                            request,
                            this.operationGlobals
                    );

            HTTPRequest req = new HTTPRequest(url, "PATCH");
            // The request is converted to its JSON shape using the given TypeReference, which
            // carries the full generic type that a plain Class would lose.
            Object convertedRequest =
                    Utils.convertToShape(
                            request,
                            Utils.JsonShape.DEFAULT,
                            typeReference
                    );
            // Serializes the converted request's "body" part in the "json" format; the result may
            // be null.
            SerializedBody serializedRequestBody =
                    Utils.serializeRequestBody(
                            convertedRequest,
                            "body",
                            "json",
                            false);
            // A missing body is rejected before any headers or security are set, so nothing is
            // sent; in the Sync form this exception reaches the caller wrapped in
            // NonRetryableException.
            if (serializedRequestBody == null) {
                throw new IllegalArgumentException("Request body is required");
            }

            // The body is attached before headers, so the header and query steps below do not
            // depend on it.
            req.setBody(Optional.ofNullable(serializedRequestBody));
            // Add Accept Header
            req.addHeader("Accept", "application/json").addHeader("user-agent", SDKConfiguration.USER_AGENT);
            // Add headers from SDKConfig
            this._headers.forEach(
                    (k, list) -> {
                        // A configured header with several values is added once for each value.
                        list.forEach(v -> req.addHeader(k, v));
                    });

            // Query parameters are derived from the request class's metadata and the operation
            // globals.
            req.addQueryParams(
                    Utils.getQueryParams(
                            klass,
                            request,
                            this.operationGlobals
                    )
            );

            // Security is set last, using the configuration's security source directly.
            Utils.configureSecurity(req, this.sdkConfiguration.securitySource().getSecurity());
            return req.build();
        }
    }

    /** Request execution stage */
    public static class Sync extends Base
            implements Operations.RequestOperation<
            UpdateCredentialRequest,
            com.google.genai.gaos.models.operations.UpdateCredentialResponse
            > {
        public Sync(
                @Nonnull SDKConfiguration sdkConfiguration,
                @Nullable Options options,
                Headers _headers) {
            super(sdkConfiguration, options, _headers);
        }

        /**
         * The anonymous TypeReference subclass keeps the UpdateCredentialRequest type available at
         * runtime for the JSON conversion.
         */
        private HttpRequest onBuildRequest(
                UpdateCredentialRequest request)
                throws Exception {
            var req =
                    buildRequest(
                            request,
                            UpdateCredentialRequest.class,
                            new TypeReference<UpdateCredentialRequest>() {});
            return this.sdkConfiguration.hooks().beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Called with either a response or an error, never both; the hook's returned response
         * becomes the attempt's outcome.
         */
        private HttpResponse<InputStream> onError(
                HttpResponse<InputStream> response, Exception error)
                throws Exception {
            return this.sdkConfiguration
                    .hooks()
                    .afterError(
                            createAfterErrorContext(),
                            Optional.ofNullable(response),
                            Optional.ofNullable(error));
        }

        private HttpResponse<InputStream> onSuccess(HttpResponse<InputStream> response)
                throws Exception {
            return this.sdkConfiguration.hooks().afterSuccess(createAfterSuccessContext(), response);
        }

        /**
         * Each attempt rebuilds the request, so body serialization and the before-request hook
         * repeat on every retry.
         */
        @Override
        public HttpResponse<InputStream> doRequest(UpdateCredentialRequest request) {
            var retries =
                    Retries.builder()
                            .action(
                                    attempt -> {
                                        HttpRequest r;
                                        try {
                                            r = onBuildRequest(request);
                                        } catch (Exception e) {
                                            // Build failures, including a missing body, are
                                            // wrapped in NonRetryableException rather than passed
                                            // to the error hook.
                                            throw new NonRetryableException(e);
                                        }
                                        try {
                                            HttpResponse<InputStream> httpRes = this.client.send(r);
                                            // Statuses outside 4XX and 5XX, such as 200 or 204,
                                            // skip the error hook and are returned directly.
                                            if (!Utils.statusCodeMatches(
                                                    httpRes.statusCode(), "4XX", "5XX")) {
                                                return httpRes;
                                            }
                                            return onError(httpRes, null);
                                        } catch (Exception e) {
                                            // When sending throws there is no response, so the
                                            // hook receives null and the exception.
                                            return onError(null, e);
                                        }
                                    })
                            .retryConfig(this.retryConfig)
                            .statusCodes(this.retryStatusCodes)
                            .build();

            // onSuccess runs a single time on whatever the retry loop finally returns; checked
            // exceptions from either are rethrown via Exceptions.unchecked.
            return Exceptions.unchecked(() -> onSuccess(retries.run())).get();
        }

        @Override
        public com.google.genai.gaos.models.operations.UpdateCredentialResponse
        handleResponse(HttpResponse<InputStream> response) {
            // With no Content-Type header the type defaults to application/octet-stream, which
            // fails the JSON check below.
            String contentType =
                    response
                            .contentType()
                            .orElse("application/octet-stream");
            var resBuilder =
                    com.google.genai.gaos.models.operations.UpdateCredentialResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);
            com.google.genai.gaos.models.operations.UpdateCredentialResponse res =
                    resBuilder.build();

            // The error ranges are tested before "default", so a 404 throws "API error occurred"
            // even though "default" is checked later; a 200 with application/json yields a
            // Credential, and a 200 with text/html throws "Unexpected content-type received:
            // text/html".
            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                // Success depends on the reply's content type as well as its status: only a JSON
                // reply is parsed.
                if (Utils.contentTypeMatches(
                        contentType,
                        "application/json")) {

                    // The JSON body is unmarshalled into a Credential and returned on the response
                    // built above.
                    return res.withCredential(Utils.unmarshal(response, new TypeReference<Credential>() {}));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            } else {
                // Reached only for a status that none of the 4XX, 5XX or "default" patterns match.
                throw GaosApiException.from(
                        "Unexpected status code received: " + response.statusCode(), response);
            }
        }
    }

    /** Async call execution stage */
    public static class Async extends Base
            implements Operations.AsyncRequestOperation<
            UpdateCredentialRequest,
            UpdateCredentialResponse
            > {
        /**
         * Scheduler used by AsyncRetries between attempts; may be null.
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
         * Shared by all calls on this instance; every sendAsync future is registered with it
         * through track.
         */
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();
        @Override
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        /**
         * The request and its body are built synchronously, so a missing body throws here instead
         * of failing a future; only the before-request hook is asynchronous.
         */
        private CompletableFuture<HttpRequest> onBuildRequest(
                UpdateCredentialRequest request)
                throws Exception {
            var req =
                    buildRequest(
                            request,
                            UpdateCredentialRequest.class,
                            new TypeReference<UpdateCredentialRequest>() {});
            return this.sdkConfiguration
                    .asyncHooks()
                    .beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Passes the nullable response and error straight to the async hook, with no Optional
         * wrapping.
         */
        private CompletableFuture<HttpResponse<InputStream>> onError(
                HttpResponse<InputStream> response, Throwable error) {
            return this.sdkConfiguration
                    .asyncHooks()
                    .afterError(createAfterErrorContext(), response, error);
        }

        private CompletableFuture<HttpResponse<InputStream>> onSuccess(
                HttpResponse<InputStream> response) {
            return this.sdkConfiguration
                    .asyncHooks()
                    .afterSuccess(createAfterSuccessContext(), response);
        }

        /**
         * Uses the same retry policy and status codes as the Sync form, plus the optional
         * scheduler.
         */
        @Override
        public CompletableFuture<HttpResponse<InputStream>> doRequest(
                UpdateCredentialRequest request) {
            var retries =
                    AsyncRetries.builder()
                            .retryConfig(this.retryConfig)
                            .statusCodes(this.retryStatusCodes)
                            .scheduler(this.retryScheduler)
                            .build();

            // Per attempt: build, send through the cancellation relay, turn any outcome into a
            // future with handle, then flatten it with thenCompose(Function.identity()); the
            // after-success hook runs once after the retries end.
            return retries
                    .retry(
                            attempt ->
                                    Exceptions.unchecked(() -> this.onBuildRequest(request))
                                            .get()
                                            // Run the request asynchronously
                                            .thenCompose(req -> cancellationRelay.track(this.client.sendAsync(req)))
                                            // Process any exception that occurred
                                            .handle(
                                                    (resp, err) -> {
                                                        // The error may come from the before-request hook's
                                                        // future or from the send, and goes to the error
                                                        // hook with no response.
                                                        if (err != null) {
                                                            return onError(null, err);
                                                        }
                                                        // A completed reply with a 4XX or 5XX code is sent
                                                        // to the error hook just like a failure.
                                                        if (Utils.statusCodeMatches(
                                                                resp.statusCode(), "4XX", "5XX")) {
                                                            return onError(resp, null);
                                                        }
                                                        // Any other status is wrapped in an already
                                                        // completed future so both branches return the same
                                                        // future type.
                                                        return CompletableFuture.completedFuture(resp);
                                                    })
                                            .thenCompose(Function.identity()))
                    .thenCompose(this::onSuccess);
        }

        /**
         * Same mapping as the Sync form, producing the async response type: error ranges throw, a
         * JSON reply under "default" becomes a Credential, any other content type throws.
         */
        @Override
        public UpdateCredentialResponse
        handleResponse(HttpResponse<InputStream> response) {
            String contentType =
                    response
                            .contentType()
                            .orElse("application/octet-stream");
            var resBuilder =
                    UpdateCredentialResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);
            UpdateCredentialResponse res =
                    resBuilder.build();

            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            } else if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(
                        contentType,
                        "application/json")) {

                    return res.withCredential(Utils.unmarshal(response, new TypeReference<Credential>() {}));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            } else {
                throw GaosApiException.from(
                        "Unexpected status code received: " + response.statusCode(), response);
            }
        }
    }
}
