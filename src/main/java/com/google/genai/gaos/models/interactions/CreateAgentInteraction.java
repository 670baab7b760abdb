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
 * Request body for creating an interaction with an agent. Only agent is required, and every other
 * field may be null. The NON_ABSENT setting leaves a null field out of the written JSON instead of
 * sending it as null. Instances are mutable: the with methods change this object in place and
 * return it.
 */
public class CreateAgentInteraction {

    /**
    *  The name of the `Agent` used for generating the interaction.
    * */
    @JsonProperty("agent")
    private AgentOption agent;

    /**
     * Configuration for the agent. 
     **/
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("agent_config")
    private CreateAgentInteractionAgentConfig agentConfig;

    /**
     * Whether to run the model interaction in the background.
     **/
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("background")
    private Boolean background;

    /**
     * A continuation token for resuming an interaction stream from the last received event.
     **/
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("continuation_token")
    private String continuationToken;

    /**
     * Environment configuration for the interaction.
     **/
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("environment")
    private CreateAgentInteractionEnvironment environment;

    /**
     * The inputs for the interaction (the content).
     **/
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("input")
    private InteractionsInput input;

    /**
     * Optional labels to attach to the interaction.  An object containing a list of "key": value pairs.
     **/
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("labels")
    private Map<String, String> labels;

    /**
     * The ID of the previous interaction, if any.
     **/
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("previous_interaction_id")
    private String previousInteractionId;

    /**
     * Enforces that the generated response is a JSON object that complies with the JSON schema specified in this field.
     **/
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("response_format")
    private CreateAgentInteractionResponseFormat responseFormat;

    /**
     * The mime type of the response.
     * @deprecated This property is deprecated.
     **/
    @Deprecated
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("response_mime_type")
    private String responseMimeType;

    /**
     * The requested modalities of the response.
     * @deprecated This property is deprecated.
     **/
    @Deprecated
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("response_modalities")
    private List<ResponseModality> responseModalities;

    /**
     * The safety settings.
     **/
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("safety_settings")
    private List<SafetySetting> safetySettings;

    /**
     * The service tier for the interaction.
     **/
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("service_tier")
    private ServiceTier serviceTier;

    /**
     * Whether to store the response and request for later retrieval.
     **/
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("store")
    private Boolean store;

    /**
     * Input only. Whether the interaction will be streamed.
     **/
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("stream")
    private Boolean stream;

    /**
     * The system instruction for the interaction.
     **/
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("system_instruction")
    private String systemInstruction;

    /**
     * A list of tool declarations the model may call during interaction.
     **/
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("tools")
    private List<Tool> tools;

    /**
     * Webhook configuration for the interaction.
     **/
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("webhook_config")
    private WebhookConfig webhookConfig;

