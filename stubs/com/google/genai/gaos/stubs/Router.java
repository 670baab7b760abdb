// Stand-in for the API server: no real API runs here. The SDK's tests and README example talk to
// this small in-memory server on loopback instead.
package com.google.genai.gaos.stubs;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dispatches requests to handlers registered for a method and a path pattern. In a pattern,
 * {name} matches one path segment up to a '/' or ':' (so "/{v}/webhooks/{id}:ping" and
 * "/{v}/webhooks/{id}" stay apart), and {name*} matches the rest of the path, slashes included.
 * Routes are tried in the order they were added.
 */
public class Router implements HttpHandler {

    public static final ObjectMapper JSON = new ObjectMapper();

    private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\w+)(\\*?)}");

    /** Answers one request; throw {@link ApiError} for an error answer. */
    @FunctionalInterface
    public interface Handler {
        void handle(Call call) throws IOException;
    }

    private record Route(String method, Pattern pattern, List<String> names, Handler handler) {
    }

    private final List<Route> routes = new CopyOnWriteArrayList<>();

    public Router add(String method, String pattern, Handler handler) {
        StringBuilder regex = new StringBuilder();
        List<String> names = new ArrayList<>();
        Matcher m = PLACEHOLDER.matcher(pattern);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(pattern.substring(last, m.start())));
            regex.append(m.group(2).isEmpty() ? "([^/:]+)" : "(.+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(pattern.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
        return this;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange, new HashMap<>());
        try {
            String path = exchange.getRequestURI().getRawPath();
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (route.method.equalsIgnoreCase(exchange.getRequestMethod()) && m.matches()) {
                    for (int i = 0; i < route.names.size(); i++) {
                        call.params.put(route.names.get(i), decode(m.group(i + 1)));
                    }
                    route.handler.handle(call);
                    return;
                }
            }
            throw ApiError.notFound("no route for " + exchange.getRequestMethod() + " " + path);
        } catch (ApiError e) {
            call.sendIfOpen(e.code(), e.body());
        } catch (RuntimeException e) {
            call.sendIfOpen(500, new ApiError(500, "INTERNAL", String.valueOf(e)).body());
        } finally {
            exchange.close();
        }
    }

    private static String decode(String raw) {
        return URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** One request being answered: its path parameters, query, body and the answer. */
    public static class Call {

        private final HttpExchange exchange;
        private final Map<String, String> params;
        private boolean sent;

        Call(HttpExchange exchange, Map<String, String> params) {
            this.exchange = exchange;
            this.params = params;
        }

        /** The raw exchange, for answers that are not one JSON document (e.g. streams). */
        public HttpExchange exchange() {
            return exchange;
        }

        /** A path parameter named in the route's pattern, decoded. */
        public String param(String name) {
            return params.get(name);
        }

        /** The first value of a query parameter, decoded, or null. */
        public String query(String name) {
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    if (key.equals(name)) {
                        return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    }
                }
            }
            return null;
        }

        public byte[] bytes() throws IOException {
            return exchange.getRequestBody().readAllBytes();
        }

        /** The body as a JSON object; an empty body reads as {}. */
        public ObjectNode json() throws IOException {
            byte[] bytes = bytes();
            JsonNode node;
            try {
                node = bytes.length == 0 ? JSON.createObjectNode() : JSON.readTree(bytes);
            } catch (JsonProcessingException e) {
                throw ApiError.badRequest("body is not valid JSON: " + e.getOriginalMessage());
            }
            if (!(node instanceof ObjectNode)) {
                throw ApiError.badRequest("body must be a JSON object");
            }
            return (ObjectNode) node;
        }

        /** Answers with status and body as application/json. */
        public void send(int status, JsonNode body) throws IOException {
            byte[] bytes = JSON.writeValueAsBytes(body);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            sent = true;
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }

        private void sendIfOpen(int status, JsonNode body) throws IOException {
            if (!sent) {
                send(status, body);
            }
        }
    }
}
