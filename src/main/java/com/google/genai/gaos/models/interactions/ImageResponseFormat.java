package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * Image configuration
 */
public class ImageResponseFormat {
    /**
     * The aspect ratio of generated images.
     */
    
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("aspect_ratio")
    private ImageResponseFormatAspectRatio aspectRatio;

    /**
     * How the image data is delivered.
     */
    
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("delivery")
    private ImageResponseFormatDelivery delivery;

    /**
     * The resolution/size of generated images.
     */
    
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("image_size")
    private ImageResponseFormatImageSize imageSize;

    /**
     * The MIME type of the generated image.
     */
    
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("mime_type")
    private ImageResponseFormatMimeType mimeType;

    /**
     * The configured modality.
     */
    
    @JsonProperty("type")
    private String type;

    /**
     * Jackson builds instances through this constructor, and it takes no "type" argument. Every
     * instance therefore starts with the fixed type from the builder's singleton, whatever path
     * created it.
     */
    @JsonCreator
    public ImageResponseFormat(
            @JsonProperty("aspect_ratio") @Nullable ImageResponseFormatAspectRatio aspectRatio,
            @JsonProperty("delivery") @Nullable ImageResponseFormatDelivery delivery,
            @JsonProperty("image_size") @Nullable ImageResponseFormatImageSize imageSize,
            @JsonProperty("mime_type") @Nullable ImageResponseFormatMimeType mimeType) {
        this.aspectRatio = aspectRatio;
        this.delivery = delivery;
        this.imageSize = imageSize;
        this.mimeType = mimeType;
        // This reads a static field of Builder, so the Builder class is initialized even when no
        // builder is ever used.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /**
     * All four optional fields stay null and are left out of serialized JSON because of
     * NON_ABSENT. "type" has no such annotation and is always written.
     */
    public ImageResponseFormat() {
        this(null, null, null, null);
    }

    /**
     * The aspect ratio of generated images.
     */
    
    public Optional<ImageResponseFormatAspectRatio> aspectRatio() {
        return Optional.ofNullable(aspectRatio);
    }

    /**
     * How the image data is delivered.
     */
    
    public Optional<ImageResponseFormatDelivery> delivery() {
        return Optional.ofNullable(delivery);
    }

    /**
     * The resolution/size of generated images.
     */
    
    public Optional<ImageResponseFormatImageSize> imageSize() {
        return Optional.ofNullable(imageSize);
    }

    /**
     * The MIME type of the generated image.
     */
    
    public Optional<ImageResponseFormatMimeType> mimeType() {
        return Optional.ofNullable(mimeType);
    }

    /**
     * The configured modality.
     */
    
    public Optional<String> type() {
        // No with-method or builder setter touches type, so only the constructor assigns it.
        return Optional.ofNullable(type);
    }

    /**
     * The aspect ratio of generated images.
     */
    
    public ImageResponseFormat withAspectRatio(@Nullable ImageResponseFormatAspectRatio aspectRatio) {
        // The with-methods change this instance in place and return it rather than a copy. Since
        // equals and hashCode read these fields, do not mutate an instance while it is a key in a
        // hash map or set.
        this.aspectRatio = aspectRatio;
        return this;
    }

    /**
     * How the image data is delivered.
     */
    
    public ImageResponseFormat withDelivery(@Nullable ImageResponseFormatDelivery delivery) {
        this.delivery = delivery;
        return this;
    }

    /**
     * The resolution/size of generated images.
     */
    
    public ImageResponseFormat withImageSize(@Nullable ImageResponseFormatImageSize imageSize) {
        this.imageSize = imageSize;
        return this;
    }

    /**
     * The MIME type of the generated image.
     */
    
    public ImageResponseFormat withMimeType(@Nullable ImageResponseFormatMimeType mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    /**
     * Return the object matches.
     *
     * <p>Returns {@code true} if other is the same class as this object,
     * and all fields have the same value.
     *
     * @param o object to compare with
     * @return {@code true} if the object matches, otherwise {@code false}
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means a subclass instance never equals a base instance, even
        // with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ImageResponseFormat other = (ImageResponseFormat) o;
        return Utils.enhancedDeepEquals(this.aspectRatio, other.aspectRatio)
                && Utils.enhancedDeepEquals(this.delivery, other.delivery)
                && Utils.enhancedDeepEquals(this.imageSize, other.imageSize)
                && Utils.enhancedDeepEquals(this.mimeType, other.mimeType)
                && Utils.enhancedDeepEquals(this.type, other.type);
    }

    /**
     * Return the hash code.
     *
     * @return the hash code for this object
     */
    @Override
    public int hashCode() {
        // Uses the same five fields as equals. Keep the two lists in step when adding a field.
        return Utils.enhancedHash(
            this.aspectRatio, this.delivery, this.imageSize, this.mimeType, this.type);
    }

    /**
     * Return the string representation.
     *
     * @return the string representation
     */
    @Override
    public String toString() {
        return Utils.toString(ImageResponseFormat.class,
                "aspectRatio", aspectRatio,
                "delivery", delivery,
                "imageSize", imageSize,
                "mimeType", mimeType,
                "type", type);
    }

    /**
     * Create a new builder.
     *
     * @return a new builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Has no type setter. build() always goes through the public constructor, so the fixed type is
     * applied there.
     */
    public static final class Builder {
        private ImageResponseFormatAspectRatio aspectRatio;

        private ImageResponseFormatDelivery delivery;

        private ImageResponseFormatImageSize imageSize;

        private ImageResponseFormatMimeType mimeType;

        private Builder() {}

        public Builder aspectRatio(@Nullable ImageResponseFormatAspectRatio aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public Builder delivery(@Nullable ImageResponseFormatDelivery delivery) {
            this.delivery = delivery;
            return this;
        }

        public Builder imageSize(@Nullable ImageResponseFormatImageSize imageSize) {
            this.imageSize = imageSize;
            return this;
        }

        public Builder mimeType(@Nullable ImageResponseFormatMimeType mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public ImageResponseFormat build() {
            return new ImageResponseFormat(
                aspectRatio,
                delivery,
                imageSize,
                mimeType);
        }

        /**
         * Holds the JSON text of the default "type" value, parsed as a String on first use, under
         * the property name "type".
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<>("type", "\"image\"", new TypeReference<String>() {});
    }
}
