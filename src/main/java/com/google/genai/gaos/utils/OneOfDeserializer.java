package com.google.genai.gaos.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads a union: the JSON is read as each candidate type in turn, and the union takes the one
 * that reads it best: the fewest Unknown* fallbacks, then the fewest JSON values that differ
 * when the result is written back; on a tie the candidate listed first. The union class must
 * have a constructor taking a {@link TypedObject}.
 */
public abstract class OneOfDeserializer<T> extends StdDeserializer<T> {

    private final Class<T> unionType;
    private final boolean strict;
    private final List<Utils.TypeReferenceWithShape> candidates;

    /**
     * @param strict when true, only a candidate that writes back exactly the JSON it read counts
     */
    protected OneOfDeserializer(Class<T> unionType, boolean strict, Utils.TypeReferenceWithShape... candidates) {
        super(unionType);
        this.unionType = unionType;
        this.strict = strict;
        this.candidates = List.of(candidates);
    }

    @Override
    public T deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        JsonNode node = p.readValueAsTree();
        ObjectMapper mapper = Utils.mapper();
        Object best = null;
        Utils.TypeReferenceWithShape bestType = null;
        long bestScore = Long.MAX_VALUE;
        for (Utils.TypeReferenceWithShape candidate : candidates) {
            Object value;
            try {
                value = mapper.readValue(mapper.treeAsTokens(node), mapper.constructType(candidate.typeReference()));
            } catch (IOException | RuntimeException e) {
                continue;
            }
            long mismatches = differences(node, mapper.valueToTree(value));
            if (value == null || (strict && mismatches > 0)) {
                continue;
            }
            long score = unknowns(value) * 1_000_000L + mismatches;
            if (score < bestScore) {
                best = value;
                bestType = candidate;
                bestScore = score;
            }
        }
        if (best == null) {
            return (T) ctxt.handleUnexpectedToken(unionType, node.asToken(), p,
                    "JSON matches none of the types of %s", unionType.getSimpleName());
        }
        try {
            Constructor<T> constructor = unionType.getDeclaredConstructor(TypedObject.class);
            constructor.setAccessible(true);
            return constructor.newInstance(TypedObject.of(best, bestType.shape(), bestType.typeReference()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + unionType.getName(), e);
        }
    }

    private static long unknowns(Object value) {
        if (value instanceof UnknownType) {
            return 1;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).stream().mapToLong(OneOfDeserializer::unknowns).sum();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).values().stream().mapToLong(OneOfDeserializer::unknowns).sum();
        }
        return 0;
    }

    /** How many values differ between the JSON read and the JSON written back. */
    private static long differences(JsonNode read, JsonNode written) {
        if (read == null || written == null) {
            return read == written ? 0 : 1;
        }
        if (read.isObject() && written.isObject()) {
            long n = 0;
            for (Map.Entry<String, JsonNode> field : read.properties()) {
                n += differences(field.getValue(), written.get(field.getKey()));
            }
            for (Iterator<String> it = written.fieldNames(); it.hasNext();) {
                n += read.has(it.next()) ? 0 : 1;
            }
            return n;
        }
        if (read.isArray() && written.isArray()) {
            long n = Math.abs(read.size() - written.size());
            for (int i = 0; i < Math.min(read.size(), written.size()); i++) {
                n += differences(read.get(i), written.get(i));
            }
            return n;
        }
        if (read.isNumber() && written.isNumber()) {
            return read.decimalValue().compareTo(written.decimalValue()) == 0 ? 0 : 1;
        }
        return read.equals(written) ? 0 : 1;
    }
}
