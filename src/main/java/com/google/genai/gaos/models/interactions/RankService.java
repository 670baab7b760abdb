/*
 * Holds one optional model name and writes it as a JSON object under the model_name key. It can be
 * built through the JSON creator, the no-argument constructor, the fluent Builder or the in-place
 * withModelName setter. Equality, hashing and string output all go through the shared Utils
 * helpers over that single field, so two instances match when their names match.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

public class RankService {
  /**
   * NON_ABSENT drops the key from the JSON output while the name is null.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("model_name")
  private String modelName;

  @JsonCreator
  public RankService(@JsonProperty("model_name") @Nullable String modelName) {
    this.modelName = modelName;
  }

  public RankService() {
    this(null);
  }

  public Optional<String> modelName() {
    return Optional.ofNullable(this.modelName);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Changes this instance and returns it, rather than returning a copy.
   */
  public RankService withModelName(@Nullable String modelName) {
    this.modelName = modelName;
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
    RankService other = (RankService) o;
    return Utils.enhancedDeepEquals(this.modelName, other.modelName);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(this.modelName);
  }

  @Override
  public String toString() {
    return Utils.toString(RankService.class, "modelName", this.modelName);
  }

  public static final class Builder {
    private String modelName;

    private Builder() {}

    public Builder modelName(@Nullable String modelName) {
      this.modelName = modelName;
      return this;
    }

    public RankService build() {
      return new RankService(this.modelName);
    }
  }
}
