/*
 * Maps string type ids to subclasses for Jackson's custom polymorphic type handling. Subclasses
 * register id-to-class pairs in their constructor, and typeFromId resolves each incoming id from
 * that map. Any unregistered id resolves to the fallback type instead of failing.
 */
package com.google.genai.gaos.utils;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.DatabindContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.jsontype.impl.TypeIdResolverBase;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class GenericTypeIdResolver<T> extends TypeIdResolverBase {

    /**
     * Plain HashMap; registering an id again replaces its earlier class.
     */
    private final Map<String, Class<? extends T>> typeMap = new HashMap<>();
    protected final Class<? extends T> unknownType;

    protected GenericTypeIdResolver(Class<? extends T> unknownType) {
        this.unknownType = unknownType;
    }

    protected void registerType(String typeId, Class<? extends T> clazz) {
        typeMap.put(typeId, clazz);
    }

    /**
     * Ignores the suggested type and delegates to idFromValue.
     */
    public String idFromValueAndType(Object value, Class<?> suggestedType) {
        return idFromValue(value);
    }

    @Override
    public JsonTypeInfo.Id getMechanism() {
        return JsonTypeInfo.Id.CUSTOM;
    }

    @Override
    public JavaType typeFromId(DatabindContext context, String id) throws IOException {
        // A null id also misses the map and takes the fallback.
        Class<? extends T> targetClass = typeMap.get(id);

        if (targetClass != null) {
            return context.constructType(targetClass);
        } else {
            // Fallback for unknown types
            return context.constructType(unknownType);
        }
    }
}
