package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * Model with two optional open-enum settings. Either may be null, and a null one is left out of
 * the JSON.
 */
@Deprecated
public class ImageConfig {

  /**
   * The JSON names are snake_case while the accessors are camelCase. Renaming the JsonProperty
   * strings changes the wire format.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("aspect_ratio")
  private ImageConfigAspectRatio aspectRatio;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("image_size")
  private ImageConfigImageSize imageSize;

  /** Builder for {@link ImageConfig}. */
  public static final class Builder {
    private ImageConfigAspectRatio aspectRatio;
    private ImageConfigImageSize imageSize;

    private Builder() {}

    /** The aspect ratio of the image to generate. */
    public Builder aspectRatio(@Nullable ImageConfigAspectRatio aspectRatio) {
      this.aspectRatio = aspectRatio;
      return this;
    }

    /** The size of the image to generate. */
    public Builder imageSize(@Nullable ImageConfigImageSize imageSize) {
      this.imageSize = imageSize;
      return this;
    }

    /**
     * Builds an instance of {@link ImageConfig} with the configured properties.
     *
     * @return a new instance of {@link ImageConfig}.
     */
    public ImageConfig build() {
      // Builds a new instance each time, so later builder calls do not affect objects already
      // built.
      return new ImageConfig(aspectRatio, imageSize);
    }
  }

  @JsonCreator
  public ImageConfig(
      @JsonProperty("aspect_ratio") @Nullable ImageConfigAspectRatio aspectRatio,
      @JsonProperty("image_size") @Nullable ImageConfigImageSize imageSize) {
    this.aspectRatio =
        aspectRatio;
    this.imageSize =
        imageSize;
  }

  public ImageConfig() {
    this(null, null);
  }

  /**
   * The aspect ratio of the image to generate.
   */
  public Optional<ImageConfigAspectRatio> aspectRatio() {
    return Optional.ofNullable(aspectRatio);
  }

  /**
   * The size of the image to generate.
   */
  public Optional<ImageConfigImageSize> imageSize() {
    return Optional.ofNullable(imageSize);
  }

  /** Instantiates a builder for {@link ImageConfig}. */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutates in place, so a config shared between callers changes for all of them.
   */
  public ImageConfig withAspectRatio(@Nullable ImageConfigAspectRatio aspectRatio) {
    this.aspectRatio = aspectRatio;
    return this;
  }

  public ImageConfig withImageSize(@Nullable ImageConfigImageSize imageSize) {
    this.imageSize = imageSize;
    return this;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Comparing getClass keeps a subclass from being equal to an ImageConfig.
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    ImageConfig casted = (ImageConfig) other;
    return Utils.enhancedDeepEquals(aspectRatio, casted.aspectRatio)
        && Utils.enhancedDeepEquals(imageSize, casted.imageSize);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(aspectRatio, imageSize);
  }

  @Override
  public String toString() {
    return Utils.toString(
        ImageConfig.class,
        "aspectRatio", aspectRatio,
        "imageSize", imageSize);
  }
}
