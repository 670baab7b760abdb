/*
 * Sends a PATCH to `/{api_version}/triggers/{id}` with the request serialized as a JSON body, in a
 * blocking form (Sync) and a CompletableFuture form (Async). Base resolves its settings once at
 * construction and shares them with both forms: server URL, security source, retry policy, HTTP
 * client, extra headers, and a private Globals holding only api_version. Each attempt rebuilds the
 * request, passes it through the beforeRequest hook and sends it. A 4XX/5XX reply or a send
 * failure goes through the afterError hook. The retry helper then decides on another attempt, and
 * whatever response it finally yields goes through afterSuccess. handleResponse is a separate
 * later step that turns that raw response into a typed result or throws GaosApiException.
 */
package com.google.genai.gaos.operations;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.UpdateTriggerRequest;
import com.google.genai.gaos.models.operations.async.UpdateTriggerResponse;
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

public class UpdateTrigger {

    /**
     * Holds the state both variants need; every field is final and set in the constructor, so one
     * instance can serve repeated calls with the same configuration.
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
            // Options are optional; when present, validate is given RETRY_CONFIG as the only entry
            // in its allowed list, and a null options object skips the check entirely.
            Optional.ofNullable(options).ifPresent(o -> o.validate(Java8Compat.listOf(Options.Option.RETRY_CONFIG)));
            // Status patterns handed to the retry helper; "5XX" is a class pattern rather than a
            // single code, while 408, 409 and 429 are matched individually.
            this.retryStatusCodes = Java8Compat.listOf("408", "409", "429", "5XX");
            // Retry policy precedence: a retry config in the per-call options wins, else the
            // SDK-wide one, else this default of 4 attempts. The default waits from 500 ms growing
            // by base factor 2 up to an 8000 ms cap, stops after 30000 ms in total, and also
            // retries connection errors.
            this.retryConfig = Java8Compat.or(Optional.ofNullable(options).flatMap(Options::retryConfig), sdkConfiguration::retryConfig).orElse(RetryConfig.builder().attemptCountBackoff(4, BackoffStrategy.builder().initialInterval(500, TimeUnit.MILLISECONDS).maxInterval(8000, TimeUnit.MILLISECONDS).baseFactor(2).maxElapsedTime(30000, TimeUnit.MILLISECONDS).retryConnectError(true).build()).build());
            this.client = this.sdkConfiguration.client();
            // A fresh Globals per operation, so only parameters copied in here can reach this
            // operation's URL and query building.
            this.operationGlobals = new Globals();
            // Copies api_version from the SDK globals only if it is set there; otherwise
            // operationGlobals stays empty.
            this.sdkConfiguration.globals.getParam("pathParam", "api_version").ifPresent(param -> operationGlobals.putParam("pathParam","api_version", param));
        }

        /**
         * The configured source may be null, so hook contexts receive it as an Optional.
         */
        Optional<SecuritySource> securitySource() {
            return Optional.ofNullable(this.securitySource);
        }

        /**
         * Each hook context is created anew per call and tagged with the operation name
         * "UpdateTrigger" and the base URL, so shared hooks can tell operations apart.
         */
        Hook.BeforeRequestContextImpl createBeforeRequestContext() {
            return new Hook.BeforeRequestContextImpl(sdkConfiguration, this.baseUrl, "UpdateTrigger", Optional.empty(), securitySource());
        }

        Hook.AfterSuccessContextImpl createAfterSuccessContext() {
            return new Hook.AfterSuccessContextImpl(sdkConfiguration, this.baseUrl, "UpdateTrigger", Optional.empty(), securitySource());
        }

        Hook.AfterErrorContextImpl createAfterErrorContext() {
            return new Hook.AfterErrorContextImpl(sdkConfiguration, this.baseUrl, "UpdateTrigger", Optional.empty(), securitySource());
        }

