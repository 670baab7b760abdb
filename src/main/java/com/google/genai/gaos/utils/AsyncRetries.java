/*
 * Runs an asynchronous HTTP call and runs it again after a delay when the response status matches
 * a configured pattern or the call fails with a retriable I/O error. The final outcome completes
 * one future that the caller gets back. retry creates that future and starts attempt. Each
 * attempt's completion goes straight to the future, through handleThrowable, or to maybeRetry,
 * which decides whether the budget is spent, computes the wait and schedules the next attempt on
 * the scheduler. One State object is shared along the chain and carries the attempt count and
 * start time. Attempts never overlap, because the next one is scheduled only after the previous
 * future has completed.
 */
package com.google.genai.gaos.utils;

import com.google.genai.gaos.utils.transport.HttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * Utility class to execute an async task with retries according to a given {@link RetryConfig} and
 * a list of status codes that should trigger a retry.
 */
public class AsyncRetries {

    private final RetryConfig retryConfig;
    /**
     * Status patterns checked with Utils.statusCodeMatches against each response; if any pattern
     * matches, the response is retriable.
     */
    private final List<String> retriableStatusCodes;
    /**
     * May be null. The first attempt still runs, but any retry then fails the result future with
     * IllegalStateException.
     */
    private final ScheduledExecutorService scheduler;

    private static final SpeakeasyLogger logger = SpeakeasyLogger.getLogger(AsyncRetries.class);

    private AsyncRetries(
            RetryConfig retryConfig,
            List<String> retriableStatusCodes,
            ScheduledExecutorService scheduler
    ) {
        Utils.checkNotNull(retryConfig, "retryConfig");
        Utils.checkNotNull(retriableStatusCodes, "statusCodes");
        if (retriableStatusCodes.isEmpty()) {
            throw new IllegalArgumentException("statusCodes list cannot be empty");
        }

        this.retryConfig = retryConfig;
        this.retriableStatusCodes = retriableStatusCodes;
        this.scheduler = scheduler;
    }

    /**
     * Retries the provided asynchronous task using the configured retry strategy.
     *
     * @param task the asynchronous task to retry, receiving the attempt count
     * @return a future representing the result of the task
     */
    public CompletableFuture<HttpResponse<InputStream>> retry(final RetryTask task) {
        // Both backoff strategies share the same attempt loop. They differ only in maybeRetry:
        // ATTEMPT_COUNT_BACKOFF stops after a number of retries, BACKOFF stops after an elapsed
        // time, and they apply jitter differently.
        switch (retryConfig.strategy()) {
            case BACKOFF:
                {
                CompletableFuture<HttpResponse<InputStream>> future = new CompletableFuture<>();
                BackoffStrategy backoff = retryConfig.backoff()
                        .orElseThrow(() -> new IllegalArgumentException("Backoff strategy is not defined"));
                // The start time is taken once here, so the BACKOFF time budget covers all
                // attempts and the waits between them.
                attempt(task, future, backoff, new State(0, Instant.now()));
                return future;
            }
            case ATTEMPT_COUNT_BACKOFF:
            {
                CompletableFuture<HttpResponse<InputStream>> future = new CompletableFuture<>();
                BackoffStrategy backoff = retryConfig.backoff()
                        .orElseThrow(() -> new IllegalArgumentException("Backoff strategy is not defined"));
                attempt(task, future, backoff, new State(0, Instant.now()));
                return future;
            }
            case NONE:
                // NONE returns the task's own future for attempt 0, so a retriable status or an
                // IOException reaches the caller unchanged and is not wrapped in
                // NonRetryableException.
                return task.get(0);
            default:
                throw new IllegalArgumentException("Unsupported retry strategy: " + retryConfig.strategy());
        }
    }

    /**
     * Convenience overload for callers that do not need the attempt count.
     */
    public CompletableFuture<HttpResponse<InputStream>> retry(
            final Supplier<CompletableFuture<HttpResponse<InputStream>>> task) {
        // The attempt number is discarded, so every attempt calls the same supplier.
        return retry(attempt -> task.get());
    }

