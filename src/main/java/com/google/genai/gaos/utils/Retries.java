/*
 * Repeats one request until its status matches no retriable pattern, or until the configured
 * attempts or time run out. Each pass calls the Action with its attempt index and checks the
 * status against the patterns. An IOException is retried only when
 * AsyncRetries.shouldRetryIOException allows it. Between passes the loop waits for the response's
 * retry-after time, or else for an exponential backoff with jitter. Builder values are checked
 * together in the constructor.
 */
package com.google.genai.gaos.utils;

import com.google.genai.gaos.utils.transport.HttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.time.Instant;
import java.util.List;

/**
 * Runs a request with retries according to a {@link RetryConfig} and the status codes that call
 * for a retry; the blocking twin of {@link AsyncRetries}, with the same rules.
 */
public class Retries {

    private static final SpeakeasyLogger logger = SpeakeasyLogger.getLogger(Retries.class);

    private final Action action;
    private final RetryConfig retryConfig;
    private final List<String> retriableStatusCodes;

    /**
     * Build fails here with IllegalArgumentException when a builder setter was skipped or given
     * null; the message for missing codes says "statusCodes".
     */
    private Retries(Action action, RetryConfig retryConfig, List<String> retriableStatusCodes) {
        Utils.checkNotNull(action, "action");
        Utils.checkNotNull(retryConfig, "retryConfig");
        Utils.checkNotNull(retriableStatusCodes, "statusCodes");
        this.action = action;
        this.retryConfig = retryConfig;
        this.retriableStatusCodes = retriableStatusCodes;
    }

    /**
     * Runs the action until it gives a response whose status is not retriable, or until the
     * attempts or the time run out: then the last response is returned, or the last error thrown.
     * A {@link NonRetryableException} ends the loop at once with its cause.
     */
    public HttpResponse<InputStream> run() throws Exception {
        // A single call with no status check, so a retriable status such as 503 comes back to the
        // caller as it is.
        if (retryConfig.strategy() == RetryConfig.Strategy.NONE) {
            return unwrap(0);
        }
        // Every strategy other than NONE needs a backoff, even one that counts attempts, because
        // the sleep interval comes from it.
        BackoffStrategy backoff = retryConfig.backoff()
                .orElseThrow(() -> new IllegalArgumentException("Backoff strategy is not defined"));
        // The clock starts before the first call, so time spent in calls and time spent sleeping
        // both count toward maxElapsedTimeMs.
        Instant startedAt = Instant.now();
        for (int count = 0; ; count++) {
            HttpResponse<InputStream> response = null;
            Exception error = null;
            try {
                response = action.call(count);
                int status = response.statusCode();
                // With patterns ["5XX", "429"], a 503 or a 429 falls through to be retried and a
                // 200 is returned at once.
                if (retriableStatusCodes.stream().noneMatch(p -> Utils.statusCodeMatches(status, p))) {
                    return response;
                }
            } catch (NonRetryableException e) {
                throw Exceptions.coerceException(e.exception());
            } catch (IOException e) {
                if (!AsyncRetries.shouldRetryIOException(e, backoff)) {
                    throw e;
                }
                error = e;
            }
            // With maxRetries 3, counts 0 to 3 run and count 3 stops the loop: 4 calls in all;
            // without maxRetries only the first call runs. The time limit is checked only after an
            // attempt, so the total can go past it.
            boolean exhausted = retryConfig.strategy() == RetryConfig.Strategy.ATTEMPT_COUNT_BACKOFF
                    ? count >= retryConfig.maxRetries().orElse(0)
                    : Duration.between(startedAt, Instant.now()).toMillis() > backoff.maxElapsedTimeMs();
            if (exhausted) {
                logger.debug("Retries exhausted after {} attempts", count + 1);
                if (error != null) {
                    throw error;
                }
                // The last retriable response goes back with its body still open, for the caller
                // to read and close.
                return response;
            }
            // A failed attempt leaves no response, so it always waits for the computed backoff.
            long intervalMs = response == null ? 0L : AsyncRetries.retryAfterMs(response);
            if (intervalMs <= 0L) {
                // Initial 500 ms, factor 2, count 2 gives 2000; jitter 0.5 and a random value of
                // 0.4 take off 400, leaving 1600, then capped at maxIntervalMs. Jitter only ever
                // shortens the wait.
                double computed = backoff.initialIntervalMs() * Math.pow(backoff.baseFactor(), count);
                computed -= Math.random() * backoff.jitterFactor() * computed;
                intervalMs = (long) Math.min(computed, backoff.maxIntervalMs());
            }
            if (response != null) {
                // The body of a discarded response is closed before sleeping, so that response's
                // stream is not left open.
                Utils.closeQuietly(response.body());
            }
            logger.debug("Retrying after {}ms, attempt {}", intervalMs, count + 1);
            Thread.sleep(intervalMs);
        }
    }

    /**
     * Runs the action once for the NONE strategy, unwrapping a NonRetryableException the same way
     * the loop does.
     */
    private HttpResponse<InputStream> unwrap(int attempt) throws Exception {
        try {
            return action.call(attempt);
        } catch (NonRetryableException e) {
            throw Exceptions.coerceException(e.exception());
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /** One attempt; attempt is 0 for the first call, 1 for the first retry. */
    @FunctionalInterface
    public interface Action {
        HttpResponse<InputStream> call(int attempt) throws Exception;
    }

    public static final class Builder {
        private Action action;
        private RetryConfig retryConfig;
        private List<String> statusCodes;

        private Builder() {
        }

        public Builder action(Action action) {
            this.action = action;
            return this;
        }

        public Builder retryConfig(RetryConfig retryConfig) {
            this.retryConfig = retryConfig;
            return this;
        }

        public Builder statusCodes(List<String> statusCodes) {
            this.statusCodes = statusCodes;
            return this;
        }

        public Retries build() {
            return new Retries(action, retryConfig, statusCodes);
        }
    }
}
