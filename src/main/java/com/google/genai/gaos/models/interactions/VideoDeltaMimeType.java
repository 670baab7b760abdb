/*
 * Wraps a MIME string for video deltas as an open value set: ten known constants are preloaded,
 * and `of` turns any other string into a cached instance rather than failing. Jackson reads JSON
 * strings through `of` and writes `value` back. `asEnum` maps only the preset strings to the
 * nested enum, so `isKnown` separates them from strings first seen at run time. `of` and
 * `values()` lock on the class object while they use the shared map.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class VideoDeltaMimeType {
  public static final VideoDeltaMimeType VIDEO_MP4 = new VideoDeltaMimeType("video/mp4");

  public static final VideoDeltaMimeType VIDEO_MPEG = new VideoDeltaMimeType("video/mpeg");

  public static final VideoDeltaMimeType VIDEO_MPG = new VideoDeltaMimeType("video/mpg");

  public static final VideoDeltaMimeType VIDEO_MOV = new VideoDeltaMimeType("video/mov");

  public static final VideoDeltaMimeType VIDEO_AVI = new VideoDeltaMimeType("video/avi");

  public static final VideoDeltaMimeType VIDEO_X_FLV = new VideoDeltaMimeType("video/x-flv");

  public static final VideoDeltaMimeType VIDEO_WEBM = new VideoDeltaMimeType("video/webm");

  public static final VideoDeltaMimeType VIDEO_WMV = new VideoDeltaMimeType("video/wmv");

  public static final VideoDeltaMimeType VIDEO3GPP = new VideoDeltaMimeType("video/3gpp");

  /**
   * Has no counterpart in `VideoContentMimeType`, so "video/jpeg2000" is known here but unknown
   * there.
   */
  public static final VideoDeltaMimeType VIDEO_JPEG2000 = new VideoDeltaMimeType("video/jpeg2000");

  /**
   * Built after the constants above, which must stay earlier in the file or this map would hold
   * nulls; its insertion order keeps presets first.
   */
  private final static Map<String, VideoDeltaMimeType> values = createValuesMap();

  private final static Map<String, VideoDeltaMimeTypeEnum> enums = createEnumsMap();

  private final String value;

  private VideoDeltaMimeType(String value) {
    this.value = value;
  }

  /**
   * Same string in, same instance out: "video/webm" returns `VIDEO_WEBM`, and a new string is
   * wrapped once and kept in the map permanently.
   */
  @JsonCreator
  public static VideoDeltaMimeType of(String value) {
    synchronized (VideoDeltaMimeType.class) {
      return values.computeIfAbsent(value, (v) -> new VideoDeltaMimeType(v));
    }
  }

  @JsonValue
  public String value() {
    return this.value;
  }

  /**
   * Reads the preset-only map, so strings added through `of` give an empty Optional.
   */
  public Optional<VideoDeltaMimeTypeEnum> asEnum() {
    return Optional.ofNullable(enums.getOrDefault(value, null));
  }

  public boolean isKnown() {
    return asEnum().isPresent();
  }

  @Override
  public int hashCode() {
    return Objects.hash(value);
  }

  /**
   * Compares by string, and the class check means this never equals a `VideoContentMimeType`
   * holding the same text.
   */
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
    VideoDeltaMimeType other = (VideoDeltaMimeType) obj;
    return Objects.equals(value, other.value);
  }

  @Override
  public String toString() {
    return "VideoDeltaMimeType [value=" + value + "]";
  }

  /**
   * A snapshot taken under the lock; later additions through `of` don't appear in an array already
   * returned.
   */
  public static VideoDeltaMimeType[] values() {
    synchronized (VideoDeltaMimeType.class) {
      return values.values().toArray(new VideoDeltaMimeType[] {
        
      });
    }
  }

  private static final Map<String, VideoDeltaMimeType> createValuesMap() {
    Map<String, VideoDeltaMimeType> map = new LinkedHashMap<>();
    map.put("video/mp4", VIDEO_MP4);
    map.put("video/mpeg", VIDEO_MPEG);
    map.put("video/mpg", VIDEO_MPG);
    map.put("video/mov", VIDEO_MOV);
    map.put("video/avi", VIDEO_AVI);
    map.put("video/x-flv", VIDEO_X_FLV);
    map.put("video/webm", VIDEO_WEBM);
    map.put("video/wmv", VIDEO_WMV);
    map.put("video/3gpp", VIDEO3GPP);
    map.put("video/jpeg2000", VIDEO_JPEG2000);
    return map;
  }

  private static final Map<String, VideoDeltaMimeTypeEnum> createEnumsMap() {
    Map<String, VideoDeltaMimeTypeEnum> map = new HashMap<>();
    map.put("video/mp4", VideoDeltaMimeTypeEnum.VIDEO_MP4);
    map.put("video/mpeg", VideoDeltaMimeTypeEnum.VIDEO_MPEG);
    map.put("video/mpg", VideoDeltaMimeTypeEnum.VIDEO_MPG);
    map.put("video/mov", VideoDeltaMimeTypeEnum.VIDEO_MOV);
    map.put("video/avi", VideoDeltaMimeTypeEnum.VIDEO_AVI);
    map.put("video/x-flv", VideoDeltaMimeTypeEnum.VIDEO_X_FLV);
    map.put("video/webm", VideoDeltaMimeTypeEnum.VIDEO_WEBM);
    map.put("video/wmv", VideoDeltaMimeTypeEnum.VIDEO_WMV);
    map.put("video/3gpp", VideoDeltaMimeTypeEnum.VIDEO3GPP);
    map.put("video/jpeg2000", VideoDeltaMimeTypeEnum.VIDEO_JPEG2000);
    return map;
  }

  /**
   * Lists the same ten strings as the constants and `enums`, so adding a value means updating all
   * four places.
   */
  public enum VideoDeltaMimeTypeEnum {
    VIDEO_MP4("video/mp4"),
    VIDEO_MPEG("video/mpeg"),
    VIDEO_MPG("video/mpg"),
    VIDEO_MOV("video/mov"),
    VIDEO_AVI("video/avi"),
    VIDEO_X_FLV("video/x-flv"),
    VIDEO_WEBM("video/webm"),
    VIDEO_WMV("video/wmv"),
    VIDEO3GPP("video/3gpp"),
    VIDEO_JPEG2000("video/jpeg2000");

    private final String value;

    private VideoDeltaMimeTypeEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }
}
