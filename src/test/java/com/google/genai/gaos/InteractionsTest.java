/*
 * Exercises interaction create, get, cancel, delete and streaming through the sync and async
 * clients. It also covers continuation, where a low maxOutputTokens leaves an interaction
 * requiring continuation and the client either follows continuation tokens itself or returns the
 * incomplete interaction. The helpers build model requests for the fixed TEXT and unwrap
 * interactions and statuses. They also reduce streamed events to their type names, their
 * concatenated text deltas, or the id carried by the first event. The continuation tests capture a
 * warning through a java.util.logging handler and force a failed hop with a one-nanosecond timeout
 * or by deleting an interaction mid-stream.
 */
package com.google.genai.gaos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.genai.gaos.models.errors.ContinuationInterruptedException;
import com.google.genai.gaos.models.errors.GaosBaseException;
import com.google.genai.gaos.models.errors.GetInteractionByIdClientError;
import com.google.genai.gaos.models.interactions.AgentOption;
import com.google.genai.gaos.models.interactions.CreateAgentInteraction;
import com.google.genai.gaos.models.interactions.CreateModelInteraction;
import com.google.genai.gaos.models.interactions.GenerationConfig;
import com.google.genai.gaos.models.interactions.Interaction;
import com.google.genai.gaos.models.interactions.InteractionCompletedEvent;
import com.google.genai.gaos.models.interactions.InteractionCreatedEvent;
import com.google.genai.gaos.models.interactions.InteractionSSEEvent;
import com.google.genai.gaos.models.interactions.InteractionSSEStreamEvent;
import com.google.genai.gaos.models.interactions.InteractionStatus;
import com.google.genai.gaos.models.interactions.InteractionsInput;
import com.google.genai.gaos.models.interactions.Step;
import com.google.genai.gaos.models.interactions.StepDelta;
import com.google.genai.gaos.models.interactions.TextDelta;
import com.google.genai.gaos.models.operations.CreateInteractionRequestBody;
import com.google.genai.gaos.models.operations.GetInteractionByIdRequest;
import com.google.genai.gaos.utils.EventStream;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class InteractionsTest extends StubTest {

    /**
     * Five words, matching the asserted total of 5 output tokens. With maxOutputTokens 2 the first
     * two hops are asserted to return "the quick" and " brown fox".
     */
    private static final String TEXT = "the quick brown fox jumps";

    /**
     * A null maxOutputTokens leaves the generation config without a limit, and such interactions
     * are asserted to complete in one response.
     */
    private static CreateModelInteraction.Builder model(String text, Integer maxOutputTokens) {
        return CreateModelInteraction.builder().model("gemini-2.5-flash").input(InteractionsInput.of(text))
                .generationConfig(GenerationConfig.builder().maxOutputTokens(maxOutputTokens).build());
    }

    private static CreateInteractionRequestBody body(CreateModelInteraction.Builder model) {
        return CreateInteractionRequestBody.of(model.build());
    }

    /**
     * With automaticContinuation false, create returns whatever the first response holds, even an
     * interaction that still requires continuation.
     */
    private static Interaction create(CreateModelInteraction.Builder model, boolean automaticContinuation) {
        return sdk.interactions().create(body(model), automaticContinuation).interaction().orElseThrow();
    }

    private static Interaction get(String id) {
        return sdk.interactions().get(GetInteractionByIdRequest.builder().id(id).build()).interaction().orElseThrow();
    }

    private static GetInteractionByIdRequest getStream(String id) {
        return GetInteractionByIdRequest.builder().id(id).stream(true).build();
    }

    private static InteractionStatus status(Interaction interaction) {
        return interaction.status().orElseThrow();
    }

    private static List<String> types(List<InteractionSSEStreamEvent> events) {
        return events.stream().map(e -> e.data().orElseThrow().eventType()).collect(Collectors.toList());
    }

    /**
     * Concatenates the text of every step.delta event in stream order. Each delta is cast to
     * TextDelta, so a delta of any other kind would fail the test with ClassCastException.
     */
    private static String deltas(List<InteractionSSEStreamEvent> events) {
        return events.stream().map(e -> e.data().orElseThrow()).filter(StepDelta.class::isInstance)
                .map(e -> ((TextDelta) ((StepDelta) e).delta().orElseThrow()).text().orElseThrow())
                .collect(Collectors.joining());
    }

    /**
     * The first streamed event is expected to be interaction.created, which carries the new
     * interaction and its id.
     */
    private static String createdId(List<InteractionSSEStreamEvent> events) {
        return ((InteractionCreatedEvent) events.get(0).data().orElseThrow()).interaction().orElseThrow().id().orElseThrow();
    }

    @Test
    void createGetCancelDelete() throws Exception {
        // With no token limit the interaction completes with a user input step followed by a model
        // output step.
        Interaction done = create(model(TEXT, null), true);
        assertEquals(InteractionStatus.COMPLETED, status(done));
        assertEquals(List.of("user_input", "model_output"),
                done.steps().orElseThrow().stream().map(Step::type).collect(Collectors.toList()));
        assertEquals(TEXT, done.outputText().orElseThrow());
        assertEquals(5, done.usage().orElseThrow().totalOutputTokens().orElseThrow());
        // Agent interactions go through the same create call, with a CreateAgentInteraction in the
        // body instead of a model one.
        Interaction agent = sdk.interactions().create(CreateInteractionRequestBody.of(CreateAgentInteraction.builder()
                .agent(AgentOption.DEEP_RESEARCH_PRO_PREVIEW122025).input(InteractionsInput.of(TEXT)).build()))
                .interaction().orElseThrow();
        assertEquals(TEXT, agent.outputText().orElseThrow());
        assertEquals(done.id(), get(done.id().orElseThrow()).id());

        // Background creation returns while the interaction is still IN_PROGRESS. A later get
        // shows it COMPLETED with the full text, while the cancelled one reads back as CANCELLED.
        Interaction later = create(model(TEXT, null).background(true), true);
        Interaction cancelled = create(model(TEXT, null).background(true), true);
        assertEquals(InteractionStatus.IN_PROGRESS, status(later));
        sdk.interactions().cancel(cancelled.id().orElseThrow());
        assertEquals(InteractionStatus.COMPLETED, status(get(later.id().orElseThrow())));
        assertEquals(TEXT, get(later.id().orElseThrow()).outputText().orElseThrow());
        assertEquals(InteractionStatus.CANCELLED, status(get(cancelled.id().orElseThrow())));

        // After delete, the sync get throws the typed client error, and its parsed body carries
        // the NOT_FOUND code.
        sdk.interactions().delete(done.id().orElseThrow());
        GetInteractionByIdClientError gone = assertThrows(GetInteractionByIdClientError.class, () -> get(done.id().orElseThrow()));
        assertEquals(404, gone.code());
        assertEquals(Optional.of("NOT_FOUND"), gone.data().orElseThrow().error().orElseThrow().code());

        // The async streaming create is collected into a list, consuming all events before cancel
        // and delete. A streamed get must then fail, with a 404 GaosBaseException as the
        // ExecutionException's cause.
        AsyncInteractions async = sdk.interactions().async();
        String id = createdId(async.create(body(model(TEXT, null).background(true).stream(true))).get().toList());
        assertEquals(InteractionStatus.CANCELLED, status(async.cancel(id).get().interaction().orElseThrow()));
        async.delete(id).get();
        ExecutionException asyncGone = assertThrows(ExecutionException.class, () -> async.get(getStream(id)).get());
        assertEquals(404, ((GaosBaseException) asyncGone.getCause()).code());
    }

    @Test
    void streamsEventsInOrder() throws Exception {
        // Expected order for the five-word TEXT: five step.delta events between step.start and
        // step.stop, then a status update and the completed event.
        List<String> order = List.of("interaction.created", "step.start", "step.delta", "step.delta", "step.delta",
                "step.delta", "step.delta", "step.stop", "interaction.status_update", "interaction.completed");
        List<InteractionSSEStreamEvent> created = sdk.interactions().create(body(model(TEXT, null).stream(true))).events().toList();
        assertEquals(order, types(created));
        assertEquals(TEXT, deltas(created));
        String id = createdId(created);
        // Getting the same interaction with stream true replays the same event sequence.
        assertEquals(order, types(sdk.interactions().get(getStream(id)).events().toList()));

        AsyncInteractions async = sdk.interactions().async();
        List<InteractionSSEStreamEvent> asyncCreated = async.create(body(model(TEXT, null).stream(true))).get().toList();
        assertEquals(order, types(asyncCreated));
        assertEquals(TEXT, deltas(async.get(getStream(createdId(asyncCreated))).get().toList()));
    }

    @Test
    void continuesAutomaticallyAcrossHops() throws Exception {
        // With maxOutputTokens 2 and no flag given, create still completes. The merged result has
        // the full text, four steps, three continuation ids and 5 total output tokens.
        Interaction merged = sdk.interactions().create(body(model(TEXT, 2))).interaction().orElseThrow();
        assertEquals(InteractionStatus.COMPLETED, status(merged));
        assertEquals(TEXT, merged.outputText().orElseThrow());
        assertEquals(4, merged.steps().orElseThrow().size());
        assertEquals(3, merged.continuationIds().orElseThrow().size());
        assertEquals(5, merged.usage().orElseThrow().totalOutputTokens().orElseThrow());
        // The same full text comes back with store(false) when automatic continuation is requested
        // explicitly.
        assertEquals(TEXT, create(model(TEXT, 2).store(false), true).outputText().orElseThrow());

        // Streaming creates also run across hops, sync and async, so the concatenated deltas still
        // spell the whole TEXT.
        assertEquals(TEXT, deltas(sdk.interactions().create(body(model(TEXT, 2).stream(true))).events().toList()));
        assertEquals(TEXT, deltas(sdk.interactions().async().create(body(model(TEXT, 2).stream(true))).get().toList()));
    }

    @Test
    void withoutAutomaticContinuationTheCallerGetsTheIncompleteInteractionAndOneWarning() {
        // Collects every record published on the InteractionContinuation logger so the warnings
        // can be counted.
        List<LogRecord> warnings = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                warnings.add(record);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger logger = Logger.getLogger(InteractionContinuation.class.getName());
        logger.addHandler(handler);
        try {
            // The asserted counts show one warning across four incomplete creates. The warning
            // state is reset first so the count does not depend on earlier tests.
            InteractionContinuation.resetIncompleteContinuationWarningForTesting();
            Interaction first = create(model(TEXT, 2), false);
            create(model(TEXT, 2), false);
            assertEquals(1, warnings.size());
            assertEquals(InteractionStatus.REQUIRES_CONTINUATION, status(first));
            assertEquals("the quick", first.outputText().orElseThrow());

            // Manual continuation of a stored interaction: the input is cleared and the previous
            // id plus the continuation token are sent, returning the next two words.
            Interaction next = create(model(TEXT, 2).input(null).previousInteractionId(first.id().orElseThrow())
                    .continuationToken(first.continuationToken().orElseThrow()), false);
            assertEquals(" brown fox", next.outputText().orElseThrow());
            // For an unstored interaction only the continuation token is added, with the input
            // kept, and the next hop still resumes at " brown fox".
            Interaction unstored = create(model(TEXT, 2).store(false), false);
            Interaction resumed = create(model(TEXT, 2).store(false)
                    .continuationToken(unstored.continuationToken().orElseThrow()), false);
            assertEquals(" brown fox", resumed.outputText().orElseThrow());
            assertEquals(1, warnings.size());
        } finally {
            logger.removeHandler(handler);
        }
    }

    @Test
    void aFailedHopRaisesWhatWasDone() throws Exception {
        // A one-nanosecond timeout makes the automatic continuation fail. The exception still
        // carries the partial interaction with the first hop's text, plus that interaction's id
        // and continuation token.
        ContinuationInterruptedException unary = assertThrows(ContinuationInterruptedException.class,
                () -> sdk.interactions().create().body(body(model(TEXT, 2))).timeout(Duration.ofNanos(1)).call());
        Interaction partial = unary.partialInteraction().orElseThrow();
        assertEquals("the quick", partial.outputText().orElseThrow());
        assertEquals(partial.continuationToken(), unary.continuationToken());
        assertEquals(partial.id(), unary.interactionId());

        // Reads events up to the first hop's interaction.completed, then deletes that interaction.
        // Reading further must fail with ContinuationInterruptedException, naming the deleted id
        // and the token "echo-2".
        EventStream<InteractionSSEStreamEvent> events = sdk.interactions().create(body(model(TEXT, 2).stream(true))).events();
        InteractionSSEEvent event;
        do {
            event = events.next().orElseThrow().data().orElseThrow();
        } while (!(event instanceof InteractionCompletedEvent));
        String first = ((InteractionCompletedEvent) event).interaction().orElseThrow().id().orElseThrow();
        sdk.interactions().delete(first);
        ContinuationInterruptedException stream = assertThrows(ContinuationInterruptedException.class, events::next);
        assertEquals(Optional.of(first), stream.interactionId());
        assertEquals(Optional.of("echo-2"), stream.continuationToken());
    }
}
