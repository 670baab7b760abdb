/*
 * Keeps a registry of model identifiers and reuses one instance per distinct string, which makes
 * this an open enum: 39 predeclared constants, plus any other string passed to of(). The registry
 * is seeded from the constants in declaration order, and of() adds unseen strings on demand.
 * ModelEnum mirrors the predeclared strings, and a separate string-to-ModelEnum map backs asEnum()
 * and isKnown(). Jackson reads a JSON string through of() and writes an instance back as its bare
 * string, so deserialized values are looked up in the same registry.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/** The model that will complete the interaction. */
public class Model {

    /**
     * Each constant is built with the private constructor rather than of(), since the registry map
     * does not exist yet at this point; createValuesMap later registers these same objects, so
     * of("gemma-4-26b-a4b-it") returns this exact instance.
     */
    public static final Model GEMMA426B_A4B_IT = new Model("gemma-4-26b-a4b-it");

    public static final Model GEMMA431B_IT = new Model("gemma-4-31b-it");

    public static final Model GEMINI_FLASH_LATEST = new Model("gemini-flash-latest");

    public static final Model GEMINI_FLASH_LITE_LATEST = new Model("gemini-flash-lite-latest");

    public static final Model GEMINI_PRO_LATEST = new Model("gemini-pro-latest");

    public static final Model GEMINI25_FLASH = new Model("gemini-2.5-flash");

    public static final Model GEMINI25_PRO = new Model("gemini-2.5-pro");

    public static final Model GEMINI25_FLASH_LITE = new Model("gemini-2.5-flash-lite");

    public static final Model GEMINI35_FLASH_LITE = new Model("gemini-3.5-flash-lite");

    public static final Model GEMINI25_FLASH_IMAGE = new Model("gemini-2.5-flash-image");

    public static final Model GEMINI3_FLASH_PREVIEW = new Model("gemini-3-flash-preview");

    public static final Model GEMINI31_PRO_PREVIEW = new Model("gemini-3.1-pro-preview");

    public static final Model GEMINI31_PRO_PREVIEW_CUSTOMTOOLS = new Model("gemini-3.1-pro-preview-customtools");

    public static final Model GEMINI31_FLASH_LITE = new Model("gemini-3.1-flash-lite");

    public static final Model GEMINI31_FLASH_LITE_IMAGE = new Model("gemini-3.1-flash-lite-image");

    public static final Model GEMINI3_PRO_IMAGE = new Model("gemini-3-pro-image");

    public static final Model NANO_BANANA_PRO_PREVIEW = new Model("nano-banana-pro-preview");

    public static final Model GEMINI31_FLASH_IMAGE = new Model("gemini-3.1-flash-image");

    public static final Model GEMINI_NANO_BANANA21 = new Model("gemini-nano-banana-2.1");

    public static final Model GEMINI31_FLASH_TTS_PREVIEW = new Model("gemini-3.1-flash-tts-preview");

    public static final Model GEMINI35_FLASH = new Model("gemini-3.5-flash");

    public static final Model GEMINI36_FLASH = new Model("gemini-3.6-flash");

    public static final Model GEMINI37_FLASH = new Model("gemini-3.7-flash");

    public static final Model GEMINI38_FLASH = new Model("gemini-3.8-flash");

    public static final Model GEMINI4_ARGON = new Model("gemini-4-argon");

    public static final Model GEMINI4_CARBON = new Model("gemini-4-carbon");

    public static final Model GEMINI4_HYDROGEN = new Model("gemini-4-hydrogen");

    public static final Model GEMINI4_NEON = new Model("gemini-4-neon");

    public static final Model GEMINI38_FLASH_TTS = new Model("gemini-3.8-flash-tts");

    public static final Model GEMINI38_FLASH_LITE_TTS = new Model("gemini-3.8-flash-lite-tts");

    public static final Model GEMINI35_TRANSCRIBE = new Model("gemini-3.5-transcribe");

    public static final Model LYRIA3_CLIP_PREVIEW = new Model("lyria-3-clip-preview");

