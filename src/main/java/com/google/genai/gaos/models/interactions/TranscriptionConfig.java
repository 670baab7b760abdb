/*
 * Holds the optional settings for audio transcription and maps each one to a snake_case JSON key.
 * Every field may be null, and the NON_ABSENT rule drops null fields from the JSON that is
 * written. Jackson fills an instance through the annotated seven-argument constructor. Callers can
 * use that constructor, the fluent with-methods that change this instance in place, or the
 * Builder, which passes its fields to the same constructor. equals, hashCode and toString each
 * cover all seven fields, including the deprecated ones.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/** Configuration for audio transcription. */
public class TranscriptionConfig {

  /** Potential phrases for domain adaptation to improve transcription quality. */
  @Deprecated
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("adaptation_phrases")
  private List<String> adaptationPhrases;

  /** Custom vocabulary to guide transcription. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("custom_vocabulary")
  private List<String> customVocabulary;

  /** Diarization mode. */
  @Deprecated
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("diarization_mode")
  private String diarizationMode;

  /** Language codes for language identification. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("language_codes")
  private List<String> languageCodes;

  /** Potential languages for language identification. */
  @Deprecated
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("language_hints")
  private List<String> languageHints;

  /** Transcription mode. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("mode")
  private TranscriptionConfigMode mode;

  /** Granularity of timestamps. */
  @Deprecated
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("timestamp_granularities")
  private List<String> timestampGranularities;

  /**
   * Jackson calls this constructor and passes null for any key missing from the input. No argument
   * is checked or defaulted, so any mix of nulls is a valid config.
   */
  @JsonCreator
  public TranscriptionConfig(
      @JsonProperty("adaptation_phrases") @Nullable List<String> adaptationPhrases,
      @JsonProperty("custom_vocabulary") @Nullable List<String> customVocabulary,
      @JsonProperty("diarization_mode") @Nullable String diarizationMode,
      @JsonProperty("language_codes") @Nullable List<String> languageCodes,
      @JsonProperty("language_hints") @Nullable List<String> languageHints,
      @JsonProperty("mode") @Nullable TranscriptionConfigMode mode,
      @JsonProperty("timestamp_granularities") @Nullable List<String> timestampGranularities) {
    // Each argument is assigned by reference, so if a caller later changes a list it passed in,
    // this config sees the same change.
    this.adaptationPhrases = adaptationPhrases;
    this.customVocabulary = customVocabulary;
    this.diarizationMode = diarizationMode;
    this.languageCodes = languageCodes;
    this.languageHints = languageHints;
    this.mode = mode;
    this.timestampGranularities = timestampGranularities;
  }

  /** Creates an instance of TranscriptionConfig with default values. */
  public TranscriptionConfig() {
    // Every field is null here, and every field is marked NON_ABSENT, so this instance serializes
    // with no properties.
    this(null, null, null, null, null, null, null);
  }

  /** Potential phrases for domain adaptation to improve transcription quality. */
  @Deprecated
  public Optional<List<String>> adaptationPhrases() {
    // The accessors return an empty Optional when the field is null. When it is set, they return
    // the stored list itself, so changes made through it reach this object.
    return Optional.ofNullable(adaptationPhrases);
  }

  /** Custom vocabulary to guide transcription. */
  public Optional<List<String>> customVocabulary() {
    return Optional.ofNullable(customVocabulary);
  }

  /** Diarization mode. */
  @Deprecated
  public Optional<String> diarizationMode() {
    return Optional.ofNullable(diarizationMode);
  }

  /** Language codes for language identification. */
  public Optional<List<String>> languageCodes() {
    return Optional.ofNullable(languageCodes);
  }

  /** Potential languages for language identification. */
  @Deprecated
  public Optional<List<String>> languageHints() {
    return Optional.ofNullable(languageHints);
  }

  /** Transcription mode. */
  public Optional<TranscriptionConfigMode> mode() {
    return Optional.ofNullable(mode);
  }

  /** Granularity of timestamps. */
  @Deprecated
  public Optional<List<String>> timestampGranularities() {
    return Optional.ofNullable(timestampGranularities);
  }

  /** Creates a new {@link Builder} to build {@link TranscriptionConfig}. */
  public static Builder builder() {
    return new Builder();
  }

  /** Potential phrases for domain adaptation to improve transcription quality. */
  @Deprecated
  public TranscriptionConfig withAdaptationPhrases(@Nullable List<String> adaptationPhrases) {
    // The with-methods change this object and return it instead of building a copy. Every holder
    // of a shared instance therefore sees the change.
    this.adaptationPhrases = adaptationPhrases;
    return this;
  }

  /** Custom vocabulary to guide transcription. */
  public TranscriptionConfig withCustomVocabulary(@Nullable List<String> customVocabulary) {
    this.customVocabulary = customVocabulary;
    return this;
  }

  /** Diarization mode. */
  @Deprecated
  public TranscriptionConfig withDiarizationMode(@Nullable String diarizationMode) {
    this.diarizationMode = diarizationMode;
    return this;
  }

