package com.google.genai.gaos.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Parameters set once for every request, by kind ("pathParam", "queryParam", "header") and name.
 */
public class Globals {

    private final Map<String, Map<String, Object>> params = new HashMap<>();

    /** Sets a parameter; a null value removes it. */
    public void putParam(String type, String name, Object value) {
        if (value == null) {
            params.getOrDefault(type, new HashMap<>()).remove(name);
        } else {
            params.computeIfAbsent(type, k -> new HashMap<>()).put(name, value);
        }
    }

    public Optional<Object> getParam(String type, String name) {
        return Optional.ofNullable(params.getOrDefault(type, Map.of()).get(name));
    }

    /** All parameters of one kind, by name. */
    public Map<String, Object> params(String type) {
        return Map.copyOf(params.getOrDefault(type, Map.of()));
    }
}
