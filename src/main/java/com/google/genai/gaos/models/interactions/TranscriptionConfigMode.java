/*
 * Holds a transcription mode given either as a TranscriptionMode or as a
 * TranscriptionConfigModeEnum, wrapped in a TypedObject. @JsonValue writes the wrapped object as
 * the JSON value. _Deserializer, passed these two candidate types, builds instances when reading
 * JSON. Each accessor checks the runtime class of the held value and returns it only when it is of
 * that accessor's type.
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

/** Transcription mode. */
@JsonDeserialize(using = TranscriptionConfigMode._Deserializer.class)
public class TranscriptionConfigMode {

  @JsonValue private final TypedObject value;

  /**
   * The constructor is private, so code creates instances only through the two of factories, which
   * reject null.
   */
  private TranscriptionConfigMode(TypedObject value) {
    this.value = value;
  }

  public static TranscriptionConfigMode of(TranscriptionMode value) {
    Utils.checkNotNull(value, "value");
    return new TranscriptionConfigMode(
        TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<TranscriptionMode>() {}));
  }

  public static TranscriptionConfigMode of(TranscriptionConfigModeEnum value) {
    Utils.checkNotNull(value, "value");
    return new TranscriptionConfigMode(
        TypedObject.of(
            value, Utils.JsonShape.DEFAULT, new TypeReference<TranscriptionConfigModeEnum>() {}));
  }

  /**
   * Returns an empty Optional whenever the held value is of another type, so callers should try
   * each accessor in turn.
   */
  public Optional<TranscriptionMode> transcriptionMode() {
    if (value.value() instanceof TranscriptionMode) {
      return Optional.of((TranscriptionMode) value.value());
    } else {
      return Optional.empty();
    }
  }

  public Optional<TranscriptionConfigModeEnum> transcriptionConfigModeEnum() {
    if (value.value() instanceof TranscriptionConfigModeEnum) {
      return Optional.of((TranscriptionConfigModeEnum) value.value());
    } else {
      return Optional.empty();
    }
  }

  public Optional<JsonNode> asJson() {
    if (value.value() instanceof JsonNode) {
      return Optional.of((JsonNode) value.value());
    } else {
      return Optional.empty();
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    TranscriptionConfigMode other = (TranscriptionConfigMode) o;
    // Compares the unwrapped values rather than the TypedObject wrappers, so the stored type
    // reference and shape do not affect equality.
    return Utils.enhancedDeepEquals(this.value.value(), other.value.value());
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(this.value.value());
  }

  /**
   * Gives OneOfDeserializer the same two types the of factories accept, each with the default JSON
   * shape.
   */
  public static final class _Deserializer extends OneOfDeserializer<TranscriptionConfigMode> {
    public _Deserializer() {
      super(
          TranscriptionConfigMode.class,
          false,
          Utils.TypeReferenceWithShape.of(
              new TypeReference<TranscriptionMode>() {}, Utils.JsonShape.DEFAULT),
          Utils.TypeReferenceWithShape.of(
              new TypeReference<TranscriptionConfigModeEnum>() {}, Utils.JsonShape.DEFAULT));
    }
  }

  @Override
  public String toString() {
    return Utils.toString(TranscriptionConfigMode.class, "value", value);
  }
}
