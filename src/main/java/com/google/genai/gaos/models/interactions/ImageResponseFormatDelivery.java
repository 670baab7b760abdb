package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * How the image data is delivered.
 */

public class ImageResponseFormatDelivery {

    /** A constant holding the {@code ImageResponseFormatDelivery#INLINE} enum value. */
    public static final ImageResponseFormatDelivery INLINE = new ImageResponseFormatDelivery("inline");
    /** A constant holding the {@code ImageResponseFormatDelivery#URI} enum value. */
    public static final ImageResponseFormatDelivery URI = new ImageResponseFormatDelivery("uri");

    /**
     * Must come after INLINE and URI. Otherwise createValuesMap reads them as null and class
     * initialization fails.
     */
    private static final Map<String, ImageResponseFormatDelivery> values = createValuesMap();

    /**
     * Only "inline" and "uri" ever resolve here. Strings added through of() are not added to this
     * map.
     */
    private static final Map<String, ImageResponseFormatDeliveryEnum> enums = createEnumsMap();

    private final String value;

    private ImageResponseFormatDelivery(String value) {
        this.value = value;
    }

    /**
     * The inverse of {@code value()}: translates a raw {@code String} value into the
     * corresponding constant. An unrecognized {@code value} gets a new instance, which is
     * cached and returned again for later calls with the same {@code value}.
     *
     * @param value the {@code String} representation of the {@code ImageResponseFormatDelivery} enum constant
     * @return the enum constant for the given {@code value}, or a new instance wrapping the
     *     provided {@code value} if it is not recognized
     */
    @JsonCreator
    public static ImageResponseFormatDelivery of(String value) {
        // of() may insert into the shared LinkedHashMap, so the class lock serializes it with
        // values(). An unrecognized string is cached and kept, so later calls return the same
        // instance.
        synchronized(ImageResponseFormatDelivery.class) {
            return values.computeIfAbsent(value, v -> new ImageResponseFormatDelivery(v));
        }
    }

    /**
     * Serialized as the plain string, for example "uri".
     */
    @JsonValue
    public String value() {
        return this.value;
    }

    /**
     * Returns the corresponding {@code ImageResponseFormatDeliveryEnum} enum constant, if one exists,
     * otherwise {@code Optional#empty()}.
     * @return An {@code Optional<ImageResponseFormatDeliveryEnum>}.
     */
    public Optional<ImageResponseFormatDeliveryEnum> asEnum() {
        // Returns an empty Optional for any string other than "inline" or "uri".
        return Optional.ofNullable(enums.getOrDefault(value, null));
    }

    /**
     * Indicates whether {@code value} corresponds to a predefined
     * {@code ImageResponseFormatDeliveryEnum} constant.
     * @return true if this class instance corresponds to a {@code ImageResponseFormatDeliveryEnum} value
     *     or false if this is a custom value that does not have a corresponding predefined
     *     constant of type {@code ImageResponseFormatDeliveryEnum}.
     */
    public boolean isKnown() {
        return asEnum().isPresent();
    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ImageResponseFormatDelivery other = (ImageResponseFormatDelivery) obj;
        return Objects.equals(this.value, other.value);
    }

    @Override
    public String toString() {
        return "ImageResponseFormatDelivery" + " [value=" + value + "]";
    }

    /**
     * Snapshot under the lock: INLINE, URI, then any cached unrecognized values in first-seen
     * order.
     */
    public static ImageResponseFormatDelivery[] values() {
        synchronized(ImageResponseFormatDelivery.class) {
            return values.values().toArray(new ImageResponseFormatDelivery[0]);
        }
    }

    private static final Map<String, ImageResponseFormatDelivery> createValuesMap(){
        Map<String, ImageResponseFormatDelivery> values = new LinkedHashMap<>();
        values.put(INLINE.value(), INLINE);
        values.put(URI.value(), URI);
        return values;
    }

    /**
     * Keys must equal the constants' strings for isKnown() to hold for them.
     */
    private static final Map<String, ImageResponseFormatDeliveryEnum> createEnumsMap(){
        Map<String, ImageResponseFormatDeliveryEnum> enums = new HashMap<>();
        enums.put("inline", ImageResponseFormatDeliveryEnum.INLINE);
        enums.put("uri", ImageResponseFormatDeliveryEnum.URI);
        return enums;
    }

    
    /**
     * How the image data is delivered.
     */
    public enum ImageResponseFormatDeliveryEnum {
        INLINE("inline"),
        URI("uri");

        private final String value;

        ImageResponseFormatDeliveryEnum(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }
}
