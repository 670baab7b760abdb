/*
 * Describes a span of text by character offsets, with an optional speaker and style, as one kind
 * of Annotation. Each instance carries a type discriminator that no setter or builder method can
 * change: the constructor reads it from _SINGLETON_VALUE_Type, declared in Builder. Builder
 * collects the four optional fields and passes them to that same constructor, while the with
 * methods mutate the instance in place. equals, hashCode and toString include the discriminator
 * along with the four fields.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

public class SpeechAnnotation implements Annotation {

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("end_index")
  private @Nullable Integer endIndex;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("speaker")
  private @Nullable String speaker;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("start_index")
  private @Nullable Integer startIndex;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("style")
  private @Nullable String style;

  /**
   * Carries no NON_ABSENT rule of its own, unlike the four optional fields above.
   */
  @JsonProperty("type")
  private String type;

  /**
   * The creator has no type parameter, so the discriminator is set in the body rather than taken
   * from input.
   */
  @JsonCreator
  public SpeechAnnotation(
      @JsonProperty("end_index") @Nullable Integer endIndex,
      @JsonProperty("speaker") @Nullable String speaker,
      @JsonProperty("start_index") @Nullable Integer startIndex,
      @JsonProperty("style") @Nullable String style) {
    this.endIndex = endIndex;
    this.speaker = speaker;
    this.startIndex = startIndex;
    this.style = style;
    // The discriminator is fixed and always taken from the singleton value
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /**
   * Yields an annotation with only the discriminator set.
   */
  public SpeechAnnotation() {
    this(null, null, null, null);
  }

  /** The end of the span of the annotation, as character offset. */
  public Optional<Integer> endIndex() {
    // Neither index is checked against the other or against any range: startIndex 4 with endIndex
    // 2 is kept and serialized as given.
    return Optional.ofNullable(endIndex);
  }

  /** The speaker for the span. */
  public Optional<String> speaker() {
    return Optional.ofNullable(speaker);
  }

  /** The start of the span of the annotation, as character offset. */
  public Optional<Integer> startIndex() {
    return Optional.ofNullable(startIndex);
  }

  /** The style for the span. */
  public Optional<String> style() {
    return Optional.ofNullable(style);
  }

  @Override
  public String type() {
    return Utils.discriminatorToString(type);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutates and returns this instance; no such method exists for type.
   */
  public SpeechAnnotation withEndIndex(@Nullable Integer endIndex) {
    this.endIndex = endIndex;
    return this;
  }

  public SpeechAnnotation withSpeaker(@Nullable String speaker) {
    this.speaker = speaker;
    return this;
  }

  public SpeechAnnotation withStartIndex(@Nullable Integer startIndex) {
    this.startIndex = startIndex;
    return this;
  }

  public SpeechAnnotation withStyle(@Nullable String style) {
    this.style = style;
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
    final SpeechAnnotation other = (SpeechAnnotation) o;
    return Utils.enhancedDeepEquals(this.endIndex, other.endIndex)
        && Utils.enhancedDeepEquals(this.speaker, other.speaker)
        && Utils.enhancedDeepEquals(this.startIndex, other.startIndex)
        && Utils.enhancedDeepEquals(this.style, other.style)
        && Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(endIndex, speaker, startIndex, style, type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        SpeechAnnotation.class,
        "endIndex", endIndex,
        "speaker", speaker,
        "startIndex", startIndex,
        "style", style,
        "type", type);
  }

  public static final class Builder {

    private @Nullable Integer endIndex;

    private @Nullable String speaker;

    private @Nullable Integer startIndex;

    private @Nullable String style;

    private Builder() {}

    public Builder endIndex(@Nullable Integer endIndex) {
      this.endIndex = endIndex;
      return this;
    }

    public Builder speaker(@Nullable String speaker) {
      this.speaker = speaker;
      return this;
    }

    public Builder startIndex(@Nullable Integer startIndex) {
      this.startIndex = startIndex;
      return this;
    }

    public Builder style(@Nullable String style) {
      this.style = style;
      return this;
    }

    public SpeechAnnotation build() {
      return new SpeechAnnotation(endIndex, speaker, startIndex, style);
    }

    /**
     * Static and shared by every SpeechAnnotation; it is built from the name type, the JSON text
     * for the string speech_metadata and a String type reference, and the outer constructor calls
     * value() on it for each new instance.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<>(
            "type",
            "\"speech_metadata\"",
            new TypeReference<String>() {

            }
        );
  }
}
