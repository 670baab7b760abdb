/*
 * Carries one video fragment of a step delta, holding inline data or a URI with an optional MIME
 * type and resolution. Every constructor path ends in the four-argument constructor, which writes
 * the type discriminator from a value shared by the nested `Builder`. Instances can be made by
 * Jackson through the annotated constructor, by the builder, or empty and then filled in place
 * through the `with*` methods. `equals`, `hashCode` and `toString` all cover the same five fields.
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

public class VideoDelta implements StepDeltaData  {
  /** Inline video data. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("data")
  private String data;

  /**
   * Null here means no MIME type was given; `mimeType()` then returns an empty Optional, and
   * Jackson leaves the key out of the output.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("mime_type")
  private VideoDeltaMimeType mimeType;

  /** The resolution of the media. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("resolution")
  private MediaResolution resolution;

  /**
   * Unlike the other fields it lacks NON_ABSENT, so Jackson writes the key even when the value is
   * null.
   */
  @JsonProperty("type")
  private String type;

  /** URI of the video. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("uri")
  private String uri;

  /**
   * @param data Inline video data.
   * @param mimeType The mime type of the video.
   * @param resolution The resolution of the media.
   * @param uri URI of the video.
   */
  @JsonCreator
  public VideoDelta(
      @JsonProperty("data") @Nullable String data,
      @JsonProperty("mime_type") @Nullable VideoDeltaMimeType mimeType,
      @JsonProperty("resolution") @Nullable MediaResolution resolution,
      @JsonProperty("uri") @Nullable String uri) {
    this.data = data;
    this.mimeType = mimeType;
    this.resolution = resolution;
    // The discriminator is not a constructor argument, so each instance built through this
    // constructor, including those from `build()` and the no-argument constructor, gets the same
    // value from the shared singleton.
    this.type = Builder._SINGLETON_VALUE_Type.value();
    this.uri = uri;
  }

  public VideoDelta() {
    this(null, null, null, null);
  }

  /** Inline video data. */
  public Optional<String> data() {
    return Optional.ofNullable(this.data);
  }

  public Optional<VideoDeltaMimeType> mimeType() {
    return Optional.ofNullable(this.mimeType);
  }

  /** The resolution of the media. */
  public Optional<MediaResolution> resolution() {
    return Optional.ofNullable(this.resolution);
  }

  /**
   * Returns the discriminator after conversion by `Utils.discriminatorToString`, not the raw
   * field.
   */
  @Override
  public String type() {
    return Utils.discriminatorToString(this.type);
  }

  /** URI of the video. */
  public Optional<String> uri() {
    return Optional.ofNullable(this.uri);
  }

  /** Builder for {@link VideoDelta}. */
  public static Builder builder() {
    return new Builder();
  }

  /** Inline video data. */
  public VideoDelta withData(@Nullable String data) {
    // Changes this object in place and returns it, so calls chain but every holder of the
    // reference sees the change.
    this.data = data;
    return this;
  }

  public VideoDelta withMimeType(@Nullable VideoDeltaMimeType mimeType) {
    this.mimeType = mimeType;
    return this;
  }

  /** The resolution of the media. */
  public VideoDelta withResolution(@Nullable MediaResolution resolution) {
    this.resolution = resolution;
    return this;
  }

  /** URI of the video. */
  public VideoDelta withUri(@Nullable String uri) {
    this.uri = uri;
    return this;
  }

  /**
   * Objects of a subclass never equal a `VideoDelta`, since the classes must match exactly.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VideoDelta other = (VideoDelta) o;
    return Utils.enhancedDeepEquals(this.data, other.data)
        && Utils.enhancedDeepEquals(this.mimeType, other.mimeType)
        && Utils.enhancedDeepEquals(this.resolution, other.resolution)
        && Utils.enhancedDeepEquals(this.type, other.type)
        && Utils.enhancedDeepEquals(this.uri, other.uri);
  }

  /**
   * Hashes the same five fields that `equals` compares; mutating an instance through `with*` while
   * it sits in a hash set or map changes its bucket.
   */
  @Override
  public int hashCode() {
    return Utils.enhancedHash(this.data, this.mimeType, this.resolution, this.type, this.uri);
  }

  @Override
  public String toString() {
    return Utils.toString(
        VideoDelta.class,
        "data",
        this.data,
        "mimeType",
        this.mimeType,
        "resolution",
        this.resolution,
        "type",
        this.type,
        "uri",
        this.uri);
  }

  /**
   * Unset fields stay null and become empty Optionals on the built object.
   */
  public final static class Builder {
    private String data;
    private VideoDeltaMimeType mimeType;
    private MediaResolution resolution;
    private String uri;
    private Builder() {
    }

    /** Inline video data. */
    public Builder data(@Nullable String data) {
      this.data = data;
      return this;
    }

    public Builder mimeType(@Nullable VideoDeltaMimeType mimeType) {
      this.mimeType = mimeType;
      return this;
    }

    /** The resolution of the media. */
    public Builder resolution(@Nullable MediaResolution resolution) {
      this.resolution = resolution;
      return this;
    }

    /** URI of the video. */
    public Builder uri(@Nullable String uri) {
      this.uri = uri;
      return this;
    }

    /**
     * Each call makes a new object from the current builder fields, so one builder can produce
     * several independent instances.
     */
    public VideoDelta build() {
      return new VideoDelta(
          this.data,
          this.mimeType,
          this.resolution,
          this.uri);
    }

    /**
     * Lives in `Builder` but is read by the outer constructor; it holds the discriminator as JSON
     * text of type String.
     */
    private final static LazySingletonValue<String> _SINGLETON_VALUE_Type = new LazySingletonValue<>("type", "\"video\"", new TypeReference<String>() {
    });
  }
}
