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
 * Configuration for audio response formatting.
 */
public class AudioResponseFormat {
    @JsonProperty("bit_rate")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private Integer bitRate;

    @JsonProperty("delivery")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private AudioResponseFormatDelivery delivery;

    @JsonProperty("mime_type")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private AudioResponseFormatMimeType mimeType;

    @JsonProperty("sample_rate")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private Integer sampleRate;

    /**
     * Not marked NON_ABSENT, so it is always written. There is no setter or builder method for it.
     */
    @JsonProperty("type")
    private String type;

    /**
     * Every field may be null, meaning unset. Null fields are left out of the JSON output. No
     * range check is applied to bitRate or sampleRate.
     */
    @JsonCreator
    public AudioResponseFormat(
            @JsonProperty("bit_rate") @Nullable Integer bitRate,
            @JsonProperty("delivery") @Nullable AudioResponseFormatDelivery delivery,
            @JsonProperty("mime_type") @Nullable AudioResponseFormatMimeType mimeType,
            @JsonProperty("sample_rate") @Nullable Integer sampleRate) {
        this.bitRate = bitRate;
        this.delivery = delivery;
        this.mimeType = mimeType;
        this.sampleRate = sampleRate;
        // Always taken from the builder's singleton, whatever was passed for the other fields.
        // Referencing Builder here triggers its class initialisation.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /**
     * Every optional field is unset, but type is still filled in.
     */
    public AudioResponseFormat() {
        this(null, null, null, null);
    }

    /**
     * Get bitRate.
     *
     * @return bitRate
     */
    public Optional<Integer> bitRate() {
        return Optional.ofNullable(this.bitRate);
    }

    /**
     * Get delivery.
     *
     * @return delivery
     */
    public Optional<AudioResponseFormatDelivery> delivery() {
        return Optional.ofNullable(this.delivery);
    }

    /**
     * Get mimeType.
     *
     * @return mimeType
     */
    public Optional<AudioResponseFormatMimeType> mimeType() {
        return Optional.ofNullable(this.mimeType);
    }

    /**
     * Get sampleRate.
     *
     * @return sampleRate
     */
    public Optional<Integer> sampleRate() {
        return Optional.ofNullable(this.sampleRate);
    }

    /**
     * Get type.
     *
     * @return type
     */
    public Optional<String> type() {
        return Optional.ofNullable(this.type);
    }

    /**
     * Method to instantiate a builder to create an instance of this class.
     *
     * @return A new builder to create an instance of AudioResponseFormat.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Set bitRate.
     *
     * @param bitRate
     * @return This instance of AudioResponseFormat, for chaining.
     */
    public AudioResponseFormat withBitRate(@Nullable Integer bitRate) {
        this.bitRate = bitRate;
        return this;
    }

    /**
     * Set delivery.
     *
     * @param delivery
     * @return This instance of AudioResponseFormat, for chaining.
     */
    public AudioResponseFormat withDelivery(@Nullable AudioResponseFormatDelivery delivery) {
        this.delivery = delivery;
        return this;
    }

    /**
     * Set mimeType.
     *
     * @param mimeType
     * @return This instance of AudioResponseFormat, for chaining.
     */
    public AudioResponseFormat withMimeType(@Nullable AudioResponseFormatMimeType mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    /**
     * Set sampleRate.
     *
     * @param sampleRate
     * @return This instance of AudioResponseFormat, for chaining.
     */
    public AudioResponseFormat withSampleRate(@Nullable Integer sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    /**
     * Return true if the given object is equal to this object.
     *
     * @param o The object to compare.
     * @return true if the given object is equal to this object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // Includes type, although every instance gets it from the same singleton.
        AudioResponseFormat other = (AudioResponseFormat) o;
        return Utils.enhancedDeepEquals(this.bitRate, other.bitRate)
                && Utils.enhancedDeepEquals(this.delivery, other.delivery)
                && Utils.enhancedDeepEquals(this.mimeType, other.mimeType)
                && Utils.enhancedDeepEquals(this.sampleRate, other.sampleRate)
                && Utils.enhancedDeepEquals(this.type, other.type);
    }

    /**
     * Return a hash code value for this object.
     *
     * @return A hash code value for this object.
     */
    @Override
    public int hashCode() {
        return Utils.enhancedHash(this.bitRate, this.delivery, this.mimeType, this.sampleRate, this.type);
    }

    /**
     * Return a String representation of this object.
     *
     * @return A String representation of this class.
     */
    @Override
    public String toString() {
        return Utils.toString(AudioResponseFormat.class,
                "bitRate", bitRate,
                "delivery", delivery,
                "mimeType", mimeType,
                "sampleRate", sampleRate,
                "type", type);
    }

    /**
     * Builder to create an instance of AudioResponseFormat.
     */
    public static final class Builder {
        private Integer bitRate;
        private AudioResponseFormatDelivery delivery;
        private AudioResponseFormatMimeType mimeType;
        private Integer sampleRate;

        private Builder() {
        }

        /**
         * Initialize bitRate.
         *
         * @return An instance of Builder.
         */
        public Builder bitRate(@Nullable Integer bitRate) {
            this.bitRate = bitRate;
            return this;
        }

        /**
         * Initialize delivery.
         *
         * @return An instance of Builder.
         */
        public Builder delivery(@Nullable AudioResponseFormatDelivery delivery) {
            this.delivery = delivery;
            return this;
        }

        /**
         * Initialize mimeType.
         *
         * @return An instance of Builder.
         */
        public Builder mimeType(@Nullable AudioResponseFormatMimeType mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        /**
         * Initialize sampleRate.
         *
         * @return An instance of Builder.
         */
        public Builder sampleRate(@Nullable Integer sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        /**
         * Initialize an instance of {@link AudioResponseFormat}.
         *
         * @return A new instance of {@link AudioResponseFormat}.
         */
        public AudioResponseFormat build() {
            // Routes through the public constructor, so built instances get type set the same way
            // as deserialized ones.
            return new AudioResponseFormat(
                    bitRate,
                    delivery,
                    mimeType,
                    sampleRate);
        }

        /**
         * The raw value is JSON text, hence the inner quotes. Read as a String it yields audio
         * without the quotes.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<String>(
                        "type", "\"audio\"", new TypeReference<String>() {});
    }
}
