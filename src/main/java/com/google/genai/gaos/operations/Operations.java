package com.google.genai.gaos.operations;

import com.google.genai.gaos.utils.transport.HttpResponse;

import java.io.InputStream;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Operation contracts shared by the generated sync and async endpoints, plus cancellation and
 * body-reading helpers.
 */
public class Operations {

  public interface Operation<ResT> {
    ResT handleResponse(HttpResponse<InputStream> response);
  }

  public interface RequestlessOperation<ResT> extends Operation<ResT> {
    HttpResponse<InputStream> doRequest();
  }

  public interface RequestOperation<ReqT, ResT> extends Operation<ResT> {
    HttpResponse<InputStream> doRequest(ReqT request);
  }

  /**
   * Cancellation hook for async operations. An operation returns a relay from
   * {@link AsyncOperation#cancellationRelay()}; doRequest funnels every
   * in-flight transport future into it via {@link #track}. Cancelling the
   * relay (the outer future was cancelled) cancels the current transport
   * future.
   *
   * <p>Null-safe: ops without a relay simply don't participate.
   */
  public static final class CancellationRelay {
    /**
     * Holds only the latest attempt's future; each track call replaces the previous one.
     */
    private final AtomicReference<CompletableFuture<HttpResponse<InputStream>>> current =
        new AtomicReference<>();
    /**
     * Volatile so that track on a transport thread sees a cancel made on the caller's thread.
     */
    private volatile boolean cancelled;

    /** Record the in-flight transport future; cancels it immediately if already relayed-cancelled. */
    public CompletableFuture<HttpResponse<InputStream>> track(
        CompletableFuture<HttpResponse<InputStream>> transportFuture) {
      // The future is stored before the flag is read. A cancel that lands before this line is
      // caught by the flag check, and one that lands after it finds this future in current, so
      // either way the transport future is cancelled.
      current.set(transportFuture);
      if (cancelled) {
        cancelTransport(transportFuture);
      }
      return transportFuture;
    }

    /** Cancel the current transport future (no-op when none is in flight). */
    public void cancel() {
      cancelled = true;
      CompletableFuture<HttpResponse<InputStream>> transportFuture = current.get();
      if (transportFuture != null) {
        cancelTransport(transportFuture);
      }
    }

    private static void cancelTransport(
        CompletableFuture<HttpResponse<InputStream>> transportFuture) {
      // CompletableFuture.cancel returns false only if the future has already completed, normally
      // or exceptionally. A future that is already cancelled reports true, so a second cancel of
      // the same future does nothing more.
      if (!transportFuture.cancel(true)) {
        // Lost the race against completion: a completed transport future holds a
        // live InputStream that would otherwise leak — close it.
        transportFuture.thenAccept(
            response -> {
              try {
                response.body().close();
              } catch (Exception ignored) {
                // best-effort release only
              }
            });
      }
    }
  }

  public interface AsyncOperation<ResT> {
    ResT handleResponse(HttpResponse<InputStream> response);

    /** Cancellation hook; null for operations that don't participate. */
    default CancellationRelay cancellationRelay() {
      // A null relay makes relayCancel a no-op for the operation.
      return null;
    }
  }

  public interface AsyncRequestlessOperation<ResT> extends AsyncOperation<ResT> {
    CompletableFuture<HttpResponse<InputStream>> doRequest();
  }

  public interface AsyncRequestOperation<ReqT, ResT> extends AsyncOperation<ResT> {
    CompletableFuture<HttpResponse<InputStream>> doRequest(ReqT request);
  }

  /**
   * Links cancellation of the operation's returned {@code future} to the transport work, if
   * the operation advertises a {@link AsyncOperation#cancellationRelay relay}: when the
   * outer future is cancelled, the relay cancels the current in-flight transport future
   * (and closes any stream a racing completion delivered). No-op for operations without
   * a relay.
   *
   * @param future the operation's result future
   * @param operation the operation definition
   * @return {@code future}, for fluent use
   */
  public static <T> CompletableFuture<T> relayCancel(
      CompletableFuture<T> future, AsyncOperation<?> operation) {
    CancellationRelay relay = operation.cancellationRelay();
    if (relay != null) {
      // whenComplete fires on every outcome, so the cancellation check below is needed. Normal
      // results and errors leave the relay alone.
      future.whenComplete(
          (result, error) -> {
            if (future.isCancelled()) {
              relay.cancel();
            }
          });
    }
    return future;
  }

  /**
   * Gives each pool thread a distinct name suffix, starting at 1.
   */
  private static final AtomicLong STREAM_COMPLETION_THREAD_COUNT = new AtomicLong();

  /**
   * Shared executor for reading response bodies off the transport thread.
   * Daemon threads so an abandoned stream never blocks JVM exit.
   */
  private static final ExecutorService STREAM_COMPLETION_EXECUTOR =
      Executors.newCachedThreadPool(
          runnable -> {
            Thread thread =
                new Thread(
                    runnable,
                    "speakeasy-async-stream-completion-" + STREAM_COMPLETION_THREAD_COUNT.incrementAndGet());
            thread.setDaemon(true);
            return thread;
          });

  /** @return the shared stream-completion executor. */
  public static Executor streamCompletionExecutor() {
    return STREAM_COMPLETION_EXECUTOR;
  }

  /**
   * Applies {@code handler} to the transport response on the shared
   * stream-completion executor.
   *
   * @param transportFuture the raw transport response future
   * @param handler the body read step
   * @return the handler's result
   */
  public static <T> CompletableFuture<T> applyBodyReadAsync(
      CompletableFuture<HttpResponse<InputStream>> transportFuture,
      java.util.function.Function<HttpResponse<InputStream>, T> handler) {
    // A failed transportFuture propagates its error without calling handler.
    return transportFuture.thenApplyAsync(handler, STREAM_COMPLETION_EXECUTOR);
  }

}