    public static final Model LYRIA3_PRO_PREVIEW = new Model("lyria-3-pro-preview");

    public static final Model GEMINI_ROBOTICS_ER16_PREVIEW = new Model("gemini-robotics-er-1.6-preview");

    public static final Model GEMINI_ROBOTICS_ER2_PREVIEW = new Model("gemini-robotics-er-2-preview");

    public static final Model LYRIA35 = new Model("lyria-3.5");

    public static final Model GEMINI_OMNI12_FLASH = new Model("gemini-omni-1.2-flash");

    public static final Model GEMINI_OMNI11_FLASH = new Model("gemini-omni-1.1-flash");

    public static final Model GEMINI_OMNI_FLASH_PREVIEW = new Model("gemini-omni-flash-preview");

    /** Known enum values for {@link Model}. */
    public enum ModelEnum {
        /**
         * Each entry's string must match a Model constant and also appear in createEnumsMap; an
         * entry missing from that map is never returned by asEnum().
         */
        GEMMA426B_A4B_IT("gemma-4-26b-a4b-it"),

        GEMMA431B_IT("gemma-4-31b-it"),

        GEMINI_FLASH_LATEST("gemini-flash-latest"),

        GEMINI_FLASH_LITE_LATEST("gemini-flash-lite-latest"),

        GEMINI_PRO_LATEST("gemini-pro-latest"),

        GEMINI25_FLASH("gemini-2.5-flash"),

        GEMINI25_PRO("gemini-2.5-pro"),

        GEMINI25_FLASH_LITE("gemini-2.5-flash-lite"),

        GEMINI35_FLASH_LITE("gemini-3.5-flash-lite"),

        GEMINI25_FLASH_IMAGE("gemini-2.5-flash-image"),

        GEMINI3_FLASH_PREVIEW("gemini-3-flash-preview"),

        GEMINI31_PRO_PREVIEW("gemini-3.1-pro-preview"),

        GEMINI31_PRO_PREVIEW_CUSTOMTOOLS("gemini-3.1-pro-preview-customtools"),

        GEMINI31_FLASH_LITE("gemini-3.1-flash-lite"),

        GEMINI31_FLASH_LITE_IMAGE("gemini-3.1-flash-lite-image"),

        GEMINI3_PRO_IMAGE("gemini-3-pro-image"),

        NANO_BANANA_PRO_PREVIEW("nano-banana-pro-preview"),

        GEMINI31_FLASH_IMAGE("gemini-3.1-flash-image"),

        GEMINI_NANO_BANANA21("gemini-nano-banana-2.1"),

        GEMINI31_FLASH_TTS_PREVIEW("gemini-3.1-flash-tts-preview"),

        GEMINI35_FLASH("gemini-3.5-flash"),

        GEMINI36_FLASH("gemini-3.6-flash"),

        GEMINI37_FLASH("gemini-3.7-flash"),

        GEMINI38_FLASH("gemini-3.8-flash"),

        GEMINI4_ARGON("gemini-4-argon"),

        GEMINI4_CARBON("gemini-4-carbon"),

        GEMINI4_HYDROGEN("gemini-4-hydrogen"),

        GEMINI4_NEON("gemini-4-neon"),

        GEMINI38_FLASH_TTS("gemini-3.8-flash-tts"),

        GEMINI38_FLASH_LITE_TTS("gemini-3.8-flash-lite-tts"),

        GEMINI35_TRANSCRIBE("gemini-3.5-transcribe"),

        LYRIA3_CLIP_PREVIEW("lyria-3-clip-preview"),

        LYRIA3_PRO_PREVIEW("lyria-3-pro-preview"),

        GEMINI_ROBOTICS_ER16_PREVIEW("gemini-robotics-er-1.6-preview"),

        GEMINI_ROBOTICS_ER2_PREVIEW("gemini-robotics-er-2-preview"),

        LYRIA35("lyria-3.5"),

        GEMINI_OMNI12_FLASH("gemini-omni-1.2-flash"),

