package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Request representation for creating an interaction with a model.
 */

public class CreateModelInteraction {

    /**
     * If set to true, the generated content will be returned in the background. Use the
     * `previous_interaction_id` field to retrieve the content.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("background")
    private Boolean background;

    /**
     * Optional. The name of the cached content to use as context to serve the prediction.
     * Note: only used in explicit caching, where users can have control over caching
     * (e.g. what content to cache).
     * Format: `cachedContents/{cachedContent}`
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("cached_content")
    @Deprecated
    private String cachedContent;

    /**
     * The token to continue a previous interaction. Use the `response_token` field from a previous
     * interaction to retrieve the content.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("continuation_token")
    private String continuationToken;

    /**
     * The sandbox or other environment for this interaction.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("environment")
    private CreateModelInteractionEnvironment environment;

    /**
     * Defines the generation behavior for the model. Maps to the `generationConfig` field in the
     * `GenerateContent` API request.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("generation_config")
    private GenerationConfig generationConfig;

    /**
     * Conversation input for the request. Like the other optional fields, it is left out of the
     * JSON entirely while null rather than written as null.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("input")
    private InteractionsInput input;

    /**
     * Labels with user-defined metadata to organize interactions.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("labels")
    private Map<String, String> labels;

    /**
     * This is the only field without NON_ABSENT, so "model" is always written to the JSON. It is
     * also the only constructor argument that is rejected when null.
     */
    @JsonProperty("model")
    private Model model;

    /**
     * The ID of the previous interaction, if any.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("previous_interaction_id")
    private String previousInteractionId;

    /**
     * One-of wrapper that holds either a single ResponseFormat or a list of them. It is omitted
     * from the JSON while null.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("response_format")
    private CreateModelInteractionResponseFormat responseFormat;

    /**
     * Optional. The mime type of the response. If the `generationConfig` field is set, this field
     * should also be set in order to use a non-default mime type.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("response_mime_type")
    @Deprecated
    private String responseMimeType;

    /**
     * Optional. The modalities of the response. If the `generationConfig` field is set, this field
     * should also be set in order to use a non-default modality.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("response_modalities")
    @Deprecated
    private List<ResponseModality> responseModalities;

    /**
     * A list of unique `SafetySetting` instances for blocking unsafe content. Maps to the
     * `safetySettings` field in the `GenerateContent` API request.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("safety_settings")
    private List<SafetySetting> safetySettings;

    /**
     * The service tier for this interaction.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("service_tier")
    private ServiceTier serviceTier;

    /**
     * If set to false, the interaction data will not be stored in the interactions store and can
     * only be retrieved once from the API response. If set to true, the interaction data will be
     * stored and can be retrieved/.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("store")
    private Boolean store;

    /**
     * If set to true, the generated content will be streamed back.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("stream")
    private Boolean stream;

    /**
     * Optional. A system instruction is a set of instructions that the model should follow to
     * help it understand the task it is being asked to perform. The system instruction can help
     * the model produce more relevant and specific outputs.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("system_instruction")
    private String systemInstruction;

    /**
     * Tools available for the interaction.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("tools")
    private List<Tool> tools;

    /**
     * Configuration for webhook callbacks.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("webhook_config")
    private WebhookConfig webhookConfig;

    /**
     * Jackson builds instances through this constructor and matches each JSON property by the name
     * in its annotation, so renaming a parameter does not change the wire name. Properties missing
     * from the JSON arrive as null and stay null. Lists and maps are stored as given, not copied,
     * so later changes by the caller show up in this request.
     */
    @JsonCreator
    public CreateModelInteraction(
            @JsonProperty("background") @Nullable Boolean background,
            @JsonProperty("cached_content") @Nullable String cachedContent,
            @JsonProperty("continuation_token") @Nullable String continuationToken,
            @JsonProperty("environment") @Nullable CreateModelInteractionEnvironment environment,
            @JsonProperty("generation_config") @Nullable GenerationConfig generationConfig,
            @JsonProperty("input") @Nullable InteractionsInput input,
            @JsonProperty("labels") @Nullable Map<String, String> labels,
            @JsonProperty("model") @Nonnull Model model,
            @JsonProperty("previous_interaction_id") @Nullable String previousInteractionId,
            @JsonProperty("response_format") @Nullable CreateModelInteractionResponseFormat responseFormat,
            @JsonProperty("response_mime_type") @Nullable String responseMimeType,
            @JsonProperty("response_modalities") @Nullable List<ResponseModality> responseModalities,
            @JsonProperty("safety_settings") @Nullable List<SafetySetting> safetySettings,
            @JsonProperty("service_tier") @Nullable ServiceTier serviceTier,
            @JsonProperty("store") @Nullable Boolean store,
            @JsonProperty("stream") @Nullable Boolean stream,
            @JsonProperty("system_instruction") @Nullable String systemInstruction,
            @JsonProperty("tools") @Nullable List<Tool> tools,
            @JsonProperty("webhook_config") @Nullable WebhookConfig webhookConfig) {
        this.background = background;
        this.cachedContent = cachedContent;
        this.continuationToken = continuationToken;
        this.environment = environment;
        this.generationConfig = generationConfig;
        this.input = input;
        this.labels = labels;
        // A request without a model is refused here with an IllegalArgumentException. This applies
        // whether the request is built in code or read from JSON where "model" is missing or null.
        this.model = Optional.ofNullable(model)
            .orElseThrow(() -> new IllegalArgumentException("model cannot be null"));
        this.previousInteractionId = previousInteractionId;
        this.responseFormat = responseFormat;
        // The deprecated cachedContent, responseMimeType and responseModalities are stored and
        // serialized like every other field. Nothing here moves them into generationConfig.
        this.responseMimeType = responseMimeType;
        this.responseModalities = responseModalities;
        this.safetySettings = safetySettings;
        this.serviceTier = serviceTier;
        this.store = store;
        this.stream = stream;
        this.systemInstruction = systemInstruction;
        this.tools = tools;
        this.webhookConfig = webhookConfig;
    }

