package com.google.genai.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.genai.JsonSerializable;

import java.time.Duration;
import java.util.Optional;

/** Metadata for an audio input. */
@JsonDeserialize(builder = AudioMetadata.Builder.class)
@AutoValue
public abstract class AudioMetadata extends JsonSerializable {
  /** The start of the audio segment, as a duration from the beginning of the audio. */
  @JsonProperty(value = "startOffset")
  public abstract Optional<Duration> startOffset();

  /** The end of the audio segment, as a duration from the beginning of the audio. */
  @JsonProperty(value = "endOffset")
  public abstract Optional<Duration> endOffset();

  /**
   * Instantiates a builder for AudioMetadata.
   */
  @ExcludeFromGeneratedCoverageReport
  public static Builder builder() {
    // Both offsets start empty, and build() never fails for a missing field, so an unset offset is
    // simply absent.
    return new AutoValue_AudioMetadata.Builder();
  }

  /**
   * The returned builder starts with this object's values; changing it leaves this object
   * unchanged.
   */
  public abstract Builder toBuilder();

  /** Builder for AudioMetadata. */
  @AutoValue.Builder
  public abstract static class Builder {
    /** Instantiates a new Builder. */
    @JsonCreator
    private static Builder create() {
      // Jackson calls this to start deserializing, then applies each JSON property through the
      // matching @JsonProperty setter before build().
      return new AutoValue_AudioMetadata.Builder();
    }

    /** Sets the {@code startOffset} field. */
    @JsonProperty(value = "startOffset")
    public abstract Builder startOffset(Duration startOffset);

    /**
     * Sets the {@code startOffset} field to the given optional value.
     * @see #startOffset(Duration)
     */
    @ExcludeFromGeneratedCoverageReport
    abstract Builder startOffset(Optional<Duration> startOffset);

    /** Sets the field to empty. */
    @ExcludeFromGeneratedCoverageReport
    @CanIgnoreReturnValue
    public Builder clearStartOffset() {
      // Goes through the Optional overload because the Duration setter wraps with Optional.of and
      // would throw on null.
      return startOffset(Optional.empty());
    }

    /** Sets the {@code endOffset} field. */
    @JsonProperty(value = "endOffset")
    public abstract Builder endOffset(Duration endOffset);

    /**
     * Sets the {@code endOffset} field to the given optional value.
     * @see #endOffset(Duration)
     */
    @ExcludeFromGeneratedCoverageReport
    abstract Builder endOffset(Optional<Duration> endOffset);

    /** Sets the field to empty. */
    @ExcludeFromGeneratedCoverageReport
    @CanIgnoreReturnValue
    public Builder clearEndOffset() {
      return endOffset(Optional.empty());
    }

    /** Instantiates a new {@link AudioMetadata} instance. */
    public abstract AudioMetadata build();
  }

  /** Deserializes a JSON string to an AudioMetadata object. */
  @ExcludeFromGeneratedCoverageReport
  public static AudioMetadata fromJson(String jsonString) {
    // JSON keys that are absent leave the matching offset empty.
    return JsonSerializable.fromJsonString(jsonString, AudioMetadata.class);
  }
}
