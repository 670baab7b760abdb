/*
 * Drives webhooks through create, get, update, paged list, delete, ping and signing-secret
 * rotation, mixing the blocking client with the async one from sdk.async(). The tests pin down how
 * secrets are exposed. The full secret appears only in the create response and the rotate
 * response. Later reads show each stored secret only as "..." plus its last four characters,
 * collected in order by truncated(). Updates with a null field keep that field's stored value,
 * while a given event list replaces the old one.
 */
package com.google.genai.gaos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.webhooks.RevocationBehavior;
import com.google.genai.gaos.models.webhooks.RotateSigningSecretRequest;
import com.google.genai.gaos.models.webhooks.SigningSecret;
import com.google.genai.gaos.models.webhooks.Webhook;
import com.google.genai.gaos.models.webhooks.WebhookInput;
import com.google.genai.gaos.models.webhooks.WebhookState;
import com.google.genai.gaos.models.webhooks.WebhookSubscribedEvent;
import com.google.genai.gaos.models.webhooks.WebhookUpdate;
import com.google.genai.gaos.models.webhooks.WebhookUpdateState;
import com.google.genai.gaos.models.webhooks.WebhookUpdateSubscribedEvent;
import java.util.List;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;

class WebhooksTest extends StubTest {

    private static WebhookInput input(String uri) {
        return new WebhookInput(List.of(WebhookSubscribedEvent.INTERACTION_COMPLETED), uri);
    }

    /**
     * Fails the test if any stored secret lacks its truncated form; the list keeps the server's
     * order of secrets.
     */
    private static List<String> truncated(Webhook webhook) {
        return webhook.signingSecrets().orElseThrow().stream().map(s -> s.truncatedSecret().orElseThrow()).toList();
    }

    @Test
    void webhookLifecycleBothWays() {
        Webhook created = sdk.webhooks().create(input("https://example.test/a")).webhook().orElseThrow();
        String id = created.id().orElseThrow();
        String secret = created.newSigningSecret().orElseThrow();
        Webhook got = sdk.webhooks().get(id).webhook().orElseThrow();
        // The new secret is sent only once, in the create response; a later get leaves it empty.
        assertFalse(got.newSigningSecret().isPresent());
        // If the created secret ends in "wxyz", the single stored secret must read "...wxyz".
        assertEquals(List.of("..." + secret.substring(secret.length() - 4)), truncated(got));

        // Only state and subscribed events are given; the null fields leave the rest of the
        // webhook as it was.
        Webhook updated = sdk.webhooks().update(id, new WebhookUpdate(null, WebhookUpdateState.DISABLED,
                List.of(WebhookUpdateSubscribedEvent.BATCH_FAILED), null)).webhook().orElseThrow();
        assertEquals(WebhookState.DISABLED, updated.state().orElseThrow());
        // The given list replaces the stored events rather than adding to them, so
        // INTERACTION_COMPLETED is gone.
        assertEquals(List.of(WebhookSubscribedEvent.BATCH_FAILED), updated.subscribedEvents().orElseThrow());

        AsyncWebhooks async = sdk.async().webhooks();
        String other = async.create(input("https://example.test/b")).join().webhook().orElseThrow().id().orElseThrow();
        assertEquals(WebhookState.ENABLED, async.get(other).join().webhook().orElseThrow().state().orElseThrow());
        Webhook disabled = async.update(other, new WebhookUpdate(null, WebhookUpdateState.DISABLED, null, null)).join()
                .webhook().orElseThrow();
        assertEquals(WebhookState.DISABLED, disabled.state().orElseThrow());
        assertEquals(List.of(WebhookSubscribedEvent.INTERACTION_COMPLETED), disabled.subscribedEvents().orElseThrow());

        var page = sdk.webhooks().list().pageSize(1).call().webhookListResponse().orElseThrow();
        assertEquals(1, page.webhooks().orElseThrow().size());
        // The token from the blocking call is handed to the async client, so paging state lives
        // wholly in the token.
        var rest = async.list().pageToken(page.nextPageToken().orElseThrow()).call().join().webhookListResponse()
                .orElseThrow();
        List<String> ids = Stream.concat(page.webhooks().orElseThrow().stream(), rest.webhooks().orElseThrow().stream())
                .map(w -> w.id().orElseThrow()).toList();
        // containsAll rather than an exact match, so other webhooks on these pages do not fail the
        // check.
        assertTrue(ids.containsAll(List.of(id, other)));

        sdk.webhooks().delete(id);
        async.delete(other).join();
        assertThrows(GaosApiException.class, () -> sdk.webhooks().get(id));
    }

    @Test
    void pingAndRotateBothWays() {
        Webhook created = sdk.webhooks().create(input("https://example.test/c")).webhook().orElseThrow();
        String id = created.id().orElseThrow();
        // Ping only has to return a body, from both clients.
        assertTrue(sdk.webhooks().ping(id).webhookPingResponse().isPresent());
        assertTrue(sdk.async().webhooks().ping(id).join().webhookPingResponse().isPresent());

        // Rotating returns the new full secret, which must differ from the one given at creation.
        String kept = sdk.webhooks().rotateSigningSecret(id, new RotateSigningSecretRequest(
                RevocationBehavior.REVOKE_PREVIOUS_SECRETS_AFTER_H24)).webhookRotateSigningSecretResponse()
                .orElseThrow().secret().orElseThrow();
        assertNotEquals(created.newSigningSecret().orElseThrow(), kept);
        List<SigningSecret> both = sdk.webhooks().get(id).webhook().orElseThrow().signingSecrets().orElseThrow();
        // With revocation after 24 hours the previous secret stays for now, so two are stored, and
        // the one at index 1 carries an expiry time.
        assertEquals(2, both.size());
        assertTrue(both.get(1).expireTime().isPresent());

        String only = sdk.async().webhooks().rotateSigningSecret(id, new RotateSigningSecretRequest(
                RevocationBehavior.REVOKE_PREVIOUS_SECRETS_IMMEDIATELY)).join().webhookRotateSigningSecretResponse()
                .orElseThrow().secret().orElseThrow();
        assertEquals(List.of("..." + only.substring(only.length() - 4)),
                truncated(sdk.webhooks().get(id).webhook().orElseThrow()));
    }
}
