package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/**
 * GenerationConfig object
 *
 * <p>Configuration parameters for model interactions.
 */
public class GenerationConfig {

  /**
   * Configuration for image interaction.
   *
   * @deprecated This field is deprecated.
   */
  @JsonProperty("image_config")
  @Deprecated
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private ImageConfig imageConfig;

  /** The maximum number of tokens to include in the response. */
  @JsonProperty("max_output_tokens")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private Integer maxOutputTokens;

  /** Seed used in decoding for reproducibility. */
  @JsonProperty("seed")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private Integer seed;

  /** Configuration for speech interaction. */
  @JsonProperty("speech_config")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private SpeechConfigUnion speechConfig;

  /** A list of character sequences that will stop output interaction. */
  @JsonProperty("stop_sequences")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private List<String> stopSequences;

  /**
   * Controls the randomness of the output.
   *
   * @deprecated This field is deprecated.
   */
  @JsonProperty("temperature")
  @Deprecated
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private Float temperature;

  /** The level of thought tokens that the model should generate. */
  @JsonProperty("thinking_level")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private ThinkingLevel thinkingLevel;

  /** Whether to include thought summaries in the response. */
  @JsonProperty("thinking_summaries")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private ThinkingSummaries thinkingSummaries;

  /** The tool choice for the interaction. */
  @JsonProperty("tool_choice")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private ToolChoice toolChoice;

  /**
   * The maximum cumulative probability of tokens to consider when sampling.
   *
   * @deprecated This field is deprecated.
   */
  @JsonProperty("top_p")
  @Deprecated
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private Float topP;

  /** Configuration for audio transcription. */
  @JsonProperty("transcription_config")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private TranscriptionConfig transcriptionConfig;

  /** Configuration for video interaction. */
  @JsonProperty("video_config")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private VideoConfig videoConfig;

  /** Creates a GenerationConfig with all fields. */
  @JsonCreator
  public GenerationConfig(
      @JsonProperty("image_config") @Nullable ImageConfig imageConfig,
      @JsonProperty("max_output_tokens") @Nullable Integer maxOutputTokens,
      @JsonProperty("seed") @Nullable Integer seed,
      @JsonProperty("speech_config") @Nullable SpeechConfigUnion speechConfig,
      @JsonProperty("stop_sequences") @Nullable List<String> stopSequences,
      @JsonProperty("temperature") @Nullable Float temperature,
      @JsonProperty("thinking_level") @Nullable ThinkingLevel thinkingLevel,
      @JsonProperty("thinking_summaries") @Nullable ThinkingSummaries thinkingSummaries,
      @JsonProperty("tool_choice") @Nullable ToolChoice toolChoice,
      @JsonProperty("top_p") @Nullable Float topP,
      @JsonProperty("transcription_config") @Nullable TranscriptionConfig transcriptionConfig,
      @JsonProperty("video_config") @Nullable VideoConfig videoConfig) {

    // Values are stored as passed, with no range check or copy. The stop-sequence list stays
    // shared with the caller, so later edits to that list show up in this config.
    this.imageConfig = imageConfig;

    this.maxOutputTokens = maxOutputTokens;

    this.seed = seed;

    this.speechConfig = speechConfig;

    this.stopSequences = stopSequences;

    this.temperature = temperature;

    this.thinkingLevel = thinkingLevel;

    this.thinkingSummaries = thinkingSummaries;

    this.toolChoice = toolChoice;

    this.topP = topP;

    this.transcriptionConfig = transcriptionConfig;

    this.videoConfig = videoConfig;
  }

  /** Empty constructor for GenerationConfig. */
  public GenerationConfig() {
    // Every field starts null, and NON_ABSENT leaves null fields out on write, so this config
    // serializes as an empty JSON object.
    this(null, null, null, null, null, null, null, null, null, null, null, null);
  }

  /**
   * Configuration for image interaction.
   *
   * @deprecated This field is deprecated.
   */
  @Deprecated
  public Optional<ImageConfig> imageConfig() {
    // Each getter wraps its field in Optional: an unset field gives Optional.empty(), never null.
    return Optional.ofNullable(imageConfig);
  }

  /** The maximum number of tokens to include in the response. */
  public Optional<Integer> maxOutputTokens() {
    return Optional.ofNullable(maxOutputTokens);
  }

  /** Seed used in decoding for reproducibility. */
  public Optional<Integer> seed() {
    return Optional.ofNullable(seed);
  }

  /** Configuration for speech interaction. */
  public Optional<SpeechConfigUnion> speechConfig() {
    return Optional.ofNullable(speechConfig);
  }

  /** A list of character sequences that will stop output interaction. */
  public Optional<List<String>> stopSequences() {
    // An empty list is kept apart from null. NON_ABSENT writes it as [], while a null list is left
    // out of the JSON.
    return Optional.ofNullable(stopSequences);
  }

  /**
   * Controls the randomness of the output.
   *
   * @deprecated This field is deprecated.
   */
  @Deprecated
  public Optional<Float> temperature() {
    return Optional.ofNullable(temperature);
  }