    /**
     * Shortcut for a request that sets only the model. The model is the eighth of nineteen
     * arguments, and every other field is null and so omitted from the JSON.
     */
    public CreateModelInteraction(@Nonnull Model model) {
        this(null, null, null, null, null, null, null, model, null, null,
                null, null, null, null, null, null, null, null, null);
    }

    /**
     * If set to true, the generated content will be returned in the background. Use the
     * `previous_interaction_id` field to retrieve the content.
     */
    public Optional<Boolean> background() {
        // Getters return Optional.empty() for unset fields instead of null. The Optional wraps the
        // stored object itself, so a returned list or map is the live one held by this request.
        return Optional.ofNullable(background);
    }

    /**
     * Optional. The name of the cached content to use as context to serve the prediction.
     * Note: only used in explicit caching, where users can have control over caching
     * (e.g. what content to cache).
     * Format: `cachedContents/{cachedContent}`
     */
    @Deprecated
    public Optional<String> cachedContent() {
        return Optional.ofNullable(cachedContent);
    }

    /**
     * The token to continue a previous interaction. Use the `response_token` field from a previous
     * interaction to retrieve the content.
     */
    public Optional<String> continuationToken() {
        return Optional.ofNullable(continuationToken);
    }

    /**
     * The sandbox or other environment for this interaction.
     */
    public Optional<CreateModelInteractionEnvironment> environment() {
        return Optional.ofNullable(environment);
    }

    /**
     * Defines the generation behavior for the model. Maps to the `generationConfig` field in the
     * `GenerateContent` API request.
     */
    public Optional<GenerationConfig> generationConfig() {
        return Optional.ofNullable(generationConfig);
    }

    /**
     * Empty when no input was set; the "input" property is then absent from the JSON.
     */
    public Optional<InteractionsInput> input() {
        return Optional.ofNullable(input);
    }

    /**
     * Labels with user-defined metadata to organize interactions.
     */
    public Optional<Map<String, String>> labels() {
        return Optional.ofNullable(labels);
    }

    /**
     * Wrapped in Optional like the other getters, although the constructor never stores null here
     * and withModel runs its argument through Utils.checkNotNull.
     */
    public Optional<Model> model() {
        return Optional.ofNullable(model);
    }

    /**
     * The ID of the previous interaction, if any.
     */
    public Optional<String> previousInteractionId() {
        return Optional.ofNullable(previousInteractionId);
    }