    private <T> void attempt(
            final RetryTask task,
            final CompletableFuture<HttpResponse<InputStream>> result,
            final BackoffStrategy backoff,
            final State state) {
        if (state.count() > 0) {
            logger.debug("Async retry attempt {} after backoff", state.count());
        }
        final CompletableFuture<HttpResponse<InputStream>> attemptFuture;
        try {
            // The count is zero-based: 0 for the first call and 1 for the first retry. A task that
            // throws instead of returning a failed future is handled the same way as a failure of
            // that future.
            attemptFuture = task.get((int) state.count());
        } catch (final Exception throwable) {
            handleThrowable(task, result, backoff, state, throwable);
            return;
        }
        // whenComplete runs on the thread that completes the task's future, or on this thread if
        // it is already done, so the retry decision and any scheduling happen there.
        attemptFuture.whenComplete((response, throwable) -> {
            if (throwable == null) {
                final RetryDecision decision = shouldRetry(response);
                if (decision.retry()) {
                    // A matching status is wrapped so that maybeRetry can read its retry-after
                    // headers and, when retries are exhausted, hand the response back to the
                    // caller.
                    maybeRetry(task, result, backoff, state, new AsyncRetryableException(response));
                    return;
                }
                result.complete(response);
                return;
            }

            handleThrowable(task, result, backoff, state, throwable);
        });
    }

    private void handleThrowable(
            final RetryTask task,
            final CompletableFuture<HttpResponse<InputStream>> result,
            final BackoffStrategy backoff,
            final State state,
            final Throwable throwable) {
        // Failures from a dependent stage arrive wrapped in CompletionException; unwrapping lets
        // the type checks below see the real exception.
        final Throwable e = (throwable instanceof CompletionException && throwable.getCause() != null)
                ? throwable.getCause()
                : throwable;
        if (e instanceof AsyncRetryableException) {
            maybeRetry(task, result, backoff, state, e);
            return;
        }
        // Only IOExceptions that shouldRetryIOException accepts are retried. Other I/O errors and
        // all non-I/O exceptions end the loop at once, even if retry budget remains.
        if (e instanceof IOException && shouldRetryIOException(e, backoff)) {
            maybeRetry(task, result, backoff, state, e);
            return;
        }

        logger.debug("Non-retryable exception encountered: {}", e.getClass().getSimpleName());
        result.completeExceptionally(new NonRetryableException(e));
    }

    /**
     * ConnectException and connect timeouts are allowed only when retryConnectError is set, and
     * read timeouts only when retryReadTimeoutError is set.
     */
    static boolean shouldRetryIOException(final Throwable e, final BackoffStrategy backoff) {
        if (e instanceof ConnectException && backoff.retryConnectError()) {
            return true;
        }
        return (isConnectTimeout(e) && backoff.retryConnectError())
                || (isReadTimeout(e) && backoff.retryReadTimeoutError());
    }

    /**
     * A SocketTimeoutException counts as a connect timeout only when its message contains
     * "connect" in any letter case. Without a message, isReadTimeout treats it as a read timeout.
     */
    private static boolean isConnectTimeout(final Throwable e) {
        if (!(e instanceof SocketTimeoutException)) {
            return false;
        }
        final String message = e.getMessage();
        return message != null && message.toLowerCase(Locale.ENGLISH).contains("connect");
    }

