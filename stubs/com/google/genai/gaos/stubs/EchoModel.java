// Stand-in for the API server: no real API runs here. The SDK's tests and README example talk to
// this small in-memory server on loopback instead.
// The model is a plain stand-in as well: no model runs here. Its answer is the input text echoed
// back, a word per token, with the usage counted from it.
package com.google.genai.gaos.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in model that answers interactions (of a model or an agent alike) and keeps them among
 * the server's "interactions". An answer stops after generation_config.max_output_tokens words with
 * status requires_continuation and a continuation_token, from which a later create goes on.
 */
public final class EchoModel {

    private static final List<String> REQUEST_ONLY = List.of("background", "continuation_token", "store", "stream");
    private static final Pattern TOKEN = Pattern.compile("echo-(\\d{1,9})");

    private EchoModel() {
    }

    /**
     * Runs an interaction create body through the stand-in model and stores the result among the
     * server's "interactions" (created and updated set, a new id), unless the body has store: false.
     * With background: true it is stored in_progress and answered when next read ({@link #read}).
     * Returns the interaction as answers show it; 400 or 404 as an {@link ApiError}.
     */
    public static ObjectNode run(StubServer server, ObjectNode body) {
        Resources interactions = server.resources("interactions");
        synchronized (interactions) {
            List<String> words = words(input(interactions, body));
            ObjectNode interaction = body.deepCopy();
            interaction.remove(REQUEST_ONLY);
            interaction.putArray("steps").add(step("user_input", String.join(" ", words)));
            if (body.path("background").asBoolean()) {
                interaction.put("status", "in_progress");
            } else {
                answer(interaction, words, offset(body, words.size()),
                        body.path("generation_config").path("max_output_tokens").asInt(words.size()));
            }
            ObjectNode stored = interactions.create(interaction);
            if (!body.path("store").asBoolean(true)) {
                interactions.delete(stored.get("id").asText());
            }
            return stored;
        }
    }

    /** A stored interaction; a background one still in progress is answered now, in full. */
    public static ObjectNode read(StubServer server, String id) {
        Resources interactions = server.resources("interactions");
        synchronized (interactions) {
            ObjectNode interaction = interactions.get(id);
            if ("in_progress".equals(interaction.path("status").asText())) {
                List<String> words = words(input(interactions, interaction));
                answer(interaction, words, 0, words.size());
                interaction.put("updated", Instant.now().toString());
            }
            return interactions.answer(interaction, false);
        }
    }

    /** Adds the model_output step of words [from, from + limit), the usage and the status. */
    private static void answer(ObjectNode interaction, List<String> words, int from, int limit) {
        int to = (int) Math.min(words.size(), (long) from + Math.max(limit, 0));
        StringBuilder text = new StringBuilder();
        for (int i = from; i < to; i++) {
            text.append(i > 0 ? " " : "").append(words.get(i));
        }
        ((ArrayNode) interaction.get("steps")).add(step("model_output", text.toString()));
        interaction.putObject("usage").put("total_input_tokens", words.size())
                .put("total_output_tokens", to - from).put("total_tokens", words.size() + to - from);
        interaction.put("status", to < words.size() ? "requires_continuation" : "completed");
        if (to < words.size()) {
            interaction.put("continuation_token", "echo-" + to);
        }
    }

    /** The input of the body, or of the interactions it continues when it carries none. */
    private static JsonNode input(Resources interactions, ObjectNode body) {
        ObjectNode at = body;
        while (at.path("input").isMissingNode() || at.path("input").isNull()) {
            if (!at.hasNonNull("previous_interaction_id")) {
                throw ApiError.badRequest("missing required field: input");
            }
            at = interactions.get(at.get("previous_interaction_id").asText());
        }
        return at.get("input");
    }

    /** The words of the input's text: a string, or the "text" of its contents and steps. */
    private static List<String> words(JsonNode input) {
        List<String> words = new ArrayList<>();
        for (String text : input.isTextual() ? List.of(input.asText()) : input.findValuesAsText("text")) {
            words.addAll(Arrays.asList(text.trim().split("\\s+")));
        }
        words.removeIf(String::isEmpty);
        return words;
    }

    /** Where the body's continuation_token goes on from; 0 without one. */
    private static int offset(ObjectNode body, int size) {
        if (!body.hasNonNull("continuation_token")) {
            return 0;
        }
        Matcher m = TOKEN.matcher(body.get("continuation_token").asText());
        if (!m.matches() || Integer.parseInt(m.group(1)) > size) {
            throw ApiError.badRequest("invalid continuation_token");
        }
        return Integer.parseInt(m.group(1));
    }

    private static ObjectNode step(String type, String text) {
        ObjectNode step = Router.JSON.createObjectNode().put("type", type);
        step.putArray("content").addObject().put("type", "text").put("text", text);
        return step;
    }
}