    public Optional<CreateModelInteractionResponseFormat> responseFormat() {
        return Optional.ofNullable(responseFormat);
    }

    /**
     * Optional. The mime type of the response. If the `generationConfig` field is set, this field
     * should also be set in order to use a non-default mime type.
     */
    @Deprecated
    public Optional<String> responseMimeType() {
        return Optional.ofNullable(responseMimeType);
    }

    /**
     * Optional. The modalities of the response. If the `generationConfig` field is set, this field
     * should also be set in order to use a non-default modality.
     */
    @Deprecated
    public Optional<List<ResponseModality>> responseModalities() {
        return Optional.ofNullable(responseModalities);
    }

    /**
     * A list of unique `SafetySetting` instances for blocking unsafe content. Maps to the
     * `safetySettings` field in the `GenerateContent` API request.
     */
    public Optional<List<SafetySetting>> safetySettings() {
        return Optional.ofNullable(safetySettings);
    }

    /**
     * The service tier for this interaction.
     */
    public Optional<ServiceTier> serviceTier() {
        return Optional.ofNullable(serviceTier);
    }

    /**
     * If set to false, the interaction data will not be stored in the interactions store and can
     * only be retrieved once from the API response. If set to true, the interaction data will be
     * stored and can be retrieved/.
     */
    public Optional<Boolean> store() {
        return Optional.ofNullable(store);
    }

    /**
     * If set to true, the generated content will be streamed back.
     */
    public Optional<Boolean> stream() {
        return Optional.ofNullable(stream);
    }

    /**
     * Optional. A system instruction is a set of instructions that the model should follow to
     * help it understand the task it is being asked to perform. The system instruction can help
     * the model produce more relevant and specific outputs.
     */
    public Optional<String> systemInstruction() {
        return Optional.ofNullable(systemInstruction);
    }

    /**
     * Tools available for the interaction.
     */
    public Optional<List<Tool>> tools() {
        return Optional.ofNullable(tools);
    }

    /**
     * Configuration for webhook callbacks.
     */
    public Optional<WebhookConfig> webhookConfig() {
        return Optional.ofNullable(webhookConfig);
    }

    /**
     * A fresh Builder has every field null, so build() throws IllegalArgumentException unless one
     * of the model(...) methods was called first.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * If set to true, the generated content will be returned in the background. Use the
     * `previous_interaction_id` field to retrieve the content.
     */
    public CreateModelInteraction withBackground(@Nullable Boolean background) {
        // The with* methods change this instance and return it rather than a copy. Because equals
        // and hashCode read every field, changing an instance that sits in a hash set or serves as
        // a map key breaks its lookup.
        this.background = background;
        return this;
    }

    /**
     * Optional. The name of the cached content to use as context to serve the prediction.
     * Note: only used in explicit caching, where users can have control over caching
     * (e.g. what content to cache).
     * Format: `cachedContents/{cachedContent}`
     */
    @Deprecated
    public CreateModelInteraction withCachedContent(@Nullable String cachedContent) {
        // Deprecated but still sent: a non-null value is written as "cached_content" like any
        // other field.
        this.cachedContent = cachedContent;
        return this;
    }

    /**
     * The token to continue a previous interaction. Use the `response_token` field from a previous
     * interaction to retrieve the content.
     */
    public CreateModelInteraction withContinuationToken(@Nullable String continuationToken) {
        this.continuationToken = continuationToken;
        return this;
    }

    /**
     * The sandbox or other environment for this interaction.
     */
    public CreateModelInteraction withEnvironment(
            @Nullable CreateModelInteractionEnvironment environment) {
        this.environment = environment;
        return this;
    }

    /**
     * Defines the generation behavior for the model. Maps to the `generationConfig` field in the
     * `GenerateContent` API request.
     */
    public CreateModelInteraction withGenerationConfig(
            @Nullable GenerationConfig generationConfig) {
        this.generationConfig = generationConfig;
        return this;
    }

    /**
     * Passing null clears the field and drops "input" from the JSON. The same holds for every
     * nullable with* method.
     */
    public CreateModelInteraction withInput(@Nullable InteractionsInput input) {
        this.input = input;
        return this;
    }

    /**
     * Labels with user-defined metadata to organize interactions.
     */
    public CreateModelInteraction withLabels(@Nullable Map<String, String> labels) {
        this.labels = labels;
        return this;
    }

