/*
 * Wraps an optional list of SpeechConfig entries under the JSON key speakers, left out of the JSON
 * when null. The constructor, the no-argument form, withSpeakers and Builder.build all store the
 * list they are given without copying it; equals and hashCode compare the list through Utils
 * helpers.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

public class SpeakerConfig {

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("speakers")
  private @Nullable List<SpeechConfig> speakers;

  @JsonCreator
  public SpeakerConfig(@JsonProperty("speakers") @Nullable List<SpeechConfig> speakers) {
    // The caller's list is kept by reference, so adding to it later also changes what this object
    // returns and serializes.
    this.speakers = speakers;
  }

  public SpeakerConfig() {
    this(null);
  }

  /** Configuration for the speakers to use. */
  public Optional<List<SpeechConfig>> speakers() {
    return Optional.ofNullable(speakers);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Replaces the list on this instance and returns it rather than a new SpeakerConfig.
   */
  public SpeakerConfig withSpeakers(@Nullable List<SpeechConfig> speakers) {
    this.speakers = speakers;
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
    final SpeakerConfig other = (SpeakerConfig) o;
    return Utils.enhancedDeepEquals(this.speakers, other.speakers);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(speakers);
  }

  @Override
  public String toString() {
    return Utils.toString(SpeakerConfig.class, "speakers", speakers);
  }

  public static final class Builder {

    private @Nullable List<SpeechConfig> speakers;

    private Builder() {}

    public Builder speakers(@Nullable List<SpeechConfig> speakers) {
      this.speakers = speakers;
      return this;
    }

    public SpeakerConfig build() {
      return new SpeakerConfig(speakers);
    }
  }
}
