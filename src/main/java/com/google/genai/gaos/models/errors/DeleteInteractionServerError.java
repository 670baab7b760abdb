package com.google.genai.gaos.models.errors;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class DeleteInteractionServerError extends GaosServerException {
    /**
     * The data deserialized from the response.
     */
    @Nullable
    private final Data data;

    /**
     * The throwable resulting from a deserialization error. Will be null if there is no 
     * deserialization error.
     */
    @Nullable
    private final Throwable deserializationException;

    /**
     * Constructor with data and deserialization exception.
     * @param code The HTTP status code of the response.
     * @param body The body bytes of the response.
     * @param rawResponse The raw HTTP response.
     * @param data The data deserialized from the response, may be null.
     * @param deserializationException The throwable resulting from a deserialization error, may be
     *        null.
     */
    public DeleteInteractionServerError(int code, byte[] body, 
            HttpResponse<?> rawResponse, 
            @Nullable Data data,
            @Nullable Throwable deserializationException) {
        // The message is fixed and no cause is passed up; a deserialization failure is kept only
        // in its own field and read through deserializationException().
        super("API error occurred", code, body, rawResponse, null);

        this.data = data;
        this.deserializationException = deserializationException;
    }

    /**
     * Factory method to create an instance of `DeleteInteractionServerError` from an
     * `HttpResponse`. It handles mapping the body to a `DeleteInteractionServerError` object and
     * error checking.
     * @param response The `HttpResponse` object from which to create the
     *     `DeleteInteractionServerError` object.
     * @return An instance of `DeleteInteractionServerError`.
     */
    public static DeleteInteractionServerError from(HttpResponse<InputStream> response) {
        byte[] bytes;
        try {
            // If the body cannot be read, the error is still returned rather than thrown, with
            // body and data null and the read failure kept.
            bytes = Utils.extractByteArrayFromBody(response);
        } catch (Exception ex) {
            return 
                    new DeleteInteractionServerError(response.statusCode(), null, response,
                    (Data) null, ex);
        }

        Data data;
        try {
            // Attempt to map to a typed data object.
            data = Utils.mapper().readValue(bytes, Data.class);
        } catch (Exception ex) {
            // Reached when the bytes do not map to Data, including a missing or null "error" that
            // the Data constructor refuses; the raw bytes are kept so the body is still available.
            return 
                    new DeleteInteractionServerError(response.statusCode(), 
                    bytes, response, null, ex);
        }

        // Only this path sets data and leaves the exception null; from() never returns with both
        // set or both null.
        return new DeleteInteractionServerError(response.statusCode(), bytes, response, data, 
                null);
    }

    /**
     * Get the error attribute.
     *
     * @return An instance of com.google.genai.gaos.models.interactions.Error
     * @deprecated Use `data().flatMap(Data::error)` instead.
     */
    @Deprecated
    public Optional<com.google.genai.gaos.models.interactions.Error> error() {
        // Empty when the body could not be read or parsed.
        return data().flatMap(Data::error);
    }

    /**
     * Get the parsed data object.
     *
     * @return The parsed data object.
     */
    public Optional<Data> data() {
        return Optional.ofNullable(data);
    }

    /**
     * Get the deserialization exception.
     */
    public Optional<Throwable> deserializationException() {
        return Optional.ofNullable(deserializationException);
    }

    /**
     * Mutable: withError changes an instance in place, which also changes equals and hashCode, so
     * don't mutate one held as a hash key.
     */
    public static class Data {
        /**
         * Error object to be returned.
         */
        @JsonProperty("error")
        private com.google.genai.gaos.models.interactions.Error error;

        @JsonCreator
        public Data(
                @JsonProperty("error") @Nonnull com.google.genai.gaos.models.interactions.Error error) {
            // Refusing null here makes a body without a usable "error" fail to parse instead of
            // giving an empty Data.
            this.error = Optional.ofNullable(error)
                    .orElseThrow(() -> new IllegalArgumentException("error cannot be null"));
        }

        /**
         * Get the error attribute.
         *
         * @return An instance of com.google.genai.gaos.models.interactions.Error
         */
        public Optional<com.google.genai.gaos.models.interactions.Error> error() {
            // Every shown path that assigns error refuses null, so this is normally present.
            return Optional.ofNullable(error);
        }

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Set the error attribute.
         *
         * @param error An instance of com.google.genai.gaos.models.interactions.Error.
         */
        public Data withError(@Nonnull com.google.genai.gaos.models.interactions.Error error) {
            this.error = Utils.checkNotNull(error, "error");
            return this;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // getClass rather than instanceof, so a subclass instance never equals a Data.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Data other = (Data) o;
            return Utils.enhancedDeepEquals(this.error, other.error);
        }

        @Override
        public int hashCode() {
            return Utils.enhancedHash(error);
        }

        @Override
        public String toString() {
            return Utils.toString(Data.class,
                    "error", error);
        }

        public final static class Builder {

            private com.google.genai.gaos.models.interactions.Error error;

            private Builder() {
                // Default constructor.
            }

            /**
             * Set the error attribute.
             *
             * @param error An instance of com.google.genai.gaos.models.interactions.Error.
             */
            public Builder error(@Nonnull com.google.genai.gaos.models.interactions.Error error) {
                this.error = Utils.checkNotNull(error, "error");
                return this;
            }

            /**
             * Calling build() before error(...) throws IllegalArgumentException from the
             * constructor.
             */
            public Data build() {
                return new Data(error);
            }
        }
    }
}
