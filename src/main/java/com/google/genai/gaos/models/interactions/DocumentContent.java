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
 * Document content.
 */
public class DocumentContent implements Content, FunctionResultSubcontent, DecisionInputContent {

    /**
     * Builder for {@link DocumentContent}.
     */
    public final static class Builder {

        /**
         * The builder fields mirror the five optional properties. Nothing here requires data or
         * uri to be set, or limits the object to one of them.
         */
        private String data;

        private DocumentContentMimeType mimeType;

        private DocumentProcessing processing;

        private MediaResolution resolution;

        private String uri;

        /**
         * Private, so builders come only from DocumentContent.builder().
         */
        private Builder() {}

        /**
         * Sets data.
         * 
         * <p>
         * Sets the value used directly on the JSON wire for {@code data}. If the value has already
         * been set, it will be overwritten.
         */
        public Builder data(@Nullable String data) {
            this.data = data;
            return this;
        }

        /**
         * Sets mimeType.
         * 
         * <p>
         * Sets the value used directly on the JSON wire for {@code mimeType}. If the value has
         * already been set, it will be overwritten.
         */
        public Builder mimeType(@Nullable DocumentContentMimeType mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        /**
         * Sets the processing level to be used (if any).
         * 
         * <p>
         * Sets the value used directly on the JSON wire for {@code processing}. If the value has
         * already been set, it will be overwritten.
         */
        public Builder processing(@Nullable DocumentProcessing processing) {
            this.processing = processing;
            return this;
        }

        /**
         * Sets the resolution to be used (if any).
         * 
         * <p>
         * Sets the value used directly on the JSON wire for {@code resolution}. If the value has
         * already been set, it will be overwritten.
         */
        public Builder resolution(@Nullable MediaResolution resolution) {
            this.resolution = resolution;
            return this;
        }

        /**
         * Sets uri.
         * 
         * <p>
         * Sets the value used directly on the JSON wire for {@code uri}. If the value has already
         * been set, it will be overwritten.
         */
        public Builder uri(@Nullable String uri) {
            this.uri = uri;
            return this;
        }

        /**
         * Builds a new {@link DocumentContent} instance.
         */
        public DocumentContent build() {
            // Each call creates a new instance from the current fields, so one builder can produce
            // several independent objects.
            return new DocumentContent(data, mimeType, processing, resolution, uri);
        }

        /**
         * Shared by all instances. The literal is JSON text, hence the inner quotes, and is paired
         * with a String type reference.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<>("type", "\"document\"", new TypeReference<String>() {});
    }

    /**
     * NON_ABSENT omits this field when it is null, so a DocumentContent with nothing set carries
     * only its type field.
     */
    @JsonProperty(value = "data")
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    private String data;

    @JsonProperty(value = "mime_type")
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    private DocumentContentMimeType mimeType;

    @JsonProperty(value = "processing")
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    private DocumentProcessing processing;

    @JsonProperty(value = "resolution")
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    private MediaResolution resolution;

    /**
     * No constructor parameter or with method sets this field. The constructor always assigns the
     * shared discriminator.
     */
    @JsonProperty(value = "type")
    private String type;

    @JsonProperty(value = "uri")
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    private String uri;

    /**
     * @param data
     *            Sets the value used directly on the JSON wire for {@code data}.
     * @param mimeType
     *            Sets the value used directly on the JSON wire for {@code mimeType}.
     * @param processing
     *            Sets the value used directly on the JSON wire for {@code processing}.
     * @param resolution
     *            Sets the value used directly on the JSON wire for {@code resolution}.
     * @param uri
     *            Sets the value used directly on the JSON wire for {@code uri}.
     */
    @JsonCreator
    public DocumentContent(@JsonProperty(value = "data") @Nullable String data,
            @JsonProperty(value = "mime_type") @Nullable DocumentContentMimeType mimeType,
            @JsonProperty(value = "processing") @Nullable DocumentProcessing processing,
            @JsonProperty(value = "resolution") @Nullable MediaResolution resolution,
            @JsonProperty(value = "uri") @Nullable String uri) {
        this.data = data;
        this.mimeType = mimeType;
        this.processing = processing;
        this.resolution = resolution;
        // Set from the singleton whatever the arguments are, so every instance built here compares
        // and hashes with the same type.
        this.type = Builder._SINGLETON_VALUE_Type.value();
        this.uri = uri;
    }

    /**
     * Creates an empty {@link DocumentContent} instance.
     */
    public DocumentContent() {
        // All five properties start as null, and only type is populated.
        this(null, null, null, null, null);
    }

    /**
     * @param uri
     *            Sets the value used directly on the JSON wire for {@code uri}.
     * @param data
     *            Sets the value used directly on the JSON wire for {@code data}.
     * @param mimeType
     *            Sets the value used directly on the JSON wire for {@code mimeType}.
     */
    public DocumentContent(@Nullable String data,
            @Nullable DocumentContentMimeType mimeType,
            @Nullable String uri) {
        // Convenience overload for the common fields. Arguments go in as data, mimeType, uri, and
        // processing and resolution stay null. Nothing checks that data or uri is given.
        this(data, mimeType, null, null,
                uri);
    }

    /**
     * Gets data.
     * 
     * <p>
     * Gets the value used directly on the JSON wire for {@code data}. If the value has not been
     * explicitly set on the underlying JSON wire, returns {@code Optional.empty()}.
     */
    public Optional<String> data() {
        // Empty both for a field that was never set and for an explicit null.
        return Optional.ofNullable(data);
    }

    /**
     * Gets mimeType.
     * 
     * <p>
     * Gets the value used directly on the JSON wire for {@code mimeType}. If the value has not been
     * explicitly set on the underlying JSON wire, returns {@code Optional.empty()}.
     */
    public Optional<DocumentContentMimeType> mimeType() {
        return Optional.ofNullable(mimeType);
    }

    /**
     * Gets processing.
     * 
     * <p>
     * Gets the value used directly on the JSON wire for {@code processing}. If the value has not
     * been explicitly set on the underlying JSON wire, returns {@code Optional.empty()}.
     */
    public Optional<DocumentProcessing> processing() {
        return Optional.ofNullable(processing);
    }

    /**
     * Gets resolution.
     * 
     * <p>
     * Gets the value used directly on the JSON wire for {@code resolution}. If the value has not
     * been explicitly set on the underlying JSON wire, returns {@code Optional.empty()}.
     */
    public Optional<MediaResolution> resolution() {
        return Optional.ofNullable(resolution);
    }

    /**
     * Gets type.
     * 
     * <p>
     * Gets the discriminator value used on the JSON wire for {@code type}.
     */
    @Override
    public String type() {
        // Returns the field after Utils.discriminatorToString, not the raw field.
        return Utils.discriminatorToString(type);
    }

    /**
     * Gets uri.
     * 
     * <p>
     * Gets the value used directly on the JSON wire for {@code uri}. If the value has not been
     * explicitly set on the underlying JSON wire, returns {@code Optional.empty()}.
     */
    public Optional<String> uri() {
        return Optional.ofNullable(uri);
    }

    /**
     * Creates a new builder to build a {@link DocumentContent} instance.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Sets data.
     * 
     * <p>
     * Sets the value used directly on the JSON wire for {@code data}. If the value has already been
     * set, it will be overwritten.
     */
    public DocumentContent withData(@Nullable String data) {
        // Mutates and returns this same instance. Because data feeds equals and hashCode, changing
        // an object stored in a hash-based collection leaves it under a stale hash.
        this.data = data;
        return this;
    }

    /**
     * Sets mimeType.
     * 
     * <p>
     * Sets the value used directly on the JSON wire for {@code mimeType}. If the value has already
     * been set, it will be overwritten.
     */
    public DocumentContent withMimeType(@Nullable DocumentContentMimeType mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    /**
     * Sets the processing level to be used (if any).
     * 
     * <p>
     * Sets the value used directly on the JSON wire for {@code processing}. If the value has
     * already been set, it will be overwritten.
     */
    public DocumentContent withProcessing(@Nullable DocumentProcessing processing) {
        this.processing = processing;
        return this;
    }

    /**
     * Sets the resolution to be used (if any).
     * 
     * <p>
     * Sets the value used directly on the JSON wire for {@code resolution}. If the value has
     * already been set, it will be overwritten.
     */
    public DocumentContent withResolution(@Nullable MediaResolution resolution) {
        this.resolution = resolution;
        return this;
    }

    /**
     * Sets uri.
     * 
     * <p>
     * Sets the value used directly on the JSON wire for {@code uri}. If the value has already been
     * set, it will be overwritten.
     */
    public DocumentContent withUri(@Nullable String uri) {
        this.uri = uri;
        return this;
    }

    /**
     * Compares other objects to this instance for equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals a DocumentContent.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DocumentContent other = (DocumentContent) o;
        return Utils.enhancedDeepEquals(this.data, other.data)
                && Utils.enhancedDeepEquals(this.mimeType, other.mimeType)
                && Utils.enhancedDeepEquals(this.processing, other.processing)
                && Utils.enhancedDeepEquals(this.resolution, other.resolution)
                && Utils.enhancedDeepEquals(this.type, other.type)
                && Utils.enhancedDeepEquals(this.uri, other.uri);
    }

    /**
     * Generates a hash code for this instance.
     */
    @Override
    public int hashCode() {
        // Must hash the same six fields that equals compares.
        return Utils.enhancedHash(data, mimeType, processing, resolution, type, uri);
    }

    /**
     * Generates a string representation of this instance.
     */
    @Override
    public String toString() {
        // Prints data in full, so a large inline payload produces an equally large string.
        return Utils.toString(DocumentContent.class, "data", data, "mimeType", mimeType, "processing", processing, "resolution", resolution, "type", type, "uri",
                uri);
    }
}
