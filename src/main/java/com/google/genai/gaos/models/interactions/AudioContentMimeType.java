package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/** Supported audio MIME types. */
@SuppressWarnings({"overloads", "unused", "UnusedDeclaration"})
public class AudioContentMimeType {

  /** Wav MIME type. */
  public static final AudioContentMimeType AUDIO_WAV =
      new AudioContentMimeType("audio/wav");

  /** Mp3 MIME type. */
  public static final AudioContentMimeType AUDIO_MP3 =
      new AudioContentMimeType("audio/mp3");

  /** Aiff MIME type. */
  public static final AudioContentMimeType AUDIO_AIFF =
      new AudioContentMimeType("audio/aiff");

  /** Aac MIME type. */
  public static final AudioContentMimeType AUDIO_AAC =
      new AudioContentMimeType("audio/aac");

  /** Ogg MIME type. */
  public static final AudioContentMimeType AUDIO_OGG =
      new AudioContentMimeType("audio/ogg");

  /** Flac MIME type. */
  public static final AudioContentMimeType AUDIO_FLAC =
      new AudioContentMimeType("audio/flac");

  /** Mpeg MIME type. */
  public static final AudioContentMimeType AUDIO_MPEG =
      new AudioContentMimeType("audio/mpeg");

  /** M4a MIME type. */
  public static final AudioContentMimeType AUDIO_M4A =
      new AudioContentMimeType("audio/m4a");

  /** L16 MIME type. */
  public static final AudioContentMimeType AUDIO_L16 =
      new AudioContentMimeType("audio/l16");

  /** Opus MIME type. */
  public static final AudioContentMimeType AUDIO_OPUS =
      new AudioContentMimeType("audio/opus");

  /** Alaw MIME type. */
  public static final AudioContentMimeType AUDIO_ALAW =
      new AudioContentMimeType("audio/alaw");

  /** Mulaw MIME type. */
  public static final AudioContentMimeType AUDIO_MULAW =
      new AudioContentMimeType("audio/mulaw");

  /** Webm MIME type. */
  public static final AudioContentMimeType AUDIO_WEBM =
      new AudioContentMimeType("audio/webm");

  // Must stay below the constants. Static fields initialize in textual order, so if this ran
  // first, createValuesMap would store nulls.
  private static final Map<String, AudioContentMimeType> values = createValuesMap();

  // Nothing writes to this map after class initialization, so lookups on it take no lock.
  private static final Map<String, AudioContentMimeTypeEnum> enums = createEnumsMap();

  private final String value;

  // Private, so instances come only from the constants or from of().
  private AudioContentMimeType(String value) {
    this.value = value;
  }

  @JsonCreator
  public static AudioContentMimeType of(String value) {
    // An unknown string is added to values and kept there, so each distinct input grows the map
    // and later shows up in values(). Calling with the same string always returns the same
    // instance. The lock guards the LinkedHashMap, which is not thread-safe.
    synchronized (AudioContentMimeType.class) {
      return values.computeIfAbsent(value, v -> new AudioContentMimeType(v));
    }
  }

  // Serializes as the bare string, such as "audio/wav", rather than as an object.
  @JsonValue
  public String value() {
    return this.value;
  }

  /**
   * Returns the {@link AudioContentMimeTypeEnum} enum representation of this object.
   *
   * @return the enum representation
   */
  public Optional<AudioContentMimeTypeEnum> asEnum() {
    // Values that of() created for unknown strings give an empty Optional here.
    return Optional.ofNullable(enums.getOrDefault(this.value, null));
  }

  /**
   * Whether this object is a known {@link AudioContentMimeTypeEnum} enum.
   *
   * @return true if known
   */
  public boolean isKnown() {
    return this.asEnum().isPresent();
  }

  @Override
  public int hashCode() {
    // Hashing and equality use only the string, which matches how of() keys its map.
    return Objects.hash(this.value);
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
    final AudioContentMimeType other = (AudioContentMimeType) obj;
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "AudioContentMimeType [value=" + this.value + "]";
  }

