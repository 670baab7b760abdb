package com.google.genai.gaos.models.credentials;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/**
 * Create parameters for an environment-variable credential. id, injectionLocation and value are
 * required, trustedDomains is optional, and type is fixed by the class.
 */
public class EnvironmentVariableConfig implements CredentialCreateParams {
    /**
     * The name of the environment variable to be injected.
     */
    @JsonProperty("id")
    private String id;
    /**
     * Where the credential will be injected. Can be either a single value or a list
     * of values.
     */
    @JsonProperty("injection_location")
    private EnvironmentVariableConfigInjectionLocation injectionLocation;
    /**
     * Domains where this credential is allowed to be used.
     */
    @JsonProperty("trusted_domains")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private List<String> trustedDomains;
    /**
     * Not a constructor parameter and has no setter. The constructor always fills it from
     * Builder._SINGLETON_VALUE_Type.
     */
    @JsonProperty("type")
    private String type;
    /**
     * EnvironmentVariable that this credential is bound to.
     */
    @JsonProperty("value")
    private String value;
    @JsonCreator
    public EnvironmentVariableConfig(@JsonProperty("id") @Nonnull String id,
            @JsonProperty("injection_location") @Nonnull EnvironmentVariableConfigInjectionLocation injectionLocation,
            @JsonProperty("trusted_domains") @Nullable List<String> trustedDomains,
            @JsonProperty("value") @Nonnull String value) {
        // The null checks on id, injectionLocation and value all throw IllegalArgumentException,
        // whether from a direct call, the builder or JSON.
        this.id = Optional.ofNullable(id)
                .orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
        this.injectionLocation = Optional.ofNullable(injectionLocation)
                .orElseThrow(() -> new IllegalArgumentException("injectionLocation cannot be null"));
        this.trustedDomains = trustedDomains;
        // Must match the "environment_variable" id registered in
        // CredentialCreateParamsTypeIdResolver, or the object will not map back to this class.
        this.type = Builder._SINGLETON_VALUE_Type.value();
        this.value = Optional.ofNullable(value)
                .orElseThrow(() -> new IllegalArgumentException("value cannot be null"));
    }
    /**
     * trustedDomains is left null, so it is omitted from JSON.
     */
    public EnvironmentVariableConfig(@Nonnull String id,
            @Nonnull EnvironmentVariableConfigInjectionLocation injectionLocation, @Nonnull String value) {
        this(id, injectionLocation, null, value);
    }
    /**
     * The name of the environment variable to be injected.
     */
    public Optional<String> id() {
        return Optional.ofNullable(id);
    }
    /**
     * Where the credential will be injected. Can be either a single value or a list
     * of values.
     */
    public Optional<EnvironmentVariableConfigInjectionLocation> injectionLocation() {
        return Optional.ofNullable(injectionLocation);
    }
    /**
     * Domains where this credential is allowed to be used.
     */
    public Optional<List<String>> trustedDomains() {
        return Optional.ofNullable(trustedDomains);
    }
    @Override
    public String type() {
        // Returns the field passed through Utils.discriminatorToString, not the raw field. The
        // resolver's idFromValue uses this result.
        return Utils.discriminatorToString(type);
    }
    /**
     * EnvironmentVariable that this credential is bound to.
     */
    public Optional<String> value() {
        return Optional.ofNullable(value);
    }
    public static Builder builder() {
        return new Builder();
    }
    /**
     * The name of the environment variable to be injected.
     */
    public EnvironmentVariableConfig withId(@Nonnull String id) {
        // The with* methods change this instance in place and return it. Required fields still
        // reject null here.
        this.id = Utils.checkNotNull(id, "id");
        return this;
    }
    /**
     * Where the credential will be injected. Can be either a single value or a list
     * of values.
     */
    public EnvironmentVariableConfig withInjectionLocation(
            @Nonnull EnvironmentVariableConfigInjectionLocation injectionLocation) {
        this.injectionLocation = Utils.checkNotNull(injectionLocation, "injectionLocation");
        return this;
    }
    /**
     * Domains where this credential is allowed to be used.
     */
    public EnvironmentVariableConfig withTrustedDomains(@Nullable List<String> trustedDomains) {
        // Accepts null, which removes trustedDomains from the serialized form.
        this.trustedDomains = trustedDomains;
        return this;
    }
    /**
     * EnvironmentVariable that this credential is bound to.
     */
    public EnvironmentVariableConfig withValue(@Nonnull String value) {
        this.value = Utils.checkNotNull(value, "value");
        return this;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        EnvironmentVariableConfig casted = (EnvironmentVariableConfig) other;
        return Utils.enhancedDeepEquals(id, casted.id)
                && Utils.enhancedDeepEquals(injectionLocation, casted.injectionLocation)
                && Utils.enhancedDeepEquals(trustedDomains, casted.trustedDomains)
                && Utils.enhancedDeepEquals(type, casted.type)
                && Utils.enhancedDeepEquals(value, casted.value);
    }
    @Override
    public int hashCode() {
        // Includes type, although it is the same for every instance of this class; matches the
        // fields used in equals.
        return Utils.enhancedHash(id, injectionLocation, trustedDomains, type, value);
    }
    @Override
    public String toString() {
        return Utils.toString(EnvironmentVariableConfig.class, "id", id, "injectionLocation", injectionLocation,
                "trustedDomains", trustedDomains, "type", type, "value", value);
    }
    /**
     * Required fields are checked only when their builder method is called. build() without id,
     * injectionLocation or value throws IllegalArgumentException from the constructor.
     */
    public static final class Builder {
        private String id;
        private EnvironmentVariableConfigInjectionLocation injectionLocation;
        private List<String> trustedDomains;
        private String value;
        private Builder() {
        }
        /**
         * The name of the environment variable to be injected.
         */
        public Builder id(@Nonnull String id) {
            this.id = Utils.checkNotNull(id, "id");
            return this;
        }
        /**
         * Where the credential will be injected. Can be either a single value or a list
         * of values.
         */
        public Builder injectionLocation(@Nonnull EnvironmentVariableConfigInjectionLocation injectionLocation) {
            this.injectionLocation = Utils.checkNotNull(injectionLocation, "injectionLocation");
            return this;
        }
        /**
         * Domains where this credential is allowed to be used.
         */
        public Builder trustedDomains(@Nullable List<String> trustedDomains) {
            this.trustedDomains = trustedDomains;
            return this;
        }
        /**
         * EnvironmentVariable that this credential is bound to.
         */
        public Builder value(@Nonnull String value) {
            this.value = Utils.checkNotNull(value, "value");
            return this;
        }
        public EnvironmentVariableConfig build() {
            return new EnvironmentVariableConfig(id, injectionLocation, trustedDomains, value);
        }
        /**
         * The literal is JSON text, hence the escaped quotes; it is read back as a String. Keep it
         * identical to the registered id and to the copy in EnvironmentVariableUpdateConfig.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type = new LazySingletonValue<String>(
                "type", "\"environment_variable\"", new TypeReference<String>() {
                });
    }
}