  /** The level of thought tokens that the model should generate. */
  public Optional<ThinkingLevel> thinkingLevel() {
    return Optional.ofNullable(thinkingLevel);
  }

  /** Whether to include thought summaries in the response. */
  public Optional<ThinkingSummaries> thinkingSummaries() {
    return Optional.ofNullable(thinkingSummaries);
  }

  /** The tool choice for the interaction. */
  public Optional<ToolChoice> toolChoice() {
    return Optional.ofNullable(toolChoice);
  }

  /**
   * The maximum cumulative probability of tokens to consider when sampling.
   *
   * @deprecated This field is deprecated.
   */
  @Deprecated
  public Optional<Float> topP() {
    return Optional.ofNullable(topP);
  }

  /** Configuration for audio transcription. */
  public Optional<TranscriptionConfig> transcriptionConfig() {
    return Optional.ofNullable(transcriptionConfig);
  }

  /** Configuration for video interaction. */
  public Optional<VideoConfig> videoConfig() {
    return Optional.ofNullable(videoConfig);
  }

  /** Returns a new builder for GenerationConfig. */
  public static GenerationConfig.Builder builder() {
    return new GenerationConfig.Builder();
  }

  /** Sets imageConfig. */
  @Deprecated
  public GenerationConfig withImageConfig(@Nullable ImageConfig imageConfig) {
    // The with-methods change this instance and return it rather than a copy, so a config held by
    // several callers changes for all of them.
    this.imageConfig = imageConfig;
    return this;
  }

  /** Sets maxOutputTokens. */
  public GenerationConfig withMaxOutputTokens(@Nullable Integer maxOutputTokens) {
    this.maxOutputTokens = maxOutputTokens;
    return this;
  }

  /** Sets seed. */
  public GenerationConfig withSeed(@Nullable Integer seed) {
    this.seed = seed;
    return this;
  }

  /** Sets speechConfig. */
  public GenerationConfig withSpeechConfig(@Nullable SpeechConfigUnion speechConfig) {
    this.speechConfig = speechConfig;
    return this;
  }

  /** Sets stopSequences. */
  public GenerationConfig withStopSequences(@Nullable List<String> stopSequences) {
    this.stopSequences = stopSequences;
    return this;
  }

  /** Sets temperature. */
  @Deprecated
  public GenerationConfig withTemperature(@Nullable Float temperature) {
    this.temperature = temperature;
    return this;
  }

  /** Sets thinkingLevel. */
  public GenerationConfig withThinkingLevel(@Nullable ThinkingLevel thinkingLevel) {
    this.thinkingLevel = thinkingLevel;
    return this;
  }

  /** Sets thinkingSummaries. */
  public GenerationConfig withThinkingSummaries(@Nullable ThinkingSummaries thinkingSummaries) {
    this.thinkingSummaries = thinkingSummaries;
    return this;
  }

  /** Sets toolChoice. */
  public GenerationConfig withToolChoice(@Nullable ToolChoice toolChoice) {
    this.toolChoice = toolChoice;
    return this;
  }

  /** Sets topP. */
  @Deprecated
  public GenerationConfig withTopP(@Nullable Float topP) {
    this.topP = topP;
    return this;
  }

  /** Sets transcriptionConfig. */
  public GenerationConfig withTranscriptionConfig(
      @Nullable TranscriptionConfig transcriptionConfig) {
    this.transcriptionConfig = transcriptionConfig;
    return this;
  }

  /** Sets videoConfig. */
  public GenerationConfig withVideoConfig(@Nullable VideoConfig videoConfig) {
    this.videoConfig = videoConfig;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance never equals a
    // GenerationConfig, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    GenerationConfig other = (GenerationConfig) o;
    // All twelve fields take part. A field added to the class must be added here and in hashCode
    // together, or equal objects may hash differently.
    return Utils.enhancedDeepEquals(this.imageConfig, other.imageConfig)
        && Utils.enhancedDeepEquals(this.maxOutputTokens, other.maxOutputTokens)
        && Utils.enhancedDeepEquals(this.seed, other.seed)
        && Utils.enhancedDeepEquals(this.speechConfig, other.speechConfig)
        && Utils.enhancedDeepEquals(this.stopSequences, other.stopSequences)
        && Utils.enhancedDeepEquals(this.temperature, other.temperature)
        && Utils.enhancedDeepEquals(this.thinkingLevel, other.thinkingLevel)
        && Utils.enhancedDeepEquals(this.thinkingSummaries, other.thinkingSummaries)
        && Utils.enhancedDeepEquals(this.toolChoice, other.toolChoice)
        && Utils.enhancedDeepEquals(this.topP, other.topP)
        && Utils.enhancedDeepEquals(this.transcriptionConfig, other.transcriptionConfig)
        && Utils.enhancedDeepEquals(this.videoConfig, other.videoConfig);
  }

