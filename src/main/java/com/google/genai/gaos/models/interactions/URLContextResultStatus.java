package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/** Retrieval outcome for one URL. */
public class URLContextResultStatus {
    /**
     * of() hands back these same objects for their strings, so of("success") == SUCCESS.
     */
    public static final URLContextResultStatus SUCCESS = new URLContextResultStatus("success");

    public static final URLContextResultStatus ERROR = new URLContextResultStatus("error");

    public static final URLContextResultStatus PAYWALL = new URLContextResultStatus("paywall");

    public static final URLContextResultStatus UNSAFE = new URLContextResultStatus("unsafe");

    private final String value;

    /**
     * This must stay below the four constants. Static fields initialize in source order, and if it
     * were moved up, the map would be filled with null instances.
     */
    private static final Map<String, URLContextResultStatus> values = createValuesMap();

    /**
     * This map is fixed at the four enum entries. Strings added later through of() never enter it,
     * so they stay unknown.
     */
    private static final Map<String, URLContextResultStatusEnum> enums = createEnumsMap();

    private URLContextResultStatus(String value) {
        this.value = value;
    }

    /**
     * Creates a new instance of {@code URLContextResultStatus} with the given value. If a predefined
     * value with this string already exists, that instance is returned instead.
     */
    @JsonCreator
    public static URLContextResultStatus of(String value) {
        // values is a plain LinkedHashMap that this method grows, so it takes the class lock, the
        // same one values() uses. Each distinct unseen string is cached for the life of the class.
        synchronized (URLContextResultStatus.class) {
            return values.computeIfAbsent(value, v -> new URLContextResultStatus(v));
        }
    }

    /** Returns the string value of this instance. */
    @JsonValue
    public String value() {
        return this.value;
    }

    /**
     * Represent this instance as a {@code URLContextResultStatusEnum}
     *
     * @return An {@code Optional} URLContextResultStatusEnum instance equal to this instance. If this instance represents a
     *     value for which there is no corresponding enum entry, i.e. {@link #isKnown()} is false,
     *     empty is returned
     */
    public Optional<URLContextResultStatusEnum> asEnum() {
        // For a string outside the four known ones, this yields empty.
        return Optional.ofNullable(enums.getOrDefault(this.value, null));
    }

    /** Return true if this instance has a known string value, false otherwise. */
    public boolean isKnown() {
        return this.asEnum().isPresent();
    }

    @Override
    public int hashCode() {
        // Identity is the string alone. An instance from of() with a known string equals, and
        // hashes like, the predefined constant.
        return Objects.hash(value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        URLContextResultStatus other = (URLContextResultStatus) obj;
        return Objects.equals(this.value, other.value);
    }

    @Override
    public String toString() {
        return "URLContextResultStatus [value=" + this.value + "]";
    }

    /** Returns the {@code URLContextResultStatus} values currently known to the SDK. */
    public static URLContextResultStatus[] values() {
        synchronized (URLContextResultStatus.class) {
            // This returns a copy taken under the lock. Order is the four predefined values, then
            // others in the order of() first saw them.
            return values.values().toArray(new URLContextResultStatus[0]);
        }
    }

    private static final Map<String, URLContextResultStatus> createValuesMap() {
        // Insertion order is kept so that values() lists the predefined entries first.
        Map<String, URLContextResultStatus> values = new LinkedHashMap<>();
        values.put(URLContextResultStatusEnum.SUCCESS.value(), SUCCESS);
        values.put(URLContextResultStatusEnum.ERROR.value(), ERROR);
        values.put(URLContextResultStatusEnum.PAYWALL.value(), PAYWALL);
        values.put(URLContextResultStatusEnum.UNSAFE.value(), UNSAFE);
        return values;
    }

    private static final Map<String, URLContextResultStatusEnum> createEnumsMap() {
        Map<String, URLContextResultStatusEnum> enums = new HashMap<>();
        enums.put(URLContextResultStatusEnum.SUCCESS.value(), URLContextResultStatusEnum.SUCCESS);
        enums.put(URLContextResultStatusEnum.ERROR.value(), URLContextResultStatusEnum.ERROR);
        enums.put(URLContextResultStatusEnum.PAYWALL.value(), URLContextResultStatusEnum.PAYWALL);
        enums.put(URLContextResultStatusEnum.UNSAFE.value(), URLContextResultStatusEnum.UNSAFE);
        return enums;
    }

    /** An enum representation of {@code URLContextResultStatus} */
    public static enum URLContextResultStatusEnum {
        SUCCESS("success"),

        ERROR("error"),

        PAYWALL("paywall"),

        UNSAFE("unsafe");

        private final String value;

        private URLContextResultStatusEnum(String value) {
            this.value = value;
        }

        /** Returns the enum's string value. */
        public String value() {
            return this.value;
        }
    }
}
