/*
 * Jackson-mapped holder for five optional video output settings plus a type string that callers
 * cannot set. Every way of creating one ends in the five-argument constructor: Jackson through the
 * annotated creator, the no-argument constructor, and Builder.build(). That constructor fills type
 * from the Builder's shared holder of the "video" literal. Getters wrap fields in Optional, and
 * the with methods change the receiving object in place and return it for chaining. equals,
 * hashCode and toString all go through Utils over the same six fields.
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

public class VideoResponseFormat {
    /**
     * Fields marked NON_ABSENT are left out of serialized JSON when null, so an unset setting
     * sends no key rather than an explicit null.
     */
    @Nullable
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty(value = "aspect_ratio")
    private VideoResponseFormatAspectRatio aspectRatio;

    @Nullable
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty(value = "delivery")
    private VideoResponseFormatDelivery delivery;

    @Nullable
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty(value = "duration")
    private String duration;

    @Nullable
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty(value = "gcs_uri")
    private String gcsUri;

    @Nullable
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty(value = "resolution")
    private Resolution resolution;

    /**
     * No constructor parameter, with method or builder method sets type. It also lacks NON_ABSENT,
     * so whether it is written follows the mapper's default inclusion.
     */
    @Nullable
    @JsonProperty(value = "type")
    private String type;

    /**
     * Each argument binds to the snake_case key in its annotation, such as "gcs_uri" to gcsUri;
     * type is not among them.
     */
    @JsonCreator
    public VideoResponseFormat(
            @Nullable @JsonProperty(value = "aspect_ratio") VideoResponseFormatAspectRatio aspectRatio,
            @Nullable @JsonProperty(value = "delivery") VideoResponseFormatDelivery delivery,
            @Nullable @JsonProperty(value = "duration") String duration,
            @Nullable @JsonProperty(value = "gcs_uri") String gcsUri,
            @Nullable @JsonProperty(value = "resolution") Resolution resolution) {
        this.aspectRatio = aspectRatio;
        this.delivery = delivery;
        this.duration = duration;
        this.gcsUri = gcsUri;
        this.resolution = resolution;
        // Read through the holder rather than passed in, so each construction path ends with the
        // same type value.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    public VideoResponseFormat() {
        this(null, null, null, null, null);
    }

    public Optional<VideoResponseFormatAspectRatio> aspectRatio() {
        return Optional.ofNullable(aspectRatio);
    }

    public Optional<VideoResponseFormatDelivery> delivery() {
        return Optional.ofNullable(delivery);
    }

    public Optional<String> duration() {
        return Optional.ofNullable(duration);
    }

    public Optional<String> gcsUri() {
        return Optional.ofNullable(gcsUri);
    }

    public Optional<Resolution> resolution() {
        return Optional.ofNullable(resolution);
    }

    public Optional<String> type() {
        return Optional.ofNullable(type);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutates and returns this rather than a copy, so every other holder of the reference sees the
     * change. Because hashCode covers this field, changing it after the object is stored in a
     * hash-based collection leaves it under the old hash.
     */
    public VideoResponseFormat withAspectRatio(@Nullable VideoResponseFormatAspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    public VideoResponseFormat withDelivery(@Nullable VideoResponseFormatDelivery delivery) {
        this.delivery = delivery;
        return this;
    }

    public VideoResponseFormat withDuration(@Nullable String duration) {
        this.duration = duration;
        return this;
    }

    public VideoResponseFormat withGcsUri(@Nullable String gcsUri) {
        this.gcsUri = gcsUri;
        return this;
    }

    public VideoResponseFormat withResolution(@Nullable Resolution resolution) {
        this.resolution = resolution;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoResponseFormat other = (VideoResponseFormat) o;
        // Compares all six fields, including type; for objects made through these constructors
        // type matches, so equality turns on the five settings.
        return Utils.enhancedDeepEquals(this.aspectRatio, other.aspectRatio)
                && Utils.enhancedDeepEquals(this.delivery, other.delivery)
                && Utils.enhancedDeepEquals(this.duration, other.duration)
                && Utils.enhancedDeepEquals(this.gcsUri, other.gcsUri)
                && Utils.enhancedDeepEquals(this.resolution, other.resolution)
                && Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(aspectRatio, delivery, duration, gcsUri, resolution, type);
    }

    @Override
    public String toString() {
        return Utils.toString(VideoResponseFormat.class,
                "aspectRatio", aspectRatio,
                "delivery", delivery,
                "duration", duration,
                "gcsUri", gcsUri,
                "resolution", resolution,
                "type", type);
    }

    /**
     * Collects the five settings and hands them to the five-argument constructor. build() can be
     * called repeatedly, and each call returns a new object with the builder's current values.
     */
    public static final class Builder {
        @Nullable
        private VideoResponseFormatAspectRatio aspectRatio;

        @Nullable
        private VideoResponseFormatDelivery delivery;

        @Nullable
        private String duration;

        @Nullable
        private String gcsUri;

        @Nullable
        private Resolution resolution;

        private Builder() {}

        public Builder aspectRatio(@Nullable VideoResponseFormatAspectRatio aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public Builder delivery(@Nullable VideoResponseFormatDelivery delivery) {
            this.delivery = delivery;
            return this;
        }

        public Builder duration(@Nullable String duration) {
            this.duration = duration;
            return this;
        }

        public Builder gcsUri(@Nullable String gcsUri) {
            this.gcsUri = gcsUri;
            return this;
        }

        public Builder resolution(@Nullable Resolution resolution) {
            this.resolution = resolution;
            return this;
        }

        public VideoResponseFormat build() {
            // Argument order must match the constructor's, since duration and gcsUri are both
            // String and a swap would still compile.
            return new VideoResponseFormat(aspectRatio, delivery, duration, gcsUri, resolution);
        }
        /**
         * Holds the name "type", the JSON literal "video" and a String target type. The outer
         * constructor reads it even though it is private to the Builder, which Java permits within
         * one top-level class.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<>(
                        "type",
                        "\"video\"",
                        new TypeReference<String>() {});
    }
}
