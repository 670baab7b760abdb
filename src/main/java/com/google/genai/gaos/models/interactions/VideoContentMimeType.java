/*
 * Wraps a video MIME string in an open set of values: nine known constants are preloaded, and `of`
 * turns any other string into a new cached instance instead of rejecting it. Jackson reads a JSON
 * string through `of` and writes the bare string back through `value`. `asEnum` and `isKnown` tell
 * known values from ones added at run time. The `values` map is shared, mutable state, and both
 * `of` and `values()` lock on the class object before touching it.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class VideoContentMimeType {
  /**
   * These constants must stay above the `values` field, since static fields initialize in textual
   * order and `createValuesMap` would otherwise store nulls for them.
   */
  public static final VideoContentMimeType VIDEO_MP4 = new VideoContentMimeType("video/mp4");

  public static final VideoContentMimeType VIDEO_MPEG = new VideoContentMimeType("video/mpeg");

  public static final VideoContentMimeType VIDEO_MPG = new VideoContentMimeType("video/mpg");

  public static final VideoContentMimeType VIDEO_MOV = new VideoContentMimeType("video/mov");

  public static final VideoContentMimeType VIDEO_AVI = new VideoContentMimeType("video/avi");

  public static final VideoContentMimeType VIDEO_X_FLV = new VideoContentMimeType("video/x-flv");

  public static final VideoContentMimeType VIDEO_WEBM = new VideoContentMimeType("video/webm");

  public static final VideoContentMimeType VIDEO_WMV = new VideoContentMimeType("video/wmv");

  public static final VideoContentMimeType VIDEO3GPP = new VideoContentMimeType("video/3gpp");

  /**
   * Insertion-ordered, so the nine preset entries come first and strings added by `of` follow in
   * the order first seen.
   */
  private final static Map<String, VideoContentMimeType> values = createValuesMap();

  /**
   * Holds only the preset strings and is never added to, which is what makes unknown values report
   * no enum.
   */
  private final static Map<String, VideoContentMimeTypeEnum> enums = createEnumsMap();

  private final String value;

  private VideoContentMimeType(String value) {
    this.value = value;
  }

  /**
   * Returns the cached instance for the string, so repeated calls with "video/mp4" give
   * `VIDEO_MP4` itself; an unseen string such as "video/ogg" is wrapped once and then kept in the
   * map for good.
   */
  @JsonCreator
  public static VideoContentMimeType of(String value) {
    synchronized (VideoContentMimeType.class) {
      return values.computeIfAbsent(value, (v) -> new VideoContentMimeType(v));
    }
  }

  @JsonValue
  public String value() {
    return this.value;
  }

  /**
   * An unknown string like "video/ogg" yields an empty Optional even though `of` accepted it.
   */
  public Optional<VideoContentMimeTypeEnum> asEnum() {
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
    VideoContentMimeType other = (VideoContentMimeType) obj;
    return Objects.equals(value, other.value);
  }

  @Override
  public String toString() {
    return "VideoContentMimeType [value=" + value + "]";
  }

  /**
   * Copies the map under the lock into a fresh array, so later `of` calls don't change an array
   * already returned.
   */
  public static VideoContentMimeType[] values() {
    synchronized (VideoContentMimeType.class) {
      return values.values().toArray(new VideoContentMimeType[] {
        
      });
    }
  }

  private static final Map<String, VideoContentMimeType> createValuesMap() {
    Map<String, VideoContentMimeType> map = new LinkedHashMap<>();
    map.put("video/mp4", VIDEO_MP4);
    map.put("video/mpeg", VIDEO_MPEG);
    map.put("video/mpg", VIDEO_MPG);
    map.put("video/mov", VIDEO_MOV);
    map.put("video/avi", VIDEO_AVI);
    map.put("video/x-flv", VIDEO_X_FLV);
    map.put("video/webm", VIDEO_WEBM);
    map.put("video/wmv", VIDEO_WMV);
    map.put("video/3gpp", VIDEO3GPP);
    return map;
  }

  private static final Map<String, VideoContentMimeTypeEnum> createEnumsMap() {
    Map<String, VideoContentMimeTypeEnum> map = new HashMap<>();
    map.put("video/mp4", VideoContentMimeTypeEnum.VIDEO_MP4);
    map.put("video/mpeg", VideoContentMimeTypeEnum.VIDEO_MPEG);
    map.put("video/mpg", VideoContentMimeTypeEnum.VIDEO_MPG);
    map.put("video/mov", VideoContentMimeTypeEnum.VIDEO_MOV);
    map.put("video/avi", VideoContentMimeTypeEnum.VIDEO_AVI);
    map.put("video/x-flv", VideoContentMimeTypeEnum.VIDEO_X_FLV);
    map.put("video/webm", VideoContentMimeTypeEnum.VIDEO_WEBM);
    map.put("video/wmv", VideoContentMimeTypeEnum.VIDEO_WMV);
    map.put("video/3gpp", VideoContentMimeTypeEnum.VIDEO3GPP);
    return map;
  }

  public enum VideoContentMimeTypeEnum {
    VIDEO_MP4("video/mp4"),
    VIDEO_MPEG("video/mpeg"),
    VIDEO_MPG("video/mpg"),
    VIDEO_MOV("video/mov"),
    VIDEO_AVI("video/avi"),
    VIDEO_X_FLV("video/x-flv"),
    VIDEO_WEBM("video/webm"),
    VIDEO_WMV("video/wmv"),
    VIDEO3GPP("video/3gpp");

    private final String value;

    private VideoContentMimeTypeEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }
}
