/*
 * Holds a voice record as read from or written to JSON by Jackson, mapping snake_case keys like
 * expire_time and language_code onto annotated private fields. It carries the descriptive fields
 * of a voice plus id, key, expireTime and usage, and has no replicated field. Objects come from
 * the @JsonCreator constructor, the one-argument constructor or the nested Builder, and each path
 * rejects a null type while the other sixteen fields may be null. Accessors return Optional, and
 * the with methods mutate and return the same instance. equals, hashCode and toString must cover
 * the same seventeen fields, as must both constructors and Builder.build.
 */
package com.google.genai.gaos.models.voices;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.models.interactions.Usage;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.time.OffsetDateTime;
import java.util.Optional;

/**
 * No field is final, so any holder of a reference can change the object, and those changes are
 * visible to every other holder.
 */
public class VoiceOutput {

    @JsonProperty("type")
    private VoiceType type;

    /**
     * NON_ABSENT leaves a null field out of the serialized JSON instead of writing null; every
     * optional field below follows the same rule.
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

    /**
     * An OffsetDateTime keeps the offset parsed from the input, so two instants that are the same
     * moment but carry different offsets are different values to equals.
     */
    @Nullable
    @JsonProperty("expire_time")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private OffsetDateTime expireTime;

    @Nullable
    @JsonProperty("gender")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private String gender;

    @Nullable
    @JsonProperty("id")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private String id;

    @Nullable
    @JsonProperty("key")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private String key;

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
    @JsonProperty("sample_audio")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private AudioData sampleAudio;

    /**
     * The Usage type comes from the interactions package; this is the only field declared after
     * type, and the constructor takes it last.
     */
    @Nullable
    @JsonProperty("usage")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private Usage usage;

    @JsonCreator
    public VoiceOutput(
            @Nullable @JsonProperty("accent") String accent,
            @Nullable @JsonProperty("context") String context,
            @Nullable @JsonProperty("description") String description,
            @Nullable @JsonProperty("display_name") String displayName,
            @Nullable @JsonProperty("expire_time") OffsetDateTime expireTime,
            @Nullable @JsonProperty("gender") String gender,
            @Nullable @JsonProperty("id") String id,
            @Nullable @JsonProperty("key") String key,
            @Nullable @JsonProperty("language_code") String languageCode,
            @Nullable @JsonProperty("model") String model,
            @Nullable @JsonProperty("persona") String persona,
            @Nullable @JsonProperty("pitch") Pitch pitch,
            @Nullable @JsonProperty("prompted") PromptedVoice prompted,
            @Nullable @JsonProperty("region_code") String regionCode,
            @Nullable @JsonProperty("sample_audio") AudioData sampleAudio,
            @Nonnull @JsonProperty("type") VoiceType type,
            @Nullable @JsonProperty("usage") Usage usage) {
        // Plain reference assignments, so nested objects such as pitch, sampleAudio or usage
        // remain shared with the caller.
        this.accent = accent;
        this.context = context;
        this.description = description;
        this.displayName = displayName;
        this.expireTime = expireTime;
        this.gender = gender;
        this.id = id;
        this.key = key;
        this.languageCode = languageCode;
        this.model = model;
        this.persona = persona;
        this.pitch = pitch;
        this.prompted = prompted;
        this.regionCode = regionCode;
        this.sampleAudio = sampleAudio;
        // A null type throws IllegalArgumentException with the message "type cannot be null". That
        // covers JSON with no type key and a Builder whose type(...) was never called; in either
        // case no instance is produced, and usage is not reached.
        this.type =
                Optional.ofNullable(type)
                        .orElseThrow(() -> new IllegalArgumentException("type cannot be null"));
        this.usage = usage;
    }

