/*
 * Maps network strings for an environment create request to shared instances, so that known and
 * unknown strings both survive a JSON round trip. of() returns the registered instance for a
 * string, or creates and caches one. asEnum() and isKnown() tell the listed values apart from the
 * rest. The static fields must run in their declared order.
 */
package com.google.genai.gaos.models.environments;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class CreateEnvironmentRequestNetworkEnum {

	/** Static instance with the value DISABLED. */
	public static final CreateEnvironmentRequestNetworkEnum DISABLED = new CreateEnvironmentRequestNetworkEnum("disabled");

	/**
	 * Must stay below DISABLED, because createValuesMap reads it and would store null if this ran
	 * first.
	 */
	private static final Map<String, CreateEnvironmentRequestNetworkEnum> values = createValuesMap();
	private static final Map<String, CreateEnvironmentRequestNetworkEnumEnum> enums = createEnumsMap();

	private final String value;

	private CreateEnvironmentRequestNetworkEnum(String value) {
		this.value = value;
	}

	/** Factory method for CreateEnvironmentRequestNetworkEnum from {@link String}. */
	@JsonCreator
	public static CreateEnvironmentRequestNetworkEnum of(String value) {
		// The lock guards the LinkedHashMap, which is not thread-safe, for both of() and values().
		synchronized (CreateEnvironmentRequestNetworkEnum.class) {
			// For example, of("disabled") returns DISABLED itself, while a first of("x") adds a
			// new instance that later calls with "x" get back.
			return values.computeIfAbsent(value, v -> new CreateEnvironmentRequestNetworkEnum(v));
		}
	}

	/** Get the String value of this CreateEnvironmentRequestNetworkEnum. */
	@JsonValue
	public String value() {
		return value;
	}

	public Optional<CreateEnvironmentRequestNetworkEnumEnum> asEnum() {
		// An unlisted string such as "x" finds no key and yields an empty Optional.
		return Optional.<CreateEnvironmentRequestNetworkEnumEnum>ofNullable(enums.getOrDefault(value, null));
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

		CreateEnvironmentRequestNetworkEnum other = (CreateEnvironmentRequestNetworkEnum) obj;
		// Equality and the hash depend only on the string, so a separately made instance with the
		// same value still matches.
		return Objects.equals(value, other.value);
	}

	@Override
	public String toString() {
		return "CreateEnvironmentRequestNetworkEnum [value=" + value + "]";
	}

	/** Get all available values for CreateEnvironmentRequestNetworkEnum as an array. */
	public static CreateEnvironmentRequestNetworkEnum[] values() {
		synchronized (CreateEnvironmentRequestNetworkEnum.class) {
			// A snapshot in insertion order: DISABLED first, then values added through of().
			return values.values().toArray(new CreateEnvironmentRequestNetworkEnum[0]);
		}
	}

	private static final Map<String, CreateEnvironmentRequestNetworkEnum> createValuesMap() {
		Map<String, CreateEnvironmentRequestNetworkEnum> values = new LinkedHashMap<>();
		values.put("disabled", DISABLED);
		return values;
	}

	private static final Map<String, CreateEnvironmentRequestNetworkEnumEnum> createEnumsMap() {
		Map<String, CreateEnvironmentRequestNetworkEnumEnum> values = new HashMap<>();
		// Each key must equal its constant's value() for asEnum to find it.
		values.put("disabled", CreateEnvironmentRequestNetworkEnumEnum.DISABLED);
		return values;
	}

	/** An enum representing the values of {@link CreateEnvironmentRequestNetworkEnum}. */
	public enum CreateEnvironmentRequestNetworkEnumEnum {
		DISABLED("disabled");

		private final String value;

		private CreateEnvironmentRequestNetworkEnumEnum(String value) {
			this.value = value;
		}

		/** Get the String value of this CreateEnvironmentRequestNetworkEnumEnum. */
		public String value() {
			return value;
		}
	}
}
