/*
 * Fetches one credential with an HTTP GET to /{api_version}/credentials/{id} and returns it as a
 * Credential model, in a blocking Sync form and a CompletableFuture-based Async form built on a
 * shared Base. Base resolves the server URL, client, security source, retry policy and api_version
 * value once per instance; buildRequest expands the path from a GetCredentialRequest and adds
 * headers and security. Both doRequest methods wrap each attempt in the before-request and
 * after-error hooks and finish with the after-success hook, leaving handleResponse to turn the
 * response into a typed result or a GaosApiException.
 */
package com.google.genai.gaos.operations;

import static com.google.genai.gaos.utils.Java8Compat.listOf;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.credentials.Credential;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.GetCredentialRequest;
import com.google.genai.gaos.models.operations.async.GetCredentialResponse;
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

public class GetCredential {
    /**
     * Every field is final and set in the constructor, so one instance builds any number of
     * requests from the same configuration.
     */
    abstract static class Base {

        final SDKConfiguration sdkConfiguration;

        final String baseUrl;

        final SecuritySource securitySource;

        /**
         * Passed to the retry runner: exact codes 408, 409 and 429 plus any 5XX, so 500 and 502
         * qualify while 401 does not.
         */
        final List<String> retryStatusCodes;

        final RetryConfig retryConfig;

        final HTTPClient client;

        final Headers _headers;

        /**
         * Holds at most the api_version path value, given to generateURL alongside the request
         * when the path is expanded.
         */
        final Globals operationGlobals;

        public Base(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
            this.baseUrl = this.sdkConfiguration.serverUrl();
            this.securitySource = this.sdkConfiguration.securitySource();
            // Only retry settings are accepted in options; RETRY_CONFIG is the sole option passed
            // to validate, and null options skip the check.
            Optional.ofNullable(options)
                .ifPresent(o -> o.validate(listOf(Options.Option.RETRY_CONFIG)));

            this.retryStatusCodes = listOf("408", "409", "429", "5XX");

            // Lookup order is per-call options, then the SDK configuration, then a default with an
            // attempt count of 4 and exponential backoff: 500 ms first, factor 2.0 doubling it
            // toward 1000 and 2000 ms, each wait capped at 8000 ms and the whole run at 30000 ms.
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
            // Without an api_version in the SDK globals nothing is copied, and the path template
            // gets no value for it from operationGlobals.
            this.sdkConfiguration.globals.getParam("pathParam", "api_version").ifPresent(param -> {
                operationGlobals.putParam("pathParam", "api_version", param);
            });
        }

        /**
         * Hook contexts receive Optional.empty() when the configuration supplied no security
         * source.
         */
        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(this.securitySource);
        }

        /**
         * Every context carries the same configuration, base URL and security source; only the
         * operation name "GetCredential" ties it to this call.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(
                    sdkConfiguration,
                    baseUrl,
                    "GetCredential",
                    Optional.empty(),
                    securitySource()
            );
        }
        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(
                    sdkConfiguration,
                    baseUrl,
                    "GetCredential",
                    Optional.empty(),
                    securitySource()
            );
        }
        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(
                    sdkConfiguration,
                    baseUrl,
                    "GetCredential",
                    Optional.empty(),
                    securitySource()
            );
        }

        <T>HttpRequest buildRequest(T request, Class<T> klass) throws Exception {
            // Expands the template against baseUrl, taking the {id} and {api_version} values from
            // the request and operationGlobals.
            String url = Utils.generateURL(
                klass,
                baseUrl,
                "/{api_version}/credentials/{id}",
                request,  operationGlobals);
            HTTPRequest req = new HTTPRequest(url, "GET");

            req.addHeader("Accept", "application/json")
                    .addHeader("user-agent", com.google.genai.gaos.SDKConfiguration.USER_AGENT);

            // Caller headers come after Accept and user-agent, each value added by its own
            // addHeader call.
            _headers.forEach((k, list) -> list.forEach(v -> {
                req.addHeader(k,v);
            }));

            // Security is fetched from the configuration each time the request is built, which
            // happens once per attempt.
            Utils.configureSecurity(
                    req,
                    sdkConfiguration.securitySource().getSecurity()
            );

            return req.build();
        }
    }

    /**
     * Blocking form: doRequest hands back the raw response once hooks and retries are done, and
     * handleResponse converts it.
     */
    public static class Sync extends Base implements Operations.RequestOperation<GetCredentialRequest, com.google.genai.gaos.models.operations.GetCredentialResponse> {
        public Sync (@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, Headers _headers) {
            super(sdkConfiguration, options, _headers);
        }