  @Override
  public int hashCode() {
    // Covers the same twelve fields as equals; keep the two lists in step.
    return Utils.enhancedHash(
        imageConfig,
        maxOutputTokens,
        seed,
        speechConfig,
        stopSequences,
        temperature,
        thinkingLevel,
        thinkingSummaries,
        toolChoice,
        topP,
        transcriptionConfig,
        videoConfig);
  }

  @Override
  public String toString() {
    // Names and values alternate in pairs. Dropping one entry would shift every later name onto
    // the wrong value.
    return Utils.toString(
        GenerationConfig.class,
        "imageConfig",
        imageConfig,
        "maxOutputTokens",
        maxOutputTokens,
        "seed",
        seed,
        "speechConfig",
        speechConfig,
        "stopSequences",
        stopSequences,
        "temperature",
        temperature,
        "thinkingLevel",
        thinkingLevel,
        "thinkingSummaries",
        thinkingSummaries,
        "toolChoice",
        toolChoice,
        "topP",
        topP,
        "transcriptionConfig",
        transcriptionConfig,
        "videoConfig",
        videoConfig);
  }

  /**
   * Mutable builder whose fields all default to null, so build() with nothing set gives the same
   * result as the empty constructor.
   */
  public static final class Builder {
    @Deprecated private ImageConfig imageConfig;

    private Integer maxOutputTokens;

    private Integer seed;

    private SpeechConfigUnion speechConfig;

    private List<String> stopSequences;

    @Deprecated private Float temperature;

    private ThinkingLevel thinkingLevel;

    private ThinkingSummaries thinkingSummaries;

    private ToolChoice toolChoice;

    @Deprecated private Float topP;

    private TranscriptionConfig transcriptionConfig;

    private VideoConfig videoConfig;

    /**
     * Private, so builders are only made through GenerationConfig.builder().
     */
    private Builder() {}

    /**
     * Configuration for image interaction.
     *
     * @deprecated This field is deprecated.
     */
    @Deprecated
    public Builder imageConfig(@Nullable ImageConfig imageConfig) {
      // Deprecated fields are still stored and serialized like the rest when set.
      this.imageConfig = imageConfig;
      return this;
    }

    /** The maximum number of tokens to include in the response. */
    public Builder maxOutputTokens(@Nullable Integer maxOutputTokens) {
      this.maxOutputTokens = maxOutputTokens;
      return this;
    }

    /** Seed used in decoding for reproducibility. */
    public Builder seed(@Nullable Integer seed) {
      this.seed = seed;
      return this;
    }

    /** Configuration for speech interaction. */
    public Builder speechConfig(@Nullable SpeechConfigUnion speechConfig) {
      this.speechConfig = speechConfig;
      return this;
    }

    /** A list of character sequences that will stop output interaction. */
    public Builder stopSequences(@Nullable List<String> stopSequences) {
      // The list is kept by reference. build() passes the same list on, so later edits to it reach
      // the built config too.
      this.stopSequences = stopSequences;
      return this;
    }

    /**
     * Controls the randomness of the output.
     *
     * @deprecated This field is deprecated.
     */
    @Deprecated
    public Builder temperature(@Nullable Float temperature) {
      this.temperature = temperature;
      return this;
    }

    /** The level of thought tokens that the model should generate. */
    public Builder thinkingLevel(@Nullable ThinkingLevel thinkingLevel) {
      this.thinkingLevel = thinkingLevel;
      return this;
    }

    /** Whether to include thought summaries in the response. */
    public Builder thinkingSummaries(@Nullable ThinkingSummaries thinkingSummaries) {
      this.thinkingSummaries = thinkingSummaries;
      return this;
    }

    /** The tool choice for the interaction. */
    public Builder toolChoice(@Nullable ToolChoice toolChoice) {
      this.toolChoice = toolChoice;
      return this;
    }

    /**
     * The maximum cumulative probability of tokens to consider when sampling.
     *
     * @deprecated This field is deprecated.
     */
    @Deprecated
    public Builder topP(@Nullable Float topP) {
      this.topP = topP;
      return this;
    }

    /** Configuration for audio transcription. */
    public Builder transcriptionConfig(@Nullable TranscriptionConfig transcriptionConfig) {
      this.transcriptionConfig = transcriptionConfig;
      return this;
    }

    /** Configuration for video interaction. */
    public Builder videoConfig(@Nullable VideoConfig videoConfig) {
      this.videoConfig = videoConfig;
      return this;
    }

    /** Builds the GenerationConfig instance. */
    public GenerationConfig build() {
      // Arguments are positional and must follow the constructor order. temperature and topP are
      // both Float, and maxOutputTokens and seed are both Integer, so swapping either pair still
      // compiles but sets the wrong field.
      return new GenerationConfig(
          imageConfig,
          maxOutputTokens,
          seed,
          speechConfig,
          stopSequences,
          temperature,
          thinkingLevel,
          thinkingSummaries,
          toolChoice,
          topP,
          transcriptionConfig,
          videoConfig);
    }
  }
}
