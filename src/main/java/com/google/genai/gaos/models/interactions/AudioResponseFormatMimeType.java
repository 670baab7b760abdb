/*
 * Represents an audio output mime type as an open set of strings rather than a closed enum. Six
 * known values exist as shared constants, and of(), which Jackson uses when reading JSON, returns
 * one instance per distinct string by storing instances in a shared map under the class lock.
 * value() is the JSON form. asEnum() maps a string to the closed enum only when it is one of the
 * six known strings, so unrecognised strings still round-trip. Equality and hashing depend only on
 * the string.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/** The mime type of the audio output. */
public class AudioResponseFormatMimeType {

    public static final AudioResponseFormatMimeType AUDIO_MP3 =
            new AudioResponseFormatMimeType("audio/mp3");

    public static final AudioResponseFormatMimeType AUDIO_OGG_OPUS =
            new AudioResponseFormatMimeType("audio/ogg_opus");

    public static final AudioResponseFormatMimeType AUDIO_L16 =
            new AudioResponseFormatMimeType("audio/l16");

    public static final AudioResponseFormatMimeType AUDIO_WAV =
            new AudioResponseFormatMimeType("audio/wav");

    public static final AudioResponseFormatMimeType AUDIO_ALAW =
            new AudioResponseFormatMimeType("audio/alaw");

    public static final AudioResponseFormatMimeType AUDIO_MULAW =
            new AudioResponseFormatMimeType("audio/mulaw");

    /**
     * This must stay below the six constants: static fields initialise in textual order, so
     * createValuesMap would otherwise store nulls and of("audio/mp3") would build a second,
     * distinct instance.
     */
    private static final Map<String, AudioResponseFormatMimeType> values = createValuesMap();

    /**
     * This is a lookup used only by asEnum. It is a plain HashMap because nothing iterates it.
     */
    private static final Map<String, AudioResponseFormatMimeTypeEnum> enums = createEnumsMap();

    private final String value;

    private AudioResponseFormatMimeType(String value) {
        this.value = value;
    }

    /** Known values for {@link AudioResponseFormatMimeType}. */
    public enum AudioResponseFormatMimeTypeEnum {
        AUDIO_MP3("audio/mp3"),
        AUDIO_OGG_OPUS("audio/ogg_opus"),
        AUDIO_L16("audio/l16"),
        AUDIO_WAV("audio/wav"),
        AUDIO_ALAW("audio/alaw"),
        AUDIO_MULAW("audio/mulaw");

        private final String value;

        AudioResponseFormatMimeTypeEnum(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    @JsonCreator
    public static AudioResponseFormatMimeType of(String value) {
        // The lock guards the shared LinkedHashMap, which is not thread-safe and which
        // computeIfAbsent may modify. of("audio/mp3") returns the AUDIO_MP3 constant itself.
        // of("audio/flac") creates an instance on the first call, and every later call returns
        // that same instance.
        synchronized (AudioResponseFormatMimeType.class) {
            return values.computeIfAbsent(
                    value,
                    v -> {
                        return new AudioResponseFormatMimeType(v);
                    });
        }
    }

    /** Returns the underlying String value of this instance. */
    @JsonValue
    public String value() {
        return this.value;
    }

    public Optional<AudioResponseFormatMimeTypeEnum> asEnum() {
        // getOrDefault with null behaves like get. For example, of("audio/flac").asEnum() is empty
        // and isKnown() is false, while AUDIO_WAV.asEnum() holds AUDIO_WAV.
        return Optional.ofNullable(enums.getOrDefault(value, null));
    }

    public boolean isKnown() {
        return asEnum().isPresent();
    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Comparing exact classes rather than using instanceof keeps equals symmetric if a
        // subclass ever appears.
        if (getClass() != obj.getClass()) {
            return false;
        }

        final AudioResponseFormatMimeType other = (AudioResponseFormatMimeType) obj;
        return Objects.equals(this.value, other.value);
    }

    @Override
    public String toString() {
        return "AudioResponseFormatMimeType [value=" + this.value + "]";
    }

    /**
     * This returns a fresh array in insertion order: the six predefined values first, then the
     * strings first passed to of() in the order they were requested.
     */
    public static AudioResponseFormatMimeType[] values() {
        // This takes the same lock as of(), so the copy never iterates the map while it is being
        // modified.
        synchronized (AudioResponseFormatMimeType.class) {
            return values.values().toArray(new AudioResponseFormatMimeType[0]);
        }
    }

    /**
     * Keys must equal the constants' strings, or of() would not hand back the constants.
     */
    private static final Map<String, AudioResponseFormatMimeType> createValuesMap() {
        Map<String, AudioResponseFormatMimeType> values = new LinkedHashMap<>();
        values.put("audio/mp3", AUDIO_MP3);
        values.put("audio/ogg_opus", AUDIO_OGG_OPUS);
        values.put("audio/l16", AUDIO_L16);
        values.put("audio/wav", AUDIO_WAV);
        values.put("audio/alaw", AUDIO_ALAW);
        values.put("audio/mulaw", AUDIO_MULAW);
        return values;
    }

    private static final Map<String, AudioResponseFormatMimeTypeEnum> createEnumsMap() {
        Map<String, AudioResponseFormatMimeTypeEnum> enums = new HashMap<>();
        enums.put("audio/mp3", AudioResponseFormatMimeTypeEnum.AUDIO_MP3);
        enums.put("audio/ogg_opus", AudioResponseFormatMimeTypeEnum.AUDIO_OGG_OPUS);
        enums.put("audio/l16", AudioResponseFormatMimeTypeEnum.AUDIO_L16);
        enums.put("audio/wav", AudioResponseFormatMimeTypeEnum.AUDIO_WAV);
        enums.put("audio/alaw", AudioResponseFormatMimeTypeEnum.AUDIO_ALAW);
        enums.put("audio/mulaw", AudioResponseFormatMimeTypeEnum.AUDIO_MULAW);
        return enums;
    }
}
