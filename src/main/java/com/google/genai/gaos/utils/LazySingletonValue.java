package com.google.genai.gaos.utils;

import com.fasterxml.jackson.core.type.TypeReference;

/** A constant given as JSON text, read into its type the first time it is asked for. */
public class LazySingletonValue<T> {

    private final String name;
    private final String json;
    private final TypeReference<T> typeReference;
    private volatile T value;

    public LazySingletonValue(String name, String json, TypeReference<T> typeReference) {
        this.name = name;
        this.json = json;
        this.typeReference = typeReference;
    }

    public T value() {
        if (value == null) {
            try {
                value = Utils.mapper().readValue(json, typeReference);
            } catch (Exception e) {
                throw new IllegalStateException("Constant " + name + " is not valid JSON: " + json, e);
            }
        }
        return value;
    }
}
