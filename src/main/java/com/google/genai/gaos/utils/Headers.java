package com.google.genai.gaos.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * HTTP headers: names keep the case they were added with and the order of their first addition;
 * lookups ignore case.
 */
public class Headers {

    /** Headers with no entries, for callers that add none. */
    public static final Headers EMPTY = new Headers();

    private final Map<String, List<String>> map = new LinkedHashMap<>();

    /** Appends a value to the header, after any values it already has. */
    public Headers add(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        map.computeIfAbsent(find(name).orElse(name), k -> new ArrayList<>()).add(value);
        return this;
    }

    /** Calls the action once per header name with all of its values. */
    public void forEach(BiConsumer<String, List<String>> action) {
        map.forEach((name, values) -> action.accept(name, Collections.unmodifiableList(values)));
    }

    /** The first value of the header, if it has one. */
    public Optional<String> first(String name) {
        return find(name).map(map::get).filter(values -> !values.isEmpty()).map(values -> values.get(0));
    }

    /** Same as {@link #first(String)}. */
    public Optional<String> firstValue(String name) {
        return first(name);
    }

    /** A copy of the headers as a map of name to values. */
    public Map<String, List<String>> map() {
        Map<String, List<String>> copy = new LinkedHashMap<>();
        map.forEach((name, values) -> copy.put(name, List.copyOf(values)));
        return copy;
    }

    public Set<Map.Entry<String, List<String>>> entrySet() {
        return map().entrySet();
    }

    private Optional<String> find(String name) {
        return map.keySet().stream().filter(name::equalsIgnoreCase).findFirst();
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
