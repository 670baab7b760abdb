package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import java.util.Optional;

/** Audio chunk for streaming audio generation. */
public class AudioDelta implements StepDeltaData {
  /** Number of audio channels */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("channels")
  private Integer channels;

  /** Base64-encoded audio data chunk */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("data")
  private String data;

  /** Audio MIME type. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("mime_type")
  private AudioDeltaMimeType mimeType;

  /** Deprecated sample rate field name (use sample_rate) */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("rate")
  @Deprecated
  private Integer rate;

  /** Sample rate in Hz */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("sample_rate")
  private Integer sampleRate;

  /**
   * type has no NON_ABSENT rule and no setter, so it is always serialized and fixed at
   * construction.
   */
  @JsonProperty("type")
  private String type;

  /** URI reference to audio file */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("uri")
  private String uri;

  /** Create an instance of AudioDelta; the type discriminator is always set. */
  @JsonCreator
  public AudioDelta(
      @JsonProperty("channels") @jakarta.annotation.Nullable Integer channels,
      @JsonProperty("data") @jakarta.annotation.Nullable String data,
      @JsonProperty("mime_type") @jakarta.annotation.Nullable AudioDeltaMimeType mimeType,
      @JsonProperty("rate") @jakarta.annotation.Nullable Integer rate,
      @JsonProperty("sample_rate") @jakarta.annotation.Nullable Integer sampleRate,
      @JsonProperty("uri") @jakarta.annotation.Nullable String uri) {
    this.channels = channels;
    this.data = data;
    this.mimeType = mimeType;
    // rate and sampleRate are stored independently. Neither is filled from the other, so both, one
    // or neither may be present.
    this.rate = rate;
    this.sampleRate = sampleRate;

    // The discriminator comes from the builder's shared constant and never from an argument.
    this.type = Builder._SINGLETON_VALUE_Type.value();
    this.uri = uri;
  }

  public AudioDelta() {
    // Delegates so that an instance built with no arguments still carries the discriminator. All
    // other fields stay absent.
    this(null, null, null, null, null, null);
  }

  /** Number of audio channels */
  public Optional<Integer> channels() {
    return Optional.ofNullable(this.channels);
  }

  /** Base64-encoded audio data chunk */
  public Optional<String> data() {
    return Optional.ofNullable(this.data);
  }

  /** Audio MIME type. */
  public Optional<AudioDeltaMimeType> mimeType() {
    return Optional.ofNullable(this.mimeType);
  }

  /** Deprecated sample rate field name (use sample_rate) */
  @Deprecated
  public Optional<Integer> rate() {
    // Reports only the rate key. A value sent as sample_rate shows up in sampleRate() instead.
    return Optional.ofNullable(this.rate);
  }

  /** Sample rate in Hz */
  public Optional<Integer> sampleRate() {
    return Optional.ofNullable(this.sampleRate);
  }

  /** This is a JSON representation for redundancy and will always be 'audio' */
  @Override
  public String type() {
    return Utils.discriminatorToString(this.type);
  }

  /** URI reference to audio file */
  public Optional<String> uri() {
    return Optional.ofNullable(this.uri);
  }

  /** Return a new builder instance to create a new AudioDelta using the builder pattern. */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setter for AudioDelta.channels.
   *
   * <p>Number of audio channels
   *
   * @param channels
   * @return this object with the new value set
   */
  @SuppressWarnings("unchecked")
  public AudioDelta withChannels(
      @jakarta.annotation.Nullable Integer channels) {
    // Like every with-setter in this class, this mutates the instance in place and returns it.
    this.channels = channels;
    return this;
  }

  /**
   * Setter for AudioDelta.data.
   *
   * <p>Base64-encoded audio data chunk
   *
   * @param data
   * @return this object with the new value set
   */
  @SuppressWarnings("unchecked")
  public AudioDelta withData(
      @jakarta.annotation.Nullable String data) {
    this.data = data;
    return this;
  }

  /**
   * Setter for AudioDelta.mimeType.
   *
   * <p>Audio MIME type.
   *
   * @param mimeType
   * @return this object with the new value set
   */
  @SuppressWarnings("unchecked")
  public AudioDelta withMimeType(
      @jakarta.annotation.Nullable AudioDeltaMimeType mimeType) {
    this.mimeType = mimeType;
    return this;
  }

  /**
   * Setter for AudioDelta.rate.
   *
   * <p>Deprecated sample rate field name (use sample_rate)
   *
   * @param rate
   * @return this object with the new value set
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public AudioDelta withRate(
      @jakarta.annotation.Nullable Integer rate) {
    // Sets only rate and leaves sampleRate as it was.
    this.rate = rate;
    return this;
  }

  /**
   * Setter for AudioDelta.sampleRate.
   *
   * <p>Sample rate in Hz
   *
   * @param sampleRate
   * @return this object with the new value set
   */
  @SuppressWarnings("unchecked")
  public AudioDelta withSampleRate(
      @jakarta.annotation.Nullable Integer sampleRate) {
    this.sampleRate = sampleRate;
    return this;
  }

