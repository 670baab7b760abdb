/*
 * Holds one set of retry backoff settings, all times in milliseconds. It is built through a
 * Builder that starts from defaults and lets callers override the intervals, the elapsed-time
 * limit, the growth factor and the connection-error flag. It computes no waits itself and only
 * exposes the stored values through its accessors.
 */
package com.google.genai.gaos.utils;

import java.util.concurrent.TimeUnit;

/**
 * Exponential backoff: the n-th retry waits initialInterval * baseFactor^n, less a random jitter,
 * capped at maxInterval; retrying stops once maxElapsedTime has passed since the first attempt.
 */
public class BackoffStrategy {

    private final long initialIntervalMs;
    private final long maxIntervalMs;
    private final long maxElapsedTimeMs;
    private final double baseFactor;
    private final double jitterFactor;
    private final boolean retryConnectError;
    private final boolean retryReadTimeoutError;

    /**
     * Each builder field is copied into a final field, so later builder calls do not change a
     * strategy that is already built.
     */
    private BackoffStrategy(Builder b) {
        this.initialIntervalMs = b.initialIntervalMs;
        this.maxIntervalMs = b.maxIntervalMs;
        this.maxElapsedTimeMs = b.maxElapsedTimeMs;
        this.baseFactor = b.baseFactor;
        this.jitterFactor = b.jitterFactor;
        this.retryConnectError = b.retryConnectError;
        this.retryReadTimeoutError = b.retryReadTimeoutError;
    }

    /** 500 ms doubling up to 60 s, for at most an hour, with connection errors retried. */
    public static BackoffStrategy withDefaults() {
        return builder().build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public long initialIntervalMs() {
        return initialIntervalMs;
    }

    public long maxIntervalMs() {
        return maxIntervalMs;
    }

    public long maxElapsedTimeMs() {
        return maxElapsedTimeMs;
    }

    public double baseFactor() {
        return baseFactor;
    }

    public double jitterFactor() {
        return jitterFactor;
    }

    public boolean retryConnectError() {
        return retryConnectError;
    }

    public boolean retryReadTimeoutError() {
        return retryReadTimeoutError;
    }

    public static final class Builder {
        private long initialIntervalMs = 500;
        private long maxIntervalMs = 60_000;
        private long maxElapsedTimeMs = 3_600_000;
        /**
         * The growth factor defaults to 1.5 and is not validated, so any double passed to
         * baseFactor is stored as given; GetTrigger sets it to 2.0.
         */
        private double baseFactor = 1.5;
        /**
         * These two fields are final and have no setter, so every strategy gets a jitter factor of
         * 0.5 and never marks read timeouts as retryable.
         */
        private final double jitterFactor = 0.5;
        private boolean retryConnectError = true;
        private final boolean retryReadTimeoutError = false;

        private Builder() {
        }

        public Builder initialInterval(long interval, TimeUnit unit) {
            // toMillis truncates, so 999 microseconds becomes 0 ms, while 2 seconds becomes 2000
            // ms; values too large for a long of milliseconds saturate at Long.MAX_VALUE.
            this.initialIntervalMs = unit.toMillis(interval);
            return this;
        }

        public Builder maxInterval(long interval, TimeUnit unit) {
            this.maxIntervalMs = unit.toMillis(interval);
            return this;
        }

        public Builder maxElapsedTime(long time, TimeUnit unit) {
            this.maxElapsedTimeMs = unit.toMillis(time);
            return this;
        }

        public Builder baseFactor(double baseFactor) {
            this.baseFactor = baseFactor;
            return this;
        }

        public Builder retryConnectError(boolean retryConnectError) {
            this.retryConnectError = retryConnectError;
            return this;
        }

        /**
         * Each call reads the builder's current values, so one builder can produce several
         * strategies, and changing it afterwards creates a different result.
         */
        public BackoffStrategy build() {
            return new BackoffStrategy(this);
        }
    }
}
