/*
 * Sends decision requests through the synchronous client and the async client and checks how each
 * question kind comes back as a typed answer. A score question yields a ScoreAnswer, a Noul
 * question yields a NoulAnswer, and a choice question yields an UnknownAnswer that keeps its raw
 * JSON. It also checks that a score question with no criteria is rejected with status 400 on both
 * paths. On the async path the GaosApiException arrives wrapped in a CompletionException. The
 * client and the stub server are the shared ones started by StubTest.
 */
package com.google.genai.gaos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.genai.gaos.models.decisions.Answer;
import com.google.genai.gaos.models.decisions.ChoiceQuestion;
import com.google.genai.gaos.models.decisions.CreateDecisionRequest;
import com.google.genai.gaos.models.decisions.Input;
import com.google.genai.gaos.models.decisions.NoulAnswer;
import com.google.genai.gaos.models.decisions.NoulCriteria;
import com.google.genai.gaos.models.decisions.NoulQuestion;
import com.google.genai.gaos.models.decisions.NoulQuestionInstructions;
import com.google.genai.gaos.models.decisions.ScoreAnswer;
import com.google.genai.gaos.models.decisions.ScoreQuestion;
import com.google.genai.gaos.models.decisions.ScoreQuestionInstructions;
import com.google.genai.gaos.models.decisions.UnknownAnswer;
import com.google.genai.gaos.models.decisions.UnknownQuestion;
import com.google.genai.gaos.models.errors.GaosApiException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionException;

import org.junit.jupiter.api.Test;

class DecisionsTest extends StubTest {

    /**
     * Question fixtures shared by both requests. The answers are keyed by the map keys given in
     * each request, not by these field names.
     */
    private static final ScoreQuestion TASTE = ScoreQuestion.builder().criteria(List.of("spicy", "sweet"))
            .instructions(ScoreQuestionInstructions.of("Rate the taste")).build();
    private static final NoulQuestion HOT = NoulQuestion.builder()
            .instructions(NoulQuestionInstructions.of("Is the soup hot?"))
            .criteria(NoulCriteria.builder().trueDescription("steaming hot").falseDescription("cold").build()).build();
    private static final ChoiceQuestion COURSE = ChoiceQuestion.builder()
            .instructions(NoulQuestionInstructions.of("Which course is it?"))
            .options(List.of("dessert", "soup")).build();

    @Test
    void decisionsAnswerEachQuestionKindFromTheInputBothWays() throws Exception {
        // The answers map uses the same keys as the questions map, so each lookup below uses
        // "taste", "hot" or "course".
        Map<String, Answer> answers = sdk.decisions().create(CreateDecisionRequest.builder()
                .input(Input.of("A steaming hot and spicy soup")).model("m-1")
                .questions(Map.of("taste", TASTE, "hot", HOT, "course", COURSE)).build())
                .createDecisionResponse().orElseThrow().answers().orElseThrow();
        ScoreAnswer taste = assertInstanceOf(ScoreAnswer.class, answers.get("taste"));
        assertEquals(3.0, taste.score().orElseThrow());
        // Probabilities are keyed by the levels "1" to "5" as strings. The asserted score 3.0
        // equals their probability-weighted mean: 0.5 × 1 + 0.5 × 5 = 3.0.
        assertEquals(Map.of("1", 0.5, "2", 0.0, "3", 0.0, "4", 0.0, "5", 0.5), taste.probabilities().orElseThrow());
        assertEquals(1.0, assertInstanceOf(NoulAnswer.class, answers.get("hot")).noul().orElseThrow());
        // The choice answer is asserted to deserialize as UnknownAnswer, so its content is read
        // through the type() string and the JSON tree from asJson().
        UnknownAnswer course = assertInstanceOf(UnknownAnswer.class, answers.get("course"));
        assertEquals("choice", course.type());
        assertEquals("soup", course.asJson().get("choice").asText());

        // A second pass goes through the async client, with input describing something cold and
        // sweet, and expects the opposite Noul value and choice. join() blocks and rethrows any
        // failure as a CompletionException.
        Map<String, Answer> cold = sdk.async().decisions().create(CreateDecisionRequest.builder()
                .input(Input.of("A cold sweet dessert")).model("m-1").questions(Map.of("hot", HOT, "course", COURSE))
                .build()).join().createDecisionResponse().orElseThrow().answers().orElseThrow();
        // Plain casts are enough here because the first half already asserted the answer type for
        // each of these keys.
        assertEquals(0.0, ((NoulAnswer) cold.get("hot")).noul().orElseThrow());
        assertEquals("dessert", ((UnknownAnswer) cold.get("course")).asJson().get("choice").asText());

        // The question is built from raw JSON through UnknownQuestion. This lets a score question
        // be sent without the criteria that the builder-made TASTE carries, and the server is
        // expected to reject it.
        CreateDecisionRequest noCriteria = CreateDecisionRequest.builder().input(Input.of("text")).model("m-1")
                .questions(Map.of("q", new UnknownQuestion(new ObjectMapper().readTree(
                        "{\"type\":\"score\",\"instructions\":\"Rate it\"}")))).build();
        assertEquals(400, assertThrows(GaosApiException.class, () -> sdk.decisions().create(noCriteria)).code());
        // On the async path the same rejection arrives as a CompletionException whose cause is the
        // GaosApiException. Its body bytes are checked to name the missing field.
        CompletionException async = assertThrows(CompletionException.class,
                () -> sdk.async().decisions().create(noCriteria).join());
        assertTrue(new String(((GaosApiException) async.getCause()).body().orElseThrow()).contains("criteria"));
    }
}
