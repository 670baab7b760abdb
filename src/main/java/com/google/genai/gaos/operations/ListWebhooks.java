/*
 * Lists webhooks with a GET request, in a blocking form (Sync) and a CompletableFuture form
 * (Async). Both extend Base. Base's constructor resolves the server URL, security source, retry
 * policy, HTTP client and api_version path parameter once, and its buildRequest turns a request
 * object into an HTTP request. Each doRequest passes the built request through the before-request
 * hook and sends it under retries. Error responses and transport failures go through the
 * after-error hook, and the final response goes through the after-success hook. handleResponse
 * then maps that response to a typed result or throws GaosApiException.
 */
package com.google.genai.gaos.operations;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.ListWebhooksRequest;
import com.google.genai.gaos.models.operations.async.ListWebhooksResponse;
import com.google.genai.gaos.models.webhooks.WebhookListResponse;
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

/**
 * Holds no state of its own; the nested Sync and Async classes each carry their own copy of Base's
 * configuration.
 */
public class ListWebhooks {

  // ── Base: shared config + request construction ──────
  abstract static class Base {
    final SDKConfiguration sdkConfiguration;
    final String baseUrl;
    final SecuritySource securitySource;
    /**
     * Statuses that the retry utilities may retry; "5XX" is a range pattern covering every
     * 500-level code.
     */
    final List<String> retryStatusCodes;
    final RetryConfig retryConfig;
    final HTTPClient client;
    /**
     * Caller-supplied headers; a key may carry several values, and each value is added to every
     * request built.
     */
    final Headers _headers;
    /**
     * A separate Globals that holds only the api_version path parameter, copied in the
     * constructor, so URL and query generation see just that value.
     */
    final Globals operationGlobals;

    public Base(@Nonnull SDKConfiguration sdkConfiguration,
                @Nullable Options options,
                Headers _headers) {
      this.sdkConfiguration = sdkConfiguration;
      this._headers = _headers;

      baseUrl = this.sdkConfiguration.serverUrl();
      securitySource = this.sdkConfiguration.securitySource();

      // A null options skips validation; otherwise the options are checked against a list that
      // allows only RETRY_CONFIG.
      Optional.ofNullable(options)
          .ifPresent(o -> o.validate(Java8Compat.listOf(Options.Option.RETRY_CONFIG)));
      retryStatusCodes = Java8Compat.listOf("408", "409", "429", "5XX");

      // Precedence is the per-call options' retry config, then the SDK configuration's, then this
      // default. The default is an attempt-count backoff of 4, starting at 500 ms with base factor
      // 2.0, capped at 8000 ms per interval and 30000 ms overall, and it also retries connection
      // errors.
      retryConfig = Java8Compat.or(
              Optional.ofNullable(options).flatMap(Options::retryConfig),
              sdkConfiguration::retryConfig)
          .orElse(
              RetryConfig.builder()
                  .attemptCountBackoff(
                      4,
                      BackoffStrategy.builder()
                          .initialInterval(500, TimeUnit.MILLISECONDS)
                          .maxInterval(8000, TimeUnit.MILLISECONDS)
                          .baseFactor(2.0D)
                          .maxElapsedTime(30000, TimeUnit.MILLISECONDS)
                          .retryConnectError(true)
                          .build())
                  .build());

      client = this.sdkConfiguration.client();

      // A fresh Globals per operation instance, so putParam below writes into this copy and not
      // into sdkConfiguration.globals.
      operationGlobals = new Globals();
      this.sdkConfiguration
          .globals
          .getParam("pathParam", "api_version")
          .ifPresent(param -> operationGlobals.putParam("pathParam", "api_version", param));
    }

    /**
     * The field may be null; wrapping it lets the hook contexts take an Optional.
     */
    Optional<SecuritySource> securitySource() {
      return Optional.ofNullable(securitySource);
    }

    /**
     * The three context factories differ only in type; each passes the operation name
     * "ListWebhooks", an empty optional and the security source to the hooks.
     */
    Hook.BeforeRequestContextImpl createBeforeRequestContext() {
      return new Hook.BeforeRequestContextImpl(
          sdkConfiguration, baseUrl, "ListWebhooks", Optional.empty(), securitySource());
    }

    Hook.AfterSuccessContextImpl createAfterSuccessContext() {
      return new Hook.AfterSuccessContextImpl(
          sdkConfiguration, baseUrl, "ListWebhooks", Optional.empty(), securitySource());
    }

    Hook.AfterErrorContextImpl createAfterErrorContext() {
      return new Hook.AfterErrorContextImpl(
          sdkConfiguration, baseUrl, "ListWebhooks", Optional.empty(), securitySource());
    }

