package com.google.genai.gaos.utils;

import java.util.Optional;

/**
 * Configuration for automatically retrying calls.
 */
public class RetryConfig {

    /** The strategy used for retrying a function call. */
    public enum Strategy {

        /** Retry using a backoff strategy. */
        BACKOFF,
        /** Retry using a backoff strategy with attempt count limit. */
        ATTEMPT_COUNT_BACKOFF,
        /** Do not retry. */
        NONE
    }

    private final Strategy strategy;
    private final Optional<BackoffStrategy> backoff;
    private final Optional<Integer> maxRetries;

    private RetryConfig(
        Strategy strategy,
        Optional<BackoffStrategy> backoff,
        Optional<Integer> maxRetries
    ) {
        this.strategy = strategy;
        this.backoff = backoff;
        this.maxRetries = maxRetries;
    }

    /** The strategy used for retrying a function call. */
    public Strategy strategy() {
        return strategy;
    }

    /** Configuration for backoff retries. Empty if not configured. */
    public Optional<BackoffStrategy> backoff() {
        return backoff;
    }

    /** The maximum number of times to retry. Empty if not set. */
    public Optional<Integer> maxRetries() {
        return maxRetries;
    }

    /** Create an instance of RetryConfig with no retries. */
    public static RetryConfig noRetries() {
        return builder().noRetries().build();
    }

    /** Create an instance of RetryConfig builder. */
    public static final Builder builder() {
        return new Builder();
    }

    /** Builder for RetryConfig. */
    public static final class Builder {

        /**
         * A builder left untouched builds a NONE config. Enabled defaults to true.
         */
        private Strategy strategy = Strategy.NONE;
        private boolean enabled = true;
        private Optional<BackoffStrategy> backoff = Optional.empty();
        private Optional<Integer> maxRetries = Optional.empty();

        private Builder() {}

        public Builder noRetries() {
            // Only the strategy is reset. A backoff or maxRetries set earlier stays in the built
            // config.
            strategy = Strategy.NONE;
            return this;
        }

        public Builder enable() {
            this.enabled = true;
            return this;
        }

        public Builder enable(boolean enable) {
            this.enabled = enable;
            return this;
        }

        public Builder backoff(BackoffStrategy backoff) {
            Utils.checkNotNull(backoff, "backoff");
            strategy = Strategy.BACKOFF;
            this.backoff = Optional.ofNullable(backoff);
            return this;
        }

        public Builder backoff() {
            strategy = Strategy.BACKOFF;
            this.backoff = Optional.ofNullable(BackoffStrategy.withDefaults());
            return this;
        }

        public Builder attemptCountBackoff(int maxRetries, BackoffStrategy backoff) {
            Utils.checkNotNull(backoff, "backoff");
            if (maxRetries < 0) {
                throw new IllegalArgumentException("maxRetries must be non-negative");
            }
            // maxRetries is only set here, and zero is allowed. A later backoff() call switches
            // the strategy but keeps this value.
            strategy = Strategy.ATTEMPT_COUNT_BACKOFF;
            this.maxRetries = Optional.of(maxRetries);
            this.backoff = Optional.ofNullable(backoff);
            return this;
        }

        public RetryConfig build() {
            // A disabled builder drops any strategy, backoff or maxRetries set on it. The nested
            // noRetries() call does not loop, because it builds from a fresh builder that is still
            // enabled.
            if (!enabled) {
                return RetryConfig.noRetries();
            }
            return new RetryConfig(strategy, backoff, maxRetries);
        }
    }
}