        GEMINI_OMNI11_FLASH("gemini-omni-1.1-flash"),

        GEMINI_OMNI_FLASH_PREVIEW("gemini-omni-flash-preview");

        /**
         * The wire string for the entry, returned unchanged by value().
         */
        private final String value;

        private ModelEnum(String value) {
            this.value = value;
        }

        /** Returns the enum's string value. */
        public String value() {
            return value;
        }
    }

    private final String value;

    /**
     * Being private, the only outside route to an instance is of(), which checks the registry
     * first.
     */
    private Model(String value) {
        this.value = value;
    }

    /** Returns an instance of {@link Model} with the given value. */
    @JsonCreator
    public static Model of(String value) {
        // The registry is a plain LinkedHashMap that of() may write to, so both of() and values()
        // lock on the class to keep concurrent lookups and inserts consistent.
        synchronized (Model.class) {
            // A known or already-seen string returns the stored instance; a new string such as
            // "custom-x" gets a new Model that is kept in the registry for the life of the class,
            // so values() grows with every distinct string seen.
            return values.computeIfAbsent(value, v -> new Model(v));
        }
    }

    /** Returns the value of the enum. */
    @JsonValue
    public String value() {
        // Also used by Jackson as the serialized form, so an instance is written as its plain
        // string and not as an object.
        return value;
    }

    /**
     * Returns the known enum constant for this value,
     * or {@code Optional.empty()} if the value is not known.
     */
    public Optional<ModelEnum> asEnum() {
        // Looks up by string, not by instance, so of("gemini-2.5-flash").asEnum() gives
        // ModelEnum.GEMINI25_FLASH, while of("custom-x").asEnum() finds no key and returns empty;
        // getOrDefault with null behaves the same as get here.
        return Optional.ofNullable(enums.getOrDefault(value, null));
    }

    /** Returns true if the enum is a known constant. */
    public boolean isKnown() {
        // True only for strings that have an entry in the enums map, so values added at runtime
        // through of() report false.
        return asEnum().isPresent();
    }

    @Override
    public int hashCode() {
        // Hashes only the string, matching equals, so two instances holding the same string land
        // in the same hash bucket.
        return Objects.hash(value);
    }

    @Override
    public boolean equals(Object obj) {
        // Instances from of() are shared, so the identity check settles most comparisons before
        // the field is compared.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact runtime class, so an object of another class never equals a Model
        // even when it holds the same string.
        if (getClass() != obj.getClass()) {
            return false;
        }
        Model other = (Model) obj;
        // Equality rests on the string alone, which keeps it correct even for an instance the
        // registry does not hold.
        return Objects.equals(value, other.value);
    }

    @Override
    public String toString() {
        // Yields text such as "Model [value=gemini-2.5-flash]"; use value() when the bare string
        // is needed.
        return "Model [value=" + value + "]";
    }

    /** Returns an array of all {@link Model} values created so far. */
    public static Model[] values() {
        // Takes the same lock as of() so the copy cannot run while another thread inserts.
        synchronized (Model.class) {
            // Returns a new array: the 39 predeclared constants in declaration order, followed by
            // runtime-added values in the order of their first of() call; changing the array does
            // not change the registry.
            return values.values().toArray(new Model[0]);
        }
    }

    /**
     * Static fields initialize in textual order, so this line must stay below the constants; moved
     * above them, createValuesMap would read fields not yet set and store null for every known
     * string.
     */
    private static final Map<String, Model> values = createValuesMap();

    /**
     * Built once during class initialization and never written afterwards, so asEnum() reads it
     * without taking the lock.
     */
    private static final Map<String, ModelEnum> enums = createEnumsMap();

