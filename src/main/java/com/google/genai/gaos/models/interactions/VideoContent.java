package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.models.decisions.DecisionInputContent;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * Video part usable as content, as a function result subcontent and as decision input. Every field
 * except the type is optional and is left out of the JSON when null.
 */
public class VideoContent implements Content, FunctionResultSubcontent, DecisionInputContent {
  /** Inline video data. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("data")
  private String data;

  /**
   * Serialized as "mime_type". Strings outside the predefined constants still deserialize through
   * VideoContentMimeType.of rather than failing.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("mime_type")
  private VideoContentMimeType mimeType;

  /** The name of the video, if applicable. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("name")
  private String name;

  /** Processing configuration for video content. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("processing")
  private Processing processing;

  /** The resolution of the media. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("resolution")
  private MediaResolution resolution;

  /**
   * Has no NON_ABSENT rule, so it is always written. No constructor argument or setter takes it.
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
   * @param name The name of the video, if applicable.
   * @param processing Processing configuration for video content.
   * @param resolution The resolution of the media.
   * @param uri URI of the video.
   */
  @JsonCreator
  public VideoContent(
      @JsonProperty("data") @Nullable String data,
      @JsonProperty("mime_type") @Nullable VideoContentMimeType mimeType,
      @JsonProperty("name") @Nullable String name,
      @JsonProperty("processing") @Nullable Processing processing,
      @JsonProperty("resolution") @Nullable MediaResolution resolution,
      @JsonProperty("uri") @Nullable String uri) {
    this.data = data;
    this.mimeType = mimeType;
    this.name = name;
    this.processing = processing;
    this.resolution = resolution;
    // The constructor never takes a type. It always starts from the builder's singleton, which
    // holds the JSON literal "video".
    this.type = Builder._SINGLETON_VALUE_Type.value();
    this.uri = uri;
  }

  /**
   * All optional getters return empty, but the type is still set by the delegated constructor.
   */
  public VideoContent() {
    this(null, null, null, null, null, null);
  }

  /** Inline video data. */
  public Optional<String> data() {
    return Optional.ofNullable(this.data);
  }

  public Optional<VideoContentMimeType> mimeType() {
    return Optional.ofNullable(this.mimeType);
  }

  /** The name of the video, if applicable. */
  public Optional<String> name() {
    return Optional.ofNullable(this.name);
  }

  /** Processing configuration for video content. */
  public Optional<Processing> processing() {
    return Optional.ofNullable(this.processing);
  }

  /** The resolution of the media. */
  public Optional<MediaResolution> resolution() {
    return Optional.ofNullable(this.resolution);
  }

  /**
   * Returns a plain string rather than an Optional, since every constructor sets the type.
   */
  @Override
  public String type() {
    return Utils.discriminatorToString(this.type);
  }

  /** URI of the video. */
  public Optional<String> uri() {
    return Optional.ofNullable(this.uri);
  }

  /** Builder for {@link VideoContent}. */
  public static Builder builder() {
    return new Builder();
  }

  /** Inline video data. */
  public VideoContent withData(@Nullable String data) {
    // The with methods change this instance and return it rather than a copy. Changing a field
    // after the object is put in a hash-based collection changes its hashCode.
    this.data = data;
    return this;
  }

  public VideoContent withMimeType(@Nullable VideoContentMimeType mimeType) {
    this.mimeType = mimeType;
    return this;
  }

  /** The name of the video, if applicable. */
  public VideoContent withName(@Nullable String name) {
    this.name = name;
    return this;
  }

  /** Processing configuration for video content. */
  public VideoContent withProcessing(@Nullable Processing processing) {
    this.processing = processing;
    return this;
  }

  /** The resolution of the media. */
  public VideoContent withResolution(@Nullable MediaResolution resolution) {
    this.resolution = resolution;
    return this;
  }

  /** URI of the video. */
  public VideoContent withUri(@Nullable String uri) {
    this.uri = uri;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires an exact class match, so a subclass instance is never equal to a VideoContent.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VideoContent other = (VideoContent) o;
    // Compares the same seven fields that hashCode hashes. A field added to one must be added to
    // the other.
    return Utils.enhancedDeepEquals(this.data, other.data)
        && Utils.enhancedDeepEquals(this.mimeType, other.mimeType)
        && Utils.enhancedDeepEquals(this.name, other.name)
        && Utils.enhancedDeepEquals(this.processing, other.processing)
        && Utils.enhancedDeepEquals(this.resolution, other.resolution)
        && Utils.enhancedDeepEquals(this.type, other.type)
        && Utils.enhancedDeepEquals(this.uri, other.uri);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(this.data, this.mimeType, this.name, this.processing, this.resolution, this.type, this.uri);
  }

  @Override
  public String toString() {
    return Utils.toString(
        VideoContent.class,
        "data",
        this.data,
        "mimeType",
        this.mimeType,
        "name",
        this.name,
        "processing",
        this.processing,
        "resolution",
        this.resolution,
        "type",
        this.type,
        "uri",
        this.uri);
  }

  /**
   * Has no type setter; the type comes from the constructor that build calls. Building with
   * nothing set gives an object whose optional getters are all empty.
   */
  public final static class Builder {
    private String data;
    private VideoContentMimeType mimeType;
    private String name;
    private Processing processing;
    private MediaResolution resolution;
    private String uri;
    private Builder() {
    }

    /** Inline video data. */
    public Builder data(@Nullable String data) {
      this.data = data;
      return this;
    }

    public Builder mimeType(@Nullable VideoContentMimeType mimeType) {
      this.mimeType = mimeType;
      return this;
    }

    /** The name of the video, if applicable. */
    public Builder name(@Nullable String name) {
      this.name = name;
      return this;
    }

    /** Processing configuration for video content. */
    public Builder processing(@Nullable Processing processing) {
      this.processing = processing;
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

    public VideoContent build() {
      return new VideoContent(
          this.data,
          this.mimeType,
          this.name,
          this.processing,
          this.resolution,
          this.uri);
    }

    /**
     * Shared by every VideoContent constructor. The second argument is JSON text, which is why the
     * inner quotes are there.
     */
    private final static LazySingletonValue<String> _SINGLETON_VALUE_Type = new LazySingletonValue<>("type", "\"video\"", new TypeReference<String>() {
    });
  }
}