    /**
     * Jackson builds instances through this constructor and passes null for any property missing
     * from the JSON, so every parameter except agent must accept null. The parameter order matters
     * because the delegating constructor and Builder.build call it by position.
     */
    @JsonCreator
    public CreateAgentInteraction(
            @JsonProperty("agent") @Nonnull AgentOption agent,
            @JsonProperty("agent_config") @Nullable CreateAgentInteractionAgentConfig agentConfig,
            @JsonProperty("background") @Nullable Boolean background,
            @JsonProperty("continuation_token") @Nullable String continuationToken,
            @JsonProperty("environment") @Nullable CreateAgentInteractionEnvironment environment,
            @JsonProperty("input") @Nullable InteractionsInput input, 
            @JsonProperty("labels") @Nullable Map<String, String> labels,
            @JsonProperty("previous_interaction_id") @Nullable String previousInteractionId, 
            @JsonProperty("response_format") @Nullable CreateAgentInteractionResponseFormat responseFormat,
            @JsonProperty("response_mime_type") @Nullable String responseMimeType,
            @JsonProperty("response_modalities") @Nullable List<ResponseModality> responseModalities,
            @JsonProperty("safety_settings") @Nullable List<SafetySetting> safetySettings,
            @JsonProperty("service_tier") @Nullable ServiceTier serviceTier,
            @JsonProperty("store") @Nullable Boolean store, @JsonProperty("stream") @Nullable Boolean stream, 
            @JsonProperty("system_instruction") @Nullable String systemInstruction, 
            @JsonProperty("tools") @Nullable List<Tool> tools,
            @JsonProperty("webhook_config") @Nullable WebhookConfig webhookConfig) {
        // This is the one required field. A null agent, whether passed from code or caused by JSON
        // without "agent", stops construction with IllegalArgumentException.
        this.agent = Optional.ofNullable(agent)
                .orElseThrow(() -> new IllegalArgumentException("agent cannot be null"));
        // The remaining fields are stored as passed and are not copied. A caller that later
        // changes a list or map it supplied also changes this request.
        this.agentConfig = agentConfig;
        this.background = background;
        this.continuationToken = continuationToken;
        this.environment = environment;
        this.input = input;
        this.labels = labels;
        this.previousInteractionId = previousInteractionId;
        this.responseFormat = responseFormat;
        // Deprecated fields are still stored, and they are still serialized when set. The
        // deprecation only produces compile-time warnings.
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
     * Shortcut for a request with only the agent set. The 17 nulls line up with the constructor
     * parameters that follow agent.
     */
    public CreateAgentInteraction(@Nonnull AgentOption agent) { 
        this(agent, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * The name of the `Agent` used for generating the interaction.
     */
    public Optional<AgentOption> agent() {
        // Wrapped in Optional like the other getters, even though the constructor refuses a null
        // agent.
        return Optional.ofNullable(agent);
    }

    /**
     * Configuration for the agent. 
     */
    public Optional<CreateAgentInteractionAgentConfig> agentConfig() {
        // Empty when the field was never set or was set back to null. Both cases serialize the
        // same way, by leaving the field out.
        return Optional.ofNullable(agentConfig);
    }

    /**
     * Whether to run the model interaction in the background.
     */
    public Optional<Boolean> background() {
        return Optional.ofNullable(background);
    }

    /**
     * A continuation token for resuming an interaction stream from the last received event.
     */
    public Optional<String> continuationToken() {
        return Optional.ofNullable(continuationToken);
    }

    /**
     * Environment configuration for the interaction.
     */
    public Optional<CreateAgentInteractionEnvironment> environment() {
        return Optional.ofNullable(environment);
    }

    /**
     * The inputs for the interaction (the content).
     */
    public Optional<InteractionsInput> input() {
        return Optional.ofNullable(input);
    }

    /**
     * Optional labels to attach to the interaction.  An object containing a list of &quot;key&quot;: value pairs.
     */
    public Optional<Map<String, String>> labels() {
        // Returns the map held by this request, not a copy; the list getters behave the same way.
        return Optional.ofNullable(labels);
    }

    /**
     * The ID of the previous interaction, if any.
     */
    public Optional<String> previousInteractionId() {
        return Optional.ofNullable(previousInteractionId);
    }

    /**
     * Enforces that the generated response is a JSON object that complies with the JSON schema specified in this field.
     */
    public Optional<CreateAgentInteractionResponseFormat> responseFormat() {
        return Optional.ofNullable(responseFormat);
    }

    /**
     * The mime type of the response.
     * @deprecated This property is deprecated.
     */
    @Deprecated
    public Optional<String> responseMimeType() {
        return Optional.ofNullable(responseMimeType);
    }

    /**
     * The requested modalities of the response.
     * @deprecated This property is deprecated.
     */
    @Deprecated
    public Optional<List<ResponseModality>> responseModalities() {
        return Optional.ofNullable(responseModalities);
    }

    /**
     * The safety settings.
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
     * Whether to store the response and request for later retrieval.
     */
    public Optional<Boolean> store() {
        return Optional.ofNullable(store);
    }

    /**
     * Input only. Whether the interaction will be streamed.
     */
    public Optional<Boolean> stream() {
        return Optional.ofNullable(stream);
    }

    /**
     * The system instruction for the interaction.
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
     * Webhook configuration for the interaction.
     */
    public Optional<WebhookConfig> webhookConfig() {
        return Optional.ofNullable(webhookConfig);
    }

    /**
     * A new Builder starts with every field null, so build() fails unless agent was set.
     */
    public static Builder builder() {
        return new Builder();
    }   

    /**
     * The name of the `Agent` used for generating the interaction.
     */
    public CreateAgentInteraction withAgent(@Nonnull AgentOption agent) {
        // Changes this instance and returns it rather than a copy, so every holder of the
        // reference sees the new value. Among the with methods, only agent is null-checked.
        Utils.checkNotNull(agent, "agent");
        this.agent = agent;
        return this;
    }
    
    /**
     * Configuration for the agent. 
     */
    public CreateAgentInteraction withAgentConfig(@Nullable CreateAgentInteractionAgentConfig agentConfig) {
        // Passing null clears the field, so the next serialization leaves it out.
        this.agentConfig = agentConfig;
        return this;
    }

    /**
     * Whether to run the model interaction in the background.
     */
    public CreateAgentInteraction withBackground(@Nullable Boolean background) {
        this.background = background;
        return this;
    }

        /**
     * A continuation token for resuming an interaction stream from the last received event.
     */
    public CreateAgentInteraction withContinuationToken(@Nullable String continuationToken) {
        this.continuationToken = continuationToken;
        return this;
    }

    /**
     * Environment configuration for the interaction.
     */
    public CreateAgentInteraction withEnvironment(@Nullable CreateAgentInteractionEnvironment environment) {
        this.environment = environment;
        return this;
    }
    
    /**
     * The inputs for the interaction (the content).
     */
    public CreateAgentInteraction withInput(@Nullable InteractionsInput input) {
        this.input = input;
        return this;
    }

    /**
     * Optional labels to attach to the interaction.  An object containing a list of &quot;key&quot;: value pairs.
     */
    public CreateAgentInteraction withLabels(@Nullable Map<String, String> labels) {
        this.labels = labels;
        return this;
    }

    /**
     * The ID of the previous interaction, if any.
     */
    public CreateAgentInteraction withPreviousInteractionId(@Nullable String previousInteractionId) {
        this.previousInteractionId = previousInteractionId;
        return this;
    }
    
    /**
     * Enforces that the generated response is a JSON object that complies with the JSON schema specified in this field.
     */
    public CreateAgentInteraction withResponseFormat(@Nullable CreateAgentInteractionResponseFormat responseFormat) {
        this.responseFormat = responseFormat;
        return this;
    }

    /**
     * The mime type of the response.
     * @deprecated This property is deprecated.
     */
    @Deprecated
    public CreateAgentInteraction withResponseMimeType(@Nullable String responseMimeType) {
        this.responseMimeType = responseMimeType;
        return this;
    }

    /**
     * The requested modalities of the response.
     * @deprecated This property is deprecated.
     */
    @Deprecated
    public CreateAgentInteraction withResponseModalities(@Nullable List<ResponseModality> responseModalities) {
        this.responseModalities = responseModalities;
        return this;
    }

    /**
     * The safety settings.
     */
    public CreateAgentInteraction withSafetySettings(@Nullable List<SafetySetting> safetySettings) {
        this.safetySettings = safetySettings;
        return this;
    }

    /**
     * The service tier for the interaction.
     */
    public CreateAgentInteraction withServiceTier(@Nullable ServiceTier serviceTier) {
        this.serviceTier = serviceTier;
        return this;
    }

    /**
     * Whether to store the response and request for later retrieval.
     */
    public CreateAgentInteraction withStore(@Nullable Boolean store) {
        this.store = store;
        return this;
    }

    /**
     * Input only. Whether the interaction will be streamed.
     */
    public CreateAgentInteraction withStream(@Nullable Boolean stream) {
        this.stream = stream;
        return this;
    }

    /**
     * The system instruction for the interaction.
     */
    public CreateAgentInteraction withSystemInstruction(@Nullable String systemInstruction) {
        this.systemInstruction = systemInstruction;
        return this;
    }

    /**
     * A list of tool declarations the model may call during interaction.
     */
    public CreateAgentInteraction withTools(@Nullable List<Tool> tools) {
        this.tools = tools;
        return this;
    }

    /**
     * Webhook configuration for the interaction.
     */
    public CreateAgentInteraction withWebhookConfig(@Nullable WebhookConfig webhookConfig) {
        this.webhookConfig = webhookConfig;
        return this;
    }

    /**
     * Two requests are equal only when they are exactly the same class and all 18 fields match
     * under Utils.enhancedDeepEquals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } if (o == null || getClass() != o.getClass()) {
            return false;
        } 
        CreateAgentInteraction other = (CreateAgentInteraction) o;
        return 
            Utils.enhancedDeepEquals(this.agent, other.agent) &&
            Utils.enhancedDeepEquals(this.agentConfig, other.agentConfig) &&
            Utils.enhancedDeepEquals(this.background, other.background) &&
            Utils.enhancedDeepEquals(this.continuationToken, other.continuationToken) &&
            Utils.enhancedDeepEquals(this.environment, other.environment) &&
            Utils.enhancedDeepEquals(this.input, other.input) &&
            Utils.enhancedDeepEquals(this.labels, other.labels) &&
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
     * Hashes the same 18 fields that equals compares, so a field added to one must also be added
     * to the other. The with methods change these fields, so a request used as a hash key must not
     * be changed afterwards.
     */
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            agent, agentConfig, background, continuationToken, environment, input, labels, previousInteractionId, responseFormat, responseMimeType, responseModalities, safetySettings, serviceTier, store, stream, systemInstruction, tools, webhookConfig);
    }
    
    @Override
    public String toString() {
        // The labels here are the Java field names, not the JSON property names: for example
        // "previousInteractionId" rather than "previous_interaction_id".
        return Utils.toString(CreateAgentInteraction.class,
                "agent", agent,
                "agentConfig", agentConfig,
                "background", background,
                "continuationToken", continuationToken,
                "environment", environment,
                "input", input,
                "labels", labels,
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
     * Collects field values before creating the request. Each setter overwrites the earlier value,
     * and build() can be called more than once. Requests built from the same builder share any
     * list or map it holds.
     */
    public final static class Builder {

        private AgentOption agent;

        private CreateAgentInteractionAgentConfig agentConfig;

        private Boolean background;

        private String continuationToken;

        private CreateAgentInteractionEnvironment environment;

        private InteractionsInput input;    

        private Map<String, String> labels;

        private String previousInteractionId;

        private CreateAgentInteractionResponseFormat responseFormat;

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
         * Private, so a Builder can only be obtained through CreateAgentInteraction.builder().
         */
        private Builder() {}

        /**
         * The name of the `Agent` used for generating the interaction.
         */
        public Builder agent(@Nonnull AgentOption agent) {
            // This is the only field the builder checks before build(); everything else is
            // accepted as given.
            Utils.checkNotNull(agent, "agent");
            this.agent = agent;
            return this;
        }

        /**
         * Configuration for the agent. 
         */
        public Builder agentConfig(@Nullable CreateAgentInteractionAgentConfig agentConfig) {
            this.agentConfig = agentConfig;
            return this;
        }
        
        /**
         * Whether to run the model interaction in the background.
         */
        public Builder background(@Nullable Boolean background) {
            this.background = background;
            return this;
        }

        /**
         * A continuation token for resuming an interaction stream from the last received event.
         */
        public Builder continuationToken(@Nullable String continuationToken) {
            this.continuationToken = continuationToken;
            return this;
        }

        /**
         * Environment configuration for the interaction.
         */
        public Builder environment(@Nullable CreateAgentInteractionEnvironment environment) {
            this.environment = environment;
            return this;
        }
        
        /**
         * The inputs for the interaction (the content).
         */
        public Builder input(@Nullable InteractionsInput input) {
            this.input = input;
            return this;
        }

        /**
         * Same rule as the other optional setters: null leaves labels out of the built request's
         * JSON.
         */
        public Builder labels(@Nullable Map<String, String> labels) {
            this.labels = labels; 
            return this;
        }

        /**
         * The ID of the previous interaction, if any.
         **/
        public Builder previousInteractionId(@Nullable String previousInteractionId) {
            this.previousInteractionId = previousInteractionId; 
            return this;
        }
        
        /**
         * Enforces that the generated response is a JSON object that complies with the JSON schema specified in this field.
         */
        public Builder responseFormat(@Nullable CreateAgentInteractionResponseFormat responseFormat) {
            this.responseFormat = responseFormat;
            return this;
        }

        /**
         * The mime type of the response.
         * @deprecated This property is deprecated.
         */
        @Deprecated
        public Builder responseMimeType(@Nullable String responseMimeType) {
            this.responseMimeType = responseMimeType;
            return this;
        }

        /**
         * The requested modalities of the response.
         * @deprecated This property is deprecated.
         */
        @Deprecated
        public Builder responseModalities(@Nullable List<ResponseModality> responseModalities) {
            this.responseModalities = responseModalities;
            return this;
        }

        /**
         * The safety settings.
         */
        public Builder safetySettings(@Nullable List<SafetySetting> safetySettings) {
            this.safetySettings = safetySettings;
            return this;
        }
        
        /**
         * The service tier for the interaction.
         */
        public Builder serviceTier(@Nullable ServiceTier serviceTier) {
            this.serviceTier = serviceTier;
            return this;
        }

        /**
         * Whether to store the response and request for later retrieval.
         */
        public Builder store(@Nullable Boolean store) {
            this.store = store;
            return this;
        }

        /**
         * The name of the `Agent` used for generating the interaction.
         */
        public Builder agent(@Nonnull String agent) {
            // Overload that takes a plain agent name and wraps it with AgentOption.of. Whichever
            // agent overload ran last decides the value.
            Utils.checkNotNull(agent, "agent");
            this.agent = AgentOption.of(agent);
            return this;
        }

        /**
         * Input only. Whether the interaction will be streamed.
         */
        public Builder stream(@Nullable Boolean stream) {
            this.stream = stream;
            return this;
        }
        
        /**
         * The system instruction for the interaction.
         */
        public Builder systemInstruction(@Nullable String systemInstruction) {
            this.systemInstruction = systemInstruction;
            return this;
        }
        
        /**
         * A list of tool declarations the model may call during interaction.
         */
        public Builder tools(@Nullable List<Tool> tools) {
            this.tools = tools;
            return this;
        }

        /**
         * Webhook configuration for the interaction.
         */
        public Builder webhookConfig(@Nullable WebhookConfig webhookConfig) {
            this.webhookConfig = webhookConfig;
            return this;
        }

        /**
         * Arguments go to the full constructor by position. Several share a type: background,
         * store and stream are Booleans, and four fields are Strings. Swapping two of them would
         * still compile but would send the values under the wrong JSON names. If agent was never
         * set, this throws IllegalArgumentException.
         */
        public CreateAgentInteraction build() {
          return new CreateAgentInteraction( 
            agent, agentConfig, background, continuationToken, environment, input, labels, previousInteractionId, responseFormat, responseMimeType, responseModalities, safetySettings, serviceTier, store, stream, systemInstruction, tools, webhookConfig);
        }

    }
    
}
