/*
 * Runs one voice through create, get, list and delete with the blocking client and a second with
 * the async client from sdk.async(), both against the same stub server, so each side lists and
 * deletes voices the other made. A prompted voice is made synchronously and a replicated one
 * asynchronously. Listing then expects both, and a page size of 1 cuts the page to one. After
 * deletion a blocking get throws GaosApiException, while an async get fails its future, which
 * join() rethrows wrapped in CompletionException.
 */
package com.google.genai.gaos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.ListVoicesRequest;
import com.google.genai.gaos.models.voices.AudioData;
import com.google.genai.gaos.models.voices.CreateVoiceRequest;
import com.google.genai.gaos.models.voices.PromptedVoice;
import com.google.genai.gaos.models.voices.ReplicatedVoice;
import com.google.genai.gaos.models.voices.VoiceInput;
import com.google.genai.gaos.models.voices.VoiceOutput;
import com.google.genai.gaos.models.voices.VoiceType;
import java.util.List;
import java.util.concurrent.CompletionException;
import org.junit.jupiter.api.Test;

class VoicesTest extends StubTest {

    @Test
    void voiceLifecycleBothWays() {
        VoiceInput prompted = VoiceInput.builder().type(VoiceType.PROMPTED).displayName("Narrator")
                .prompted(new PromptedVoice(null, "A calm, warm baritone")).build();
        // Each response wraps its body in an Optional; orElseThrow makes a missing voice fail the
        // test at once.
        VoiceOutput made = sdk.voices().create(new CreateVoiceRequest(null, prompted)).voice().orElseThrow();
        String id = made.id().orElseThrow();
        // Reading the voice back by id checks that the prompt text survives the round trip through
        // the server.
        assertEquals("A calm, warm baritone", sdk.voices().get(id).voice().orElseThrow().prompted().orElseThrow()
                .input().orElseThrow());

        AudioData source = new AudioData("UklGRg==", "audio/wav");
        VoiceInput replicated = VoiceInput.builder().type(VoiceType.REPLICATED)
                .replicated(new ReplicatedVoice(new AudioData("UklGRh==", "audio/wav"), source)).build();
        AsyncVoices async = sdk.async().voices();
        VoiceOutput copy = async.create(new CreateVoiceRequest(null, replicated)).join().voice().orElseThrow();
        String other = copy.id().orElseThrow();
        assertEquals(VoiceType.REPLICATED, async.get(other).join().voice().orElseThrow().type().orElseThrow());
        assertEquals(source, copy.sampleAudio().orElseThrow());

        List<VoiceOutput> voices = sdk.voices().list(new ListVoicesRequest()).listVoicesResponse().orElseThrow()
                .voices().orElseThrow();
        // Exactly two, so the test relies on no other voices existing in the store when it runs.
        assertEquals(2, voices.size());
        // Two voices exist, so a size of 1 shows that pageSize limits the page.
        assertEquals(1, async.list(ListVoicesRequest.builder().pageSize(1).build()).join().listVoicesResponse()
                .orElseThrow().voices().orElseThrow().size());

        sdk.voices().delete(id);
        async.delete(other).join();
        // The blocking client throws the API error directly.
        assertThrows(GaosApiException.class, () -> sdk.voices().get(id));
        // The async client does not throw here: the future fails, and join() wraps the
        // GaosApiException as the cause.
        CompletionException e = assertThrows(CompletionException.class, () -> async.get(other).join());
        assertTrue(e.getCause() instanceof GaosApiException);
    }
}