    /**
     * Every put must pair a string with the constant that holds that same string; a mismatch would
     * make of() return an instance whose value() differs from the string requested.
     */
    private static final Map<String, Model> createValuesMap() {
        // LinkedHashMap keeps insertion order, which is what gives values() its stable order.
        Map<String, Model> map = new LinkedHashMap<>();
        map.put("gemma-4-26b-a4b-it", GEMMA426B_A4B_IT);
        map.put("gemma-4-31b-it", GEMMA431B_IT);
        map.put("gemini-flash-latest", GEMINI_FLASH_LATEST);
        map.put("gemini-flash-lite-latest", GEMINI_FLASH_LITE_LATEST);
        map.put("gemini-pro-latest", GEMINI_PRO_LATEST);
        map.put("gemini-2.5-flash", GEMINI25_FLASH);
        map.put("gemini-2.5-pro", GEMINI25_PRO);
        map.put("gemini-2.5-flash-lite", GEMINI25_FLASH_LITE);
        map.put("gemini-3.5-flash-lite", GEMINI35_FLASH_LITE);
        map.put("gemini-2.5-flash-image", GEMINI25_FLASH_IMAGE);
        map.put("gemini-3-flash-preview", GEMINI3_FLASH_PREVIEW);
        map.put("gemini-3.1-pro-preview", GEMINI31_PRO_PREVIEW);
        map.put("gemini-3.1-pro-preview-customtools", GEMINI31_PRO_PREVIEW_CUSTOMTOOLS);
        map.put("gemini-3.1-flash-lite", GEMINI31_FLASH_LITE);
        map.put("gemini-3.1-flash-lite-image", GEMINI31_FLASH_LITE_IMAGE);
        map.put("gemini-3-pro-image", GEMINI3_PRO_IMAGE);
        map.put("nano-banana-pro-preview", NANO_BANANA_PRO_PREVIEW);
        map.put("gemini-3.1-flash-image", GEMINI31_FLASH_IMAGE);
        map.put("gemini-nano-banana-2.1", GEMINI_NANO_BANANA21);
        map.put("gemini-3.1-flash-tts-preview", GEMINI31_FLASH_TTS_PREVIEW);
        map.put("gemini-3.5-flash", GEMINI35_FLASH);
        map.put("gemini-3.6-flash", GEMINI36_FLASH);
        map.put("gemini-3.7-flash", GEMINI37_FLASH);
        map.put("gemini-3.8-flash", GEMINI38_FLASH);
        map.put("gemini-4-argon", GEMINI4_ARGON);
        map.put("gemini-4-carbon", GEMINI4_CARBON);
        map.put("gemini-4-hydrogen", GEMINI4_HYDROGEN);
        map.put("gemini-4-neon", GEMINI4_NEON);
        map.put("gemini-3.8-flash-tts", GEMINI38_FLASH_TTS);
        map.put("gemini-3.8-flash-lite-tts", GEMINI38_FLASH_LITE_TTS);
        map.put("gemini-3.5-transcribe", GEMINI35_TRANSCRIBE);
        map.put("lyria-3-clip-preview", LYRIA3_CLIP_PREVIEW);
        map.put("lyria-3-pro-preview", LYRIA3_PRO_PREVIEW);
        map.put("gemini-robotics-er-1.6-preview", GEMINI_ROBOTICS_ER16_PREVIEW);
        map.put("gemini-robotics-er-2-preview", GEMINI_ROBOTICS_ER2_PREVIEW);
        map.put("lyria-3.5", LYRIA35);
        map.put("gemini-omni-1.2-flash", GEMINI_OMNI12_FLASH);
        map.put("gemini-omni-1.1-flash", GEMINI_OMNI11_FLASH);
        map.put("gemini-omni-flash-preview", GEMINI_OMNI_FLASH_PREVIEW);
        return map;
    }

