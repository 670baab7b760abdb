/*
 * Holds one image content block: image data given inline as a string or by uri, an optional mime
 * type and resolution, and a fixed "type" tag. Jackson builds it through the annotated constructor
 * and writes each optional field only when it is set, while the tag is always written. Code can
 * build an instance with the Builder, which ends in the same constructor, or start from the
 * no-argument constructor and fill fields with the with methods. Because it implements several
 * content interfaces, one instance can be passed wherever any of them is expected.
 */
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

/** A image content block. */
public class ImageContent implements Content, FunctionResultSubcontent, ThoughtSummaryContent,
    DecisionInputContent {

    /**
     * A null value leaves the key out of the JSON output instead of writing null; the same holds
     * for the other NON_ABSENT fields below.
     */
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty(value = "data")
    private String data;

    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty(value = "mime_type")
    private ImageContentMimeType mimeType;

    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty(value = "resolution")
    private MediaResolution resolution;

    /**
     * Has no inclusion rule and no setter or builder field: constructors fill it from the
     * Builder's shared constant, so every instance carries the same tag and it is always
     * serialized.
     */
    @JsonProperty("type")
    private String type;

    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty(value = "uri")
    private String uri;

    /**
     * Any argument may be null and nothing checks that data or uri is set, so an empty block is
     * accepted. Reading the Builder constant here also triggers initialization of the nested
     * Builder class on first construction.
     */
    @JsonCreator
    public ImageContent(
            @JsonProperty(value = "data") @Nullable String data,
            @JsonProperty(value = "mime_type") @Nullable ImageContentMimeType mimeType,
            @JsonProperty(value = "resolution") @Nullable MediaResolution resolution,
            @JsonProperty(value = "uri") @Nullable String uri
    ) {
        this.data = data;
        this.mimeType = mimeType;
        this.resolution = resolution;
        this.type = Builder._SINGLETON_VALUE_Type.value();
        this.uri = uri;
    }

    /**
     * All optional fields start null, so each accessor returns an empty Optional until a with
     * method sets it.
     */
    public ImageContent() {
        this(null, null, null, null);
    }

    public Optional<String> data() {
        return Optional.ofNullable(this.data);
    }

    public Optional<ImageContentMimeType> mimeType() {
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
     * Changes this instance in place and returns it rather than a copy, so every holder of the
     * same reference sees the change; the other with methods behave the same way.
     */
    public ImageContent withData(@Nullable String data) {
        this.data = data;
        return this;
    }

    public ImageContent withMimeType(@Nullable ImageContentMimeType mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public ImageContent withResolution(@Nullable MediaResolution resolution) {
        this.resolution = resolution;
        return this;
    }

    public ImageContent withUri(@Nullable String uri) {
        this.uri = uri;
        return this;
    }

    /**
     * Compares all five fields, type included, through Utils.enhancedDeepEquals; hashCode below
     * hashes the same five, so equal blocks hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        var other = (ImageContent) o;
        return ((Utils.enhancedDeepEquals(this.data, other.data)) && (Utils.enhancedDeepEquals(
                this.mimeType,
                other.mimeType
        ))) && (Utils.enhancedDeepEquals(this.resolution, other.resolution)) && (Utils.enhancedDeepEquals(
                this.type,
                other.type
        )) && (Utils.enhancedDeepEquals(this.uri, other.uri));
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(this.data, this.mimeType, this.resolution, this.type, this.uri);
    }

    @Override
    public String toString() {
        return Utils.toString(
                ImageContent.class,
                "data",
                data,
                "mimeType",
                mimeType,
                "resolution",
                resolution,
                "type",
                type,
                "uri",
                uri
        );
    }

    /**
     * Collects the four optional fields and hands them to the public constructor in build(), so a
     * built block and a constructed one are set up identically; any field left unset stays null.
     */
    public static final class Builder {
        private String data;
        private ImageContentMimeType mimeType;
        private MediaResolution resolution;
        private String uri;

        private Builder() {}

        public ImageContent.Builder data(@Nullable String data) {
            this.data = data;
            return this;
        }

        public ImageContent.Builder mimeType(@Nullable ImageContentMimeType mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public ImageContent.Builder resolution(@Nullable MediaResolution resolution) {
            this.resolution = resolution;
            return this;
        }

        public ImageContent.Builder uri(@Nullable String uri) {
            this.uri = uri;
            return this;
        }

        public ImageContent build() {
            return new ImageContent(data, mimeType, resolution, uri);
        }

        /**
         * Made with the field name "type", the JSON text "\"image\"" and a String type reference;
         * the outer constructors read it, so it must stay reachable from them even though the
         * Builder itself never uses it.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<String>("type", "\"image\"", new TypeReference<String>() {});
    }
}
