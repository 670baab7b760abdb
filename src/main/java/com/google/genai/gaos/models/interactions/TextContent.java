/*
 * Defines a text content part: a required string, optional annotations and the fixed text type
 * tag. It serves as interaction content, a function result part, a thought summary and a decision
 * instruction or input. Every constructor route ends in the creator constructor, which rejects a
 * null text; the with* methods change the same instance afterward.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.models.decisions.DecisionInputContent;
import com.google.genai.gaos.models.decisions.DecisionInstructionContent;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/**
 * Implements five interfaces, so a change to its JSON shape affects every place that accepts any
 * of them.
 */
public class TextContent
    implements Content, FunctionResultSubcontent, ThoughtSummaryContent, DecisionInstructionContent, DecisionInputContent {
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty(value = "annotations")
  private List<Annotation> annotations;

  @JsonProperty(value = "text")
  private String text;

  @JsonProperty(value = "type")
  private String type;

  @JsonCreator
  public TextContent(
      @JsonProperty(value = "annotations") @Nullable List<Annotation> annotations,
      @JsonProperty(value = "text") @Nonnull String text) {
    this.annotations = annotations;
    // A null or missing text fails here with IllegalArgumentException, for example
    // TextContent.builder().annotations(list).build() without a text(...) call.
    this.text = Optional.ofNullable(text).orElseThrow(() -> new IllegalArgumentException("text cannot be null"));
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  public TextContent(@Nonnull String text) {
    // Shortcut for plain text without annotations, leaving annotations() empty and the property
    // left out of the JSON.
    this(null, text);
  }

  public Optional<List<Annotation>> annotations() {
    return Optional.ofNullable(this.annotations);
  }

  public Optional<String> text() {
    // The creator constructor rejects null, so an instance it builds starts with this Optional
    // present.
    return Optional.ofNullable(this.text);
  }

  @Override
  public String type() {
    return Utils.discriminatorToString(this.type);
  }

  public static Builder builder() {
    return new Builder();
  }

  public TextContent withAnnotations(@Nullable List<Annotation> annotations) {
    this.annotations = annotations;
    return this;
  }

  public TextContent withText(@Nonnull String text) {
    this.text = Utils.checkNotNull(text, "text");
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
    TextContent other = (TextContent) o;
    return Utils.enhancedDeepEquals(this.annotations, other.annotations)
        && Utils.enhancedDeepEquals(this.text, other.text)
        && Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(annotations, text, type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        TextContent.class,
        "annotations", annotations,
        "text", text,
        "type", type);
  }

  /**
   * Builder for {@link TextContent}.
   *
   */
  public static final class Builder {
    private List<Annotation> annotations;

    private String text;

    private Builder() {}

    public Builder annotations(@Nullable List<Annotation> annotations) {
      this.annotations = annotations;
      return this;
    }

    public Builder text(@Nonnull String text) {
      this.text = Utils.checkNotNull(text, "text");
      return this;
    }

    public TextContent build() {
      return new TextContent(
          annotations,
          text);
    }

    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<String>("type", "\"text\"", new TypeReference<String>() {});
  }
}
