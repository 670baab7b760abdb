package com.google.genai.gaos.utils;

import java.util.List;
import java.util.Optional;

/** Per-call options that override the SDK configuration for one operation. */
public class Options {

    /** The options that an operation may accept. */
    public enum Option {
        RETRY_CONFIG
    }

    private final Optional<RetryConfig> retryConfig;

    private Options(Optional<RetryConfig> retryConfig) {
        this.retryConfig = retryConfig;
    }

    public Optional<RetryConfig> retryConfig() {
        return retryConfig;
    }

    /**
     * Refuses options that are set here and that the operation does not accept.
     *
     * @throws IllegalArgumentException naming the first option that is not accepted
     */
    public void validate(List<Option> accepted) {
        if (retryConfig.isPresent() && !accepted.contains(Option.RETRY_CONFIG)) {
            throw new IllegalArgumentException("Option " + Option.RETRY_CONFIG + " is not supported by this operation");
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Optional<RetryConfig> retryConfig = Optional.empty();

        private Builder() {
        }

        public Builder retryConfig(RetryConfig retryConfig) {
            this.retryConfig = Optional.ofNullable(retryConfig);
            return this;
        }

        public Options build() {
            return new Options(retryConfig);
        }
    }
}
