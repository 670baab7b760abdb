// Stand-in for the API server: no real API runs here. The SDK's tests and README example talk to
// this small in-memory server on loopback instead.
package com.google.genai.gaos.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * In-memory stand-in for the API server, listening on the loopback address. Every path starts
 * with an API version segment, which may be any value. Further routes are added to
 * {@link #router()}, and may use the stored resources through {@link #resources(String)}.
 */
public class StubServer implements AutoCloseable {

    private static final String[] ALL = {"create", "list", "get", "patch", "delete"};
    private static final String[] NO_PATCH = {"create", "list", "get", "delete"};

    /** Fields a credential create body needs, by its "type" (see the credentials create params). */
    private static final Map<String, List<String>> CREDENTIAL_FIELDS = Map.of(
            "environment_variable", List.of("id", "injection_location", "value"),
            "bearer_token", List.of("id", "token"),
            "oauth2", List.of("client_id", "client_secret", "id", "refresh_token", "token_url"));

    /** Fields a voice create body needs, by the voice's "type". */
    private static final Map<String, List<String>> VOICE_FIELDS = Map.of(
            "prompted", List.of("voice.prompted.input"),
            "replicated", List.of("voice.replicated.consent_audio", "voice.replicated.source_audio"));

    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Router router = new Router();
    private final Map<String, Resources> resources = new HashMap<>();

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", router);
        server.setExecutor(executor);
        add(new Resources("agents").idFromBody(), NO_PATCH);
        add(new Resources("credentials").idFromBody()
                .required(body -> CREDENTIAL_FIELDS.getOrDefault(body.path("type").asText(), List.of("type", "id")))
                .times("create_time", "update_time").status("status", "active")
                .shown("id", "type", "status", "create_time", "update_time"), ALL);
        add(new Resources("environments").times("created", "updated").status("status", "active"), NO_PATCH);
        add(new Resources("triggers").required("interaction", "schedule", "time_zone")
                .times("create_time", "update_time").status("status", "active"), "create", "get", "delete");
        add(new Resources("voices").required(body -> VOICE_FIELDS.getOrDefault(
                        body.path("voice").path("type").asText(), List.of("voice", "voice.type")))
                .prepare(StubServer::voice), NO_PATCH);
        add(new Resources("webhooks").required("subscribed_events", "uri")
                .times("create_time", "update_time").status("state", "enabled")
                .prepare(StubServer::withSigningSecret).createOnly("new_signing_secret"), ALL);
        EnvironmentRoutes.register(this);
        DecisionRoutes.register(this);
        TriggerRoutes.register(this);
        WebhookRoutes.register(this);
        add(InteractionRoutes.register(this));
    }

    /** Starts a server on the port, or on any free port for 0. */
    public static StubServer start(int port) {
        try {
            StubServer stub = new StubServer(port);
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + port();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Router router() {
        return router;
    }

    /** The stored resources of one kind, by its path segment (e.g. "webhooks"). */
    public Resources resources(String name) {
        return resources.get(name);
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Runs the server on the port of the system property stub.port (default 8080). */
    public static void main(String[] args) throws InterruptedException {
        StubServer stub = start(Integer.getInteger("stub.port", 8080));
        System.out.println("Stand-in API server listening on " + stub.url());
        Thread.currentThread().join();
    }

    /** A new random webhook signing secret. */
    static String newSigningSecret() {
        byte[] bytes = new byte[32];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** The form of a signing secret that answers show after its creation. */
    static String truncate(String secret) {
        return "..." + secret.substring(secret.length() - 4);
    }

    private void add(Resources kind, String... operations) {
        resources.put(kind.name(), kind.register(router, operations));
    }

    /**
     * A voice is stored as the request's "voice", less the replicated audio that answers omit; a
     * replicated voice keeps its source audio as its sample.
     */
    private static ObjectNode voice(ObjectNode body) {
        ObjectNode voice = (ObjectNode) body.get("voice");
        JsonNode replicated = voice.remove("replicated");
        if (replicated != null && !voice.has("sample_audio")) {
            voice.set("sample_audio", replicated.get("source_audio"));
        }
        return voice;
    }

    /** A new webhook gets a signing secret, in full only in the create answer. */
    private static ObjectNode withSigningSecret(ObjectNode webhook) {
        String secret = newSigningSecret();
        webhook.put("new_signing_secret", secret);
        webhook.putArray("signing_secrets").addObject().put("truncated_secret", truncate(secret));
        return webhook;
    }
}
