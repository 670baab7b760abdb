/*
 * Exposes the content type, status code and raw HTTP response of an asynchronous call's result.
 */
package com.google.genai.gaos.utils;

import com.google.genai.gaos.utils.transport.HttpResponse;

import java.io.InputStream;

public interface AsyncResponse {
    String contentType();

    int statusCode();

    HttpResponse<InputStream> rawResponse();
}
