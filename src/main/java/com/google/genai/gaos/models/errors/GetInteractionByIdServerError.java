/*
 * Builds the server-side exception for a failed interaction lookup from its HTTP response. It
 * keeps the status code, the raw bytes and the response, along with either the decoded error
 * payload or the exception that stopped reading or parsing. The from factory reads the body into
 * bytes and then maps them with the shared Jackson mapper onto the nested Data class. On each of
 * its three paths, from sets exactly one of data and deserializationException. Data holds one
 * Error, and both its JSON creator and its Builder go through a constructor that refuses null.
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

public class GetInteractionByIdServerError extends GaosServerException {

    @Nullable
    private final Data data;

    @Nullable
    private final Throwable deserializationException;

    /**
     * Constructs a server error exception.
     */
    public GetInteractionByIdServerError(
            int code,
            byte[] body,
            HttpResponse<?> rawResponse,
            @Nullable Data data,
            @Nullable Throwable deserializationException) {
        // A fixed message and a null final argument go to the superclass, so callers find any
        // parse failure through deserializationException().
        super("API error occurred", code, body, rawResponse, null);
        this.data = data;
        this.deserializationException = deserializationException;
    }

    /**
     * No read or parse exception propagates: each one becomes part of the returned exception.
     * Example: a status 503 body that is not JSON yields code 503, the raw bytes, an empty data()
     * and the mapper's exception.
     */
    public static GetInteractionByIdServerError from(
            HttpResponse<InputStream> response) {
        byte[] bytes;
        try {
            // The body stream is consumed here, which is why the same bytes serve both parsing and
            // the exception body. If this read fails, the body is null.
            bytes = Utils.extractByteArrayFromBody(response);
        } catch (Exception e) {
            // unable to read the response body so we propagate the exception with the raw response
            return new GetInteractionByIdServerError(response.statusCode(), null, response, null, e);
        }

        try {
            // Invalid JSON ends in the catch below, and so does a payload whose error is null,
            // because the Data creator rejects it.
            GetInteractionByIdServerError.Data data = Utils.mapper().readValue(bytes, GetInteractionByIdServerError.Data.class);
            return new GetInteractionByIdServerError(response.statusCode(), bytes, response, data, null);
        } catch (Exception e) {
            // no error class matched so we propagate the exception with the raw response
            return new GetInteractionByIdServerError(response.statusCode(), bytes, response, null, e);
        }
    }

    /**
     * @deprecated Please use data() instead.
     */
    @Deprecated
    public Optional<Error> error() {
            // Flattens data() into its error, giving empty when parsing did not succeed.
            return data().flatMap(Data::error);
    }

    public Optional<Data> data() {
        return Optional.ofNullable(data);
    }

    public Optional<Throwable> deserializationException() {
        return Optional.ofNullable(deserializationException);
    }

    /**
     * Shape of the server error body: one object with an error property. Equality and hash use
     * only that field, and withError can still change it later.
     */
    public static class Data {
    

        @JsonProperty("error")
        private Error error;

        @JsonCreator
        public Data(
                @JsonProperty("error") @Nonnull Error error) {
            // A null error raises IllegalArgumentException here, so any constructed Data has a
            // present error().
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
             * Building without calling error(...) first reaches the constructor with null and
             * throws IllegalArgumentException.
             */
            public Data build() {
                return new Data(
                    error);
            }
        }
    }
}
