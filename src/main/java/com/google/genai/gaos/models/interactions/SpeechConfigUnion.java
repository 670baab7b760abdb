/*
 * Holds either a SpeakerConfig or a list of SpeechConfig in one TypedObject, which Jackson
 * serializes in place of the union and which the nested OneOfDeserializer subclass reads back.
 * Each accessor tests the runtime class of the held value and returns empty when it holds the
 * other kind.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.genai.gaos.utils.OneOfDeserializer;
import com.google.genai.gaos.utils.TypedObject;
import com.google.genai.gaos.utils.Utils;

import java.util.List;
import java.util.Optional;

/** Configuration for the speech interaction. */
@JsonDeserialize(using = SpeechConfigUnion._Deserializer.class)
public class SpeechConfigUnion {

  /**
   * Final and set only in the private constructor, which both factories call.
   */
  @JsonValue private final TypedObject _value;

  private SpeechConfigUnion(TypedObject _value) {
    this._value = _value;
  }

  /** Configuration for the speakers to use. */
  public static SpeechConfigUnion of(SpeakerConfig value) {
    Utils.checkNotNull(value, "value");
    return new SpeechConfigUnion(TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<SpeakerConfig>() {}));
  }

  /** Configuration for the speaker to use. */
  public static SpeechConfigUnion of(List<SpeechConfig> value) {
    Utils.checkNotNull(value, "value");
    // The TypeReference records the full generic type List<SpeechConfig> with the value, which a
    // plain class object could not express.
    return new SpeechConfigUnion(TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<List<SpeechConfig>>() {}));
  }

  public Optional<SpeakerConfig> speakerConfig() {
    return this._value.value() instanceof SpeakerConfig ? Optional.of((SpeakerConfig) this._value.value()) : Optional.empty();
  }

  @SuppressWarnings("unchecked")
  public Optional<List<SpeechConfig>> arrayOfSpeechConfig() {
    // Only the List class is checked, not the element types, hence the unchecked cast; neither
    // factory stores a JsonNode, so asJson is empty for unions built through them.
    return this._value.value() instanceof List<?> ? Optional.of((List<SpeechConfig>) this._value.value()) : Optional.empty();
  }

  public Optional<JsonNode> asJson() {
    return this._value.value() instanceof JsonNode ? Optional.of((JsonNode) this._value.value()) : Optional.empty();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final SpeechConfigUnion other = (SpeechConfigUnion) o;
    // Compares the held values only, so the TypedObject wrapper and its type reference take no
    // part in equality.
    return Utils.enhancedDeepEquals(this._value.value(), other._value.value());
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(_value.value());
  }

  public static final class _Deserializer
      extends
        OneOfDeserializer<SpeechConfigUnion> {

    public _Deserializer() {
      // Lists the two candidate types in the same order as the factory methods.
      super(
          SpeechConfigUnion.class,
          false,
          Utils.TypeReferenceWithShape.of(new TypeReference<SpeakerConfig>() {}, Utils.JsonShape.DEFAULT),
          Utils.TypeReferenceWithShape.of(new TypeReference<List<SpeechConfig>>() {}, Utils.JsonShape.DEFAULT)
      );
    }
  }

  @Override
  public String toString() {
    return Utils.toString(SpeechConfigUnion.class, "value", _value);
  }
}
