package com.google.genai.gaos.models.errors;

import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.util.Optional;

/** Base of the SDK's errors for an answer the API gave: its status code, body and raw response. */
public class GaosBaseException extends RuntimeException {

    private final int code;
    private final byte[] body;
    private final HttpResponse<?> rawResponse;

    public GaosBaseException(String message, int code, @Nullable byte[] body, HttpResponse<?> rawResponse,
            @Nullable Throwable cause) {
        super(message, cause);
        this.code = code;
        this.body = body;
        this.rawResponse = rawResponse;
    }

    /** The HTTP status code. */
    public int code() {
        return code;
    }

    /** The response body, when it could be read. */
    public Optional<byte[]> body() {
        return Optional.ofNullable(body);
    }

    public HttpResponse<?> rawResponse() {
        return rawResponse;
    }

    @Override
    public String getMessage() {
        String text = body == null ? "" : new String(body, StandardCharsets.UTF_8);
        return super.getMessage() + ": Status " + code + (text.isEmpty() ? "" : " Body: " + text);
    }
}
