/*
 * Builds the top-level client: a Builder collects settings into one SDKConfiguration, and build()
 * settles the server URL and passes that configuration to the private constructor. The constructor
 * initializes the configuration and runs the sdkInit hook. It then gives the hook's returned
 * configuration to every sub-client and to the async wrapper, so they all share one configuration.
 * close() releases the HTTP client through that shared configuration.
 */
package com.google.genai.gaos;

import com.google.genai.gaos.models.shared.Security;
import com.google.genai.gaos.utils.HTTPClient;
import com.google.genai.gaos.utils.Hooks;
import com.google.genai.gaos.utils.Java8Compat;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Consumer;

public class GenAI implements AutoCloseable {

    /**
     * Contains the list of servers available to the SDK
     */
    public static final String[] SERVERS = {
            "https://generativelanguage.googleapis.com",
    };

    private final Environments environments;

    public Environments environments() {
        return environments;
    }
    private final Agents agents;

    public Agents agents() {
        return agents;
    }
    private final Credentials credentials;

    public Credentials credentials() {
        return credentials;
    }
    private final Decisions decisions;

    public Decisions decisions() {
        return decisions;
    }
    private final Interactions interactions;

    public Interactions interactions() {
        return interactions;
    }
    private final Triggers triggers;

    public Triggers triggers() {
        return triggers;
    }
    private final Voices voices;

    public Voices voices() {
        return voices;
    }
    private final Webhooks webhooks;

    public Webhooks webhooks() {
        return webhooks;
    }


    private SDKConfiguration sdkConfiguration;

    private final AsyncGenAI asyncSDK;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Most setters write straight into this one configuration instead of keeping their own
         * copies, and build() hands over this same object, so calling build() twice yields clients
         * that share it.
         */
        private final SDKConfiguration sdkConfiguration = new SDKConfiguration();

        /**
         * Kept apart from the configuration until build(), where a null or blank value falls back
         * to the first entry of SERVERS.
         */
        private String serverUrl;

        private Builder() {
        }

        public Builder client(HTTPClient client) {
            sdkConfiguration.setClient(client);
            return this;
        }

        public Builder security(Security security) {
            sdkConfiguration.setSecuritySource(SecuritySource.of(security));
            return this;
        }
        
        public Builder securitySource(SecuritySource securitySource) {
            Utils.checkNotNull(securitySource, "securitySource");
            sdkConfiguration.setSecuritySource(securitySource);
            return this;
        }

        public Builder serverURL(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        /**
         * Placeholders in the template are filled from params before storing. Like the
         * single-argument form, this leaves any server index set earlier untouched.
         */
        public Builder serverURL(String serverUrl, Map<String, String> params) {
            this.serverUrl = Utils.templateUrl(serverUrl, params);
            return this;
        }

        public Builder serverIndex(int serverIdx) {
            sdkConfiguration.setServerIdx(serverIdx);
            // The index must be inside SERVERS; with one entry, only 0 works and any other value
            // throws ArrayIndexOutOfBoundsException.
            this.serverUrl = SERVERS[serverIdx];
            return this;
        }

        /**
         * Allows setting a custom retry configuration for the SDK's HTTP requests.
         */
        public Builder retryConfig(RetryConfig retryConfig) {
            sdkConfiguration.setRetryConfig(Optional.of(retryConfig));
            return this;
        }

        /**
         * Allows setting a custom scheduler for async retry operations.
         */
        public Builder asyncRetryScheduler(ScheduledExecutorService retryScheduler) {
            sdkConfiguration.setAsyncRetryScheduler(retryScheduler);
            return this;
        }


        /**
         * Enable HTTP request/response debug logging.
         */

        public Builder enableHTTPDebugLogging(boolean enabled) {
            // Acts on whatever client the configuration holds at this moment, so it affects the
            // client set by an earlier client(...) call.
            sdkConfiguration.client().enableDebugLogging(enabled);
            return this;
        }

        /**
         * API version used in request paths, e.g. `v1alpha`, `v1beta`
         */
        public Builder apiVersion(
                String apiVersion) {
            // Stored as the pathParam global "api_version"; Files.buildDownloadUrl reads this same
            // key and uses "v1beta" when it is absent.
            sdkConfiguration.globals.putParam("pathParam", "api_version", apiVersion);
            return this;
        }

        /**
         * Sets the &#x60;x-goog-user-project&#x60; header, which specifies the
         * Google Cloud project to use for requests.
         */
        public Builder userProject(
                String userProject) {
            // Stored as a header global, so it is sent as a request header rather than in the
            // path.
            sdkConfiguration.globals.putParam("header", "x-goog-user-project", userProject);
            return this;
        }

        /**
         * Allows setting Hooks for the SDK
         */
            
        Builder _hooks(Hooks hooks) {
            sdkConfiguration.setHooks(hooks);
            return this;
        }
            
        /**
         * Allows configuring Hooks for the SDK
         */
        Builder _hooks(Consumer<? super Hooks> consumer) {
            // Unlike the overload above, this keeps the existing Hooks object and lets the
            // consumer register into it.
            consumer.accept(sdkConfiguration.hooks());
            return this;
        }
                    
        public GenAI build() {
            // For example, serverURL("  ") reaches here blank, so the URL becomes SERVERS[0] and
            // the server index is reset to 0.
            if (serverUrl == null || Java8Compat.isBlank(serverUrl)) {
                this.serverUrl = SERVERS[0];
                sdkConfiguration.setServerIdx(0);
            }
            sdkConfiguration.setServerUrl(serverUrl);

            return new GenAI(sdkConfiguration);
        }
    }

    private GenAI(SDKConfiguration sdkConfiguration) {
        // Initialization runs before the hook so that sdkInit sees a fully set-up configuration.
        sdkConfiguration.initialize();
        // The hook may return a different configuration; from here on only the returned one is
        // used, both by the sub-clients and by the field set at the end.
        sdkConfiguration = sdkConfiguration.hooks().sdkInit(sdkConfiguration);
        this.environments = new Environments(sdkConfiguration);
        this.agents = new Agents(sdkConfiguration);
        this.credentials = new Credentials(sdkConfiguration);
        this.decisions = new Decisions(sdkConfiguration);
        this.interactions = new Interactions(sdkConfiguration);
        this.triggers = new Triggers(sdkConfiguration);
        this.voices = new Voices(sdkConfiguration);
        this.webhooks = new Webhooks(sdkConfiguration);
        // The async client wraps this instance and shares its configuration rather than building
        // its own.
        this.asyncSDK = new AsyncGenAI(this, sdkConfiguration);
        this.sdkConfiguration = sdkConfiguration;
    }

    /**
     * Get an asynchronous client to make non-blocking calls.
     *
     * @return An instance of an asynchronous client.
     */
    public AsyncGenAI async() {
        return asyncSDK;
    }

    @Override
    public void close() throws Exception {
        // The configuration shared by all sub-clients owns the HTTP client, so closing it here
        // affects every sub-client and the async client.
        sdkConfiguration.closeClient();
    }

}
