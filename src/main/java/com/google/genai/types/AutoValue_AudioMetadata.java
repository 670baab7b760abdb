/*
 * Immutable AudioMetadata value made of two Optional<Duration> fields, created only through the
 * nested Builder, whose build() hands its current fields to the private constructor, while
 * toBuilder() seeds a Builder from an existing instance. Equality, hashing and toString all use
 * the two fields in declaration order.
 */
package com.google.genai.types;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Duration;
import java.util.Optional;

final class AutoValue_AudioMetadata extends AudioMetadata {

  private final Optional<Duration> startOffset;

  private final Optional<Duration> endOffset;

  /**
   * Private, so build() is the only way in; it stores the Optionals unchecked because the Builder
   * never holds a null one.
   */
  private AutoValue_AudioMetadata(
      Optional<Duration> startOffset,
      Optional<Duration> endOffset) {
    this.startOffset = startOffset;
    this.endOffset = endOffset;
  }

  @JsonProperty(value = "startOffset")
  @Override
  public Optional<Duration> startOffset() {
    return startOffset;
  }

  @JsonProperty(value = "endOffset")
  @Override
  public Optional<Duration> endOffset() {
    return endOffset;
  }

  @Override
  public String toString() {
    return "AudioMetadata{"
        + "startOffset=" + startOffset + ", "
        + "endOffset=" + endOffset
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Tests against the abstract type and reads the other side through its accessors, so any
    // AudioMetadata implementation with equal offsets compares equal.
    if (o instanceof AudioMetadata) {
      AudioMetadata that = (AudioMetadata) o;
      return this.startOffset.equals(that.startOffset())
          && this.endOffset.equals(that.endOffset());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting at 1, each field multiplies by 1000003 then XORs in the field's hash; with both
    // offsets empty (hash 0) the int wraps to -721379959.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= startOffset.hashCode();
    h$ *= 1000003;
    h$ ^= endOffset.hashCode();
    return h$;
  }

  @Override
  public AudioMetadata.Builder toBuilder() {
    return new AutoValue_AudioMetadata.Builder(this);
  }

  static final class Builder extends AudioMetadata.Builder {
    /**
     * Starts empty so a field never set builds as absent rather than null.
     */
    private Optional<Duration> startOffset = Optional.empty();
    private Optional<Duration> endOffset = Optional.empty();
    Builder() {
    }

    Builder(AudioMetadata source) {
      this.startOffset = source.startOffset();
      this.endOffset = source.endOffset();
    }

    @Override
    public AudioMetadata.Builder startOffset(Duration startOffset) {
      // Optional.of throws NullPointerException for a null Duration; clearStartOffset is the way
      // to unset.
      this.startOffset = Optional.of(startOffset);
      return this;
    }

    @Override
    AudioMetadata.Builder startOffset(Optional<Duration> startOffset) {
      if (startOffset == null) {
        throw new NullPointerException("Null startOffset");
      }
      this.startOffset = startOffset;
      return this;
    }

    @Override
    public AudioMetadata.Builder endOffset(Duration endOffset) {
      this.endOffset = Optional.of(endOffset);
      return this;
    }

    @Override
    AudioMetadata.Builder endOffset(Optional<Duration> endOffset) {
      if (endOffset == null) {
        throw new NullPointerException("Null endOffset");
      }
      this.endOffset = endOffset;
      return this;
    }

    @Override
    public AudioMetadata build() {
      return new AutoValue_AudioMetadata(
          this.startOffset,
          this.endOffset);
    }
  }

}