    /**
     * Each key must match a registry key and the ModelEnum entry with the same string, so that
     * isKnown() is true for every predeclared constant.
     */
    private static final Map<String, ModelEnum> createEnumsMap() {
        // Insertion order is not needed here because this map is only used for lookups by string.
        Map<String, ModelEnum> map = new HashMap<>();
        map.put("gemma-4-26b-a4b-it", ModelEnum.GEMMA426B_A4B_IT);
        map.put("gemma-4-31b-it", ModelEnum.GEMMA431B_IT);
        map.put("gemini-flash-latest", ModelEnum.GEMINI_FLASH_LATEST);
        map.put("gemini-flash-lite-latest", ModelEnum.GEMINI_FLASH_LITE_LATEST);
        map.put("gemini-pro-latest", ModelEnum.GEMINI_PRO_LATEST);
        map.put("gemini-2.5-flash", ModelEnum.GEMINI25_FLASH);
        map.put("gemini-2.5-pro", ModelEnum.GEMINI25_PRO);
        map.put("gemini-2.5-flash-lite", ModelEnum.GEMINI25_FLASH_LITE);
        map.put("gemini-3.5-flash-lite", ModelEnum.GEMINI35_FLASH_LITE);
        map.put("gemini-2.5-flash-image", ModelEnum.GEMINI25_FLASH_IMAGE);
        map.put("gemini-3-flash-preview", ModelEnum.GEMINI3_FLASH_PREVIEW);
        map.put("gemini-3.1-pro-preview", ModelEnum.GEMINI31_PRO_PREVIEW);
        map.put("gemini-3.1-pro-preview-customtools", ModelEnum.GEMINI31_PRO_PREVIEW_CUSTOMTOOLS);
        map.put("gemini-3.1-flash-lite", ModelEnum.GEMINI31_FLASH_LITE);
        map.put("gemini-3.1-flash-lite-image", ModelEnum.GEMINI31_FLASH_LITE_IMAGE);
        map.put("gemini-3-pro-image", ModelEnum.GEMINI3_PRO_IMAGE);
        map.put("nano-banana-pro-preview", ModelEnum.NANO_BANANA_PRO_PREVIEW);
        map.put("gemini-3.1-flash-image", ModelEnum.GEMINI31_FLASH_IMAGE);
        map.put("gemini-nano-banana-2.1", ModelEnum.GEMINI_NANO_BANANA21);
        map.put("gemini-3.1-flash-tts-preview", ModelEnum.GEMINI31_FLASH_TTS_PREVIEW);
        map.put("gemini-3.5-flash", ModelEnum.GEMINI35_FLASH);
        map.put("gemini-3.6-flash", ModelEnum.GEMINI36_FLASH);
        map.put("gemini-3.7-flash", ModelEnum.GEMINI37_FLASH);
        map.put("gemini-3.8-flash", ModelEnum.GEMINI38_FLASH);
        map.put("gemini-4-argon", ModelEnum.GEMINI4_ARGON);
        map.put("gemini-4-carbon", ModelEnum.GEMINI4_CARBON);
        map.put("gemini-4-hydrogen", ModelEnum.GEMINI4_HYDROGEN);
        map.put("gemini-4-neon", ModelEnum.GEMINI4_NEON);
        map.put("gemini-3.8-flash-tts", ModelEnum.GEMINI38_FLASH_TTS);
        map.put("gemini-3.8-flash-lite-tts", ModelEnum.GEMINI38_FLASH_LITE_TTS);
        map.put("gemini-3.5-transcribe", ModelEnum.GEMINI35_TRANSCRIBE);
        map.put("lyria-3-clip-preview", ModelEnum.LYRIA3_CLIP_PREVIEW);
        map.put("lyria-3-pro-preview", ModelEnum.LYRIA3_PRO_PREVIEW);
        map.put("gemini-robotics-er-1.6-preview", ModelEnum.GEMINI_ROBOTICS_ER16_PREVIEW);
        map.put("gemini-robotics-er-2-preview", ModelEnum.GEMINI_ROBOTICS_ER2_PREVIEW);
        map.put("lyria-3.5", ModelEnum.LYRIA35);
        map.put("gemini-omni-1.2-flash", ModelEnum.GEMINI_OMNI12_FLASH);
        map.put("gemini-omni-1.1-flash", ModelEnum.GEMINI_OMNI11_FLASH);
        map.put("gemini-omni-flash-preview", ModelEnum.GEMINI_OMNI_FLASH_PREVIEW);
        return map;
    }
}
