package com.google.genai.gaos.models.errors;

import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Custom exception type for a non-2xx HTTP response received from an API.
 */
public class GaosApiException extends GaosBaseException {
    /**
     * Constructs a new GaosApiException.
     *
     * @param message     The detail message of the exception.
     * @param code        The numeric code of the exception.
     * @param body        The body of the exception.
     * @param rawResponse The raw response of the exception.
     * @param cause       The cause of the exception.
     */
    public GaosApiException(
            String message,
            int code,
            @Nullable byte[] body,
            HttpResponse<InputStream> rawResponse,
            @Nullable Throwable cause) {
        super(message, code, body, rawResponse, cause);
    }

    /**
     * Factory method to build a new GaosApiException.
     *
     * @param message     The detail message of the exception.
     * @param rawResponse The raw response of the exception.
     * @return A new GaosApiException.
     */
    public static GaosApiException from(
            String message, HttpResponse<InputStream> rawResponse) {
        // Same as the three-argument form with no cause.
        return from(message, rawResponse, null);
    }

    /**
     * Factory method to build a new GaosApiException. If the response body cannot be read,
     * the exception is built without a body.
     *
     * @param message     The detail message of the exception.
     * @param rawResponse The raw response of the exception.
     * @param cause       The cause of the exception.
     * @return A new GaosApiException.
     */
    public static GaosApiException from(
            String message, HttpResponse<InputStream> rawResponse, @Nullable Throwable cause) {
        try {
            // If reading the body throws IOException, the exception is still built with the status
            // code and no body; unchecked exceptions from the read propagate.
            return new GaosApiException(
                    message, rawResponse.statusCode(), Utils.extractByteArrayFromBody(rawResponse),
                    rawResponse, cause);
        } catch (IOException e) {
            // The read failure is not chained; only the caller's cause is kept.
            return new GaosApiException(message, rawResponse.statusCode(), null, rawResponse, cause);
        }
    }

    /**
     * Gets the raw HTTP response.
     *
     * @return The raw HTTP response.
     */
    @Override
    public HttpResponse<InputStream> rawResponse() {
        // The constructor only takes InputStream-bodied responses, so this cast matches what was
        // passed in.
        return (HttpResponse<InputStream>) super.rawResponse();
    }
}
