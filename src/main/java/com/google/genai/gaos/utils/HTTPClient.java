package com.google.genai.gaos.utils;

import com.google.genai.gaos.utils.transport.HttpRequest;
import com.google.genai.gaos.utils.transport.HttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CompletableFuture;

/**
 * Transport used by the SDK. Callers consume the InputStream body of each response and are
 * responsible for closing it.
 */
public interface HTTPClient extends AutoCloseable {
    
    /**
     * Sends an HTTP request synchronously.
     * @param request The HTTP request to send
     * @return The HTTP response
     * @throws IOException if the request fails
     */
    HttpResponse<InputStream> send(HttpRequest request) throws IOException;
    
    /**
     * Sends an HTTP request asynchronously.
     * @param request The HTTP request to send
     * @return A future that completes with the HTTP response
     */
    CompletableFuture<HttpResponse<InputStream>> sendAsync(HttpRequest request);
    
    /**
     * Enables debug logging for this client.
     * Default implementation does nothing.
     * @param enabled Whether to enable debug logging
     */
    default void enableDebugLogging(boolean enabled) {
        // Default implementation does nothing
    }
    
    /**
     * Checks if debug logging is enabled for this client.
     * @return true if debug logging is enabled, false otherwise
     */
    default boolean isDebugLoggingEnabled() {
        return false;
    }
    
    /**
     * A no-op by default, so clients that hold no resources can still be used in
     * try-with-resources without overriding this.
     */
    @Override
    default void close() throws Exception {
        // Default implementation does nothing
    }
}
