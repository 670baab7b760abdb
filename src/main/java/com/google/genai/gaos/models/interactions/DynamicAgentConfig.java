/*
 * A JSON payload whose only fixed field is a type discriminator, set by the constructor from the
 * builder's shared constant, and which carries any other JSON keys in an open map. Jackson's
 * any-setter sends unlisted keys into that map when reading, and the any-getter writes its entries
 * as top-level properties. It implements both agent-config interfaces, so it can be used wherever
 * either is expected, with type() answering the discriminator. The Builder collects extra
 * properties and hands its map to the built object.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class DynamicAgentConfig
    implements InteractionAgentConfig, CreateAgentInteractionAgentConfig {
  @JsonProperty("type")
  private String type;

  /**
   * Excluded from normal property handling; its entries are read and written through the
   * any-getter and any-setter instead.
   */
  @JsonIgnore private Map<String, Object> additionalProperties;

  @JsonCreator
  public DynamicAgentConfig() {
    // The discriminator always comes from the shared constant; the no-arg JsonCreator lets Jackson
    // construct first and then fill extra keys through the any-setter.
    this.type = Builder._SINGLETON_VALUE_Type.value();

    this.additionalProperties = new HashMap<>();
  }

  @Override
  public String type() {
    // Returns the field through Utils.discriminatorToString rather than raw, as the interfaces'
    // type() contract.
    return Utils.discriminatorToString(type);
  }

  @JsonAnyGetter
  public Map<String, Object> additionalProperties() {
    // Returns the live map, not a copy, so changes by the caller show up in this object and in its
    // equals and hashCode.
    return this.additionalProperties;
  }

  public static Builder builder() {
    return new Builder();
  }

  @JsonAnySetter
  public DynamicAgentConfig withAdditionalProperty(String key, Object value) {
    // Keys are checked but values are not, so a null value can be stored in the HashMap.
    Utils.checkNotNull(key, "key");
    this.additionalProperties.put(key, value);
    return this;
  }

  /**
   * Sets additionalProperties. This overrides previously set additionalProperties.
   *
   * @param additionalProperties Key-value pairs associated with the entity.
   */
  public DynamicAgentConfig withAdditionalProperties(
      @Nullable Map<String, Object> additionalProperties) {
    // Replaces the map reference without copying; the caller's map becomes this object's state,
    // and later changes to either side are shared.
    this.additionalProperties = additionalProperties;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    DynamicAgentConfig other = (DynamicAgentConfig) o;
    return Utils.enhancedDeepEquals(type, other.type)
        && Utils.enhancedDeepEquals(this.additionalProperties, other.additionalProperties);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(type, this.additionalProperties);
  }

  @Override
  public String toString() {
    return Utils.toString(
        DynamicAgentConfig.class, "type", type, "additionalProperties", this.additionalProperties);
  }

  public static final class Builder {
    private Map<String, Object> additionalProperties;

    private Builder() {
      this.additionalProperties = new HashMap<>();
    }

    public Builder additionalProperty(String key, Object value) {
      Utils.checkNotNull(key, "key");
      this.additionalProperties.put(key, value);
      return this;
    }

    /**
     * Sets additionalProperties. This overrides previously set additionalProperties.
     *
     * @param additionalProperties Key-value pairs associated with the entity.
     */
    public Builder additionalProperties(@Nullable Map<String, Object> additionalProperties) {
      this.additionalProperties = additionalProperties;
      return this;
    }

    public DynamicAgentConfig build() {
      // Hands over the builder's own map, so further additionalProperty calls on this builder also
      // change objects it has already built.
      return new DynamicAgentConfig().withAdditionalProperties(this.additionalProperties);
    }

    /**
     * Shared by all instances and read by the DynamicAgentConfig constructor for its type field.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<String>(
            "type", "\"dynamic\"", new TypeReference<String>() {});
  }
}
