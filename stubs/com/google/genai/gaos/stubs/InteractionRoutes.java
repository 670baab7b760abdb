// Stand-in for the API server: no real API runs here. The SDK's tests and README example talk to
// this small in-memory server on loopback instead.
package com.google.genai.gaos.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * The interaction routes: create, get, cancel and delete under /{v}/interactions, answered by the
 * {@link EchoModel}. With stream: true (a body field on create, a query parameter on get) the
 * answer is a text/event-stream of the interaction's events, ended by "data: [DONE]". Errors
 * answer {"error":{"code":"NOT_FOUND","message":"..."}}, the shape the interaction error models
 * read (their code is text).
 */
public final class InteractionRoutes {

    private InteractionRoutes() {
    }

    /** Adds the routes and returns the store of interactions for the server to keep. */
    static Resources register(StubServer s) {
        Resources interactions = new Resources("interactions").times("created", "updated");
        add(s, "POST", "/{v}/interactions", c -> {
            ObjectNode body = c.json();
            answer(c, EchoModel.run(s, body), body.path("stream").asBoolean());
        });
        add(s, "GET", "/{v}/interactions/{id}",
                c -> answer(c, EchoModel.read(s, c.param("id")), "true".equals(c.query("stream"))));
        add(s, "POST", "/{v}/interactions/{id}/cancel", c -> {
            ObjectNode cancelled;
            synchronized (interactions) {
                if (!"in_progress".equals(interactions.get(c.param("id")).path("status").asText())) {
                    throw ApiError.badRequest("interaction " + c.param("id") + " is not in progress");
                }
                cancelled = interactions.update(c.param("id"), Router.JSON.createObjectNode().put("status", "cancelled"));
            }
            c.send(200, cancelled);
        });
        add(s, "DELETE", "/{v}/interactions/{id}", c -> {
            interactions.delete(c.param("id"));
            c.send(200, Router.JSON.createObjectNode());
        });
        return interactions;
    }

    private static void add(StubServer s, String method, String pattern, Router.Handler handler) {
        s.router().add(method, pattern, c -> {
            try {
                handler.handle(c);
            } catch (ApiError e) {
                ObjectNode body = e.body();
                ObjectNode error = (ObjectNode) body.get("error");
                error.set("code", error.remove("status"));
                c.send(e.code(), body);
            }
        });
    }

    /** Answers the interaction as JSON, or as the events that tell it. */
    private static void answer(Router.Call c, ObjectNode interaction, boolean stream) throws IOException {
        if (!stream) {
            c.send(200, interaction);
            return;
        }
        String status = interaction.get("status").asText();
        c.exchange().getResponseHeaders().set("Content-Type", "text/event-stream");
        c.exchange().sendResponseHeaders(200, 0);
        try (Writer out = new OutputStreamWriter(c.exchange().getResponseBody(), StandardCharsets.UTF_8)) {
            event(out, "interaction.created", Router.JSON.createObjectNode().set("interaction",
                    interaction.deepCopy().retain("id", "model", "agent", "created").put("status", "in_progress")));
            JsonNode steps = interaction.path("steps");
            for (int i = 0; i < steps.size(); i++) {
                if (!"model_output".equals(steps.get(i).path("type").asText())) {
                    continue;
                }
                event(out, "step.start", Router.JSON.createObjectNode().put("index", i)
                        .set("step", Router.JSON.createObjectNode().put("type", "model_output")));
                for (String word : steps.get(i).at("/content/0/text").asText().split("(?= )")) {
                    event(out, "step.delta", Router.JSON.createObjectNode().put("index", i)
                            .set("delta", Router.JSON.createObjectNode().put("type", "text").put("text", word)));
                }
                event(out, "step.stop", Router.JSON.createObjectNode().put("index", i));
            }
            ObjectNode update = interaction.deepCopy().retain("status", "continuation_token", "usage");
            event(out, "interaction.status_update", update.put("interaction_id", interaction.get("id").asText()));
            if (!"in_progress".equals(status)) {
                event(out, "interaction.completed", Router.JSON.createObjectNode().set("interaction",
                        interaction.deepCopy().retain("id", "model", "agent", "created", "updated", "status",
                                "usage", "continuation_token")));
            }
            out.write("data: [DONE]\n\n");
        }
    }

    private static void event(Writer out, String type, ObjectNode data) throws IOException {
        data.put("event_type", type);
        out.write("event: " + type + "\ndata: " + Router.JSON.writeValueAsString(data) + "\n\n");
        out.flush();
    }
}
