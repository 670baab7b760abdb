/*
 * Holds a voice description that is turned to and from JSON by Jackson, which maps snake_case keys
 * such as display_name onto the annotated private fields. Instances come from the @JsonCreator
 * constructor, the one-argument constructor or the nested Builder, and each of these paths rejects
 * a null type while every other field may stay null. Accessors wrap fields in Optional, and the
 * with methods change the same object in place and return it for chaining. equals, hashCode and
 * toString each walk the same fourteen fields, so a new field must be added to all three, to both
 * constructors and to the Builder.
 */
package com.google.genai.gaos.models.voices;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * Nothing here is final, so an instance can change after construction and is shared, not copied,
 * wherever its reference goes.
 */
public class VoiceInput {

    @JsonProperty("type")
    private VoiceType type;

    /**
     * NON_ABSENT drops a null field from the serialized JSON instead of writing it as null; each
     * optional field below uses the same rule.
     */
    @Nullable
    @JsonProperty("accent")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private String accent;

    @Nullable
    @JsonProperty("context")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private String context;

    @Nullable
    @JsonProperty("description")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private String description;

    @Nullable
    @JsonProperty("display_name")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private String displayName;

    @Nullable
    @JsonProperty("gender")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private String gender;

    @Nullable
    @JsonProperty("language_code")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private String languageCode;

    @Nullable
    @JsonProperty("model")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private String model;

    @Nullable
    @JsonProperty("persona")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private String persona;

    @Nullable
    @JsonProperty("pitch")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private Pitch pitch;

    @Nullable
    @JsonProperty("prompted")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private PromptedVoice prompted;

    @Nullable
    @JsonProperty("region_code")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private String regionCode;

    @Nullable
    @JsonProperty("replicated")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private ReplicatedVoice replicated;

    @Nullable
    @JsonProperty("sample_audio")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private AudioData sampleAudio;

    @JsonCreator
    public VoiceInput(
            @Nullable @JsonProperty("accent") String accent,
            @Nullable @JsonProperty("context") String context,
            @Nullable @JsonProperty("description") String description,
            @Nullable @JsonProperty("display_name") String displayName,
            @Nullable @JsonProperty("gender") String gender,
            @Nullable @JsonProperty("language_code") String languageCode,
            @Nullable @JsonProperty("model") String model,
            @Nullable @JsonProperty("persona") String persona,
            @Nullable @JsonProperty("pitch") Pitch pitch,
            @Nullable @JsonProperty("prompted") PromptedVoice prompted,
            @Nullable @JsonProperty("region_code") String regionCode,
            @Nullable @JsonProperty("replicated") ReplicatedVoice replicated,
            @Nullable @JsonProperty("sample_audio") AudioData sampleAudio,
            @Nonnull @JsonProperty("type") VoiceType type) {
        // Plain reference assignment, so nested objects such as pitch or sampleAudio stay shared
        // with whoever passed them in.
        this.accent = accent;
        this.context = context;
        this.description = description;
        this.displayName = displayName;
        this.gender = gender;
        this.languageCode = languageCode;
        this.model = model;
        this.persona = persona;
        this.pitch = pitch;
        this.prompted = prompted;
        this.regionCode = regionCode;
        this.replicated = replicated;
        this.sampleAudio = sampleAudio;
        // A null type, whether from JSON without a type key or from a Builder whose type was never
        // set, throws IllegalArgumentException with the message "type cannot be null" before the
        // object is returned.
        this.type =
                Optional.ofNullable(type)
                        .orElseThrow(() -> new IllegalArgumentException("type cannot be null"));
    }