    public CreateModelInteraction withModel(@Nonnull Model model) {
        // Unlike the other with* methods, the argument goes through Utils.checkNotNull instead of
        // being stored directly, so the model stays required after construction too.
        this.model = Utils.checkNotNull(model, "model");
        return this;
    }

    /**
     * The ID of the previous interaction, if any.
     */
    public CreateModelInteraction withPreviousInteractionId(
            @Nullable String previousInteractionId) {
        this.previousInteractionId = previousInteractionId;
        return this;
    }

    public CreateModelInteraction withResponseFormat(
            @Nullable CreateModelInteractionResponseFormat responseFormat) {
        this.responseFormat = responseFormat;
        return this;
    }

    /**
     * Optional. The mime type of the response. If the `generationConfig` field is set, this field
     * should also be set in order to use a non-default mime type.
     */
    @Deprecated
    public CreateModelInteraction withResponseMimeType(@Nullable String responseMimeType) {
        this.responseMimeType = responseMimeType;
        return this;
    }

    /**
     * Optional. The modalities of the response. If the `generationConfig` field is set, this field
     * should also be set in order to use a non-default modality.
     */
    @Deprecated
    public CreateModelInteraction withResponseModalities(
            @Nullable List<ResponseModality> responseModalities) {
        this.responseModalities = responseModalities;
        return this;
    }

    /**
     * A list of unique `SafetySetting` instances for blocking unsafe content. Maps to the
     * `safetySettings` field in the `GenerateContent` API request.
     */
    public CreateModelInteraction withSafetySettings(@Nullable List<SafetySetting> safetySettings) {
        this.safetySettings = safetySettings;
        return this;
    }

    /**
     * The service tier for this interaction.
     */
    public CreateModelInteraction withServiceTier(@Nullable ServiceTier serviceTier) {
        this.serviceTier = serviceTier;
        return this;
    }

    /**
     * If set to false, the interaction data will not be stored in the interactions store and can
     * only be retrieved once from the API response. If set to true, the interaction data will be
     * stored and can be retrieved/.
     */
    public CreateModelInteraction withStore(@Nullable Boolean store) {
        // Null means "store" is not sent at all, which is distinct from sending false. The Boolean
        // type keeps that third state; background and stream work the same way.
        this.store = store;
        return this;
    }

    /**
     * If set to true, the generated content will be streamed back.
     */
    public CreateModelInteraction withStream(@Nullable Boolean stream) {
        this.stream = stream;
        return this;
    }

    /**
     * Optional. A system instruction is a set of instructions that the model should follow to
     * help it understand the task it is being asked to perform. The system instruction can help
     * the model produce more relevant and specific outputs.
     */
    public CreateModelInteraction withSystemInstruction(@Nullable String systemInstruction) {
        this.systemInstruction = systemInstruction;
        return this;
    }

    /**
     * Tools available for the interaction.
     */
    public CreateModelInteraction withTools(@Nullable List<Tool> tools) {
        this.tools = tools;
        return this;
    }

    /**
     * Configuration for webhook callbacks.
     */
    public CreateModelInteraction withWebhookConfig(@Nullable WebhookConfig webhookConfig) {
        this.webhookConfig = webhookConfig;
        return this;
    }

