/*
 * Reads small JSON samples through the shared Utils.mapper() into each polymorphic model type. For
 * each type, a known discriminator must yield its concrete subclass, and an unknown one must yield
 * that type's Unknown fallback rather than a failure. The last check serializes a fallback and
 * finds its unmodelled field in the output.
 */
package com.google.genai.gaos.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.genai.gaos.models.credentials.CredentialCreateParams;
import com.google.genai.gaos.models.credentials.CredentialUpdate;
import com.google.genai.gaos.models.credentials.OAuth2Config;
import com.google.genai.gaos.models.credentials.OAuth2UpdateConfig;
import com.google.genai.gaos.models.credentials.UnknownCredentialCreateParams;
import com.google.genai.gaos.models.credentials.UnknownCredentialUpdate;
import com.google.genai.gaos.models.decisions.Answer;
import com.google.genai.gaos.models.decisions.ChoiceQuestion;
import com.google.genai.gaos.models.decisions.Question;
import com.google.genai.gaos.models.decisions.ScoreAnswer;
import com.google.genai.gaos.models.decisions.UnknownAnswer;
import com.google.genai.gaos.models.decisions.UnknownQuestion;
import com.google.genai.gaos.models.interactions.Content;
import com.google.genai.gaos.models.interactions.GoogleSearch;
import com.google.genai.gaos.models.interactions.ProcessingCallStep;
import com.google.genai.gaos.models.interactions.Step;
import com.google.genai.gaos.models.interactions.StepDelta;
import com.google.genai.gaos.models.interactions.TextContent;
import com.google.genai.gaos.models.interactions.TextDelta;
import com.google.genai.gaos.models.interactions.Tool;
import com.google.genai.gaos.models.interactions.UnknownContent;
import com.google.genai.gaos.models.interactions.UnknownStep;
import com.google.genai.gaos.models.interactions.UnknownStepDeltaData;
import com.google.genai.gaos.models.interactions.UnknownTool;
import com.google.genai.gaos.utils.Utils;

import org.junit.jupiter.api.Test;

/** Each polymorphic type reads the discriminators it knows and falls back on one it doesn't. */
class PolymorphicModelsTest {

    /**
     * Every single quote becomes a double quote so the samples need no escaping in Java strings;
     * as a result, no sample value may contain an apostrophe.
     */
    private static <T> T read(String json, Class<T> type) throws Exception {
        return Utils.mapper().readValue(json.replace('\'', '"'), type);
    }

    @Test
    void knownDiscriminatorsResolveAndUnknownOnesFallBack() throws Exception {
        assertInstanceOf(ProcessingCallStep.class, read("{'type':'processing_call','id':'s1'}", Step.class));
        // A fallback still keeps the discriminator it could not resolve, readable through type().
        Step future = read("{'type':'future_step','x':1}", Step.class);
        assertInstanceOf(UnknownStep.class, future);
        assertEquals("future_step", future.type());

        // StepDelta itself is chosen by event_type; the subclass of its nested delta is chosen by
        // that object's own "type" field, so "text" gives TextDelta and "hologram" gives the
        // fallback.
        assertInstanceOf(TextDelta.class,
                read("{'event_type':'step.delta','index':0,'delta':{'type':'text','text':'hi'}}", StepDelta.class)
                        .delta().orElseThrow());
        assertInstanceOf(UnknownStepDeltaData.class,
                read("{'event_type':'step.delta','index':0,'delta':{'type':'hologram'}}", StepDelta.class)
                        .delta().orElseThrow());

        // Content, Tool, Question and Answer each resolve on a top-level "type" field.
        assertInstanceOf(TextContent.class, read("{'type':'text','text':'hi'}", Content.class));
        assertInstanceOf(UnknownContent.class, read("{'type':'smell'}", Content.class));

        assertInstanceOf(GoogleSearch.class, read("{'type':'google_search'}", Tool.class));
        assertInstanceOf(UnknownTool.class, read("{'type':'teleport'}", Tool.class));

        assertInstanceOf(ChoiceQuestion.class,
                read("{'type':'choice','instructions':'pick','options':['a','b']}", Question.class));
        assertInstanceOf(UnknownQuestion.class, read("{'type':'essay'}", Question.class));

        assertInstanceOf(ScoreAnswer.class, read(
                "{'type':'score','confidence':0.5,'legend':{},'probabilities':{},'score':3}", Answer.class));
        // "essay" is unknown both as a question and as an answer; each type resolves its
        // discriminators on its own.
        assertInstanceOf(UnknownAnswer.class, read("{'type':'essay','text':'x'}", Answer.class));

        assertInstanceOf(OAuth2Config.class, read("{'type':'oauth2','id':'c','client_id':'i',"
                + "'client_secret':'s','refresh_token':'r','token_url':'u'}", CredentialCreateParams.class));
        assertInstanceOf(UnknownCredentialCreateParams.class,
                read("{'type':'kerberos','id':'c'}", CredentialCreateParams.class));
        assertInstanceOf(OAuth2UpdateConfig.class, read("{'type':'oauth2'}", CredentialUpdate.class));
        CredentialUpdate unknownUpdate = read("{'type':'kerberos','realm':'r'}", CredentialUpdate.class);
        assertInstanceOf(UnknownCredentialUpdate.class, unknownUpdate);

        // A fallback writes back the JSON it was read from.
        JsonNode written = Utils.mapper().valueToTree(unknownUpdate);
        assertEquals("r", written.get("realm").asText());
    }
}
