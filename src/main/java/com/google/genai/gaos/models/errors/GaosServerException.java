/*
 * Marks an API error answer of the 5XX class, adding nothing to GaosBaseException's code, body,
 * raw response and message.
 */
package com.google.genai.gaos.models.errors;

import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nullable;

/** An error answer of the 5XX class. */
public class GaosServerException extends GaosBaseException {

    public GaosServerException(String message, int code, @Nullable byte[] body, HttpResponse<?> rawResponse,
            @Nullable Throwable cause) {
        super(message, code, body, rawResponse, cause);
    }
}
