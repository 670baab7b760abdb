/*
 * Declares the search tool a model may use, as a value that implements both Tool and AgentTool. It
 * has an optional list of GoogleSearchSearchType entries and a fixed discriminator read from the
 * Builder's static LazySingletonValue. Jackson, the no-argument constructor and Builder.build()
 * all go through the single-argument constructor. Afterwards, searchTypes can be changed in place
 * through withSearchTypes.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.models.agents.AgentTool;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/**
 * A tool that can be used by the model to search Google.
 */
public class GoogleSearch implements Tool, AgentTool {
  /**
   * Null means no search types were given, and NON_ABSENT leaves the key out of the JSON. An empty
   * list is kept and written as an empty array.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty(value = "search_types")
  private List<GoogleSearchSearchType> searchTypes;

  @JsonProperty(value = "type")
  private String type;

  /**
   * Creates an instance of GoogleSearch.
   */
  @JsonCreator
  public GoogleSearch(@JsonProperty(value = "search_types") @Nullable List<GoogleSearchSearchType> searchTypes) {
    this.searchTypes = searchTypes;
    // Each constructor reaches this line, so each instance made in code gets its discriminator
    // from the shared static value.
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /**
   * Creates an instance of GoogleSearch.
   */
  public GoogleSearch() {
    this(null);
  }

  /**
   * Gets searchTypes.
   */
  public Optional<List<GoogleSearchSearchType>> searchTypes() {
    return Optional.ofNullable(searchTypes);
  }

  /**
   * Returns the discriminator value for this instance.
   */
  @Override
  public String type() {
    return Utils.discriminatorToString(type);
  }

  /**
   * Instantiates a builder for GoogleSearch.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Sets searchTypes.
   */
  public GoogleSearch withSearchTypes(@Nullable List<GoogleSearchSearchType> searchTypes) {
    this.searchTypes = searchTypes;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    GoogleSearch other = (GoogleSearch) o;
    // Equality and hashing cover searchTypes and type together, so two tools with equal search
    // type lists are equal only when their type fields also match.
    return Utils.enhancedDeepEquals(this.searchTypes, other.searchTypes)
        && Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(searchTypes, type);
  }

  /**
   * A builder for GoogleSearch.
   */
  public static final class Builder {
    private List<GoogleSearchSearchType> searchTypes;

    /**
     * Shared by all instances and built from the key name, a JSON-quoted literal and a String
     * TypeReference.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type = new LazySingletonValue<>("type",
        "\"google_search\"", new TypeReference<String>() {
        });

    private Builder() {
    }

    /**
     * Sets searchTypes.
     */
    public Builder searchTypes(@Nullable List<GoogleSearchSearchType> searchTypes) {
      this.searchTypes = searchTypes;
      return this;
    }

    /**
     * Builds a new GoogleSearch instance.
     */
    public GoogleSearch build() {
      return new GoogleSearch(searchTypes);
    }
  }

  @Override
  public String toString() {
    return Utils.toString(GoogleSearch.class, "searchTypes", searchTypes, "type", type);
  }
}
