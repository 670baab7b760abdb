package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * JSON model of a remote environment. Every field except type is optional and may be null.
 */
public class Environment {
  /** Custom configuration data. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("custom_config")
  private Map<String, Object> customConfig;

  /**
   * Environment variables.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("env")
  private Map<String, Env> env;

  /**
   * Like the other NON_ABSENT fields, this is left out of the JSON when null.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("environment_id")
  private String environmentId;

  /**
   * The mode of execution for this remote environment.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("mode")
  private EnvironmentMode mode;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("network")
  private Network network;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("sources")
  private List<Source> sources;

  /**
   * Without NON_ABSENT this is always written. It has no setter or builder method, and each
   * constructor fills it from the builder's singleton.
   */
  @JsonProperty("type")
  private String type;

  /**
   * Instantiates a new {@code Environment}.
   */
  @JsonCreator
  public Environment(
      @JsonProperty("custom_config") @Nullable
      Map<String, Object> customConfig,
      @JsonProperty("env") @Nullable
      Map<String, Env> env, 
      @JsonProperty("environment_id") @Nullable
      String environmentId, 
      @JsonProperty("mode") @Nullable
      EnvironmentMode mode, 
      @JsonProperty("network") @Nullable
      Network network, 
      @JsonProperty("sources") @Nullable
      List<Source> sources) {
    this.customConfig = customConfig;
    this.env = env;
    this.environmentId = environmentId;
    this.mode = mode;
    this.network = network;
    this.sources = sources;
    // The creator takes no type argument, so every constructed instance starts with the value held
    // by _SINGLETON_VALUE_Type.
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  public Environment() {
    // All optional fields start as null; type is still set by the delegated constructor.
    this(null, null, null, null, null, null);
  }

  /**
   * Custom configuration data.
   */
  public Optional<Map<String, Object>> customConfig() {
    // Absent fields read as an empty Optional, never as null.
    return Optional.ofNullable(customConfig);
  }

  /**
   * Environment variables.
   */
  public Optional<Map<String, Env>> env() {
    return Optional.ofNullable(env);
  }

  public Optional<String> environmentId() {
    return Optional.ofNullable(environmentId);
  }

  /**
   * The mode of execution for this remote environment.
   */
  public Optional<EnvironmentMode> mode() {
    return Optional.ofNullable(mode);
  }

  public Optional<Network> network() {
    return Optional.ofNullable(network);
  }

  public Optional<List<Source>> sources() {
    return Optional.ofNullable(sources);
  }

  public Optional<String> type() {
    return Optional.ofNullable(type);
  }

  /**
   * Creates a builder for {@link Environment}.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Sets customConfig.
   * @param customConfig The customConfig.
   * @return A reference to this object.
   */
  public Environment withCustomConfig(@Nullable Map<String, Object> customConfig) {
    // The with* setters change this instance and return it; they do not make a copy, so other
    // holders of the same object see the change.
    this.customConfig = customConfig;
    return this;
  }

  /**
   * Sets env.
   * @param env The env.
   * @return A reference to this object.
   */
  public Environment withEnv(@Nullable Map<String, Env> env) {
    this.env = env;
    return this;
  }

  /**
   * Sets environmentId.
   * @param environmentId The environmentId.
   * @return A reference to this object.
   */
  public Environment withEnvironmentId(@Nullable String environmentId) {
    this.environmentId = environmentId;
    return this;
  }

  /**
   * Sets mode.
   * @param mode The mode.
   * @return A reference to this object.
   */
  public Environment withMode(@Nullable EnvironmentMode mode) {
    this.mode = mode;
    return this;
  }

  /**
   * Sets network.
   * @param network The network.
   * @return A reference to this object.
   */
  public Environment withNetwork(@Nullable Network network) {
    this.network = network;
    return this;
  }

  /**
   * Sets sources.
   * @param sources The sources.
   * @return A reference to this object.
   */
  public Environment withSources(@Nullable List<Source> sources) {
    this.sources = sources;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object other) {
    if (this == other) {
      return true;
    }
    if (other == null ||getClass() != other.getClass()) {
      return false;
    }
    Environment o = (Environment) other;
    // type takes part in equality, so two environments with equal fields but different type values
    // are not equal.
    return 
        Utils.enhancedDeepEquals(this.customConfig, o.customConfig) &&
        Utils.enhancedDeepEquals(this.env, o.env) &&
        Utils.enhancedDeepEquals(this.environmentId, o.environmentId) &&
        Utils.enhancedDeepEquals(this.mode, o.mode) &&
        Utils.enhancedDeepEquals(this.network, o.network) &&
        Utils.enhancedDeepEquals(this.sources, o.sources) &&
        Utils.enhancedDeepEquals(this.type, o.type);
  }
  
  @Override
  public int hashCode() {
    // Uses the same seven fields as equals; keep the two lists in step.
    return Utils.enhancedHash(
        customConfig, env, environmentId, mode, network, sources, type);
  }
  
  @Override
  public String toString() {
    return Utils.toString(Environment.class,
        "customConfig", customConfig,
        "env", env,
        "environmentId", environmentId,
        "mode", mode,
        "network", network,
        "sources", sources,
        "type", type);
  }

  /**
   * Builder for {@link Environment}.
   */
  public static final class Builder {
    private Map<String, Object> customConfig;
    private Map<String, Env> env;
    private String environmentId;
    private EnvironmentMode mode;
    private Network network;
    private List<Source> sources;

    private Builder() {
    }

    /**
     * Sets customConfig.
     *
     * @param customConfig The customConfig.
     * @return A reference to the Builder object.
     */
    public Builder customConfig(@Nullable Map<String, Object> customConfig) {
      this.customConfig = customConfig;
      return this;
    }

    /**
     * Sets env.
     *
     * @param env The env.
     * @return A reference to the Builder object.
     */
    public Builder env(@Nullable Map<String, Env> env) {
      this.env = env;
      return this;
    }

    /**
     * Sets environmentId.
     *
     * @param environmentId The environmentId.
     * @return A reference to the Builder object.
     */
    public Builder environmentId(@Nullable String environmentId) {
      this.environmentId = environmentId;
      return this;
    }

    /**
     * Sets mode.
     *
     * @param mode The mode.
     * @return A reference to the Builder object.
     */
    public Builder mode(@Nullable EnvironmentMode mode) {
      this.mode = mode;
      return this;
    }

    /**
     * Sets network.
     *
     * @param network The network.
     * @return A reference to the Builder object.
     */
    public Builder network(@Nullable Network network) {
      this.network = network;
      return this;
    }

    /**
     * Sets sources.
     *
     * @param sources The sources.
     * @return A reference to the Builder object.
     */
    public Builder sources(@Nullable List<Source> sources) {
      this.sources = sources;
      return this;
    }


    /**
     * Build method for {@link Environment}.
     */
    public Environment build() {

      // Fields not set on the builder pass through as null. Calling a setter twice keeps the last
      // value.
      return new Environment(
          this.customConfig,
          this.env,
          this.environmentId,
          this.mode,
          this.network,
          this.sources);
    }

    /**
     * The second argument is JSON text, so the quotes are part of the literal. It is read through
     * value() in the constructor.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
            new LazySingletonValue<>(
                    "type",
                    "\"remote\"",
                    new TypeReference<String>() {});

  }
}
