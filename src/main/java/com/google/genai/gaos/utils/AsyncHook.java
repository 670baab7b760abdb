package com.google.genai.gaos.utils;

import com.google.genai.gaos.utils.transport.HttpRequest;
import com.google.genai.gaos.utils.transport.HttpResponse;

import java.io.InputStream;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

/**
 * Defines the SPI for registering async hooks in the SDK.
 *
 * <p>Async hooks provide the same lifecycle callbacks as sync hooks but return {@link
 * CompletableFuture} instead of blocking, enabling true async/await semantics for async SDK
 * clients.
 *
 * <p><strong>Threading and Execution:</strong> All async hook methods are expected to execute
 * asynchronously and return futures.
 *
 * <p>{@link Hook.BeforeRequestContext}: Hook invoked when a request is being created. Hooks can
 * modify the request (e.g., add headers) before it is sent.
 *
 * <p>{@link Hook.AfterSuccessContext}: Hook invoked when a request completes successfully. Hooks
 * can modify the response or cause the request to fail.
 *
 * <p>{@link Hook.AfterErrorContext}: Hook invoked when an error occurs during request processing.
 * Hooks can suppress errors or transform them.
 */
public final class AsyncHook {
  /**
   * No instances; the class only groups the async hook interfaces.
   */
  private AsyncHook() {}

  /**
   * The BeforeRequest async hook is called when a new request context is created.
   *
   * @implSpec Implementations MUST be thread-safe.
   */
  @FunctionalInterface
  public interface BeforeRequest {
    /**
     * Passes the request through unchanged as an already-completed future.
     */
    BeforeRequest DEFAULT = (context, request) -> CompletableFuture.completedFuture(request);

    /**
     * Allows any registered hook to mutate the request.
     *
     * <p>It may throw an exception to gracefully fail the request.
     */
    CompletableFuture<HttpRequest> beforeRequest(
        Hook.BeforeRequestContext hookContext, HttpRequest request);
  }

  /**
   * The AfterSuccess async hook is called after a successful HTTP response.
   *
   * @implSpec Implementations MUST be thread-safe.
   */
  @FunctionalInterface
  public interface AfterSuccess {
    AfterSuccess DEFAULT = (context, response) -> CompletableFuture.completedFuture(response);

    /**
     * Allows any registered hook to mutate the response or to fail the request.
     *
     * <p>This hook can mutate the returned response which will be used by subsequent hooks.
     *
     * <p>Otherwise, it may throw an exception to gracefully fail the request.
     */
    CompletableFuture<HttpResponse<InputStream>> afterSuccess(
        Hook.AfterSuccessContext hookContext, HttpResponse<InputStream> response);
  }

  /**
   * The AfterError async hook is called when an error occurs during request processing.
   *
   * @implSpec Implementations MUST be thread-safe.
   */
  @FunctionalInterface
  public interface AfterError {
    /**
     * If a response is present it passes through unchanged; otherwise the original error flows on
     * as a failed future.
     */
    AfterError DEFAULT =
        (context, response, error) ->
            Optional.ofNullable(response)
                .map(CompletableFuture::completedFuture)
                .orElse(Java8Compat.failedFuture(error));

    /**
     * Allows any registered hook to suppress the error, transform it into another error or to allow
     * the error to flow.
     *
     * <p>Exactly one of response or error will be non-null.
     */
    CompletableFuture<HttpResponse<InputStream>> afterError(
        Hook.AfterErrorContext hookContext,
        HttpResponse<InputStream> response,
        Throwable error);
  }

  /**
   * An async hook that adds a unique request ID to a request in the "Idempotency-Key" header.
   */
  public static final class IdempotencyHook implements BeforeRequest {
    @Override
    public CompletableFuture<HttpRequest> beforeRequest(
        Hook.BeforeRequestContext context, HttpRequest request) {
      // HttpRequest is modified through its builder
      HttpRequest.Builder b = request.toBuilder();
      // Each call generates a new random key, so two runs of this hook never share a value.
      b.header("Idempotency-Key", UUID.randomUUID().toString());
      // No async work is done, so the future is already complete when returned.
      return CompletableFuture.completedFuture(b.build());
    }
  }
}
