package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.genai.gaos.utils.OneOfDeserializer;
import com.google.genai.gaos.utils.TypedObject;
import com.google.genai.gaos.utils.Utils;

import java.util.Optional;

@JsonDeserialize(using = Network._Deserializer.class)
public class Network {

  @JsonValue private final TypedObject value;

  private Network(TypedObject value) {
    this.value = value;
  }

  /** Creates a union value holding an {@link EnvironmentNetworkEgressAllowlist EnvironmentNetworkEgressAllowlist}. */
  public static Network of(EnvironmentNetworkEgressAllowlist value) {
    // Null is rejected here, so for instances built with of() the held value is never null and
    // exactly one typed accessor returns a value.
    Utils.checkNotNull(value, "value");
    return new Network(
        TypedObject.of(
            value, Utils.JsonShape.DEFAULT, new TypeReference<EnvironmentNetworkEgressAllowlist>() {}));
  }

  /** Creates a union value holding a {@link NetworkEnum NetworkEnum}. */
  public static Network of(NetworkEnum value) {
    Utils.checkNotNull(value, "value");
    return new Network(
        TypedObject.of(value, Utils.JsonShape.DEFAULT, new TypeReference<NetworkEnum>() {}));
  }
  /**
   * Attempts to access the underlying value as {@link EnvironmentNetworkEgressAllowlist EnvironmentNetworkEgressAllowlist}.
   *
   * @return The value as {@link EnvironmentNetworkEgressAllowlist EnvironmentNetworkEgressAllowlist}, or
   *     {@code Optional.empty()} if the type does not match.
   */
  public Optional<EnvironmentNetworkEgressAllowlist> environmentNetworkEgressAllowlist() {
    if (value.value() instanceof EnvironmentNetworkEgressAllowlist) {
      return Optional.of((EnvironmentNetworkEgressAllowlist) value.value());
    }
    return Optional.empty();
  }

  /**
   * Attempts to access the underlying value as {@link NetworkEnum NetworkEnum}.
   *
   * @return The value as {@link NetworkEnum NetworkEnum}, or {@code Optional.empty()} if the
   *     type does not match.
   */
  public Optional<NetworkEnum> networkEnum() {
    if (value.value() instanceof NetworkEnum) {
      return Optional.of((NetworkEnum) value.value());
    }
    return Optional.empty();
  }

  /**
   * Neither factory stores a JsonNode, so this is empty for any value built with of().
   */
  public Optional<JsonNode> asJson() {
    if (value.value() instanceof JsonNode) {
      return Optional.of((JsonNode) value.value());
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
    Network other = (Network) o;
    // Compares only the held values, so the shape and type reference stored alongside them affect
    // neither equality nor the hash.
    return Utils.enhancedDeepEquals(this.value.value(), other.value.value());
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(value.value());
  }

  public static final class _Deserializer extends OneOfDeserializer<Network> {
    public _Deserializer() {
      // The two candidate types must match the two of() factories. Adding a variant means adding a
      // factory, an accessor and an entry here.
      super(Network.class, false, Utils.TypeReferenceWithShape.of(new TypeReference<EnvironmentNetworkEgressAllowlist>() {}, Utils.JsonShape.DEFAULT), Utils.TypeReferenceWithShape.of(new TypeReference<NetworkEnum>() {}, Utils.JsonShape.DEFAULT));
    }
  }

  @Override
  public String toString() {
    return Utils.toString(Network.class,
            "value", value);
  }
}
