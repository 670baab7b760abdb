/*
 * Holds one interaction record as a Jackson-mapped object that can be built through the
 * @JsonCreator constructor, the nested Builder or a status-only constructor, and then changed in
 * place through with* methods that return the same instance. Every route into the main constructor
 * requires a status and fills a null id from a default held on Builder. Once the fields are set,
 * populateOutputProperties scans steps from the end to derive outputText, outputImage, outputAudio
 * and outputVideo. setOutputs lets an outputs JSON property stand in for steps and repeats that
 * derivation. Accessors wrap each field in Optional, and equals, hashCode and toString cover all
 * thirty-one fields, the derived ones included.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Each field maps to a snake_case JSON key. Every field except status carries NON_ABSENT, so
 * Jackson leaves it out of serialized JSON when it is null, while status is always written.
 */
public class Interaction {

    /** The agent used to generate the interaction. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("agent")
    private AgentOption agent;

    /** Configuration specific to the agent. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("agent_config")
    private InteractionAgentConfig agentConfig;

    /** Deprecated. The name of the cached content used as context. */
    @Deprecated
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("cached_content")
    private String cachedContent;

    /**
     * Set only through the constructor, the Builder or withContinuationIds; the list is kept as
     * the same reference that was passed in, so later changes to that list show through here.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("continuation_ids")
    private List<String> continuationIds;

    /**
     * Passed through unchanged; nothing in this class reads it apart from its accessor, equals,
     * hashCode and toString.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("continuation_token")
    private String continuationToken;

    /** The time at which the interaction was created. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("created")
    private String created;

    /** The environment of the interaction. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("environment")
    private InteractionEnvironment environment;

    /** The ID of the environment this interaction is bound to. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("environment_id")
    private String environmentId;

    /** Any errors that occurred during the interaction. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("errors")
    private List<Error> errors;

    /** The configuration for interaction generation. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("generation_config")
    private GenerationConfig generationConfig;

    /** A unique identifier for the interaction. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("id")
    private String id;

    /** The inputs for the interaction. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("input")
    private InteractionsInput input;

    /** Labels for the interaction. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("labels")
    private Map<String, String> labels;

    /** The model used to generate the interaction. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("model")
    private Model model;

    /**
     * Besides the constructor argument, this is overwritten by populateOutputProperties whenever
     * the steps after the last user_input step hold an AudioContent; otherwise the passed value
     * stays.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("output_audio")
    private AudioContent outputAudio;

    /**
     * Overwritten by populateOutputProperties with the latest ImageContent found after the last
     * user_input step; if none is found, the value given to the constructor or withOutputImage is
     * kept.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("output_image")
    private ImageContent outputImage;

    /**
     * Derived text replaces a passed value only when the concatenated trailing text run is
     * non-empty, so an explicit outputText survives when steps hold no text.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("output_text")
    private String outputText;

    /**
     * Same rule as outputImage, applied to VideoContent.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("output_video")
    private VideoContent outputVideo;

    /** The ID of the previous interaction, if any. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("previous_interaction_id")
    private String previousInteractionId;

    /** The format of the response. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("response_format")
    private InteractionResponseFormat responseFormat;

    /** Deprecated. The mime type of the response. */
    @Deprecated
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("response_mime_type")
    private String responseMimeType;

    /** Deprecated. The requested modalities of the response. */
    @Deprecated
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("response_modalities")
    private List<ResponseModality> responseModalities;

    /** A list of safety settings for blocking unsafe content. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("safety_settings")
    private List<SafetySetting> safetySettings;

    /** The service tier for the interaction. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("service_tier")
    private ServiceTier serviceTier;

    /** The current status of the interaction. */
    @JsonProperty("status")
    private InteractionStatus status;

