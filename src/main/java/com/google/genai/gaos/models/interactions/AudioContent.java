package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.models.decisions.DecisionInputContent;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import java.util.Optional;

/** Audio content. */
public class AudioContent
    implements Content, FunctionResultSubcontent, DecisionInputContent {
  /** Number of audio channels */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("channels")
  private Integer channels;

  /** Base64-encoded audio data */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("data")
  private String data;

  /** Supported audio MIME types. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("mime_type")
  private AudioContentMimeType mimeType;

  /** Audio processing constraints. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("processing")
  private AudioProcessing processing;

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

  /** Create an instance of AudioContent; the type discriminator is always set. */
  @JsonCreator
  public AudioContent(
      @JsonProperty("channels") @jakarta.annotation.Nullable Integer channels,
      @JsonProperty("data") @jakarta.annotation.Nullable String data,
      @JsonProperty("mime_type") @jakarta.annotation.Nullable AudioContentMimeType mimeType,
      @JsonProperty("processing") @jakarta.annotation.Nullable AudioProcessing processing,
      @JsonProperty("sample_rate") @jakarta.annotation.Nullable Integer sampleRate,
      @JsonProperty("uri") @jakarta.annotation.Nullable String uri) {
    this.channels = channels;
    this.data = data;
    this.mimeType = mimeType;
    this.processing = processing;
    this.sampleRate = sampleRate;

    // The discriminator comes from the builder's shared constant and never from an argument, which
    // is why the JSON creator has no type parameter.
    this.type = Builder._SINGLETON_VALUE_Type.value();
    this.uri = uri;
  }

  public AudioContent() {
    // Delegates so that an instance built with no arguments still carries the discriminator. All
    // other fields stay absent.
    this(null, null, null, null, null, null);
  }

  /**
   * Omits processing. Two arguments here are Integer, so channels and sampleRate can be swapped
   * without a compile error.
   */
  public AudioContent(
      @jakarta.annotation.Nullable Integer channels,
      @jakarta.annotation.Nullable String data,
      @jakarta.annotation.Nullable AudioContentMimeType mimeType,
      @jakarta.annotation.Nullable Integer sampleRate,
      @jakarta.annotation.Nullable String uri)  {
    // In the full constructor, processing sits between mimeType and sampleRate. Passing null here
    // leaves it absent.
    this(channels, data, mimeType, null, sampleRate, uri);
  }

  /** Number of audio channels */
  public Optional<Integer> channels() {
    return Optional.ofNullable(this.channels);
  }

  /** Base64-encoded audio data */
  public Optional<String> data() {
    return Optional.ofNullable(this.data);
  }

  /** Supported audio MIME types. */
  public Optional<AudioContentMimeType> mimeType() {
    return Optional.ofNullable(this.mimeType);
  }

  /** Audio processing constraints. */
  public Optional<AudioProcessing> processing() {
    return Optional.ofNullable(this.processing);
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

  /** Return a new builder instance to create a new AudioContent using the builder pattern. */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setter for AudioContent.channels.
   *
   * <p>Number of audio channels
   *
   * @param channels
   * @return this object with the new value set
   */
  @SuppressWarnings("unchecked")
  public AudioContent withChannels(
      @jakarta.annotation.Nullable Integer channels) {
    // Like every with-setter in this class, this mutates the instance in place and returns it, so
    // callers holding the same reference see the change.
    this.channels = channels;
    return this;
  }

  /**
   * Setter for AudioContent.data.
   *
   * <p>Base64-encoded audio data
   *
   * @param data
   * @return this object with the new value set
   */
  @SuppressWarnings("unchecked")
  public AudioContent withData(
      @jakarta.annotation.Nullable String data) {
    this.data = data;
    return this;
  }

  /**
   * Setter for AudioContent.mimeType.
   *
   * <p>Supported audio MIME types.
   *
   * @param mimeType
   * @return this object with the new value set
   */
  @SuppressWarnings("unchecked")
  public AudioContent withMimeType(
      @jakarta.annotation.Nullable AudioContentMimeType mimeType) {
    this.mimeType = mimeType;
    return this;
  }

  /**
   * Setter for AudioContent.processing.
   *
   * <p>Audio processing constraints.
   *
   * @param processing
   * @return this object with the new value set
   */
  @SuppressWarnings("unchecked")
  public AudioContent withProcessing(
      @jakarta.annotation.Nullable AudioProcessing processing) {
    this.processing = processing;
    return this;
  }

  /**
   * Setter for AudioContent.sampleRate.
   *
   * <p>Sample rate in Hz
   *
   * @param sampleRate
   * @return this object with the new value set
   */
  @SuppressWarnings("unchecked")
  public AudioContent withSampleRate(
      @jakarta.annotation.Nullable Integer sampleRate) {
    this.sampleRate = sampleRate;
    return this;
  }

  /**
   * Setter for AudioContent.uri.
   *
   * <p>URI reference to audio file
   *
   * @param uri
   * @return this object with the new value set
   */
  @SuppressWarnings("unchecked")
  public AudioContent withUri(
      @jakarta.annotation.Nullable String uri) {
    this.uri = uri;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    AudioContent other = (AudioContent) o;
    // The getClass check means a subclass instance never equals an AudioContent, even when every
    // field matches.
    return Utils.enhancedDeepEquals(this.channels, other.channels)
        && Utils.enhancedDeepEquals(this.data, other.data)
        && Utils.enhancedDeepEquals(this.mimeType, other.mimeType)
        && Utils.enhancedDeepEquals(this.processing, other.processing)
        && Utils.enhancedDeepEquals(this.sampleRate, other.sampleRate)
        && Utils.enhancedDeepEquals(this.type, other.type)
        && Utils.enhancedDeepEquals(this.uri, other.uri);
  }

  @Override
  public int hashCode() {
    // Must hash the same seven fields that equals compares, or equal objects could land in
    // different buckets.
    return Utils.enhancedHash(
        channels, data, mimeType, processing,
        sampleRate, type, uri);
  }

  @Override
  public String toString() {
    // data is passed in as is, so the string form can carry the whole Base64 payload.
    return Utils.toString(
        AudioContent.class,
        "channels",
        channels,
        "data",
        data,
        "mimeType",
        mimeType,
        "processing",
        processing,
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
    /**
     * Builder fields left unset stay null. The built object reports them as empty Optionals and
     * leaves them out of the JSON.
     */
    private Integer channels;
    private String data;
    private AudioContentMimeType mimeType;
    private AudioProcessing processing;
    private Integer sampleRate;
    private String uri;

    private Builder() {}

    /**
     * Setter for AudioContent.channels.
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
     * Setter for AudioContent.data.
     *
     * <p>Base64-encoded audio data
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
     * Setter for AudioContent.mimeType.
     *
     * <p>Supported audio MIME types.
     *
     * @param mimeType
     * @return this builder instance to allow chaining of build operations
     */
    @SuppressWarnings("unchecked")
    public Builder mimeType(
        @jakarta.annotation.Nullable AudioContentMimeType mimeType) {
      this.mimeType = mimeType;
      return this;
    }

    /**
     * Setter for AudioContent.processing.
     *
     * <p>Audio processing constraints.
     *
     * @param processing
     * @return this builder instance to allow chaining of build operations
     */
    @SuppressWarnings("unchecked")
    public Builder processing(
        @jakarta.annotation.Nullable AudioProcessing processing) {
      this.processing = processing;
      return this;
    }

    /**
     * Setter for AudioContent.sampleRate.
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
     * Setter for AudioContent.uri.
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

    /** Return the configured instance of the AudioContent class. */
    public AudioContent build() {
      // Each call constructs a fresh instance, so one builder can produce several separate
      // objects.
      return new AudioContent(
          this.channels,
          this.data,
          this.mimeType,
          this.processing,
          this.sampleRate,
          this.uri);
    }

    /**
     * This uses the same discriminator text, audio, as AudioDelta, so type alone does not tell the
     * two apart. The inner quotes make the literal JSON text.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<String>("type", "\"audio\"", new TypeReference<String>() {});
  }
}
