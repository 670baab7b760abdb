/*
 * Holds one of two network configurations, an egress allowlist object or the string enum, wrapped
 * in a TypedObject that records its Java type. Callers build it through the overloaded of() and
 * read it back through typed accessors, which return empty unless the stored value has that type.
 * Jackson writes the wrapped value directly and reads it through the nested deserializer.
 */
package com.google.genai.gaos.models.environments;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.genai.gaos.models.interactions.EnvironmentNetworkEgressAllowlist;
import com.google.genai.gaos.utils.OneOfDeserializer;
import com.google.genai.gaos.utils.TypedObject;
import com.google.genai.gaos.utils.Utils;

import java.util.Optional;

/** Network access configuration for the environment. */
@JsonDeserialize(using = EnvironmentNetworkUnion._Deserializer.class)
public class EnvironmentNetworkUnion {

	/**
	 * Set once by the private constructor, so an instance never changes its variant after
	 * creation.
	 */
	@JsonValue private final TypedObject value;

	private EnvironmentNetworkUnion(TypedObject value) {
		this.value = value;
	}

	/** Factory method for Union variant EnvironmentNetworkEgressAllowlist. */
	public static EnvironmentNetworkUnion of(EnvironmentNetworkEgressAllowlist value) {
		Utils.checkNotNull(value, "value");
		return new EnvironmentNetworkUnion(
				TypedObject.of(
						value,
						Utils.JsonShape.DEFAULT,
						new TypeReference<EnvironmentNetworkEgressAllowlist>() {}));
	}

	/**
	 * Factory method for Union variant EnvironmentNetworkEnum.
	 * A string enum.
	 */
	public static EnvironmentNetworkUnion of(EnvironmentNetworkEnum value) {
		Utils.checkNotNull(value, "value");
		return new EnvironmentNetworkUnion(
				TypedObject.of(
						value, Utils.JsonShape.DEFAULT, new TypeReference<EnvironmentNetworkEnum>() {}));
	}

	/** Returns the value as the specified Union variant type. */
	public Optional<EnvironmentNetworkEgressAllowlist> environmentNetworkEgressAllowlist() {
		// Tests the runtime class of the payload rather than a stored tag, so this and
		// environmentNetworkEnum() cannot both return a value for one instance.
		if (value.value() instanceof EnvironmentNetworkEgressAllowlist) {
			return Optional.of((EnvironmentNetworkEgressAllowlist) value.value());
		} else {
			return Optional.empty();
		}
	}

	/**
	 * Returns the value as the specified Union variant type.
	 * A string enum.
	 */
	public Optional<EnvironmentNetworkEnum> environmentNetworkEnum() {
		if (value.value() instanceof EnvironmentNetworkEnum) {
			return Optional.of((EnvironmentNetworkEnum) value.value());
		} else {
			return Optional.empty();
		}
	}

	/** Returns the value as raw JSON. */
	public Optional<JsonNode> asJson() {
		// Present only when the wrapped payload is itself a JsonNode rather than one of the two
		// typed variants.
		if (value.value() instanceof JsonNode) {
			return Optional.of((JsonNode) value.value());
		} else {
			return Optional.empty();
		}
	}

	/**
	 * A custom deserializer for EnvironmentNetworkUnion is used to determine the value type during
	 * deserialization.
	 */
	public static final class _Deserializer
			extends OneOfDeserializer<EnvironmentNetworkUnion> {

		public _Deserializer() {
			// Hands OneOfDeserializer the union class and both candidate types, each with the
			// default JSON shape. A new variant needs an entry here as well as a factory and an
			// accessor.
			super(
					EnvironmentNetworkUnion.class,
					false,
					Utils.TypeReferenceWithShape.of(
							new TypeReference<EnvironmentNetworkEgressAllowlist>() {},
							Utils.JsonShape.DEFAULT),
					Utils.TypeReferenceWithShape.of(
							new TypeReference<EnvironmentNetworkEnum>() {}, Utils.JsonShape.DEFAULT));
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		EnvironmentNetworkUnion other = (EnvironmentNetworkUnion) o;
		// Compares the unwrapped payloads, so the TypeReference held by each TypedObject plays no
		// part, and hashCode hashes the same payload.
		return Utils.enhancedDeepEquals(this.value.value(), other.value.value());
	}

	@Override
	public int hashCode() {
		return Utils.enhancedHash(this.value.value());
	}

	@Override
	public String toString() {
		return Utils.toString(EnvironmentNetworkUnion.class, "value", value);
	}
}
