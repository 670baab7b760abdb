// Stand-in for the API server: no real API runs here. The SDK's tests and README example talk to
// this small in-memory server on loopback instead.
package com.google.genai.gaos.stubs;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.Headers;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Files inside environments, kept per environment and reachable while it exists. An upload starts
 * with a handshake (PUT /upload/{v}/environments/{environment}/files/{path}) that answers with an
 * X-Goog-Upload-URL on this server; the content then comes in POSTs to that URL whose
 * X-Goog-Upload-Offset must equal the bytes received so far, and the "upload, finalize" one stores
 * the file and answers with its metadata. GET /{v}/environments/{environment}/files/{path} lists a
 * directory (or one file), recursively if asked, in pages; with alt=media it gives the file's bytes.
 * The environments list is also made to filter by mode.
 */
public class EnvironmentRoutes {

    private static final int DEFAULT_PAGE_SIZE = 50;

    private record StoredFile(byte[] data, String mimeType, String created, String modified) {
    }

    private record Upload(String environment, String path, String mimeType, long size,
                          ByteArrayOutputStream received) {
    }

    private final Resources environments;
    private final Map<String, TreeMap<String, StoredFile>> files = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();

    private EnvironmentRoutes(Resources environments) {
        this.environments = environments;
    }

    static void register(StubServer s) {
        EnvironmentRoutes routes = new EnvironmentRoutes(s.resources("environments").filter("mode"));
        String upload = "/upload/{v}/environments/{environment}/files/{path*}";
        s.router().add("PUT", upload, routes::start)
                .add("POST", upload, routes::chunk)
                .add("GET", "/{v}/environments/{environment}/files/", routes::read)
                .add("GET", "/{v}/environments/{environment}/files/{path*}", routes::read);
    }

    private synchronized void start(Router.Call c) throws IOException {
        environments.get(c.param("environment"));
        Headers headers = c.exchange().getRequestHeaders();
        if (!"resumable".equals(headers.getFirst("X-Goog-Upload-Protocol"))
                || !"start".equals(headers.getFirst("X-Goog-Upload-Command"))) {
            throw ApiError.badRequest("expected X-Goog-Upload-Protocol: resumable and X-Goog-Upload-Command: start");
        }
        String length = "X-Goog-Upload-Header-Content-Length";
        long size = number(headers.getFirst(length), length);
        String mimeType = headers.getFirst("X-Goog-Upload-Header-Content-Type");
        String id = UUID.randomUUID().toString();
        uploads.put(id, new Upload(c.param("environment"), clean(c.param("path")),
                mimeType == null ? "application/octet-stream" : mimeType, size, new ByteArrayOutputStream()));
        // The upload URL handed back is plain http on this server, built from the request's Host
        // header; the real service gives an https URL on its own upload host.
        c.exchange().getResponseHeaders().set("X-Goog-Upload-URL", "http://" + headers.getFirst("Host")
                + c.exchange().getRequestURI().getRawPath() + "?upload_id=" + id);
        c.exchange().getResponseHeaders().set("X-Goog-Upload-Status", "active");
        c.send(200, Router.JSON.createObjectNode());
    }

