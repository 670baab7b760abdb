/*
 * Models the network setting as an open set of strings: of() hands out one shared instance per
 * string and registers a new one for any string not seen before, so values beyond the known list
 * still read from and write to JSON unchanged through @JsonCreator and @JsonValue. The registry
 * map is read and written only under the class lock. asEnum() maps an instance to the closed
 * NetworkEnumEnum only when its string is in the second map, which holds just "disabled".
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/** Enable or limit network access for the environment */
public class NetworkEnum {

    /**
     * Network access is disabled
     */
    public static final NetworkEnum DISABLED = new NetworkEnum("disabled");

    /**
     * The wire string alone drives equality, hashing and JSON output, so two instances with the
     * same string are interchangeable.
     */
    private final String value;

    private NetworkEnum(String value) {
        this.value = value;
    }

    @JsonCreator
    public static NetworkEnum of(String value) {
        // The lock is needed because the registry is a plain LinkedHashMap; for example, two
        // threads calling of("open") at once both get the same instance, which then also appears
        // in values().
        synchronized (NetworkEnum.class) {
            return values.computeIfAbsent(value, v -> new NetworkEnum(v));
        }
    }

    @JsonValue
    public String value() {
        return value;
    }

    public Optional<NetworkEnumEnum> asEnum() {
        // Strings registered only through of() have no enum entry, so this is empty for them.
        return Optional.ofNullable(enums.getOrDefault(this.value, null));
    }

    public boolean isKnown() {
        return this.asEnum().isPresent();
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.value);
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
        NetworkEnum other = (NetworkEnum) obj;
        return Objects.equals(this.value, other.value);
    }

    @Override
    public String toString() {
        return "NetworkEnum [value=" + value + "]";
    }

    public static NetworkEnum[] values() {
        synchronized (NetworkEnum.class) {
            return values.values().toArray(new NetworkEnum[0]);
        }
    }

    /**
     * Must stay below DISABLED: static fields initialize in source order, so createValuesMap reads
     * an already-built constant rather than null.
     */
    private static final Map<String, NetworkEnum> values = createValuesMap();

    private static final Map<String, NetworkEnumEnum> enums = createEnumsMap();

    private static final Map<String, NetworkEnum> createValuesMap() {
        final Map<String, NetworkEnum> values = new LinkedHashMap<>();
        values.put("disabled", NetworkEnum.DISABLED);
        return values;
    }

    private static final Map<String, NetworkEnumEnum> createEnumsMap() {
        final Map<String, NetworkEnumEnum> enums = new HashMap<>();
        enums.put("disabled", NetworkEnumEnum.DISABLED);
        return enums;
    }

    public static enum NetworkEnumEnum {

        /**
         * Network access is disabled
         */
        DISABLED("disabled");

        private final String value;

        private NetworkEnumEnum(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

}