  public static AudioContentMimeType[] values() {
    // Returns a snapshot in insertion order: the thirteen constants first, then any unknown values
    // in the order of() first saw them.
    synchronized (AudioContentMimeType.class) {
      return values.values().toArray(new AudioContentMimeType[0]);
    }
  }

  /** An enum representation of {@link AudioContentMimeType} */
  public enum AudioContentMimeTypeEnum {
    /** Wav MIME type. */
    AUDIO_WAV("audio/wav"),
    /** Mp3 MIME type. */
    AUDIO_MP3("audio/mp3"),
    /** Aiff MIME type. */
    AUDIO_AIFF("audio/aiff"),
    /** Aac MIME type. */
    AUDIO_AAC("audio/aac"),
    /** Ogg MIME type. */
    AUDIO_OGG("audio/ogg"),
    /** Flac MIME type. */
    AUDIO_FLAC("audio/flac"),
    /** Mpeg MIME type. */
    AUDIO_MPEG("audio/mpeg"),
    /** M4a MIME type. */
    AUDIO_M4A("audio/m4a"),
    /** L16 MIME type. */
    AUDIO_L16("audio/l16"),
    /** Opus MIME type. */
    AUDIO_OPUS("audio/opus"),
    /** Alaw MIME type. */
    AUDIO_ALAW("audio/alaw"),
    /** Mulaw MIME type. */
    AUDIO_MULAW("audio/mulaw"),
    /** Webm MIME type. */
    AUDIO_WEBM("audio/webm");

    private final String value;

    private AudioContentMimeTypeEnum(String value) {
      this.value = value;
    }

    /**
     * Gets the enum value.
     *
     * @return The enum value.
     */
    public String value() {
      return value;
    }
  }

  private static final Map<String, AudioContentMimeType> createValuesMap() {
    // LinkedHashMap keeps declaration order for values(). Each key must equal its constant's
    // string.
    Map<String, AudioContentMimeType> result = new LinkedHashMap<>();
    result.put("audio/wav", AUDIO_WAV);
    result.put("audio/mp3", AUDIO_MP3);
    result.put("audio/aiff", AUDIO_AIFF);
    result.put("audio/aac", AUDIO_AAC);
    result.put("audio/ogg", AUDIO_OGG);
    result.put("audio/flac", AUDIO_FLAC);
    result.put("audio/mpeg", AUDIO_MPEG);
    result.put("audio/m4a", AUDIO_M4A);
    result.put("audio/l16", AUDIO_L16);
    result.put("audio/opus", AUDIO_OPUS);
    result.put("audio/alaw", AUDIO_ALAW);
    result.put("audio/mulaw", AUDIO_MULAW);
    result.put("audio/webm", AUDIO_WEBM);
    return result;
  }

  private static final Map<String, AudioContentMimeTypeEnum> createEnumsMap() {
    // Order does not matter here. A new constant needs an entry in this map too, or isKnown()
    // reports false for it.
    Map<String, AudioContentMimeTypeEnum> result = new HashMap<>();
    result.put("audio/wav", AudioContentMimeTypeEnum.AUDIO_WAV);
    result.put("audio/mp3", AudioContentMimeTypeEnum.AUDIO_MP3);
    result.put("audio/aiff", AudioContentMimeTypeEnum.AUDIO_AIFF);
    result.put("audio/aac", AudioContentMimeTypeEnum.AUDIO_AAC);
    result.put("audio/ogg", AudioContentMimeTypeEnum.AUDIO_OGG);
    result.put("audio/flac", AudioContentMimeTypeEnum.AUDIO_FLAC);
    result.put("audio/mpeg", AudioContentMimeTypeEnum.AUDIO_MPEG);
    result.put("audio/m4a", AudioContentMimeTypeEnum.AUDIO_M4A);
    result.put("audio/l16", AudioContentMimeTypeEnum.AUDIO_L16);
    result.put("audio/opus", AudioContentMimeTypeEnum.AUDIO_OPUS);
    result.put("audio/alaw", AudioContentMimeTypeEnum.AUDIO_ALAW);
    result.put("audio/mulaw", AudioContentMimeTypeEnum.AUDIO_MULAW);
    result.put("audio/webm", AudioContentMimeTypeEnum.AUDIO_WEBM);
    return result;
  }
}
