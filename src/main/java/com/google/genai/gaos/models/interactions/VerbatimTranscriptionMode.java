package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/** Verbatim transcription settings. */
public class VerbatimTranscriptionMode implements TranscriptionMode {
    /** Speaker diarization mode for verbatim transcription. */
    @JsonProperty("diarization_mode")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private String diarizationMode;

    /** Timestamp granularities for verbatim transcription. */
    @JsonProperty("timestamp_granularities")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private List<String> timestampGranularities;

    /**
     * No JsonInclude rule is set, so this key is always written. Both constructors set the value,
     * and no method changes it afterwards.
     */
    @JsonProperty("type")
    private String type;

    /**
     * Both arguments are stored as given, without copying or checks. diarizationMode and each
     * granularity are free strings, so an unknown value passes through unchanged.
     */
    @JsonCreator
    public VerbatimTranscriptionMode(
        @JsonProperty("diarization_mode")
            @Nullable String diarizationMode,
        @JsonProperty("timestamp_granularities")
            @Nullable List<String> timestampGranularities) {
        this.diarizationMode = diarizationMode;
        this.timestampGranularities = timestampGranularities;
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /**
     * Only type is set. Serializing gives just the type key, since NON_ABSENT leaves out the two
     * null fields.
     */
    public VerbatimTranscriptionMode() {
        this.diarizationMode = null;
        this.timestampGranularities = null;
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /** Speaker diarization mode for verbatim transcription. */
    public Optional<String> diarizationMode() {
        return Optional.ofNullable(diarizationMode);
    }

    /** Timestamp granularities for verbatim transcription. */
    public Optional<List<String>> timestampGranularities() {
        return Optional.ofNullable(timestampGranularities);
    }

    /** The type of this object. */
    @Override
    public String type() {
        return Utils.discriminatorToString(type);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Speaker diarization mode for verbatim transcription.
     * 
     * @param diarizationMode
     *   Speaker diarization mode for verbatim transcription.
     * 
     * @return
     *   a reference to this object so that method calls can be chained together.
     */
    public VerbatimTranscriptionMode withDiarizationMode(@Nullable String diarizationMode) {
        // This changes the instance in place and returns it. Null clears the field, and its key is
        // left out when serialized.
        this.diarizationMode = diarizationMode;
        return this;
    }

    /**
     * Timestamp granularities for verbatim transcription.
     * 
     * @param timestampGranularities
     *   Timestamp granularities for verbatim transcription.
     * 
     * @return
     *   a reference to this object so that method calls can be chained together.
     */
    public VerbatimTranscriptionMode withTimestampGranularities(@Nullable List<String> timestampGranularities) {
        this.timestampGranularities = timestampGranularities;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        VerbatimTranscriptionMode this$ = this;
        VerbatimTranscriptionMode o = (VerbatimTranscriptionMode) other;
        // type takes part, but because it is fixed for this class, two instances differ only
        // through the other two fields.
        return Utils.enhancedDeepEquals(this$.diarizationMode, o.diarizationMode)
            && Utils.enhancedDeepEquals(this$.timestampGranularities, o.timestampGranularities)
            && Utils.enhancedDeepEquals(this$.type, o.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(diarizationMode, timestampGranularities, type);
    }

    @Override
    public String toString() {
        return Utils.toString(VerbatimTranscriptionMode.class,
                "diarizationMode", diarizationMode,
                "timestampGranularities", timestampGranularities,
                "type", type);
    }

    /**
     * The builder has no type field; build() relies on the constructor to set it.
     */
    public final static class Builder {
        private String diarizationMode;
        private List<String> timestampGranularities;

        private Builder() {
          
        }

        /**
         * Speaker diarization mode for verbatim transcription.
         * 
         * @param diarizationMode
         *   Speaker diarization mode for verbatim transcription.
         * 
         * @return
         *   a reference to this object so that method calls can be chained together.
         */
        public Builder diarizationMode(@Nullable String diarizationMode) {
            this.diarizationMode = diarizationMode;
            return this;
        }

        /**
         * Timestamp granularities for verbatim transcription.
         * 
         * @param timestampGranularities
         *   Timestamp granularities for verbatim transcription.
         * 
         * @return
         *   a reference to this object so that method calls can be chained together.
         */
        public Builder timestampGranularities(@Nullable List<String> timestampGranularities) {
            this.timestampGranularities = timestampGranularities;
            return this;
        }

        /**
         * diarizationMode comes first, then timestampGranularities. Both may be null.
         */
        public VerbatimTranscriptionMode build() {
            return new VerbatimTranscriptionMode(diarizationMode, timestampGranularities);
        }

        /**
         * Given as quoted JSON text with a String type reference. Touching Builder from the outer
         * constructors loads it on first use.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<>(
                        "type",
                        "\"verbatim\"",
                        new TypeReference<String>() {});
    }
}
