// Stand-in for the API server: no real API runs here. The SDK's tests and README example talk to
// this small in-memory server on loopback instead.
package com.google.genai.gaos.stubs;

import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The trigger routes beyond plain storage: a list that honours the filter, and an update that
 * records when a change of status pauses or resumes the trigger.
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