        /**
         * Whatever request the before-request hook returns, possibly not the one built, is the one
         * sent.
         */
        private HttpRequest onBuildRequest(GetCredentialRequest request) throws Exception {
            var req = this.buildRequest(request, GetCredentialRequest.class);
            return sdkConfiguration.hooks().beforeRequest(createBeforeRequestContext(), req);
        }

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
        public HttpResponse<InputStream> doRequest(GetCredentialRequest request) {
            var retries = Retries.builder()
                .action(retry -> {
                    HttpRequest r;
                    try {
                        r = onBuildRequest(request);
                    } catch (Exception e) {
                        // Build and hook failures become NonRetryableException, kept separate from
                        // send failures handled by the error hook.
                        throw new NonRetryableException(e);
                    }

                    try {
                        HttpResponse<InputStream> httpRes = client.send(r);
                        // Any status outside 4XX and 5XX ends the attempt unchanged; a 4XX/5XX
                        // response, say 429, goes through the after-error hook, whose returned
                        // response the runner then sees.
                        if (!Utils.statusCodeMatches(httpRes.statusCode(), "4XX", "5XX")) {
                            return httpRes;
                        } else {
                            return onError(httpRes, null);
                        }
                    } catch (Exception e) {
                        // Exceptions from send arrive here with no response; if the error hook
                        // threw for a status response above, that exception also arrives here and
                        // the hook runs a second time.
                        return onError(null, e);
                    }
                })
                .retryConfig(retryConfig)
                .statusCodes(retryStatusCodes)
                .build();
            // onSuccess runs once on the final result of the retry run; the unchecked wrapper
            // carries checked exceptions out of this non-throwing method.
            return Exceptions.unchecked(() -> onSuccess(retries.run())).get();
        }

        @Override
        public com.google.genai.gaos.models.operations.GetCredentialResponse handleResponse(HttpResponse<InputStream> response) {
            // An absent Content-Type becomes application/octet-stream, so such a response can
            // never pass the JSON check.
            String contentType = response.contentType()
                    .orElse("application/octet-stream");
            com.google.genai.gaos.models.operations.GetCredentialResponse.Builder resBuilder =
                    com.google.genai.gaos.models.operations.GetCredentialResponse.builder()
                            .contentType(contentType)
                            .statusCode(response.statusCode())
                            .rawResponse(response);

            // Content type, status and raw response are set before the status checks, leaving only
            // the body to attach on success.
            var res = resBuilder.build();
            // 4XX and 5XX raise the same generic error carrying the response.
            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred",response);
            }
            if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred",response);
            }

            // For a status matching default, application/json is unmarshalled into Credential and
            // attached; any other content type, such as text/plain, throws.
            if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res
                            .withCredential(Utils.unmarshal(
                                response,
                                new TypeReference<Credential>() {}
                            ));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            }

            // Reached only when none of the patterns above matched.
            throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
        }
    }

    /**
     * Non-blocking form over the same Base; retryScheduler, possibly null, goes to the async retry
     * runner, and handleResponse mirrors Sync except for the async result type.
     */
    public static class Async extends Base implements Operations.AsyncRequestOperation<GetCredentialRequest, GetCredentialResponse> {
        private final ScheduledExecutorService retryScheduler;

        public Async (@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, @Nullable ScheduledExecutorService retryScheduler, Headers _headers) {
            super(sdkConfiguration, options, _headers);
            this.retryScheduler = retryScheduler;
        }
        /**
         * Shared by every call on this instance; each send future is tracked through it.
         */
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();

        @Override
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        /**
         * Build errors throw here synchronously; the before-request hook answers with a future of
         * the request to send.
         */
        private CompletableFuture<HttpRequest> onBuildRequest(GetCredentialRequest request) throws Exception {
            var req = this.buildRequest(request, GetCredentialRequest.class);
            return sdkConfiguration.asyncHooks().beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Nulls reach the async hook directly, not wrapped in Optional as in Sync.
         */
        private CompletableFuture<HttpResponse<InputStream>> onError(HttpResponse<InputStream> response, Throwable error) {
            return sdkConfiguration.asyncHooks().afterError(createAfterErrorContext(), response, error);
        }

        private CompletableFuture<HttpResponse<InputStream>> onSuccess(HttpResponse<InputStream> response) {
            return sdkConfiguration.asyncHooks().afterSuccess(createAfterSuccessContext(), response);
        }

        @Override
        public CompletableFuture<HttpResponse<InputStream>> doRequest(GetCredentialRequest request) {
            var retries = AsyncRetries.builder()
                    .retryConfig(retryConfig)
                    .statusCodes(retryStatusCodes)
                    .scheduler(retryScheduler)
                    .build();

            // Every attempt rebuilds the request, a build failure escaping the lambda as an
            // unchecked exception. handle covers both outcomes: a failure goes to the error hook
            // without a response, a 4XX/5XX response without an error, anything else completes
            // unchanged, and thenCompose(identity) flattens the nested future. The after-success
            // hook then runs once on the retry result.
            return retries.retry(retry -> Exceptions.unchecked(() -> onBuildRequest(request)).get()
                    .thenCompose(req -> cancellationRelay.track(client.sendAsync(req)))
                    .handle((resp, err) -> {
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

        /**
         * Builds the async GetCredentialResponse with the same rules as Sync.
         */
        @Override
        public GetCredentialResponse handleResponse(HttpResponse<InputStream> response) {
            String contentType = response.contentType()
                    .orElse("application/octet-stream");
            GetCredentialResponse.Builder resBuilder =
                    GetCredentialResponse.builder()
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

            // Only default-matching statuses with JSON content return a result; the 4XX and 5XX
            // checks above throw first.
            if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res
                            .withCredential(Utils.unmarshal(
                                response,
                                new TypeReference<Credential>() {}
                            ));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            }

            throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
        }
    }
}
