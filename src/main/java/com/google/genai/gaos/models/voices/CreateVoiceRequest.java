package com.google.genai.gaos.models.voices;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

public class CreateVoiceRequest {

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("store")
    private Boolean store;

    @JsonProperty("voice")
    private VoiceInput voice;

    @JsonCreator
    public CreateVoiceRequest(
            @JsonProperty("store") @Nullable Boolean store,
            @JsonProperty("voice") @Nonnull VoiceInput voice) {
        this.store = store;
        this.voice =
                Optional.ofNullable(voice)
                        .orElseThrow(() -> new IllegalArgumentException("voice cannot be null"));
    }

    public CreateVoiceRequest(@Nonnull VoiceInput voice) {
        this(null, voice);
    }

    /** Indicates if the voice(s) generated for this request should be stored. */
    public Optional<Boolean> store() {
        return Optional.ofNullable(this.store);
    }

    /** Voice input, used to specify properties for new generated voice. */
    public Optional<VoiceInput> voice() {
        return Optional.ofNullable(this.voice);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Indicates if the voice(s) generated for this request should be stored. */
    public CreateVoiceRequest withStore(@Nullable Boolean store) {
        this.store = store;
        return this;
    }

    /** Voice input, used to specify properties for new generated voice. */
    public CreateVoiceRequest withVoice(@Nonnull VoiceInput voice) {
        this.voice = Utils.checkNotNull(voice, "voice");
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
        CreateVoiceRequest other$ = (CreateVoiceRequest) other;
        return Utils.enhancedDeepEquals(this.store, other$.store)
                && Utils.enhancedDeepEquals(this.voice, other$.voice);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(store, voice);
    }

    @Override
    public String toString() {
        return Utils.toString(CreateVoiceRequest.class,
                "store", store,
                "voice", voice);
    }

    public final static class Builder {

        private Boolean store;

        private VoiceInput voice;

        private Builder() {}

        /** Indicates if the voice(s) generated for this request should be stored. */
        public Builder store(@Nullable Boolean store) {
            this.store = store;
            return this;
        }

        /** Voice input, used to specify properties for new generated voice. */
        public Builder voice(@Nonnull VoiceInput voice) {
            this.voice = Utils.checkNotNull(voice, "voice");
            return this;
        }

        public CreateVoiceRequest build() {

            return new CreateVoiceRequest(store, voice);
        }
    }
}
