/*
 * Models the body of an update to an environment-variable credential, in which every field is
 * optional and null fields are left out of the JSON. The type discriminator is not a constructor
 * argument; construction sets it from a lazily held constant in Builder. That constant matches the
 * environment_variable key that CredentialUpdateTypeIdResolver maps to this class. Instances come
 * from Jackson through the @JsonCreator constructor, from Builder, or from the no-argument
 * constructor followed by with-methods that change the object in place.
 */
package com.google.genai.gaos.models.credentials;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

public class EnvironmentVariableUpdateConfig implements CredentialUpdate {
    /**
     * Where the credential will be injected.
     */
    @JsonProperty("injection_location")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private EnvironmentVariableUpdateConfigInjectionLocation injectionLocation;
    @JsonProperty("trusted_domains")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private List<String> trustedDomains;
    /**
     * Has no NON_ABSENT, so type is written even when every other field is null; an update that
     * sets only value serializes with type and value and nothing else.
     */
    @JsonProperty("type")
    private String type;
    /**
     * EnvironmentVariable that this credential is bound to.
     */
    @JsonProperty("value")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private String value;
    /**
     * The creator takes no type parameter, and construction sets type from the Builder constant
     * below.
     */
    @JsonCreator
    public EnvironmentVariableUpdateConfig(
            @JsonProperty("injection_location") @Nullable EnvironmentVariableUpdateConfigInjectionLocation injectionLocation,
            @JsonProperty("trusted_domains") @Nullable List<String> trustedDomains,
            @JsonProperty("value") @Nullable String value) {
        this.injectionLocation = injectionLocation;
        this.trustedDomains = trustedDomains;
        this.type = Builder._SINGLETON_VALUE_Type.value();
        this.value = value;
    }
    /**
     * Every optional field starts null, so this serializes to an object holding only the type.
     */
    public EnvironmentVariableUpdateConfig() {
        this(null, null, null);
    }
    /**
     * Where the credential will be injected.
     */
    public Optional<EnvironmentVariableUpdateConfigInjectionLocation> injectionLocation() {
        return Optional.ofNullable(injectionLocation);
    }
    public Optional<List<String>> trustedDomains() {
        return Optional.ofNullable(trustedDomains);
    }
    @Override
    public String type() {
        // Passes the stored discriminator through Utils.discriminatorToString instead of returning
        // the field directly, and the resolver's idFromValue writes whatever this returns.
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
     * Where the credential will be injected.
     */
    public EnvironmentVariableUpdateConfig withInjectionLocation(
            @Nullable EnvironmentVariableUpdateConfigInjectionLocation injectionLocation) {
        this.injectionLocation = injectionLocation;
        return this;
    }
    public EnvironmentVariableUpdateConfig withTrustedDomains(@Nullable List<String> trustedDomains) {
        this.trustedDomains = trustedDomains;
        return this;
    }
    /**
     * EnvironmentVariable that this credential is bound to.
     */
    public EnvironmentVariableUpdateConfig withValue(@Nullable String value) {
        // Unlike EnvironmentVariableConfig.withValue, this accepts null, and a null value is then
        // left out of the serialized update.
        this.value = value;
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
        EnvironmentVariableUpdateConfig casted = (EnvironmentVariableUpdateConfig) other;
        return Utils.enhancedDeepEquals(injectionLocation, casted.injectionLocation)
                && Utils.enhancedDeepEquals(trustedDomains, casted.trustedDomains)
                && Utils.enhancedDeepEquals(type, casted.type)
                && Utils.enhancedDeepEquals(value, casted.value);
    }
    @Override
    public int hashCode() {
        return Utils.enhancedHash(injectionLocation, trustedDomains, type, value);
    }
    @Override
    public String toString() {
        return Utils.toString(EnvironmentVariableUpdateConfig.class, "injectionLocation", injectionLocation,
                "trustedDomains", trustedDomains, "type", type, "value", value);
    }
    /**
     * Has no type setter, so build() relies on the constructor to fill in the discriminator.
     */
    public static final class Builder {
        private EnvironmentVariableUpdateConfigInjectionLocation injectionLocation;
        private List<String> trustedDomains;
        private String value;
        private Builder() {
        }
        /**
         * Where the credential will be injected.
         */
        public Builder injectionLocation(
                @Nullable EnvironmentVariableUpdateConfigInjectionLocation injectionLocation) {
            this.injectionLocation = injectionLocation;
            return this;
        }
        public Builder trustedDomains(@Nullable List<String> trustedDomains) {
            this.trustedDomains = trustedDomains;
            return this;
        }
        /**
         * EnvironmentVariable that this credential is bound to.
         */
        public Builder value(@Nullable String value) {
            this.value = value;
            return this;
        }
        public EnvironmentVariableUpdateConfig build() {
            return new EnvironmentVariableUpdateConfig(injectionLocation, trustedDomains, value);
        }
        /**
         * Although declared in Builder, this constant is read by the outer constructor; it is
         * given as JSON text read as a String and carries the same name the resolver registers.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type = new LazySingletonValue<String>(
                "type", "\"environment_variable\"", new TypeReference<String>() {
                });
    }
}
