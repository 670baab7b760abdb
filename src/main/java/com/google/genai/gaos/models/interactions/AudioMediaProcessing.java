/*
 * Wraps an AudioStaticMediaProcessing as a one-of union. of stores the object together with its
 * type reference in a TypedObject, which @JsonValue serialises directly, and the nested
 * _Deserializer is handed the list of alternatives for reading JSON. Each accessor checks the
 * runtime class of the held object and returns empty on a mismatch. asJson returns the held value
 * only when it is a JsonNode.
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

@JsonDeserialize(using = AudioMediaProcessing._Deserializer.class)
public class AudioMediaProcessing {

    @JsonValue private final TypedObject value;

    private AudioMediaProcessing(TypedObject value) {
        this.value = value;
    }

    public static AudioMediaProcessing of(AudioStaticMediaProcessing value) {
        Utils.checkNotNull(value, "value");
        return new AudioMediaProcessing(
                TypedObject.of(
                        value,
                        Utils.JsonShape.DEFAULT,
                        new TypeReference<AudioStaticMediaProcessing>() {}));
    }

    public Optional<AudioStaticMediaProcessing> audioStaticMediaProcessing() {
        // For an instance built by of, this check matches and the accessor returns the wrapped
        // object. Any other held type falls through to empty.
        if (this.value.value() instanceof AudioStaticMediaProcessing) {
            return Optional.of((AudioStaticMediaProcessing) this.value.value());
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

        AudioMediaProcessing other = (AudioMediaProcessing) o;
        // Compares the unwrapped objects rather than the TypedObject wrappers, so the stored type
        // reference plays no part. hashCode hashes the same unwrapped object, which keeps the two
        // consistent.
        return Utils.enhancedDeepEquals(this.value.value(), other.value.value());
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(this.value.value());
    }

    public static final class _Deserializer extends OneOfDeserializer<AudioMediaProcessing> {

        public _Deserializer() {
            // The only alternative is AudioStaticMediaProcessing with the DEFAULT shape. A new
            // variant needs an entry here, an of overload and an accessor.
            super(
                    AudioMediaProcessing.class,
                    false,
                    Utils.TypeReferenceWithShape.of(
                            new TypeReference<AudioStaticMediaProcessing>() {},
                            Utils.JsonShape.DEFAULT));
        }
    }

    @Override
    public String toString() {
        return Utils.toString(AudioMediaProcessing.class, "value", this.value);
    }
}
