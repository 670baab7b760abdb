package com.google.genai.gaos;

/**
 * API for managing stateful execution environments, asynchronous agents, and real-time webhooks.
 */
public class AsyncGenAI implements AutoCloseable {
    
    
    private final AsyncEnvironments environments;
    
    private final AsyncAgents agents;
    
    private final AsyncCredentials credentials;
    
    private final AsyncDecisions decisions;
    
    private final AsyncInteractions interactions;
    
    private final AsyncTriggers triggers;
    
    private final AsyncVoices voices;
    
    private final AsyncWebhooks webhooks;
    
    
    /**
     * Set once in the constructor and used only by close().
     */
    private SDKConfiguration sdkConfiguration;


    /**
     * Manages execution environments and cloud containers for interactive agents.
     *
     * @return environments - Async wrapper
     */
    public AsyncEnvironments environments() {
        return environments;
    }

    /**
     * Defines and manages AI agent configurations.
     *
     * @return agents - Async wrapper
     */
    public AsyncAgents agents() {
        return agents;
    }

    /**
     * Manages credentials used to authenticate with external services.
     *
     * @return credentials - Async wrapper
     */
    public AsyncCredentials credentials() {
        return credentials;
    }

    /**
     * Manages decisions.
     *
     * @return decisions - Async wrapper
     */
    public AsyncDecisions decisions() {
        return decisions;
    }

    /**
     * Manages interactions.
     *
     * @return interactions - Async wrapper
     */
    public AsyncInteractions interactions() {
        return interactions;
    }

    /**
     * Manages triggers for agents.
     *
     * @return triggers - Async wrapper
     */
    public AsyncTriggers triggers() {
        return triggers;
    }

    /**
     * Manages voice configurations for agents.
     *
     * @return voices - Async wrapper
     */
    public AsyncVoices voices() {
        return voices;
    }

    /**
     * Configures webhooks for event notifications.
     *
     * @return webhooks - Async wrapper
     */
    public AsyncWebhooks webhooks() {
        return webhooks;
    }

    
    
    /**
     * Get the synchronous variant of this SDK.
     *
     * @return The {@link GenAI} facade
     */
    public GenAI sync() {
        return syncSDK;
    }


    /**
     * The facade this wrapper was built from; sync() returns this same instance.
     */
    private final GenAI syncSDK;

    /**
     * Every child wrapper gets the same configuration and the matching sync child. All of them use
     * one HTTP client, which close() releases.
     */
    AsyncGenAI(GenAI syncSDK, SDKConfiguration sdkConfiguration) {
        // Keep a copy of the original sync SDK
        this.syncSDK = syncSDK;
        
        // Pass the same configuration to all child SDKs
        this.sdkConfiguration = sdkConfiguration;
        // Each sync accessor must return a non-null child, because its result is read while the
        // wrapper is built.
        this.environments = new AsyncEnvironments(syncSDK.environments(), sdkConfiguration);
        this.agents = new AsyncAgents(syncSDK.agents(), sdkConfiguration);
        this.credentials = new AsyncCredentials(syncSDK.credentials(), sdkConfiguration);
        this.decisions = new AsyncDecisions(syncSDK.decisions(), sdkConfiguration);
        this.interactions = new AsyncInteractions(syncSDK.interactions(), sdkConfiguration);
        this.triggers = new AsyncTriggers(syncSDK.triggers(), sdkConfiguration);
        this.voices = new AsyncVoices(syncSDK.voices(), sdkConfiguration);
        this.webhooks = new AsyncWebhooks(syncSDK.webhooks(), sdkConfiguration);
        
    }

    
    /**
     * Closes the SDK and releases resources, such as the HTTP client.
     */
    @Override
    public void close() throws Exception {
        // Closes the client held by the shared configuration, so every child wrapper built above
        // loses it as well.
        sdkConfiguration.closeClient();
        
    }
}