    /**
     * Source data for the four output fields. populateOutputProperties reads it from the last
     * element backwards and stops at a user_input step, so element order decides which text and
     * media are picked.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("steps")
    private List<Step> steps;

    /** System instruction for the interaction. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("system_instruction")
    private String systemInstruction;

    /** A list of tool declarations the model may call during interaction. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("tools")
    private List<Tool> tools;

    /** The time at which the interaction was last updated. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("updated")
    private String updated;

    /** The usage of the interaction. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("usage")
    private Usage usage;

    /** Webhook configuration for the interaction. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("webhook_config")
    private WebhookConfig webhookConfig;


    /**
     * Jackson builds instances through this creator, and the Builder and the status-only
     * constructor delegate to it, so the id default, the status check and output derivation run on
     * every construction path.
     */
    @JsonCreator
    public Interaction(
            @JsonProperty("agent")
            @Nullable AgentOption agent,
            @JsonProperty("agent_config")
            @Nullable InteractionAgentConfig agentConfig,
            @JsonProperty("cached_content")
            @Nullable String cachedContent,
            @JsonProperty("continuation_ids")
            @Nullable List<String> continuationIds,
            @JsonProperty("continuation_token")
            @Nullable String continuationToken,
            @JsonProperty("created")
            @Nullable String created,
            @JsonProperty("environment")
            @Nullable InteractionEnvironment environment,
            @JsonProperty("environment_id")
            @Nullable String environmentId,
            @JsonProperty("errors")
            @Nullable List<Error> errors,
            @JsonProperty("generation_config")
            @Nullable GenerationConfig generationConfig,
            @JsonProperty("id")
            @Nullable String id,
            @JsonProperty("input")
            @Nullable InteractionsInput input,
            @JsonProperty("labels")
            @Nullable Map<String, String> labels,
            @JsonProperty("model")
            @Nullable Model model,
            @JsonProperty("output_audio")
            @Nullable AudioContent outputAudio,
            @JsonProperty("output_image")
            @Nullable ImageContent outputImage,
            @JsonProperty("output_text")
            @Nullable String outputText,
            @JsonProperty("output_video")
            @Nullable VideoContent outputVideo,
            @JsonProperty("previous_interaction_id")
            @Nullable String previousInteractionId,
            @JsonProperty("response_format")
            @Nullable InteractionResponseFormat responseFormat,
            @JsonProperty("response_mime_type")
            @Nullable String responseMimeType,
            @JsonProperty("response_modalities")
            @Nullable List<ResponseModality> responseModalities,
            @JsonProperty("safety_settings")
            @Nullable List<SafetySetting> safetySettings,
            @JsonProperty("service_tier")
            @Nullable ServiceTier serviceTier,
            @JsonProperty("status")
            @Nonnull InteractionStatus status,
            @JsonProperty("steps")
            @Nullable List<Step> steps,
            @JsonProperty("system_instruction")
            @Nullable String systemInstruction,
            @JsonProperty("tools")
            @Nullable List<Tool> tools,
            @JsonProperty("updated")
            @Nullable String updated,
            @JsonProperty("usage")
            @Nullable Usage usage,
            @JsonProperty("webhook_config")
            @Nullable WebhookConfig webhookConfig) {
        this.agent = agent;
        this.agentConfig = agentConfig;
        this.cachedContent = cachedContent;
        this.continuationIds = continuationIds;
        this.continuationToken = continuationToken;
        this.created = created;
        this.environment = environment;
        this.environmentId = environmentId;
        this.errors = errors;
        this.generationConfig = generationConfig;
        // A null id is replaced by the value of Builder._SINGLETON_VALUE_Id, so a JSON payload or
        // Builder without an id still gets that shared default rather than null.
        this.id = Optional.ofNullable(id)
                .orElse(Builder._SINGLETON_VALUE_Id.value());
        this.input = input;
        this.labels = labels;
        this.model = model;
        this.outputAudio = outputAudio;
        this.outputImage = outputImage;
        this.outputText = outputText;
        this.outputVideo = outputVideo;
        this.previousInteractionId = previousInteractionId;
        this.responseFormat = responseFormat;
        this.responseMimeType = responseMimeType;
        this.responseModalities = responseModalities;
        this.safetySettings = safetySettings;
        this.serviceTier = serviceTier;
        // Status is the one required field: a null here throws IllegalArgumentException before any
        // output derivation runs, so no half-built instance is returned.
        this.status = Optional.ofNullable(status)
                .orElseThrow(() -> new IllegalArgumentException("status cannot be null"));
        this.steps = steps;
        this.systemInstruction = systemInstruction;
        this.tools = tools;
        this.updated = updated;
        this.usage = usage;
        this.webhookConfig = webhookConfig;
        // Must run after steps and the output arguments are assigned: derived values overwrite the
        // passed outputText, outputImage, outputAudio and outputVideo only when the steps yield
        // something, and the passed values are kept otherwise.
        populateOutputProperties();
    }

    /**
     * Status-only convenience constructor; all other arguments are null, so id takes its default
     * and, with steps null, no outputs are derived.
     */
    public Interaction(
            @Nonnull InteractionStatus status) {
        this(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            status,
            null,
            null,
            null,
            null,
            null,
            null);
    }