    /**
     * Every SocketTimeoutException that is not a connect timeout is a read timeout. Other
     * InterruptedIOExceptions qualify only if their message mentions "timeout".
     */
    private static boolean isReadTimeout(final Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return !isConnectTimeout(e);
        }
        final String message = e.getMessage();
        return e instanceof InterruptedIOException
                && message != null
                && message.toLowerCase(Locale.ENGLISH).contains("timeout");
    }

    /**
     * Only the status code is inspected; the response body is left unread.
     */
    private RetryDecision shouldRetry(final HttpResponse<InputStream> response) {
        final boolean matched = retriableStatusCodes.stream()
                .anyMatch(pattern -> Utils.statusCodeMatches(response.statusCode(), pattern));
        return new RetryDecision(matched);
    }

    /**
     * Returns the server's requested wait in milliseconds, or 0 when there is no usable hint,
     * which tells maybeRetry to compute its own backoff. retry-after-ms wins when it parses as a
     * long; a malformed value falls through to retry-after. retry-after is read first as whole
     * seconds, so 3 gives 3000, and then as an RFC 1123 date measured from now. Negative values
     * and past dates give 0.
     */
    static long retryAfterMs(final HttpResponse<InputStream> response) {
        final String retryAfterMs = response.headers().firstValue("retry-after-ms").orElse(null);
        if (retryAfterMs != null && !retryAfterMs.isEmpty()) {
            try {
                final long milliseconds = Long.parseLong(retryAfterMs);
                return milliseconds < 0 ? 0L : milliseconds;
            } catch (final NumberFormatException ignored) {
            }
        }

        final String retryAfter = response.headers().firstValue("retry-after").orElse(null);
        if (retryAfter == null || retryAfter.isEmpty()) {
            return 0L;
        }
        try {
            final long seconds = Long.parseLong(retryAfter);
            return seconds < 0 ? 0L : seconds * 1000L;
        } catch (final NumberFormatException ignored) {
        }
        try {
            final ZonedDateTime retryDate = ZonedDateTime.parse(retryAfter, DateTimeFormatter.RFC_1123_DATE_TIME);
            final long deltaMs = retryDate.toInstant().toEpochMilli() - System.currentTimeMillis();
            return deltaMs > 0 ? deltaMs : 0L;
        } catch (final Exception ignored) {
            return 0L;
        }
    }

    private void maybeRetry(
            final RetryTask task,
            final CompletableFuture<HttpResponse<InputStream>> result,
            final BackoffStrategy backoff,
            final State state,
            final Throwable e) {
        // Elapsed time is measured before waiting, so the next attempt may start after
        // maxElapsedTimeMs has passed.
        final Duration timeSinceStart = Duration.between(state.startedAt(), Instant.now());
        // Example with maxRetries 2: the attempts with counts 0 and 1 are retried and the one with
        // count 2 stops here, giving three calls in all. An absent maxRetries means no retries.
        if (retryConfig.strategy() == RetryConfig.Strategy.ATTEMPT_COUNT_BACKOFF
                && state.count() >= retryConfig.maxRetries().orElse(0)) {
            logger.debug("Async retry exhausted after {} attempts", state.count() + 1);
            // On exhaustion, a retriable status is returned unclosed as a normal response, so the
            // caller sees the final HTTP result. An exception is passed through without the
            // NonRetryableException wrapper used in handleThrowable.
            if (e instanceof AsyncRetryableException) {
                result.complete(((AsyncRetryableException) e).response());
                return;
            }
            result.completeExceptionally(e);
            return;
        }
        if (retryConfig.strategy() == RetryConfig.Strategy.BACKOFF
                && timeSinceStart.toMillis() > backoff.maxElapsedTimeMs()) {
            logger.debug("Async retry exhausted after {}ms, {} attempts",
                    timeSinceStart.toMillis(), state.count() + 1);
            if (e instanceof AsyncRetryableException) {
                result.complete(((AsyncRetryableException) e).response());
                return;
            }
            result.completeExceptionally(e);
            return;
        }

        // A server hint from the retry-after headers replaces the computed backoff and is not
        // capped by maxIntervalMs.
        long intervalMs = 0L;
        if (e instanceof AsyncRetryableException) {
            intervalMs = retryAfterMs(((AsyncRetryableException) e).response());
        }
        if (intervalMs <= 0L) {
            // Example: an initial interval of 500 ms, base 1.5 and count 2 give 1125 ms; with
            // jitter factor 0.1, jitterMs is 112.5.
            double computed =
                    backoff.initialIntervalMs() * Math.pow(backoff.baseFactor(), state.count());
            final double jitterMs = backoff.jitterFactor() * computed;
            // ATTEMPT_COUNT_BACKOFF only shortens the wait, giving (1012.5, 1125] in the example.
            // BACKOFF spreads it both ways, giving [1012.5, 1238.5).
            if (retryConfig.strategy() == RetryConfig.Strategy.ATTEMPT_COUNT_BACKOFF) {
                computed = computed - (Math.random() * jitterMs);
            } else {
                computed = computed - jitterMs + (Math.random() * ((2 * jitterMs) + 1));
            }
            // The cap is applied after jitter, and the cast to long drops any fraction.
            computed = Math.min(computed, backoff.maxIntervalMs());
            intervalMs = (long) computed;
        }

        if (logger.isTraceEnabled()) {
            final String reason = e instanceof AsyncRetryableException
                    ? ("status " + ((AsyncRetryableException) e).response().statusCode())
                    : e.getClass().getSimpleName();
            logger.trace("Async retrying due to {} - waiting {}ms before attempt {}",
                    reason, intervalMs, state.count() + 1);
        }

        // The retriable response is discarded from here on, so its body stream is closed before
        // the next attempt.
        if (e instanceof AsyncRetryableException) {
            closeQuietly(((AsyncRetryableException) e).response());
        }

        if (scheduler == null) {
            result.completeExceptionally(new IllegalStateException(
                    "Async retry scheduler is not configured. Please provide a ScheduledExecutorService."));
            return;
        }
        try {
            // countAttempt runs inside the scheduled task, so the shared State's count rises only
            // when the next attempt starts. The same State object, with its original start time,
            // is reused.
            scheduler.schedule(() -> attempt(task, result, backoff, state.countAttempt()), intervalMs,
                    TimeUnit.MILLISECONDS);
        } catch (final RejectedExecutionException e1) {
            // A scheduler that has been shut down, for example by shutdown(), rejects the task;
            // the result then fails instead of never completing.
            result.completeExceptionally(e1);
        }
    }

    /**
     * An IOException from close is ignored because the response is being discarded anyway.
     */
    private static void closeQuietly(final HttpResponse<InputStream> response) {
        try {
            final InputStream body = response.body();
            if (body != null) {
                body.close();
            }
        } catch (final IOException ignored) {
        }
    }

    /**
     * Shuts down the scheduler supplied through the builder; any retry scheduled afterwards is
     * rejected and fails its result future.
     */
    public void shutdown() {
        if (scheduler != null) {
            scheduler.shutdown();
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable record shared by every attempt of one retry call: attempt is the zero-based count
     * and startedAt is the time the call began.
     */
    private static class State {
        private long attempt;
        private final Instant startedAt;

        public State(final long attempt, final Instant startedAt) {
            this.attempt = attempt;
            this.startedAt = startedAt;
        }

        public long count() {
            return attempt;
        }

        public Instant startedAt() {
            return startedAt;
        }

        /**
         * Mutates and returns this instance instead of making a copy. Attempts of one retry call
         * never overlap, so no two threads update it at once.
         */
        public State countAttempt() {
            ++this.attempt;
            return this;
        }
    }

    /**
     * Result of shouldRetry; true when the response status matched a retriable pattern.
     */
    private static class RetryDecision {
        private final boolean retry;

        public RetryDecision(final boolean retry) {
            this.retry = retry;
        }

        public boolean retry() {
            return retry;
        }
    }

    /**
     * Fields are checked when set, but build does not require them. A missing retryConfig or
     * statusCodes fails in the constructor, while a missing scheduler is accepted.
     */
    public static final class Builder {
        private RetryConfig retryConfig;
        private List<String> statusCodes;
        private ScheduledExecutorService scheduler;

        private Builder() {}

        public Builder retryConfig(RetryConfig retryConfig) {
            Utils.checkNotNull(retryConfig, "retryConfig");
            this.retryConfig = retryConfig;
            return this;
        }

        public Builder statusCodes(List<String> statusCodes) {
            Utils.checkNotNull(statusCodes, "statusCodes");
            if (statusCodes.isEmpty()) {
                throw new IllegalArgumentException("statusCodes list cannot be empty");
            }
            this.statusCodes = statusCodes;
            return this;
        }

        /**
         * Null is accepted here; the scheduler field describes what happens then.
         */
        public Builder scheduler(final ScheduledExecutorService scheduler) {
            this.scheduler = scheduler;
            return this;
        }

        public AsyncRetries build() {
            return new AsyncRetries(retryConfig, statusCodes, scheduler);
        }
    }

    @FunctionalInterface
    public interface RetryTask {
        /**
         * Receives the zero-based attempt number and returns the future for that single HTTP call.
         */
        CompletableFuture<HttpResponse<InputStream>> get(int attempt);
    }
}
