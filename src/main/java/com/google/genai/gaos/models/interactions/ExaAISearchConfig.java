package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Map;
import java.util.Optional;

/**
 * Configuration for Exa search.
 */
public class ExaAISearchConfig {
  /**
   * The API key for the tool.
   */
  @JsonProperty("api_key")
  private String apiKey;

  /**
   * Custom configuration data.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("custom_config")
  private Map<String, Object> customConfig;

  /**
   * Instantiates a new {@code ExaAISearchConfig}.
   */
  @JsonCreator
  public ExaAISearchConfig(
      @JsonProperty("api_key") @Nonnull
      String apiKey, 
      @JsonProperty("custom_config") @Nullable
      Map<String, Object> customConfig) {
    // A missing key fails here with IllegalArgumentException. This also applies when JSON without
    // api_key is read through the creator, and when build() runs without apiKey set.
    this.apiKey = Optional.ofNullable(apiKey).orElseThrow(
        () -> new IllegalArgumentException("apiKey cannot be null"));
    this.customConfig = customConfig;
  }

  /**
   * Shortcut for a config with no custom data; it applies the same null check.
   */
  public ExaAISearchConfig(
      @Nonnull String apiKey) {
    this(apiKey, null);
  }

  /**
   * Wrapped in Optional, but the constructor, withApiKey and the builder setter all guard against
   * null.
   */
  public Optional<String> apiKey() {
    return Optional.ofNullable(apiKey);
  }

  /**
   * Custom configuration data.
   */
  public Optional<Map<String, Object>> customConfig() {
    return Optional.ofNullable(customConfig);
  }

  /**
   * Creates a builder for {@link ExaAISearchConfig}.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Sets apiKey.
   * The API key for the tool.
   * @param apiKey The apiKey.
   * @return A reference to this object.
   */
  public ExaAISearchConfig withApiKey(@Nonnull String apiKey) {
    // Goes through Utils.checkNotNull rather than the constructor's check, so a null here may
    // raise a different exception type.
    this.apiKey = Utils.checkNotNull(apiKey, "apiKey");
    return this;
  }

  /**
   * Sets customConfig.
   * @param customConfig The customConfig.
   * @return A reference to this object.
   */
  public ExaAISearchConfig withCustomConfig(@Nullable Map<String, Object> customConfig) {
    this.customConfig = customConfig;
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
    ExaAISearchConfig o = (ExaAISearchConfig) other;
    return 
        Utils.enhancedDeepEquals(this.apiKey, o.apiKey) &&
        Utils.enhancedDeepEquals(this.customConfig, o.customConfig);
  }
  
  @Override
  public int hashCode() {
    return Utils.enhancedHash(
        apiKey, customConfig);
  }
  
  @Override
  public String toString() {
    return Utils.toString(ExaAISearchConfig.class,
        "apiKey", apiKey,
        "customConfig", customConfig);
  }

  /**
   * Builder for {@link ExaAISearchConfig}.
   */
  public static final class Builder {
    private String apiKey;


    private Map<String, Object> customConfig;

    private Builder() {
    }

    /**
     * Sets apiKey.
     *
     * @param apiKey The apiKey.
     * @return A reference to the Builder object.
     */
    public Builder apiKey(@Nonnull String apiKey) {
      // Only checks a key that is passed in. If this setter is never called, build() hands null to
      // the constructor, which throws there.
      this.apiKey = Utils.checkNotNull(apiKey, "apiKey");
      return this;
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
     * Build method for {@link ExaAISearchConfig}.
     */
    public ExaAISearchConfig build() {

      // The constructor runs the final apiKey null check; customConfig may stay null.
      return new ExaAISearchConfig(
          this.apiKey,
          this.customConfig);
    }

  }
}
