/*
 * Holds the mutable settings a client is built from: the HTTP client, security source, server
 * choice, retry config and scheduler, and the sync and async hook registries. initialize() fills
 * in defaults and registers a header hook on each registry, so hooks should be set before it runs;
 * a Hooks passed to setHooks afterwards lacks that hook. The hooks read globals on each request,
 * so header values added to globals after initialize still reach later requests.
 */
package com.google.genai.gaos;

import com.google.genai.gaos.utils.AsyncHooks;
import com.google.genai.gaos.utils.DefaultHTTPClient;
import com.google.genai.gaos.utils.Globals;
import com.google.genai.gaos.utils.HTTPClient;
import com.google.genai.gaos.utils.Hooks;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.transport.HttpRequest;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** The settings that GenAI's builder collects and that every sub-client and operation reads. */
public class SDKConfiguration {

    public static final String LANGUAGE = "java";
    public static final String SDK_VERSION = "0.1.0";
    /**
     * Evaluates to "gaos/java 0.1.0".
     */
    public static final String USER_AGENT = "gaos/" + LANGUAGE + " " + SDK_VERSION;

    /** Parameters sent with every request, such as the api_version path segment. */
    public final Globals globals = new Globals();

    private HTTPClient client = new DefaultHTTPClient();
    private SecuritySource securitySource = SecuritySource.of(null);
    private String serverUrl;
    private int serverIdx = 0;
    private Optional<RetryConfig> retryConfig = Optional.empty();
    /**
     * Stays null until initialize creates a default, unless setAsyncRetryScheduler supplied one.
     */
    private ScheduledExecutorService retryScheduler;
    private Hooks hooks = new Hooks();
    /**
     * This field is final and has no setter, so the header hook that initialize registers stays on
     * the instance every caller sees.
     */
    private final AsyncHooks asyncHooks = new AsyncHooks();

    public HTTPClient client() {
        return client;
    }

    public void setClient(HTTPClient client) {
        this.client = client;
    }

    public SecuritySource securitySource() {
        return securitySource;
    }

    public void setSecuritySource(SecuritySource securitySource) {
        this.securitySource = securitySource;
    }

    public String serverUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public int serverIdx() {
        return serverIdx;
    }

    public void setServerIdx(int serverIdx) {
        this.serverIdx = serverIdx;
    }

    public Optional<RetryConfig> retryConfig() {
        return retryConfig;
    }

    public void setRetryConfig(Optional<RetryConfig> retryConfig) {
        this.retryConfig = retryConfig;
    }

    /** The scheduler that waits between async retries. */
    public ScheduledExecutorService retryScheduler() {
        return retryScheduler;
    }

    public void setAsyncRetryScheduler(ScheduledExecutorService retryScheduler) {
        this.retryScheduler = retryScheduler;
    }

    public Hooks hooks() {
        return hooks;
    }

    public void setHooks(Hooks hooks) {
        this.hooks = hooks;
    }

    public AsyncHooks asyncHooks() {
        return asyncHooks;
    }

    /**
     * Completes the configuration once the builder is done: a retry scheduler when none was set,
     * and hooks that put the global headers (such as x-goog-user-project) on every request.
     */
    public void initialize() {
        // Restores the default if setClient(null) was called earlier.
        if (client == null) {
            client = new DefaultHTTPClient();
        }
        if (retryScheduler == null) {
            // With a single thread, all async retry waits queue on the one scheduler.
            retryScheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
                Thread thread = new Thread(runnable, "gaos-retry");
                // A daemon thread does not keep the JVM alive once the program's other threads
                // end.
                thread.setDaemon(true);
                return thread;
            });
        }
        // Registers on whichever Hooks object is current at this moment. Calling initialize twice
        // adds a second hook, but that hook adds nothing, because the first has already set the
        // headers.
        hooks.registerBeforeRequest((context, request) -> withGlobalHeaders(request));
        asyncHooks.registerBeforeRequest((context, request) ->
                CompletableFuture.completedFuture(withGlobalHeaders(request)));
    }

    private HttpRequest withGlobalHeaders(HttpRequest request) {
        HttpRequest.Builder b = request.toBuilder();
        globals.params("header").forEach((name, value) -> {
            // The check runs against the incoming request, so a header the caller already set wins
            // over the global value of the same name.
            if (request.headers().first(name).isEmpty()) {
                b.header(name, value.toString());
            }
        });
        return b.build();
    }

    /** Closes the HTTP client that every sub-client shares. */
    public void closeClient() throws Exception {
        client.close();
    }
}
