/*
 * Turns the HTTP response of a failed interaction lookup into a client exception. The exception
 * keeps the status code, the raw body and the response, plus either the parsed error payload or
 * the exception that stopped reading or parsing. The from factory reads the body once and maps
 * those bytes with the shared Jackson mapper onto the nested Data type. Through from, exactly one
 * of data and deserializationException is set. Data wraps one required Error, which its JSON
 * creator and its Builder both pass through a constructor that rejects null.
 */
package com.google.genai.gaos.models.errors;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.models.interactions.Error;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class GetInteractionByIdClientError extends GaosClientException {

    @Nullable
    private final Data data;

    @Nullable
    private final Throwable deserializationException;

    /**
     * Constructs a client error exception.
     */
    public GetInteractionByIdClientError(
            int code,
            byte[] body,
            HttpResponse<?> rawResponse,
            @Nullable Data data,
            @Nullable Throwable deserializationException) {
        // The superclass gets a fixed message and null as its last argument, so a parse failure is
        // exposed through deserializationException() from this class.
        super("API error occurred", code, body, rawResponse, null);
        this.data = data;
        this.deserializationException = deserializationException;
    }

    /**
     * Body and parse problems never escape from here: each one is caught and stored in the
     * returned exception. Example: a status 400 response with a non-JSON body gives code 400, the
     * bytes, an empty data() and the mapper's exception.
     */
    public static GetInteractionByIdClientError from(
            HttpResponse<InputStream> response) {
        byte[] bytes;
        try {
            // The stream can be read only once, so these bytes are reused both for parsing and as
            // the exception body. If reading fails, the body passed on is null.
            bytes = Utils.extractByteArrayFromBody(response);
        } catch (Exception e) {
            // unable to read the response body so we propagate the exception with the raw response
            return new GetInteractionByIdClientError(response.statusCode(), null, response, null, e);
        }

        try {
            // Malformed JSON lands in the catch below, and so does a payload the Data creator
            // rejects, such as a null error.
            GetInteractionByIdClientError.Data data = Utils.mapper().readValue(bytes, GetInteractionByIdClientError.Data.class);
            return new GetInteractionByIdClientError(response.statusCode(), bytes, response, data, null);
        } catch (Exception e) {
            // no error class matched so we propagate the exception with the raw response
            return new GetInteractionByIdClientError(response.statusCode(), bytes, response, null, e);
        }
    }

    /**
     * @deprecated Please use data() instead.
     */
    @Deprecated
    public Optional<Error> error() {
            // Shortcut to the nested error; it is empty whenever data was not parsed.
            return data().flatMap(Data::error);
    }

    public Optional<Data> data() {
        return Optional.ofNullable(data);
    }

    public Optional<Throwable> deserializationException() {
        return Optional.ofNullable(deserializationException);
    }

    /**
     * Expected shape of the error body: a JSON object with an error property. equals and hashCode
     * depend only on that field, which withError can replace after construction.
     */
    public static class Data {
    

        @JsonProperty("error")
        private Error error;

        @JsonCreator
        public Data(
                @JsonProperty("error") @Nonnull Error error) {
            // Throws IllegalArgumentException on null, so a Data built here or through
            // Builder.build always holds an error.
            this.error = Optional.ofNullable(error)
                    .orElseThrow(() -> new IllegalArgumentException("error cannot be null"));
        }

        public Optional<Error> error() {
            return Optional.ofNullable(error);
        }

        public static Builder builder() {
            return new Builder();
        }

        public Data withError(@Nonnull Error error) {
            this.error = Utils.checkNotNull(error, "error");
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

            Data other = (Data) o;
            return
                Utils.enhancedDeepEquals(this.error, other.error);
        }

        @Override
        public int hashCode() {
            return Utils.enhancedHash(
                error);
        }

        @Override
        public String toString() {
            return Utils.toString(Data.class,
                "error", error);
        }

        public final static class Builder {
        

            private Error error;

            private Builder() {
            }

            public Builder error(@Nonnull Error error) {
                this.error = Utils.checkNotNull(error, "error");
                return this;
            }

            /**
             * Goes through the Data constructor, so building without setting error fails there
             * with IllegalArgumentException.
             */
            public Data build() {
                return new Data(
                    error);
            }
        }
    }
}
