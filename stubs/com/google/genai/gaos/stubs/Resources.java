// Stand-in for the API server: no real API runs here. The SDK's tests and README example talk to
// this small in-memory server on loopback instead.
package com.google.genai.gaos.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/**
 * One kind of resource held in memory (agents, credentials, ...), answering create, list, get,
 * patch and delete under /{v}/{name} and /{v}/{name}/{id}. A list answer holds the items under
 * the field {name} and, while more remain, next_page_token. Other route classes may read and
 * change the stored objects through {@link #get}, synchronizing on this object.
 */
public class Resources {

    private static final int DEFAULT_PAGE_SIZE = 50;

    private final String name;
    private final Map<String, ObjectNode> items = new LinkedHashMap<>();
    private String idField = "id";
    private boolean idFromBody;
    private Function<ObjectNode, List<String>> required = body -> List.of();
    private String createTimeField;
    private String updateTimeField;
    private String statusField;
    private String statusValue;
    private UnaryOperator<ObjectNode> prepare = body -> body;
    private Set<String> shown;
    private Set<String> createOnly = Set.of();
    private Set<String> filters = Set.of();
    private boolean newestFirst;

    public Resources(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    /** The identifier is taken from the create body when it has one, else the server makes one. */
    public Resources idFromBody() {
        this.idFromBody = true;
        return this;
    }

    /** Fields a create body must have; a dot reaches into a nested object ("voice.type"). */
    public Resources required(String... fields) {
        return required(body -> List.of(fields));
    }

    /** Required fields that depend on the body, e.g. on its "type". */
    public Resources required(Function<ObjectNode, List<String>> fields) {
        this.required = fields;
        return this;
    }

    /** Fields the server sets to the creation time and to the time of the last change. */
    public Resources times(String createField, String updateField) {
        this.createTimeField = createField;
        this.updateTimeField = updateField;
        return this;
    }

    /** The state field and the value the server gives it on create. */
    public Resources status(String field, String value) {
        this.statusField = field;
        this.statusValue = value;
        return this;
    }

    /** Turns a valid create body into the object to store. */
    public Resources prepare(UnaryOperator<ObjectNode> prepare) {
        this.prepare = prepare;
        return this;
    }

    /** The only stored fields that answers show (the others, e.g. secrets, stay inside). */
    public Resources shown(String... fields) {
        this.shown = Set.of(fields);
        return this;
    }

    /** Stored fields that only the create answer shows. */
    public Resources createOnly(String... fields) {
        this.createOnly = Set.of(fields);
        return this;
    }

    /** Query parameters of the list that, when given, keep only objects whose field equals them. */
    public Resources filter(String... fields) {
        this.filters = Set.of(fields);
        return this;
    }

    /** Lists the newest objects first. */
    public Resources newestFirst() {
        this.newestFirst = true;
        return this;
    }

    /** Registers the given operations ("create", "list", "get", "patch", "delete"). */
    public Resources register(Router router, String... operations) {
        String base = "/{v}/" + name;
        String item = base + "/{id}";
        for (String operation : operations) {
            switch (operation) {
                case "create" -> router.add("POST", base, c -> c.send(200, create(c.json())));
                case "list" -> router.add("GET", base,
                        c -> c.send(200, list(c.query("page_size"), c.query("page_token"), matching(c))));
                case "get" -> router.add("GET", item, c -> c.send(200, answer(get(c.param("id")), false)));
                case "patch" -> router.add("PATCH", item, c -> c.send(200, update(c.param("id"), c.json())));
                case "delete" -> router.add("DELETE", item, c -> {
                    delete(c.param("id"));
                    c.send(200, Router.JSON.createObjectNode());
                });
                default -> throw new IllegalArgumentException("unknown operation " + operation);
            }
        }
        return this;
    }

    /** The stored object itself; 404 if there is none. */
    public synchronized ObjectNode get(String id) {
        ObjectNode item = items.get(id);
        if (item == null) {
            throw ApiError.notFound(name + "/" + id + " not found");
        }
        return item;
    }

    public synchronized ObjectNode create(ObjectNode body) {
        for (String field : required.apply(body)) {
            JsonNode value = body.at("/" + field.replace('.', '/'));
            if (value.isMissingNode() || value.isNull()) {
                throw ApiError.badRequest("missing required field: " + field);
            }
        }
        ObjectNode item = prepare.apply(body);
        String id = idFromBody ? item.path(idField).asText("") : "";
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
        } else if (items.containsKey(id)) {
            throw new ApiError(409, "ALREADY_EXISTS", name + "/" + id + " already exists");
        }
        item.put(idField, id);
        String now = Instant.now().toString();
        if (createTimeField != null) {
            item.put(createTimeField, now);
            item.put(updateTimeField, now);
        }
        if (statusField != null) {
            item.put(statusField, statusValue);
        }
        items.put(id, item);
        return answer(item, true);
    }

    public synchronized ObjectNode list(String pageSize, String pageToken) {
        return list(pageSize, pageToken, item -> true);
    }

    /** A page of the stored objects that the filter keeps. */
    public synchronized ObjectNode list(String pageSize, String pageToken, Predicate<ObjectNode> keep) {
        int size = number(pageSize, "page_size");
        int offset = number(pageToken, "page_token");
        size = size == 0 ? DEFAULT_PAGE_SIZE : size;
        List<ObjectNode> all = new ArrayList<>(items.values().stream().filter(keep).toList());
        if (newestFirst) {
            Collections.reverse(all);
        }
        ObjectNode page = Router.JSON.createObjectNode();
        ArrayNode list = page.putArray(name);
        for (int i = offset; i < Math.min(all.size(), offset + size); i++) {
            list.add(answer(all.get(i), false));
        }
        if (offset + size < all.size()) {
            page.put("next_page_token", String.valueOf(offset + size));
        }
        return page;
    }

    /** Merges the patch into the stored object (a JSON null removes the field). */
    public synchronized ObjectNode update(String id, ObjectNode patch) {
        ObjectNode item = get(id);
        patch.remove(Arrays.asList(idField, createTimeField, updateTimeField));
        for (Map.Entry<String, JsonNode> field : patch.properties()) {
            if (field.getValue().isNull()) {
                item.remove(field.getKey());
            } else {
                item.set(field.getKey(), field.getValue());
            }
        }
        if (updateTimeField != null) {
            item.put(updateTimeField, Instant.now().toString());
        }
        return answer(item, false);
    }

    public synchronized void delete(String id) {
        if (items.remove(id) == null) {
            throw ApiError.notFound(name + "/" + id + " not found");
        }
    }

    /** What an answer shows of a stored object. */
    public synchronized ObjectNode answer(ObjectNode item, boolean created) {
        ObjectNode shownItem = item.deepCopy();
        if (shown != null) {
            shownItem.retain(shown);
        }
        if (!created) {
            shownItem.remove(createOnly);
        }
        return shownItem;
    }

    /** Keeps the objects whose fields equal the filter values that the call's query gives. */
    private Predicate<ObjectNode> matching(Router.Call call) {
        Map<String, String> match = new HashMap<>();
        for (String field : filters) {
            if (call.query(field) != null) {
                match.put(field, call.query(field));
            }
        }
        return item -> match.entrySet().stream().allMatch(e -> e.getValue().equals(item.path(e.getKey()).asText()));
    }

    static int number(String value, String field) {
        try {
            int number = value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
            if (number >= 0) {
                return number;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw ApiError.badRequest("invalid " + field + ": " + value);
    }
}
