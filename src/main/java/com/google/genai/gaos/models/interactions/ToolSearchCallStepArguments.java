package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/**
 * Arguments for tool_search_call step.
 *
 * <p>The arguments for the tool_search_call step, which is the input of the tool call.
 */
public class ToolSearchCallStepArguments {

  /**
   * NON_ABSENT leaves function_names out of the JSON while the field is null, so a default
   * instance serializes with no function_names key.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("function_names")
  private List<String> functionNames;

  @JsonCreator
  public ToolSearchCallStepArguments(
      @JsonProperty("function_names") @Nullable List<String> functionNames) {
    // The caller's list is stored by reference, so later changes to that list show up in this
    // instance.
    this.functionNames = functionNames;
  }

  /** Creates an instance of ToolSearchCallStepArguments with default values. */
  public ToolSearchCallStepArguments() {
    this(null);
  }

  /** The names of the functions to be searched for the tool call. */
  public Optional<List<String>> functionNames() {
    return Optional.ofNullable(functionNames);
  }

  /** Creates a new {@link Builder} to build {@link ToolSearchCallStepArguments}. */
  public static Builder builder() {
    return new Builder();
  }

  /** The names of the functions to be searched for the tool call. */
  public ToolSearchCallStepArguments withFunctionNames(@Nullable List<String> functionNames) {
    // This changes the instance in place and returns it, so chained with-calls all act on the same
    // object.
    this.functionNames = functionNames;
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
    ToolSearchCallStepArguments other = (ToolSearchCallStepArguments) o;
    // Only functionNames is compared. Two instances are equal when their lists are equal, and also
    // when both lists are null.
    return Utils.enhancedDeepEquals(this.functionNames, other.functionNames);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(functionNames);
  }

  @Override
  public String toString() {
    return Utils.toString(ToolSearchCallStepArguments.class, "functionNames", functionNames);
  }

  /** Builder for {@link ToolSearchCallStepArguments}. */
  public static final class Builder {
    private List<String> functionNames;

    private Builder() {}

    /** The names of the functions to be searched for the tool call. */
    public Builder functionNames(@Nullable List<String> functionNames) {
      this.functionNames = functionNames;
      return this;
    }

    /** Builds a new {@link ToolSearchCallStepArguments} instance. */
    public ToolSearchCallStepArguments build() {
      return new ToolSearchCallStepArguments(functionNames);
    }
  }
}
