/*
 * Carries one incremental piece of model output text as a step delta, tagged with the fixed type
 * text. Unlike TextAnnotationDelta it has no no-arg constructor: text is required, so a build()
 * without text(...) and JSON without text both fail in the creator constructor with
 * IllegalArgumentException.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;

import java.util.Optional;

/** TextDelta represents an incremental text delta for ModelOutputStep.content. */
public class TextDelta implements StepDeltaData {
  @JsonProperty(value = "text")
  private String text;

  @JsonProperty(value = "type")
  private String type;

  @JsonCreator
  public TextDelta(@JsonProperty(value = "text") @Nonnull String text) {
    // This guard is shared by direct construction, Builder.build and Jackson deserialization; an
    // empty string passes and only null is rejected.
    this.text = Optional.ofNullable(text).orElseThrow(() -> new IllegalArgumentException("text cannot be null"));
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  public Optional<String> text() {
    return Optional.ofNullable(this.text);
  }

  @Override
  public String type() {
    return Utils.discriminatorToString(this.type);
  }

  public static Builder builder() {
    return new Builder();
  }

  public TextDelta withText(@Nonnull String text) {
    // Replaces the text on this same instance rather than appending to it; nothing in this class
    // accumulates successive deltas.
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
    TextDelta other = (TextDelta) o;
    return Utils.enhancedDeepEquals(this.text, other.text)
        && Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(text, type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        TextDelta.class,
        "text", text,
        "type", type);
  }

  /**
   * Builder for {@link TextDelta}.
   *
   */
  public static final class Builder {
    private String text;

    private Builder() {}

    public Builder text(@Nonnull String text) {
      this.text = Utils.checkNotNull(text, "text");
      return this;
    }

    public TextDelta build() {
      return new TextDelta(text);
    }

    /**
     * Holds the same "text" literal as TextContent's type tag, read each time a TextDelta is
     * constructed.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<String>("type", "\"text\"", new TypeReference<String>() {});
  }
}
