// Stand-in for the API server: no real API runs here. The SDK's tests and README example talk to
// this small in-memory server on loopback instead.
package com.google.genai.gaos.stubs;

import com.fasterxml.jackson.databind.node.ObjectNode;
import java.time.Instant;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The trigger routes beyond plain storage: a list that honours the filter, an update that records
 * when a change of status pauses or resumes the trigger, and runs: a run sends the trigger's
 * interaction through the {@link EchoModel} now and records an execution, listed newest first.
 */
final class TriggerRoutes {

    /** One term of a filter: field = value, the value bare or in single or double quotes. */
    private static final Pattern TERM = Pattern.compile("\\s*([\\w.]+)\\s*=\\s*(['\"]?)(.*?)\\2\\s*");

    private TriggerRoutes() {
    }

    static void register(StubServer s) {
        Resources triggers = s.resources("triggers");
        s.router().add("GET", "/{v}/triggers", c -> c.send(200,
                triggers.list(c.query("page_size"), c.query("page_token"), filter(c.query("filter")))));
        s.router().add("PATCH", "/{v}/triggers/{id}", c -> c.send(200, update(triggers, c.param("id"), c.json())));
        Resources executions = new Resources("trigger_executions").newestFirst();
        s.router().add("POST", "/{v}/triggers/{id}/executions",
                c -> c.send(200, run(s, triggers, executions, c.param("id"))));
        s.router().add("GET", "/{v}/triggers/{id}/executions", c -> {
            String id = triggers.get(c.param("id")).get("id").asText();
            c.send(200, executions.list(c.query("page_size"), c.query("page_token"),
                    execution -> execution.get("trigger_id").asText().equals(id)));
        });
    }

    /**
     * Runs the trigger's interaction and records the execution: completed (or in_progress for a
     * background interaction), or failed with the error. The trigger keeps the time of its last
     * run and the interaction it gave.
     */
    private static ObjectNode run(StubServer s, Resources triggers, Resources executions, String id) {
        synchronized (triggers) {
            ObjectNode trigger = triggers.get(id);
            ObjectNode execution = Router.JSON.createObjectNode().put("trigger_id", id)
                    .put("start_time", Instant.now().toString());
            if (trigger.has("environment_id")) {
                execution.set("environment_id", trigger.get("environment_id"));
            }
            try {
                ObjectNode interaction = EchoModel.run(s, trigger.get("interaction").deepCopy());
                boolean done = !"in_progress".equals(interaction.get("status").asText());
                execution.put("interaction_id", interaction.get("id").asText())
                        .put("status", done ? "completed" : "in_progress");
                trigger.put("previous_interaction_id", interaction.get("id").asText());
            } catch (ApiError e) {
                execution.put("status", "failed").put("error", e.getMessage());
            }
            if (!"in_progress".equals(execution.get("status").asText())) {
                execution.put("end_time", Instant.now().toString());
            }
            trigger.put("last_run_time", execution.get("start_time").asText());
            return executions.create(execution);
        }
    }

    /** Keeps the triggers whose fields equal the value of every term; terms are joined by AND. */
    private static Predicate<ObjectNode> filter(String filter) {
        Predicate<ObjectNode> keep = trigger -> true;
        if (filter == null || filter.isBlank()) {
            return keep;
        }
        for (String term : filter.split("\\s+AND\\s+")) {
            Matcher m = TERM.matcher(term);
            if (!m.matches()) {
                throw ApiError.badRequest("invalid filter: " + filter);
            }
            String field = "/" + m.group(1).replace('.', '/');
            String value = m.group(3);
            keep = keep.and(trigger -> trigger.at(field).asText().equals(value));
        }
        return keep;
    }

    private static ObjectNode update(Resources triggers, String id, ObjectNode patch) {
        synchronized (triggers) {
            ObjectNode trigger = triggers.get(id);
            String before = trigger.path("status").asText();
            triggers.update(id, patch);
            String after = trigger.path("status").asText();
            if (after.equals("paused") && !before.equals("paused")) {
                trigger.set("last_pause_time", trigger.get("update_time"));
            } else if (before.equals("paused") && after.equals("active")) {
                trigger.set("last_resume_time", trigger.get("update_time"));
            }
            return triggers.answer(trigger, false);
        }
    }
}
