package com.google.genai.gaos.utils.transport;

import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Utils;

import java.util.Optional;

/** Immutable HTTP response. */
public final class HttpResponse<T> {
  private final HttpRequest request;
  private final int statusCode;
  private final Headers headers;
  private final T body;

  /**
   * Construct a response.
   *
   * @param request originating request
   * @param statusCode status code
   * @param headers response headers
   * @param body response body
   */
  public HttpResponse(HttpRequest request, int statusCode, Headers headers, T body) {
    Utils.checkNotNull(request, "request");
    Utils.checkNotNull(headers, "headers");
    // Body may not be null, so a body-less response still needs a non-null value.
    Utils.checkNotNull(body, "body");

    this.request = request;
    this.statusCode = statusCode;
    this.headers = headers;
    this.body = body;
  }

  /** The originating request. */
  public HttpRequest request() {
    return request;
  }

  /** HTTP status code. */
  public int statusCode() {
    return statusCode;
  }

  /** Copy of the headers. */
  public Headers headers() {
    // Returns a copy, so caller edits never reach this response's headers.
    return copyOf(this.headers);
  }

  private static Headers copyOf(Headers headers) {
    Headers copy = new Headers();
    headers.forEach((name, values) -> values.forEach(value -> copy.add(name, value)));
    return copy;
  }

  /** Convenience: first Content-Type header, if present. */
  public Optional<String> contentType() {
    // Reads the stored headers directly because nothing is changed, so no copy is needed.
    return headers.first("Content-Type");
  }

  /** Body entity. */
  public T body() {
    return body;
  }

  @Override
  public String toString() {
    return "HttpResponse[" + statusCode + ", " + request.method() + " " + request.uri() + "]";
  }
}
