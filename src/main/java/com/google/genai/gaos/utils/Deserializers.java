/*
 * Registers strict Jackson deserializers for boxed String, Boolean, Integer, Long and Double, each
 * paired with the JSON tokens it accepts. Any other token goes to Jackson's unexpected-token
 * handling, so the string "1" bound to an Integer is refused instead of becoming 1.
 */
package com.google.genai.gaos.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;
import java.util.Set;

/**
 * Deserializers that refuse to coerce between JSON kinds: a string field takes only a JSON
 * string, a boolean only true or false, a number only a JSON number. Unions rely on it to tell
 * their variants apart.
 */
public final class Deserializers {

    private Deserializers() {
    }

    /**
     * Only Double also accepts integer tokens, so 3 reads as 3.0, while 3.0 bound to Integer or
     * Long is refused.
     */
    public static final SimpleModule STRICT_DESERIALIZERS = new SimpleModule("StrictDeserializers")
            .addDeserializer(String.class, new Strict<>(String.class, Set.of(JsonToken.VALUE_STRING)))
            .addDeserializer(Boolean.class, new Strict<>(Boolean.class,
                    Set.of(JsonToken.VALUE_TRUE, JsonToken.VALUE_FALSE)))
            .addDeserializer(Integer.class, new Strict<>(Integer.class, Set.of(JsonToken.VALUE_NUMBER_INT)))
            .addDeserializer(Long.class, new Strict<>(Long.class, Set.of(JsonToken.VALUE_NUMBER_INT)))
            .addDeserializer(Double.class, new Strict<>(Double.class,
                    Set.of(JsonToken.VALUE_NUMBER_INT, JsonToken.VALUE_NUMBER_FLOAT)));

    private static final class Strict<T> extends JsonDeserializer<T> {
        private final Class<T> type;
        private final Set<JsonToken> accepted;

        Strict(Class<T> type, Set<JsonToken> accepted) {
            this.type = type;
            this.accepted = accepted;
        }

        @Override
        public T deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
            if (!accepted.contains(p.currentToken())) {
                // handleUnexpectedToken normally throws a mismatch error; the cast only matters if
                // a registered problem handler returns a value.
                return (T) ctxt.handleUnexpectedToken(type, p);
            }
            if (type == String.class) {
                return type.cast(p.getText());
            }
            if (type == Boolean.class) {
                return type.cast(p.getBooleanValue());
            }
            if (type == Integer.class) {
                // Jackson's getIntValue fails on integers outside the int range, such as
                // 3000000000, instead of wrapping them.
                return type.cast(p.getIntValue());
            }
            if (type == Long.class) {
                return type.cast(p.getLongValue());
            }
            // Only Double reaches this line, because every other registered type has already
            // returned above.
            return type.cast(p.getDoubleValue());
        }
    }
}
