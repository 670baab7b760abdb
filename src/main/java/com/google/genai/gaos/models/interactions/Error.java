package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * Error object to be returned: the "error" of an error event and of an interaction call's error
 * body. Both fields are optional and left out of the JSON when null.
 */
public class Error {

    /**
     * A URI that identifies the error type.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("code")
    private String code;

    /**
     * A human-readable error message.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("message")
    private String message;

    @JsonCreator
    public Error(
            @JsonProperty("code") @Nullable String code,
            @JsonProperty("message") @Nullable String message) {
        this.code = code;
        this.message = message;
    }

    public Error() {
        this(null, null);
    }

    /**
     * A URI that identifies the error type.
     */
    public Optional<String> code() {
        return Optional.ofNullable(code);
    }

    /**
     * A human-readable error message.
     */
    public Optional<String> message() {
        return Optional.ofNullable(message);
    }

    public static Builder builder() {
        return new Builder();
    }

    public Error withCode(@Nullable String code) {
        this.code = code;
        return this;
    }

    public Error withMessage(@Nullable String message) {
        this.message = message;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Error other = (Error) o;
        return Utils.enhancedDeepEquals(this.code, other.code)
                && Utils.enhancedDeepEquals(this.message, other.message);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(code, message);
    }

    @Override
    public String toString() {
        return Utils.toString(Error.class,
                "code", code,
                "message", message);
    }

    public final static class Builder {

        private String code;
        private String message;

        private Builder() {
        }

        public Builder code(@Nullable String code) {
            this.code = code;
            return this;
        }

        public Builder message(@Nullable String message) {
            this.message = message;
            return this;
        }

        public Error build() {
            return new Error(code, message);
        }
    }
}
