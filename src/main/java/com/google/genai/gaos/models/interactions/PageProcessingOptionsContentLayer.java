/*
 * Models a page content layer as an open set of strings, with "page_image" and "page_text"
 * predefined. of() returns the shared instance for a string and creates and registers one for any
 * other string, so unfamiliar layers still pass through JSON unchanged. All access to the registry
 * goes through the class lock. asEnum() turns an instance into the closed
 * PageProcessingOptionsContentLayerEnum only for the two predefined strings.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class PageProcessingOptionsContentLayer {

    /**
     * Both constants are placed in the registry during class initialization, so of("page_image")
     * returns this exact object.
     */
    public static final PageProcessingOptionsContentLayer PAGE_IMAGE = new PageProcessingOptionsContentLayer(
            "page_image");

    public static final PageProcessingOptionsContentLayer PAGE_TEXT = new PageProcessingOptionsContentLayer(
            "page_text");

    private final String value;

    private PageProcessingOptionsContentLayer(String value) {
        this.value = value;
    }

    @JsonCreator
    public static PageProcessingOptionsContentLayer of(String value) {
        synchronized (PageProcessingOptionsContentLayer.class) {
            // For example, of("page_text") returns PAGE_TEXT, while of("layout") creates an
            // instance, stores it and returns that same object on later calls, and its isKnown()
            // is false.
            return values.computeIfAbsent(value, v -> new PageProcessingOptionsContentLayer(v));
        }
    }

    @JsonValue
    public String value() {
        return value;
    }

    public Optional<PageProcessingOptionsContentLayerEnum> asEnum() {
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
        PageProcessingOptionsContentLayer other = (PageProcessingOptionsContentLayer) obj;
        return Objects.equals(this.value, other.value);
    }

    @Override
    public String toString() {
        return "PageProcessingOptionsContentLayer [value=" + value + "]";
    }

    /**
     * The array follows insertion order: PAGE_IMAGE, PAGE_TEXT, then each string first registered
     * through of(), so it grows as new strings arrive.
     */
    public static PageProcessingOptionsContentLayer[] values() {
        synchronized (PageProcessingOptionsContentLayer.class) {
            return values.values().toArray(new PageProcessingOptionsContentLayer[0]);
        }
    }

    /**
     * Must stay after both constants: static fields initialize top to bottom, so createValuesMap
     * sees them already built rather than null.
     */
    private static final Map<String, PageProcessingOptionsContentLayer> values = createValuesMap();

    private static final Map<String, PageProcessingOptionsContentLayerEnum> enums = createEnumsMap();

    private static final Map<String, PageProcessingOptionsContentLayer> createValuesMap() {
        final Map<String, PageProcessingOptionsContentLayer> values = new LinkedHashMap<>();
        values.put("page_image", PageProcessingOptionsContentLayer.PAGE_IMAGE);
        values.put("page_text", PageProcessingOptionsContentLayer.PAGE_TEXT);
        return values;
    }

    private static final Map<String, PageProcessingOptionsContentLayerEnum> createEnumsMap() {
        final Map<String, PageProcessingOptionsContentLayerEnum> enums = new HashMap<>();
        enums.put("page_image", PageProcessingOptionsContentLayerEnum.PAGE_IMAGE);
        enums.put("page_text", PageProcessingOptionsContentLayerEnum.PAGE_TEXT);
        return enums;
    }

    /**
     * Holds one constant per predefined string; asEnum() reaches it through the enums map, not
     * through this enum's own value field.
     */
    public static enum PageProcessingOptionsContentLayerEnum {

        PAGE_IMAGE("page_image"),

        PAGE_TEXT("page_text");

        private final String value;

        private PageProcessingOptionsContentLayerEnum(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

}
