/*
 * Wraps exactly one response format alternative (audio, image, text, video or a free-form
 * string-keyed map) inside a TypedObject that Jackson writes out through @JsonValue. Values enter
 * through the typed of factories or through the custom _Deserializer, which is given the same five
 * alternatives. The factories reject null and record each alternative's type reference with the
 * default shape. Callers read the value back through the accessors. Each accessor checks the
 * stored object's runtime class and returns empty on a mismatch.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.genai.gaos.utils.OneOfDeserializer;
import com.google.genai.gaos.utils.TypedObject;
import com.google.genai.gaos.utils.Utils;

import java.util.Map;
import java.util.Optional;

@JsonDeserialize(using = ResponseFormat._Deserializer.class)
public class ResponseFormat {
  /**
   * The wrapper serializes as this object rather than as a JSON object with a value field.
   */
  @JsonValue private final TypedObject value;

  private ResponseFormat(TypedObject value) {
    this.value = value;
  }

  public static ResponseFormat of(AudioResponseFormat value) {
    Utils.checkNotNull(value, "value");
    return new ResponseFormat(
        TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<AudioResponseFormat>() {}));
  }

  public static ResponseFormat of(ImageResponseFormat value) {
    Utils.checkNotNull(value, "value");
    return new ResponseFormat(
        TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<ImageResponseFormat>() {}));
  }

  public static ResponseFormat of(TextResponseFormat value) {
    Utils.checkNotNull(value, "value");
    return new ResponseFormat(
        TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<TextResponseFormat>() {}));
  }

  public static ResponseFormat of(VideoResponseFormat value) {
    Utils.checkNotNull(value, "value");
    return new ResponseFormat(
        TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<VideoResponseFormat>() {}));
  }

  /**
   * Accepts any map with string keys, so a format not covered by the four typed factories can
   * still be passed through.
   */
  public static ResponseFormat of(Map<String, Object> value) {
    Utils.checkNotNull(value, "value");
    return new ResponseFormat(
        TypedObject.of(
            value, Utils.JsonShape.DEFAULT, new TypeReference<Map<String, Object>>() {}));
  }

  public Optional<AudioResponseFormat> audioResponseFormat() {
    if (this.value.value() instanceof AudioResponseFormat) {
      return Optional.of((AudioResponseFormat) this.value.value());
    }
    return Optional.empty();
  }

  public Optional<ImageResponseFormat> imageResponseFormat() {
    if (this.value.value() instanceof ImageResponseFormat) {
      return Optional.of((ImageResponseFormat) this.value.value());
    }
    return Optional.empty();
  }

  public Optional<TextResponseFormat> textResponseFormat() {
    if (this.value.value() instanceof TextResponseFormat) {
      return Optional.of((TextResponseFormat) this.value.value());
    }
    return Optional.empty();
  }

  public Optional<VideoResponseFormat> videoResponseFormat() {
    if (this.value.value() instanceof VideoResponseFormat) {
      return Optional.of((VideoResponseFormat) this.value.value());
    }
    return Optional.empty();
  }

  /**
   * The cast is unchecked: instanceof only proves a Map, so the key and value types are not
   * verified.
   */
  public Optional<Map<String, Object>> mapOfObject() {
    if (this.value.value() instanceof Map) {
      return Optional.of((Map<String, Object>) this.value.value());
    }
    return Optional.empty();
  }

  /**
   * None of the of factories stores a JsonNode, so for values built with them this returns empty.
   */
  public Optional<JsonNode> asJson() {
    if (this.value.value() instanceof JsonNode) {
      return Optional.of((JsonNode) this.value.value());
    }
    return Optional.empty();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ResponseFormat other = (ResponseFormat) o;
    // Compares the unwrapped values only, so the recorded type reference and shape do not take
    // part in equality.
    return Utils.enhancedDeepEquals(this.value.value(), other.value.value());
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(this.value.value());
  }

  /**
   * Lists the same five alternatives as the factories, each with the default shape; adding an
   * alternative means adding a factory, an accessor and an entry here together.
   */
  public static final class _Deserializer extends OneOfDeserializer<ResponseFormat> {
    public _Deserializer() {
      super(
          ResponseFormat.class,
          false,
          Utils.TypeReferenceWithShape.of(
              new TypeReference<AudioResponseFormat>() {}, Utils.JsonShape.DEFAULT),
          Utils.TypeReferenceWithShape.of(
              new TypeReference<ImageResponseFormat>() {}, Utils.JsonShape.DEFAULT),
          Utils.TypeReferenceWithShape.of(
              new TypeReference<TextResponseFormat>() {}, Utils.JsonShape.DEFAULT),
          Utils.TypeReferenceWithShape.of(
              new TypeReference<VideoResponseFormat>() {}, Utils.JsonShape.DEFAULT),
          Utils.TypeReferenceWithShape.of(
              new TypeReference<Map<String, Object>>() {}, Utils.JsonShape.DEFAULT));
    }
  }

  @Override
  public String toString() {
    return Utils.toString(ResponseFormat.class, "value", this.value);
  }
}
