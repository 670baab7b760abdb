/*
 * Drives the agents API through both the blocking client and the async one against the stub
 * server. It checks that create, get, paged list and delete agree with each other, and that a
 * deleted agent reads as a 404 either way.
 */
package com.google.genai.gaos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.genai.gaos.models.agents.Agent;
import com.google.genai.gaos.models.agents.AgentConfig;
import com.google.genai.gaos.models.agents.AgentListResponse;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.interactions.AntigravityAgentConfig;
import com.google.genai.gaos.models.interactions.Function;
import com.google.genai.gaos.models.interactions.GoogleSearch;

import java.util.List;
import java.util.concurrent.CompletionException;

import org.junit.jupiter.api.Test;

class AgentsTest extends StubTest {

    @Test
    void agentsAreCreatedListedInPagesAndDeletedBothWays() {
        Agent weather = Agent.builder().id("weather").description("Answers about the weather")
                .agentConfig(AgentConfig.of(AntigravityAgentConfig.builder().model("m-1").build()))
                .tools(List.of(Function.builder().name("forecast").build(), GoogleSearch.builder().build()))
                .build();
        // The agent comes back equal to what was sent, so the server keeps the given id, config
        // and both tools unchanged.
        assertEquals(weather, sdk.agents().create(weather).agent().orElseThrow());
        // No id is given here, so the server assigns one, which later steps read back through
        // news.id().
        Agent news = sdk.async().agents().create(Agent.builder().description("News").build())
                .join().agent().orElseThrow();

        assertEquals(weather, sdk.agents().get("weather").agent().orElseThrow());
        assertEquals(news, sdk.async().agents().get(news.id().orElseThrow()).join().agent().orElseThrow());

        // With a page size of 1 the first page holds only the agent created first, and its
        // next-page token leads to the second page.
        AgentListResponse first = sdk.agents().list().pageSize(1).call().agentListResponse().orElseThrow();
        assertEquals(List.of(weather), first.agents().orElseThrow());
        AgentListResponse second = sdk.async().agents().list().pageSize(1)
                .pageToken(first.nextPageToken().orElseThrow()).call().join().agentListResponse().orElseThrow();
        assertEquals(List.of(news), second.agents().orElseThrow());
        // The second page is the last, so it carries no token.
        assertFalse(second.nextPageToken().isPresent());

        sdk.agents().delete("weather");
        sdk.async().agents().delete(news.id().orElseThrow()).join();
        assertEquals(404, assertThrows(GaosApiException.class, () -> sdk.agents().get("weather")).code());
        // Through the async client, join wraps the API exception in CompletionException, so the
        // 404 is read from its cause.
        CompletionException async = assertThrows(CompletionException.class,
                () -> sdk.async().agents().delete("weather").join());
        assertEquals(404, ((GaosApiException) async.getCause()).code());
    }
}