    /**
     * The agent used to generate the interaction.
     */
    public Optional<AgentOption> agent() {
        // Every accessor wraps its field with Optional.ofNullable, so an absent JSON key and an
        // explicit null both read back as an empty Optional.
        return Optional.ofNullable(agent);
    }

    /**
     * Configuration specific to the agent.
     */
    public Optional<InteractionAgentConfig> agentConfig() {
        return Optional.ofNullable(agentConfig);
    }

    /**
     * Deprecated. The name of the cached content used as context.
     */
    @Deprecated
    public Optional<String> cachedContent() {
        return Optional.ofNullable(cachedContent);
    }

    public Optional<List<String>> continuationIds() {
        return Optional.ofNullable(continuationIds);
    }

    public Optional<String> continuationToken() {
        return Optional.ofNullable(continuationToken);
    }

    /**
     * The time at which the interaction was created.
     */
    public Optional<String> created() {
        return Optional.ofNullable(created);
    }

    /**
     * The environment of the interaction.
     */
    public Optional<InteractionEnvironment> environment() {
        return Optional.ofNullable(environment);
    }

    /**
     * The ID of the environment this interaction is bound to.
     */
    public Optional<String> environmentId() {
        return Optional.ofNullable(environmentId);
    }

    /**
     * Any errors that occurred during the interaction.
     */
    public Optional<List<Error>> errors() {
        return Optional.ofNullable(errors);
    }

    /**
     * The configuration for interaction generation.
     */
    public Optional<GenerationConfig> generationConfig() {
        return Optional.ofNullable(generationConfig);
    }

    /**
     * A unique identifier for the interaction.
     */
    public Optional<String> id() {
        // Present after construction whenever the default is non-null, but withId(null) can still
        // empty it, since the default is applied only in the constructor.
        return Optional.ofNullable(id);
    }

    /**
     * The inputs for the interaction.
     */
    public Optional<InteractionsInput> input() {
        return Optional.ofNullable(input);
    }

    /**
     * Labels for the interaction.
     */
    public Optional<Map<String, String>> labels() {
        return Optional.ofNullable(labels);
    }

    /**
     * The model used to generate the interaction.
     */
    public Optional<Model> model() {
        return Optional.ofNullable(model);
    }

    /**
     * Reflects the value at the time of reading: it can come from the constructor argument, from
     * steps, from setOutputs or from withOutputAudio, whichever wrote last.
     */
    public Optional<AudioContent> outputAudio() {
        return Optional.ofNullable(outputAudio);
    }

    public Optional<ImageContent> outputImage() {
        return Optional.ofNullable(outputImage);
    }

    /**
     * Holds the concatenation of the trailing text run found by populateOutputProperties, for
     * example "BC" for contents text "A", image, text "B", text "C" in the last model_output step.
     */
    public Optional<String> outputText() {
        return Optional.ofNullable(outputText);
    }

    public Optional<VideoContent> outputVideo() {
        return Optional.ofNullable(outputVideo);
    }

    /**
     * The ID of the previous interaction, if any.
     */
    public Optional<String> previousInteractionId() {
        return Optional.ofNullable(previousInteractionId);
    }

    /**
     * The format of the response.
     */
    public Optional<InteractionResponseFormat> responseFormat() {
        return Optional.ofNullable(responseFormat);
    }

    /**
     * Deprecated. The mime type of the response.
     */
    @Deprecated
    public Optional<String> responseMimeType() {
        return Optional.ofNullable(responseMimeType);
    }

    /**
     * Deprecated. The requested modalities of the response.
     */
    @Deprecated
    public Optional<List<ResponseModality>> responseModalities() {
        return Optional.ofNullable(responseModalities);
    }

    /**
     * A list of safety settings for blocking unsafe content.
     */
    public Optional<List<SafetySetting>> safetySettings() {
        return Optional.ofNullable(safetySettings);
    }

    /**
     * The service tier for the interaction.
     */
    public Optional<ServiceTier> serviceTier() {
        return Optional.ofNullable(serviceTier);
    }

    /**
     * The current status of the interaction.
     */
    public Optional<InteractionStatus> status() {
        // Non-empty for any instance made through a constructor, because the constructor rejects a
        // null status.
        return Optional.ofNullable(status);
    }

    public Optional<List<Step>> steps() {
        return Optional.ofNullable(steps);
    }

    /**
     * System instruction for the interaction.
     */
    public Optional<String> systemInstruction() {
        return Optional.ofNullable(systemInstruction);
    }

