package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/** Model output step. */
public class ModelOutputStep implements Step {

  /**
   * The content blocks that constitute this step.content block types are
   * {@link TextContent TextContent}, {@link ImageContent
   * ImageContent}, ..., See {@link Content Content} for the full list of possible
   * content block types.
   */
  @JsonProperty("content")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private List<Content> content;

  /** An error that occurred during the processing of the interaction. */
  @JsonProperty("error")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private Status error;

  /** The type of the step. */
  @JsonProperty("type")
  private String type;

  /** Constructor for ModelOutputStep. */
  @JsonCreator
  public ModelOutputStep(@JsonProperty("content") @Nullable List<Content> content,
      @JsonProperty("error") @Nullable Status error) {
    // The list is held as passed, without a copy, so later changes the caller makes to it show up
    // in this step.
    this.content = content;
    this.error = error;
    // The discriminator is fixed to model_output for every instance, including ones from the
    // no-argument constructor. Neither this creator nor the builder accepts a type.
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  public ModelOutputStep() {
    this(null, null);
  }

  /**
   * The content blocks that constitute this step.content block types are
   * {@link TextContent TextContent}, {@link ImageContent
   * ImageContent}, ..., See {@link Content Content} for the full list of possible
   * content block types.
   *
   */
  public Optional<List<Content>> content() {
    return Optional.ofNullable(this.content);
  }

  /** An error that occurred during the processing of the interaction. */
  public Optional<Status> error() {
    return Optional.ofNullable(this.error);
  }

  /** The type of the step. */
  @Override
  public String type() {
    return Utils.discriminatorToString(type);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The content blocks that constitute this step.content block types are
   * {@link TextContent TextContent}, {@link ImageContent
   * ImageContent}, ..., See {@link Content Content} for the full list of possible
   * content block types.
   *
   */
  public ModelOutputStep withContent(@Nullable List<Content> content) {
    // Changes this instance in place and returns it rather than a copy. Since equals and hashCode
    // read content, change it only while the step is not held in a hash-based collection.
    this.content = content;
    return this;
  }

  /** An error that occurred during the processing of the interaction. */
  public ModelOutputStep withError(@Nullable Status error) {
    this.error = error;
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
    ModelOutputStep other = (ModelOutputStep) o;
    return Utils.enhancedDeepEquals(this.content, other.content)
        && Utils.enhancedDeepEquals(this.error, other.error)
        && Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(content, error, type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        ModelOutputStep.class,
        "content", content,
        "error", error,
        "type", type);
  }

  /** Builder for {@link ModelOutputStep}. */
  public static final class Builder {
    private List<Content> content;

    private Status error;

    private Builder() {}

    /**
     * The content blocks that constitute this step.content block types are
     * {@link TextContent TextContent}, {@link ImageContent
     * ImageContent}, ..., See {@link Content Content} for the full list of possible
     * content block types.
     */
    public Builder content(@Nullable List<Content> content) {
      this.content = content;
      return this;
    }

    /** An error that occurred during the processing of the interaction. */
    public Builder error(@Nullable Status error) {
      this.error = error;
      return this;
    }

    /** Constructs a new {@link ModelOutputStep} with the current builder properties. */
    public ModelOutputStep build() {
      return new ModelOutputStep(content, error);
    }

    /**
     * The second argument is JSON text, hence the escaped quotes around model_output. It is shared
     * by every ModelOutputStep constructor call, not only by build().
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
            new LazySingletonValue<String>(
                "type", "\"model_output\"", new TypeReference<String>() {});
  }
}
