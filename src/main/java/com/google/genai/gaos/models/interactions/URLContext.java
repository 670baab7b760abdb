/*
 * Describes the URL context tool as a JSON object whose only property is the constant "type"
 * discriminator, usable both as a Tool and as an AgentTool. The constructor, which is also the
 * Jackson creator, fills type from the builder's "url_context" constant, and build() does nothing
 * but call that constructor.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.models.agents.AgentTool;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

/** The URL context tool, which can be used to fetch information from the web. */
public class URLContext implements Tool, AgentTool {
  @JsonProperty("type")
  private String type;

  /** Returns the value of the "type" property. */
  public /* Constant[url_context] */ String type() {
    return Utils.discriminatorToString(type);
  }

  @JsonCreator
  public URLContext() {
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    URLContext p = (URLContext) o;

    // Equality and hashing rest on the type string alone, so any two instances made by the
    // constructor or the builder are equal.
    return Utils.enhancedDeepEquals(this.type, p.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(this.type);
  }

  @Override
  public String toString() {
    return Utils.toString(URLContext.class, "type", type);
  }

  public static final class Builder {
    private Builder() {}

    public URLContext build() {
      return new URLContext();
    }

    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<>("type", "\"url_context\"", new TypeReference<String>() {});
  }
}
