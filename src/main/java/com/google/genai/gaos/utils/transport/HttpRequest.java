/*
 * Holds an immutable HTTP request and the mutable builder that creates it. The builder starts with
 * method GET, an empty header set and no body, and build() requires a URI. Headers are copied at
 * build time and again on each headers() and toBuilder() call, so edits to a returned or builder
 * Headers are not seen by a built request; the body Optional itself is passed along unchanged.
 */
package com.google.genai.gaos.utils.transport;

import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Utils;

import java.net.URI;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

/** Immutable HTTP request. */
public final class HttpRequest {
  private final String method;
  private final URI uri;
  private final Headers headers;
  private final Optional<HttpBody> body;

  private HttpRequest(String method, URI uri, Headers headers, Optional<HttpBody> body) {
    this.method = method;
    this.uri = uri;
    this.headers = headers;
    this.body = body;
  }

  /** HTTP method (uppercase). */
  public String method() {
    return method;
  }

  /** Request URI. */
  public URI uri() {
    return uri;
  }

  /** Copy of the headers. */
  public Headers headers() {
    // Returns a fresh copy, so callers cannot change this request's headers.
    return copyOf(this.headers);
  }

  /** Optional request body. */
  public Optional<HttpBody> body() {
    return body;
  }

  /** Create a new builder. */
  public static Builder builder() {
    return new Builder();
  }

  /** Create a builder initialized from this request (headers copied). */
  public Builder toBuilder() {
    var b = new Builder();
    b.method = method;
    b.uri = uri;
    // Copied so that header edits on the builder leave this request untouched.
    b.headers = copyOf(this.headers);
    b.body = body;
    return b;
  }

  @Override
  public String toString() {
    return method + " " + uri;
  }

  private static Headers copyOf(Headers headers) {
    Headers copy = new Headers();
    // Re-adds each name/value pair one at a time, so a header with several values keeps all of
    // them.
    headers.forEach((name, values) -> values.forEach(value -> copy.add(name, value)));
    return copy;
  }

  /** Builder for HttpRequest. */
  public static final class Builder {
    private String method = "GET";
    private URI uri;
    private Headers headers = new Headers();
    private Optional<HttpBody> body = Optional.empty();

    private Builder() {}

    /** Set method (uppercased). */
    public Builder method(String method) {
      Utils.checkNotNull(method, "method");
      // A fixed locale keeps the result independent of the default locale; for example "patch"
      // becomes "PATCH".
      this.method = method.toUpperCase(Locale.ENGLISH);
      return this;
    }

    /** Set URI. */
    public Builder uri(URI uri) {
      Utils.checkNotNull(uri, "uri");
      this.uri = uri;
      return this;
    }

    /** Add a header value. */
    public Builder header(String name, String value) {
      Utils.checkNotNull(name, "name");
      Utils.checkNotNull(value, "value");
      this.headers.add(name, value);
      return this;
    }

    /** Replace a header (case-insensitive). */
    public Builder setHeader(String name, String value) {
      Utils.checkNotNull(name, "name");
      Utils.checkNotNull(value, "value");
      // Rebuilds the headers without any name equal to the given one ignoring case, then adds the
      // new value, so "content-type: a" and "Content-Type: b" both give way to one entry under the
      // caller's spelling.
      var replaced = new Headers();
      this.headers.forEach((existingName, values) -> {
        if (!existingName.equalsIgnoreCase(name)) {
          values.forEach(v -> replaced.add(existingName, v));
        }
      });
      replaced.add(name, value);
      this.headers = replaced;
      return this;
    }

    /**
     * Add all headers from a map.
     *
     * @param headers map of header name to values
     * @return builder
     */
    public Builder headers(Map<String, List<String>> headers) {
      Utils.checkNotNull(headers, "headers");
      // Appends to existing values rather than replacing them.
      headers.forEach((name, values) -> values.forEach(value -> this.headers.add(name, value)));
      return this;
    }

    /** Set body. */
    public Builder body(HttpBody body) {
      Utils.checkNotNull(body, "body");
      this.body = Optional.of(body);
      return this;
    }

    /** Build an immutable HttpRequest. */
    public HttpRequest build() {
      // Only the URI has no default.
      if (uri == null) {
        throw new IllegalStateException("uri must be set");
      }
      // Copied so that later builder calls cannot alter the built request.
      return new HttpRequest(method, uri, copyOf(headers), body);
    }
  }
}
