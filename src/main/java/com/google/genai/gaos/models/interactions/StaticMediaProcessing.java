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

/** Processing configuration for static media. */
public class StaticMediaProcessing {
  /** content_layers */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("content_layers")
  private List<StaticMediaProcessingContentLayer> contentLayers;

  /** end_offset */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("end_offset")
  private String endOffset;

  /** fps */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("fps")
  private Double fps;

  /** start_offset */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("start_offset")
  private String startOffset;

  /** type */
  @JsonProperty("type")
  private String type;

  /**
   * Creates an instance of {@code StaticMediaProcessing}.
   *
   * <p>This constructor is used by Jackson.
   *
   * @param contentLayers The content layers (set to null if not provided).
   * @param endOffset The end offset (set to null if not provided).
   * @param fps The fps (set to null if not provided).
   * @param startOffset The start offset (set to null if not provided).
   */
  @JsonCreator
  public StaticMediaProcessing(
      @JsonProperty("content_layers") @Nullable List<StaticMediaProcessingContentLayer> contentLayers,
      @JsonProperty("end_offset") @Nullable String endOffset,
      @JsonProperty("fps") @Nullable Double fps,
      @JsonProperty("start_offset") @Nullable String startOffset) {
    // The list is stored as passed, so later changes to the caller's list show through this
    // instance.
    this.contentLayers = contentLayers;
    this.endOffset = endOffset;
    this.fps = fps;
    this.startOffset = startOffset;
    // type is not a constructor parameter. Every constructor sets it from the Builder constant
    // whose JSON text is "static", and no setter or builder method changes it.
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /** Creates an instance of {@code StaticMediaProcessing}. */
  public StaticMediaProcessing() {
    // Every field is absent, but type is still set by the constructor this delegates to.
    this(null, null, null, null);
  }

  /** Creates an instance without content layers. */
  public StaticMediaProcessing(
      @Nullable String endOffset, @Nullable Double fps, @Nullable String startOffset) {
    this(null, endOffset, fps, startOffset);
  }

  /**
   * Gets the contentLayers.
   *
   * @return Value or empty if not set.
   */
  public Optional<List<StaticMediaProcessingContentLayer>> contentLayers() {
    return Optional.ofNullable(this.contentLayers);
  }

  /**
   * Gets the endOffset.
   *
   * @return Value or empty if not set.
   */
  public Optional<String> endOffset() {
    return Optional.ofNullable(this.endOffset);
  }

  /**
   * Gets the fps.
   *
   * @return Value or empty if not set.
   */
  public Optional<Double> fps() {
    return Optional.ofNullable(this.fps);
  }

  /**
   * Gets the startOffset.
   *
   * @return Value or empty if not set.
   */
  public Optional<String> startOffset() {
    return Optional.ofNullable(this.startOffset);
  }

  /**
   * Gets the type.
   *
   * @return Value or empty if not set.
   */
  public Optional<String> type() {
    return Optional.ofNullable(this.type);
  }

  /**
   * Creates an instance of {@link StaticMediaProcessing.Builder}.
   *
   * @return The builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Sets contentLayers.
   *
   * @param contentLayers The contentLayers (set to null if not provided).
   * @return This value for chaining.
   */
  public StaticMediaProcessing withContentLayers(@Nullable List<StaticMediaProcessingContentLayer> contentLayers) {
    // Mutates and returns this instance rather than a copy, as do the other with methods.
    this.contentLayers = contentLayers;
    return this;
  }

  /**
   * Sets endOffset.
   *
   * @param endOffset The endOffset (set to null if not provided).
   * @return This value for chaining.
   */
  public StaticMediaProcessing withEndOffset(@Nullable String endOffset) {
    this.endOffset = endOffset;
    return this;
  }

  /**
   * Sets fps.
   *
   * @param fps The fps (set to null if not provided).
   * @return This value for chaining.
   */
  public StaticMediaProcessing withFps(@Nullable Double fps) {
    // No range check is made on fps or on the offsets. Any Double is stored, including a negative
    // value.
    this.fps = fps;
    return this;
  }

  /**
   * Sets startOffset.
   *
   * @param startOffset The startOffset (set to null if not provided).
   * @return This value for chaining.
   */
  public StaticMediaProcessing withStartOffset(@Nullable String startOffset) {
    this.startOffset = startOffset;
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
    StaticMediaProcessing other = (StaticMediaProcessing) o;
    // type takes part in equality, although every instance built here carries the same value.
    return Utils.enhancedDeepEquals(this.contentLayers, other.contentLayers)
        && Utils.enhancedDeepEquals(this.endOffset, other.endOffset)
        && Utils.enhancedDeepEquals(this.fps, other.fps)
        && Utils.enhancedDeepEquals(this.startOffset, other.startOffset)
        && Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(contentLayers, endOffset, fps, startOffset, type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        StaticMediaProcessing.class,
        "contentLayers",
        contentLayers,
        "endOffset",
        endOffset,
        "fps",
        fps,
        "startOffset",
        startOffset,
        "type",
        type);
  }

  /** Builder for {@link StaticMediaProcessing}. */
  public static final class Builder {
    private List<StaticMediaProcessingContentLayer> contentLayers;

    private String endOffset;

    private Double fps;

    private String startOffset;

    private Builder() {}

    /**
     * Sets contentLayers.
     *
     * @param contentLayers The contentLayers (set to null if not provided).
     * @return This builder for chaining.
     */
    public Builder contentLayers(@Nullable List<StaticMediaProcessingContentLayer> contentLayers) {
      this.contentLayers = contentLayers;
      return this;
    }

    /**
     * Sets endOffset.
     *
     * @param endOffset The endOffset (set to null if not provided).
     * @return This builder for chaining.
     */
    public Builder endOffset(@Nullable String endOffset) {
      this.endOffset = endOffset;
      return this;
    }

    /**
     * Sets fps.
     *
     * @param fps The fps (set to null if not provided).
     * @return This builder for chaining.
     */
    public Builder fps(@Nullable Double fps) {
      this.fps = fps;
      return this;
    }

    /**
     * Sets startOffset.
     *
     * @param startOffset The startOffset (set to null if not provided).
     * @return This builder for chaining.
     */
    public Builder startOffset(@Nullable String startOffset) {
      this.startOffset = startOffset;
      return this;
    }

    /**
     * Builds a new {@link StaticMediaProcessing} instance.
     *
     * @return A new instance of {@code StaticMediaProcessing}.
     */
    public StaticMediaProcessing build() {
      // Each call makes a new instance, but the builder's list reference is passed on, so built
      // objects share it.
      return new StaticMediaProcessing(
          this.contentLayers, this.endOffset, this.fps, this.startOffset);
    }

    /**
     * The outer constructors read this for every instance, so creating any StaticMediaProcessing
     * also loads Builder. Its JSON text is "static".
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<String>(
            "type", "\"static\"", new TypeReference<String>() {});
  }
}