        <T, U> HttpRequest buildRequest(T request, Class<T> klass, TypeReference<U> typeReference) throws Exception {
          // Fills the path template from the request object, for the trigger id, and from
          // operationGlobals, for api_version.
          String url = Utils.generateURL(
              klass, this.baseUrl, "/{api_version}/triggers/{id}",  request, operationGlobals);
          HTTPRequest req = new HTTPRequest(url, "PATCH");
          // Send parameters in body, assuming JSON shape.
          Object convertedRequest = Utils.convertToShape(
              request, Utils.JsonShape.DEFAULT, typeReference);
          // The converted request is serialized as JSON under the "body" field; a null result
          // means there was nothing to send, which this PATCH rejects below.
          SerializedBody serializedRequestBody =
              Utils.serializeRequestBody(convertedRequest, 
              "body", "json", 
              false);
          if(serializedRequestBody == null) {
              // In Sync this exception is caught by doRequest and rethrown as
              // NonRetryableException, so a missing body ends the call at once instead of being
              // retried.
              throw new IllegalArgumentException("Request body is required");
          }
          req.setBody(Optional.ofNullable(serializedRequestBody));
          // Fixed headers are added first, then every value of every caller-supplied header, so
          // caller headers are appended after Accept and user-agent.
          req
          .addHeader("Accept", "application/json")
          .addHeader("user-agent", SDKConfiguration.USER_AGENT);
          this._headers.forEach(
              (k, list) -> list.forEach(v -> req.addHeader(k, v)));
          // Security is read from the configuration's source on every build, not from the cached
          // field, so credentials are fetched per attempt.
          Utils.configureSecurity(
              req, sdkConfiguration.securitySource().getSecurity());
          return req.build();
        }
    }

    public static class Sync extends Base implements Operations.RequestOperation<UpdateTriggerRequest, com.google.genai.gaos.models.operations.UpdateTriggerResponse> {

        public Sync(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, Headers _headers) {
            super(sdkConfiguration, options, _headers); 
        }

        /**
         * The beforeRequest hook receives the built request and returns the one actually sent, so
         * it can replace or alter it.
         */
        private com.google.genai.gaos.utils.transport.HttpRequest onBuildRequest(UpdateTriggerRequest request) throws Exception {
            com.google.genai.gaos.utils.transport.HttpRequest req = buildRequest(
                    request, UpdateTriggerRequest.class, new TypeReference<UpdateTriggerRequest>() {});
            return sdkConfiguration.hooks().beforeRequest(createBeforeRequestContext(), req);
        }

        /**
         * Exactly one of response and error is non-null at each call site; the hook either returns
         * a response for the retry loop or throws.
         */
        private HttpResponse<InputStream> onError(HttpResponse<InputStream> response, Exception error) throws Exception {
            return sdkConfiguration.hooks().afterError(createAfterErrorContext(), Optional.ofNullable(response), Optional.ofNullable(error));
        }

        private HttpResponse<InputStream> onSuccess(HttpResponse<InputStream> response) throws Exception {
            return sdkConfiguration.hooks().afterSuccess(createAfterSuccessContext(), response);
        }

        @Override
        public HttpResponse<InputStream> doRequest(UpdateTriggerRequest request) {
            // The action runs once per attempt, so the request is rebuilt and the beforeRequest
            // hook runs again on every retry.
            Retries retries = Retries.builder()
                    .action(attempt -> {
                        com.google.genai.gaos.utils.transport.HttpRequest r;
                        try {
                            r = onBuildRequest(request);
                        } catch (Exception e) {
                            // Build failures, such as a missing body or URL generation errors, are
                            // marked non-retryable so the loop does not repeat a request that can
                            // never be built.
                            throw new NonRetryableException(e);
                        }
                        try {
                          HttpResponse<InputStream> httpRes = client.send(r);
                          // Responses outside 4XX/5XX, e.g. 200 or 204, skip the error hook and go
                          // straight back to the retry loop.
                          if(!Utils.statusCodeMatches(httpRes.statusCode(),"4XX","5XX")) {
                              return httpRes;
                          }
                          // Error statuses pass through afterError first; whatever it returns is
                          // what the retry loop checks against 408/409/429/5XX.
                          return onError(httpRes, null);
                        }
                        catch (Exception e){
                            // Send failures reach the hook with no response; the hook's result or
                            // exception then drives the retry decision.
                            return onError(null, e);
                        }
                    })
                    .retryConfig(this.retryConfig)
                    .statusCodes(this.retryStatusCodes)
                    .build();
            // afterSuccess runs once, on the final result of all attempts, and checked exceptions
            // from it or from the loop are rethrown unchecked.
            return Exceptions.unchecked(() -> onSuccess(retries.run())).get();
        }

        @Override
        public com.google.genai.gaos.models.operations.UpdateTriggerResponse handleResponse(HttpResponse<InputStream> response) {
            // A response without Content-Type is treated as application/octet-stream, so it fails
            // the JSON check below with a content-type error.
            String contentType = response.contentType().orElse("application/octet-stream");
            com.google.genai.gaos.models.operations.UpdateTriggerResponse.Builder resBuilder = com.google.genai.gaos.models.operations.UpdateTriggerResponse.builder()
                .contentType(contentType)
                .statusCode(response.statusCode())
                .rawResponse(response);
            // Built before the status checks so the successful path only needs to attach the
            // parsed trigger.
            com.google.genai.gaos.models.operations.UpdateTriggerResponse res = resBuilder.build();
            // Both 4XX and 5XX throw the same generic message, carrying the raw response for
            // inspection.
            if(Utils.statusCodeMatches(response.statusCode(),"4XX")) {
                throw GaosApiException.from("API error occurred", response);
            }
            if(Utils.statusCodeMatches(response.statusCode(),"5XX")) {
                throw GaosApiException.from("API error occurred", response);
            }
            // Any remaining status that "default" matches is parsed only if JSON, e.g. 200 with
            // application/json yields a Trigger and 200 with text/html throws.
            if(Utils.statusCodeMatches(response.statusCode(),"default")) {
                if(Utils.contentTypeMatches(contentType, "application/json")) {
                    return res
                        
                        .withTrigger(Utils.unmarshal(response, new TypeReference<Trigger>() {}));
                }
                throw GaosApiException
                .from("Unexpected content-type received: " + contentType,
                    response);
            }
            // Reached only when the "default" pattern does not match the status code.
            throw GaosApiException
            .from("Unexpected status code received: " + response.statusCode(),
                response);
        }
    }


    public static class Async extends Base implements Operations.AsyncRequestOperation<UpdateTriggerRequest, UpdateTriggerResponse> {

        /**
         * Passed to AsyncRetries to schedule delayed attempts; the constructor accepts null here.
         */
        private final ScheduledExecutorService retryScheduler;

        public Async(@Nonnull SDKConfiguration sdkConfiguration, @Nullable Options options, @Nullable ScheduledExecutorService retryScheduler, Headers _headers) {
            super(sdkConfiguration, options, _headers); 
            this.retryScheduler = retryScheduler;
        }

        /**
         * One relay per instance, shared by every call made through it; each in-flight send future
         * is registered with it.
         */
        private final Operations.CancellationRelay cancellationRelay = new Operations.CancellationRelay();

        @Override
        public Operations.CancellationRelay cancellationRelay() {
            return cancellationRelay;
        }

        private CompletableFuture<com.google.genai.gaos.utils.transport.HttpRequest> onBuildRequest(UpdateTriggerRequest request) throws Exception {
            com.google.genai.gaos.utils.transport.HttpRequest req = buildRequest(
                    request, UpdateTriggerRequest.class, new TypeReference<UpdateTriggerRequest>() {});
            // The async hook returns a future, so a slow or failing beforeRequest delays or fails
            // the attempt.
            return sdkConfiguration.asyncHooks().beforeRequest(createBeforeRequestContext(), req);
        }

        private CompletableFuture<HttpResponse<InputStream>> onError(HttpResponse<InputStream> response, Throwable error) {
            return sdkConfiguration.asyncHooks().afterError(createAfterErrorContext(), response, error);
        }

        private CompletableFuture<HttpResponse<InputStream>> onSuccess(HttpResponse<InputStream> response) {
            return sdkConfiguration.asyncHooks().afterSuccess(createAfterSuccessContext(), response);
        }

        @Override
        public CompletableFuture<HttpResponse<InputStream>> doRequest(UpdateTriggerRequest request) {
            AsyncRetries retries = AsyncRetries.builder()
                    .retryConfig(this.retryConfig)
                    .statusCodes(this.retryStatusCodes)
                    .scheduler(this.retryScheduler)
                    .build();
            // Each attempt builds its request synchronously; an exception thrown while building
            // escapes the lambda unchecked rather than as a failed future.
            return retries.retry(attempt -> 
                Exceptions.unchecked(() -> onBuildRequest(request)).get()
                .thenCompose(req -> cancellationRelay.track(client.sendAsync(req)))
                .handle((resp, err) -> {
                    // Errors from the hook or the send arrive here, possibly wrapped in
                    // CompletionException, and go to afterError with no response.
                    if (err != null) {
                        return onError(null, err);
                    }
                        // Error statuses go through afterError before the retry helper sees the
                        // outcome, as in Sync.
                        if(Utils.statusCodeMatches(resp.statusCode(),"4XX","5XX")) {
                            return onError(resp, null);
                        }

                    return CompletableFuture.completedFuture(resp);
                }).thenCompose(Function.identity())

            )
                .thenCompose(this::onSuccess);
        }

        @Override
        public UpdateTriggerResponse handleResponse(HttpResponse<InputStream> response) {
            String contentType = response.contentType().orElse("application/octet-stream");
            UpdateTriggerResponse.Builder resBuilder = UpdateTriggerResponse.builder()
                .contentType(contentType)
                .statusCode(response.statusCode())
                .rawResponse(response);
            UpdateTriggerResponse res = resBuilder.build();
            if(Utils.statusCodeMatches(response.statusCode(),"4XX")) {
                throw GaosApiException.from("API error occurred", response);
            }
            if(Utils.statusCodeMatches(response.statusCode(),"5XX")) {
                throw GaosApiException.from("API error occurred", response);
            }
            if(Utils.statusCodeMatches(response.statusCode(),"default")) {
                if(Utils.contentTypeMatches(contentType, "application/json")) {
                    return res
                        
                        .withTrigger(Utils.unmarshal(response, new TypeReference<Trigger>() {}));
                }
                throw GaosApiException
                .from("Unexpected content-type received: " + contentType,
                    response);
            }
            throw GaosApiException
            .from("Unexpected status code received: " + response.statusCode(),
                response);
        }
    }
}