    /**
     * A list of tool declarations the model may call during interaction.
     */
    public Optional<List<Tool>> tools() {
        return Optional.ofNullable(tools);
    }

    /**
     * The time at which the interaction was last updated.
     */
    public Optional<String> updated() {
        return Optional.ofNullable(updated);
    }

    /**
     * The usage of the interaction.
     */
    public Optional<Usage> usage() {
        return Optional.ofNullable(usage);
    }

    /**
     * Webhook configuration for the interaction.
     */
    public Optional<WebhookConfig> webhookConfig() {
        return Optional.ofNullable(webhookConfig);
    }

    /**
     * Deserialization shim for `outputs`.
     * Builds equivalent `steps` from the `outputs` and then delegates to `populateOutputProperties()`
     */
    @JsonProperty("outputs")
    public void setOutputs(List<Content> outputs) {
        // A null or empty outputs list is ignored and leaves steps and the output fields as they
        // were.
        if (outputs != null && !outputs.isEmpty()) {
            // The whole outputs list becomes the content of a single ModelOutputStep, so the
            // derivation below sees it as one step with no user_input before it.
            ModelOutputStep modelOutputStep = ModelOutputStep.builder()
                .content(outputs)
                .build();
            Step step = modelOutputStep;
            // Replaces any steps set by the creator with an immutable one-element list; later
            // attempts to add to the list returned by steps() will fail.
            this.steps = java.util.Collections.singletonList(step);
            // Re-derives outputs from the new steps; found values overwrite those set at
            // construction, and output fields with no match keep their earlier values.
            populateOutputProperties();

        }
    }

    /**
     * Populates the output properties (outputText, outputImage, outputAudio, outputVideo) from the steps.
     */
    private void populateOutputProperties() {
        // With no steps there is nothing to derive, and all four output fields keep whatever the
        // constructor or setters stored.
        if (steps == null || steps.isEmpty()) {
            return;
        }

        // Text: collect consecutive leading range
        List<String> textParts = new ArrayList<>();
        // Becomes true at the first TextContent seen from the end; from then on, non-text content
        // or an unknown step ends the text run instead of being skipped.
        boolean collectingText = false;

        // The label lets a non-text content found inside the inner content loop end this outer
        // step loop at once.
        stepLoop:
        for (int i = steps.size() - 1; i >= 0; i--) {
            Step step = steps.get(i);
            // Null entries are skipped and neither start nor end the text run.
            if (step == null) {
                continue;
            }
            String stepType = step.type();

            // if user_input, stop
            if ("user_input".equals(stepType)) {
                // Nothing at or before the last user_input step contributes text, even when no
                // text has been found yet.
                break;
            }

            // if thought, continue
            if ("thought".equals(stepType)) {
                // Thought steps are skipped even mid-run, so for steps model_output["X"], thought,
                // model_output["Y"] the collected text is "XY".
                continue;
            }

            // else must be model_output (or unknown)
            if (step instanceof ModelOutputStep) {
                ModelOutputStep modelOutputStep = (ModelOutputStep) step;
                List<Content> contentList = modelOutputStep.content().orElse(null);
                // A model_output step with no content is passed over without ending the run, just
                // like a thought step.
                if (contentList == null || contentList.isEmpty()) {
                    continue;
                }

                // Content is read from last to first so textParts fills in reverse order, which
                // the Collections.reverse call later undoes.
                for (int j = contentList.size() - 1; j >= 0; j--) {
                    Content content = contentList.get(j);
                    if (content instanceof TextContent) {
                        TextContent textContent = (TextContent) content;
                        collectingText = true;
                        // Text content with no text adds "" and still marks the run as started, so
                        // it can cause the next non-text content to end the scan.
                        textParts.add(textContent.text().orElse(""));
                    } else if (collectingText) {
                        // Non-text content (e.g., image, audio, video) terminates the trailing text run.
                        break stepLoop;
                    }
                }
            } else {
                // Unknown step type, treat as non-contiguous
                if (collectingText) {
                    // A step that is neither user_input, thought nor a ModelOutputStep ends the
                    // run once text has started; before that it is simply skipped. This break
                    // needs no label because it is not nested in the content loop.
                    break;
                }
            }
        }

        // Media: independent scan — the last image/audio/video wins.
        // Stops at user_input.
        ImageContent lastImage = null;
        // The media scan is separate from the text scan, so media placed before the text run,
        // which would have ended it, can still be chosen.
        AudioContent lastAudio = null;
        VideoContent lastVideo = null;

        // Walks steps from the end again and stops at the last user_input step, but unlike the
        // text scan it never stops at an unknown step.
        for (int i = steps.size() - 1; i >= 0; i--) {
            Step step = steps.get(i);
            if (step == null) {
                continue;
            }
            if ("user_input".equals(step.type())) {
                break;
            }
            // Any step that is not a ModelOutputStep is skipped, whatever its type string.
            if (!(step instanceof ModelOutputStep)) {
                continue;
            }
            ModelOutputStep modelOutputStep = (ModelOutputStep) step;
            List<Content> contentList = modelOutputStep.content().orElse(null);
            if (contentList == null) {
                continue;
            }
            // An empty content list gives zero iterations, which is why only null needs the check
            // above.
            for (int j = contentList.size() - 1; j >= 0; j--) {
                Content content = contentList.get(j);
                // The null checks keep the first match met from the end, so the latest image,
                // audio or video wins and earlier ones cannot replace it; each type is tracked on
                // its own.
                if (lastImage == null && content instanceof ImageContent) {
                    lastImage = (ImageContent) content;
                }
                if (lastAudio == null && content instanceof AudioContent) {
                    lastAudio = (AudioContent) content;
                }
                if (lastVideo == null && content instanceof VideoContent) {
                    lastVideo = (VideoContent) content;
                }
            }
        }
        // Restores the original order: for contents text "A", image, text "B", text "C", the list
        // holds ["C","B"] and becomes ["B","C"].
        Collections.reverse(textParts);

        // Parts are joined with no separator, so ["B","C"] gives "BC"; an empty result, from no
        // text or only empty text, leaves outputText unchanged.
        String concatenatedText = String.join("", textParts);
        if (!concatenatedText.isEmpty()) {
            this.outputText = concatenatedText;
        }
        // Each media field is written only when found, so a value passed to the constructor stays
        // when the steps hold no media of that type.
        if (lastImage != null) {
            this.outputImage = lastImage;
        }
        if (lastAudio != null) {
            this.outputAudio = lastAudio;
        }
        if (lastVideo != null) {
            this.outputVideo = lastVideo;
        }
    }