    /**
     * Equal only to another instance of exactly this class whose nineteen fields are all
     * deep-equal. A new field must be added here, in hashCode and in toString.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateModelInteraction other = (CreateModelInteraction) o;
        return Utils.enhancedDeepEquals(this.background, other.background) &&
                Utils.enhancedDeepEquals(this.cachedContent, other.cachedContent) &&
                Utils.enhancedDeepEquals(this.continuationToken, other.continuationToken) &&
                Utils.enhancedDeepEquals(this.environment, other.environment) &&
                Utils.enhancedDeepEquals(this.generationConfig, other.generationConfig) &&
                Utils.enhancedDeepEquals(this.input, other.input) &&
                Utils.enhancedDeepEquals(this.labels, other.labels) &&
                Utils.enhancedDeepEquals(this.model, other.model) &&
                Utils.enhancedDeepEquals(this.previousInteractionId, other.previousInteractionId) &&
                Utils.enhancedDeepEquals(this.responseFormat, other.responseFormat) &&
                Utils.enhancedDeepEquals(this.responseMimeType, other.responseMimeType) &&
                Utils.enhancedDeepEquals(this.responseModalities, other.responseModalities) &&
                Utils.enhancedDeepEquals(this.safetySettings, other.safetySettings) &&
                Utils.enhancedDeepEquals(this.serviceTier, other.serviceTier) &&
                Utils.enhancedDeepEquals(this.store, other.store) &&
                Utils.enhancedDeepEquals(this.stream, other.stream) &&
                Utils.enhancedDeepEquals(this.systemInstruction, other.systemInstruction) &&
                Utils.enhancedDeepEquals(this.tools, other.tools) &&
                Utils.enhancedDeepEquals(this.webhookConfig, other.webhookConfig);
    }

    /**
     * Hashes the same nineteen fields that equals compares, so equal requests hash alike. The two
     * field lists must stay in step.
     */
    @Override
    public int hashCode() {
        return Utils.enhancedHash(this.background,
            this.cachedContent, this.continuationToken,
            this.environment, this.generationConfig, this.input,
            this.labels, this.model, this.previousInteractionId,
            this.responseFormat, this.responseMimeType, this.responseModalities,
            this.safetySettings, this.serviceTier, this.store,
            this.stream, this.systemInstruction, this.tools,
            this.webhookConfig);
    }

    /**
     * Labels are the Java field names, not the JSON property names, so "previousInteractionId"
     * appears here where the wire uses "previous_interaction_id".
     */
    @Override
    public String toString() {
        return Utils.toString(CreateModelInteraction.class,
                "background", background,
                "cachedContent", cachedContent,
                "continuationToken", continuationToken,
                "environment", environment,
                "generationConfig", generationConfig,
                "input", input,
                "labels", labels,
                "model", model,
                "previousInteractionId", previousInteractionId,
                "responseFormat", responseFormat,
                "responseMimeType", responseMimeType,
                "responseModalities", responseModalities,
                "safetySettings", safetySettings,
                "serviceTier", serviceTier,
                "store", store,
                "stream", stream,
                "systemInstruction", systemInstruction,
                "tools", tools,
                "webhookConfig", webhookConfig);
    }

    /**
     * Collects values before constructing. Apart from the model setters, nothing is checked until
     * build() calls the constructor.
     */
    public final static class Builder {

        private Boolean background;

        @Deprecated
        private String cachedContent;

        private String continuationToken;

        private CreateModelInteractionEnvironment environment;

        private GenerationConfig generationConfig;

        private InteractionsInput input;

        private Map<String, String> labels;

        /**
         * Stays null until model(Model) or model(String) is called; otherwise build() rejects it.
         */
        private Model model;

        private String previousInteractionId;

        private CreateModelInteractionResponseFormat responseFormat;

        @Deprecated
        private String responseMimeType;

        @Deprecated
        private List<ResponseModality> responseModalities;

        private List<SafetySetting> safetySettings;

        private ServiceTier serviceTier;

        private Boolean store;

        private Boolean stream;

        private String systemInstruction;

        private List<Tool> tools;

        private WebhookConfig webhookConfig;

        /**
         * Private so that builders come only from CreateModelInteraction.builder().
         */
        private Builder() {
        }

        /**
         * If set to true, the generated content will be returned in the background. Use the
         * `previous_interaction_id` field to retrieve the content.
         */
        public Builder background(@Nullable Boolean background) {
            // Builder setters only record the value. Passing null leaves the field out of the
            // built request.
            this.background = background;
            return this;
        }

        /**
         * Optional. The name of the cached content to use as context to serve the prediction.
         * Note: only used in explicit caching, where users can have control over caching
         * (e.g. what content to cache).
         * Format: `cachedContents/{cachedContent}`
         */
        @Deprecated
        public Builder cachedContent(@Nullable String cachedContent) {
            this.cachedContent = cachedContent;
            return this;
        }

        /**
         * The token to continue a previous interaction. Use the `response_token` field from a previous
         * interaction to retrieve the content.
         */
        public Builder continuationToken(@Nullable String continuationToken) {
            this.continuationToken = continuationToken;
            return this;
        }

        /**
         * The sandbox or other environment for this interaction.
         */
        public Builder environment(@Nullable CreateModelInteractionEnvironment environment) {
            this.environment = environment;
            return this;
        }

