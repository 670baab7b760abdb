// Stand-in for the API server: no real API runs here. The SDK's tests and README example talk to
// this small in-memory server on loopback instead.
package com.google.genai.gaos.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.time.Duration;
import java.time.Instant;

/**
 * The webhook ping and the rotation of its signing secret. The stand-in sends nothing to the
 * webhook's uri: a ping only checks that the webhook exists.
 */
final class WebhookRoutes {

    /** How long a previous secret stays valid when the rotation does not revoke it at once. */
    private static final Duration GRACE = Duration.ofHours(24);

    private WebhookRoutes() {
    }

    static void register(StubServer s) {
        Resources webhooks = s.resources("webhooks");
        s.router().add("POST", "/{v}/webhooks/{id}:ping", c -> {
            c.json();
            webhooks.get(c.param("id"));
            c.send(200, Router.JSON.createObjectNode());
        });
        s.router().add("POST", "/{v}/webhooks/{id}:rotateSigningSecret",
                c -> c.send(200, rotate(webhooks, c.param("id"), c.json())));
    }

    /**
     * Makes a new secret and answers it in full. The previous secrets are dropped at once, or by
     * default kept for a day from now, unless they expire sooner; expired ones are dropped.
     */
    private static ObjectNode rotate(Resources webhooks, String id, ObjectNode body) {
        boolean revokeNow = body.path("revocation_behavior").asText().equals("revoke_previous_secrets_immediately");
        String secret = StubServer.newSigningSecret();
        Instant now = Instant.now();
        ObjectNode patch = Router.JSON.createObjectNode().put("new_signing_secret", secret);
        ArrayNode secrets = patch.putArray("signing_secrets");
        secrets.addObject().put("truncated_secret", StubServer.truncate(secret));
        synchronized (webhooks) {
            JsonNode previous = revokeNow ? Router.JSON.createArrayNode() : webhooks.get(id).path("signing_secrets");
            for (JsonNode old : previous) {
                Instant expire = old.has("expire_time") ? Instant.parse(old.get("expire_time").asText()) : now.plus(GRACE);
                if (expire.isAfter(now)) {
                    secrets.add(((ObjectNode) old.deepCopy()).put("expire_time", expire.toString()));
                }
            }
            webhooks.update(id, patch);
        }
        return Router.JSON.createObjectNode().put("secret", secret);
    }
}
