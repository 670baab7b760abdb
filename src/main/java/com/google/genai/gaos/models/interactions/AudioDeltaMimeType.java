/*
 * Models an open set of audio MIME strings. The thirteen constants cover the known values, and
 * of(String) returns a shared instance for any string, creating and caching one the first time it
 * sees a string. Jackson reads a JSON string through of and writes an instance back as its bare
 * string through value(). The values map holds one instance per string. The enums map, fixed at
 * class initialisation, records which strings match a constant of the nested enum, and asEnum and
 * isKnown consult it.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class AudioDeltaMimeType {

    public static final AudioDeltaMimeType AUDIO_WAV = new AudioDeltaMimeType("audio/wav");

    public static final AudioDeltaMimeType AUDIO_MP3 = new AudioDeltaMimeType("audio/mp3");

    public static final AudioDeltaMimeType AUDIO_AIFF = new AudioDeltaMimeType("audio/aiff");

    public static final AudioDeltaMimeType AUDIO_AAC = new AudioDeltaMimeType("audio/aac");

    public static final AudioDeltaMimeType AUDIO_OGG = new AudioDeltaMimeType("audio/ogg");

    public static final AudioDeltaMimeType AUDIO_FLAC = new AudioDeltaMimeType("audio/flac");

    public static final AudioDeltaMimeType AUDIO_MPEG = new AudioDeltaMimeType("audio/mpeg");

    public static final AudioDeltaMimeType AUDIO_M4A = new AudioDeltaMimeType("audio/m4a");

    public static final AudioDeltaMimeType AUDIO_L16 = new AudioDeltaMimeType("audio/l16");

    public static final AudioDeltaMimeType AUDIO_OPUS = new AudioDeltaMimeType("audio/opus");

    public static final AudioDeltaMimeType AUDIO_ALAW = new AudioDeltaMimeType("audio/alaw");

    public static final AudioDeltaMimeType AUDIO_MULAW = new AudioDeltaMimeType("audio/mulaw");

    public static final AudioDeltaMimeType AUDIO_WEBM = new AudioDeltaMimeType("audio/webm");

    /**
     * Insertion-ordered, so values() lists the thirteen constants first in declaration order, then
     * any strings added later through of in arrival order. Each new string passed to of adds an
     * entry that stays for the life of the class.
     */
    private static final Map<String, AudioDeltaMimeType> values = createValuesMap();

    /**
     * Only the strings listed here count as known. A string cached by of, such as
     * "audio/x-custom", still gets an empty asEnum.
     */
    private static final Map<String, AudioDeltaMimeTypeEnum> enums = createEnumsMap();

    private final String value;

    private AudioDeltaMimeType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static AudioDeltaMimeType of(String value) {
        // Locking on the class object guards the plain LinkedHashMap, which values() reads under
        // the same lock. Two threads asking for the same unseen string therefore receive one
        // shared instance.
        synchronized (AudioDeltaMimeType.class) {
            return values.computeIfAbsent(value, v -> new AudioDeltaMimeType(v));
        }
    }

    @JsonValue
    public String value() {
        return this.value;
    }

    public Optional<AudioDeltaMimeTypeEnum> asEnum() {
        // The map holds no null values, so getOrDefault(value, null) acts like get, and any string
        // outside the table yields Optional.empty.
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
        if (getClass() != obj.getClass()) {
            return false;
        }
        AudioDeltaMimeType other = (AudioDeltaMimeType) obj;
        // Equality rests on the string alone. of("audio/wav") returns the AUDIO_WAV constant
        // itself, and an instance with the same string compares equal either way.
        return Objects.equals(this.value, other.value);
    }

    @Override
    public String toString() {
        return "AudioDeltaMimeType [value=" + value + "]";
    }

    public static AudioDeltaMimeType[] values() {
        synchronized (AudioDeltaMimeType.class) {
            // Copies the current entries under the lock, so strings cached by later calls to of do
            // not appear in an array already returned.
            return values.values().toArray(new AudioDeltaMimeType[0]);
        }
    }

    /**
     * Closed counterpart of the constants, suited to switch statements. asEnum finds a constant by
     * its string, so each string here must match the keys in createEnumsMap.
     */
    public enum AudioDeltaMimeTypeEnum {

        AUDIO_WAV("audio/wav"),

        AUDIO_MP3("audio/mp3"),

        AUDIO_AIFF("audio/aiff"),

        AUDIO_AAC("audio/aac"),

        AUDIO_OGG("audio/ogg"),

        AUDIO_FLAC("audio/flac"),

        AUDIO_MPEG("audio/mpeg"),

        AUDIO_M4A("audio/m4a"),

        AUDIO_L16("audio/l16"),

        AUDIO_OPUS("audio/opus"),

        AUDIO_ALAW("audio/alaw"),

        AUDIO_MULAW("audio/mulaw"),

        AUDIO_WEBM("audio/webm");

        private final String value;

        private AudioDeltaMimeTypeEnum(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

    /**
     * Runs during static initialisation after the constants above are assigned, because static
     * field initialisers run in textual order. Declaring the values field above the constants
     * would store nulls here.
     */
    private static final Map<String, AudioDeltaMimeType> createValuesMap() {
        Map<String, AudioDeltaMimeType> values = new LinkedHashMap<>();
        values.put("audio/wav", AUDIO_WAV);
        values.put("audio/mp3", AUDIO_MP3);
        values.put("audio/aiff", AUDIO_AIFF);
        values.put("audio/aac", AUDIO_AAC);
        values.put("audio/ogg", AUDIO_OGG);
        values.put("audio/flac", AUDIO_FLAC);
        values.put("audio/mpeg", AUDIO_MPEG);
        values.put("audio/m4a", AUDIO_M4A);
        values.put("audio/l16", AUDIO_L16);
        values.put("audio/opus", AUDIO_OPUS);
        values.put("audio/alaw", AUDIO_ALAW);
        values.put("audio/mulaw", AUDIO_MULAW);
        values.put("audio/webm", AUDIO_WEBM);
        return values;
    }

    /**
     * Only read after class initialisation and never iterated, so a plain HashMap without ordering
     * is enough.
     */
    private static final Map<String, AudioDeltaMimeTypeEnum> createEnumsMap() {
        Map<String, AudioDeltaMimeTypeEnum> enums = new HashMap<>();
        enums.put("audio/wav", AudioDeltaMimeTypeEnum.AUDIO_WAV);
        enums.put("audio/mp3", AudioDeltaMimeTypeEnum.AUDIO_MP3);
        enums.put("audio/aiff", AudioDeltaMimeTypeEnum.AUDIO_AIFF);
        enums.put("audio/aac", AudioDeltaMimeTypeEnum.AUDIO_AAC);
        enums.put("audio/ogg", AudioDeltaMimeTypeEnum.AUDIO_OGG);
        enums.put("audio/flac", AudioDeltaMimeTypeEnum.AUDIO_FLAC);
        enums.put("audio/mpeg", AudioDeltaMimeTypeEnum.AUDIO_MPEG);
        enums.put("audio/m4a", AudioDeltaMimeTypeEnum.AUDIO_M4A);
        enums.put("audio/l16", AudioDeltaMimeTypeEnum.AUDIO_L16);
        enums.put("audio/opus", AudioDeltaMimeTypeEnum.AUDIO_OPUS);
        enums.put("audio/alaw", AudioDeltaMimeTypeEnum.AUDIO_ALAW);
        enums.put("audio/mulaw", AudioDeltaMimeTypeEnum.AUDIO_MULAW);
        enums.put("audio/webm", AudioDeltaMimeTypeEnum.AUDIO_WEBM);
        return enums;
    }
}