  /**
   * Setter for AudioDelta.uri.
   *
   * <p>URI reference to audio file
   *
   * @param uri
   * @return this object with the new value set
   */
  @SuppressWarnings("unchecked")
  public AudioDelta withUri(
      @jakarta.annotation.Nullable String uri) {
    this.uri = uri;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    AudioDelta other = (AudioDelta) o;
    // rate takes part in equality. A delta carrying a rate in rate is therefore not equal to one
    // carrying the same number in sampleRate.
    return Utils.enhancedDeepEquals(this.channels, other.channels)
        && Utils.enhancedDeepEquals(this.data, other.data)
        && Utils.enhancedDeepEquals(this.mimeType, other.mimeType)
        && Utils.enhancedDeepEquals(this.rate, other.rate)
        && Utils.enhancedDeepEquals(this.sampleRate, other.sampleRate)
        && Utils.enhancedDeepEquals(this.type, other.type)
        && Utils.enhancedDeepEquals(this.uri, other.uri);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(
        channels, data, mimeType, rate,
        sampleRate, type, uri);
  }

  @Override
  public String toString() {
    // data is passed in as is, so the string form can carry the whole Base64 chunk.
    return Utils.toString(
        AudioDelta.class,
        "channels",
        channels,
        "data",
        data,
        "mimeType",
        mimeType,
        "rate",
        rate,
        "sampleRate",
        sampleRate,
        "type",
        type,
        "uri",
        uri);
  }

  /** Builder class. */
  @SuppressWarnings("OptionalUsedAsFieldOrParameterType")
  public static final class Builder {
    private Integer channels;
    private String data;
    private AudioDeltaMimeType mimeType;
    /**
     * Stays null unless rate() is called, and build() passes it through unchanged.
     */
    @Deprecated private Integer rate;
    private Integer sampleRate;
    private String uri;

    private Builder() {}

    /**
     * Setter for AudioDelta.channels.
     *
     * <p>Number of audio channels
     *
     * @param channels
     * @return this builder instance to allow chaining of build operations
     */
    @SuppressWarnings("unchecked")
    public Builder channels(
        @jakarta.annotation.Nullable Integer channels) {
      this.channels = channels;
      return this;
    }

    /**
     * Setter for AudioDelta.data.
     *
     * <p>Base64-encoded audio data chunk
     *
     * @param data
     * @return this builder instance to allow chaining of build operations
     */
    @SuppressWarnings("unchecked")
    public Builder data(
        @jakarta.annotation.Nullable String data) {
      this.data = data;
      return this;
    }

    /**
     * Setter for AudioDelta.mimeType.
     *
     * <p>Audio MIME type.
     *
     * @param mimeType
     * @return this builder instance to allow chaining of build operations
     */
    @SuppressWarnings("unchecked")
    public Builder mimeType(
        @jakarta.annotation.Nullable AudioDeltaMimeType mimeType) {
      this.mimeType = mimeType;
      return this;
    }

    /**
     * Setter for AudioDelta.rate.
     *
     * <p>Deprecated sample rate field name (use sample_rate)
     *
     * @param rate
     * @return this builder instance to allow chaining of build operations
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    public Builder rate(
        @jakarta.annotation.Nullable Integer rate) {
      this.rate = rate;
      return this;
    }

    /**
     * Setter for AudioDelta.sampleRate.
     *
     * <p>Sample rate in Hz
     *
     * @param sampleRate
     * @return this builder instance to allow chaining of build operations
     */
    @SuppressWarnings("unchecked")
    public Builder sampleRate(
        @jakarta.annotation.Nullable Integer sampleRate) {
      this.sampleRate = sampleRate;
      return this;
    }

    /**
     * Setter for AudioDelta.uri.
     *
     * <p>URI reference to audio file
     *
     * @param uri
     * @return this builder instance to allow chaining of build operations
     */
    @SuppressWarnings("unchecked")
    public Builder uri(
        @jakarta.annotation.Nullable String uri) {
      this.uri = uri;
      return this;
    }

    /** Return the configured instance of the AudioDelta class. */
    public AudioDelta build() {
      // The argument order must match the constructor. rate and sampleRate are both Integer, so
      // swapping them still compiles. Each call creates a new instance.
      return new AudioDelta(
          this.channels,
          this.data,
          this.mimeType,
          this.rate,
          this.sampleRate,
          this.uri);
    }

    /**
     * This uses the same discriminator text as AudioContent, so type alone does not tell a delta
     * from full content. The inner quotes make the literal JSON text.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<String>("type", "\"audio\"", new TypeReference<String>() {});
  }
}
