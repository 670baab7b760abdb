package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Open set of service tier values.
 */
public class ServiceTier {
    /**
     * Declared before the values map on purpose. Static fields initialize in textual order, so
     * moving the map above these would fill it with nulls.
     */
    public static final ServiceTier FLEX = new ServiceTier("flex"); 

    public static final ServiceTier STANDARD = new ServiceTier("standard"); 

    public static final ServiceTier PRIORITY = new ServiceTier("priority"); 

    public static final ServiceTier DEFERRED = new ServiceTier("deferred"); 

    private final String value;

    private ServiceTier(String value) {
        this.value = value;
    }

    /**
     * Returns the instance for a string value, creating and caching it if it is not known yet.
     *
     * @param value The string value.
     * @return The matching instance.
     */
    @JsonCreator
    public static ServiceTier of(String value) {
        // All reads and writes of the shared LinkedHashMap happen under the class lock. Unknown
        // strings are kept rather than rejected, so each distinct tier string stays cached and
        // later calls return that same instance.
        synchronized (ServiceTier.class) {
            return values.computeIfAbsent(value, v -> new ServiceTier(v));
        }
    }

    /**
     * Returns the string value.
     *
     * @return The string value.
     */
    @JsonValue
    public String value() {
        return value;
    }

    /**
     * Returns the known enum constant if one exists.
     *
     * @return Optional containing the known enum constant, or empty if this value is not a known
     *     constant.
     */
    public Optional<ServiceTierEnum> asEnum() {
        // Only the four listed strings map to an enum constant. A cached unknown tier gives empty
        // here, and isKnown returns false.
        return Optional.ofNullable(enums.getOrDefault(value, null));
    }

    /** Returns true if this instance has a known enum constant. */
    public boolean isKnown() {
        return asEnum().isPresent();
    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;

        ServiceTier other = (ServiceTier) obj;

        return Objects.equals(value, other.value);
    }


    /**
     * Returns a description containing the string value.
     *
     * @return The description.
     */
    @Override
    public String toString() {
        return "ServiceTier [value=" + value + "]";
    }

    /** Type-safe enum over the open type string */
    public enum ServiceTierEnum {
        FLEX("flex"),
        STANDARD("standard"),
        PRIORITY("priority"),
        DEFERRED("deferred");

        private final String value;

        private ServiceTierEnum(String value) {
            this.value = value;
        }

        /**
         * Returns the string value associated with this enum constant.
         *
         * @return The string value.
         */
        public String value() {
            return value;
        }
    }

    /**
     * Returns all instances created so far, including the predefined constants.
     *
     * @return An array containing the instances.
     */
    public static ServiceTier[] values() {
        synchronized (ServiceTier.class) {
            // Copies under the lock, in this order: the four predefined tiers, then unknown ones
            // by first appearance.
            return values.values().toArray(new ServiceTier[0]);
        }
    }

    private static final Map<String, ServiceTier> values = createValuesMap();

    private static final Map<String, ServiceTier> createValuesMap() {
        Map<String, ServiceTier> map = new LinkedHashMap<>();
        map.put("flex", FLEX);
        map.put("standard", STANDARD);
        map.put("priority", PRIORITY);
        map.put("deferred", DEFERRED);
        return map;
    }

    private static final Map<String, ServiceTierEnum> enums = createEnumsMap();

    private static final Map<String, ServiceTierEnum> createEnumsMap() {
        Map<String, ServiceTierEnum> map = new HashMap<>();
        map.put("flex", ServiceTierEnum.FLEX);
        map.put("standard", ServiceTierEnum.STANDARD);
        map.put("priority", ServiceTierEnum.PRIORITY);
        map.put("deferred", ServiceTierEnum.DEFERRED);
        return map;
    }
}
