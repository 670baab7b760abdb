/*
 * Models an open-ended string enum for network settings. Known strings map to the nested Java
 * enum, and any other string is still accepted as an instance and cached. Jackson builds instances
 * through of() and writes them back as their plain string via value().
 */
package com.google.genai.gaos.models.environments;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class EnvironmentNetworkEnum {

	/** Static instance with the value DISABLED. */
	public static final EnvironmentNetworkEnum DISABLED = new EnvironmentNetworkEnum("disabled");

	/**
	 * Must stay declared after DISABLED, because static fields initialise in source order and
	 * createValuesMap would otherwise store a null constant.
	 */
	private static final Map<String, EnvironmentNetworkEnum> values = createValuesMap();
	private static final Map<String, EnvironmentNetworkEnumEnum> enums = createEnumsMap();

	private final String value;

	private EnvironmentNetworkEnum(String value) {
		this.value = value;
	}

	/** Factory method for EnvironmentNetworkEnum from {@link String}. */
	@JsonCreator
	public static EnvironmentNetworkEnum of(String value) {
		synchronized (EnvironmentNetworkEnum.class) {
			// Interns by string: of("disabled") returns the DISABLED constant. of("x") creates one
			// instance on its first call, reuses it afterwards, and adds it to the map, so
			// values() then returns both in insertion order.
			return values.computeIfAbsent(value, v -> new EnvironmentNetworkEnum(v));
		}
	}

	/** Get the String value of this EnvironmentNetworkEnum. */
	@JsonValue
	public String value() {
		return value;
	}

	public Optional<EnvironmentNetworkEnumEnum> asEnum() {
		// Only strings listed in createEnumsMap map to a constant, so an instance made from an
		// unrecognised string yields empty here and isKnown() is false.
		return Optional.<EnvironmentNetworkEnumEnum>ofNullable(enums.getOrDefault(value, null));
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

		EnvironmentNetworkEnum other = (EnvironmentNetworkEnum) obj;
		// Equality rests on the string alone, which keeps it consistent with hashCode.
		return Objects.equals(value, other.value);
	}

	@Override
	public String toString() {
		return "EnvironmentNetworkEnum [value=" + value + "]";
	}

	/** Get all available values for EnvironmentNetworkEnum as an array. */
	public static EnvironmentNetworkEnum[] values() {
		synchronized (EnvironmentNetworkEnum.class) {
			return values.values().toArray(new EnvironmentNetworkEnum[0]);
		}
	}

	private static final Map<String, EnvironmentNetworkEnum> createValuesMap() {
		Map<String, EnvironmentNetworkEnum> values = new LinkedHashMap<>();
		values.put("disabled", DISABLED);
		return values;
	}

	private static final Map<String, EnvironmentNetworkEnumEnum> createEnumsMap() {
		Map<String, EnvironmentNetworkEnumEnum> values = new HashMap<>();
		values.put("disabled", EnvironmentNetworkEnumEnum.DISABLED);
		return values;
	}

	/** An enum representing the values of {@link EnvironmentNetworkEnum}. */
	public enum EnvironmentNetworkEnumEnum {
		DISABLED("disabled");

		private final String value;

		private EnvironmentNetworkEnumEnum(String value) {
			this.value = value;
		}

		/** Get the String value of this EnvironmentNetworkEnumEnum. */
		public String value() {
			return value;
		}
	}
}