  /** Language codes for language identification. */
  public TranscriptionConfig withLanguageCodes(@Nullable List<String> languageCodes) {
    this.languageCodes = languageCodes;
    return this;
  }

  /** Potential languages for language identification. */
  @Deprecated
  public TranscriptionConfig withLanguageHints(@Nullable List<String> languageHints) {
    this.languageHints = languageHints;
    return this;
  }

  /** Transcription mode. */
  public TranscriptionConfig withMode(@Nullable TranscriptionConfigMode mode) {
    this.mode = mode;
    return this;
  }

  /** Granularity of timestamps. */
  @Deprecated
  public TranscriptionConfig withTimestampGranularities(
      @Nullable List<String> timestampGranularities) {
    this.timestampGranularities = timestampGranularities;
    return this;
  }

  /**
   * Two configs are equal only if their runtime classes match exactly and all seven fields match
   * under Utils.enhancedDeepEquals. A subclass instance is never equal to a base instance.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TranscriptionConfig other = (TranscriptionConfig) o;
    return Utils.enhancedDeepEquals(this.adaptationPhrases, other.adaptationPhrases)
        && Utils.enhancedDeepEquals(this.customVocabulary, other.customVocabulary)
        && Utils.enhancedDeepEquals(this.diarizationMode, other.diarizationMode)
        && Utils.enhancedDeepEquals(this.languageCodes, other.languageCodes)
        && Utils.enhancedDeepEquals(this.languageHints, other.languageHints)
        && Utils.enhancedDeepEquals(this.mode, other.mode)
        && Utils.enhancedDeepEquals(this.timestampGranularities, other.timestampGranularities);
  }

  /**
   * Hashes the same seven fields that equals compares, so both methods must be updated together
   * when a field is added or removed.
   */
  @Override
  public int hashCode() {
    return Utils.enhancedHash(
        adaptationPhrases,
        customVocabulary,
        diarizationMode,
        languageCodes,
        languageHints,
        mode,
        timestampGranularities);
  }

  @Override
  public String toString() {
    // Prints every field by name, nulls and deprecated fields included.
    return Utils.toString(
        TranscriptionConfig.class,
        "adaptationPhrases", adaptationPhrases,
        "customVocabulary", customVocabulary,
        "diarizationMode", diarizationMode,
        "languageCodes", languageCodes,
        "languageHints", languageHints,
        "mode", mode,
        "timestampGranularities", timestampGranularities);
  }

  /** Builder for {@link TranscriptionConfig}. */
  public static final class Builder {
    /**
     * The builder repeats the outer fields, along with their deprecation markers. All of them
     * start as null until a setter is called.
     */
    @Deprecated
    private List<String> adaptationPhrases;
    private List<String> customVocabulary;
    @Deprecated
    private String diarizationMode;
    private List<String> languageCodes;
    @Deprecated
    private List<String> languageHints;
    private TranscriptionConfigMode mode;
    @Deprecated
    private List<String> timestampGranularities;

    /**
     * The constructor is private, so a builder can only be made through
     * TranscriptionConfig.builder().
     */
    private Builder() {}

    /** Potential phrases for domain adaptation to improve transcription quality. */
    @Deprecated
    public Builder adaptationPhrases(@Nullable List<String> adaptationPhrases) {
      this.adaptationPhrases = adaptationPhrases;
      return this;
    }

    /** Custom vocabulary to guide transcription. */
    public Builder customVocabulary(@Nullable List<String> customVocabulary) {
      this.customVocabulary = customVocabulary;
      return this;
    }

    /** Diarization mode. */
    @Deprecated
    public Builder diarizationMode(@Nullable String diarizationMode) {
      this.diarizationMode = diarizationMode;
      return this;
    }

    /** Language codes for language identification. */
    public Builder languageCodes(@Nullable List<String> languageCodes) {
      this.languageCodes = languageCodes;
      return this;
    }

    /** Potential languages for language identification. */
    @Deprecated
    public Builder languageHints(@Nullable List<String> languageHints) {
      this.languageHints = languageHints;
      return this;
    }

    /** Transcription mode. */
    public Builder mode(@Nullable TranscriptionConfigMode mode) {
      this.mode = mode;
      return this;
    }

    /** Granularity of timestamps. */
    @Deprecated
    public Builder timestampGranularities(@Nullable List<String> timestampGranularities) {
      this.timestampGranularities = timestampGranularities;
      return this;
    }

    /** Builds a new {@link TranscriptionConfig} instance. */
    public TranscriptionConfig build() {
      // Arguments must follow the constructor's parameter order. Five of them are List<String>, so
      // swapping two would still compile but would put values in the wrong fields. Each call makes
      // a new instance, but the lists are shared with the builder.
      return new TranscriptionConfig(
          adaptationPhrases,
          customVocabulary,
          diarizationMode,
          languageCodes,
          languageHints,
          mode,
          timestampGranularities);
    }
  }
}
