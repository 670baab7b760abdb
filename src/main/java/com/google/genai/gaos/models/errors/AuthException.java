package com.google.genai.gaos.models.errors;

import com.google.genai.gaos.utils.transport.HttpResponse;

import java.io.InputStream;
import java.util.Optional;

/**
 * Custom exception type for authentication errors.
 */
public class AuthException extends GaosClientException {
    public AuthException(String message, int code, byte[] body,
            HttpResponse<InputStream> rawResponse) {
        super(message, code, body, rawResponse, null);
    }

    /**
     * Gets the status code of the HTTP response.
     *
     * @return The status code of the HTTP response.
     * @deprecated Use {@link #code()} instead.
     */
    @Deprecated
    public Optional<Integer> statusCode() {
        // Never empty when it returns; it wraps the same value that code() gives.
        return Optional.of(super.code());
    }

    @Override
    public HttpResponse<InputStream> rawResponse() {
        // The constructor only takes InputStream-bodied responses, so this cast matches what was
        // passed in.
        return (HttpResponse<InputStream>) super.rawResponse();
    }
}