    /**
     * Fifteen nulls cover accent through sampleAudio, then type, then a final null for usage. A
     * parameter added before type changes the number of leading nulls, and one added after type
     * changes the trailing ones.
     */
    public VoiceOutput(@Nonnull VoiceType type) {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, type, null);
    }

    /** Accent of the voice. */
    public Optional<String> accent() {
        // Optional.ofNullable turns a null field into an empty Optional, so no accessor returns
        // null.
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

    /** Expiration time of the voice. */
    public Optional<OffsetDateTime> expireTime() {
        return Optional.ofNullable(this.expireTime);
    }

    /** Gender of the voice. */
    public Optional<String> gender() {
        return Optional.ofNullable(this.gender);
    }

    /** ID of the voice. */
    public Optional<String> id() {
        return Optional.ofNullable(this.id);
    }

    /** Key of the voice. */
    public Optional<String> key() {
        return Optional.ofNullable(this.key);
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

    /** Sample audio of the voice. */
    public Optional<AudioData> sampleAudio() {
        return Optional.ofNullable(this.sampleAudio);
    }

    /** Type of the voice. */
    public Optional<VoiceType> type() {
        // The constructors refuse a null type, so for instances they create this Optional is
        // present; it is wrapped the same way as the other accessors.
        return Optional.ofNullable(this.type);
    }

    /** Usage information. */
    public Optional<Usage> usage() {
        return Optional.ofNullable(this.usage);
    }

    /**
     * This is the only way to obtain a Builder, because its constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /** Accent of the voice. */
    public VoiceOutput withAccent(@Nullable String accent) {
        // The with methods overwrite this object's field and return this, not a copy. hashCode
        // depends on every field, so modifying an instance that is a HashMap key or HashSet member
        // leaves it stored under a stale hash. Setting a field to null drops it from the JSON
        // output.
        this.accent = accent;
        return this;
    }

    /** Context of the voice. */
    public VoiceOutput withContext(@Nullable String context) {
        this.context = context;
        return this;
    }

    /** Description of the voice. */
    public VoiceOutput withDescription(@Nullable String description) {
        this.description = description;
        return this;
    }

    /** Human-readable name of the voice. */
    public VoiceOutput withDisplayName(@Nullable String displayName) {
        this.displayName = displayName;
        return this;
    }

    /** Expiration time of the voice. */
    public VoiceOutput withExpireTime(@Nullable OffsetDateTime expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    /** Gender of the voice. */
    public VoiceOutput withGender(@Nullable String gender) {
        this.gender = gender;
        return this;
    }

    /** ID of the voice. */
    public VoiceOutput withId(@Nullable String id) {
        this.id = id;
        return this;
    }

    /** Key of the voice. */
    public VoiceOutput withKey(@Nullable String key) {
        this.key = key;
        return this;
    }

    /** Language code of the voice. */
    public VoiceOutput withLanguageCode(@Nullable String languageCode) {
        this.languageCode = languageCode;
        return this;
    }

    /** Model of the voice. */
    public VoiceOutput withModel(@Nullable String model) {
        this.model = model;
        return this;
    }

    /** Persona of the voice. */
    public VoiceOutput withPersona(@Nullable String persona) {
        this.persona = persona;
        return this;
    }

    /** Pitch of the voice. */
    public VoiceOutput withPitch(@Nullable Pitch pitch) {
        this.pitch = pitch;
        return this;
    }

    /** Prompted voice configuration. */
    public VoiceOutput withPrompted(@Nullable PromptedVoice prompted) {
        this.prompted = prompted;
        return this;
    }

    /** Region code of the voice. */
    public VoiceOutput withRegionCode(@Nullable String regionCode) {
        this.regionCode = regionCode;
        return this;
    }

    /** Sample audio of the voice. */
    public VoiceOutput withSampleAudio(@Nullable AudioData sampleAudio) {
        this.sampleAudio = sampleAudio;
        return this;
    }

    /** Type of the voice. */
    public VoiceOutput withType(@Nonnull VoiceType type) {
        // Unlike the other with methods, the value is routed through Utils.checkNotNull, and the
        // returned value is what gets stored.
        this.type = Utils.checkNotNull(type, "type");
        return this;
    }

    /** Usage information. */
    public VoiceOutput withUsage(@Nullable Usage usage) {
        this.usage = usage;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() means a subclass instance never equals a VoiceOutput even when all
        // fields match, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        VoiceOutput other = (VoiceOutput) o;
        // Fields are compared with Utils.enhancedDeepEquals, and the chain stops at the first
        // difference. The seventeen fields here must match those passed to enhancedHash, or equal
        // objects could get different hash codes.
        return Utils.enhancedDeepEquals(this.accent, other.accent)
                && Utils.enhancedDeepEquals(this.context, other.context)
                && Utils.enhancedDeepEquals(this.description, other.description)
                && Utils.enhancedDeepEquals(this.displayName, other.displayName)
                && Utils.enhancedDeepEquals(this.expireTime, other.expireTime)
                && Utils.enhancedDeepEquals(this.gender, other.gender)
                && Utils.enhancedDeepEquals(this.id, other.id)
                && Utils.enhancedDeepEquals(this.key, other.key)
                && Utils.enhancedDeepEquals(this.languageCode, other.languageCode)
                && Utils.enhancedDeepEquals(this.model, other.model)
                && Utils.enhancedDeepEquals(this.persona, other.persona)
                && Utils.enhancedDeepEquals(this.pitch, other.pitch)
                && Utils.enhancedDeepEquals(this.prompted, other.prompted)
                && Utils.enhancedDeepEquals(this.regionCode, other.regionCode)
                && Utils.enhancedDeepEquals(this.sampleAudio, other.sampleAudio)
                && Utils.enhancedDeepEquals(this.type, other.type)
                && Utils.enhancedDeepEquals(this.usage, other.usage);
    }

    @Override
    public int hashCode() {
        // The hash is computed fresh on each call from the same seventeen fields, in the same
        // order as equals.
        return Utils.enhancedHash(this.accent, this.context, this.description, this.displayName,
                this.expireTime, this.gender, this.id, this.key, this.languageCode, this.model,
                this.persona, this.pitch, this.prompted, this.regionCode, this.sampleAudio,
                this.type, this.usage);
    }

    @Override
    public String toString() {
        // Utils.toString takes the class, then alternating name and value arguments. The names are
        // the Java names (expireTime, not expire_time), and a field added as a lone name or a lone
        // value misaligns every later pair.
        return Utils.toString(VoiceOutput.class, "accent", this.accent, "context", this.context,
                "description", this.description, "displayName", this.displayName, "expireTime",
                this.expireTime, "gender", this.gender, "id", this.id, "key", this.key,
                "languageCode", this.languageCode, "model", this.model, "persona", this.persona,
                "pitch", this.pitch, "prompted", this.prompted, "regionCode", this.regionCode,
                "sampleAudio", this.sampleAudio, "type", this.type, "usage", this.usage);
    }

    /**
     * Setters only store values; build() passes them to the public constructor, which is where a
     * missing type is caught. For example, builder().id(i).type(t).usage(u).build() gives an
     * object whose JSON has just id, type and usage, because the remaining null fields are
     * omitted.
     */
    public static final class Builder {
        @Nullable private String accent;

        @Nullable private String context;

        @Nullable private String description;

        @Nullable private String displayName;

        @Nullable private OffsetDateTime expireTime;

        @Nullable private String gender;

        @Nullable private String id;

        @Nullable private String key;

        @Nullable private String languageCode;

        @Nullable private String model;

        @Nullable private String persona;

        @Nullable private Pitch pitch;

        @Nullable private PromptedVoice prompted;

        @Nullable private String regionCode;

        @Nullable private AudioData sampleAudio;

        private VoiceType type;

        @Nullable private Usage usage;

        /**
         * Private, so builders are created only through VoiceOutput.builder().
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

        /** Expiration time of the voice. */
        public Builder expireTime(@Nullable OffsetDateTime expireTime) {
            this.expireTime = expireTime;
            return this;
        }

        /** Gender of the voice. */
        public Builder gender(@Nullable String gender) {
            this.gender = gender;
            return this;
        }

        /** ID of the voice. */
        public Builder id(@Nullable String id) {
            this.id = id;
            return this;
        }

        /** Key of the voice. */
        public Builder key(@Nullable String key) {
            this.key = key;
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

        /** Sample audio of the voice. */
        public Builder sampleAudio(@Nullable AudioData sampleAudio) {
            this.sampleAudio = sampleAudio;
            return this;
        }

        /** Type of the voice. */
        public Builder type(@Nonnull VoiceType type) {
            // As in withType, the value passes through Utils.checkNotNull and its result is kept.
            this.type = Utils.checkNotNull(type, "type");
            return this;
        }

        /** Usage information. */
        public Builder usage(@Nullable Usage usage) {
            this.usage = usage;
            return this;
        }

        public VoiceOutput build() {
            // Arguments are positional, and eleven of them are Strings, so exchanging two such as
            // id and key would compile yet send each value to the other JSON key. Every call
            // creates a new VoiceOutput from the builder's current values, so a builder can be
            // reused, with nested objects shared across the results.
            return new VoiceOutput(accent, context, description, displayName, expireTime, gender, id,
                    key, languageCode, model, persona, pitch, prompted, regionCode, sampleAudio,
                    type, usage);
        }
    }
}
