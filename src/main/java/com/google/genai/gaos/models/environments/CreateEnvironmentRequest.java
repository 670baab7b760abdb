/*
 * Holds the optional settings sent to create an environment and maps each one to a snake_case JSON
 * key through Jackson. Instances come from the @JsonCreator constructor during deserialization,
 * from the no-argument constructor followed by with* calls, or from Builder, which gathers values
 * and passes them to that same constructor in build(). Every field may be null: the accessors wrap
 * each field in Optional, and NON_ABSENT keeps null fields out of the serialized JSON. The with*
 * methods change the object in place, so code sharing one request sees every edit made to it.
 */
package com.google.genai.gaos.models.environments;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.models.interactions.EnvironmentMode;
import com.google.genai.gaos.models.interactions.Source;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class CreateEnvironmentRequest {

    /**
     * Free-form map of extra settings. It is stored by reference, so later changes to the caller's
     * map show up here and in the serialized request.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("custom_config")
    private Map<String, Object> customConfig;

    /**
     * The ID of an existing environment to start from.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("from_environment")
    private String fromEnvironment;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("mode")
    private EnvironmentMode mode;

    /**
     * Holds either an egress allowlist or an enum value, wrapped in the union type so the one JSON
     * key can carry both shapes.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("network")
    private CreateEnvironmentRequestNetworkUnion network;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("sources")
    private List<Source> sources;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("system_instruction")
    private String systemInstruction;

    /**
     * Jackson calls this with null for any key missing from the input. No argument is checked, so
     * a request with nothing set is valid here.
     */
    @JsonCreator
    public CreateEnvironmentRequest(
            @JsonProperty("custom_config") @Nullable Map<String, Object> customConfig,
            @JsonProperty("from_environment") @Nullable String fromEnvironment,
            @JsonProperty("mode") @Nullable EnvironmentMode mode,
            @JsonProperty("network") @Nullable CreateEnvironmentRequestNetworkUnion network,
            @JsonProperty("sources") @Nullable List<Source> sources,
            @JsonProperty("system_instruction") @Nullable String systemInstruction) {
        this.customConfig = customConfig;
        this.fromEnvironment = fromEnvironment;
        this.mode = mode;
        this.network = network;
        this.sources = sources;
        this.systemInstruction = systemInstruction;
    }

    public CreateEnvironmentRequest() {
        // Delegates with all six arguments null. Because every field is NON_ABSENT, a bare request
        // serializes to an empty JSON object.
        this(null, null, null, null, null, null);
    }

    /**
     * Returns empty when the field is null; otherwise the Optional holds the stored map instance
     * itself.
     */
    public Optional<Map<String, Object>> customConfig() {
        return Optional.ofNullable(customConfig);
    }

    /**
     * The ID of an existing environment to start from.
     */
    public Optional<String> fromEnvironment() {
        return Optional.ofNullable(fromEnvironment);
    }

    public Optional<EnvironmentMode> mode() {
        return Optional.ofNullable(mode);
    }

    public Optional<CreateEnvironmentRequestNetworkUnion> network() {
        return Optional.ofNullable(network);
    }

    public Optional<List<Source>> sources() {
        return Optional.ofNullable(sources);
    }

    public Optional<String> systemInstruction() {
        return Optional.ofNullable(systemInstruction);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Mutates this instance and returns it, so calls can be chained. Passing null clears the field
     * and drops its key from the output.
     */
    public CreateEnvironmentRequest withCustomConfig(@Nullable Map<String, Object> customConfig) {
        this.customConfig = customConfig;
        return this;
    }


    /**
     * The ID of an existing environment to start from.
     */
    public CreateEnvironmentRequest withFromEnvironment(@Nullable String fromEnvironment) {
        this.fromEnvironment = fromEnvironment;
        return this;
    }


    public CreateEnvironmentRequest withMode(@Nullable EnvironmentMode mode) {
        this.mode = mode;
        return this;
    }


    public CreateEnvironmentRequest withNetwork(@Nullable CreateEnvironmentRequestNetworkUnion network) {
        this.network = network;
        return this;
    }


    public CreateEnvironmentRequest withSources(@Nullable List<Source> sources) {
        this.sources = sources;
        return this;
    }


    public CreateEnvironmentRequest withSystemInstruction(@Nullable String systemInstruction) {
        this.systemInstruction = systemInstruction;
        return this;
    }


    /**
     * Equality needs the exact same runtime class, so a subclass instance never equals a base
     * instance, and then compares the six fields one by one through Utils.enhancedDeepEquals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        CreateEnvironmentRequest casted = (CreateEnvironmentRequest) other;
        return 
            Utils.enhancedDeepEquals(this.customConfig, casted.customConfig) &&
                Utils.enhancedDeepEquals(this.fromEnvironment, casted.fromEnvironment) &&
                Utils.enhancedDeepEquals(this.mode, casted.mode) &&
                Utils.enhancedDeepEquals(this.network, casted.network) &&
                Utils.enhancedDeepEquals(this.sources, casted.sources) &&
                Utils.enhancedDeepEquals(this.systemInstruction, casted.systemInstruction);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, which keeps the two consistent. Because
        // with* calls change these fields, a request's hash changes if it is edited after being
        // placed in a hash-based collection.
        return Utils.enhancedHash(
                customConfig, fromEnvironment, mode, network, sources, systemInstruction);
    }

    @Override
    public String toString() {
        return Utils.toString(CreateEnvironmentRequest.class,
                "customConfig", customConfig,
                "fromEnvironment", fromEnvironment,
                "mode", mode,
                "network", network,
                "sources", sources,
                "systemInstruction", systemInstruction);
    }

    /**
     * Collects values across calls without any validation. build() may be called repeatedly, and
     * each call yields a new request that shares the builder's map and list references.
     */
    public final static class Builder {

        private Map<String, Object> customConfig;

        private String fromEnvironment;

        private EnvironmentMode mode;

        private CreateEnvironmentRequestNetworkUnion network;

        private List<Source> sources;

        private String systemInstruction;


        /**
         * Private so that builder() is the only way to get an instance.
         */
        private Builder() {
          // force use of static builder() method
        }

        public Builder customConfig(@Nullable Map<String, Object> customConfig) {
            this.customConfig = customConfig;
            return this;
        }

        /**
         * The ID of an existing environment to start from.
         */
        public Builder fromEnvironment(@Nullable String fromEnvironment) {
            this.fromEnvironment = fromEnvironment;
            return this;
        }

        public Builder mode(@Nullable EnvironmentMode mode) {
            this.mode = mode;
            return this;
        }


        public Builder network(@Nullable CreateEnvironmentRequestNetworkUnion network) {
            this.network = network;
            return this;
        }

        public Builder sources(@Nullable List<Source> sources) {
            this.sources = sources;
            return this;
        }


        public Builder systemInstruction(@Nullable String systemInstruction) {
            this.systemInstruction = systemInstruction;
            return this;
        }

        /**
         * Goes through the public constructor, so any field that was never set stays null.
         */
        public CreateEnvironmentRequest build() {

            return new CreateEnvironmentRequest(
                customConfig, fromEnvironment, mode, network, sources, systemInstruction);
        }
    }

}
