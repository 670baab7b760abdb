/*
 * Union that holds either an AudioMediaProcessing object or an AudioProcessingEnum value, wrapped
 * in a TypedObject that @JsonValue serialises directly. Callers build one with the overloaded of
 * factory, which records the type reference for the chosen variant. They read it back by trying
 * audioMediaProcessing and audioProcessingEnum, and for an instance made through of exactly one of
 * these returns a value. The nested _Deserializer is given both alternatives for reading JSON, and
 * equality and hashing look through the wrapper to the held object.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.genai.gaos.utils.OneOfDeserializer;
import com.google.genai.gaos.utils.TypedObject;
import com.google.genai.gaos.utils.Utils;

import java.util.Optional;

@JsonDeserialize(using = AudioProcessing._Deserializer.class)
public class AudioProcessing {

    @JsonValue private final TypedObject value;

    private AudioProcessing(TypedObject value) {
        this.value = value;
    }

    public static AudioProcessing of(AudioMediaProcessing value) {
        Utils.checkNotNull(value, "value");
        return new AudioProcessing(
                TypedObject.of(
                        value,
                        Utils.JsonShape.DEFAULT,
                        new TypeReference<AudioMediaProcessing>() {}));
    }

    /**
     * AudioProcessingEnum is an open string type, so of(AudioProcessingEnum.of("other")) is
     * accepted here even though asEnum on that value is empty.
     */
    public static AudioProcessing of(AudioProcessingEnum value) {
        Utils.checkNotNull(value, "value");
        return new AudioProcessing(
                TypedObject.of(
                        value,
                        Utils.JsonShape.DEFAULT,
                        new TypeReference<AudioProcessingEnum>() {}));
    }

    public Optional<AudioMediaProcessing> audioMediaProcessing() {
        if (this.value.value() instanceof AudioMediaProcessing) {
            return Optional.of((AudioMediaProcessing) this.value.value());
        } else {
            return Optional.empty();
        }
    }

    /**
     * Returns the open AudioProcessingEnum class, not its nested closed enum. Call asEnum on the
     * result to switch over known values such as STATIC.
     */
    public Optional<AudioProcessingEnum> audioProcessingEnum() {
        if (this.value.value() instanceof AudioProcessingEnum) {
            return Optional.of((AudioProcessingEnum) this.value.value());
        } else {
            return Optional.empty();
        }
    }

    public Optional<JsonNode> asJson() {
        if (this.value.value() instanceof JsonNode) {
            return Optional.of((JsonNode) this.value.value());
        } else {
            return Optional.empty();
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

        AudioProcessing other = (AudioProcessing) o;
        // Two instances are equal when their held objects are deeply equal, whichever of overload
        // built them.
        return Utils.enhancedDeepEquals(this.value.value(), other.value.value());
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(this.value.value());
    }

    public static final class _Deserializer extends OneOfDeserializer<AudioProcessing> {

        public _Deserializer() {
            // Alternatives are listed with the media variant first and the enum variant second.
            // AudioProcessingEnum reads from a JSON string through its @JsonCreator factory.
            super(
                    AudioProcessing.class,
                    false,
                    Utils.TypeReferenceWithShape.of(
                            new TypeReference<AudioMediaProcessing>() {}, Utils.JsonShape.DEFAULT),
                    Utils.TypeReferenceWithShape.of(
                            new TypeReference<AudioProcessingEnum>() {}, Utils.JsonShape.DEFAULT));
        }
    }

    @Override
    public String toString() {
        return Utils.toString(AudioProcessing.class, "value", this.value);
    }
}
