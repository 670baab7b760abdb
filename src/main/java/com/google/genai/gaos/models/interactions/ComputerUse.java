/*
 * Describes a tool entry of type "computer_use" with four optional settings: safety policies to
 * disable, a prompt-injection detection switch, an environment and predefined functions to
 * exclude. The constructor stores each setting as given, nulls included, and sets the constant
 * type. The Builder collects values and then calls that constructor, while the with methods mutate
 * an existing instance and return it. Lists are kept by reference, not copied, so later changes
 * the caller makes to a list it passed show through the accessors and in equality checks.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

public class ComputerUse implements Tool {

    /**
     * Omitted from the JSON when null; an empty list is still written, since NON_ABSENT drops only
     * null or absent values.
     */
    @JsonInclude(value = Include.NON_ABSENT)
    @JsonProperty("disabled_safety_policies")
    private List<DisabledSafetyPolicy> disabledSafetyPolicies;

    /**
     * The boxed Boolean has three states: true, false, or null, which leaves the key out of the
     * JSON.
     */
    @JsonInclude(value = Include.NON_ABSENT)
    @JsonProperty("enable_prompt_injection_detection")
    private Boolean enablePromptInjectionDetection;

    @JsonInclude(value = Include.NON_ABSENT)
    @JsonProperty("environment")
    private EnvironmentEnum environment;

    /**
     * A null list and an empty list differ here: the first omits the key, the second sends an
     * empty array.
     */
    @JsonInclude(value = Include.NON_ABSENT)
    @JsonProperty("excluded_predefined_functions")
    private List<String> excludedPredefinedFunctions;

    @JsonProperty("type")
    private String type;

    /**
     * Jackson maps each snake_case key to its parameter; a key missing from the input arrives as
     * null and is stored as null.
     */
    @JsonCreator
    public ComputerUse(@JsonProperty("disabled_safety_policies") @Nullable List<DisabledSafetyPolicy> disabledSafetyPolicies,
                       @JsonProperty("enable_prompt_injection_detection") @Nullable Boolean enablePromptInjectionDetection,
                       @JsonProperty("environment") @Nullable EnvironmentEnum environment,
                       @JsonProperty("excluded_predefined_functions") @Nullable List<String> excludedPredefinedFunctions) {
        this.disabledSafetyPolicies = disabledSafetyPolicies;
        this.enablePromptInjectionDetection = enablePromptInjectionDetection;
        this.environment = environment;
        this.excludedPredefinedFunctions = excludedPredefinedFunctions;
        // Set from the Builder constant, not from input, so type() reports the same kind for every
        // instance.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    public ComputerUse() {
        this(null, null, null, null);
    }

    /**
     * Returns the stored list itself inside the Optional, not a copy.
     */
    public Optional<List<DisabledSafetyPolicy>> disabledSafetyPolicies() {
        return Optional.ofNullable(this.disabledSafetyPolicies);
    }

    public Optional<Boolean> enablePromptInjectionDetection() {
        return Optional.ofNullable(this.enablePromptInjectionDetection);
    }

    public Optional<EnvironmentEnum> environment() {
        return Optional.ofNullable(this.environment);
    }

    public Optional<List<String>> excludedPredefinedFunctions() {
        return Optional.ofNullable(this.excludedPredefinedFunctions);
    }

    @Override
    public String type() {
        return Utils.discriminatorToString(this.type);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * One constant per class, read by the outer constructor on each construction.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type = new LazySingletonValue<String>(
            "type",
            "\"computer_use\"",
            new TypeReference<String>() {});

        private List<DisabledSafetyPolicy> disabledSafetyPolicies;

        private Boolean enablePromptInjectionDetection;

        private EnvironmentEnum environment;

        private List<String> excludedPredefinedFunctions;

        private Builder() {}

        public Builder disabledSafetyPolicies(@Nullable List<DisabledSafetyPolicy> disabledSafetyPolicies) {
            this.disabledSafetyPolicies = disabledSafetyPolicies;
            return this;
        }

        public Builder enablePromptInjectionDetection(@Nullable Boolean enablePromptInjectionDetection) {
            this.enablePromptInjectionDetection = enablePromptInjectionDetection;
            return this;
        }

        public Builder environment(@Nullable EnvironmentEnum environment) {
            this.environment = environment;
            return this;
        }

        public Builder excludedPredefinedFunctions(@Nullable List<String> excludedPredefinedFunctions) {
            this.excludedPredefinedFunctions = excludedPredefinedFunctions;
            return this;
        }

        /**
         * Builds without validation; any setter not called leaves its field null.
         */
        public ComputerUse build() {
            return new ComputerUse(
                disabledSafetyPolicies,
                enablePromptInjectionDetection,
                environment,
                excludedPredefinedFunctions);
        }
    }

    /**
     * Changes this instance in place and returns it; the list reference is kept as given, not
     * copied.
     */
    public ComputerUse withDisabledSafetyPolicies(@Nullable List<DisabledSafetyPolicy> disabledSafetyPolicies) {
        this.disabledSafetyPolicies = disabledSafetyPolicies;
        return this;
    }

    public ComputerUse withEnablePromptInjectionDetection(@Nullable Boolean enablePromptInjectionDetection) {
        this.enablePromptInjectionDetection = enablePromptInjectionDetection;
        return this;
    }

    public ComputerUse withEnvironment(@Nullable EnvironmentEnum environment) {
        this.environment = environment;
        return this;
    }

    public ComputerUse withExcludedPredefinedFunctions(@Nullable List<String> excludedPredefinedFunctions) {
        this.excludedPredefinedFunctions = excludedPredefinedFunctions;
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
        ComputerUse o = (ComputerUse) other;
        // Lists are compared through Utils.enhancedDeepEquals, and hashCode feeds the same five
        // values to Utils.enhancedHash, so the two stay consistent.
        return Utils.enhancedDeepEquals(this.disabledSafetyPolicies, o.disabledSafetyPolicies) &&
            Utils.enhancedDeepEquals(this.enablePromptInjectionDetection, o.enablePromptInjectionDetection) &&
            Utils.enhancedDeepEquals(this.environment, o.environment) &&
            Utils.enhancedDeepEquals(this.excludedPredefinedFunctions, o.excludedPredefinedFunctions) &&
            Utils.enhancedDeepEquals(this.type, o.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            this.disabledSafetyPolicies, this.enablePromptInjectionDetection, this.environment, 
            this.excludedPredefinedFunctions, this.type);
    }

    @Override
    public String toString() {
        // Labels use the Java field names, not the JSON keys.
        return Utils.toString(ComputerUse.class, 
                "disabledSafetyPolicies", disabledSafetyPolicies,
                "enablePromptInjectionDetection", enablePromptInjectionDetection,
                "environment", environment,
                "excludedPredefinedFunctions", excludedPredefinedFunctions,
                "type", type);
    }
}
