/*
 * Holds an injection location that is either one InjectionLocationEnum or a list of them, boxed in
 * a TypedObject together with its Jackson type. The of factories build the box, Jackson writes out
 * only the inner value through @JsonValue, and _Deserializer turns JSON back into one of the two
 * shapes. Callers find out which shape is held from the Optional accessors, each of which runs an
 * instanceof check on the inner value.
 */
package com.google.genai.gaos.models.credentials;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.genai.gaos.utils.OneOfDeserializer;
import com.google.genai.gaos.utils.TypedObject;
import com.google.genai.gaos.utils.Utils;

import java.util.List;
import java.util.Optional;

@JsonDeserialize(
    using = EnvironmentVariableUpdateConfigInjectionLocation._Deserializer.class
)
public class EnvironmentVariableUpdateConfigInjectionLocation {

  /**
   * Serialized in place of the wrapper, so the JSON is a bare string or array rather than an
   * object with a value field.
   */
  @JsonValue
  private final TypedObject value;

  private EnvironmentVariableUpdateConfigInjectionLocation(TypedObject value) {
    this.value = value;
  }

  /**
   * Static factory method to create a EnvironmentVariableUpdateConfigInjectionLocation from a InjectionLocationEnum.
   */
  public static EnvironmentVariableUpdateConfigInjectionLocation of(
      InjectionLocationEnum value) {
    Utils.checkNotNull(value, "value");
    return new EnvironmentVariableUpdateConfigInjectionLocation(TypedObject.of(value,
        Utils.JsonShape.DEFAULT, new TypeReference<InjectionLocationEnum>() {
        }));
  }

  /**
   * Static factory method to create a EnvironmentVariableUpdateConfigInjectionLocation from a List<InjectionLocationEnum>.
   */
  public static EnvironmentVariableUpdateConfigInjectionLocation of(
      List<InjectionLocationEnum> value) {
    Utils.checkNotNull(value, "value");
    // The anonymous TypeReference subclass keeps the element type List<InjectionLocationEnum>,
    // which erasure drops from the list object itself.
    return new EnvironmentVariableUpdateConfigInjectionLocation(TypedObject.of(value,
        Utils.JsonShape.DEFAULT, new TypeReference<List<InjectionLocationEnum>>() {
        }));
  }

  public Optional<InjectionLocationEnum> injectionLocationEnum() {
    if (value.value() instanceof InjectionLocationEnum) {
      return Optional.of((InjectionLocationEnum) value.value());
    } else {
      return Optional.empty();
    }
  }

  public Optional<List<InjectionLocationEnum>> arrayOfInjectionLocationEnum() {
    // The instanceof test can only see List, so the cast relies on the value having been stored as
    // List<InjectionLocationEnum>, as of(List) does.
    if (value.value() instanceof List<?>) {
      return Optional.of((List<InjectionLocationEnum>) value.value());
    } else {
      return Optional.empty();
    }
  }

  /**
   * Helper method to return the underlying Json node.
   */
  public Optional<JsonNode> asJson() {
    if (value.value() instanceof JsonNode) {
      return Optional.of((JsonNode) value.value());
    } else {
      return Optional.empty();
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || (this.getClass() != o.getClass())) {
      return false;
    }
    EnvironmentVariableUpdateConfigInjectionLocation other =
        (EnvironmentVariableUpdateConfigInjectionLocation) o;
    // Compares the unwrapped values rather than the TypedObject boxes, and hashCode hashes that
    // same inner value, so the two stay consistent.
    return Utils.enhancedDeepEquals(this.value.value(), other.value.value());
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(value.value());
  }

  public static final class _Deserializer extends OneOfDeserializer<EnvironmentVariableUpdateConfigInjectionLocation> {
    public _Deserializer() {
      // Registers the two accepted shapes, a single enum and a list of enums, each with the
      // default JSON shape.
      super(
          EnvironmentVariableUpdateConfigInjectionLocation.class,
          false,
          Utils.TypeReferenceWithShape.of(new TypeReference<InjectionLocationEnum>() {},
                Utils.JsonShape.DEFAULT),
            Utils.TypeReferenceWithShape.of(new TypeReference<List<InjectionLocationEnum>>() {
              }, Utils.JsonShape.DEFAULT));
    }
  }

  @Override
  public String toString() {
    return Utils.toString(EnvironmentVariableUpdateConfigInjectionLocation.class,
        "value", value);
  }
}
