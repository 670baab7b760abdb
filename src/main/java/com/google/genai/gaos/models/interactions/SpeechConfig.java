/*
 * Holds optional language, speaker and voice strings, each mapped to the JSON key of the same name
 * and left out of the JSON when null. Values enter through the Jackson creator, the no-argument
 * constructor, the in-place with methods or Builder.build; equals, hashCode and toString all cover
 * the same three fields. SpeakerConfig and SpeechConfigUnion use it as a list element.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

public class SpeechConfig {

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("language")
  private @Nullable String language;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("speaker")
  private @Nullable String speaker;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("voice")
  private @Nullable String voice;

  /**
   * Jackson maps each JSON key to the parameter of the same name; an input such as {"voice":"x"}
   * leaves language and speaker null, which their getters report as empty.
   */
  @JsonCreator
  public SpeechConfig(
      @JsonProperty("language") @Nullable String language,
      @JsonProperty("speaker") @Nullable String speaker,
      @JsonProperty("voice") @Nullable String voice) {
    this.language = language;
    this.speaker = speaker;
    this.voice = voice;
  }

  /**
   * Produces an instance with all three fields null, which serializes to an empty object because
   * of NON_ABSENT.
   */
  public SpeechConfig() {
    this(null, null, null);
  }

  /** The language to use. */
  public Optional<String> language() {
    return Optional.ofNullable(language);
  }

  /** The speaker to use. */
  public Optional<String> speaker() {
    return Optional.ofNullable(speaker);
  }

  /** The voice to use. */
  public Optional<String> voice() {
    return Optional.ofNullable(voice);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each with method sets one field on this object and returns it, so a chain such as
   * withLanguage(a).withVoice(b) edits a single instance.
   */
  public SpeechConfig withLanguage(@Nullable String language) {
    this.language = language;
    return this;
  }

  public SpeechConfig withSpeaker(@Nullable String speaker) {
    this.speaker = speaker;
    return this;
  }

  public SpeechConfig withVoice(@Nullable String voice) {
    this.voice = voice;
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
    final SpeechConfig other = (SpeechConfig) o;
    return Utils.enhancedDeepEquals(this.language, other.language)
        && Utils.enhancedDeepEquals(this.speaker, other.speaker)
        && Utils.enhancedDeepEquals(this.voice, other.voice);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(language, speaker, voice);
  }

  @Override
  public String toString() {
    return Utils.toString(
        SpeechConfig.class,
        "language", language,
        "speaker", speaker,
        "voice", voice);
  }

  /**
   * Holds the three fields until build, which passes them to the creator constructor; calling
   * build twice yields two separate instances that are equal.
   */
  public static final class Builder {

    private @Nullable String language;

    private @Nullable String speaker;

    private @Nullable String voice;

    private Builder() {}

    public Builder language(@Nullable String language) {
      this.language = language;
      return this;
    }

    public Builder speaker(@Nullable String speaker) {
      this.speaker = speaker;
      return this;
    }

    public Builder voice(@Nullable String voice) {
      this.voice = voice;
      return this;
    }

    public SpeechConfig build() {
      return new SpeechConfig(language, speaker, voice);
    }
  }
}