    /**
     * Returns a fresh Builder with every field null; status must be set before build() or the
     * constructor will throw.
     */
    public static Builder builder() {
        return new Builder();
    }


    /**
     * The with* methods change this instance and return it rather than a copy, so any other
     * reference to the same Interaction sees the change.
     */
    public Interaction withAgent(
            @Nullable AgentOption agent) {
        this.agent = agent;
        return this;
    }


    public Interaction withAgentConfig(
            @Nullable InteractionAgentConfig agentConfig) {
        this.agentConfig = agentConfig;
        return this;
    }


    @Deprecated
    public Interaction withCachedContent(
            @Nullable String cachedContent) {
        this.cachedContent = cachedContent;
        return this;
    }


    public Interaction withContinuationIds(
            @Nullable List<String> continuationIds) {
        this.continuationIds = continuationIds;
        return this;
    }


    public Interaction withContinuationToken(
            @Nullable String continuationToken) {
        this.continuationToken = continuationToken;
        return this;
    }


    public Interaction withCreated(
            @Nullable String created) {
        this.created = created;
        return this;
    }


    public Interaction withEnvironment(
            @Nullable InteractionEnvironment environment) {
        this.environment = environment;
        return this;
    }


    public Interaction withEnvironmentId(
            @Nullable String environmentId) {
        this.environmentId = environmentId;
        return this;
    }


    public Interaction withErrors(
            @Nullable List<Error> errors) {
        this.errors = errors;
        return this;
    }


    public Interaction withGenerationConfig(
            @Nullable GenerationConfig generationConfig) {
        this.generationConfig = generationConfig;
        return this;
    }


    /**
     * Stores null as given: the id default is applied only by the constructor, not here.
     */
    public Interaction withId(
            @Nullable String id) {
        this.id = id;
        return this;
    }


    public Interaction withInput(
            @Nullable InteractionsInput input) {
        this.input = input;
        return this;
    }


    public Interaction withLabels(
            @Nullable Map<String, String> labels) {
        this.labels = labels;
        return this;
    }


    public Interaction withModel(
            @Nullable Model model) {
        this.model = model;
        return this;
    }


    public Interaction withOutputAudio(
            @Nullable AudioContent outputAudio) {
        this.outputAudio = outputAudio;
        return this;
    }


