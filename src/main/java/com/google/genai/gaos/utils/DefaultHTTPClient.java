/*
 * Sends SDK requests through a JDK HttpClient fixed to HTTP/1.1 that follows normal redirects and
 * runs on a cached pool of daemon threads. Both send paths first convert the SDK request with
 * toJdk, which refuses work once the client is closed, drops restricted headers and picks a body
 * publisher. The JDK response is then wrapped, with its headers copied, into the SDK HttpResponse,
 * and the body is left as an unread stream. A volatile flag turns on logging of each request, with
 * credential headers redacted, and of each response.
 */
package com.google.genai.gaos.utils;

import com.google.genai.gaos.utils.transport.HttpBody;
import com.google.genai.gaos.utils.transport.HttpRequest;
import com.google.genai.gaos.utils.transport.HttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.UncheckedIOException;
import java.net.http.HttpClient;
import java.net.http.HttpRequest.BodyPublisher;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse.BodyHandlers;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The HTTP client the SDK uses when the caller sets none, on the JDK's java.net.http client. */
public class DefaultHTTPClient implements HTTPClient {

    private static final SpeakeasyLogger logger = SpeakeasyLogger.getLogger(DefaultHTTPClient.class);

    /** Headers that the JDK client sets itself and refuses from callers. */
    private static final Set<String> RESTRICTED = Set.of("connection", "content-length", "expect", "host", "upgrade");

    /**
     * Daemon threads do not keep the JVM running once the caller's own threads end, and the cached
     * pool reuses idle threads before creating new ones.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "gaos-http");
        thread.setDaemon(true);
        return thread;
    });
    private final HttpClient client = HttpClient.newBuilder()
            .version(HttpClient.Version.HTTP_1_1)
            .followRedirects(HttpClient.Redirect.NORMAL)
            .executor(executor)
            .build();
    private volatile boolean debugLogging;

    @Override
    public HttpResponse<InputStream> send(HttpRequest request) throws IOException {
        try {
            // The body comes back as a live stream, so the caller owns it and must read or close
            // it; only the status and headers are read here.
            return send(request, client.send(toJdk(request), BodyHandlers.ofInputStream()));
        } catch (InterruptedException e) {
            // The interrupt flag is restored before the exception is converted, so callers further
            // up still see the interruption while this method keeps its IOException signature.
            Thread.currentThread().interrupt();
            throw new InterruptedIOException(e.getMessage());
        }
    }

    @Override
    public CompletableFuture<HttpResponse<InputStream>> sendAsync(HttpRequest request) {
        java.net.http.HttpRequest jdkRequest;
        try {
            jdkRequest = toJdk(request);
        } catch (IOException e) {
            return Java8Compat.failedFuture(e);
        }
        return client.sendAsync(jdkRequest, BodyHandlers.ofInputStream()).thenApply(r -> send(request, r));
    }

    @Override
    public void enableDebugLogging(boolean enabled) {
        this.debugLogging = enabled;
    }

    @Override
    public boolean isDebugLoggingEnabled() {
        return debugLogging;
    }

    /** Stops the client's threads; requests sent afterwards fail. */
    @Override
    public void close() {
        executor.shutdownNow();
    }

    private java.net.http.HttpRequest toJdk(HttpRequest request) throws IOException {
        // This check runs on every conversion, so after close() both send and sendAsync fail with
        // this IOException before any network work starts.
        if (executor.isShutdown()) {
            throw new IOException("HTTP client is closed");
        }
        java.net.http.HttpRequest.Builder b = java.net.http.HttpRequest.newBuilder(request.uri());
        request.headers().forEach((name, values) -> {
            // Names are compared in lower case, so Host or Content-Length are skipped whatever
            // their casing, since the JDK builder would reject them.
            if (!RESTRICTED.contains(name.toLowerCase())) {
                values.forEach(value -> b.header(name, value));
            }
        });
        b.method(request.method(), request.body().map(DefaultHTTPClient::publisher).orElse(BodyPublishers.noBody()));
        if (debugLogging) {
            logger.info("Request: {} {} headers={}", request.method(), request.uri(), redacted(request.headers()));
        }
        return b.build();
    }

    private static BodyPublisher publisher(HttpBody body) {
        long length = body.contentLength();
        // The supplier cannot throw checked exceptions, so an IOException from opening the body is
        // rethrown as UncheckedIOException.
        BodyPublisher stream = BodyPublishers.ofInputStream(() -> {
            try {
                return body.stream();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        // For example, a length of -1 streams the body with unknown size, 0 sends no body and
        // never opens the stream, and 42 sends a fixed 42-byte body.
        return length < 0 ? stream : length == 0 ? BodyPublishers.noBody() : BodyPublishers.fromPublisher(stream, length);
    }

    private HttpResponse<InputStream> send(HttpRequest request, java.net.http.HttpResponse<InputStream> response) {
        Headers headers = new Headers();
        response.headers().map().forEach((name, values) -> values.forEach(value -> headers.add(name, value)));
        if (debugLogging) {
            logger.info("Response: {} {} status={} headers={}", request.method(), request.uri(),
                    response.statusCode(), headers);
        }
        return new HttpResponse<>(request, response.statusCode(), headers, response.body());
    }

    private static Headers redacted(Headers headers) {
        Headers copy = new Headers();
        // Only the values of authorization and x-goog-api-key, matched ignoring case, are
        // replaced; all other names and values are copied, and the request's own headers are not
        // changed.
        headers.forEach((name, values) -> values.forEach(value -> copy.add(name,
                name.equalsIgnoreCase("authorization") || name.equalsIgnoreCase("x-goog-api-key") ? "[redacted]" : value)));
        return copy;
    }
}