    <T> HttpRequest buildRequest(T request, Class<T> klass) throws Exception {
      // The {api_version} placeholder is filled from the request object or from operationGlobals.
      String url =
          Utils.generateURL(klass, baseUrl, "/{api_version}/webhooks", request, operationGlobals);

      HTTPRequest req = new HTTPRequest(url, "GET");
      req.addHeader("Accept", "application/json").addHeader("user-agent", SDKConfiguration.USER_AGENT);
      // Caller headers are added after the fixed Accept and user-agent headers, with one addHeader
      // call per value.
      _headers.forEach((k, list) -> list.forEach(v -> req.addHeader(k, v)));

      req.addQueryParams(Utils.getQueryParams(klass, request, operationGlobals));

      // Security is read from sdkConfiguration on every call. Because the retry action rebuilds
      // the request, each attempt applies the credentials current at that moment.
      Utils.configureSecurity(req, sdkConfiguration.securitySource().getSecurity());

      return req.build();
    }
  }

  // ── Sync entrypoint (parent Base already supplies the configuration + buildRequest) ───────
  public static class Sync extends Base implements Operations.RequestOperation<ListWebhooksRequest, com.google.genai.gaos.models.operations.ListWebhooksResponse> {

    public Sync(@Nonnull SDKConfiguration sdkConfiguration,
                @Nullable Options options, Headers _headers) {
      super(sdkConfiguration, options, _headers);
    }

    /**
     * Runs on every retry attempt, and the before-request hook may return a different request from
     * the one built.
     */
    private HttpRequest onBuildRequest(ListWebhooksRequest request) throws Exception {
      HttpRequest req = buildRequest(request, ListWebhooksRequest.class);
      return sdkConfiguration.hooks().beforeRequest(createBeforeRequestContext(), req);
    }

    /**
     * Exactly one of response and error is non-null at each call site in doRequest, and each is
     * wrapped in an Optional for the hook.
     */
    private HttpResponse<InputStream> onError(HttpResponse<InputStream> response, Exception error) throws Exception {
      return sdkConfiguration.hooks().afterError(createAfterErrorContext(), Optional.ofNullable(response), Optional.ofNullable(error));
    }

    private HttpResponse<InputStream> onSuccess(HttpResponse<InputStream> response) throws Exception {
      return sdkConfiguration.hooks().afterSuccess(createAfterSuccessContext(), response);
    }

    @Override
    public HttpResponse<InputStream> doRequest(ListWebhooksRequest request) {
      // A failure while building the request becomes a NonRetryableException, so the retry loop
      // stops instead of rebuilding the same bad request. Whatever afterError returns or throws is
      // what the retry loop sees, so it can still retry a 429 or 503 it gets back.
      Retries retries =
          Retries.builder()
              .action(
                  attempt -> {
                    HttpRequest r;
                    try {
                      r = onBuildRequest(request);
                    } catch (Exception e) {
                      throw new NonRetryableException(e);
                    }
                    try {
                      HttpResponse<InputStream> httpRes = client.send(r);
                      // Any status outside 4XX and 5XX is returned directly, without passing
                      // through the after-error hook.
                      if (!Utils.statusCodeMatches(httpRes.statusCode(), "4XX", "5XX")) {
                        return httpRes;
                      }
                      return onError(httpRes,null);
                    } catch (Exception e) {
                      // Transport exceptions reach the hook with a null response.
                      return onError(null,e);
                    }
                  })
              .retryConfig(retryConfig)
              .statusCodes(retryStatusCodes)
              .build();

      // The after-success hook runs once, on the response that ended the retries. Checked
      // exceptions from it or from the retries are rethrown unchecked.
      return Exceptions.unchecked(() -> onSuccess(retries.run())).get();
    }