    public Interaction withOutputImage(
            @Nullable ImageContent outputImage) {
        this.outputImage = outputImage;
        return this;
    }


    /**
     * A value set here is kept until a later setOutputs call finds non-empty text in the new steps
     * and overwrites it.
     */
    public Interaction withOutputText(
            @Nullable String outputText) {
        this.outputText = outputText;
        return this;
    }


    public Interaction withOutputVideo(
            @Nullable VideoContent outputVideo) {
        this.outputVideo = outputVideo;
        return this;
    }


    public Interaction withPreviousInteractionId(
            @Nullable String previousInteractionId) {
        this.previousInteractionId = previousInteractionId;
        return this;
    }


    public Interaction withResponseFormat(
            @Nullable InteractionResponseFormat responseFormat) {
        this.responseFormat = responseFormat;
        return this;
    }


    @Deprecated
    public Interaction withResponseMimeType(
            @Nullable String responseMimeType) {
        this.responseMimeType = responseMimeType;
        return this;
    }


    @Deprecated
    public Interaction withResponseModalities(
            @Nullable List<ResponseModality> responseModalities) {
        this.responseModalities = responseModalities;
        return this;
    }


    public Interaction withSafetySettings(
            @Nullable List<SafetySetting> safetySettings) {
        this.safetySettings = safetySettings;
        return this;
    }


    public Interaction withServiceTier(
            @Nullable ServiceTier serviceTier) {
        this.serviceTier = serviceTier;
        return this;
    }


    /**
     * Unlike the other with* methods, status goes through Utils.checkNotNull, matching the
     * constructor's rule that status is required.
     */
    public Interaction withStatus(
            @Nonnull InteractionStatus status) {
        this.status = Utils.checkNotNull(status, "status");
        return this;
    }


    /**
     * Only the field is replaced: output fields derived from the old steps are not recomputed, so
     * they can disagree with the new steps until the object is rebuilt.
     */
    public Interaction withSteps(
            @Nullable List<Step> steps) {
        this.steps = steps;
        return this;
    }


    public Interaction withSystemInstruction(
            @Nullable String systemInstruction) {
        this.systemInstruction = systemInstruction;
        return this;
    }


    public Interaction withTools(
            @Nullable List<Tool> tools) {
        this.tools = tools;
        return this;
    }


    public Interaction withUpdated(
            @Nullable String updated) {
        this.updated = updated;
        return this;
    }


    public Interaction withUsage(
            @Nullable Usage usage) {
        this.usage = usage;
        return this;
    }


    public Interaction withWebhookConfig(
            @Nullable WebhookConfig webhookConfig) {
        this.webhookConfig = webhookConfig;
        return this;
    }