        /**
         * Defines the generation behavior for the model. Maps to the `generationConfig` field in the
         * `GenerateContent` API request.
         */
        public Builder generationConfig(@Nullable GenerationConfig generationConfig) {
            this.generationConfig = generationConfig;
            return this;
        }

        public Builder input(@Nullable InteractionsInput input) {
            this.input = input;
            return this;
        }

        /**
         * Labels with user-defined metadata to organize interactions.
         */
        public Builder labels(@Nullable Map<String, String> labels) {
            this.labels = labels;
            return this;
        }

        public Builder model(@Nonnull Model model) {
            // Both model overloads write this same field, so whichever is called last wins.
            this.model = Utils.checkNotNull(model, "model");
            return this;
        }

        /**
         * The ID of the previous interaction, if any.
         */
        public Builder previousInteractionId(@Nullable String previousInteractionId) {
            this.previousInteractionId = previousInteractionId;
            return this;
        }

        public Builder responseFormat(@Nullable CreateModelInteractionResponseFormat responseFormat) {
            this.responseFormat = responseFormat;
            return this;
        }

        /**
         * Optional. The mime type of the response. If the `generationConfig` field is set, this field
         * should also be set in order to use a non-default mime type.
         */
        @Deprecated
        public Builder responseMimeType(@Nullable String responseMimeType) {
            this.responseMimeType = responseMimeType;
            return this;
        }

        /**
         * Optional. The modalities of the response. If the `generationConfig` field is set, this field
         * should also be set in order to use a non-default modality.
         */
        @Deprecated
        public Builder responseModalities(@Nullable List<ResponseModality> responseModalities) {
            this.responseModalities = responseModalities;
            return this;
        }

        /**
         * A list of unique `SafetySetting` instances for blocking unsafe content. Maps to the
         * `safetySettings` field in the `GenerateContent` API request.
         */
        public Builder safetySettings(@Nullable List<SafetySetting> safetySettings) {
            this.safetySettings = safetySettings;
            return this;
        }

        /**
         * The service tier for this interaction.
         */
        public Builder serviceTier(@Nullable ServiceTier serviceTier) {
            this.serviceTier = serviceTier;
            return this;
        }

        /**
         * If set to false, the interaction data will not be stored in the interactions store and can
         * only be retrieved once from the API response. If set to true, the interaction data will be
         * stored and can be retrieved/.
         */
        public Builder store(@Nullable Boolean store) {
            this.store = store;
            return this;
        }

        /**
         * The null check runs before Model.of, so a null name is refused rather than wrapped.
         */
        public Builder model(@Nonnull String model) {
            this.model = Model.of(Utils.checkNotNull(model, "model"));
            return this;
        }

        /**
         * If set to true, the generated content will be streamed back.
         */
        public Builder stream(@Nullable Boolean stream) {
            this.stream = stream;
            return this;
        }

        /**
         * Optional. A system instruction is a set of instructions that the model should follow to
         * help it understand the task it is being asked to perform. The system instruction can help
         * the model produce more relevant and specific outputs.
         */
        public Builder systemInstruction(@Nullable String systemInstruction) {
            this.systemInstruction = systemInstruction;
            return this;
        }

        /**
         * Tools available for the interaction.
         */
        public Builder tools(@Nullable List<Tool> tools) {
            this.tools = tools;
            return this;
        }

        /**
         * Configuration for webhook callbacks.
         */
        public Builder webhookConfig(@Nullable WebhookConfig webhookConfig) {
            this.webhookConfig = webhookConfig;
            return this;
        }

        /**
         * Arguments are passed by position in the constructor's order. Several neighbouring
         * parameters share a type (String, Boolean, List), so a swap would still compile and
         * silently put values in the wrong fields. The builder can be reused, and each build()
         * shares the builder's current list and map references.
         */
        public CreateModelInteraction build() {
            return new CreateModelInteraction(
                    background, cachedContent, continuationToken, environment,
                    generationConfig, input, labels, model,
                    previousInteractionId, responseFormat, responseMimeType,
                    responseModalities, safetySettings, serviceTier,
                    store, stream, systemInstruction, tools,
                    webhookConfig);
        }
    }
}