    private synchronized void chunk(Router.Call c) throws IOException {
        Upload upload = uploads.get(c.query("upload_id"));
        if (upload == null) {
            throw ApiError.notFound("no upload session " + c.query("upload_id"));
        }
        Headers headers = c.exchange().getRequestHeaders();
        String command = headers.getFirst("X-Goog-Upload-Command");
        long offset = number(headers.getFirst("X-Goog-Upload-Offset"), "X-Goog-Upload-Offset");
        if (offset != upload.received.size()) {
            throw ApiError.badRequest("offset " + offset + " is not the " + upload.received.size() + " bytes received");
        }
        upload.received.write(c.bytes());
        if (upload.received.size() > upload.size) {
            throw ApiError.badRequest("more than the declared " + upload.size + " bytes");
        }
        if ("upload".equals(command)) {
            c.exchange().getResponseHeaders().set("X-Goog-Upload-Status", "active");
            c.send(200, Router.JSON.createObjectNode());
            return;
        }
        // Only "upload" and "upload, finalize" are taken here. The "query" command of Google's
        // resumable upload protocol, which reports the bytes received so far, is not supported: it
        // is refused here, or earlier when it carries no X-Goog-Upload-Offset.
        if (!"upload, finalize".equals(command)) {
            throw ApiError.badRequest("unknown X-Goog-Upload-Command: " + command);
        }
        if (upload.received.size() != upload.size) {
            throw ApiError.badRequest(upload.received.size() + " bytes received, " + upload.size + " declared");
        }
        uploads.remove(c.query("upload_id"));
        environments.get(upload.environment);
        TreeMap<String, StoredFile> stored = files.computeIfAbsent(upload.environment, e -> new TreeMap<>());
        StoredFile old = stored.get(upload.path);
        String now = Instant.now().toString();
        StoredFile file = new StoredFile(upload.received.toByteArray(), upload.mimeType,
                old == null ? now : old.created, now);
        stored.put(upload.path, file);
        c.exchange().getResponseHeaders().set("X-Goog-Upload-Status", "final");
        ObjectNode answer = Router.JSON.createObjectNode();
        answer.set("file", describe(upload.path, file));
        c.send(200, answer);
    }

    private synchronized void read(Router.Call c) throws IOException {
        String environment = c.param("environment");
        environments.get(environment);
        TreeMap<String, StoredFile> stored = files.getOrDefault(environment, new TreeMap<>());
        String path = clean(c.param("path"));
        StoredFile file = stored.get(path);
        if ("media".equals(c.query("alt"))) {
            if (file == null) {
                throw ApiError.notFound("file " + path + " not found in environments/" + environment);
            }
            c.exchange().getResponseHeaders().set("Content-Type", file.mimeType);
            c.exchange().sendResponseHeaders(200, file.data.length == 0 ? -1 : file.data.length);
            try (OutputStream out = c.exchange().getResponseBody()) {
                out.write(file.data);
            }
            return;
        }
        String prefix = path.isEmpty() ? "" : path + "/";
        boolean recursive = "true".equals(c.query("recursive"));
        List<ObjectNode> entries = new ArrayList<>();
        if (file != null) {
            entries.add(describe(path, file));
        }
        Set<String> directories = new HashSet<>();
        for (Map.Entry<String, StoredFile> entry : stored.tailMap(prefix).entrySet()) {
            if (!entry.getKey().startsWith(prefix)) {
                break;
            }
            String rest = entry.getKey().substring(prefix.length());
            int slash = rest.indexOf('/');
            if (recursive || slash < 0) {
                entries.add(describe(entry.getKey(), entry.getValue()));
            } else if (directories.add(rest.substring(0, slash))) {
                String directory = prefix + rest.substring(0, slash);
                entries.add(Router.JSON.createObjectNode().put("name", name(directory)).put("path", directory)
                        .put("type", "directory"));
            }
        }
        if (entries.isEmpty() && !path.isEmpty()) {
            throw ApiError.notFound("path " + path + " not found in environments/" + environment);
        }
        int size = Resources.number(c.query("page_size"), "page_size");
        int offset = Resources.number(c.query("page_token"), "page_token");
        size = size == 0 ? DEFAULT_PAGE_SIZE : size;
        ObjectNode page = Router.JSON.createObjectNode();
        ArrayNode list = page.putArray("files");
        entries.subList(Math.min(offset, entries.size()), Math.min(offset + size, entries.size())).forEach(list::add);
        if (offset + size < entries.size()) {
            page.put("next_page_token", String.valueOf(offset + size));
        }
        c.send(200, page);
    }

    private static ObjectNode describe(String path, StoredFile file) {
        return Router.JSON.createObjectNode().put("name", name(path)).put("path", path).put("type", "file")
                .put("mime_type", file.mimeType).put("size_bytes", String.valueOf(file.data.length))
                .put("created", file.created).put("modified", file.modified);
    }

    private static String name(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The path within the environment, without leading or trailing slashes ("" for the root). */
    private static String clean(String path) {
        return path == null ? "" : path.replaceAll("^/+|/+$", "");
    }

    private static long number(String value, String header) {
        try {
            long number = Long.parseLong(value);
            if (number >= 0) {
                return number;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw ApiError.badRequest("invalid " + header + ": " + value);
    }
}