    /**
     * Compares all thirty-one fields through Utils.enhancedDeepEquals, including the derived
     * output fields and the deprecated ones.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The exact-class check means an instance of a subclass never equals a plain Interaction,
        // even with identical field values.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        Interaction o = (Interaction) other;
        return
            Utils.enhancedDeepEquals(this.agent, o.agent) &&
            Utils.enhancedDeepEquals(this.agentConfig, o.agentConfig) &&
            Utils.enhancedDeepEquals(this.cachedContent, o.cachedContent) &&
            Utils.enhancedDeepEquals(this.continuationIds, o.continuationIds) &&
            Utils.enhancedDeepEquals(this.continuationToken, o.continuationToken) &&
            Utils.enhancedDeepEquals(this.created, o.created) &&
            Utils.enhancedDeepEquals(this.environment, o.environment) &&
            Utils.enhancedDeepEquals(this.environmentId, o.environmentId) &&
            Utils.enhancedDeepEquals(this.errors, o.errors) &&
            Utils.enhancedDeepEquals(this.generationConfig, o.generationConfig) &&
            Utils.enhancedDeepEquals(this.id, o.id) &&
            Utils.enhancedDeepEquals(this.input, o.input) &&
            Utils.enhancedDeepEquals(this.labels, o.labels) &&
            Utils.enhancedDeepEquals(this.model, o.model) &&
            Utils.enhancedDeepEquals(this.outputAudio, o.outputAudio) &&
            Utils.enhancedDeepEquals(this.outputImage, o.outputImage) &&
            Utils.enhancedDeepEquals(this.outputText, o.outputText) &&
            Utils.enhancedDeepEquals(this.outputVideo, o.outputVideo) &&
            Utils.enhancedDeepEquals(this.previousInteractionId, o.previousInteractionId) &&
            Utils.enhancedDeepEquals(this.responseFormat, o.responseFormat) &&
            Utils.enhancedDeepEquals(this.responseMimeType, o.responseMimeType) &&
            Utils.enhancedDeepEquals(this.responseModalities, o.responseModalities) &&
            Utils.enhancedDeepEquals(this.safetySettings, o.safetySettings) &&
            Utils.enhancedDeepEquals(this.serviceTier, o.serviceTier) &&
            Utils.enhancedDeepEquals(this.status, o.status) &&
            Utils.enhancedDeepEquals(this.steps, o.steps) &&
            Utils.enhancedDeepEquals(this.systemInstruction, o.systemInstruction) &&
            Utils.enhancedDeepEquals(this.tools, o.tools) &&
            Utils.enhancedDeepEquals(this.updated, o.updated) &&
            Utils.enhancedDeepEquals(this.usage, o.usage) &&
            Utils.enhancedDeepEquals(this.webhookConfig, o.webhookConfig);
    }

    /**
     * Hashes the same thirty-one fields that equals compares, so equal instances give equal hash
     * codes; since with* methods mutate fields, the hash changes after such a call.
     */
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            agent, agentConfig, cachedContent,
            continuationIds, continuationToken, created,
            environment, environmentId, errors,
            generationConfig, id, input,
            labels, model, outputAudio,
            outputImage, outputText, outputVideo,
            previousInteractionId, responseFormat, responseMimeType,
            responseModalities, safetySettings, serviceTier,
            status, steps, systemInstruction,
            tools, updated, usage,
            webhookConfig);
    }

    /**
     * Lists every field by name with its current value, including the derived outputs and the full
     * steps list.
     */
    @Override
    public String toString() {
        return Utils.toString(Interaction.class,
                "agent", agent,
                "agentConfig", agentConfig,
                "cachedContent", cachedContent,
                "continuationIds", continuationIds,
                "continuationToken", continuationToken,
                "created", created,
                "environment", environment,
                "environmentId", environmentId,
                "errors", errors,
                "generationConfig", generationConfig,
                "id", id,
                "input", input,
                "labels", labels,
                "model", model,
                "outputAudio", outputAudio,
                "outputImage", outputImage,
                "outputText", outputText,
                "outputVideo", outputVideo,
                "previousInteractionId", previousInteractionId,
                "responseFormat", responseFormat,
                "responseMimeType", responseMimeType,
                "responseModalities", responseModalities,
                "safetySettings", safetySettings,
                "serviceTier", serviceTier,
                "status", status,
                "steps", steps,
                "systemInstruction", systemInstruction,
                "tools", tools,
                "updated", updated,
                "usage", usage,
                "webhookConfig", webhookConfig);
    }

    /**
     * Collects field values with chained setters and hands them to the main constructor in
     * build(), so the id default, the status check and output derivation apply to built instances
     * too.
     */
    public final static class Builder {

        private AgentOption agent;

        private InteractionAgentConfig agentConfig;

        @Deprecated
        private String cachedContent;

        private List<String> continuationIds;

        private String continuationToken;

        private String created;

        private InteractionEnvironment environment;

        private String environmentId;

        private List<Error> errors;

        private GenerationConfig generationConfig;

        /**
         * Left null unless set, in which case the constructor substitutes the _SINGLETON_VALUE_Id
         * default.
         */
        private String id;

        private InteractionsInput input;

        private Map<String, String> labels;

        private Model model;

        private AudioContent outputAudio;

        private ImageContent outputImage;

        private String outputText;

        private VideoContent outputVideo;

        private String previousInteractionId;

        private InteractionResponseFormat responseFormat;

        @Deprecated
        private String responseMimeType;

        @Deprecated
        private List<ResponseModality> responseModalities;

        private List<SafetySetting> safetySettings;

        private ServiceTier serviceTier;

        /**
         * Stays null until status() is called; calling build() without it makes the constructor
         * throw IllegalArgumentException.
         */
        private InteractionStatus status;

        private List<Step> steps;

        private String systemInstruction;

        private List<Tool> tools;

        private String updated;

        private Usage usage;

        private WebhookConfig webhookConfig;

        private Builder() {
          // Force use of static builder() method
        }


        public Builder agent(@Nullable AgentOption agent) {
            this.agent = agent;
            return this;
        }


        public Builder agentConfig(@Nullable InteractionAgentConfig agentConfig) {
            this.agentConfig = agentConfig;
            return this;
        }


        @Deprecated
        public Builder cachedContent(@Nullable String cachedContent) {
            this.cachedContent = cachedContent;
            return this;
        }


        public Builder continuationIds(@Nullable List<String> continuationIds) {
            this.continuationIds = continuationIds;
            return this;
        }


        public Builder continuationToken(@Nullable String continuationToken) {
            this.continuationToken = continuationToken;
            return this;
        }


        public Builder created(@Nullable String created) {
            this.created = created;
            return this;
        }


        public Builder environment(@Nullable InteractionEnvironment environment) {
            this.environment = environment;
            return this;
        }


        public Builder environmentId(@Nullable String environmentId) {
            this.environmentId = environmentId;
            return this;
        }


        public Builder errors(@Nullable List<Error> errors) {
            this.errors = errors;
            return this;
        }


        public Builder generationConfig(@Nullable GenerationConfig generationConfig) {
            this.generationConfig = generationConfig;
            return this;
        }


        public Builder id(@Nullable String id) {
            this.id = id;
            return this;
        }


        public Builder input(@Nullable InteractionsInput input) {
            this.input = input;
            return this;
        }


        public Builder labels(@Nullable Map<String, String> labels) {
            this.labels = labels;
            return this;
        }


        public Builder model(@Nullable Model model) {
            this.model = model;
            return this;
        }


        public Builder outputAudio(@Nullable AudioContent outputAudio) {
            this.outputAudio = outputAudio;
            return this;
        }


        public Builder outputImage(@Nullable ImageContent outputImage) {
            this.outputImage = outputImage;
            return this;
        }


        public Builder outputText(@Nullable String outputText) {
            this.outputText = outputText;
            return this;
        }


        public Builder outputVideo(@Nullable VideoContent outputVideo) {
            this.outputVideo = outputVideo;
            return this;
        }


        public Builder previousInteractionId(@Nullable String previousInteractionId) {
            this.previousInteractionId = previousInteractionId;
            return this;
        }


        public Builder responseFormat(@Nullable InteractionResponseFormat responseFormat) {
            this.responseFormat = responseFormat;
            return this;
        }


        @Deprecated
        public Builder responseMimeType(@Nullable String responseMimeType) {
            this.responseMimeType = responseMimeType;
            return this;
        }


        @Deprecated
        public Builder responseModalities(@Nullable List<ResponseModality> responseModalities) {
            this.responseModalities = responseModalities;
            return this;
        }


        public Builder safetySettings(@Nullable List<SafetySetting> safetySettings) {
            this.safetySettings = safetySettings;
            return this;
        }


        public Builder serviceTier(@Nullable ServiceTier serviceTier) {
            this.serviceTier = serviceTier;
            return this;
        }


        /**
         * Checked with Utils.checkNotNull, so a required status cannot be cleared through the
         * Builder.
         */
        public Builder status(@Nonnull InteractionStatus status) {
            this.status = Utils.checkNotNull(status, "status");
            return this;
        }


        public Builder steps(@Nullable List<Step> steps) {
            this.steps = steps;
            return this;
        }


        public Builder systemInstruction(@Nullable String systemInstruction) {
            this.systemInstruction = systemInstruction;
            return this;
        }


        public Builder tools(@Nullable List<Tool> tools) {
            this.tools = tools;
            return this;
        }


        public Builder updated(@Nullable String updated) {
            this.updated = updated;
            return this;
        }


        public Builder usage(@Nullable Usage usage) {
            this.usage = usage;
            return this;
        }


        public Builder webhookConfig(@Nullable WebhookConfig webhookConfig) {
            this.webhookConfig = webhookConfig;
            return this;
        }

        /**
         * Each call creates a new Interaction from the current builder values; the lists and map
         * are passed by reference, so instances built from one builder share them.
         */
        public Interaction build() {
            return new Interaction(
                agent, agentConfig, cachedContent,
                continuationIds, continuationToken, created,
                environment, environmentId, errors,
                generationConfig, id, input,
                labels, model, outputAudio,
                outputImage, outputText, outputVideo,
                previousInteractionId, responseFormat, responseMimeType,
                responseModalities, safetySettings, serviceTier,
                status, steps, systemInstruction,
                tools, updated, usage,
                webhookConfig);
        }

        /**
         * Static, so one instance is shared by every Interaction; the constructor calls its
         * value() only when it receives a null id.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Id =
                new LazySingletonValue<>(
                        "id",
                        "\"\"",
                        new TypeReference<String>() {});
    }
}
