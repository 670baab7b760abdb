/*
 * Lists agents with an HTTP GET whose query string comes from the request, in a blocking form
 * (Sync) and a CompletableFuture form (Async) that share the URL, header, security and retry setup
 * held in Base. A call is doRequest followed by handleResponse. doRequest builds the request, runs
 * the before-request hook, sends it, hands 4XX/5XX replies and send failures to the after-error
 * hook under the retry policy, and finally runs the after-success hook. handleResponse then either
 * unmarshals a JSON AgentListResponse or throws GaosApiException.
 */
package com.google.genai.gaos.operations;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.ListAgentsRequest;
import com.google.genai.gaos.models.operations.async.ListAgentsResponse;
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
public class ListAgents {
    

    
    /**
     * Blocking variant: doRequest blocks through every retry, and handleResponse converts the
     * final raw reply into the model or throws.
     */
    public static class Sync extends ListAgents.Base implements Operations.RequestOperation<ListAgentsRequest, com.google.genai.gaos.models.operations.ListAgentsResponse> {

        public Sync(
                @Nonnull SDKConfiguration sdkConfiguration,
                @Nullable Options options,
                Headers _headers) {
            super(sdkConfiguration, options, _headers);
        }

        /**
         * Called once per attempt, so a before-request hook that alters the request is applied to
         * a newly built request each time.
         */
        private HttpRequest onBuildRequest(
                ListAgentsRequest request) throws Exception {
                    HttpRequest req = buildRequest(request, ListAgentsRequest.class);
                    return sdkConfiguration.hooks().beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * The hook receives Optionals, of which exactly one is filled by the callers below. If it
         * returns a response, that response counts as the attempt's result, and if it throws, the
         * exception does.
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
         * Runs the attempt loop under retryConfig and retryStatusCodes, then passes only the reply
         * left after the last attempt to the success hook.
         */
        public HttpResponse<InputStream> doRequest(ListAgentsRequest request) {


            Retries retries =
                    Retries.builder()
                            .action(attempt -> {
                                HttpRequest r;
                                try {
                                    // Build failures, such as a bad query parameter or security
                                    // setup, are made non-retryable because rebuilding the same
                                    // request would fail again.
                                    r = onBuildRequest(request);
                                } catch (Exception e) {
                                    throw new NonRetryableException(e);
                                }
                                
                                try {
                                    HttpResponse<InputStream> httpRes = client.send(r);
                                    // Replies outside 4XX and 5XX go straight back to the retry
                                    // logic without touching the error hook.
                                    if (!Utils.statusCodeMatches(httpRes.statusCode(), "4XX", "5XX")) {
                                        return httpRes;
                                    }

                                    return onError(httpRes, null);
                                } catch (Exception e) {
                                    // Catches send failures and anything the error hook threw for
                                    // a reply, reporting them to the hook with no response
                                    // attached.
                                    return onError(null, e);
                                }
                            })
                            .retryConfig(retryConfig)
                            .statusCodes(retryStatusCodes)
                            .build();

            // Exceptions.unchecked allows checked exceptions from the retry run or the success
            // hook to propagate although this method declares none.
            HttpResponse<InputStream> httpRes = Exceptions.unchecked(() -> onSuccess(retries.run())).get();

            return httpRes;

        }

        /**
         * Converts the final reply into the model. Status, content type and raw response are
         * always set, and the agent list is added only for a "default" JSON reply.
         */
        public com.google.genai.gaos.models.operations.ListAgentsResponse handleResponse(
                HttpResponse<InputStream> response) {
            // A missing Content-Type header falls back to application/octet-stream, which then
            // fails the JSON check.
            String contentType = response.contentType().orElse("application/octet-stream");

            com.google.genai.gaos.models.operations.ListAgentsResponse.Builder resBuilder = com.google.genai.gaos.models.operations.ListAgentsResponse.builder()
                .contentType(contentType)
                .statusCode(response.statusCode())
                .rawResponse(response);

            // Built before branching so the success path can return it with the parsed body added
            // through withAgentListResponse.
            com.google.genai.gaos.models.operations.ListAgentsResponse res = resBuilder.build();

            // Client and server errors are rejected before "default" is consulted. For example, a
            // 503 throws "API error occurred" carrying the raw response.
            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            }
            if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            }
            if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                // The body is parsed only when the content type matches application/json. Any
                // other type throws with that type in the message.
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res
                        .withAgentListResponse(Utils.unmarshal(response, new TypeReference<com.google.genai.gaos.models.agents.AgentListResponse>() {}));
                } else {
                    throw GaosApiException.from("Unexpected content-type received: " + contentType, response);
                }
            }
            else {
                // A status that "default" does not match throws with the numeric code in the
                // message.
                throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
            }
        }
    }    

    /**
     * Non-blocking variant: attempts are future chains, retries wait on retryScheduler, and each
     * send is tracked by cancellationRelay.
     */
    public static class Async extends ListAgents.Base implements Operations.AsyncRequestOperation<ListAgentsRequest, ListAgentsResponse> {
        /**
         * Nullable, and passed through as is to AsyncRetries.builder().scheduler.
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
         * Created per operation instance, and every attempt from every doRequest call on this
         * instance registers its send with it.
         */
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();

        @Override
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        /**
         * The request is built synchronously and may throw before any future exists. The
         * before-request hook supplies the future.
         */
        private CompletableFuture<HttpRequest> onBuildRequest(
                ListAgentsRequest request) throws Exception {
                    HttpRequest req = buildRequest(request, ListAgentsRequest.class);
                    return sdkConfiguration.asyncHooks().beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Unlike the blocking version, the async hooks are given a raw response and Throwable, one
         * of them null, rather than Optionals.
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
         * Builds an AsyncRetries for the shared config, runs one attempt chain per try, and chains
         * the success hook after the retried future completes.
         */
        public CompletableFuture<HttpResponse<InputStream>> doRequest(ListAgentsRequest request) {

            AsyncRetries retries =
                    AsyncRetries.builder()
                            .retryConfig(retryConfig)
                            .statusCodes(retryStatusCodes)
                            .scheduler(retryScheduler)
                            .build();
            
            // handle routes a failed send or a 4XX/5XX reply to the error hook's future and wraps
            // any other reply in a completed future. thenCompose(Function.identity()) then unwraps
            // the resulting future of a future.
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
         * Mirrors the blocking handleResponse, producing the async ListAgentsResponse model
         * instead.
         */
        public ListAgentsResponse handleResponse(
                HttpResponse<InputStream> response) {
            String contentType = response.contentType().orElse("application/octet-stream");
            ListAgentsResponse.Builder resBuilder = ListAgentsResponse.builder()
                .contentType(contentType)
                .statusCode(response.statusCode())
                .rawResponse(response);

            ListAgentsResponse res = resBuilder.build();

            if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
                throw GaosApiException.from("API error occurred", response);
            }
            if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
                throw GaosApiException.from("API error occurred", response);
            }
            if (Utils.statusCodeMatches(response.statusCode(), "default")) {
                if (Utils.contentTypeMatches(contentType, "application/json")) {
                    return res
                        .withAgentListResponse(Utils.unmarshal(response, new TypeReference<com.google.genai.gaos.models.agents.AgentListResponse>() {}));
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
     * List agents
     */
    abstract static class Base {
        /**
         * Set once in the constructor and read by both variants for every request they build.
         */
        final SDKConfiguration sdkConfiguration;
        final String baseUrl;
        final SecuritySource securitySource;
        /**
         * Statuses the retry helpers may retry, "5XX" being a pattern. This list is separate from
         * the 4XX/5XX test that routes replies to the error hook.
         */
        final java.util.List<String> retryStatusCodes;
        final RetryConfig retryConfig;
        final HTTPClient client;
        final Headers _headers;
        final Globals operationGlobals;

        /**
         * Takes server URL, security source, client and the api_version global from
         * sdkConfiguration at construction. Later changes to that configuration are not picked up.
         */
        public Base(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, Headers _headers) {
            this.sdkConfiguration = sdkConfiguration;
            this._headers = _headers;
            this.baseUrl = this.sdkConfiguration.serverUrl();
            this.securitySource = this.sdkConfiguration.securitySource();
            // RETRY_CONFIG is the only option passed to validate as accepted here.
            Optional.ofNullable(options).ifPresent(o ->
                    o.validate(Java8Compat.listOf(
                        Options.Option.RETRY_CONFIG)));
            retryStatusCodes = Java8Compat.listOf("408","409","429","5XX");
            // Per-call options take precedence, then the SDK-wide retry config, then the default
            // below: 4 attempts, backoff starting at 500 ms and doubled each time (500, 1000, 2000
            // ms), each wait capped at 8000 ms and the whole run at 30000 ms, with connection
            // errors retried.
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
            // Holds only api_version from the SDK path-parameter globals. URL and query generation
            // fall back to it when the request lacks that value.
            this.operationGlobals = new Globals();
            this.sdkConfiguration.globals.getParam("pathParam", "api_version")
                    .ifPresent(param -> operationGlobals.putParam("pathParam", "api_version", param));
        }
        /**
         * Wraps a possibly null security source for the hook contexts.
         */
        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(this.securitySource);
        }
        /**
         * Every hook context carries the id "ListAgents" and the base URL, letting hooks shared
         * across operations branch on the operation.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(this.sdkConfiguration, this.baseUrl,
                    "ListAgents", Optional.empty(), securitySource());
        }
        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(this.sdkConfiguration, this.baseUrl,
                    "ListAgents", Optional.empty(), securitySource());
        }
        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(this.sdkConfiguration, this.baseUrl,
                    "ListAgents", Optional.empty(), securitySource());
        }
        <T> HttpRequest buildRequest(T request, Class<T> klass) throws Exception {
            // Substitutes {api_version} from the request or operationGlobals and joins the path to
            // baseUrl. Filters go in the query string, not the path.
            String url = Utils.generateURL(klass, baseUrl, "/{api_version}/agents", request, this.operationGlobals);
            HTTPRequest req = new HTTPRequest(url, "GET");
            req.addHeader("Accept", "application/json")
                    .addHeader("user-agent", SDKConfiguration.USER_AGENT);

            // Caller-supplied headers follow Accept and user-agent, and each value of a key is
            // added separately, so multi-valued headers repeat.
            _headers.forEach((k, list) -> list.forEach(v -> req.addHeader(k, v)));

            // Query parameters are derived from the request's fields via klass, with
            // operationGlobals supplying any global values.
            req.addQueryParams(Utils.getQueryParams(
                    klass, request, operationGlobals));

            // Security is configured last, after URL, headers and query are in place.
            Utils.configureSecurity(req, sdkConfiguration.securitySource().getSecurity());

            return req.build();
        }
    }

}