    @Override
    public com.google.genai.gaos.models.operations.ListWebhooksResponse handleResponse(HttpResponse<InputStream> response) {
      // A missing Content-Type falls back to application/octet-stream, which fails the JSON check
      // below.
      String contentType = response.contentType().orElse("application/octet-stream");

      com.google.genai.gaos.models.operations.ListWebhooksResponse.Builder resBuilder =
          com.google.genai.gaos.models.operations.ListWebhooksResponse.builder().contentType(contentType).statusCode(response.statusCode()).rawResponse(response);

      // The result is built before the status checks, so the success path only has to attach the
      // parsed body.
      com.google.genai.gaos.models.operations.ListWebhooksResponse res = resBuilder.build();

      // Checks run in order: 4XX, then 5XX, then the "default" pattern for any other code. For
      // example, 200 with application/json yields a parsed WebhookListResponse, 200 with text/html
      // throws the content-type error, and 404 throws "API error occurred".
      if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
        throw GaosApiException.from("API error occurred", response);
      }
      if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
        throw GaosApiException.from("API error occurred", response);
      }
      if (Utils.statusCodeMatches(response.statusCode(), "default")) {
        if (Utils.contentTypeMatches(contentType, "application/json")) {
          return res.withWebhookListResponse(
              Utils.unmarshal(response, new TypeReference<WebhookListResponse>() {}));
        } else {
          throw com.google.genai.gaos.models.errors.GaosApiException.from("Unexpected content-type received: " + contentType, response);
        }
      }
      // Reached only when the "default" pattern does not match the status code.
      throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
    }
  }

  // ── Async counterpart (CompletableFuture-based) ────────────────────────────
  public static class Async extends Base implements Operations.AsyncRequestOperation<ListWebhooksRequest, ListWebhooksResponse> {

    /**
     * May be null; it is handed to AsyncRetries, which schedules the delays between attempts.
     */
    private final ScheduledExecutorService retryScheduler;

    public Async(
        @Nonnull SDKConfiguration sdkConfiguration,
        @Nullable Options options,
        @Nullable ScheduledExecutorService retryScheduler, Headers _headers) {
      super(sdkConfiguration, options, _headers);
      this.retryScheduler = retryScheduler;
    }

    // Tracks each attempt's transport future so a cancelled result future can
    // cancel the request currently in flight.
    private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();

    @Override
    public Operations.CancellationRelay cancellationRelay() {
      return cancellationRelay;
    }

    /**
     * The request is built synchronously, and the before-request hook returns a future of the
     * request to send.
     */
    private CompletableFuture<HttpRequest> onBuildRequest(ListWebhooksRequest request) throws Exception {
      HttpRequest req = buildRequest(request, ListWebhooksRequest.class);
      return sdkConfiguration.asyncHooks().beforeRequest(createBeforeRequestContext(), req);
    }

    private CompletableFuture<HttpResponse<InputStream>> onError(HttpResponse<InputStream> response, Throwable error) {
      return sdkConfiguration.asyncHooks().afterError(createAfterErrorContext(), response, error);
    }

    private CompletableFuture<HttpResponse<InputStream>> onSuccess(HttpResponse<InputStream> response) {
      return sdkConfiguration.asyncHooks().afterSuccess(createAfterSuccessContext(), response);
    }

    @Override
    public CompletableFuture<HttpResponse<InputStream>> doRequest(ListWebhooksRequest request) {
      // Uses the same retry policy and retryable statuses as Sync, but waits between attempts on
      // retryScheduler instead of blocking the caller.
      AsyncRetries retries =
          AsyncRetries.builder()
              .retryConfig(retryConfig)
              .statusCodes(retryStatusCodes)
              .scheduler(retryScheduler)
              .build();

      // Each attempt builds the request, rethrowing build failures unchecked, then sends it. The
      // send future goes to cancellationRelay, so cancelling the outer future cancels the attempt
      // in flight. handle turns both failures and 4XX/5XX responses into after-error futures, and
      // thenCompose(f -> f) flattens the nested future for the retry logic.
      return retries
          .retry(
              attempt ->
                  Exceptions.unchecked(() -> onBuildRequest(request))
                      .get()
                      .thenCompose(
                          req -> cancellationRelay.track(client.sendAsync(req)))
                      .handle(
                          (resp, err) -> {
                            if (err != null) {
                              // err covers failures from the before-request hook as well as from
                              // the transport send.
                              return onError(null, err);
                            }
                            if (Utils.statusCodeMatches(resp.statusCode(), "4XX", "5XX")) {
                              return onError(resp, null);
                            }
                            return CompletableFuture.completedFuture(resp);
                          })
                      .thenCompose(f -> f))
          .thenCompose(this::onSuccess);
    }

    /**
     * Same status and content-type rules as the Sync version, but it builds the async
     * ListWebhooksResponse model.
     */
    @Override
    public ListWebhooksResponse handleResponse(HttpResponse<InputStream> response) {
      String contentType = response.contentType().orElse("application/octet-stream");

      ListWebhooksResponse.Builder resBuilder =
          ListWebhooksResponse.builder().contentType(contentType).statusCode(response.statusCode()).rawResponse(response);

      ListWebhooksResponse res = resBuilder.build();

      // For example, a 409 that was still failing when retries ran out lands here and throws "API
      // error occurred".
      if (Utils.statusCodeMatches(response.statusCode(), "4XX")) {
        throw GaosApiException.from("API error occurred", response);
      }
      if (Utils.statusCodeMatches(response.statusCode(), "5XX")) {
        throw GaosApiException.from("API error occurred", response);
      }
      if (Utils.statusCodeMatches(response.statusCode(), "default")) {
        if (Utils.contentTypeMatches(contentType, "application/json")) {
          return res.withWebhookListResponse(
              Utils.unmarshal(response, new TypeReference<WebhookListResponse>() {}));
        } else {
          throw com.google.genai.gaos.models.errors.GaosApiException.from("Unexpected content-type received: " + contentType, response);
        }
      }
      throw GaosApiException.from("Unexpected status code received: " + response.statusCode(), response);
    }
  }
}
