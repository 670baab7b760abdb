/*
 * Pairs two nested AudioData samples, consent_audio and source_audio, both required, for JSON
 * exchange through Jackson. Deserializing runs the AudioData creator for each nested object before
 * this constructor. A missing data or mime_type inside either sample therefore fails there, and a
 * missing sample fails here. The Builder, the setters and the accessors follow the same
 * required-field rules, and equals, hashCode and toString go through Utils over both samples.
 */
package com.google.genai.gaos.models.voices;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;

import java.util.Optional;

public class ReplicatedVoice {

    @JsonProperty("consent_audio")
    private AudioData consentAudio;

    @JsonProperty("source_audio")
    private AudioData sourceAudio;

    @JsonCreator
    public ReplicatedVoice(
            @JsonProperty("consent_audio") @Nonnull AudioData consentAudio,
            @JsonProperty("source_audio") @Nonnull AudioData sourceAudio) {
        // consentAudio is checked before sourceAudio, so when both are null the exception message
        // names consentAudio.
        this.consentAudio =
                Optional.ofNullable(consentAudio)
                        .orElseThrow(
                                () ->
                                        new IllegalArgumentException(
                                                "consentAudio cannot be null"));
        this.sourceAudio =
                Optional.ofNullable(sourceAudio)
                        .orElseThrow(
                                () -> new IllegalArgumentException("sourceAudio cannot be null"));
    }

    /** Audio containing speaker providing consent. */
    public Optional<AudioData> consentAudio() {
        return Optional.ofNullable(this.consentAudio);
    }

    /** Audio containing speech to be cloned. */
    public Optional<AudioData> sourceAudio() {
        return Optional.ofNullable(this.sourceAudio);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Audio containing speaker providing consent. */
    public ReplicatedVoice withConsentAudio(@Nonnull AudioData consentAudio) {
        // Replaces the nested reference on this instance itself; the AudioData object stays shared
        // with the caller, so changes made later through its own withX setters are seen by this
        // voice too.
        this.consentAudio = Utils.checkNotNull(consentAudio, "consentAudio");
        return this;
    }

    /** Audio containing speech to be cloned. */
    public ReplicatedVoice withSourceAudio(@Nonnull AudioData sourceAudio) {
        this.sourceAudio = Utils.checkNotNull(sourceAudio, "sourceAudio");
        return this;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        ReplicatedVoice other$ = (ReplicatedVoice) other;
        return Utils.enhancedDeepEquals(this.consentAudio, other$.consentAudio)
                && Utils.enhancedDeepEquals(this.sourceAudio, other$.sourceAudio);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(consentAudio, sourceAudio);
    }

    @Override
    public String toString() {
        return Utils.toString(ReplicatedVoice.class,
                "consentAudio", consentAudio,
                "sourceAudio", sourceAudio);
    }

    public final static class Builder {

        private AudioData consentAudio;

        private AudioData sourceAudio;

        private Builder() {}

        /** Audio containing speaker providing consent. */
        public Builder consentAudio(@Nonnull AudioData consentAudio) {
            this.consentAudio = Utils.checkNotNull(consentAudio, "consentAudio");
            return this;
        }

        /** Audio containing speech to be cloned. */
        public Builder sourceAudio(@Nonnull AudioData sourceAudio) {
            this.sourceAudio = Utils.checkNotNull(sourceAudio, "sourceAudio");
            return this;
        }

        /**
         * Both samples start null in the Builder, so build() succeeds only after consentAudio()
         * and sourceAudio() have each been given a value.
         */
        public ReplicatedVoice build() {

            return new ReplicatedVoice(consentAudio, sourceAudio);
        }
    }
}
