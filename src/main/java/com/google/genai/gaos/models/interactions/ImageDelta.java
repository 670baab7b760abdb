/*
 * Carries the image payload of a step delta (it implements StepDeltaData): inline data or a uri,
 * an optional mime type and resolution, and a fixed "type" tag. It has the same shape as the image
 * content block but takes ImageDeltaMimeType, so its mime type values are a distinct type from the
 * content block's. Jackson creates it through the annotated constructor; code creates it through
 * the Builder, which ends in that constructor, or through the no-argument constructor plus the
 * with methods.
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

/** A image delta. */
public class ImageDelta implements StepDeltaData {

    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty(value = "data")
    private String data;

    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty(value = "mime_type")
    private ImageDeltaMimeType mimeType;

    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty(value = "resolution")
    private MediaResolution resolution;

    /**
     * Lacks the NON_ABSENT rule the other fields have, so it is always serialized; it has no
     * setter or builder field and is set only by the constructor.
     */
    @JsonProperty("type")
    private String type;

    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty(value = "uri")
    private String uri;

    /**
     * Any argument may be null and no combination is rejected, so a delta with neither data nor
     * uri is accepted. The tag comes from the Builder's constant rather than from the input.
     */
    @JsonCreator
    public ImageDelta(@JsonProperty(value = "data") @Nullable String data,
        @JsonProperty(value = "mime_type") @Nullable ImageDeltaMimeType mimeType,
        @JsonProperty(value = "resolution") @Nullable MediaResolution resolution,
        @JsonProperty(value = "uri") @Nullable String uri) {
        this.data = data;
        this.mimeType = mimeType;
        this.resolution = resolution;
        this.type = Builder._SINGLETON_VALUE_Type.value();
        this.uri = uri;
    }

    /**
     * Chains to the main constructor, so even an empty delta gets its type tag while the four
     * optional fields stay null.
     */
    public ImageDelta() {
        this(null, null, null, null);
    }

    public Optional<String> data() {
        return Optional.ofNullable(this.data);
    }

    public Optional<ImageDeltaMimeType> mimeType() {
        return Optional.ofNullable(this.mimeType);
    }

    public Optional<MediaResolution> resolution() {
        return Optional.ofNullable(this.resolution);
    }

    @Override
    public String type() {
        return Utils.discriminatorToString(this.type);
    }

    public Optional<String> uri() {
        return Optional.ofNullable(this.uri);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutates and returns this instance, not a copy; the other with methods do the same.
     */
    public ImageDelta withData(@Nullable String data) {
        this.data = data;
        return this;
    }

    public ImageDelta withMimeType(@Nullable ImageDeltaMimeType mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public ImageDelta withResolution(@Nullable MediaResolution resolution) {
        this.resolution = resolution;
        return this;
    }

    public ImageDelta withUri(@Nullable String uri) {
        this.uri = uri;
        return this;
    }

    /**
     * All five fields, type included, must match via Utils.enhancedDeepEquals; hashCode uses the
     * same five, keeping it consistent with this method.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        var other = (ImageDelta) o;
        return ((Utils.enhancedDeepEquals(this.data, other.data))
                && (Utils.enhancedDeepEquals(this.mimeType, other.mimeType)))
                && (Utils.enhancedDeepEquals(this.resolution, other.resolution))
                && (Utils.enhancedDeepEquals(this.type, other.type))
                && (Utils.enhancedDeepEquals(this.uri, other.uri));
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(this.data, this.mimeType, this.resolution, this.type, this.uri);
    }

    @Override
    public String toString() {
        return Utils.toString(ImageDelta.class, "data", data, "mimeType", mimeType, "resolution",
                resolution, "type", type, "uri", uri);
    }

    public static final class Builder {
        private String data;
        private ImageDeltaMimeType mimeType;
        private MediaResolution resolution;
        private String uri;

        private Builder() {}

        public ImageDelta.Builder data(@Nullable String data) {
            this.data = data;
            return this;
        }

        public ImageDelta.Builder mimeType(@Nullable ImageDeltaMimeType mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public ImageDelta.Builder resolution(@Nullable MediaResolution resolution) {
            this.resolution = resolution;
            return this;
        }

        public ImageDelta.Builder uri(@Nullable String uri) {
            this.uri = uri;
            return this;
        }

        /**
         * Passes the collected fields, null where unset, to the public constructor, which adds the
         * type tag.
         */
        public ImageDelta build() {
            return new ImageDelta(this.data, this.mimeType, this.resolution, this.uri);
        }

        /**
         * Built from the field name "type", the JSON text "\"image\"" and a String type reference;
         * it sits in the Builder but is read by the outer constructors.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<String>("type", "\"image\"", new TypeReference<String>() {});
    }
}
