package com.google.genai.gaos.utils;

import com.google.genai.gaos.utils.transport.HttpResponse;

import java.io.InputStream;

/**
 * Represents an HTTP response.
 */
public interface Response {

    /**
     * Get the response status code.
     */
    int statusCode();

    /**
     * Get the response content type.
     */
    String contentType();

    /**
     * Get the raw response.
     */
    HttpResponse<InputStream> rawResponse();
}