    /**
     * Thirteen nulls fill the optional parameters in declaration order, then type goes last;
     * adding a constructor parameter means changing this count.
     */
    public VoiceInput(@Nonnull VoiceType type) {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, type);
    }

    /** Accent of the voice. */
    public Optional<String> accent() {
        // Optional.ofNullable gives an empty Optional when the field is null, so the accessors
        // never return null themselves.
        return Optional.ofNullable(this.accent);
    }

    /** Context of the voice. */
    public Optional<String> context() {
        return Optional.ofNullable(this.context);
    }

    /** Description of the voice. */
    public Optional<String> description() {
        return Optional.ofNullable(this.description);
    }

    /** Human-readable name of the voice. */
    public Optional<String> displayName() {
        return Optional.ofNullable(this.displayName);
    }

    /** Gender of the voice. */
    public Optional<String> gender() {
        return Optional.ofNullable(this.gender);
    }

    /** Language code of the voice. */
    public Optional<String> languageCode() {
        return Optional.ofNullable(this.languageCode);
    }

    /** Model of the voice. */
    public Optional<String> model() {
        return Optional.ofNullable(this.model);
    }

    /** Persona of the voice. */
    public Optional<String> persona() {
        return Optional.ofNullable(this.persona);
    }

    /** Pitch of the voice. */
    public Optional<Pitch> pitch() {
        return Optional.ofNullable(this.pitch);
    }

    /** Prompted voice configuration. */
    public Optional<PromptedVoice> prompted() {
        return Optional.ofNullable(this.prompted);
    }

    /** Region code of the voice. */
    public Optional<String> regionCode() {
        return Optional.ofNullable(this.regionCode);
    }

    /** Replicated voice configuration. */
    public Optional<ReplicatedVoice> replicated() {
        return Optional.ofNullable(this.replicated);
    }

    /** Sample audio of the voice. */
    public Optional<AudioData> sampleAudio() {
        return Optional.ofNullable(this.sampleAudio);
    }

    /** Type of the voice. */
    public Optional<VoiceType> type() {
        // The constructors reject a null type, so for instances they build this Optional is
        // present; it is wrapped like the other accessors.
        return Optional.ofNullable(this.type);
    }

    /**
     * This is the only way to get a Builder, since the Builder constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /** Accent of the voice. */
    public VoiceInput withAccent(@Nullable String accent) {
        // The with methods mutate this instance rather than returning a copy. Because hashCode is
        // recomputed from the fields, changing an instance already stored in a HashSet or used as
        // a HashMap key makes it unreachable by lookup. Passing null clears the field, which then
        // disappears from the JSON output.
        this.accent = accent;
        return this;
    }

    /** Context of the voice. */
    public VoiceInput withContext(@Nullable String context) {
        this.context = context;
        return this;
    }

    /** Description of the voice. */
    public VoiceInput withDescription(@Nullable String description) {
        this.description = description;
        return this;
    }

    /** Human-readable name of the voice. */
    public VoiceInput withDisplayName(@Nullable String displayName) {
        this.displayName = displayName;
        return this;
    }

    /** Gender of the voice. */
    public VoiceInput withGender(@Nullable String gender) {
        this.gender = gender;
        return this;
    }

    /** Language code of the voice. */
    public VoiceInput withLanguageCode(@Nullable String languageCode) {
        this.languageCode = languageCode;
        return this;
    }

    /** Model of the voice. */
    public VoiceInput withModel(@Nullable String model) {
        this.model = model;
        return this;
    }

    /** Persona of the voice. */
    public VoiceInput withPersona(@Nullable String persona) {
        this.persona = persona;
        return this;
    }

    /** Pitch of the voice. */
    public VoiceInput withPitch(@Nullable Pitch pitch) {
        this.pitch = pitch;
        return this;
    }

    /** Prompted voice configuration. */
    public VoiceInput withPrompted(@Nullable PromptedVoice prompted) {
        this.prompted = prompted;
        return this;
    }

    /** Region code of the voice. */
    public VoiceInput withRegionCode(@Nullable String regionCode) {
        this.regionCode = regionCode;
        return this;
    }

    /** Replicated voice configuration. */
    public VoiceInput withReplicated(@Nullable ReplicatedVoice replicated) {
        this.replicated = replicated;
        return this;
    }

    /** Sample audio of the voice. */
    public VoiceInput withSampleAudio(@Nullable AudioData sampleAudio) {
        this.sampleAudio = sampleAudio;
        return this;
    }

    /** Type of the voice. */
    public VoiceInput withType(@Nonnull VoiceType type) {
        // Unlike the other with methods, this passes the value through Utils.checkNotNull and
        // stores what that call returns.
        this.type = Utils.checkNotNull(type, "type");
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() rather than using instanceof means a subclass instance is never
        // equal to a plain VoiceInput, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        VoiceInput other = (VoiceInput) o;
        // Each field is compared through Utils.enhancedDeepEquals, and the chain stops at the
        // first mismatch. The fields listed must be the same set passed to enhancedHash, so that
        // equal objects get equal hash codes.
        return Utils.enhancedDeepEquals(this.accent, other.accent)
                && Utils.enhancedDeepEquals(this.context, other.context)
                && Utils.enhancedDeepEquals(this.description, other.description)
                && Utils.enhancedDeepEquals(this.displayName, other.displayName)
                && Utils.enhancedDeepEquals(this.gender, other.gender)
                && Utils.enhancedDeepEquals(this.languageCode, other.languageCode)
                && Utils.enhancedDeepEquals(this.model, other.model)
                && Utils.enhancedDeepEquals(this.persona, other.persona)
                && Utils.enhancedDeepEquals(this.pitch, other.pitch)
                && Utils.enhancedDeepEquals(this.prompted, other.prompted)
                && Utils.enhancedDeepEquals(this.regionCode, other.regionCode)
                && Utils.enhancedDeepEquals(this.replicated, other.replicated)
                && Utils.enhancedDeepEquals(this.sampleAudio, other.sampleAudio)
                && Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        // The hash is computed fresh from the current field values on each call, with the same
        // fourteen fields in the same order as equals.
        return Utils.enhancedHash(
                this.accent,
                this.context,
                this.description,
                this.displayName,
                this.gender,
                this.languageCode,
                this.model,
                this.persona,
                this.pitch,
                this.prompted,
                this.regionCode,
                this.replicated,
                this.sampleAudio,
                this.type);
    }

    @Override
    public String toString() {
        // Utils.toString receives the class, then alternating name and value arguments using the
        // Java names (displayName, not display_name). A field added with only its name or only its
        // value would shift every later pair.
        return Utils.toString(
                VoiceInput.class,
                "accent",
                this.accent,
                "context",
                this.context,
                "description",
                this.description,
                "displayName",
                this.displayName,
                "gender",
                this.gender,
                "languageCode",
                this.languageCode,
                "model",
                this.model,
                "persona",
                this.persona,
                "pitch",
                this.pitch,
                "prompted",
                this.prompted,
                "regionCode",
                this.regionCode,
                "replicated",
                this.replicated,
                "sampleAudio",
                this.sampleAudio,
                "type",
                this.type);
    }

    /**
     * Setters only record values; validation happens in build(), which hands them to the public
     * constructor. For example, builder().displayName(n).type(t).build() yields an instance whose
     * JSON holds only display_name and type, because the other fields stay null and NON_ABSENT
     * omits them.
     */
    public static final class Builder {
        @Nullable private String accent;

        @Nullable private String context;

        @Nullable private String description;

        @Nullable private String displayName;

        @Nullable private String gender;

        @Nullable private String languageCode;

        @Nullable private String model;

        @Nullable private String persona;

        @Nullable private Pitch pitch;

        @Nullable private PromptedVoice prompted;

        @Nullable private String regionCode;

        @Nullable private ReplicatedVoice replicated;

        @Nullable private AudioData sampleAudio;

        private VoiceType type;

        /**
         * Being private, this constructor forces callers through VoiceInput.builder().
         */
        private Builder() {}

        /** Accent of the voice. */
        public Builder accent(@Nullable String accent) {
            this.accent = accent;
            return this;
        }

        /** Context of the voice. */
        public Builder context(@Nullable String context) {
            this.context = context;
            return this;
        }

        /** Description of the voice. */
        public Builder description(@Nullable String description) {
            this.description = description;
            return this;
        }

        /** Human-readable name of the voice. */
        public Builder displayName(@Nullable String displayName) {
            this.displayName = displayName;
            return this;
        }

        /** Gender of the voice. */
        public Builder gender(@Nullable String gender) {
            this.gender = gender;
            return this;
        }

        /** Language code of the voice. */
        public Builder languageCode(@Nullable String languageCode) {
            this.languageCode = languageCode;
            return this;
        }

        /** Model of the voice. */
        public Builder model(@Nullable String model) {
            this.model = model;
            return this;
        }

        /** Persona of the voice. */
        public Builder persona(@Nullable String persona) {
            this.persona = persona;
            return this;
        }

        /** Pitch of the voice. */
        public Builder pitch(@Nullable Pitch pitch) {
            this.pitch = pitch;
            return this;
        }

        /** Prompted voice configuration. */
        public Builder prompted(@Nullable PromptedVoice prompted) {
            this.prompted = prompted;
            return this;
        }

        /** Region code of the voice. */
        public Builder regionCode(@Nullable String regionCode) {
            this.regionCode = regionCode;
            return this;
        }

        /** Replicated voice configuration. */
        public Builder replicated(@Nullable ReplicatedVoice replicated) {
            this.replicated = replicated;
            return this;
        }

        /** Sample audio of the voice. */
        public Builder sampleAudio(@Nullable AudioData sampleAudio) {
            this.sampleAudio = sampleAudio;
            return this;
        }

        /** Type of the voice. */
        public Builder type(@Nonnull VoiceType type) {
            // This matches withType: the value goes through Utils.checkNotNull and its result is
            // stored.
            this.type = Utils.checkNotNull(type, "type");
            return this;
        }

        /**
         * Arguments are passed positionally, and nine of them are Strings, so swapping two would
         * still compile while silently moving values between JSON keys. Each call builds a new
         * VoiceInput from the builder's current state, so one builder can produce several
         * instances, which then share any nested objects.
         */
        public VoiceInput build() {
            return new VoiceInput(
                    accent,
                    context,
                    description,
                    displayName,
                    gender,
                    languageCode,
                    model,
                    persona,
                    pitch,
                    prompted,
                    regionCode,
                    replicated,
                    sampleAudio,
                    type);
        }
    }
}
