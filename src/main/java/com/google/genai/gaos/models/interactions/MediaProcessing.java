/*
 * Wraps a media processing setting whose only accepted shape is StaticMediaProcessing, using the
 * same TypedObject wrapper and one-of deserializer as the other union types, so a new shape needs
 * a factory, an accessor and a deserializer entry added together.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.genai.gaos.utils.OneOfDeserializer;
import com.google.genai.gaos.utils.TypedObject;
import com.google.genai.gaos.utils.Utils;

import java.util.Optional;

/** Media processing configuration. */
@JsonDeserialize(using = MediaProcessing._Deserializer.class)
public class MediaProcessing {
  @JsonValue private final TypedObject value;

  private MediaProcessing(TypedObject value) {
    this.value = value;
  }

  public static MediaProcessing of(StaticMediaProcessing value) {
    // Rejects null, so a MediaProcessing built here always wraps a StaticMediaProcessing and
    // staticMediaProcessing() returns it.
    Utils.checkNotNull(value, "value");
    return new MediaProcessing(
        TypedObject.of(
            value, Utils.JsonShape.DEFAULT, new TypeReference<StaticMediaProcessing>() {}));
  }

  public Optional<StaticMediaProcessing> staticMediaProcessing() {
    if (value.value() instanceof StaticMediaProcessing) {
      return Optional.of((StaticMediaProcessing) value.value());
    }
    return Optional.empty();
  }

  public Optional<JsonNode> asJson() {
    // Returns empty for any instance from of, since of never stores a JsonNode.
    if (value.value() instanceof JsonNode) {
      return Optional.of((JsonNode) value.value());
    }
    return Optional.empty();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (other == null || getClass() != other.getClass()) {
      return false;
    }

    MediaProcessing typedOther = (MediaProcessing) other;
    return Utils.enhancedDeepEquals(this.value.value(), typedOther.value.value());
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(value.value());
  }

  public static final class _Deserializer extends OneOfDeserializer<MediaProcessing> {

    public _Deserializer() {
      // Lists the single candidate type; adding a shape means adding an entry here alongside a
      // matching of factory and accessor.
      super(
          MediaProcessing.class,
          false,
          Utils.TypeReferenceWithShape.of(
              new TypeReference<StaticMediaProcessing>() {}, Utils.JsonShape.DEFAULT));
    }
  }

  @Override
  public String toString() {
    return Utils.toString(MediaProcessing.class, "value", value);
  }
}
