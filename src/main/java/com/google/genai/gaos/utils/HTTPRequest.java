package com.google.genai.gaos.utils;

import com.google.genai.gaos.utils.transport.HttpBody;
import com.google.genai.gaos.utils.transport.HttpRequest;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Mutable request that an operation fills step by step (headers, query parameters, body) and
 * then turns into an immutable {@link HttpRequest}.
 */
public class HTTPRequest {

    private final String baseURL;
    private final String method;
    private final Headers headers = new Headers();
    private final StringBuilder query = new StringBuilder();
    private Optional<SerializedBody> body = Optional.empty();

    public HTTPRequest(String baseURL, String method) {
        this.baseURL = baseURL;
        this.method = method;
    }

    public HTTPRequest addHeader(String name, String value) {
        headers.add(name, value);
        return this;
    }

    public HTTPRequest addHeaders(Headers more) {
        more.forEach((name, values) -> values.forEach(value -> headers.add(name, value)));
        return this;
    }

    /** Appends each name and value, encoded, to the query string, in the map's order. */
    public HTTPRequest addQueryParams(Map<String, List<String>> params) {
        params.forEach((name, values) -> values.forEach(value -> query
                .append(query.length() == 0 ? "" : "&")
                .append(encode(name)).append('=').append(encode(value))));
        return this;
    }

    public HTTPRequest setBody(Optional<SerializedBody> body) {
        this.body = body;
        return this;
    }

    /** The request, with the body's content type as Content-Type. */
    public HttpRequest build() {
        String url = query.length() == 0 ? baseURL
                : baseURL + (baseURL.contains("?") ? "&" : "?") + query;
        HttpRequest.Builder b = HttpRequest.builder().method(method).uri(URI.create(url));
        headers.forEach((name, values) -> values.forEach(value -> b.header(name, value)));
        body.ifPresent(serialized -> b.setHeader("Content-Type", serialized.contentType())
                .body(HttpBody.of(serialized.body())));
        return b.build();
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
