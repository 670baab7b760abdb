package com.google.genai.gaos.utils;

import com.google.genai.gaos.utils.transport.HttpResponse;

import java.io.InputStream;

/**
 * Exception used to communicate that an async request should be retried.
 */
public final class AsyncRetryableException extends Exception {
  /**
   * The matched response is kept so it can be returned when retries run out, or closed before the
   * next attempt.
   */
  private final HttpResponse<InputStream> response;

  public AsyncRetryableException(HttpResponse<InputStream> response) {
    this.response = response;
  }

  public HttpResponse<InputStream> response() {
    return response;
  }
}
