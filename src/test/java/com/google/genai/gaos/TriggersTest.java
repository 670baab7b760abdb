/*
 * Exercises scheduled triggers through both clients. Each trigger wraps an agent interaction with
 * a cron schedule and a time zone. The tests create, read, pause, resume, filter, page and delete
 * triggers, then run one trigger twice and page through its executions. Executions are expected
 * newest first, and each links to an interaction whose output is then fetched. Unknown trigger ids
 * are checked to fail with GaosApiException.
 */
package com.google.genai.gaos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.interactions.AgentOption;
import com.google.genai.gaos.models.interactions.CreateAgentInteraction;
import com.google.genai.gaos.models.interactions.Interaction;
import com.google.genai.gaos.models.interactions.InteractionsInput;
import com.google.genai.gaos.models.operations.GetInteractionByIdRequest;
import com.google.genai.gaos.models.triggers.ListTriggerExecutionsResponse;
import com.google.genai.gaos.models.triggers.Trigger;
import com.google.genai.gaos.models.triggers.TriggerCreateParams;
import com.google.genai.gaos.models.triggers.TriggerExecution;
import com.google.genai.gaos.models.triggers.TriggerExecutionStatus;
import com.google.genai.gaos.models.triggers.TriggerStatus;
import com.google.genai.gaos.models.triggers.TriggerUpdate;
import com.google.genai.gaos.models.triggers.TriggerUpdateStatus;
import java.util.List;
import java.util.concurrent.CompletionException;
import org.junit.jupiter.api.Test;

class TriggersTest extends StubTest {

    /**
     * Builds create parameters from a DEEP_RESEARCH_PRO_PREVIEW122025 agent interaction, the cron
     * expression "0 9 * * *" and the time zone "Europe/Berlin". The display name is what the
     * filter below matches on.
     */
    private static TriggerCreateParams params(String name) {
        CreateAgentInteraction run = new CreateAgentInteraction(AgentOption.DEEP_RESEARCH_PRO_PREVIEW122025)
                .withInput(InteractionsInput.of("Summarize the news"));
        return new TriggerCreateParams(run, "0 9 * * *", "Europe/Berlin").withDisplayName(name);
    }

    @Test
    void triggerLifecycleBothWays() {
        Trigger created = sdk.triggers().create(params("sync")).trigger().orElseThrow();
        String id = created.id().orElseThrow();
        assertEquals("Europe/Berlin", created.timeZone().orElseThrow());
        assertEquals(TriggerStatus.ACTIVE, created.status().orElseThrow());
        // The stored trigger returns its wrapped interaction, whose input is read back through the
        // string branch of InteractionsInput.
        assertEquals("Summarize the news", sdk.triggers().get(id).trigger().orElseThrow().interaction()
                .orElseThrow().input().orElseThrow().string().orElseThrow());

        // Pausing through update is expected to set lastPauseTime. Resuming through the async
        // client later is expected to set lastResumeTime.
        Trigger paused = sdk.triggers().update(id, new TriggerUpdate().withStatus(TriggerUpdateStatus.PAUSED))
                .trigger().orElseThrow();
        assertEquals(TriggerStatus.PAUSED, paused.status().orElseThrow());
        assertTrue(paused.lastPauseTime().isPresent());

        AsyncTriggers async = sdk.async().triggers();
        String other = async.create(params("async")).join().trigger().orElseThrow().id().orElseThrow();
        Trigger resumed = async.update(id, new TriggerUpdate().withStatus(TriggerUpdateStatus.ACTIVE)).join()
                .trigger().orElseThrow();
        assertEquals(TriggerStatus.ACTIVE, resumed.status().orElseThrow());
        assertTrue(resumed.lastResumeTime().isPresent());
        assertEquals(other, async.get(other).join().trigger().orElseThrow().id().orElseThrow());

        // pageSize 1 must cap the page at one trigger, even though at least two triggers exist at
        // this point.
        List<Trigger> page = sdk.triggers().list().pageSize(1).call().listTriggersResponse().orElseThrow()
                .triggers().orElseThrow();
        assertEquals(1, page.size());
        // The filter matches on display_name, so only the trigger created with the name "async" is
        // returned.
        List<Trigger> byName = async.list().filter("display_name = async").call().join().listTriggersResponse()
                .orElseThrow().triggers().orElseThrow();
        assertEquals(List.of(other), byName.stream().map(t -> t.id().orElseThrow()).toList());

        // Deleted triggers then fail to load: directly as GaosApiException on sync, and wrapped as
        // the cause of a CompletionException on async.
        sdk.triggers().delete(id);
        async.delete(other).join();
        assertThrows(GaosApiException.class, () -> sdk.triggers().get(id));
        CompletionException e = assertThrows(CompletionException.class, () -> async.get(other).join());
        assertTrue(e.getCause() instanceof GaosApiException);
    }

    @Test
    void runsAreRecordedNewestFirstBothWays() {
        String id = sdk.triggers().create(params("runs")).trigger().orElseThrow().id().orElseThrow();
        // A run records an execution that ends no earlier than it starts and points to the
        // interaction it created. That interaction's output equals the trigger's input text.
        TriggerExecution first = sdk.triggers().run(id).triggerExecution().orElseThrow();
        assertEquals(TriggerExecutionStatus.COMPLETED, first.status().orElseThrow());
        assertFalse(first.endTime().orElseThrow().isBefore(first.startTime().orElseThrow()));
        Interaction ran = sdk.interactions().get(GetInteractionByIdRequest.builder()
                .id(first.interactionId().orElseThrow()).build()).interaction().orElseThrow();
        assertEquals("Summarize the news", ran.outputText().orElseThrow());
        // The trigger's lastRunTime is asserted to equal the second run's startTime, so the
        // trigger reports its latest run.
        TriggerExecution second = sdk.async().triggers().run(id).join().triggerExecution().orElseThrow();
        assertEquals(second.startTime(), sdk.triggers().get(id).trigger().orElseThrow().lastRunTime());

        // With page size 1 the first page holds the second run, and the page fetched with its
        // token holds only the first run, which shows newest-first ordering.
        ListTriggerExecutionsResponse page = sdk.triggers().listExecutions().triggerId(id).pageSize(1).call()
                .listTriggerExecutionsResponse().orElseThrow();
        assertEquals(second.id(), page.triggerExecutions().orElseThrow().get(0).id());
        List<TriggerExecution> rest = sdk.async().triggers().listExecutions().triggerId(id)
                .pageToken(page.nextPageToken().orElseThrow()).call().join().listTriggerExecutionsResponse()
                .orElseThrow().triggerExecutions().orElseThrow();
        assertEquals(List.of(first.id()), rest.stream().map(TriggerExecution::id).toList());
        // Both running a trigger and listing executions for an unknown trigger id fail with
        // GaosApiException.
        assertThrows(GaosApiException.class, () -> sdk.triggers().run("missing"));
        assertThrows(GaosApiException.class, () -> sdk.triggers().listExecutions("missing"));
    }
}
